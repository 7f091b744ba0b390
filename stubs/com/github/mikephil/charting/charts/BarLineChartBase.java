// Stand-in for MPAndroidChart's BarLineChartBase: draws its data sets as plain lines, bars and candles.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.XJUtils;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Draws only the data: no axes, grid lines, labels, legend or value text, all of which
     * MPAndroidChart renders.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        T data = getData();
        if (data == null || data.getXVals().isEmpty()) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float half = slotWidth() * 0.4f;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            float[] range = yRange(set);
            paint.setColor(set.getColor());
            List<? extends Entry> entries = set.getEntries();
            if (set instanceof LineDataSet) {
                paint.setStrokeWidth(((LineDataSet) set).getLineWidth()
                        * getResources().getDisplayMetrics().density);
                for (int i = 1; i < entries.size(); i++) {
                    Entry a = entries.get(i - 1);
                    Entry b = entries.get(i);
                    canvas.drawLine(pixelX(a.getXIndex()), pixelY(a.getVal(), range),
                            pixelX(b.getXIndex()), pixelY(b.getVal(), range), paint);
                }
            } else if (set instanceof CandleDataSet) {
                paint.setStrokeWidth(1f);
                for (Entry e : entries) {
                    CandleEntry c = (CandleEntry) e;
                    float x = pixelX(c.getXIndex());
                    // Candle colour comes from XJUtils by close versus open, not from the data
                    // set's increasing and decreasing colours as in MPAndroidChart.
                    paint.setColor(Color.parseColor(c.getClose() >= c.getOpen()
                            ? XJUtils.CANDLE_UP : XJUtils.CANDLE_DOWN));
                    canvas.drawLine(x, pixelY(c.getHigh(), range), x, pixelY(c.getLow(), range), paint);
                    float open = pixelY(c.getOpen(), range);
                    float close = pixelY(c.getClose(), range);
                    canvas.drawRect(x - half, Math.min(open, close), x + half,
                            Math.max(Math.max(open, close), Math.min(open, close) + 1f), paint);
                }
            } else if (set instanceof BarDataSet) {
                for (Entry e : entries) {
                    float x = pixelX(e.getXIndex());
                    float zero = pixelY(0f, range);
                    float top = pixelY(e.getVal(), range);
                    canvas.drawRect(x - half, Math.min(zero, top), x + half, Math.max(zero, top), paint);
                }
            }
        }
    }

    /** Width of one x label's slot inside the padding. */
    protected float slotWidth() {
        int count = getData().getXVals().size();
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
    }

    /** Pixel x of the middle of the slot of x index xIndex. */
    protected float pixelX(int xIndex) {
        return getPaddingLeft() + (xIndex + 0.5f) * slotWidth();
    }

    /** Pixel y of value within range {min, max} (max at the top). */
    protected float pixelY(float value, float[] range) {
        float span = range[1] - range[0];
        if (span == 0f) {
            span = 1f;
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (range[1] - value) / span * height;
    }

    /**
     * {min, max} of the set's axis: its fixed bounds where set, otherwise the span of all data
     * shown (bars always include zero).
     */
    protected float[] yRange(DataSet<? extends Entry> set) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        // Spans every data set whatever its axis, whereas MPAndroidChart scales each axis only to
        // the sets that depend on it.
        for (DataSet<? extends Entry> s : getData().getDataSets()) {
            for (Entry e : s.getEntries()) {
                float low = e instanceof CandleEntry ? ((CandleEntry) e).getLow() : e.getVal();
                float high = e instanceof CandleEntry ? ((CandleEntry) e).getHigh() : e.getVal();
                min = Math.min(min, low);
                max = Math.max(max, high);
            }
        }
        if (getData() instanceof BarData) {
            min = Math.min(min, 0f);
            max = Math.max(max, 0f);
        }
        YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
        if (!Float.isNaN(axis.getAxisMinValue())) {
            min = axis.getAxisMinValue();
        }
        if (!Float.isNaN(axis.getAxisMaxValue())) {
            max = axis.getAxisMaxValue();
        }
        return new float[]{min, max};
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /**
     * Touch gestures are not handled, so drag, scale and pinch-zoom settings are ignored, unlike
     * MPAndroidChart.
     */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setMinOffset(float offset) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setBorderWidth(float width) {
    }

    public void setBorderColor(int color) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setGridBackgroundColor(int color) {
    }

    /**
     * Ignored: every x slot is drawn, while MPAndroidChart would limit the visible span.
     */
    public void setVisibleXRange(float minXRange, float maxXRange) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    // Settings of the modified chart copy; they only affect axis labels, which are not drawn here.
    public void setChartType(int type) {
    }

    public void setLeftAxis(int a, int b) {
    }

    public void setRightAxis(int a, int b) {
    }

    public void setGirdLineOwn(boolean own) {
    }
}
