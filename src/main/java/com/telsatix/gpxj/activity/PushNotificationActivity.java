/*
 * Shows the push settings and writes each change straight to SPUtils. initView reads the stored
 * price-change choice (3 if none is stored) and the change-push switch (on if none is stored) into
 * the controls. Only then does it attach the listeners, so setting the initial state writes
 * nothing back.
 */
package com.telsatix.gpxj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.SPUtils;

/**
 * 推送设置: the SP_PUSH_PCT_CHG choice (1 limit-up, 2 limit-down, 3 all, 4 off) and SP_PUSH_CHANGE.
 */
public class PushNotificationActivity extends BaseActivity implements View.OnClickListener {

	// Shown while none is stored: 全部都推
	private static final long PCT_CHG_ALL = 3;
	// Radio button of each choice, index = value - 1
	private static final int[] PCT_CHG_IDS = { R.id.rb_pct_up, R.id.rb_pct_down, R.id.rb_pct_all,
			R.id.rb_pct_off };

	TextView tvTitle;
	ImageView ivBack;
	RadioGroup rgPctChg;
	CheckBox cbPushChange;

	private void findView() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		rgPctChg = (RadioGroup) findViewById(R.id.rg_pct_chg);
		cbPushChange = (CheckBox) findViewById(R.id.cb_push_change);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_notification);
		findView();
		initView();
	}

	private void initView() {
		tvTitle.setText("推送设置");
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(this);

		// A stored value v selects PCT_CHG_IDS[v - 1]. For example, with nothing stored the value
		// is 3, which gives index 2, the all button.
		rgPctChg.check(PCT_CHG_IDS[(int) SPUtils.get(Constants.SP_PUSH_PCT_CHG, PCT_CHG_ALL) - 1]);
		cbPushChange.setChecked(SPUtils.getsetting(Constants.SP_PUSH_CHANGE, true));

		// Attached after the initial check above, so that check is not stored again.
		rgPctChg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				for (int i = 0; i < PCT_CHG_IDS.length; i++) {
					if (PCT_CHG_IDS[i] == checkedId) {
						// Index i is stored as i + 1 in a long; for example, the down button at
						// index 1 stores 2.
						SPUtils.put(Constants.SP_PUSH_PCT_CHG, (long) i + 1);
					}
				}
			}
		});
		cbPushChange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Uses putsetting, the boolean counterpart of the getsetting read in initView.
				SPUtils.putsetting(Constants.SP_PUSH_CHANGE, isChecked);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}
}
