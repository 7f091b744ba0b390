/*
 * Shows the user's chosen stocks in a list and keeps their quotes current while the fragment is
 * visible. load() reads the chosen stocks from UserStockService. When online, it starts a
 * MyRunnable that repeatedly asks StockRequest for quotes through mHandler; when offline, it sends
 * cached StockData through the same handler message. The handler saves fresh quotes with
 * StockDataService, replaces the shared map and redraws the list, and the adapter merges map
 * values into each row. onStart and becoming visible call load(), while onStop and becoming hidden
 * stop the polling.
 */
package com.telsatix.gpxj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telsatix.gpxj.GpxjGreenDao.StockData;
import com.telsatix.gpxj.GpxjGreenDao.UserChoseStock;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.activity.DetailsActivity;
import com.telsatix.gpxj.activity.EditUserStockActivity;
import com.telsatix.gpxj.activity.MainActivity;
import com.telsatix.gpxj.activity.SearchActivity;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.StockDataService;
import com.telsatix.gpxj.bo.UserStockService;
import com.telsatix.gpxj.entity.DetailsStockData;
import com.telsatix.gpxj.holder.UserStockHolder;
import com.telsatix.gpxj.internet.StockRequest;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.DateUtils;
import com.telsatix.gpxj.utils.HttpUtils;
import com.telsatix.gpxj.utils.LogUtils;
import com.telsatix.gpxj.utils.StringUtils;
import com.telsatix.gpxj.utils.UIUtils;
import com.telsatix.gpxj.view.base.GpxjBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BuyFragment extends BaseFragment implements OnClickListener, OnItemClickListener {

	private ListView lvSelected;
	private LinearLayout llAddChose;
	private LinearLayout llSelectedTab;
	private TextView tvTitle, tvEdit;
	private ImageView ivSearch;

	private View mRootView;
	private View grayLine;

	@Inject
	UserStockService userStockService;

	@Inject
	StockDataService stockDataService;

	private List<UserChoseStock> userChoseStocks;
	/**
	 * Latest quotes as built by CollectionUtils.StockData2Map. The map is cleared and refilled on
	 * each successful non-empty message and is read by the adapter for every row.
	 */
	private Map<String, StockData> map = null;
	private SelectedAdapter selectedAdapter;
	/**
	 * The scheduled polling task. Null means polling is stopped, which MyRunnable checks before
	 * posting itself again.
	 */
	private MyRunnable runnable = null;
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.MSG_STOCK_DATA:
				if (msg.arg1 == Constants.ARG_SUCCESS) {
					@SuppressWarnings("unchecked")
					List<StockData> temp = (List<StockData>) msg.obj;
					// An empty result leaves the previous quotes and the list unchanged.
					if (!CollectionUtils.isEmpty(temp)) {
						//如果不是从缓存取出的，将返回结果保存
						if(msg.arg2!=Constants.ARG_CACHE){
							stockDataService.add(temp);
						}
						// The map is replaced rather than merged, so afterwards it holds only the
						// stocks in this response.
						map.clear();
						map.putAll(CollectionUtils.StockData2Map(temp));
						selectedAdapter.notifyDataSetChanged();
					}
				}
				break;

			}
		}

	};
	/**
	 * Delay in milliseconds before the next poll. MyRunnable sets it on every run before reading
	 * it.
	 */
	int requestTimeSpace = 4000;

	@Override
	protected View initView() {
		mRootView = View.inflate(mActivity, R.layout.fragment_user_stock, null);
		findView();
		// Fills userStockService and stockDataService, which load() and the handler both call.
		GpxjApplication.inject(this);
		tvTitle.setText("我的自选");
		ivSearch.setVisibility(View.VISIBLE);
		ivSearch.setOnClickListener(this);
		// The map, the list and the adapter are created here, so load() and handleMessage need
		// initView to have run first.
		map = new HashMap<String, StockData>();
		userChoseStocks = new ArrayList<UserChoseStock>();
		selectedAdapter = new SelectedAdapter();

		llAddChose.setOnClickListener(this);
		tvEdit.setOnClickListener(this);
		lvSelected.setAdapter(selectedAdapter);
		lvSelected.setOnItemClickListener(this);
		
		
		return mRootView;
	}

	private void findView() {
		llSelectedTab = (LinearLayout) mRootView.findViewById(R.id.ll_selectedtab);
		llAddChose = (LinearLayout) mRootView.findViewById(R.id.ll_addchose);
		lvSelected = (ListView) mRootView.findViewById(R.id.lv_selected);
		tvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
		ivSearch = (ImageView) mRootView.findViewById(R.id.search_icon);
		tvEdit = (TextView) mRootView.findViewById(R.id.tv_edit);
		grayLine = mRootView.findViewById(R.id.grayline);
	}

	

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ll_addchose:
			intent = new Intent(mActivity, SearchActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_edit:
			intent = new Intent(mActivity, EditUserStockActivity.class);
			startActivity(intent);
			break;
		case R.id.search_icon:
			intent = new Intent(mActivity, SearchActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		LogUtils.d("buyfragment->" + hidden);
		if (hidden) {
			stopLoadRealTimeData();
		} else {
			// 拉去自选股
			// 编辑自选股后要刷新自选股列表，这里需要重新载入列表
			load();
		}
	}

	/**
	 * Removing the callback drops the scheduled run. Clearing the field keeps MyRunnable from
	 * reposting, since it reschedules only while runnable is non-null.
	 */
	private void stopLoadRealTimeData() {
		if (runnable != null) {
			mHandler.removeCallbacks(runnable);
			runnable = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.d("buy onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onStop() {
		super.onStop();
		stopLoadRealTimeData();
	}

	@Override
	public void onStart() {
		super.onStart();
		load();
	}

	public void load() {
		// A hidden fragment neither reloads nor polls; onHiddenChanged(false) calls load again
		// once the fragment is shown.
		if (isHidden()) {
			return;
		}

		
		List<UserChoseStock> temp = userStockService.getUserStocks();
		if (!CollectionUtils.isEmpty(temp)) {
			userChoseStocks.clear();
			userChoseStocks.addAll(temp);
			selectedAdapter.notifyDataSetChanged();

			List<String> stockIds = new ArrayList<String>();
			for (UserChoseStock userChoseStock : temp) {
				stockIds.add(userChoseStock.getStockId());
			}
			if (HttpUtils.isNetworkConnected()) {
				// The previous polling chain is stopped first, so only one MyRunnable is
				// scheduled. The new one runs at once rather than after a delay.
				stopLoadRealTimeData();
				runnable = new MyRunnable(stockIds);
				mHandler.post(runnable);
			} else {
				// Offline, every cached quote is sent with ARG_CACHE, so the handler shows the
				// quotes without saving them again.
				List<StockData> stocks = stockDataService.getAll();
				if (!CollectionUtils.isEmpty(stocks)) {
					Message msg = mHandler.obtainMessage();
					msg.what = Constants.MSG_STOCK_DATA;
					msg.arg1 = Constants.ARG_SUCCESS;
					msg.arg2 = Constants.ARG_CACHE;
					msg.obj = stocks;
					msg.sendToTarget();
				}
			}

		} else {
			userChoseStocks.clear();
		}

		// With at least one stock, the list, tab bar, gray line and edit button show and the add
		// prompt hides. With zero stocks, the reverse happens.
		int count = userChoseStocks.size();

		llAddChose.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
		llSelectedTab.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		grayLine.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		tvEdit.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		lvSelected.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	public class SelectedAdapter extends GpxjBaseAdapter {

		@Override
		public int getCount() {
			return userChoseStocks.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			UserStockHolder holder;
			// Rows are recycled. A new holder is made only when there is no old view; otherwise
			// the holder stored in that view's tag is reused.
			if (convertView == null) {
				holder = new UserStockHolder();
			} else {
				holder = (UserStockHolder) convertView.getTag();
			}

			// Tagging on every call ensures that views from new holders carry their holder when
			// they come back for reuse.
			holder.getRootView().setTag(holder);
			// The row shows the stock with its latest Stock.Data values, if any came.
			UserChoseStock userChoseStock = userChoseStocks.get(position);
			CollectionUtils.setStockData(userChoseStock, map);
			holder.setData(userChoseStock);
			return holder.getRootView();
		}
	}

	/**
	 * Polling task for a fixed list of stock ids. Each run requests quotes and then reposts
	 * whatever is in the runnable field after requestTimeSpace.
	 */
	private class MyRunnable implements Runnable {
		private List<String> stockIds;

		public MyRunnable(List<String> stockIds) {
			this.stockIds = stockIds;
		}

		@Override
		public void run() {

			// 股市中，每4秒钟刷新一次；股市休市，每5分钟刷新一次
			if (DateUtils.isStockOpen()) {
				requestTimeSpace = 4*1000;
			} else {
				// The closed-market delay is 1000*60*5 = 300000 ms, compared with 4*1000 = 4000 ms
				// while the market is open.
				requestTimeSpace = 1000*60*5;
			}

			// While the app is in the background, no request is sent, but the task still
			// reschedules itself.
			if (MainActivity.isBackground) {
			} else {
				StockRequest.getStockData(mHandler, stockIds);
			}

			if (runnable != null) {
				mHandler.postDelayed(runnable, requestTimeSpace);
			}

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions outside the chosen list are ignored.
		if (position >= 0 && position < userChoseStocks.size()) {
			// Ids for which StringUtils.isDapan is true only get a toast. Other ids open
			// DetailsActivity with a DetailsStockData of type TYPE_DETAILS_STOCK_USER under the
			// key INTENT_DETAILS_STOCK_DATA.
			if(StringUtils.isDapan(userChoseStocks.get(position).getStockId())){
				UIUtils.toast("大盘暂无详情");
			}else{
				DetailsStockData detailsStockData = new DetailsStockData();
				detailsStockData.setType(Constants.TYPE_DETAILS_STOCK_USER);
				detailsStockData.setStockId(userChoseStocks.get(position).getStockId());
				detailsStockData.setStockName(userChoseStocks.get(position).getStockName());
	
				Intent intent = new Intent(mActivity, DetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("INTENT_DETAILS_STOCK_DATA", detailsStockData);
				intent.putExtras(bundle);
				mActivity.startActivity(intent);
			}
			
		}
	}

}
