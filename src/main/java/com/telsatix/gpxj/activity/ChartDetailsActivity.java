/*
 * Hosts three chart fragments (udp, day and week) in the fl_chart container and switches between
 * them with three buttons. The start tab comes from the "tab_chart" extra, and a stock id from
 * "INTENT_STOCK_ID" is kept in the public stockId field. tabFragments, tabRid and the TAB_K
 * constants share one index order, which chooseTab relies on to pick both the fragment and the
 * selected button.
 */
package com.telsatix.gpxj.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.fragment.BaseFragment;
import com.telsatix.gpxj.fragment.ChartDetailDayFragment;
import com.telsatix.gpxj.fragment.ChartDetailWeekFragment;
import com.telsatix.gpxj.fragment.ChartDetailsUdpFragment;
import com.telsatix.gpxj.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ChartDetailsActivity extends FragmentActivity implements View.OnClickListener {
	

	private ImageView ivClose;//关闭按钮
	
	private Button btnChartDay;//日按钮
	private Button btnChartWeek;//周按钮
	private Button btnChartUdp;
	
	/**
	 * Button ids in tab-index order: index 0 is udp, 1 is day and 2 is week, matching the TAB_K
	 * constants and tabFragments.
	 */
	private int[] tabRid = { 
			R.id.btn_chart_udp,
			R.id.btn_chart_day, 
			R.id.btn_chart_week};
	public static final int TAB_K_UDP = 0;
	public static final int TAB_K_DAY = 1;
	public static final int TAB_K_WEEK = 2;
	private int mCurrentTab = 1;
	
    private Intent intent;
	private List<BaseFragment> tabFragments;
	
	private ChartDetailDayFragment chartDetailDayFragment;
	private ChartDetailWeekFragment chartDetailWeekFragment;
	private ChartDetailsUdpFragment chartDetailsUdpFragment;
	
	private FragmentManager fm;
	public String stockId = null;
	
	private void findView() {
		btnChartDay = (Button) findViewById(R.id.btn_chart_day);
		btnChartWeek = (Button) findViewById(R.id.btn_chart_week);
		btnChartUdp = (Button) findViewById(R.id.btn_chart_udp);
		
		ivClose = (ImageView) findViewById(R.id.iv_close);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chart_details);
		findView();
		initView();
		
	}

	private void initView() { 
		intent = getIntent();
		if (intent != null) {
			// The extra defaults to TAB_K_DAY. Any value outside 0 to 2 makes chooseTab throw an
			// IndexOutOfBoundsException on the list lookup.
			mCurrentTab = intent.getIntExtra("tab_chart", TAB_K_DAY);
			stockId = intent.getStringExtra("INTENT_STOCK_ID");
		}
		fm = getSupportFragmentManager();
		tabFragments = new ArrayList<BaseFragment>();
		chartDetailDayFragment = new ChartDetailDayFragment();//获取实类
		chartDetailWeekFragment = new ChartDetailWeekFragment();
		chartDetailsUdpFragment = new ChartDetailsUdpFragment();
		
		// The adding order must follow the TAB_K indices, since chooseTab looks fragments up by
		// position.
		tabFragments.add(chartDetailsUdpFragment);
		tabFragments.add(chartDetailDayFragment);
		tabFragments.add(chartDetailWeekFragment);//装入集合
		
		
		btnChartDay.setOnClickListener(this);
		btnChartWeek.setOnClickListener(this);
		btnChartUdp.setOnClickListener(this);
		ivClose.setOnClickListener(this);
		
		chooseTab(mCurrentTab);
	}

	/**
	 * tab表示位置
	 */
	private void chooseTab(int tab) {
		// The fragment is swapped in with replace only when it is not already added, so tapping
		// the current tab commits no new transaction.
		if (!tabFragments.get(tab).isAdded()) {//检测Fragment是否已添加
			fm.beginTransaction().replace(R.id.fl_chart, tabFragments.get(tab)).commit();
		}
		// Exactly one button ends up selected. For tab 2, tabRid[2] is the week id, so only
		// btnChartWeek matches.
		btnChartUdp.setSelected(btnChartUdp.getId() == tabRid[tab]); 
		btnChartDay.setSelected(btnChartDay.getId() == tabRid[tab]);
		btnChartWeek.setSelected(btnChartWeek.getId() == tabRid[tab]);  
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
				
			case R.id.btn_chart_udp:chooseTab(TAB_K_UDP);
				break;
			case R.id.btn_chart_day:

				chooseTab(TAB_K_DAY);
				break;
			case R.id.btn_chart_week:
	
				chooseTab(TAB_K_WEEK);
				break;
		case R.id.iv_close:
			finish();   
			
				break;

			default:
				break;
		}
				
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Checks the orientation of the screen
		super.onConfigurationChanged(newConfig);
		// Orientation changes are only logged here; this method rebuilds no layout or fragment.
		switch(newConfig.orientation){
	        case (Configuration.ORIENTATION_PORTRAIT):
	        	LogUtils.d("case (Configuration.ORIENTATION_PORTRAIT):");
	            break;
	        case (Configuration.ORIENTATION_LANDSCAPE):
	        	LogUtils.d("case (Configuration.ORIENTATION_LANDSCAPE):");
	            break;
		}
	}
	
	@Override	protected void onResume() {
		super.onResume();      //和下面的页面名称相同
		    // Page start and page end use the same name, so analytics pairs them.
		    MobclickAgent.onPageStart("ChartDetailsActivity");
		    MobclickAgent.onResume(this); 
		  }
		  @Override	protected void onPause() {
		    super.onPause();
		    MobclickAgent.onPageEnd("ChartDetailsActivity");
		    MobclickAgent.onPause(this);
		  }
	
	
}
