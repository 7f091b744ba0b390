// Stand-in for MPAndroidChart's CombinedData: line and candle data shown together over shared x labels.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends ChartData<DataSet<? extends Entry>> {

    private LineData lineData;
    private CandleData candleData;

    public CombinedData(List<String> xVals) {
        super(xVals, new ArrayList<DataSet<? extends Entry>>());
    }

    public void setData(LineData data) {
        lineData = data;
    }

    public void setData(CandleData data) {
        candleData = data;
    }

    /** The line sets, then the candle sets (the order they are drawn in). */
    @Override
    public List<DataSet<? extends Entry>> getDataSets() {
        List<DataSet<? extends Entry>> sets = new ArrayList<DataSet<? extends Entry>>();
        if (lineData != null) {
            sets.addAll(lineData.getDataSets());
        }
        if (candleData != null) {
            sets.addAll(candleData.getDataSets());
        }
        return sets;
    }
}
