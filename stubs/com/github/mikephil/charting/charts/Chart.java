// Stand-in for MPAndroidChart's Chart: a view that keeps the data it is given and redraws on change.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class Chart<T extends ChartData<?>> extends View {

    private T data;
    private final Legend legend = new Legend();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    /** A new bitmap of what the chart shows now, or null before the view has a size. */
    public Bitmap getChartBitmap() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    // Animations are not played: the chart is simply redrawn.
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /**
     * Ignored here; MPAndroidChart marks these values as highlighted.
     */
    public void highlightValues(Highlight[] highs) {
    }

    public void setDescription(String desc) {
    }

    /**
     * Ignored: with no data this stub draws nothing, where MPAndroidChart shows this text.
     */
    public void setNoDataText(String text) {
    }

    public void setNoDataTextDescription(String text) {
    }

    /**
     * Ignored, as the stub handles no touch at all; MPAndroidChart uses it to switch touch
     * handling.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setExtraTopOffset(float offset) {
    }

    public void setExtraBottomOffset(float offset) {
    }

    public void setExtraLeftOffset(float offset) {
    }

    public void setExtraRightOffset(float offset) {
    }
}
