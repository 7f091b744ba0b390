/*
 * Shows a weekly candlestick chart with 5-, 10- and 20-period moving averages for the stock held
 * by ChartDetailsActivity. readCache posts cached data stored under the stock id plus "2" to the
 * handler, then always requests fresh weekly data through the same handler. The handler reverses
 * the candles, keeps the last 50 and calls initChart, which sets up the chart and sets combined
 * line and candle data. Unlike the daily view there is no oval overlay, and the y-axis scales
 * itself to the visible entries instead of using computed bounds.
 */
package com.telsatix.gpxj.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.mybean.KLineData;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.activity.ChartDetailsActivity;
import com.telsatix.gpxj.entity.KData;
import com.telsatix.gpxj.internet.ChartRequest;
import com.telsatix.gpxj.utils.ACache;
import com.telsatix.gpxj.utils.ChartUtils;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 周K 线图
 */

public class ChartDetailWeekFragment extends BaseFragment {

	private final int DRAW = 350;
	protected List<String> mMonths; // to show x-axis values
	private CombinedChart mChart;
	private ArrayList<String> xVals;
	private ArrayList<CandleEntry> yVals1;
	private View mView;
	private String stockId = "600795.SH";
	/**
	 * The widest visible x range, passed to setVisibleXRange together with a minimum of 30.
	 */
	private final int DATA_CACHE = 200;

	/**
	 * Holds at most the latest 50 candles, which both data builders read.
	 */
	List<CandleEntry> listCandle;

	/**
	 * K线历史数据
	 */
	private KData mKData;

	@Override
	protected View initView() {
		stockId = ((ChartDetailsActivity) mActivity).stockId;
		mMonths = new ArrayList<String>();
		listCandle = new ArrayList<CandleEntry>();
		mView = View.inflate(UIUtils.getContext(), R.layout.chart_detail_k_day, null);
		mChart = (CombinedChart) mView.findViewById(R.id.chart1);
		readCache();
		return mView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		try {

			// Frees the chart's bitmap memory on teardown, and any error here is ignored.
			if (mChart != null && mChart.getChartBitmap() != null)
				mChart.getChartBitmap().recycle();
		} catch (Exception e) {
		}

	}

