/*
 * Draws one stock's intraday minute line as a filled MPAndroidChart line chart. initView registers
 * with EventBus, styles the chart, reads the fixed x-axis time slots and then calls loadData.
 * loadData posts any cached Udp to EventBus and, when online, asks ChartRequest for fresh minute
 * data. onEventMainThread takes the entry list stored under this fragment's stockId and passes it
 * to setChartData, which places each point on its time slot. The fragment stays registered until
 * onDestroy.
 */
package com.telsatix.gpxj.fragment;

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
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.activity.ChartDetailsActivity;
import com.telsatix.gpxj.entity.MinuteLineData;
import com.telsatix.gpxj.entity.Udp;
import com.telsatix.gpxj.internet.ChartRequest;
import com.telsatix.gpxj.utils.ACache;
import com.telsatix.gpxj.utils.ChartUtils;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.DateUtils;
import com.telsatix.gpxj.utils.HttpUtils;
import com.telsatix.gpxj.utils.LogUtils;
import com.telsatix.gpxj.utils.StringUtils;
import com.telsatix.gpxj.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChartDetailsUdpFragment extends BaseFragment {
    private View mRootView;
    private LineChart chart;
    private String stockId;
    /**
     * Holds only stockId; the same list builds the cache key and is sent with the network request.
     */
    private List<String> stockidList;
    /**
     * The x-axis labels, read once in initView. setChartData draws nothing when this is empty, and
     * it skips any point whose HH:mm is not in this list.
     */
    List<String> timeStrs = null;

    /**
     * Passed to ChartRequest.getUpdMinute; handleMessage only calls the superclass, so messages
     * sent to it have no effect here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected View initView() {

        // Registration must come before loadData, because loadData can post the cached Udp right
        // away and an unregistered fragment would not receive it.
        EventBus.getDefault().register(this);

        // The host activity must be a ChartDetailsActivity, or this cast throws.
        stockId = ((ChartDetailsActivity)mActivity).stockId;
        mRootView = View.inflate(UIUtils.getContext(), R.layout.fragment_detail_udp, null);
        chart= (LineChart)mRootView.findViewById(R.id.chart_udp);
        timeStrs = ChartUtils.readTime(mActivity);
        stockidList = new ArrayList<String>();
        stockidList.add(stockId);
        initChart();
        loadData();

        return mRootView;
    }

    /**
     * 读取缓存
     * 请求数据
     */
    private void loadData() {
        // When DateUtils.isClear() is true, neither the cache nor the network is read, so the
        // chart stays empty.
        if(!DateUtils.isClear()) {


            LogUtils.d("read cache udp line");
            try {
                // Any exception from reading or parsing the cache is caught and ignored, so a
                // missing or bad entry only means no early draw.
                Udp udp = ChartRequest.parseUdpMinute(ACache.get(UIUtils.getContext()).getAsString(StringUtils.getStocksCacheKey(stockidList)));
                if(udp != null) {
                    EventBus.getDefault().post(udp);

                }
            } catch (Exception e) {

            }

            if(HttpUtils.isNetworkConnected()) {
                ChartRequest.getUpdMinute(mHandler, stockidList);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接受eventbus消息 更新ui
     * @param udp
     */
    public void onEventMainThread(Udp udp) {
        LogUtils.d("received udp");
        if (udp != null && udp.getMap() != null) {
            Map<String, List<Entry>> map = udp.getMap();
            // The map can hold other stocks. Only this stockId is drawn, and a missing key leaves
            // the chart unchanged.
            if (TextUtils.isEmpty(stockId) == false && map != null && map.containsKey(stockId))
            {
                List<Entry> list = map.get(stockId);
                setChartData(list);
            }

        }
    }

    /**
     * 初始化图表样式
     */
    private void initChart(){
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDescription("");// 数据描述
        chart.setNoDataTextDescription("");
        chart.setNoDataText("");
        chart.setTouchEnabled(true); // 设置是否可以触摸
        chart.setDragEnabled(false);// 是否可以拖拽
        chart.setScaleEnabled(false);// 是否可以缩放
        chart.setMinOffset(0);
        chart.setExtraBottomOffset(5);
        chart.setExtraLeftOffset(12);
        chart.setExtraRightOffset(12);
        chart.setPinchZoom(false);// 设置x轴和y轴能否同时缩放
        chart.setBorderWidth(0.5f);
        chart.setGridBackgroundColor(UIUtils.getColor(R.color.white));
        chart.getLegend().setEnabled(false);
        chart.setBorderColor(Color.parseColor("#ededed"));
        chart.setDrawBorders(true);

    }

    /**
     * 初始化坐标轴
     */
    private void initAxis() {
        // Runs after every setData, so the axis setup is applied again on each update.
        chart.animateX(0);
        chart.setGirdLineOwn(true);
        XAxis xAxis = chart.getXAxis();//x坐标轴
        xAxis.setEnabled(true);
        xAxis.setGridColor(Color.parseColor("#ededed"));
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(UIUtils.getColor(R.color.grayTheme));
        xAxis.setTextSize(Constants.CHART_TEXT_SIZE);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(UIUtils.getColor(R.color.transparent));

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setEnabled(false);

        YAxis axisRight = chart.getAxisRight();
        axisRight.setDrawGridLines(true);
        axisRight.setGridColor(UIUtils.getColor(R.color.login_gray_frame));
        axisRight.setGridLineWidth(0.5f);
        axisRight.setStartAtZero(false);
        axisRight.setDrawGridLines(false);
        axisRight.setEnabled(false);

        chart.setChartType(1);
        chart.setLeftAxis(5, 0);
        chart.setRightAxis(5, 1);


    }

    /**
     * 给图表设置数据
     */
    private void setChartData(List<Entry> list) {

        // Runs before the empty check, so the previous chart bitmap is freed even when nothing new
        // is drawn.
        recycle();

        if(CollectionUtils.isEmpty(list) || CollectionUtils.isEmpty(timeStrs)) return;
        ArrayList<String> xValues = new ArrayList<String>();
        if(xValues != null) xValues.addAll(timeStrs);

        ArrayList<Entry> yValues = new ArrayList<Entry>();
        for (int i = 0; i < list.size(); i++) {

            Entry entry = list.get(i);

            // Each Entry must carry a MinuteLineData payload; the cast sits outside the try.
            MinuteLineData data = (MinuteLineData) entry.getData();
            try {

                // match the entry's HH:mm time to its slot on the x axis
                int index = timeStrs.indexOf(data.getDate().substring(11, 16));
                // Example: if timeStrs begins with "09:30" and "09:31", a date whose characters 11
                // to 15 read "09:31" gives x index 1, and the new Entry keeps the value at that
                // slot.
                if(index >= 0) {
                    yValues.add(new Entry(entry.getVal(), index));
                }

            } catch (Exception e) {
                // A date shorter than 16 characters ends the whole update, and the chart keeps its
                // earlier data.
                return;
            }
        }


        if(yValues != null && yValues.size() > 0) {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(yValues, "A");
            set1.setHighlightEnabled(false);
            set1.setDrawCircles(false);
            set1.setDrawCubic(false);
            set1.setDrawFilled(true);
            set1.setColor(UIUtils.getColor(R.color.udp_line_up));
            set1.setFillColor(UIUtils.getColor(R.color.udp_line_up));
            set1.setLineWidth(1f);
            set1.setDrawCircleHole(false);
            // Alpha runs from 0 to 255, so 40 makes the area under the line mostly see-through.
            set1.setFillAlpha(40);
            set1.setDrawValues(false);
            // Uses the right axis for scaling, although initAxis hides that axis.
            set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
            ArrayList<LineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(xValues, dataSets);
            chart.setData(data);
            initAxis();
            // Called after initAxis, so the chart recalculates with the new axis settings and
            // data.
            chart.notifyDataSetChanged(); // let the chart know it's data

        }
    }

    /**
     * Frees the chart's bitmap if it has one and requests garbage collection; any exception is
     * ignored.
     */
    public void recycle()
    {
        try
        {
            if (chart.getChartBitmap() != null)
            {
                chart.getChartBitmap().recycle();
                System.gc();
            }
        } catch (Exception e)
        {
        }
    }



}
