// Stand-in for MPAndroidChart's DataSet: a list of entries with the colour and axis they are drawn with.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public abstract class DataSet<T extends Entry> {

    private List<T> entries;
    private int color = Color.rgb(140, 234, 255);
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
    }

    public List<T> getEntries() {
        return entries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Only the first colour is drawn. */
    public void setColors(int[] colors) {
        if (colors.length > 0) {
            color = colors[0];
        }
    }

    public int getColor() {
        return color;
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }
}
