// Stand-in for MPAndroidChart's ComponentBase: common settings of legend and axes (not drawn here).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }

    public void setYOffset(float offset) {
    }
}
