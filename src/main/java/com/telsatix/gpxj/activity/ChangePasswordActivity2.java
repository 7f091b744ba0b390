/*
 * Lets a logged-in user change their password. The phone and stored password are read from
 * GpxjApplication.user when the screen opens, and the old password typed in must hash to that
 * stored value. When all three fields pass, a User with the phone, current nickname and new MD5
 * hash goes to UserRequest.modify. On success, the handler persists that user and swaps it into
 * GpxjApplication.user.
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

public class ChangePasswordActivity2 extends BaseActivity implements View.OnClickListener {

	TextView tvTitle;
	ImageView ivBack;
	EditText etOldpasw;
	EditText etNewpasw;
	EditText etRenewpasw;
	Button btnFinishchange;
	private String oldpasw, password, repasw;
	private String phone;
	private User user = null;
	/**
	 * Stored password from GpxjApplication.user. The old-password check matches only if this value
	 * is held in the same MD5 form that Md5Uitls produces.
	 */
	private String sppsw;

	private void findView() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		etOldpasw = (EditText) findViewById(R.id.et_oldpasw);
		etNewpasw = (EditText) findViewById(R.id.et_newpasw);
		etRenewpasw = (EditText) findViewById(R.id.et_renewpasw);
		btnFinishchange = (Button) findViewById(R.id.btn_finishchange);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepassword2);
		findView();
		initView();
	}

	private void initView() {

		tvTitle.setText("修改密码");
		// GpxjApplication.user must already be set when this screen opens, since both values are
		// read from it without a null check.
		phone = GpxjApplication.user.getPhone();
		sppsw = GpxjApplication.user.getPassword();
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(this);
		btnFinishchange.setOnClickListener(this);
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			
			case Constants.MSG_MODIFY:
				if (msg.arg1 == Constants.ARG_SUCCESS) {
					SPUtils.putUserInfo(JSONObject.toJSONString(user));
					GpxjApplication.user = user;
				}
				// The screen closes after any modify reply, successful or not; only the stored
				// user and the global user change on success.
				ChangePasswordActivity2.this.finish();

				break;
			default:
				break;
			}
		}
	};


	@Override
	protected void onResume() {
		super.onResume(); 
		    MobclickAgent.onPageStart("ChangePasswordActivity2");
		    MobclickAgent.onResume(this); 
		  }
	@Override
	protected void onPause() {
		super.onPause();
		    MobclickAgent.onPageEnd("ChangePasswordActivity2");
		    MobclickAgent.onPause(this);
		  }	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_finishchange:
			// 旧密码
			oldpasw = Md5Uitls.md5(etOldpasw.getText().toString().trim());
			// 新密码输入一次
			password = Md5Uitls.md5(etNewpasw.getText().toString().trim());
			// 新密码输入二次
			repasw = Md5Uitls.md5(etRenewpasw.getText().toString().trim());
			// Checks run in order: any empty field, then the old-password hash, then whether the
			// two new entries match. The first failure shows its toast and stops the click.
			if (TextUtils.isEmpty(etOldpasw.getText().toString().trim())
					|| TextUtils.isEmpty(etNewpasw.getText().toString().trim())
					|| TextUtils.isEmpty(etRenewpasw.getText().toString().trim())) {
				UIUtils.toast("信息输入不正确！");
			} else if (!oldpasw.equals(sppsw)) {
				UIUtils.toast("旧密码输入不正确！");
			} else if (!repasw.equals(password)) {
				UIUtils.toast("新密码输入不一致！");
			} else {
				// The user object is reused across clicks, so a later attempt overwrites the same
				// instance.
				if (user == null) {
					user = new User();
				}
				user.setPhone(phone);
				user.setNickName(GpxjApplication.user.getNickName());
				user.setPassword(repasw);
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
