/*
 * Shows a daily candlestick chart with 5-, 10- and 20-period moving averages for the stock held by
 * ChartDetailsActivity. readCache posts any cached K data to the handler, then always asks
 * ChartRequest for fresh data through the same handler. The handler reverses the candles, keeps
 * the last 50, stores the KData and calls initChart. initChart pads the y-axis bounds, builds line
 * and candle data, and 400 ms later passes the chart's oval entries to the OvalText view. Cached
 * and network replies take the same path, so whichever arrives later is the one drawn.
 */
package com.telsatix.gpxj.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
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
import com.telsatix.gpxj.exception.ChartException;
import com.telsatix.gpxj.internet.ChartRequest;
import com.telsatix.gpxj.utils.ACache;
import com.telsatix.gpxj.utils.ChartUtils;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.UIUtils;
import com.telsatix.gpxj.view.OvalText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 日K 线图
 */

public class ChartDetailDayFragment extends BaseFragment {
 
	private final int DRAW = 350;
	/**
	 * Filled in generateCandleData1 with one label per candle, taken from characters 4–5 and 6
	 * onward of the candle's date joined by a slash.
	 */
	protected List<String> mMonths; // to show x-axis values
	private CombinedChart mChart;
	private ArrayList<String> xVals;
	private ArrayList<CandleEntry> yVals1;
	private View mView;
	/**
	 * This default is replaced in initView by the host activity's stockId.
	 */
	private String stockId = "600795.SH";
	private List<CandleEntry> listCandle;
	private OvalText ovalText;
	/**
	 * K线历史数据
	 */
	private KData mKData;

	@Override
	protected View initView() {
		// The host must be a ChartDetailsActivity, or the cast throws.
		stockId = ((ChartDetailsActivity) mActivity).stockId;
		mMonths = new ArrayList<String>();
		listCandle = new ArrayList<CandleEntry>();
		mView = View.inflate(UIUtils.getContext(), R.layout.chart_detail_k_day, null);
		mChart = (CombinedChart) mView.findViewById(R.id.chart1);
		ovalText = (OvalText) mView.findViewById(R.id.oval_text);
		readCache();
		return mView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		try {
			// Frees the chart's bitmap memory when the view goes. Any error here is ignored so
			// that teardown goes on.
			if (mChart != null && mChart.getChartBitmap() != null)
				mChart.getChartBitmap().recycle();
		} catch (Exception e) {
		}

	}

