/*
 * Builds the header of a fund's details screen: a donut pie chart of its holdings per category
 * with the combined share in the centre, and a history row that opens JinjinHistoryActivity for
 * the fund. The constructor stores the context and fund id. initView inflates the layout, wires
 * the click listener and applies the fixed chart styling. Each refreshUI with a non-empty list
 * first recomputes percent and then hands the list to setChartData, which reads that field for the
 * centre text.
 */
package com.telsatix.gpxj.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.activity.JinjinHistoryActivity;
import com.telsatix.gpxj.entity.JijinStockClass;
import com.telsatix.gpxj.utils.ChartUtils;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class JijinDetailsHeadHolder extends BaseHolder<List<JijinStockClass>> implements View.OnClickListener {
    /**
     * Sum of category shares, recomputed on each non-empty refresh and read by setChartData for
     * the centre label.
     */
    private float percent;

    public JijinDetailsHeadHolder(Context context, String fundId) {
        mContext = context;
        this.fundId = fundId;
    }

    /**
     * Serves both as the Intent's context and as the caller of startActivity for the history
     * screen.
     */
    private Context mContext;

    /** The fund whose history the history row opens. */
    private String fundId;

    private PieChart mChart;

    private Intent intent;

    private LinearLayout llHistory;

    @Override
    protected View initView() {
        mRootView = View.inflate(UIUtils.getContext(), R.layout.jijin_details_head, null);
        mChart = (PieChart) mRootView.findViewById(R.id.chart);
        llHistory = (LinearLayout) mRootView.findViewById(R.id.ll_history);
        llHistory.setOnClickListener(this);

        initChart();
        return mRootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_history:
                // The fund id travels under the extra key "fundId".
                intent = new Intent(mContext, JinjinHistoryActivity.class);
                intent.putExtra("fundId", fundId);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }

    }

    private void initChart() {
        // With percent values on, each slice is labelled with its share of the total of all
        // entries rather than its raw value.
        mChart.setUsePercentValues(true);
        mChart.setDescription("");
        mChart.setExtraOffsets(5, 10, 5, 5);
        mChart.setDragDecelerationFrictionCoef(0.95f);

        // 设置内部白圈是否可见
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColorTransparent(true);
        // 设置内层白圈的颜色
        mChart.setTransparentCircleColor(Color.WHITE);
        // 设置内层白圈的透明度
        mChart.setTransparentCircleAlpha(110);

        // These radii are replaced by 55 in setChartData once data arrives.
        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // 设置拖动旋转
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        // 禁用图例
        mChart.getLegend().setEnabled(false);
    }

    private void setChartData(List<JijinStockClass> list) {
        // 设置每一个item的值

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        // The x index i ties each slice value to the category label added at the same position in
        // xVals.
        for (int i = 0; i < list.size(); i++) {
            yVals1.add(new Entry((list.get(i).getSumPercent()), i));
        }
        // 设置每一个区间的名称
        ArrayList<String> xVals = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            xVals.add(list.get(i).getCategory());
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "Election Results");
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);

        // Colours are assigned by slice index and repeat when there are more categories than
        // colours.
        dataSet.setColors(Constants.JIJIN_STOCK_COLORS);

        dataSet.setSliceSpace(0f);

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);

        // percent is a fraction, so a sum of 0.8 shows as about 80 with a percent sign under the
        // label text.
        mChart.setCenterText("持股仓位"+"\n"+ChartUtils.formatDecimal(percent*100.0f+"",2)+"%");
        mChart.setCenterTextSize(14);
        mChart.setCenterTextColor(UIUtils.getColor(R.color.black20));
        mChart.setHoleRadius(55f);
        mChart.setTransparentCircleRadius(55f);

        // Clears any slice highlighted from earlier data before redrawing.
        mChart.highlightValues(null);
        mChart.invalidate();

        // 设置动画显示效果
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
    }

    @Override
    protected void refreshUI(List<JijinStockClass> data) {
        // A list that CollectionUtils reports as empty leaves both percent and the chart
        // unchanged.
        if (!CollectionUtils.isEmpty(data)) {
            percent = 0;
            // The loop stops before the last element, so only the first size minus one shares are
            // summed. For shares 0.3, 0.5 and 0.2, percent becomes 0.8 while the chart still draws
            // all three slices.
            for (int i = 0; i < data.size() - 1; i++) {
                percent += data.get(i).getSumPercent();

            }

            // This call must come after the sum because setChartData reads percent for the centre
            // text.
            setChartData(data);
        }
    }

}
