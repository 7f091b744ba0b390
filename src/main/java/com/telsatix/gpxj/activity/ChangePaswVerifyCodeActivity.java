/*
 * First step of password recovery. It checks an 11-character phone number, sends a random
 * six-digit code as a CCPRestSmsSDK template SMS on a background SmsThread, and runs a countdown
 * on the button through mHandler. send records the code and a success flag in fields that the
 * next-step click compares against. Only a matching code opens ChangePasswordActivity with the
 * phone as an extra and closes this screen.
 */
package com.telsatix.gpxj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cloopen.rest.sdk.CCPRestSmsSDK;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.UIUtils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Random;
import java.util.Set;

public class ChangePaswVerifyCodeActivity extends BaseActivity implements View.OnClickListener {

	TextView tvTitle;
	ImageView ivBack;

	EditText etPhone;
	Button btnCode;
	EditText etCode;
	Button btnNextsubmit;

	/**
	 * Seconds left on the resend countdown; reset to 60 each time a code is requested.
	 */
	private int count = 30;
	private CCPRestSmsSDK restAPI;
	private boolean isSendSuccess = false;
	private String smsCode = null;
	private String phone;

	private void findView() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		ivBack = (ImageView) findViewById(R.id.iv_back);

		etPhone = (EditText) findViewById(R.id.et_phone);
		btnCode = (Button) findViewById(R.id.btn_code);
		etCode = (EditText) findViewById(R.id.et_code);
		btnNextsubmit = (Button) findViewById(R.id.btn_nextsubmit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		findView();
		initView();
		init();
	}

	/**
	 * The SDK client is configured here in onCreate, before any send, because SmsThread calls
	 * restAPI directly.
	 */
	private void init() {
		// 初始化短信SDK
		restAPI = new CCPRestSmsSDK();
		restAPI.init("sandboxapp.cloopen.com", "8883");
		restAPI.setAccount("YOUR_ACCOUNT_SID", "YOUR_AUTH_TOKEN");
		restAPI.setAppId("YOUR_APP_ID");

	}

	private void initView() {
		tvTitle.setText("找回密码");

		ivBack.setOnClickListener(this);
		ivBack.setVisibility(View.VISIBLE);

		btnCode.setOnClickListener(this);
		btnNextsubmit.setOnClickListener(this);
	}
    private  Handler mHandler =new Handler(){
    	public void handleMessage(android.os.Message msg) {
    		super.handleMessage(msg);
    		switch (msg.what) {
			case Constants.MSG_GETSMSCODE:
				// 倒计时，每秒刷新一次按钮文字
				if (count>0) {
					btnCode.setText(""+count+"秒后重新获取");
					count--;
					mHandler.sendEmptyMessageDelayed(Constants.MSG_GETSMSCODE, 1000L);
				}else {
					btnCode.setEnabled(true);
					btnCode.setText("获取验证码");
				}
				break;

			default:
				break;
			}
    	};
    };

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_code:
			phone = etPhone.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(UIUtils.getContext(), "请输入手机号", Toast.LENGTH_LONG).show();
			} else if (phone.length() != 11) {
				Toast.makeText(UIUtils.getContext(), "手机号格式错误", Toast.LENGTH_LONG).show();
			} else {
				thread = new SmsThread(phone);
				thread.start();
				// The countdown starts at once, without waiting for the SMS result, so the button
				// stays disabled for the full count even if sending fails.
				count = 60;
				mHandler.sendEmptyMessage(Constants.MSG_GETSMSCODE);
				btnCode.setEnabled(false);
			}

			break;
		case R.id.btn_nextsubmit:
			String code = etCode.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				Toast.makeText(UIUtils.getContext(), "请输入验证码", Toast.LENGTH_LONG).show();
			} else if (isSendSuccess && !TextUtils.isEmpty(smsCode) && code.equals(smsCode)) {
				Intent intent = new Intent(ChangePaswVerifyCodeActivity.this, ChangePasswordActivity.class);
				intent.putExtra("phone", phone);
				startActivity(intent);
				ChangePaswVerifyCodeActivity.this.finish();
			} else {
				UIUtils.toast("验证失败！");
			}

			break;
		case R.id.iv_back:
			finish();

			break;

		default:
			break;
		}
	}

	private SmsThread thread = null;

	class SmsThread extends Thread {
		private String phone;

		public SmsThread(String phone) {
			this.phone = phone;
		}

		@Override
		public void run() {
			send(phone);
		}
	}

	/**
	 * 使用REST模式的接口发送短信 发短信调用REST模式
	 */
	private void send(String userPhone) {
		/**
		 * 发送模板短信 ＊＊＊＊＊＊＊＊＊＊＊＊＊
		 */
		Random random = new SecureRandom();
		// nextInt(899999) yields 0 to 899998, so adding 100000 gives a code from 100000 to 999998,
		// always six digits.
		String code = "" + (random.nextInt(899999) + 100000);
		HashMap<String, Object> result = restAPI.sendTemplateSMS(userPhone, "22364",
				new String[] { code, "1"/* 短信分钟数 */ });
		System.out.println("SDKTestGetSubAccounts result=" + result);
		// Only on this status are the generated code, the flag and the phone stored for the submit
		// check; the data entries are just logged.
		if ("000000".equals(result.get("statusCode"))) {
			// 正常返回输出data包体信息（map）
			isSendSuccess = true;
			smsCode = code;
			phone = userPhone;
			HashMap<String, Object> data = (HashMap<String, Object>) result.get("data");
			Set<String> keySet = data.keySet();
			for (String key : keySet) {
				Object object = data.get(key);
				System.out.println(key + " = " + object);
				Log.d("eric", key + " = " + object);
			}
		} else {
			// 异常返回输出错误码和错误信息
			smsCode = null;
			isSendSuccess = false;
			Log.d("eric", "错误码=" + result.get("statusCode") + " " + "错误信息= " + result.get("statusMsg"));
		}
	}

}
