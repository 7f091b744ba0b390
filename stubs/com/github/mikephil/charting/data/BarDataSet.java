// Stand-in for MPAndroidChart's BarDataSet: bars, each drawn as one plain bar of its total.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setStackLabels(String[] labels) {
    }
}
