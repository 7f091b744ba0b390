/*
 * Shows two stacked bar charts, an in chart and an out chart, that share one style and one set of
 * twenty x labels but use different segment colors. initView inflates the layout and then, for
 * each chart, runs its init method before its data method, so the styling is in place before
 * setData and invalidate draw the bars. Each data method fills twenty three-segment bars from
 * Math.random, and the three segments of every bar add up to 80.
 */
package com.telsatix.gpxj.fragment;

import android.graphics.Color;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.UIUtils;

import java.util.ArrayList;

public class DetailChartBarFragment extends BaseFragment {
    BarChart chartBarIn;
    BarChart chartBarOut;
    private View rootView;
    /**
     * Twenty axis labels, one for each bar index 0 to 19 in the data methods; they run from -10 to
     * 10 and skip zero, so bar index 10 is labelled "1".
     */
    private String[] xIndex = new String[]{"-10", "-9", "-8", "-7", "-6", "-5", "-4", "-3", "-2", "-1", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * Colors for the three stacked segments of each in bar, in segment order; the third entry
     * matches the third entry of colorOut.
     */
    private int[] colorIn = new int[]{Color.parseColor("#ff4847"), Color.parseColor("#ffa2a2"), Color.parseColor("#eff1f3")};
    private int[] colorOut = new int[]{Color.parseColor("#94d704"), Color.parseColor("#c2f110"), Color.parseColor("#eff1f3")};

    @Override
    protected View initView() {
        // Inflated without a parent; both charts must be found here, because the init and data
        // calls below use these fields directly.
        rootView = View.inflate(UIUtils.getContext(), R.layout.fragment_chart_bar, null);
        chartBarIn = (BarChart) rootView.findViewById(R.id.chart_bar_in);
        chartBarOut = (BarChart) rootView.findViewById(R.id.chart_bar_out);
        initBarIn();
        setDataIn();
        initBarOut();
        setDataOut();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * Turns off zoom, the legend, both y axes, the grid background and the description text, so
     * only the bars and the bottom x labels are shown.
     */
    private void initBarIn() {
        chartBarIn.setDescription("");
        chartBarIn.setNoDataTextDescription("");// 没数据的情况不会有描述
        chartBarIn.setNoDataText("");
        chartBarIn.setPinchZoom(false);// 不在同一时间捏合缩放

        chartBarIn.setDrawGridBackground(false);
        chartBarIn.setDrawBarShadow(false);
        chartBarIn.setDrawValueAboveBar(false);
        // Together with setPinchZoom(false) above, this stops any user scaling of the chart.
        chartBarIn.setScaleEnabled(false);
        chartBarIn.getLegend().setEnabled(false);
        chartBarIn.setMinOffset(0f);
        chartBarIn.setClickable(false);
        YAxis yLabels = chartBarIn.getAxisLeft();
        YAxis yRight = chartBarIn.getAxisRight();
        yRight.setEnabled(false);
        yLabels.setEnabled(false);

        XAxis x = chartBarIn.getXAxis();
        x.setEnabled(true);
        x.setDrawGridLines(false);
        x.setTextColor(UIUtils.getColor(R.color.gray_new));
        x.setTextSize(Constants.CHART_TEXT_SIZE);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A spacing of 0 leaves the least room between labels, so fewer of the twenty labels are
        // skipped.
        x.setSpaceBetweenLabels(0);
        chartBarIn.setChartType(1);
    }

    /**
     * Uses the same settings as initBarIn, except that setClickable(false) is not called, so this
     * chart keeps its default clickability.
     */
    private void initBarOut() {
        chartBarOut.setDescription("");// 数据描述
        chartBarOut.setNoDataTextDescription("");// 没数据的情况不会有描述
        chartBarOut.setNoDataText("");
        chartBarOut.setPinchZoom(false);// 不在同一时间捏合缩放

        chartBarOut.setDrawGridBackground(false);
        chartBarOut.setDrawBarShadow(false);
        chartBarOut.setDrawValueAboveBar(false);
        chartBarOut.setScaleEnabled(false);
        chartBarOut.getLegend().setEnabled(false);
        chartBarOut.setMinOffset(0f);
        YAxis yLabels = chartBarOut.getAxisLeft();
        YAxis yRight = chartBarOut.getAxisRight();
        yRight.setEnabled(false);
        yLabels.setEnabled(false);

        XAxis x = chartBarOut.getXAxis();
        x.setEnabled(true);
        x.setDrawGridLines(false);
        x.setTextColor(UIUtils.getColor(R.color.gray_new));
        x.setTextSize(Constants.CHART_TEXT_SIZE);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setSpaceBetweenLabels(0);
        chartBarOut.setChartType(1);

    }

    /**
     * Builds twenty stacked entries at x positions 0 to 19. Each of the first two segments is 21 *
     * random + 7, so it falls in [7, 28); the third is 80 minus both, so it falls in (24, 66] and
     * every bar totals 80. For example, random values 0.5 and 0.0 give segments 17.5, 7 and 55.5.
     */
    private void setDataIn() {

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            float mult = 21;
            float val1 = (float) (Math.random() * mult) + mult / 3;
            float val2 = (float) (Math.random() * mult) + mult / 3;
            yVals1.add(new BarEntry(new float[]{
                    val1,
                    val2,
                    80 - val1 - val2
            }, i));
        }

        BarDataSet set1 = new BarDataSet(yVals1, "Statistics Vienna 2014");
        set1.setColors(colorIn);
        set1.setStackLabels(new String[]{"Births", "Divorces"});
        // With value text turned off, segment values are never drawn on the bars.
        set1.setDrawValues(false);
        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        // The label array and the entry count must both be twenty so that each bar has a label.
        BarData data = new BarData(xIndex, dataSets);
        chartBarIn.setData(data);
        // invalidate makes the chart redraw with the new data.
        chartBarIn.invalidate();
    }

    /**
     * Built the same way as setDataIn, but with colorOut for the segments and chartBarOut as the
     * target.
     */
    private void setDataOut() {

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            float mult = 21;
            float val1 = (float) (Math.random() * mult) + mult / 3;
            float val2 = (float) (Math.random() * mult) + mult / 3;
            yVals1.add(new BarEntry(new float[]{
                    val1,
                    val2,
                    80 - val1 - val2
            }, i));
        }

        BarDataSet set1 = new BarDataSet(yVals1, "Statistics Vienna 2014");
        set1.setColors(colorOut);
        set1.setStackLabels(new String[]{"Births", "Divorces"});
        set1.setDrawValues(false);
        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(xIndex, dataSets);
        chartBarOut.setData(data);
        chartBarOut.invalidate();
    }
}
