/*
 * Draws one stock's intraday minute price line, with x labels taken from a fixed list of time
 * strings. initView registers the fragment on EventBus and sets up the chart. 300 ms after each
 * start, loadData either requests minute data over the network or, when offline, parses the cached
 * minute JSON and posts it on EventBus. A Udp event keeps this stock's entries and draws them. A
 * later quote-map event stores the quote and redraws the same entries, so the line takes the up or
 * down colour. onDestroyView unregisters the fragment, matching the registration in initView.
 */
package com.telsatix.gpxj.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.telsatix.gpxj.GpxjGreenDao.StockDataRealTime;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.activity.ChartDetailsActivity;
import com.telsatix.gpxj.activity.DetailsActivity;
import com.telsatix.gpxj.entity.ChartCache;
import com.telsatix.gpxj.entity.MinuteLineData;
import com.telsatix.gpxj.entity.Udp;
import com.telsatix.gpxj.internet.ChartRequest;
import com.telsatix.gpxj.utils.ChartUtils;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.DateUtils;
import com.telsatix.gpxj.utils.HttpUtils;
import com.telsatix.gpxj.utils.LogUtils;
import com.telsatix.gpxj.utils.UIUtils;
import com.telsatix.gpxj.utils.WriteReadLineUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 走势
 */
public class DetailUdpFragment extends BaseFragment {


    private LineChart chart;
    /**
     * Time labels from ChartUtils.readTime. Every entry is placed at the index of its time in this
     * list, and an empty list means nothing is drawn.
     */
    List<String> timeStrs = null;
    /**
     * Last entries received for stockId, reused for the redraw when a quote arrives; null until
     * the first Udp event.
     */
    private List<Entry> list;
    private String stockId;
    /**
     * The minute request takes a list of ids; this one holds only stockId.
     */
    private List<String> stockidList;
    /**
     * Latest quote for this stock; while it is null the line uses the up colour.
     */
    private StockDataRealTime stockDataRealTime = null;
    private View mRootView;

    @Override
    protected View initView() {

        // Balanced by the unregister call in onDestroyView.
        EventBus.getDefault().register(this);

        stockId = ((DetailsActivity)mActivity).getDetailsStockData().getStockId();

        mRootView = View.inflate(UIUtils.getContext(),
                R.layout.fragment_detail_udp, null);



        chart = (LineChart) mRootView.findViewById(R.id.chart_udp);
        timeStrs = ChartUtils.readTime(mActivity);
        stockidList = new ArrayList<String>();
        stockidList.add(stockId);

        initChart();

        return mRootView;
    }

    /**
     * Passed to ChartRequest.getUpdMinute and used for the delayed load, but it adds no message
     * handling of its own.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onStart() {
       super.onStart();
        // The load runs 300 ms after every start, so coming back to the fragment triggers a fresh
        // load.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        },300);
    }

    private void loadData() {

        // Nothing is loaded while DateUtils.isClear() returns true.
        if(!DateUtils.isClear()) {
            if( HttpUtils.isNetworkConnected()) {
                ChartRequest.getUpdMinute(mHandler, stockidList);
            }
            else {
                    LogUtils.d("read cache udp line");


                    // 5: cached minute-line json
                    ChartCache chartCache = WriteReadLineUtils.readLineData(5, null);
                    // A missing or empty cache leaves the chart without data; parse errors are
                    // only printed.
                    if (chartCache != null && !TextUtils.isEmpty(chartCache.getJson())) {

                        try {

                            Udp udp = ChartRequest.parseUdpMinute(chartCache.getJson());
                            if (udp != null) {
                                EventBus.getDefault().post(udp);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Entries are ignored unless the map holds stockId. When it does, they are kept in list for
     * later quote-driven redraws and drawn at once.
     */
    public void onEventMainThread(Udp udp){


        LogUtils.d("received udp");

        if(udp!=null && udp.getMap()!=null){
            Map<String, List<Entry>> map = udp.getMap();
            if(!TextUtils.isEmpty(stockId)&&map!=null && map.containsKey(stockId)){

                list = map.get(stockId);

                setChartData(map.get(stockId));


            }
        }
    }
    /**
     * The quote map is keyed by stock id, and the chart is redrawn only when it holds this stock.
     * If no Udp event has arrived yet, list is null and setChartData returns early.
     */
    public void onEventMainThread(Map<String, StockDataRealTime> event){
        if(event!=null) {
            LogUtils.d("received detailUdpFragment StockDataRealTime");

            StockDataRealTime stockDataRealTime = event.get(stockId);

            if(stockDataRealTime!=null){
                DetailUdpFragment.this.stockDataRealTime = stockDataRealTime;
                setChartData(list);
            }
        }
    }

