/*
 * Registers a new account by phone, SMS code, nickname and password, then logs it in. The code
 * button starts SmsThread, which sends a random code through the SMS SDK and records the code and
 * phone, while mHandler counts the button down. On submit, the typed code and phone must match the
 * recorded ones. The handler then chains checkUser, regist and login, each reply starting the next
 * step, and a successful login stores the user and returns RESULT_OK.
 */
package com.telsatix.gpxj.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloopen.rest.sdk.CCPRestSmsSDK;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.entity.User;
import com.telsatix.gpxj.internet.UserRequest;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.Md5Uitls;
import com.telsatix.gpxj.utils.UIUtils;

import java.security.SecureRandom;
import java.util.HashMap;

/**
 * 注册: phone + SMS code, nickname, password; logs in on success.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	TextView tvTitle;
	ImageView ivBack;
	EditText etPhone;
	Button btnCode;
	EditText etCode;
	EditText etNickname;
	EditText etPassword;
	Button btnSubmit;

	/**
	 * Seconds left on the code button; reset to 60 each time a code is requested.
	 */
	private int count = 60;
	private CCPRestSmsSDK restAPI;
	// Set by the SMS thread: the code sent and the phone it went to
	private String smsCode = null;
	private String smsPhone = null;
	private User user = null;

	private void findView() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		etPhone = (EditText) findViewById(R.id.et_phone);
		btnCode = (Button) findViewById(R.id.btn_code);
		etCode = (EditText) findViewById(R.id.et_code);
		etNickname = (EditText) findViewById(R.id.et_nickname);
		etPassword = (EditText) findViewById(R.id.et_password);
		btnSubmit = (Button) findViewById(R.id.btn_submit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_user);
		findView();
		initView();
		// 初始化短信SDK
		restAPI = new CCPRestSmsSDK();
		restAPI.init("sandboxapp.cloopen.com", "8883");
		restAPI.setAccount("YOUR_ACCOUNT_SID", "YOUR_AUTH_TOKEN");
		restAPI.setAppId("YOUR_APP_ID");
	}

	private void initView() {
		tvTitle.setText("注册");
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(this);
		btnCode.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constants.MSG_GETSMSCODE:
				// countdown of the code button
				if (count > 0) {
					btnCode.setText(count + "秒后重新获取");
					count--;
					mHandler.sendEmptyMessageDelayed(Constants.MSG_GETSMSCODE, 1000L);
				} else {
					btnCode.setEnabled(true);
					btnCode.setText("获取验证码");
				}
				break;
			case Constants.MSG_USEREXIST:
				UIUtils.toast("该手机号已注册");
				break;
			case Constants.MSG_USERNOTEXIST:
				// The phone is free, so the user built on submit is registered now.
				UserRequest.regist(mHandler, user);
				break;
			case Constants.MSG_REGISTER:
				if (msg.arg1 == Constants.ARG_SUCCESS) {
					// The same user, with its hashed password, logs in straight after registering.
					UserRequest.login(mHandler, user);
				} else if (msg.arg1 == Constants.ARG_REGIST_HAVE_ACCOUNT) {
					UIUtils.toast("该手机号已注册");
				} else {
					UIUtils.toast("注册失败");
				}
				break;
			case Constants.MSG_LOGIN:
				// A failed login is toasted by UserRequest.login; the account exists either way.
				if (msg.arg1 == Constants.ARG_SUCCESS) {
					LoadActivity.saveLogin(user);
					UIUtils.toast("注册成功");
					setResult(RESULT_OK);
				}
				// Finishes on any login reply, since the account already exists; RESULT_OK is set
				// only when the login succeeded.
				finish();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Stops the countdown so that no tick arrives for a destroyed screen.
		mHandler.removeMessages(Constants.MSG_GETSMSCODE);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Read before the switch, so every click trims the phone field, the code button's
		// included.
		String phone = etPhone.getText().toString().trim();
		switch (v.getId()) {
		case R.id.btn_code:
			if (checkPhone(phone)) {
				// The countdown starts at once, without waiting for the SMS reply.
				new SmsThread(phone).start();
				count = 60;
				btnCode.setEnabled(false);
				mHandler.sendEmptyMessage(Constants.MSG_GETSMSCODE);
			}
			break;
		case R.id.btn_submit:
			String code = etCode.getText().toString().trim();
			String password = etPassword.getText().toString().trim();
			if (!checkPhone(phone)) {
				break;
			}
			if (TextUtils.isEmpty(code)) {
				UIUtils.toast("请输入验证码");
			} else if (smsCode == null || !code.equals(smsCode) || !phone.equals(smsPhone)) {
				UIUtils.toast("验证失败！");
			} else if (TextUtils.isEmpty(password)) {
				UIUtils.toast("请输入密码");
			} else {
				user = new User();
				user.setPhone(phone);
				user.setNickName(etNickname.getText().toString().trim());
				user.setPassword(Md5Uitls.md5(password));
				UserRequest.checkUser(mHandler, phone);
			}
			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 11 digits, else a toast. UserRequest.regist parses the phone as a number.
	 */
	private boolean checkPhone(String phone) {
		if (TextUtils.isEmpty(phone)) {
			UIUtils.toast("请输入手机号");
			return false;
		}
		if (!phone.matches("\\d{11}")) {
			UIUtils.toast("手机号格式错误");
			return false;
		}
		return true;
	}

	class SmsThread extends Thread {
		private String phone;

		public SmsThread(String phone) {
			this.phone = phone;
		}

		@Override
		public void run() {
			// 模板短信: a random 6-digit code, valid 1 minute
			String code = "" + (new SecureRandom().nextInt(899999) + 100000);
			HashMap<String, Object> result = restAPI.sendTemplateSMS(phone, "22364", new String[] { code, "1" });
			// Only the status code compared here keeps the new code. Any other reply clears both
			// fields, so an earlier code stops matching too.
			if ("000000".equals(result.get("statusCode"))) {
				smsCode = code;
				smsPhone = phone;
			} else {
				smsCode = null;
				smsPhone = null;
			}
		}
	}
}
