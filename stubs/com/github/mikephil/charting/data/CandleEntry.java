// Stand-in for MPAndroidChart's CandleEntry: one candle (high, low, open, close) at an x index.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    private float high;
    private float low;
    private float open;
    private float close;

    public CandleEntry(int xIndex, float high, float low, float open, float close) {
        // The entry's own value is the middle of the candle's range.
        super((high + low) / 2f, xIndex);
        this.high = high;
        this.low = low;
        this.open = open;
        this.close = close;
    }

    public CandleEntry(int xIndex, float high, float low, float open, float close, Object data) {
        this(xIndex, high, low, open, close);
        setData(data);
    }

    public float getHigh() {
        return high;
    }

    public float getLow() {
        return low;
    }

    public float getOpen() {
        return open;
    }

    public float getClose() {
        return close;
    }
}
