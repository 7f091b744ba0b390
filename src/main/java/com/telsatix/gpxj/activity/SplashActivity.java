/*
 * Launch screen. It goes full screen, injects its services and saves a push timestamp if none
 * exists. If the intent carries a link, it opens the screen for that link and finishes. It then
 * posts INIT after 200 ms; initData sets up analytics and, on a background pool, schedules either
 * the guide pager or entry to MainActivity 1.8 s later. It also starts fetching recommended
 * stocks, auto-login, the full stock list when the local store is empty, and stories. Every result
 * comes back as a message to mHandler, which saves it through the injected services.
 */
package com.telsatix.gpxj.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.telsatix.gpxj.GpxjGreenDao.RecommendStock;
import com.telsatix.gpxj.GpxjGreenDao.StockInfo;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.RecommendStockService;
import com.telsatix.gpxj.bo.StockService;
import com.telsatix.gpxj.bo.UserStockService;
import com.telsatix.gpxj.bo.XJStoryService;
import com.telsatix.gpxj.entity.DetailsStockData;
import com.telsatix.gpxj.entity.User;
import com.telsatix.gpxj.internet.StockRequest;
import com.telsatix.gpxj.internet.UserRequest;
import com.telsatix.gpxj.internet.XJStoryRequest;
import com.telsatix.gpxj.manager.ThreadManager;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.DateUtils;
import com.telsatix.gpxj.utils.SPUtils;
import com.telsatix.gpxj.utils.UIUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {

	/**
	 * Private message codes for this handler; the other cases use codes from Constants.
	 */
	private final int MSG_ENTER = 301;
	private final int MSG_SPLASH = 302;
	private final int INIT=303;
	/**
	 * True when the guide-seen preference is not true, which makes initData show the guide pages
	 * instead of entering MainActivity.
	 */
	private boolean isFirst = false;
	private List<RelativeLayout> ivs;
	private ViewPager vp;
	private int[] ivId = new int[] { R.drawable.a1_guide_page, R.drawable.a2_guide_page,
			R.drawable.a3_guide_page,
			R.drawable.a4_guide_page };
	private User user = null;
	/**
	 * Preference key whose stored true value marks the guide as seen; it is read with a default of
	 * false in initView.
	 */
	private String SPLASH_TAG="v3.0";
	
	@Inject
	StockService stockService;
	@Inject
	XJStoryService xjStoryService;
	@Inject
	UserStockService userStockService;
	@Inject
	RecommendStockService recommendStockService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Injection comes before initView, because the handler and initData use the injected
		// services.
		GpxjApplication.inject(this);
		// Written only when empty, so the first saved timestamp is kept across launches.
		if (TextUtils.isEmpty(SPUtils.getPushTimeStamp())) {
			SPUtils.putPushTimeStamp(DateUtils.getTimeStamp());
		}

		initView();
	}
	
	@Override
	protected void onDestroy() {        
		super.onDestroy();

	}

	/**
	 * Created during field initialisation on the main thread, so network results posted here are
	 * handled on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A splash that a deep link finished still loads, but opens nothing over the link's screen.
			if ((msg.what == MSG_ENTER || msg.what == MSG_SPLASH) && isFinishing()) {
				return;
			}
			switch (msg.what) {
			case MSG_ENTER:
				Intent intent = new Intent(SplashActivity.this,
						MainActivity.class);
				startActivity(intent);
				finish();
				break;
			case MSG_SPLASH:
				// One page per drawable in ivId; with four drawables only the page at index 3
				// shows the enter button.
				ivs = new ArrayList<RelativeLayout>();
				vp.setOnPageChangeListener(SplashActivity.this);
				for (int i = 0; i < ivId.length; i++) {
					RelativeLayout rl = (RelativeLayout) View.inflate(
							UIUtils.getContext(), R.layout.splash_page, null);
					ImageView iv = (ImageView) rl.findViewById(R.id.iv);
					iv.setBackgroundResource(ivId[i]);
					ImageView btn = (ImageView) rl.findViewById(R.id.btn);

					// 最后一页显示进入按钮
					if (i == ivId.length - 1) {
						btn.setVisibility(View.VISIBLE);
						btn.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Marks the guide as seen, so the next launch takes the MSG_ENTER
								// path.
								SPUtils.put(SPLASH_TAG, true);
								Intent intent = new Intent(SplashActivity.this,
										MainActivity.class);
								startActivity(intent);
								finish();
							}
						});
					}
					ivs.add(rl);
				}
				vp.setAdapter(new ViewPagerAdapter());
				break;
			case INIT:
				initData();
				break;
			case Constants.MSG_SOTCK_INFO:
				// The stock list is saved only on success; on failure it stays empty and the
				// request repeats on the next launch.
				if (msg.arg1 == Constants.ARG_SUCCESS) {
					List<StockInfo> stockInfos=(List<StockInfo>) msg.obj;
					stockService.addStocks(stockInfos);
				}
				break;
			case Constants.MSG_RECOMMEND_STOCK:
				if(msg.arg1==Constants.ARG_SUCCESS && msg.obj!=null)
				{
					List<RecommendStock> recommentStocks=(List<RecommendStock>) msg.obj;
					recommendStockService.change(recommentStocks);
				}
				break;
			case Constants.MSG_LOGIN:
				if (msg.arg1 == Constants.ARG_SUCCESS) {
					// A successful auto-login only sets the app-wide flag; GpxjApplication.user is
					// not set here.
					GpxjApplication.isLogin=true;
                }
				break;
			case Constants.MSG_STORY:
				if (msg.obj != null && msg.arg1==Constants.ARG_SUCCESS) {
					xjStoryService.addXJStory((List) msg.obj);
				}
				break;
			default:
				break;
			}
		}
	};

	private void initView() {
		setContentView(R.layout.activity_splash);
		vp = (ViewPager) findViewById(R.id.vp);
		initBrowsable();
		// With the preference unset, get returns false, so isFirst becomes true.
		isFirst = SPUtils.get(SPLASH_TAG,false)?false:true;
		// INIT is posted even after a link has finished the splash, so data still loads.
		mHandler.sendEmptyMessageDelayed(INIT, 200L);
	}
	
	private void initBrowsable()
	{
		Intent intent=getIntent();
		if(intent!=null)
		{
			Uri uri=intent.getData();
			if(uri!=null)
			{
				 // Any link marks the guide as seen and finishes the splash; a host other than
				 // main, search or push opens nothing.
				 SPUtils.put(SPLASH_TAG,true);
				Intent newIntent=null;
				if("main".equals(uri.getHost()))
				{
					newIntent=new Intent(this,MainActivity.class);
				}
				else if("search".equals(uri.getHost()))
				{
					newIntent=new Intent(this,DetailsActivity.class);
					// The stock comes from the link's query, as in DetailsActivity's share URL.
					DetailsStockData detailsStockData=new DetailsStockData();
					detailsStockData.setStockId(uri.getQueryParameter("stockid"));
					detailsStockData.setStockName(uri.getQueryParameter("stockname"));
					newIntent.putExtra("INTENT_DETAILS_STOCK_DATA", detailsStockData);
				}else if("push".equals(uri.getHost()))
				{
					newIntent=new Intent(this,PushActivity.class);
				}
				if(newIntent!=null)
				{
					startActivity(newIntent);
				}
				finish();
			}
		}
	}
	
	public void autoLogin()
	{
	    // Parses the stored user JSON, builds a User and logs in once, since user is then
	    // non-null. A missing key becomes the text "null", because null + "" is "null". Parse
	    // errors are ignored and no login is attempted.
	    if(SPUtils.getUserInfo()!=null)
	    {
	        try
	        {
	            JSONObject jsonObject=JSONObject.parseObject(SPUtils.getUserInfo());
	            if(user==null)
	            {
	                user=new User();
	                user.setPassword(jsonObject.get("password")+"");
	                user.setPhone(jsonObject.get("phone")+"");
	                UserRequest.login(mHandler,user);
	            }
	        }catch(Exception e)
	        {
	            
	        }
	    }
	}

	private void initData() {
		AnalyticsConfig.setAppkey(this, "YOUR_UMENG_APPKEY");
		// Failures while configuring analytics are ignored, so setup continues.
		try {
			MobclickAgent.openActivityDurationTrack(false);
			MobclickAgent.setCatchUncaughtExceptions(true);
		} catch (Exception e) {
		}
		ThreadManager.getLongRunPool().execute(new Runnable() {
			@Override
			public void run() {
				
			    // Runs on the pool thread; the delayed message fires about 1.8 s after INIT,
			    // roughly 2 s after onCreate.
			    if (isFirst) {
					mHandler.sendEmptyMessageDelayed(MSG_SPLASH,
							1800L);
				} else {
					mHandler.sendEmptyMessageDelayed(MSG_ENTER,
							1800L);
				}
			    getRecommand();
			    autoLogin();
			    // The local store count and the full-list request are run on the UI thread.
			    UIUtils.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        if(stockService.getCount()<=0)
                        {
                            StockRequest.getAllStocks(mHandler);
                        }
                    }
                });
			    // Stories come back as MSG_STORY and are saved only when non-null and successful.
			    XJStoryRequest.getXJStroy(mHandler, "", 10);
			}
		});
	}
	
    @Override
    protected void onResume() {
        super.onResume();
          MobclickAgent.onPageStart("SplashActivity"); //统计页面
          MobclickAgent.onResume(this);
          JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashActivity"); // 保证 onPageEnd 在onPause 之前调用,因为 onPause
                                                    // 中会保存信息。
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

	/**
	 * Pages are built in advance in ivs; instantiateItem adds the stored view and returns it as
	 * its key, so isViewFromObject can compare by identity.
	 */
	private class ViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return ivs.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(ivs.get(position));
			return ivs.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

	/**
	 * The pager listener callbacks are empty, so registering the listener changes no behaviour.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
	/**
	 * The result arrives at mHandler as MSG_RECOMMEND_STOCK and replaces the stored
	 * recommendations through recommendStockService.change.
	 */
	public void getRecommand() {
        StockRequest.getRecommendStocks(mHandler);
    }

	
}
