package com.telsatix.gpxj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Loading indicator: a LinearLayout with a ProgressBar in its centre.
 */
public class ProgressbarLayout extends LinearLayout {

    public ProgressbarLayout(Context context) {
        super(context);
        init(context);
    }

    public ProgressbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
