// Stand-in for MPAndroidChart's ChartData: the x labels and the data sets a chart shows.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private List<String> xVals = new ArrayList<String>();
    private List<T> dataSets = new ArrayList<T>();

    protected ChartData() {
    }

    protected ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals.addAll(xVals);
        this.dataSets.addAll(dataSets);
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void addDataSet(T set) {
        dataSets.add(set);
    }

    /**
     * Value text is never drawn in these stubs, so formatter, size and colour are ignored.
     */
    public void setValueFormatter(ValueFormatter formatter) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }
}
