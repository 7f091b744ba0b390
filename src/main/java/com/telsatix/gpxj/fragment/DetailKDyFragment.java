/*
 * Shows a day candlestick chart for one stock with three moving-average lines, and rebuilds it
 * each time day K-line data reaches its handler. initView takes the stock id from the hosting
 * DetailsActivity and calls loadData, which posts any cached data to the handler and then asks
 * ChartRequest for fresh data, passing the same handler. The handler keeps at most the last 50
 * candles of the reversed list in listCandle, which initChart, generateLineData and
 * generateCandleData1 all read. initChart sets the axes from the candle range, builds the combined
 * data, and 400 ms later passes the chart's oval entries to an OvalText view.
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
import com.telsatix.gpxj.view.OvalText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetailKDyFragment extends BaseFragment {
    protected List<String> mMonths;
    private CombinedChart mChart;
    private View mRootView;
    private ArrayList<String> xVals;
    private ArrayList<CandleEntry> yVals1;
    private List<CandleEntry> listCandle;
    private KData mKData;
    private OvalText ovalText;
    private final int DRAW = 350;

    /**
     * Overwritten in initView before loadData runs, so readCache uses the activity's stock id.
     */
    private String stockId = "600795.SH";

    public void loadData() {
        readCache();
    }

    @Override
    protected View initView() {
        // The cast requires the host activity to be a DetailsActivity; any other host throws
        // ClassCastException here.
        stockId = ((DetailsActivity) mActivity).getDetailsStockData().getStockId();
        // mMonths and listCandle must exist before loadData, because a cached result can reach the
        // handler, which fills listCandle and builds the chart.
        mMonths = new ArrayList<>();
        listCandle = new ArrayList<>();
        mRootView = View.inflate(UIUtils.getContext(), R.layout.chart_detail_k_day, null);
        mChart = (CombinedChart) mRootView.findViewById(R.id.chart1);
        ovalText = (OvalText) mRootView.findViewById(R.id.oval_text);
        loadData();
        return mRootView;
    }

    /**
     * Cached JSON is stored under the stock id followed by "1". A parsed result is sent to the
     * handler ahead of the network request; exceptions from reading or parsing are only printed,
     * and the finally block still issues the request. Nothing happens when stockId is null.
     */
    private void readCache() {
        if (stockId != null) {
            try {
                String json = ACache.get(UIUtils.getContext()).getAsString(stockId + "1");
                KData resultKData = ChartRequest.parseKData(json);
                if (resultKData != null) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = Constants.MSG_K_LINE_DAY;
                    msg.arg1 = Constants.ARG_SUCCESS;
                    msg.obj = resultKData;
                    msg.sendToTarget();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ChartRequest.getKLineDay(mHandler, stockId);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing all pending messages and runnables keeps a late cache or request message, or
        // the delayed drawCicle runnable, from touching the views after they are destroyed.
        mHandler.removeCallbacksAndMessages(null);
        try {
            // Recycles the chart bitmap to free it; any exception here is ignored so that teardown
            // still completes.
            if (mChart != null && mChart.getChartBitmap() != null) {
                mChart.getChartBitmap().recycle();
            }
        } catch (Exception e) {
        }
    }

    /**
     * A Handler created with no arguments runs on the Looper of the thread that created the
     * fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.MSG_K_LINE_DAY:
                    // Failed results are ignored, and the current chart is left as it is.
                    if (msg.arg1 == Constants.ARG_SUCCESS) {
                        try {
                            // A null obj throws at getCandleEntries, and the catch below drops the
                            // exception silently.
                            KData resultKData = (KData) msg.obj;
                            List<CandleEntry> resultCandle = resultKData.getCandleEntries();
                            // With a null or empty candle list, listCandle keeps its previous
                            // contents, but mKData is still replaced and the chart is rebuilt.
                            if (resultCandle != null && resultCandle.size() > 0) {
                                // The KData's own list is reversed in place before the tail is
                                // taken; with 120 candles, subList(70, 120) keeps the last 50 of
                                // the reversed order.
                                Collections.reverse(resultCandle);
                                listCandle.clear();
                                if (resultCandle.size() >= 50) {
                                    listCandle.addAll(resultCandle.subList(
                                            resultCandle.size() - 50,
                                            resultCandle.size()));
                                } else {
                                    listCandle.addAll(resultCandle);
                                }
                            }
                            mKData = resultKData;
                            initChart();
                        } catch (Exception e) {

                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

    private void initChart() {
        // Ovals are drawn only when plays exist; a later redraw without plays turns them off.
        if (null != mKData && null != mKData.getPlays()) {
            mChart.setOvalDate(mKData.getPlays());
            mChart.setIsDrawOval(true);// 画圈圈，根据需要开启
        } else {
            mChart.setIsDrawOval(false);
        }
        // With no candles, max and min both stay 0.
        float max = 0;
        // Starting min at Integer.MAX_VALUE lets the first low replace it.
        float min = listCandle.isEmpty() ? 0 : Integer.MAX_VALUE;
        for (CandleEntry c : listCandle) {
            if (c.getHigh() > max) {
                max = c.getHigh();
            }
            if (c.getLow() < min) {
                min = c.getLow();
            }
        }

        // An eighth of the range pads the y axis on each side. For example, highs up to 12 and
        // lows down to 10 give delt 0.25 and an axis from 9.75 to 12.25.
        float delt = (max - min) / 8;

        mChart.setDescription("");
        mChart.setNoDataTextDescription("");// 没数据的情况不会有描述
        mChart.setNoDataText("");

        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);
        mChart.setBackgroundColor(0xffffffff);
        mChart.setDoubleTapToZoomEnabled(false);// 双击缩放
        mChart.setScaleYEnabled(false);// y轴固定
        mChart.setScaleEnabled(false);
        mChart.getLegend().setEnabled(false);// 图例旁的颜色和参数
        // Tapping the chart logs an analytics event and opens ChartDetailsActivity with tab_chart
        // set to 1 and this stock id.
        mChart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mActivity, "click_k_day_expand");
                Intent intent = new Intent(mActivity, ChartDetailsActivity.class);
                intent.putExtra("tab_chart", 1);
                intent.putExtra("INTENT_STOCK_ID", stockId);
                mActivity.startActivity(intent);
            }
        });

        // y轴刻度
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);

        YAxis leftAxis = mChart.getAxisLeft();
        // These bounds come from the padded range above, and setStartAtZero(false) below keeps
        // zero from being forced into the axis.
        leftAxis.setAxisMinValue(min - delt);// 最小值
        leftAxis.setAxisMaxValue(max + delt);
        leftAxis.setTextColor(UIUtils.getColor(R.color.detail_gray_text));// 左边文字颜色
        leftAxis.setAxisLineColor(UIUtils.getColor(R.color.login_gray_frame));// 坐标轴颜色
        leftAxis.setDrawGridLines(false);// y轴分割线

        leftAxis.setTextSize(Constants.CHART_TEXT_SIZE);
        leftAxis.setStartAtZero(false);
        // x轴刻度
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(UIUtils.getColor(R.color.detail_gray_text));
        xAxis.setSpaceBetweenLabels(15);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(Constants.CHART_TEXT_SIZE);
        xAxis.setYOffset(8.0f);

        try {
            // This first call fills mMonths before CombinedData is built from it. The second call
            // clears mMonths, refills it from the same listCandle and supplies the candle data
            // that is actually set. A ChartException from either call is caught below, which skips
            // setData and the oval drawing.
            generateCandleData1();
            CombinedData data = new CombinedData(mMonths);
            data.setData(generateLineData());
            data.setData(generateCandleData1());

            mChart.setData(data);
            // Shows between 30 and 50 x values at once; with at most 50 candles, the whole list
            // can fit.
            mChart.setVisibleXRange(30, 50);

            mChart.setLeftAxis(4, 0);
            mChart.invalidate();
            drawCicle();
        } catch (Exception e) {

        }
    }


    /**
     * Reads getOvalEntries 400 ms after the invalidate call in initChart instead of at once, then
     * hands the entries to ovalText; onDestroyView cancels this if the view is destroyed first.
     */
    private void drawCicle() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ovalText.setList(mChart.getOvalEntries());
            }
        }, 400);
    }


    /**
     * Builds three lines from listCandle, passing 5, 10 and 20 to ChartUtils.calcMA. Each is a
     * thin line without circles, values or highlight and differs from the others only in color,
     * and all three use the left axis that initChart bounds.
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
     * 生成蜡烛图数据
     */
    protected CandleData generateCandleData1() throws ChartException {
        yVals1 = new ArrayList<>();
        xVals = new ArrayList<>();
        int prog = listCandle.size();
        mMonths.clear();
        for (int i = 0; i < prog; i++) {
            try {
                CandleEntry kLineEntry = listCandle.get(i);
                // Entries are re-indexed 0 to n-1 so they line up with the positions in mMonths
                // and xVals; high, low, open, close and the attached data object are carried over.
                yVals1.add(new CandleEntry(i,
                        kLineEntry.getHigh(), kLineEntry.getLow(),
                        kLineEntry.getOpen(), kLineEntry.getClose(), kLineEntry.getData()));
                // xVals keeps each candle's original x index as text, while the combined chart's
                // labels come from mMonths.
                xVals.add(listCandle.get(i).getXIndex() + "");
                String date = ((KLineData) (listCandle.get(i).getData())).getDate() + "";
                // Each label is characters 4 and 5 of the date string, a slash, then the rest of
                // the string; a string shorter than 6 characters makes substring throw.
                mMonths.add(date.substring(4, 6) + "/" + date.substring(6));

            } catch (Exception e) {
                // Any failure on one entry, such as data that is not a KLineData, aborts the whole
                // build as a ChartException.
                throw new ChartException("char exception");
            }
        }
        CandleDataSet set1 = new CandleDataSet(yVals1, "Data Set");
        set1.setHighlightEnabled(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);

        set1.setColor(Color.rgb(80, 80, 80));

        set1.setDrawValues(false);
        // The candle set is given xVals, not mMonths, as its own x values.
        CandleData d = new CandleData(xVals, set1);
        return d;
    }


}
