/*
 * Logs a user in by phone and password. On the login button the inputs are checked, the password
 * is hashed with Md5Uitls, and a User is sent through UserRequest.login with mHandler. A success
 * message on that handler stores the user through saveLogin, sets RESULT_OK and closes the screen.
 * Registration is started for a result, so a RESULT_OK coming back from RegisterActivity also
 * closes this screen with RESULT_OK.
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

/**
 * 登录
 */
public class LoadActivity extends BaseActivity implements View.OnClickListener {

	TextView tvTitle;
	ImageView ivBack;
	EditText etPhone;
	EditText etPassword;
	Button btnLogin;
	TextView tvRegister;
	TextView tvForget;
	/**
	 * Built on each login attempt and read again in mHandler, so the user stored is the one whose
	 * hashed password was sent.
	 */
	private User user = null;

	/**
	 * Marks the user as logged in and stores the user info read by SplashActivity.autoLogin,
	 * MenuFragment and PersonDataActivity (phone, MD5 password, nickName).
	 */
	public static void saveLogin(User user) {
		SPUtils.putUserInfo(JSONObject.toJSONString(user));
		GpxjApplication.isLogin = true;
	}

	private void findView() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		etPhone = (EditText) findViewById(R.id.et_phone);
		etPassword = (EditText) findViewById(R.id.et_password);
		btnLogin = (Button) findViewById(R.id.btn_login);
		tvRegister = (TextView) findViewById(R.id.tv_register);
		tvForget = (TextView) findViewById(R.id.tv_forget);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_load);
		findView();
		initView();
	}

	private void initView() {
		tvTitle.setText("登录");
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		tvRegister.setOnClickListener(this);
		tvForget.setOnClickListener(this);
	}

	/**
	 * Created with the activity on the main thread, so the login reply is handled on the UI
	 * thread. Any result other than ARG_SUCCESS leaves the screen open for another try.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constants.MSG_LOGIN:
				// 5001 is toasted by UserRequest.login itself.
				if (msg.arg1 == Constants.ARG_SUCCESS) {
					saveLogin(user);
					// Tells the screen that started this one that a login took place.
					setResult(RESULT_OK);
					finish();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Registered and logged in there.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			// Both fields are trimmed, so input of only spaces counts as empty and is rejected
			// below.
			String phone = etPhone.getText().toString().trim();
			String password = etPassword.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				UIUtils.toast("请输入手机号");
			} else if (TextUtils.isEmpty(password)) {
				UIUtils.toast("请输入密码");
			} else {
				user = new User();
				user.setPhone(phone);
				// Only the MD5 hash of the password goes into the User, so only the hash is sent
				// and later stored by saveLogin.
				user.setPassword(Md5Uitls.md5(password));
				UserRequest.login(mHandler, user);
			}
			break;
		case R.id.tv_register:
			// Request code 0 is not checked in onActivityResult; any RESULT_OK from the register
			// screen is taken as a login.
			startActivityForResult(new Intent(this, RegisterActivity.class), 0);
			break;
		case R.id.tv_forget:
			startActivity(new Intent(this, ChangePaswVerifyCodeActivity.class));
			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}
}
