/*
 * Sends feedback text for the logged-in user. The send button rejects blank text and otherwise
 * posts the content with the phone of GpxjApplication.user through UserRequest.suggest. A success
 * reply on mHandler thanks the user and closes the screen.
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

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.internet.UserRequest;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.UIUtils;

/**
 * 意见反馈 (opened only when logged in)
 */
public class SuggestActivity extends BaseActivity implements View.OnClickListener {

	TextView tvTitle;
	ImageView ivBack;
	EditText etSuggest;
	Button btnSend;

	private void findView() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		etSuggest = (EditText) findViewById(R.id.et_suggest);
		btnSend = (Button) findViewById(R.id.btn_send);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggest);
		findView();
		initView();
	}

	private void initView() {
		tvTitle.setText("意见反馈");
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(this);
		btnSend.setOnClickListener(this);
	}

	/**
	 * Only ARG_SUCCESS is acted on here. After any other reply the screen stays open with the text
	 * kept, so it can be sent again.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constants.MSG_SUGGEST:
				if (msg.arg1 == Constants.ARG_SUCCESS) {
					UIUtils.toast("感谢您的反馈！");
					finish();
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
		case R.id.btn_send:
			String content = etSuggest.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				UIUtils.toast("请输入反馈内容");
			} else {
				// Reads the stored user's phone, so GpxjApplication.user has to be set while this
				// screen is open.
				UserRequest.suggest(mHandler, GpxjApplication.user.getPhone(), content);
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
