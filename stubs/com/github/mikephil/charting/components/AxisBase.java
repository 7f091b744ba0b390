// Stand-in for MPAndroidChart's AxisBase: grid and axis-line settings shared by both axes.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    public void setDrawGridLines(boolean enabled) {
    }

    public void setGridColor(int color) {
    }

    public void setGridLineWidth(float width) {
    }

    public void setAxisLineColor(int color) {
    }
}
