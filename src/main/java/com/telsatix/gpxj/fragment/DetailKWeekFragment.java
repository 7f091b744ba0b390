/*
 * Shows a weekly candlestick chart for one stock, with 5-, 10- and 20-period moving-average lines
 * drawn over it. initView takes the stock id from the hosting DetailsActivity and calls readCache.
 * readCache first replays any cached weekly data through mHandler and then always requests fresh
 * data through the same handler. Each successful message keeps at most 50 candles in listCandle
 * and calls initChart, which sizes the left axis from those candles and builds the combined candle
 * and line data from the same shared list. Tapping the chart opens ChartDetailsActivity on its
 * weekly tab.
 */
package com.telsatix.gpxj.fragment;

import android.content.Intent;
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
import com.telsatix.gpxj.activity.DetailsActivity;
import com.telsatix.gpxj.entity.KData;
import com.telsatix.gpxj.exception.ChartException;
import com.telsatix.gpxj.internet.ChartRequest;
import com.telsatix.gpxj.utils.ACache;
import com.telsatix.gpxj.utils.ChartUtils;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetailKWeekFragment extends BaseFragment {

    private DetailsActivity activity;
    /**
     * One label per candle, in listCandle order, rebuilt by generateCandleData1 and handed to
     * CombinedData as the x labels.
     */
    protected List<String> mMonths;
    private CombinedChart mChart;
    private final int DRAW = 350;

    /**
     * Candles currently drawn. The list is cleared only when a non-empty list arrives, so an empty
     * response keeps the previous candles.
     */
    private List<CandleEntry> listCandle;
    private ArrayList<CandleEntry> yVals1;
    private ArrayList<String> xVals;
    private View mRootView;
    private KData mKData;
    /**
     * Overwritten in initView with the id from the hosting activity.
     */
    private String stockId = "600795.SH";

    public void loadData() {
        readCache();
    }

    @Override
    protected View initView() {

        // The hosting activity must be a DetailsActivity whose stock data is already set before
        // this view is built.
        stockId = ((DetailsActivity)mActivity).getDetailsStockData().getStockId();

        mMonths = new ArrayList<String>();
        listCandle = new ArrayList<CandleEntry>();

        activity = (DetailsActivity) mActivity;

        mRootView = View.inflate(UIUtils.getContext(),
                R.layout.chart_detail_k_day, null);

        mChart = (CombinedChart) mRootView.findViewById(R.id.chart1);
        loadData();
        return mRootView;
    }

    // 6100: weekly K-line message, arg1 5000: success
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.MSG_K_LINE_WEEK:
                    if (msg.arg1 == Constants.ARG_SUCCESS) {
                        try {
                            KData kData = (KData) msg.obj;
                            List<CandleEntry> list = kData.getCandleEntries();
                            // The list is reversed in place and then its tail is kept. With 120
                            // candles, indices 70 to 119 of the reversed list (50 candles) are
                            // kept; with 30 candles, all 30 are kept.
                            if (list != null && list.size()>0){
                                Collections.reverse(list);
                                listCandle.clear();
                                if (list.size() >= 50) {
                                    listCandle.addAll(list.subList(list.size()-50,list.size()));
                                } else {
                                    listCandle.addAll(list);
                                }
                            }
                            // Any exception while handling the payload is swallowed, so a bad
                            // message leaves the chart as it was.
                            mKData = kData;
                            initChart();
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Cached weekly JSON is stored under the stock id followed by "2", and a parse failure is only
     * printed. The finally block makes the network request run whether or not the cache held
     * usable data. A cached chart is therefore drawn first and later replaced when the response
     * arrives as the same handler message. Nothing happens when stockId is null.
     */
    private void readCache(){
        if(stockId!=null) {
            try {
                KData kData = ChartRequest.parseKData(ACache.get(UIUtils.getContext()).getAsString(stockId + "2"));
                if (kData != null) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = Constants.MSG_K_LINE_WEEK;
                    msg.arg1 = Constants.ARG_SUCCESS;
                    msg.obj = kData;
                    msg.sendToTarget();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                ChartRequest.getKLineWeek(mHandler,stockId);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Frees the chart's bitmap when the view goes away; any error here is ignored.
            if (mChart != null && mChart.getChartBitmap() != null) {
                mChart.getChartBitmap().recycle();
            }
        } catch (Exception e) {

        }
    }

    private void initChart() {

        // Scans for the highest high and the lowest low; min starts at Integer.MAX_VALUE so the
        // first low replaces it. delt pads each end by one eighth of the range: with highs up to
        // 12 and lows down to 8, delt is 0.5 and the axis runs from 7.5 to 12.5.
        float max = 0f;
        float min = Integer.MAX_VALUE;
        for(CandleEntry candleEntry:listCandle){
            if(candleEntry.getHigh()>max){
                max = candleEntry.getHigh();
            }
            if(candleEntry.getLow()<min){
                min = candleEntry.getLow();
            }
        }
        float delt = (max-min)/8;
        mChart.setDescription("");
        mChart.setNoDataTextDescription("");
        mChart.setNoDataText("");
        mChart.setDrawGridBackground(false);
        mChart.setScaleEnabled(false);
        mChart.setDrawBarShadow(false);
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setScaleYEnabled(false);
        mChart.getLegend().setEnabled(false);

        // The listener is set again on every redraw. It logs an analytics event, then opens the
        // detail screen with tab 2 and this stock id.
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mActivity, "click_k_week_expand");
                Intent intent = new Intent(mActivity,
                        ChartDetailsActivity.class);
                intent.putExtra("tab_chart",2);
                intent.putExtra("INTENT_STOCK_ID",stockId);
                mActivity.startActivity(intent);


            }
        });

        // Only the left axis is shown; it carries the padded min/max bounds computed above.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setStartAtZero(false);
        leftAxis.setAxisMinValue(min - delt);
        leftAxis.setAxisMaxValue(max + delt);
        leftAxis.setTextSize(Constants.CHART_TEXT_SIZE);
        leftAxis.setTextColor(UIUtils.getColor(R.color.detail_gray_text));
        leftAxis.setAxisLineColor(UIUtils.getColor(R.color.login_gray_frame));
        leftAxis.setDrawGridLines(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(UIUtils.getColor(R.color.detail_gray_text));
        xAxis.setSpaceBetweenLabels(15);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(Constants.CHART_TEXT_SIZE);
        xAxis.setYOffset(8);

        // Any failure, including a ChartException from generateCandleData1, is swallowed and
        // leaves the chart without the new data.
        try {

            // The first call fills mMonths before that list is passed to the CombinedData
            // constructor. The second call rebuilds the candle data and clears and refills that
            // same list with the same labels.
            generateCandleData1();

            CombinedData data1 = new CombinedData(mMonths);
            data1.setData(generateLineData());
            data1.setData(generateCandleData1());

            mChart.setData(data1);

            // Limits the viewport to between 30 and 50 x-values at a time.
            mChart.setVisibleXRange(30, 50);

            mChart.setLeftAxis(4, 0);

            mChart.invalidate();
        } catch (Exception e) {

        }
    }

    /**
     * Builds three moving-average lines over listCandle with ChartUtils.calcMA, using periods 5,
     * 10 and 20. All three are thin lines without circles, values or highlight, and they are bound
     * to the left axis like the candles. Only their colours tell them apart.
     */
    private LineData generateLineData() {

        LineData d = new LineData();
        List<Entry> entries = ChartUtils.calcMA(listCandle, 5);
        LineDataSet set = new LineDataSet(entries, "Line DataSet");
        set.setHighlightEnabled(false);
        set.setLineWidth(0.7f);
        set.setColor(Color.parseColor("#DD2524"));
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setDrawCubic(false);
        set.setDrawCircles(false);
        set.setDrawValues(false);

        List<Entry> entries1 = ChartUtils.calcMA(listCandle, 10);
        LineDataSet set1 = new LineDataSet(entries1, "Line DataSet");
        set1.setHighlightEnabled(false);
        set1.setLineWidth(0.7f);
        set1.setColor(Color.parseColor("#F89C18"));
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setDrawValues(false);
        set1.setDrawCircles(false);
        set1.setDrawCubic(false);

        List<Entry> entries2 = ChartUtils.calcMA(listCandle, 20);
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
     * Rebuilds the candles with x positions 0 to n-1 in listCandle order, so they line up with the
     * label indexes in mMonths; xVals keeps each candle's original x index as a string. Each
     * candle's data must be a KLineData whose date string has at least six characters. The label
     * is characters 4–5, a slash, then the rest, so "12345678" gives "56/78". Any failure is
     * rethrown as ChartException and leaves the lists partly filled.
     */
    protected CandleData generateCandleData1() throws ChartException {

        yVals1 = new ArrayList<CandleEntry>();
        xVals = new ArrayList<String>();

        try{
        int prog = listCandle.size();
            mMonths.clear();
        for (int i = 0; i < prog; i++) {
            CandleEntry candleEntry = listCandle.get(i);
            yVals1.add(new CandleEntry(i,
                    candleEntry.getHigh(),
                    candleEntry.getLow(),
                    candleEntry.getOpen(),
                    candleEntry
                            .getClose()));

                xVals.add(listCandle.get(i).getXIndex() + "");

                String date = ((KLineData)listCandle.get(i).getData()).getDate()+"";
                mMonths.add(date.substring(4,6) + "/" + date.substring(6));
            }
        }catch (Exception e){
            throw new ChartException("DetailKWeekFragment");
        }

        // A single grey candle set, with no highlight and no value labels.
        CandleDataSet set1 = new CandleDataSet(yVals1, "Data Set");
        set1.setHighlightEnabled(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);

        set1.setColor(Color.rgb(80, 80, 80));

        set1.setDrawValues(false);

        CandleData data = new CandleData(xVals, set1);
        return data;
    }
}
