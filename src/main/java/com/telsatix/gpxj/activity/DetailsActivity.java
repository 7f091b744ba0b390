/*
 * Shows one stock's detail screen: its name and code, a live quote panel, an indicator panel, a
 * chart area switched among three chart fragments, a watchlist toggle and screenshot sharing. The
 * stock comes from the launching intent. A self-rescheduling runnable on mHandler requests
 * indicator and real-time data, and mHandler is handed to the real-time request. mHandler's cases
 * consume list results tagged with the codes at the bottom of the class, while StockIndicator
 * events from EventBus fill the indicator panel. Polling starts in onStart and stops in onStop,
 * and the first chart appears from a delayed message posted in onCreate.
 */
package com.telsatix.gpxj.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.telsatix.gpxj.GpxjGreenDao.StockData;
import com.telsatix.gpxj.GpxjGreenDao.StockDataRealTime;
import com.telsatix.gpxj.GpxjGreenDao.UserChoseStock;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.UserStockService;
import com.telsatix.gpxj.entity.DetailsStockData;
import com.telsatix.gpxj.entity.StockIndicator;
import com.telsatix.gpxj.factory.CalendarFragmentFactory;
import com.telsatix.gpxj.fragment.BaseFragment;
import com.telsatix.gpxj.fragment.CalendarFragment;
import com.telsatix.gpxj.fragment.DetailKDyFragment;
import com.telsatix.gpxj.fragment.DetailKWeekFragment;
import com.telsatix.gpxj.fragment.DetailUdpFragment;
import com.telsatix.gpxj.holder.DetailsCurrentDataHolder;
import com.telsatix.gpxj.holder.DetailsDataHolder;
import com.telsatix.gpxj.internet.StockRequest;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.DateUtils;
import com.telsatix.gpxj.utils.LogUtils;
import com.telsatix.gpxj.utils.ScreenUtils;
import com.telsatix.gpxj.utils.StringUtils;
import com.telsatix.gpxj.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DetailsActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Set once in getIntentData; its id and name drive every data request, the watchlist toggle
     * and the share link.
     */
    private DetailsStockData detailsStockData;
    private TextView tvStockName;
    private TextView tvStockCode;
    private ImageView ivBack;
    private ImageView ivShare;

    private FrameLayout flData;

    private FragmentManager fm;
    private Button chartKDay;
    private Button chartKWeek;
    private Button chartUdp;
    private FrameLayout flCurrentData;

    private DetailsDataHolder detailsDataHolder;
    private DetailsCurrentDataHolder detailsCurrentDataHolder;
    /**
     * Code for the delayed first-chart message; onDestroy removes it if it is still pending.
     */
    private final int MSG_INIT_DATA_CHART = 401;
    private DetailUdpFragment detailUdpFragment;
    private DetailKDyFragment detailKDyFragment;
    private DetailKWeekFragment detailKWeekFragment;
    /**
     * Values stored in currentChartTab when a chart button is clicked; -1 means no button has been
     * clicked yet.
     */
    private final int TAB_CHART_UDP = 501;
    private final int TAB_CHART_K_DAY = 502;
    private final int TAB_CHART_K_WEEK = 503;
    private int currentChartTab = -1;
    private CalendarFragment calendarFragment;

    public DetailsStockData getDetailsStockData() {
        return detailsStockData;
    }

    /**
     * Starts null and is filled by GpxjApplication.inject in onCreate, which must run before
     * initView reads it.
     */
    @Inject UserStockService userStockService;
    private CheckBox tvAdd;
    private ScrollView scrollView;

    private void findView() {
        flData = (FrameLayout) findViewById(R.id.fl_data);
        tvStockName = (TextView) findViewById(R.id.tv_stock_name);
        tvStockCode = (TextView) findViewById(R.id.tv_stock_code);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        chartKDay = (Button) findViewById(R.id.chart_k_day);
        chartKWeek = (Button) findViewById(R.id.chart_k_week);
        chartUdp = (Button) findViewById(R.id.chart_udp);
        flCurrentData = (FrameLayout) findViewById(R.id.fl_current_data);
        tvAdd = (CheckBox) findViewById(R.id.tv_add);
        scrollView = (ScrollView) findViewById(R.id.scroll);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // Injection and findView must both precede initView, which calls userStockService.isExist
        // and uses the view fields.
        GpxjApplication.inject(this);
        findView();
        //注册eventBus
        EventBus.getDefault().register(this);
        initView();
        // 先显现控件，然后获取数据
        mHandler.sendEmptyMessageDelayed(MSG_INIT_DATA_CHART, 250);
        scrollView.scrollTo(0,-1000);

    }

    private void initView() {
        // Must run first because everything below reads detailsStockData; the runnable is also
        // created here so onStart, which follows onCreate, finds it non-null.
        getIntentData();
        stockDatRunable = new StockDatRunable();
        tvStockCode.setText(StringUtils.formatStockId(detailsStockData.getStockId()));
        tvStockName.setText(detailsStockData.getStockName());
        fm = getSupportFragmentManager();

        chartKWeek.setOnClickListener(this);
        chartKDay.setOnClickListener(this);
        chartUdp.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        detailsDataHolder = new DetailsDataHolder();
        detailsCurrentDataHolder = new DetailsCurrentDataHolder();
        flCurrentData.addView(detailsCurrentDataHolder.getRootView());
        flData.addView(detailsDataHolder.getRootView());

        // The box is checked before the listener below is attached, so this initial state does not
        // trigger addStock.
        if (userStockService.isExist(detailsStockData.getStockId())) {
            tvAdd.setChecked(true);
            tvAdd.setText("删除自选");
        }
        calendarFragment = new CalendarFragment();
        fm.beginTransaction().replace(R.id.fl_calendar, calendarFragment).commit();
        tvAdd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtils.d("isChecked" + isChecked);
                if (isChecked) {
                    // Only the id and name come from the stock; the other constructor arguments
                    // are fixed values, and the delete branch builds the same object.
                    UserChoseStock addStock = new UserChoseStock(detailsStockData.getStockId(), detailsStockData.getStockName(), 0L, null, null, null, "", 0);
                    userStockService.addStock(addStock);
                    tvAdd.setText("删除自选");
                    UIUtils.toast("添加自选成功！");
                } else {
                    UserChoseStock deleteStock = new UserChoseStock(detailsStockData.getStockId(), detailsStockData.getStockName(), 0L, null, null, null, "", 0);
                    userStockService.deleteUserStocks(deleteStock);
                    tvAdd.setText("添加自选");
                    UIUtils.toast("删除自选成功！");
                }
            }
        });
    }

    //定时数据拉取
    private StockDatRunable stockDatRunable;
    private List<String> stockIdList;

    /**
     * Each run requests data for the one stock, then picks a delay and reposts itself on mHandler,
     * so the chain continues until onStop removes the pending callback.
     */
    class StockDatRunable implements Runnable {

        @Override
        public void run() {
            LogUtils.d("拉取指标和行情数据 " + detailsStockData.getStockId());
            // 拉取指标和行情数据
            StockRequest.getStockTarget(detailsStockData.getStockId());
            StockRequest.getStockDataRealTime(mHandler, stockIdList);

            // The delay is rechecked on every run: 4 * 1000 = 4000 ms while the market is open,
            // and 4 * 60 * 1000 = 240000 ms otherwise. An opening is therefore noticed up to four
            // minutes late.
            if (DateUtils.isStockOpen()) {
                requestTimeSpace = 4 * 1000;
            } else {
                requestTimeSpace = 4 * 60 * 1000;
            }

            if (stockDatRunable!=null){
                mHandler.postDelayed(stockDatRunable, requestTimeSpace);
            }


        }
    }

    /**
     * Every run overwrites this value before using it.
     */
    int requestTimeSpace = 4 * 1000;

    private void getIntentData(){
        // Expects a DetailsStockData under this key; if the extras or the key are absent, the next
        // line throws NullPointerException.
        detailsStockData = (DetailsStockData)getIntent().getExtras().getSerializable("INTENT_DETAILS_STOCK_DATA");
        // A one-element list, because the real-time request takes a list of ids.
        stockIdList = new ArrayList<>();
        stockIdList.add(detailsStockData.getStockId());
    }


    /**
     * EventBus calls this on the main thread by its method-name convention; null events are
     * ignored.
     */
    public void onEventMainThread(StockIndicator stockIndicator) {

        if (null != stockIndicator) {
            detailsDataHolder.setData(stockIndicator);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Posting at once refreshes the data each time the screen becomes visible, and the
        // runnable then schedules the following runs itself.
        if (stockDatRunable!=null) {
            mHandler.post(stockDatRunable);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the pending repost stops polling while the screen is hidden; onStart restarts
        // it.
        if (stockDatRunable!=null) {
            mHandler.removeCallbacks(stockDatRunable);
        }
    }

    @Override
    public void onClick(View v) {
        // Each chart button creates its fragment on first click and reuses it afterwards, while
        // back and share need no fragment.
        switch (v.getId()) {
            case R.id.chart_udp:
                currentChartTab = TAB_CHART_UDP;
                if (detailUdpFragment == null) {
                    detailUdpFragment = new DetailUdpFragment();
                }
                chooseChartTab(detailUdpFragment,v.getId());
                break;
            case R.id.chart_k_day:
                currentChartTab = TAB_CHART_K_DAY;
                if (detailKDyFragment==null){
                    detailKDyFragment = new DetailKDyFragment();
                }
                chooseChartTab(detailKDyFragment,v.getId());
                break;
            case R.id.chart_k_week:
                currentChartTab = TAB_CHART_K_WEEK;
                if (detailKWeekFragment==null){
                    detailKWeekFragment = new DetailKWeekFragment();
                }
                chooseChartTab(detailKWeekFragment,v.getId());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                showShare(v);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Prevents a still-pending first-chart message from adding a fragment to a destroyed
        // activity.
        mHandler.removeMessages(MSG_INIT_DATA_CHART);
        EventBus.getDefault().unregister(this);
        CalendarFragmentFactory.clear();
        System.gc();
    }

    /**
     * Adds the fragment to fl_chart only if it is not already added, so clicking the active tab
     * again does no transaction, and replace removes the previous chart. commitAllowingStateLoss
     * lets the commit proceed after state is saved, for example when the delayed message arrives
     * late. A caught exception is printed, and the button highlighting is still updated.
     */
    private void chooseChartTab(BaseFragment fragment, int rId) {
        try {
            if (!fragment.isAdded()) {
                fm.beginTransaction().replace(R.id.fl_chart, fragment).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the button whose id equals rId ends up selected; for example, rId = R.id.chart_udp
        // selects chartUdp and clears the other two.
        chartKDay.setSelected(chartKDay.getId() == rId);
        chartKWeek.setSelected(chartKWeek.getId() == rId);
        chartUdp.setSelected(chartUdp.getId() == rId);
    }

    private void showShare(View v) {
        String screenCatPath = ScreenUtils.getScreenCat(v);
        // A null or empty path shows a toast and abandons the share.
        if (TextUtils.isEmpty(screenCatPath)) {
            UIUtils.toast("存储空间不足！");
            return;
        }
        // The share dialog is built later in the CMD_SHARE_GET_CAT case, which reads the path from
        // msg.obj.
        Message msg = mHandler.obtainMessage();
        msg.what = CMD_SHARE_GET_CAT;
        msg.obj = screenCatPath;
        msg.sendToTarget();
    }

    /**
     * A Handler made without a Looper binds to the thread that creates the activity, the main
     * thread, so handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_DATA_CHART:
                    // A new DetailUdpFragment replaces any instance made by an earlier click, and
                    // currentChartTab is left unchanged.
                    detailUdpFragment = new DetailUdpFragment();
                    chooseChartTab(detailUdpFragment,R.id.chart_udp);
                    break;
                case CMD_TYPE_GET_MULTI_DATA_SUCCESS:
                    // Only a success code with a non-null payload is used, and the first element
                    // is taken because stockIdList holds a single id.
                    if (msg.arg1 == Constants.ARG_SUCCESS && msg.obj != null) {
                        @SuppressWarnings("unchecked")
                        List<StockData> stockDatas = (List<StockData>) msg.obj;
                        if (!CollectionUtils.isEmpty(stockDatas)) {
                            detailsStockData.setStockData(stockDatas.get(0));
                            if (detailsStockData.getStockData()!=null){

                            }
                        }
                    }
                    break;
                case CMD_TYPE_GET_MULTI_DATA_REALTIME_SUCCESS:
                    if (msg.arg1 == Constants.ARG_SUCCESS && msg.obj != null) {
                        @SuppressWarnings("unchecked")
                        List<StockDataRealTime> stockDataRealTimes = (List<StockDataRealTime>) msg.obj;
                        // A null first element is skipped, so the holder only receives real data.
                        if (!CollectionUtils.isEmpty(stockDataRealTimes) && stockDataRealTimes.get(0) != null) {
                            detailsCurrentDataHolder.setData(stockDataRealTimes.get(0));
                        }
                    }
                    break;
                case CMD_SHARE_GET_CAT:
                    if (msg.obj != null) {
                        String screenCatPath = (String) msg.obj;
                        OnekeyShare oks = new OnekeyShare();
                        //关闭sso授权
                        oks.disableSSOWhenAuthorize();
                        oks.setTitle("股票先机" + DateUtils.getCurrentDate() + "庄家牛股赏");
                        String url;
                        // The name is URL-encoded as UTF-8 so non-ASCII names survive the query
                        // string; on UnsupportedEncodingException the raw name is used instead.
                        try {
                            url = "http://res.sharepage.example/stock/index.html?stockid=" +
                                    detailsStockData.getStockId() + "&stockname=" + URLEncoder.encode(detailsStockData.getStockName(), "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            url = "http://res.sharepage.example/stock/index.html?stockid=" +
                                    detailsStockData.getStockId() + "&stockname=" + detailsStockData.getStockName();

                        }
                        // The same url serves as the title link, in the text and as the shared
                        // link.
                        oks.setTitleUrl(url);
                        oks.setText("来自股票先机跟庄操盘频道的分享。" + url);
                        oks.setImagePath(screenCatPath);
                        oks.setUrl(url);
                        oks.show(DetailsActivity.this);
                    }
                    break;
            }
        }
    };
    /**
     * These codes differ from MSG_INIT_DATA_CHART (401), so one switch in mHandler can tell all
     * messages apart.
     */
    private static final int CMD_TYPE_GET_MULTI_DATA_SUCCESS = 6105;
    private static final int CMD_TYPE_GET_MULTI_DATA_REALTIME_SUCCESS = 6106;
    private static final int CMD_SHARE_GET_CAT = 6107;

}
