/*
 * Builds a fund detail header from two independent inputs: refreshFundData fills the setup date,
 * initial and current amount, return and a comparison item's return, while setData takes the
 * holdings and draws them as a pie chart with a cash slice. initView configures the chart once,
 * and each setChartData call replaces its data, its hole settings and the held-share label.
 */
package com.telsatix.gpxj.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.entity.Jijin;
import com.telsatix.gpxj.entity.JijinStock;
import com.telsatix.gpxj.utils.ChartUtils;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.DateUtils;
import com.telsatix.gpxj.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 米投基金详情 头部
 */
public class FundDetailsHeadHolder extends BaseHolder<List<JijinStock>> {

    private TextView tvSetupDate;
    private TextView tvInitFunds;
    private PieChart mChart;
    private TextView tvProfit;
    private TextView tvTotalProfit;
    private TextView tvHold;
    private LinearLayout llHistory;
    private TextView tvCompareName;
    private TextView tvCompareProfit;
    /**
     * Sum of the holdings' percents from the last chart build, reset at the start of each build.
     */
    private float percent = 0;

    /**
     * Runs from BaseHolder's constructor before field initializers, so percent is still at its
     * default and initChart does not read it; the view fields stay without initializers so these
     * values survive.
     */
    @Override
    protected View initView() {
        mRootView = View.inflate(UIUtils.getContext(), R.layout.fund_details_head, null);
        tvSetupDate = (TextView) mRootView.findViewById(R.id.tv_setup_date);
        tvInitFunds = (TextView) mRootView.findViewById(R.id.tv_init_funds);
        mChart = (PieChart) mRootView.findViewById(R.id.chart);
        tvProfit = (TextView) mRootView.findViewById(R.id.tv_profit);
        tvTotalProfit = (TextView) mRootView.findViewById(R.id.tv_total_profit);
        tvHold = (TextView) mRootView.findViewById(R.id.tv_hold);
        llHistory = (LinearLayout) mRootView.findViewById(R.id.ll_history);
        tvCompareName = (TextView) mRootView.findViewById(R.id.tv_compare_name);
        tvCompareProfit = (TextView) mRootView.findViewById(R.id.tv_compare_profit);
        initChart();
        return mRootView;
    }

    /**
     * Expects a non-null fund with a non-null comparison item. The return is (total - initial) /
     * initial, so an initial 100 and total 112.5 give 0.125, shown as 12.50%; zero or more is
     * colored red_new, a loss green_new, and the comparison return follows the same rule.
     */
    public void refreshFundData(Jijin jijin) {
        tvSetupDate.setText(DateUtils.s10Tos9(jijin.getCreateDate()));
        tvInitFunds.setText(jijin.getInitAmount() + "万元");
        float pctchg = (jijin.getTotalAmount() - jijin.getInitAmount()) / jijin.getInitAmount();
        tvProfit.setText(ChartUtils.formatDecimal(pctchg * 100 + "", 2) + "%");
        tvTotalProfit.setText(ChartUtils.formatDecimal(jijin.getTotalAmount() + "", 2) + "万元");
        tvCompareName.setText("同期" + jijin.getCompareItem().getStockname());
        tvCompareProfit.setText(ChartUtils.formatDecimal(jijin.getCompareItem().getPctchg() * 100 + "", 2) + "%");
        if (pctchg >= 0) {
            tvProfit.setTextColor(UIUtils.getColor(R.color.red_new));
        } else {
            tvProfit.setTextColor(UIUtils.getColor(R.color.green_new));
        }
        if (jijin.getCompareItem().getPctchg() >= 0) {
            tvCompareProfit.setTextColor(UIUtils.getColor(R.color.red_new));
        } else {
            tvCompareProfit.setTextColor(UIUtils.getColor(R.color.green_new));
        }
    }

    @Override
    protected void refreshUI(List<JijinStock> jijinStocks) {
        // A null list is drawn as an empty one, which yields a single cash slice covering the
        // whole pie and a held share of 0%.
        setChartData(jijinStocks == null ? new ArrayList<>() : jijinStocks);
    }

    private void initChart() {
        // Percent values make each slice's label its share of the total, which the
        // PercentFormatter set in setChartData prints with a percent sign.
        mChart.setUsePercentValues(true);
        mChart.setDescription("");

        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColorTransparent(true);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        // These hole sizes are overwritten with 0 by every setChartData call, so once data is set
        // the chart draws as a solid pie.
        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        Legend l = mChart.getLegend();
        l.setEnabled(false);
    }

    private void setChartData(List<JijinStock> stocks) {
        ArrayList<Entry> yVals1 = new ArrayList<>();
        percent = 0;
        ArrayList<String> xVals = new ArrayList<String>();
        // Entry x indexes line up with xVals, so slice i is labelled with stock i's name and the
        // cash slice takes index stocks.size().
        for (int i = 0; i < stocks.size(); i++) {
            yVals1.add(new Entry(stocks.get(i).getPercent(), i));
            xVals.add(stocks.get(i).getStockname());
            percent = percent + stocks.get(i).getPercent();
        }
        // 剩余部分作为现金
        xVals.add("现金");
        // Cash is whatever the holdings leave: percents 0.3 and 0.25 sum to 0.55, giving a 0.45
        // cash slice and a held share of about 55%.
        yVals1.add(new Entry(1 - percent, stocks.size()));
        tvHold.setText(ChartUtils.formatDecimal(percent * 100 + "", 2) + "%");
        PieDataSet dataSet = new PieDataSet(yVals1, "Election Results");
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);


        dataSet.setColors(Constants.JIJIN_STOCK_COLORS);
        // This slice spacing of 0 is the one in effect, replacing the 2 set above.
        dataSet.setSliceSpace(0f);
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        mChart.setCenterText("");
        mChart.setCenterTextSize(14);
        mChart.setCenterTextColor(UIUtils.getColor(R.color.black20));
        mChart.setHoleRadius(0f);
        mChart.setTransparentCircleRadius(0f);

        // undo all highlights
        mChart.highlightValues(null);

        mChart.invalidate();
        // Invalidation redraws with the new data, and the Y animation then grows the slices in
        // over 1400 ms.
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
    }


}
