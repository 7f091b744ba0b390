/*
 * Second step of password recovery. It takes the phone number passed in by the verification
 * screen, hashes a new password entered twice with MD5, and sends it through UserRequest.modify. A
 * successful modify stores the user as JSON in SPUtils, and autoLogin reads that JSON back to log
 * in. The login reply then opens MainActivity. The shared user field carries the phone and hash
 * across these calls, so initView creates it before any click can use it.
 */
package com.telsatix.gpxj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.entity.User;
import com.telsatix.gpxj.internet.UserRequest;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.Md5Uitls;
import com.telsatix.gpxj.utils.SPUtils;
import com.telsatix.gpxj.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

	TextView tvTitle;
	ImageView ivBack;
	EditText etChangepasw;
	EditText etChangepasw2;
	Button btnFinishchange;
	private String password,repasw;
	private String phone;
	private User user = null;
	

	private void findView() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		etChangepasw = (EditText) findViewById(R.id.et_changepasw);
		etChangepasw2 = (EditText) findViewById(R.id.et_changepasw2);
		btnFinishchange = (Button) findViewById(R.id.btn_finishchange);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepassword);
		findView();
		initView();
	}

	private void initView() {
		
		if (user == null) {
			user = new User();
		}
        
		
		// The phone comes only from the "phone" extra; if the extra is absent, the field stays
		// null and is set on the user that way.
		phone = getIntent().getStringExtra("phone");
		tvTitle.setText("完成修改");
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(this);
		btnFinishchange.setOnClickListener(this);
		
	}
	/**
	 * 自动登录
	 */
	public void  autoLogin(){
		if (SPUtils.getUserInfo() != null) {
			// A key missing from the stored JSON becomes the text "null", because each value is
			// turned into a string by concatenation.
			JSONObject jsonObject= JSONObject.parseObject(SPUtils.getUserInfo());
			if (user==null) {
				user = new User();
			}
			user.setPassword(jsonObject.get("password")+"");
			user.setPhone(jsonObject.get("phone")+"");
			UserRequest.login(mHandler, user);
		}
		
	}
	@Override	protected void onResume() {
		super.onResume();      //和下面的页面名称相同
		    MobclickAgent.onPageStart("ChangePasswordActivity");
		    MobclickAgent.onResume(this); 
		  }
		  @Override	protected void onPause() {
		    super.onPause();
		    MobclickAgent.onPageEnd("ChangePasswordActivity");
		    MobclickAgent.onPause(this);
		  }

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
            // Reached after autoLogin. The screen moves to MainActivity and finishes whether or
            // not the login succeeded; only the login flag and the stored user info depend on
            // success.
            case Constants.MSG_LOGIN:
			if (msg.arg1 == Constants.ARG_SUCCESS) {
				GpxjApplication.isLogin = true;
				// login set the nickname on user; the menu reads it from the user info
				SPUtils.putUserInfo(JSONObject.toJSONString(user));
			}
				         Intent intent =new Intent(ChangePasswordActivity.this,MainActivity.class);
				         startActivity(intent);
				    new Thread(){
				    	public void run(){
				    		setResult(100);
				    	    finish();
				    	};
				    }.start();
			break;
			case Constants.MSG_MODIFY:
				        // Only a successful modify goes on to login; otherwise nothing further
				        // happens and the screen stays open.
				        if (msg.arg1 == Constants.ARG_SUCCESS) {
							SPUtils.putUserInfo(JSONObject.toJSONString(user));
				         autoLogin();
						}
				
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_finishchange:
			   // Both entries are hashed before validation. Emptiness is tested on the raw text of
			   // the first field, while the second field is only compared by hash.
			   password=Md5Uitls.md5(etChangepasw.getText().toString().trim());
			   repasw=Md5Uitls.md5(etChangepasw2.getText().toString().trim());
			if (TextUtils.isEmpty(etChangepasw.getText().toString().trim())) {
				UIUtils.toast("请输入新密码！");
			}else if (!repasw.equals(password)) {
				UIUtils.toast("两次输入密码不一致！");
		}else {
				   user.setPhone(phone);
				   user.setPassword(password);
			      UserRequest.modify(mHandler, user);
			    
			} 
			
			break;
		case R.id.iv_back:
			finish();
			

			break;

		default:
			break;
		}
	}

}
