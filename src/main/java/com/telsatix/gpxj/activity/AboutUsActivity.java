/*
 * Shows the about screen: a title bar with a back arrow that closes the activity, plus the app
 * label and the build's version name.
 */
package com.telsatix.gpxj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsatix.gpxj.BuildConfig;
import com.telsatix.gpxj.R;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

	TextView tvTitle;
	ImageView ivBack;
	TextView tvAppName;
	TextView tvVersion;

	private void findView() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		tvAppName = (TextView) findViewById(R.id.tv_app_name);
		tvVersion = (TextView) findViewById(R.id.tv_version);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		// Views are looked up only after setContentView has inflated the layout; earlier lookups
		// would return null.
		findView();
		initView();
	}

	private void initView() {
		tvTitle.setText("关于我们");
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(this);
		// The label comes from the application info, so it follows the manifest label rather than
		// a fixed string.
		tvAppName.setText(getApplicationInfo().loadLabel(getPackageManager()));
		tvVersion.setText("版本 " + BuildConfig.VERSION_NAME);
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
