/*
 * Shows one expanded fund row: a line chart comparing two return series, 1 and 2, over a month or
 * year tab, plus a details button whose label follows the subscription state. refreshUI asks
 * XJFoundRequest for the current tab's range. The chart is drawn when a JijinLine event for the
 * same fund id arrives on EventBus: setChartDataMonth builds the two lines and initAxis fits the
 * right axis to them. A SubscribeSuccessEvent updates the button label, and taps on the button go
 * to the listener the owner sets.
 */
package com.telsatix.gpxj.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.entity.Jijin;
import com.telsatix.gpxj.entity.JijinLine;
import com.telsatix.gpxj.event.SubscribeSuccessEvent;
import com.telsatix.gpxj.internet.XJFoundRequest;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.DateUtils;
import com.telsatix.gpxj.utils.LogUtils;
import com.telsatix.gpxj.utils.UIUtils;
import com.telsatix.gpxj.view.base.GpxjBaseAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class JijinListItemChild extends BaseHolder<Jijin> implements View.OnClickListener {

    public JijinListItemChild(Context context) {
        mContext = context;
    }

    private Context mContext;

    /**
     * TAB_CHART_NULL selects no range: setTabChart then enables both tab views and sends no
     * request.
     */
    private final int TAB_CHART_NULL = 0;
    private final int TAB_CHART_MONTH = 1;
    private final int TAB_CHART_YEAR = 2;
    /**
     * Starts on the month tab, so the first refresh asks for the shorter range. The chosen tab is
     * kept across later refreshes.
     */
    private int mCurrentTab = TAB_CHART_MONTH;


    private Intent intent = null;
    private Button btnDetails;

    private LineChart chartMonth;

    private TextView tvZuhe;
    private TextView tvZhishu;


    private TextView tvTabMonth;
    private TextView tvTabYear;


    private Bundle bundle;

    /**
     * Passed to every profit-line request. Its handleMessage is empty, so the chart here is drawn
     * only from JijinLine events received on the bus.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    /**
     * Set through setListener. While it is null, the details button does nothing.
     */
    private OnDetailsClickListener listener;

    public void setListener(OnDetailsClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View initView() {
        mRootView = View.inflate(UIUtils.getContext(), R.layout.item_jijin_list_child, null);
        // Every registered holder gets every JijinLine and SubscribeSuccessEvent. This is why both
        // handlers compare fund ids. The holder leaves the bus when its row leaves the window, so a
        // discarded row is not kept, and comes back if the row is shown again.
        EventBus.getDefault().register(this);
        leaveBusWhenDetached(mRootView);
        chartMonth = (LineChart) mRootView.findViewById(R.id.chart_month);
        btnDetails = (Button) mRootView.findViewById(R.id.btn_details);
        tvTabMonth = (TextView) mRootView.findViewById(R.id.tv_tab_month);
        tvTabYear = (TextView) mRootView.findViewById(R.id.tv_tab_year);
        tvZuhe = (TextView) mRootView.findViewById(R.id.tv_jijin_zuhe);
        tvZhishu = (TextView) mRootView.findViewById(R.id.tv_jijin_zhishu);
        tvTabMonth.setOnClickListener(this);
        tvTabYear.setOnClickListener(this);
        btnDetails.setOnClickListener(this);
        initChart();
        return mRootView;

    }


    @Override
    protected void refreshUI(Jijin data) {
        // Every refresh with an item re-requests the line for the current tab, and the chart
        // changes only when the matching JijinLine event arrives.
        if (data != null) {
            setTabChart(mCurrentTab);
        }
    }


    /**
     * true shows the details label and false the subscription prompt. The same method serves the
     * bus handler below.
     */
    public void refreshButton(boolean isOrder) {
        if (isOrder) {
            btnDetails.setText("查看详情");
        } else {
            btnDetails.setText("免费订阅（获得调仓提醒）");
        }
    }


    //接收收益曲线数据（1:组合 2:指数）
    public void onEventMainThread(JijinLine jijinLine) {
        LogUtils.d("public void onEventMainThread(JijinLine jijinLine) {");
        // Events without a fund id, or arriving before an item is bound, are dropped. The others
        // must match this row's fund id.
        if (!TextUtils.isEmpty(jijinLine.getFoundId()) && mData != null) {
            if (jijinLine.getFoundId().equals(mData.getFundId())) {
                // Both series 1 and 2 must be present. Otherwise the chart and the two name labels
                // keep their previous content.
                if (jijinLine != null
                        &&
                        jijinLine.isContain(1)&&
                        jijinLine.isContain(2)){
                    List<Entry> zuhe = jijinLine.getJijinLineData(1).getDatas();
                    List<Entry> zhishu = jijinLine.getJijinLineData(2).getDatas();
                    // The series 2 list is cut to series 1's length so both lines share the x
                    // labels built from series 1. With 60 and 65 points, 60 of each are drawn.
                    // When series 2 is the shorter one, it is drawn as it is.
                    if (zuhe.size() < zhishu.size()) {
                        setChartDataMonth(zuhe, zhishu.subList(0, zuhe.size()));
                    } else {
                        setChartDataMonth(zuhe, zhishu);
                    }
                    // Prefixing an empty string turns a null name into the text "null".
                    tvZuhe.setText("" + jijinLine.getJijinLineData(1).getName());
                    tvZhishu.setText("" + jijinLine.getJijinLineData(2).getName());

                }
            }
        }

    }

    //订阅成功后UI状态更改
    public void onEventMainThread(SubscribeSuccessEvent subscribeSuccessEvent) {
        // Only events for this item's fund count: status 1 shows the details label, any other
        // status the subscribe prompt. Events for other funds leave the button as it is.
        if (subscribeSuccessEvent != null && mData.getFundId().equals(subscribeSuccessEvent.getFundId())) {
            refreshButton(subscribeSuccessEvent.getStatus()==1);
        }
    }


    /**
     * 切换长期线以及短期线
     */
    private void setTabChart(int tab) {

        if (mData != null) {
            // The tab is stored before the request so later refreshes reuse it.
            mCurrentTab = tab;
            // The active tab's view is disabled, so tapping it again sends no new request, while
            // the other tab stays clickable.
            tvTabMonth.setEnabled(mCurrentTab != TAB_CHART_MONTH);
            tvTabYear.setEnabled(mCurrentTab != TAB_CHART_YEAR);

            switch (tab) {

                // The two ranges differ only in the start offset passed to DateUtils.getDate, -90
                // here and -365 for the year tab. The end is getDate(0) in both.
                case TAB_CHART_MONTH:
                    //获取数据
                    XJFoundRequest.getProfitLine(mHandler,
                            mData.getFundId(),
                            DateUtils.getDate(-90),
                            DateUtils.getDate(0));
                    break;
                case TAB_CHART_YEAR:
                    //获取数据

                    XJFoundRequest.getProfitLine(mHandler,
                            mData.getFundId(),
                            DateUtils.getDate(-365),
                            DateUtils.getDate(0));
                    break;


                case TAB_CHART_NULL:
                    break;
            }
        }
    }

    private void initChart() {
        chartMonth.setDoubleTapToZoomEnabled(false);
        chartMonth.setDescription("");
        chartMonth.setNoDataTextDescription("");
        chartMonth.setNoDataText("");
        // Touch, drag, scaling and pinch are all turned off, so the chart is a static preview
        // inside the list row.
        chartMonth.setTouchEnabled(false);
        // disable scaling and dragging
        chartMonth.setDragEnabled(false);
        chartMonth.setScaleEnabled(false);
        chartMonth.setMinOffset(0);

        chartMonth.setExtraBottomOffset(5f);
        chartMonth.setExtraTopOffset(10f);
        chartMonth.setExtraLeftOffset(22f);
        chartMonth.setExtraRightOffset(5f);

        chartMonth.setPinchZoom(false);
        chartMonth.setBorderWidth(0.5f);
        chartMonth.setGridBackgroundColor(UIUtils.getColor(R.color.white));
        chartMonth.getLegend().setEnabled(false);
        chartMonth.setBorderColor(Color.parseColor("#ededed"));
        chartMonth.setDrawBorders(true);
    }


    /**
     * Hides the left axis and scales the right axis, which both lines depend on, to the data range
     * padded by a tenth of its width on each side.
     */
    private void initAxis(LineChart chart, float min, float max, List<String> xAxis) {
        LogUtils.d("min max " + min + "  " + max);
        chart.animateX(0);

        XAxis x = chart.getXAxis();

        x.setEnabled(true);
        x.setGridColor(Color.parseColor("#ededed"));
        x.setDrawGridLines(false);
        x.setTextColor(UIUtils.getColor(R.color.grayTheme));
        x.setTextSize(9);
        // 设置X轴位置
        x.setPosition(XAxis.XAxisPosition.BOTTOM);

        x.setYOffset(10f);


        // 去除左侧Y轴
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisLeft().setStartAtZero(false);

        //获取右侧为参考y轴
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setStartAtZero(false);
        rightAxis.setTextColor(UIUtils.getColor(R.color.grayTheme));
        // For min -2 and max 8 the padding is 1, giving an axis from -3 to 9. Equal min and max
        // give no padding.
        float delt = (max - min) / 10.0f;
        rightAxis.setAxisMaxValue(max + delt);
        rightAxis.setAxisMinValue(min - delt);
        rightAxis.setAxisLineColor(UIUtils.getColor(R.color.transparent));

        chart.setRightAxis(5, 2);
    }


    private void setChartDataMonth(List<Entry> list, List<Entry> list2) {
        // When CollectionUtils reports the first list empty, the chart keeps whatever it showed
        // before.
        if (!CollectionUtils.isEmpty(list)) {
            //设置X轴标签
            ArrayList<String> xVals = new ArrayList<>();
            // One x label is made per series 1 point, from each Entry's attached data object. The
            // event handler trims the second list to this length.
            for (int j = 0; j < list.size(); j++) {
                Entry entry = list.get(j);
                xVals.add("" + entry.getData());
            }

            //设置线1
            LineDataSet set1 = new LineDataSet(list, "A");
            set1.setHighlightEnabled(false);
            set1.setDrawCircles(false);
            set1.setDrawCubic(false);
            set1.setColor(UIUtils.getColor(R.color.red_jijin));
            set1.setLineWidth(2f);
            set1.setDrawCircleHole(false);
            set1.setFillAlpha(40);
            set1.setDrawValues(false);
            // Both sets depend on the right axis, the only one initAxis shows and scales.
            set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
            //关联线1
            ArrayList<LineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            //设置线2
            LineDataSet set2 = new LineDataSet(list2, "B");
            set2.setHighlightEnabled(false);
            set2.setDrawCircles(false);
            set2.setDrawCubic(false);
            set2.setColor(UIUtils.getColor(R.color.blue_jijin));
            set2.setLineWidth(2f);
            set2.setDrawCircleHole(false);
            set2.setFillAlpha(40);
            set2.setDrawValues(false);
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            //关联线2
            dataSets.add(set2);

            //转换数据类型
            LineData data = new LineData(xVals, dataSets);
            chartMonth.setData(data);

            // The bounds start at -1000 and 1000 and are narrowed over both lists, so the axis
            // covers both lines together.
            float max = -1000;
            float min = 1000;
            List<String> xAxis = new ArrayList<>();
            for (Entry entry : list) {
                if (entry.getVal() > max) {
                    max = entry.getVal();
                }
                if (entry.getVal() < min) {
                    min = entry.getVal();
                }
                xAxis.add(entry.getData().toString());
            }
            for (Entry entry : list2) {
                if (entry.getVal() > max) {
                    max = entry.getVal();
                }
                if (entry.getVal() < min) {
                    min = entry.getVal();
                }
            }
            LogUtils.d("max min" + max + " " + min);
            initAxis(chartMonth, min, max, xAxis);
            // The animation runs after the axis bounds are set, over 2000 ms on each axis.
            chartMonth.animateXY(2000, 2000);
            chartMonth.notifyDataSetChanged();

        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_month:
                setTabChart(TAB_CHART_MONTH);
                break;
            case R.id.tv_tab_year:
                setTabChart(TAB_CHART_YEAR);
                break;

            case R.id.btn_details:
                // With no listener set, the tap is ignored.
                if(listener==null)return;
                listener.onClick(view);
                break;
        }
    }


    /**
     * Receives the details button view when it is tapped.
     */
    public interface OnDetailsClickListener{
        void onClick(View view);
    }


    private class HistoryAdapter extends GpxjBaseAdapter{

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            return null;
        }
    }

}
