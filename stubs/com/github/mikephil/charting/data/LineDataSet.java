// Stand-in for MPAndroidChart's LineDataSet: entries drawn as a plain polyline.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    private float lineWidth = 1f;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** Width in dp. */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * These setters and the ones below keep nothing in this stub, while MPAndroidChart stores each
     * setting for drawing.
     */
    public void setDrawCubic(boolean enabled) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }

    public void setDrawFilled(boolean enabled) {
    }

    public void setFillAlpha(int alpha) {
    }

    public void setFillColor(int color) {
    }
}
