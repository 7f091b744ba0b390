/*
 * Draws one month of a calendar as a grid and marks days with an image according to a per-day
 * status map. create stores the month index in the arguments; startLoadData keeps the stock id,
 * calls startLoading and requests that month's statuses. While the request runs, onLoading builds
 * the grid from a cached copy read through WriteReadLineUtils. The handler stores the reply in the
 * map field and calls loadData on success or failure, and onSuccessView then builds the grid from
 * that field. onLoadData always reports SUCCESS.
 */
package com.telsatix.gpxj.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.entity.ChartCache;
import com.telsatix.gpxj.exception.CalendarException;
import com.telsatix.gpxj.internet.ChartRequest;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.DateUtils;
import com.telsatix.gpxj.utils.LogUtils;
import com.telsatix.gpxj.utils.LunarCalendar;
import com.telsatix.gpxj.utils.UIUtils;
import com.telsatix.gpxj.utils.WriteReadLineUtils;
import com.telsatix.gpxj.view.base.CalendarTableCellProvider;
import com.telsatix.gpxj.view.base.LoadingPager;

import java.util.Map;

public class CalendarPagerFragment extends BaseNormalFragment {
	public static final String ARG_PAGE = "page";
	private int mMonthIndex;
	private String stockId = null;
	private Map<String, Integer> map;

	/**
	 * The month index travels in the arguments Bundle, which Android restores with the fragment,
	 * and both view builders read it back from there.
	 */
	public static CalendarPagerFragment create(int monthIndex) {
		CalendarPagerFragment f = new CalendarPagerFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, monthIndex);
		f.setArguments(args);
		return f;
	}

	/**
	 * On failure map keeps its earlier value, null at first, so the grid is drawn with no status
	 * marks.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.MSG_UDP_CALENDAR:
				if (msg.arg1 == Constants.ARG_SUCCESS) {
					// Unchecked cast: the request must put a Map whose keys use the
					// DateUtils.getDateS3 format, because the view builders look days up with that
					// format.
					map = (Map<String, Integer>) msg.obj;
					LogUtils.d(map.toString());
					loadData();
				} else {
					loadData();
				}
				break;
			}
		};
	};

	@Override
	protected View onSuccessView() throws Exception {
		LogUtils.d(" onSuccessView()");
		mMonthIndex = getArguments().getInt(ARG_PAGE);
		TableLayout tableView = (TableLayout) View.inflate(UIUtils.getContext(), R.layout.vp_calendar, null);
		// getResources needs the fragment to be attached, so a detached fragment fails here with
		// CalendarException before any cell is built.
		if (!this.isAdded())
			throw new CalendarException("fragment已被移除");
		CalendarTableCellProvider adpt = new CalendarTableCellProvider(this.getResources(), mMonthIndex);
		int row = 0, column = 0;
		// 6 rows of 8 cells give 48 cells, numbered row*8+column for the provider; row 2, column 3
		// is cell 19. Only cells tagged with a LunarCalendar are looked up in the map.
		for (row = 0; row < 6; row++) {
			TableRow tableRow = new TableRow(tableView.getContext());
			for (column = 0; column < 8; column++) {
				View cellView = adpt.getView(row * 8 + column, LayoutInflater.from(UIUtils.getContext()), tableRow);
				LunarCalendar date = (LunarCalendar) cellView.getTag();
				if (date != null) {
					String time = DateUtils.getDateS3(date.getTimeInMillis());
					if (map != null && map.containsKey(time)) {
						int status = map.get(time);
						// Statuses outside -3..3 and status 0 leave the cell plain. Other values
						// are shifted by 3 to index UIUtils.UDP: -3 gives 0 and 2 gives 5, so
						// index 3 is never used. The day number turns white over the image.
						if (status >= -3 && status <= 3) {
							if (status != 0) {

								status = (status + 3);
								ImageView iv = (ImageView) cellView.findViewById(R.id.iv_day);
								iv.setImageResource(UIUtils.UDP[status]);
								TextView tv = (TextView) cellView.findViewById(R.id.txtCellGregorian);

								tv.setTextColor(UIUtils.getColor(R.color.white));
							}
						}
					}

				}
				tableRow.addView(cellView);
			}
			tableView.addView(tableRow);
		}
		return tableView;
	}

	@Override
	protected View onLoading() throws Exception {
		mMonthIndex = getArguments().getInt(ARG_PAGE);
		LogUtils.d("onLoading");
		// The cache key is the stock id plus the month string, and stockId stays null until
		// startLoadData is called.
		ChartCache chartCache = WriteReadLineUtils.readUdp(stockId, DateUtils.formateMonthIndex(mMonthIndex));
		// This local variable hides the field, so cached data shapes only the loading view and
		// never replaces the handler's reply.
		Map<String, Integer> map = null;
		if (chartCache != null && !TextUtils.isEmpty(chartCache.getJson())) {
			map = ChartRequest.parseUdp(chartCache.getJson());
		}
		mMonthIndex = getArguments().getInt(ARG_PAGE);
		FrameLayout parentView = (FrameLayout) View.inflate(UIUtils.getContext(), R.layout.vp_calendar_load, null);
		TableLayout tableView = (TableLayout) parentView.findViewById(R.id.tableViewCalendar);
		if (!this.isAdded())
			throw new CalendarException("fragment已被移除");
		CalendarTableCellProvider adpt = new CalendarTableCellProvider(this.getResources(), mMonthIndex);
		int row = 0, column = 0;
		for (row = 0; row < 6; row++) {
			TableRow tableRow = new TableRow(tableView.getContext());
			for (column = 0; column < 8; column++) {
				View cellView = adpt.getView(row * 8 + column, LayoutInflater.from(UIUtils.getContext()), tableRow);
				LunarCalendar date = (LunarCalendar) cellView.getTag();
				if (date != null) {
					String time = DateUtils.getDateS3(date.getTimeInMillis());
					if (map != null && map.containsKey(time)) {
						int status = map.get(time);
						if (status >= -3 && status <= 3) {
							if (status != 0) {

								status = (status + 3);
								ImageView iv = (ImageView) cellView.findViewById(R.id.iv_day);
								iv.setImageResource(UIUtils.UDP[status]);
								TextView tv = (TextView) cellView.findViewById(R.id.txtCellGregorian);

								tv.setTextColor(UIUtils.getColor(R.color.white));
							}
						}
					}

				}
				tableRow.addView(cellView);
			}
			tableView.addView(tableRow);
		}
		// The whole vp_calendar_load layout is returned, with the grid inside it.
		return parentView;
	}

	@Override
	protected LoadingPager.LoadedResult onLoadData() {
		return LoadingPager.LoadedResult.SUCCESS;
	}

	@Override
	public void startLoadData(String id) {
		this.stockId = id;
		startLoading();
		ChartRequest.getUpdCalendar(mHandler, stockId, DateUtils.formateMonthIndex(mMonthIndex));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}
}