	private void readCache() {
		if (stockId != null) {
			try {
				// The "1" suffix keeps daily data apart from the weekly fragment's "2" entry under
				// the same stock id.
				String json = ACache.get(UIUtils.getContext()).getAsString(stockId + "1");
				KData kdata = ChartRequest.parseKData(json);
				if (kdata != null) {
					// The message is queued, not handled at once, so the chart is drawn after
					// initView has returned the view.
					Message msg = mHandler.obtainMessage();
					msg.what = Constants.MSG_K_LINE_DAY;
					msg.arg1 = Constants.ARG_SUCCESS;
					msg.obj = kdata;
					msg.sendToTarget();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// In finally, so a fresh request goes out even when the cache is empty or fails to
				// parse.
				ChartRequest.getKLineDay(mHandler, stockId);
			}
		}

	}

	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.MSG_K_LINE_DAY:
				if (msg.arg1 == Constants.ARG_SUCCESS) {
					try {
						KData kData = (KData) msg.obj;
						List<CandleEntry> list = kData.getCandleEntries();
						if (list != null && list.size() > 0) {
							// reverse changes the KData's own list. After it the newest entries
							// must sit at the end: with 120 entries, subList(70, 120) keeps the
							// last 50.
							Collections.reverse(list);
							listCandle.clear();

							// keep at most the latest 50 entries
							if (list.size() >= 50) {
								listCandle.addAll(list.subList(list.size() - 50, list.size()));
							} else {
								listCandle.addAll(list);
							}
						}

						// With an empty or null list, listCandle keeps its earlier candles, and
						// the chart is redrawn from them with the new oval data.
						mKData = kData;
						initChart();
					} catch (Exception e) {
					}
				}
				break;

			}
		};
	};

	/**
	 * 初化视图
	 */
	private void initChart() {

		// Ovals are drawn only when the KData carries plays.
		if (mKData != null && mKData.getPlays() != null) {

			mChart.setOvalDate(mKData.getPlays());
			mChart.setIsDrawOval(true);

		} else {
			mChart.setIsDrawOval(false);
		}

		// With no candles, max and min both stay 0, and these values go straight into the axis
		// bounds.
		float max = 0, min = listCandle.isEmpty() ? 0 : Integer.MAX_VALUE;

		// Scans every visible candle for the highest high and lowest low, which set the y-axis
		// bounds below.
		for (CandleEntry candleEntry : listCandle) {

			if (candleEntry.getHigh() > max) {

				max = candleEntry.getHigh();
			}

			if (candleEntry.getLow() < min) {

				min = candleEntry.getLow();
			}

		}

		// 均分的间隔

		float delt = (max - min) / 8;
		mChart.setDescription("");
		mChart.setNoDataTextDescription("");
		mChart.setNoDataText("");

		mChart.setDrawGridBackground(false);
		mChart.setDrawBarShadow(false);
		mChart.setBackgroundColor(Color.WHITE);
		mChart.setDoubleTapToZoomEnabled(false);
		mChart.setScaleYEnabled(false);
		mChart.setScaleEnabled(false);
		Legend l = mChart.getLegend();
		l.setEnabled(false);

		YAxis rightAxis = mChart.getAxisRight();
		rightAxis.setDrawGridLines(false);
		// 右边是否绘制
		rightAxis.setEnabled(false);

		YAxis leftAxis = mChart.getAxisLeft();
		// Bounds are widened by one eighth of the range on each side: a high of 12 and a low of 8
		// give delt 0.5 and an axis from 7.5 to 12.5.
		leftAxis.setAxisMinValue(min - delt);
		leftAxis.setAxisMaxValue(max + delt);

		// 左边Y轴文字颜色
		leftAxis.setTextColor(UIUtils.getColor(R.color.detail_gray_text));

		// 左边Y轴线条颜色
		leftAxis.setAxisLineColor(UIUtils.getColor(R.color.login_gray_frame));
		leftAxis.setDrawGridLines(false);
		leftAxis.setTextSize(Constants.CHART_TEXT_SIZE);

		// 不从0刻度开始
		leftAxis.setStartAtZero(false);

		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTextColor(UIUtils.getColor(R.color.detail_gray_text));
		xAxis.setSpaceBetweenLabels(15);
		xAxis.setDrawGridLines(false);

		xAxis.setTextSize(Constants.CHART_TEXT_SIZE);
		xAxis.setYOffset(8); // 设置文字底部对齐

		try {

			// This first call fills mMonths before CombinedData takes it as x labels. A bad entry
			// throws here, before any data is set on the chart.
			generateCandleData1(); // 汇总数据

			CombinedData data1 = new CombinedData(mMonths);
			data1.setData(generateLineData());
			data1.setData(generateCandleData1());
			mChart.setData(data1);
			// The chart shows between 30 and 50 entries at a time.
			mChart.setVisibleXRange(30, 50);
			mChart.setLeftAxis(4, 0);

			mChart.invalidate();
			drawCicle();

		} catch (Exception e) {
		}

	}

	private void drawCicle() {
		// Runs on the same handler 400 ms after invalidate, then reads the oval entries the chart
		// holds by then.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				ovalText.setList(mChart.getOvalEntries());

			}
		}, 400);

	}

	/**
	 * 5、10、20日均价折线
	 */
	private LineData generateLineData() {

		// Builds three moving-average lines from listCandle, with periods 5, 10 and 20, all on the
		// left axis with no circles, values or highlights.
		LineData d = new LineData();

		List<Entry> entries;
		LineDataSet set;
		entries = ChartUtils.calcMA(listCandle, 5); // 5 date

		set = new LineDataSet(entries, "Line DataSet");
		set.setHighlightEnabled(false);
		set.setLineWidth(0.7f);
		set.setColor(Color.parseColor("#DD2524"));
		set.setAxisDependency(YAxis.AxisDependency.LEFT);
		set.setDrawCubic(false);
		set.setDrawCircles(false);
		set.setDrawValues(false);

		List<Entry> entries1 = ChartUtils.calcMA(listCandle, 10); // 10 date
		LineDataSet set1 = new LineDataSet(entries1, "Line DataSet");
		set1.setHighlightEnabled(false);
		set1.setLineWidth(0.7f);
		set1.setColor(Color.parseColor("#F89C18"));
		set1.setAxisDependency(YAxis.AxisDependency.LEFT);
		set1.setDrawValues(false);
		set1.setDrawCircles(false);
		set1.setDrawCubic(false);

		List<Entry> entries2 = ChartUtils.calcMA(listCandle, 20); // 20 date

		LineDataSet set2 = new LineDataSet(entries2, "Line DataSet");
		set2.setHighlightEnabled(false);
		set2.setLineWidth(0.7f);
		set2.setColor(Color.parseColor("#D90381"));
		set2.setAxisDependency(YAxis.AxisDependency.LEFT);
		set2.setDrawCubic(false);
		set2.setDrawCircles(false);
		set2.setDrawValues(false);

		d.addDataSet(set);
		d.addDataSet(set1);
		d.addDataSet(set2);
		return d;

	}

	/**
	 * Re-indexes each candle to its position i, so x runs from 0 to n-1 whatever its original
	 * xIndex was, and keeps its data object for the chart. Any failure, such as a data object that
	 * is not KLineData or a date shorter than six characters, becomes a ChartException that ends
	 * initChart's try block.
	 */
	protected CandleData generateCandleData1() throws ChartException {
		yVals1 = new ArrayList<CandleEntry>();
		xVals = new ArrayList<String>();
		int prog = listCandle.size();
		mMonths.clear();

		for (int i = 0; i < prog; i++) {
			try {

				CandleEntry candleEntry = listCandle.get(i);
				yVals1.add(new CandleEntry(i, candleEntry.getHigh(), candleEntry.getLow(), candleEntry.getOpen(), candleEntry.getClose(),
						candleEntry.getData()));

				xVals.add(listCandle.get(i).getXIndex() + "");

				String time = "" + ((KLineData) listCandle.get(i).getData()).getDate();
				mMonths.add(time.substring(4, 6) + "/" + time.substring(6));

			} catch (Exception e) {
				throw new ChartException("char exception");

			}

		}
		CandleDataSet set1 = new CandleDataSet(yVals1, "Data Set");
		set1.setHighlightEnabled(false);
		set1.setAxisDependency(YAxis.AxisDependency.LEFT);

		set1.setColor(Color.rgb(80, 80, 80));

		set1.setDrawValues(false);

		CandleData data = new CandleData(xVals, set1);
		return data;

	}

}
