// Stand-in for the chart copy's OvalEntry: a marked candle's box in view pixels and its label.
package com.github.mikephil.charting.mybean;

public class OvalEntry {

    private final float left;
    private final float top;
    private final float right;
    private final float bottom;
    private final String text;

    public OvalEntry(float left, float top, float right, float bottom, String text) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.text = text;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public String getText() {
        return text;
    }
}
