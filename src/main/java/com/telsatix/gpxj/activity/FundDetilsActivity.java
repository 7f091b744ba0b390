/*
 * Shows one fund's detail screen: a list whose header and footer holders present the fund and its
 * stocks, with history rows in between and a trailing row for loading more or collapsing. The fund
 * arrives as a serialized intent extra; onCreate reads it, binds views, then starts two requests
 * whose results come back as messages to mHandler. mHandler appends history rows or replaces the
 * stock list. The flag isLoad, set in loadHistory and cleared when a history message arrives,
 * stops the more-row from starting overlapping requests. A toolbar icon opens a dialog that
 * cancels the user's subscription to the fund.
 */
package com.telsatix.gpxj.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.PushTagService;
import com.telsatix.gpxj.entity.Jijin;
import com.telsatix.gpxj.entity.JijinHistory;
import com.telsatix.gpxj.entity.JijinStock;
import com.telsatix.gpxj.holder.BaseHolder;
import com.telsatix.gpxj.holder.FundDetailsFootHolder;
import com.telsatix.gpxj.holder.FundDetailsHeadHolder;
import com.telsatix.gpxj.holder.FundHistoryHolder;
import com.telsatix.gpxj.holder.FundHistoryMoreHolder;
import com.telsatix.gpxj.internet.OrderRequest;
import com.telsatix.gpxj.internet.XJFoundRequest;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.DateUtils;
import com.telsatix.gpxj.utils.UIUtils;
import com.telsatix.gpxj.view.base.GpxjBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FundDetilsActivity extends BaseActivity implements View.OnClickListener {

	private TextView tvTitle;
	private ImageView ivBack;
	private ImageView searchIcon;
	private ListView lvHistory;
	private ProgressBar progressBar;

	/**
	 * True from the moment a history request starts until its reply is handled, whether it
	 * succeeded or not.
	 */
	private boolean isLoad = false;
	private Jijin jijin;
	private List<JijinHistory> jijinHistories;
	private List<JijinStock> jijinStocks;

	private FundDetailsHeadHolder fundDetailsHeadHolder;
	private FundDetailsFootHolder fundDetailsFootHolder;

	private HistoryAdapter adapter;

	@Inject
	PushTagService pushTagService;

	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {

			case Constants.MSG_JIJIN_HISTORY:// 获取基金历史
				isLoad = false;
				progressBar.setVisibility(View.GONE);
				if (msg.arg1 == Constants.ARG_SUCCESS) {
					List<JijinHistory> temp = (List<JijinHistory>) msg.obj;
					// Results are appended, so each 'more' request adds after the rows already
					// shown; an empty or failed reply leaves the list as it was.
					if (!CollectionUtils.isEmpty(temp)) {
						jijinHistories.addAll(temp);
						adapter.notifyDataSetChanged();
					}
				}
				break;

			case Constants.MSG_JIJIN_STOCK:// 基金重仓股
				if (msg.arg1 == Constants.ARG_SUCCESS) {
					List<JijinStock> temp = (List<JijinStock>) msg.obj;
					// Unlike history, the stock list is replaced on each successful reply, and
					// both holders receive the same list instance.
					jijinStocks.clear();
					if (!CollectionUtils.isEmpty(temp)) {
						jijinStocks.addAll(temp);
					}
					fundDetailsFootHolder.setData(jijinStocks);
					fundDetailsHeadHolder.setData(jijinStocks);
				}
				break;

			case Constants.MSG_SCREEN_ORDER_CANCEL:// 取消订阅
				if (msg.arg1 == Constants.ARG_SUCCESS) {
					Integer code = (Integer) msg.obj;
					// Only a result code of 1 counts as cancelled; the icon is then hidden, so the
					// dialog can't be opened again.
					if (code == 1) {
						searchIcon.setVisibility(View.GONE);
						UIUtils.toast("取消订阅成功");
					}
				}
				break;

			}

		};

	};

	private void findView() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		searchIcon = (ImageView) findViewById(R.id.search_icon);
		lvHistory = (ListView) findViewById(R.id.lv_history);
		progressBar = (ProgressBar) findViewById(R.id.progress_head);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fund_details);
		// Order matters: initData must run before initView, which reads the fund's name and id,
		// and findView must run before initView and loadData, which use the views.
		GpxjApplication.inject(this);
		initData();
		findView();
		initView();
		loadData();
	}

	// 获取数据
	private void loadData() {
		// The first page holds 2 rows, timed from now; later pages are requested from the
		// more-row.
		loadHistory(DateUtils.getTimeStampStr(), 2);
		XJFoundRequest.getJijinStock(mHandler, jijin.getFundId());

	}

	private void loadHistory(String stimeStamp, int count) {
		isLoad = true;
		progressBar.setVisibility(View.VISIBLE);
		XJFoundRequest.getJijinHistory(mHandler, jijin.getFundId(), stimeStamp, count);
	}

	private void initData() {
		jijin = (Jijin) getIntent().getExtras().getSerializable("jijin");
		jijinHistories = new ArrayList<JijinHistory>();
		jijinStocks = new ArrayList<JijinStock>();
	}

	private void initView() {
		tvTitle.setText(jijin.getFundName());
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(this);
		searchIcon.setVisibility(View.VISIBLE);
		searchIcon.setImageResource(R.drawable.zhgt_icon_qx);
		searchIcon.setOnClickListener(this);
		fundDetailsHeadHolder = new FundDetailsHeadHolder();
		lvHistory.addHeaderView(fundDetailsHeadHolder.getRootView());
		fundDetailsHeadHolder.refreshFundData(jijin);
		fundDetailsFootHolder = new FundDetailsFootHolder();
		lvHistory.addFooterView(fundDetailsFootHolder.getRootView());
		adapter = new HistoryAdapter();
		lvHistory.setAdapter(adapter);
		mHandler.sendEmptyMessage(Constants.MSG_FUND_STOCKS);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.search_icon:
			confirmDialog();
			break;
		default:
			break;
		}
	}

	private void confirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final AlertDialog alertDialog = builder.create();
		// The dialog is shown before its window content is set, and the button lookups below
		// depend on that layout being in place.
		alertDialog.show();
		alertDialog.getWindow().setContentView(R.layout.dialog_normal);
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a logged-in user no request is sent, but the dialog still closes.
				if (GpxjApplication.isLogin && GpxjApplication.user != null) {
					OrderRequest.cancelOrder(mHandler, GpxjApplication.user.getPhone(), jijin.getFundId());
				}
				alertDialog.dismiss();
			}
		});
		alertDialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

	}

	/**
	 * Rows are every history entry plus one trailing more-row, so getCount is size + 1: with 2
	 * entries the count is 3 and position 2 is the more-row.
	 */
	private class HistoryAdapter extends GpxjBaseAdapter {

		@Override
		public int getCount() {
			int count = 0;
			if (CollectionUtils.isEmpty(jijinHistories)) {
				count = 0;
			} else {
				count = jijinHistories.size();
			}
			count++;
			return count;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BaseHolder holder = null;
			if (position < jijinHistories.size()) {
				// A recycled view is reused only if its root type matches the row kind:
				// LinearLayout for history rows, FrameLayout for the more-row.
				if (convertView == null || !(convertView instanceof LinearLayout)) {
					holder = new FundHistoryHolder();
				} else {
					holder = (FundHistoryHolder) convertView.getTag();
				}
				holder.setData(jijinHistories.get(position));
			} else {
				if (convertView == null || !(convertView instanceof FrameLayout)) {
					holder = new FundHistoryMoreHolder();
				} else {
					holder = (FundHistoryMoreHolder) convertView.getTag();
				}
				// The more-row is told whether the list has grown beyond the first 2 rows, e.g.
				// true after a 5-row page brought it to 7 entries.
				holder.setData(jijinHistories.size() > 2);
				((FundHistoryMoreHolder) holder).setListener(new FundHistoryMoreHolder.OnClickMoreListener() {

					@Override
					public void onClickUp(View v) {
						// Collapsing keeps only the first two entries and redraws; at 2 or fewer
						// entries there is nothing to drop.
						if (jijinHistories.size() > 2) {
							List<JijinHistory> temp = new ArrayList<JijinHistory>();
							temp.add(jijinHistories.get(0));
							temp.add(jijinHistories.get(1));
							jijinHistories.clear();
							jijinHistories.addAll(temp);
							adapter.notifyDataSetChanged();
						}

					}

					@Override
					public void onClick(View v) {
						// Taps while a request is pending are ignored, so the same page is not
						// fetched twice.
						if (isLoad)
							return;
						if (CollectionUtils.isEmpty(jijinHistories)) {// 直接增加2条数据
							loadHistory(DateUtils.getTimeStampStr(), 2);
						} else { // 增加5条数据，时间戳为最后一条数据的时间戳
							loadHistory(jijinHistories.get(jijinHistories.size() - 1).getUpdatetime(), 5);
						}

					}
				});
			}
			return holder.getRootView();

		}

	}
}
