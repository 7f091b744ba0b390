// Stand-in for MPAndroidChart's CombinedChart (modified copy): candles and lines together, plus the
// boxes of the candles whose dates carry an oval label.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.mybean.KLineData;
import com.github.mikephil.charting.mybean.OvalEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    /** Date (as in KLineData.getDate()) to label text. */
    private Map<String, String> ovalDate;
    private boolean drawOval;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawOrder(DrawOrder[] order) {
    }

    public void setOvalDate(Map<String, String> ovalDate) {
        this.ovalDate = ovalDate;
    }

    public void setIsDrawOval(boolean drawOval) {
        this.drawOval = drawOval;
    }

    /**
     * For each candle whose KLineData date has a label in the oval dates, the candle's box in
     * view pixels (body width, high to low) with that label, in x order. Empty while ovals are
     * off or there are no dates or data.
     */
    public List<OvalEntry> getOvalEntries() {
        List<OvalEntry> ovals = new ArrayList<OvalEntry>();
        if (!drawOval || ovalDate == null || getData() == null || getData().getXVals().isEmpty()) {
            return ovals;
        }
        float half = slotWidth() * 0.4f;
        for (DataSet<? extends Entry> set : getData().getDataSets()) {
            if (!(set instanceof CandleDataSet)) {
                continue;
            }
            float[] range = yRange(set);
            for (CandleEntry c : ((CandleDataSet) set).getEntries()) {
                if (!(c.getData() instanceof KLineData)) {
                    continue;
                }
                String text = ovalDate.get(((KLineData) c.getData()).getDate());
                if (text != null) {
                    float x = pixelX(c.getXIndex());
                    ovals.add(new OvalEntry(x - half, pixelY(c.getHigh(), range),
                            x + half, pixelY(c.getLow(), range), text));
                }
            }
        }
        return ovals;
    }
}
