// Stand-in for MPAndroidChart's XAxis: label settings of the x axis (labels are not drawn here).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setSpaceBetweenLabels(int spaces) {
    }
}
