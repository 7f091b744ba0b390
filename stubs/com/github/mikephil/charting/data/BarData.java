// Stand-in for MPAndroidChart's BarData: bar data sets over x labels.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    public BarData(String[] xVals, List<BarDataSet> dataSets) {
        super(Arrays.asList(xVals), dataSets);
    }
}