	private void readCache() {
		if (stockId != null) {
			try {
				// The "2" suffix keeps weekly data apart from the daily fragment's "1" entry.
				String json = ACache.get(UIUtils.getContext()).getAsString(stockId + "2");
				KData kdata = ChartRequest.parseKData(json);
				if (kdata != null) {
					Message msg = mHandler.obtainMessage();
					msg.what = Constants.MSG_K_LINE_WEEK;
					msg.arg1 = Constants.ARG_SUCCESS;
					msg.obj = kdata;
					msg.sendToTarget();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// In finally, so the network request goes out whether or not the cache held usable
				// data.
				ChartRequest.getKLineWeek(mHandler, stockId);
			}
		}

	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.MSG_K_LINE_WEEK:
				if (msg.arg1 == Constants.ARG_SUCCESS) {
					try {
						KData kData = (KData) msg.obj;
						List<CandleEntry> list = kData.getCandleEntries();
						if (list != null && list.size() > 0) {
							// Reversal changes the KData's own list in place, and the newest
							// entries end up last. With 80 entries, subList(30, 80) is kept.
							Collections.reverse(list);
							listCandle.clear();

							// keep at most the latest 50 entries
							if (list.size() >= 50) {
								listCandle.addAll(list.subList(list.size() - 50, list.size()));
							} else {
								listCandle.addAll(list);
							}
						}

						// If the list was empty, listCandle keeps its earlier candles for this
						// redraw.
						mKData = kData;
						initChart();
					} catch (Exception e) {
					}
				}
				break;

			}
		};
	};

	private void initChart() {

		// A second setDrawOrder call below replaces this one, so the order that takes effect draws
		// candles before lines.
		mChart.setDrawOrder(new CombinedChart.DrawOrder[] { CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE,
				CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.SCATTER });
		mChart.setNoDataText("");
		mChart.setDescription("");
		mChart.setNoDataTextDescription("");
		mChart.setBackgroundColor(Color.WHITE);
		mChart.setDrawGridBackground(false);
		mChart.setDrawBarShadow(false);
		mChart.setDoubleTapToZoomEnabled(false);
		mChart.setScaleYEnabled(false);
		// draw bars behind lines
		mChart.setDrawOrder(new CombinedChart.DrawOrder[] { CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE,
				CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER

		});
		mChart.getLegend().setEnabled(false);
		// With auto-scaling, the y-axis min and max follow the entries in view, so no bounds are
		// computed here.
		mChart.setAutoScaleMinMaxEnabled(true);
		mChart.setVisibleXRange(30, DATA_CACHE);
		YAxis mRAxis = mChart.getAxisRight();
		mRAxis.setDrawGridLines(false);
		mRAxis.setEnabled(false);

		YAxis leftAxis = mChart.getAxisLeft();
		leftAxis.setStartAtZero(false);

		// 左边Y轴文字颜色
		leftAxis.setTextColor(UIUtils.getColor(R.color.detail_gray_text));

		// 左边Y轴线条颜色
		leftAxis.setAxisLineColor(UIUtils.getColor(R.color.login_gray_frame));
		leftAxis.setDrawGridLines(false);

		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTextColor(UIUtils.getColor(R.color.detail_gray_text));
		xAxis.setDrawGridLines(false);

		try {
			// Fills mMonths before CombinedData takes it as x labels. An exception anywhere in
			// this block is swallowed, and the chart keeps its previous state.
			generateCandleData1(); // 汇总数据

			CombinedData data = new CombinedData(mMonths);
			data.setData(generateLineData());
			data.setData(generateCandleData1());
			mChart.setAutoScaleMinMaxEnabled(true);
			mChart.setData(data);
			mChart.setVisibleXRange(30, DATA_CACHE);
			mChart.invalidate();
		} catch (Exception e) {
		}

	}

	/**
	 * 5、10、20日均价折线
	 */
	private LineData generateLineData() {

		// Builds three moving-average lines from listCandle, with periods 5, 10 and 20, on the
		// left axis with no circles, values or highlights.
		LineData d = new LineData();

		List<Entry> entries;
		LineDataSet set;
		entries = ChartUtils.calcMA(listCandle, 5); // 5 date

		set = new LineDataSet(entries, "Line DataSet");
		set.setDrawCircles(false);
		set.setDrawValues(false);
		set.setDrawCubic(false);
		set.setHighlightEnabled(false);
		set.setLineWidth(0.7f);
		set.setColor(Color.parseColor("#DD2524"));
		set.setAxisDependency(YAxis.AxisDependency.LEFT);

		List<Entry> entries1 = ChartUtils.calcMA(listCandle, 10); // 10 date
		LineDataSet set1 = new LineDataSet(entries1, "Line DataSet");
		set1.setDrawCircles(false);
		set1.setDrawValues(false);
		set1.setDrawCubic(false);
		set1.setHighlightEnabled(false);
		set1.setLineWidth(0.7f);
		set1.setColor(Color.parseColor("#F89C18"));
		set1.setAxisDependency(YAxis.AxisDependency.LEFT);

		List<Entry> entries2 = ChartUtils.calcMA(listCandle, 20); // 20 date

		LineDataSet set2 = new LineDataSet(entries2, "Line DataSet");
		set2.setDrawCubic(false);
		set2.setDrawCircles(false);
		set2.setDrawValues(false);
		set2.setHighlightEnabled(false);
		set2.setLineWidth(0.7f);
		set2.setColor(Color.parseColor("#D90381"));
		set2.setAxisDependency(YAxis.AxisDependency.LEFT);

		d.addDataSet(set);
		d.addDataSet(set1);
		d.addDataSet(set2);
		return d;

	}

	/**
	 * Re-indexes candles to positions 0..n-1 and leaves out their data objects. Errors are not
	 * wrapped: a failed KLineData cast or a short date goes straight to initChart's catch.
	 */
	protected CandleData generateCandleData1() {
		yVals1 = new ArrayList<CandleEntry>();
		xVals = new ArrayList<String>();
		int prog = listCandle.size();
		mMonths.clear();

		for (int i = 0; i < prog; i++) {

			CandleEntry candleEntry = listCandle.get(i);
			yVals1.add(
					new CandleEntry(i, candleEntry.getHigh(), candleEntry.getLow(), candleEntry.getOpen(), candleEntry.getClose()));

			xVals.add(listCandle.get(i).getXIndex() + "");

			String time = "" + ((KLineData) listCandle.get(i).getData()).getDate();
			mMonths.add(time.substring(4, 6) + "/" + time.substring(6));
		}

		CandleDataSet set1 = new CandleDataSet(yVals1, "Data Set");
		set1.setColor(Color.rgb(80, 80, 80));

		set1.setDrawValues(false);

		// The data is created without x values and gets the set afterwards. The axis labels come
		// from mMonths through CombinedData.
		CandleData data = new CandleData();
		data.addDataSet(set1);
		return data;

	}

}
