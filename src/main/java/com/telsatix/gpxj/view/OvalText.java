/*
 * Draws a dashed oval with a text label above or below it, using the bounds and text of the first
 * OvalEntry in the list given to setList. Both paints are built once at construction and share the
 * oval color. setList stores the list and requests a redraw, and onDraw returns early while
 * CollectionUtils reports the list empty.
 */
package com.telsatix.gpxj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.mikephil.charting.mybean.OvalEntry;
import com.github.mikephil.charting.utils.Utils;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.UIUtils;

import java.util.List;

public class OvalText extends View {
    private Paint paintLine, paintText;
    private Context mContext;
    private List<OvalEntry> list;

    public OvalText(Context context) {
        super(context);
        initView(context);
    }

    public OvalText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OvalText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        paintLine = new Paint();
        paintLine.setStrokeWidth(4);
        paintLine.setColor(UIUtils.getColor(R.color.oval));
        paintLine.setStyle(Paint.Style.STROKE);
        // Dashes are 5 px on and 5 px off, starting 1 px into the pattern.
        PathEffect effects = new DashPathEffect(new float[]{5, 5}, 1);
        paintLine.setPathEffect( effects);
        paintText = new Paint();
        // The text size is 11 passed through UIUtils.dip2px.
        paintText.setTextSize(UIUtils.dip2px(11));
        paintText.setAntiAlias(true);
        paintText.setColor(UIUtils.getColor(R.color.oval));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (CollectionUtils.isEmpty(list)) return;

        // only the first entry is drawn
        for (OvalEntry ovalEntry : list) {
            drawOval(canvas, ovalEntry);
            return;
        }
    }

    private void drawOval(Canvas canvas, OvalEntry ovalEntry) {
        canvas.drawOval(new RectF(ovalEntry.getLeft(), ovalEntry.getTop(), ovalEntry.getRight() , ovalEntry.getBottom()), paintLine);
        int textHeight = Utils.calcTextHeight(paintText, ovalEntry.getText());
        int textWidth = Utils.calcTextWidth(paintText, ovalEntry.getText());

        // Centers the label on the oval: the midpoint of left and right, minus half the text
        // width.
        float x = (ovalEntry.getLeft() + ovalEntry.getRight()) / 2 - (textWidth / 2);
        // Example: a top of 20 and a text height of 15 give y 5, which is under 15, so the label
        // moves to the bottom plus 15.
        float y = (ovalEntry.getTop() - textHeight);
        // place the label below the oval when there is no room above it: the text rises one
        // text height above its baseline
        if (y < textHeight) {
            y = ovalEntry.getBottom() + textHeight;
        }
        canvas.drawText(ovalEntry.getText(), x, y, paintText);
    }

    public List<OvalEntry> getList() {
        return list;
    }

    public void setList(List<OvalEntry> list) {
        Log.d("OvalText", "list:" + list);
        // invalidate schedules onDraw, so the new list shows on the next frame.
        this.list = list;
        invalidate();
    }
}