    /**
     * Sets fixed interaction: no drag, zoom or double-tap zoom; a tap opens ChartDetailsActivity
     * on tab 0 with this stock id.
     */
    private void initChart() {
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDescription("");
        chart.setNoDataTextDescription("");
        chart.setNoDataText("");


        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(mActivity,
                        ChartDetailsActivity.class);
                intent.putExtra("tab_chart",0);
                intent.putExtra("INTENT_STOCK_ID",stockId);
                mActivity.startActivity(intent);
            }
        });


        chart.setTouchEnabled(true);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);

        chart.setMinOffset(0f);
        chart.setExtraBottomOffset(5);
        chart.setExtraLeftOffset(12);
        chart.setExtraRightOffset(12);
        chart.setPinchZoom(false);

        chart.setBorderWidth(0.5f);
        chart.setGridBackgroundColor(UIUtils.getColor(R.color.white));

        chart.getLegend().setEnabled(false);
        chart.setBorderColor(Color.parseColor("#ededed"));

        chart.setDrawBorders(true);
    }


    /**
     * 设置坐标
     */
    private void initAxis() {
        chart.animateX(0); // 立即执行的动画,x轴
        chart.setGirdLineOwn(true);

        // Applied again after each setData. The x-axis sits at the bottom with no grid lines, and
        // both y-axes are disabled.
        XAxis x = chart.getXAxis();
        x.setEnabled(true);

        x.setGridColor(Color.parseColor("#ededed"));
        x.setDrawGridLines(false);
        x.setTextColor(UIUtils.getColor(R.color.grayTheme));
        x.setTextSize(Constants.CHART_TEXT_SIZE);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setAxisLineColor(UIUtils.getColor(R.color.transparent));

        chart.getAxisLeft().setEnabled(false);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(true);
        rightAxis.setGridColor(UIUtils.getColor(R.color.login_gray_frame));
        rightAxis.setGridLineWidth(0.5f);
        rightAxis.setStartAtZero(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);

        chart.setChartType(1);
        chart.setLeftAxis(5, 0);
        chart.setRightAxis(5, 1);
    }

    /**
     * Frees the previous bitmap first, then returns early when either the entries or the time
     * labels are empty.
     */
    private void setChartData(List<Entry> list ) {
        DetailUdpFragment.this.recycle();

        if(CollectionUtils.isEmpty(list)||CollectionUtils.isEmpty(timeStrs))
            return;
        ArrayList<String> xVals = new ArrayList<String>();
        // The x labels are always the full time list, so the axis has one slot per label however
        // many entries arrived.
        if (xVals != null) {
            xVals.addAll(timeStrs);
        }

        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < list.size(); i++) {
            Entry entry = list.get(i);
            MinuteLineData minuteLineData = (MinuteLineData) entry.getData();
            try{
                // Characters 11 to 15 of the entry's date must match a label: a value whose
                // characters 11–15 are "09:35" goes to the index of "09:35" in timeStrs. Entries
                // with times not in the list are dropped. Any exception, such as
                // non-MinuteLineData data or a short string, aborts the whole redraw without
                // setting new data.
                int position = timeStrs.indexOf(minuteLineData.getDate().substring(11,16));
                if(position>=0)
                    yVals.add(new Entry(entry.getVal(), position));
            }catch (Exception e){
                return;
            }
        }
        if(yVals!=null&&yVals.size()>0) {
            LineDataSet set1; // 第一条线

            set1 = new LineDataSet(yVals, "A");
            set1.setHighlightEnabled(false);
            set1.setDrawCircles(false); // 点

            set1.setDrawCubic(false);// 线的类别，默认是锯齿状的

            set1.setDrawFilled(true);

            LogUtils.d("stockDataRealTime " + stockDataRealTime);

            // The test !(pct >= 0) is true for negative changes and also for NaN, which selects
            // the down colour. Zero, positive changes or no quote yet give the up colour.
            if(stockDataRealTime!=null&&!(stockDataRealTime.getStockPctChg()>=0f)){
                set1.setColor(UIUtils.getColor(R.color.udp_line_down));
                set1.setFillColor(UIUtils.getColor(R.color.udp_line_down));
            } else {
                set1.setColor(UIUtils.getColor(R.color.udp_line_up));
                set1.setFillColor(UIUtils.getColor(R.color.udp_line_up));
            }
            set1.setLineWidth(1f);
            set1.setDrawCircleHole(false);
            // The fill is drawn at alpha 40 out of 255, so the area under the line stays faint.
            set1.setFillAlpha(40);
            set1.setDrawValues(false);
            set1.setAxisDependency(YAxis.AxisDependency.RIGHT);

            ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
            dataSets.add(set1);
            LineData data = new LineData(xVals, dataSets);
            chart.setData(data);

            initAxis();
            chart.notifyDataSetChanged();
        }
    }

    /**
     * Frees the chart bitmap and asks for garbage collection; it is called at the start of every
     * redraw, and any error is ignored.
     */
    public void recycle() {
        try {
            if (chart.getChartBitmap() != null) {
                chart.getChartBitmap().recycle();
                System.gc();
            }
        } catch (Exception e) {

        }
    }

}
