/*
 * Settings screen that sends each tapped row to another screen or action: change password, push
 * settings, feedback, app rating dialog, update check, about, logout and a test push tag. findView
 * fills the view fields and initView then wires every row to this activity's single onClick, which
 * picks the action by view id. The logout row's visibility follows the app-wide
 * GpxjApplication.isLogin flag. The logout branch clears that flag, the stored user info and
 * GpxjApplication.user together.
 */
package com.telsatix.gpxj.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.utils.LogUtils;
import com.telsatix.gpxj.utils.SPUtils;
import com.telsatix.gpxj.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.HashSet;
import java.util.Set;

/**
 * 退出登录，检查更新，意见反馈，关于我们
 *
 */
public class SettingActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private ImageView ivBack;// 返回包装点击区域
	private RelativeLayout rlCheckversion;// 检查更新
	private LinearLayout rlAccount;// 登出账号
	private RelativeLayout rlAbout;// 关于我们
	private RelativeLayout rlFeedback;
	private RelativeLayout rlChangepassword;// 改密码
	private RelativeLayout rlPushsetting;// 推送设置
	private RelativeLayout rlScroing;//给应用评分
	private LinearLayout llTest;
	private TextView tvTitle;
	/**
	 * Looks up every row in activity_setting; it must run after setContentView, or each lookup
	 * returns null and initView fails.
	 */
	private void findView()
	{
	    tvTitle=(TextView) findViewById(R.id.tv_title);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		rlChangepassword = (RelativeLayout) findViewById(R.id.rl_changepassword);
		rlPushsetting = (RelativeLayout) findViewById(R.id.rl_pushsetting);
		rlCheckversion = (RelativeLayout) findViewById(R.id.rl_checkversion);
		rlScroing = (RelativeLayout) findViewById(R.id.rl_scroing);

		rlAbout = (RelativeLayout) findViewById(R.id.rl_about);
		rlFeedback = (RelativeLayout) findViewById(R.id.rl_suggest);
		rlAccount = (LinearLayout) findViewById(R.id.ll_logout);
		llTest=(LinearLayout) findViewById(R.id.ll_test);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// findView has to come before initView, because initView sets text and listeners on the
		// fields findView fills.
		findView();
		initView();

	}

	private void initView() {
	    tvTitle.setText("设置");
		ivBack.setVisibility(View.VISIBLE);

		ivBack.setOnClickListener(this);
		rlCheckversion.setOnClickListener(this);
		rlChangepassword.setOnClickListener(this);
		rlPushsetting.setOnClickListener(this);
		rlScroing.setOnClickListener(this);
		rlAbout.setOnClickListener(this);
		rlFeedback.setOnClickListener(this);
		rlAccount.setOnClickListener(this);
		llTest.setOnClickListener(this);
		// Visibility is decided once here; initView runs only from onCreate, so a login made
		// elsewhere shows the row only after the activity is recreated.
		if (GpxjApplication.isLogin) {
			rlAccount.setVisibility(View.VISIBLE);
		} else {
			rlAccount.setVisibility(View.GONE);
		}

	}

    @Override
    protected void onResume() {
        super.onResume();
          MobclickAgent.onPageStart("SettingActivity"); //统计页面
          MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SettingActivity"); // 保证 onPageEnd 在onPause 之前调用,因为 onPause
                                                    // 中会保存信息。
        MobclickAgent.onPause(this);
        
    }

	@Override
	public void onClick(View v) {
		// All rows share this one listener; an id with no case falls to default and does nothing.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.rl_changepassword:
			Intent changeIntent = new Intent(this, ChangePaswVerifyCodeActivity.class);
			startActivity(changeIntent);
			break;
		case R.id.rl_pushsetting:
			Intent pushIntent = new Intent(GpxjApplication.getContext(),
					PushNotificationActivity.class);
			startActivity(pushIntent);
			break;
		case R.id.rl_suggest:
			// Feedback needs a logged-in user; otherwise the tap only shows a toast.
			if (GpxjApplication.isLogin) {
				Intent suggestIntent = new Intent(this, SuggestActivity.class);
				startActivity(suggestIntent);
			} else {
				UIUtils.toast("请先登录");
			}
			break;
		case R.id.rl_scroing:
			showScroing();
			break;
		case R.id.rl_checkversion:
			// Automatic popup is turned off so the listener below decides what to show; a status
			// other than the four handled produces nothing.
			UmengUpdateAgent.setUpdateAutoPopup(false);
			// The listener must be registered before update() is called, because the result of
			// that check is delivered to it.
			UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			    
				@Override
				public void onUpdateReturned(int updateStatus,
						UpdateResponse updateInfo) {
					switch (updateStatus) {
					case 0: // has update
						UmengUpdateAgent.showUpdateDialog(SettingActivity.this,
								updateInfo);
						break;
					case 1: // has no update
						Toast.makeText(SettingActivity.this, "当前已是最新版本！",
								Toast.LENGTH_SHORT).show();
						break;
					case 2: // none wifi
						Toast.makeText(SettingActivity.this, "没有wifi连接",
								Toast.LENGTH_SHORT).show();
						break;
					case 3: // time out
						UIUtils.toast("网络错误，请检查网络设置。");
						break;
					}
				}
			});
			UmengUpdateAgent.update(this);
			break;
		case R.id.rl_about:
			Intent aboutIntent = new Intent(this, AboutUsActivity.class);
			startActivity(aboutIntent);
			break;
		case R.id.ll_logout:
			if (GpxjApplication.isLogin) {
				// clear image cache
				String imagUrl = SPUtils.getImageUrl();
				if (imagUrl != null) {
					if (null != MainActivity.imageLoader.getMemoryCache()
							.keys()
							&& MainActivity.imageLoader.getMemoryCache().keys()
									.size() > 0) {
						for (String temp : MainActivity.imageLoader
								.getMemoryCache().keys()) {
							if (temp.contains(imagUrl)) {
								MainActivity.imageLoader.getMemoryCache()
										.remove(temp);
								break;
							}
						}
					}
				}

				UIUtils.toast("退出成功！");

				// Stored user info is overwritten with an empty string; the login flag and user
				// are then reset and the logout row hidden, so a second tap does nothing.
				SPUtils.putUserInfo("");
				// 清除用户
				GpxjApplication.isLogin = false;
				 GpxjApplication.user = null;
				rlAccount.setVisibility(View.GONE);
			}
			break;
		case R.id.ll_test:
			
		    //test tag
		    Set<String> set=new HashSet<String>();
		    set.add("test");
		    JPushInterface.setTags(this, set, new TagAliasCallback() {
                
                @Override
                public void gotResult(int responseCode, String alias, Set<String> tags) {
                    LogUtils.d(responseCode+"s"+tags);
                }
            });
		    break;
		default:
			break;
		}
	}
    private void showScroing()
    {
        // Builds a plain dialog and replaces its window content after show(), once the dialog's
        // window exists; outside touches are ignored so a button must close it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_scroing);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().findViewById(R.id.scroing).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                try{
                    // Opens this package's market details page; if no app handles the market URI,
                    // startActivity throws and the catch dismisses the dialog and shows a toast.
                    // putScroing(true) runs first, so the rated flag is saved even then.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());  
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);  
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SPUtils.putScroing(true);
                    startActivity(it);  
                }catch(Exception e){
                    alertDialog.dismiss();
                    
                    UIUtils.toast("您还没有任何应用市场");
                }
            }
        });
        alertDialog.getWindow().findViewById(R.id.refuse).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Refusing saves the same flag as rating, while "later" only dismisses and saves
                // nothing.
                SPUtils.putScroing(true);
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().findViewById(R.id.later).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Second rate button with the same market link and failure handling as the first.
        alertDialog.getWindow().findViewById(R.id.scroing1).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                try{
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());  
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);  
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SPUtils.putScroing(true);
                    startActivity(it);  
                }catch(Exception e){
                    alertDialog.dismiss();
                    
                    UIUtils.toast("您还没有任何应用市场");
                }
            }
        });
    }

	/**
	 * Only calls super; no state of this screen is released.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
