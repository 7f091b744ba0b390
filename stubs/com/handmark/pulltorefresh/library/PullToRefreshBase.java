// Stand-in for handmark's PullToRefreshBase: a LinearLayout holding the refreshable view; a drag
// released past the start or end of that view starts a refresh and calls the OnRefreshListener2.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** Pull down at the top (the default). */
        PULL_FROM_START,
        /** Pull up at the bottom. */
        PULL_FROM_END,
        BOTH
    }

    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** How far a drag must go past an end to count as a pull. */
    private static final int PULL_DISTANCE_DIP = 48;

    private final T refreshableView;
    private final int pullDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener;
    private boolean refreshing;

    /** True while an event passes from this layout down to the refreshable view. */
    private boolean dispatching;
    private boolean tracking;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pullDistance = (int) (PULL_DISTANCE_DIP * getResources().getDisplayMetrics().density + 0.5f);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    /** Called once from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** The view shows its first content, so a further downward drag is a pull. */
    protected abstract boolean isReadyForPullStart();

    /** The view shows its last content, so a further upward drag is a pull. */
    protected abstract boolean isReadyForPullEnd();

    /** A refresh started from the start (true) or the end (false). */
    protected void onRefreshing(boolean fromStart) {
    }

    /** The refresh ended. */
    protected void onReset() {
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            onReset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        trackPull(ev);
        boolean handled;
        dispatching = true;
        try {
            handled = super.dispatchTouchEvent(ev);
        } finally {
            dispatching = false;
        }
        // Keep receiving the gesture even when no child took the down event.
        return handled || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    /** Touches sent straight to the refreshable view (not through this layout) count too. */
    void onRefreshableViewTouch(MotionEvent ev) {
        if (!dispatching) {
            trackPull(ev);
        }
    }

    private void trackPull(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                tracking = true;
                break;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    tracking = false;
                    float dy = ev.getY() - downY;
                    if (dy > pullDistance && isReadyForPullStart()) {
                        startRefresh(true);
                    } else if (dy < -pullDistance && isReadyForPullEnd()) {
                        startRefresh(false);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
        }
    }

    private void startRefresh(boolean fromStart) {
        if (refreshing) {
            return;
        }
        boolean allowed = mode == Mode.BOTH
                || (fromStart ? mode == Mode.PULL_FROM_START : mode == Mode.PULL_FROM_END);
        if (!allowed) {
            return;
        }
        refreshing = true;
        onRefreshing(fromStart);
        if (onRefreshListener != null) {
            if (fromStart) {
                onRefreshListener.onPullDownToRefresh(this);
            } else {
                onRefreshListener.onPullUpToRefresh(this);
            }
        }
    }
}
