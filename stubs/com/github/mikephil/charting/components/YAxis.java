// Stand-in for MPAndroidChart's YAxis: a y axis whose fixed bounds, when set, scale the data drawn on it.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    /** NaN until set: the chart then fits the axis to the data. */
    private float axisMinValue = Float.NaN;
    private float axisMaxValue = Float.NaN;

    public void setStartAtZero(boolean startAtZero) {
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    public float getAxisMinValue() {
        return axisMinValue;
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    public float getAxisMaxValue() {
        return axisMaxValue;
    }
}
