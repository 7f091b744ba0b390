// Stand-in for MPAndroidChart's BarEntry: a stacked bar whose value is the sum of its parts.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float[] vals, int xIndex) {
        super(sum(vals), xIndex);
    }

    private static float sum(float[] vals) {
        float sum = 0;
        for (float v : vals) {
            sum += v;
        }
        return sum;
    }
}
