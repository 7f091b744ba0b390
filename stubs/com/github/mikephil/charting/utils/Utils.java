// Stand-in for MPAndroidChart's Utils: text measuring used by the app's OvalText.
package com.github.mikephil.charting.utils;

import android.graphics.Paint;
import android.graphics.Rect;

public class Utils {

    /** Height in pixels of the text's bounding box when drawn with paint. */
    public static int calcTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /** Advance width in pixels of the text when drawn with paint. */
    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }
}
