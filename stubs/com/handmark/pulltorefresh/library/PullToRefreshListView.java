// Stand-in for handmark's PullToRefreshListView: PullToRefreshBase over a ListView. The list has
// one header row (position 0, as in the library) and a footer row, each showing a text while a
// refresh from that end runs.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new RefreshListView(context, attrs);
        // The XML attributes (id included) were copied; the id stays the wrapper's.
        listView.setId(android.R.id.list);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        if (listView.getChildCount() == 0) {
            return true;
        }
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        int last = listView.getChildCount() - 1;
        if (last < 0) {
            return true;
        }
        return listView.getLastVisiblePosition() == listView.getCount() - 1
                && listView.getChildAt(last).getBottom()
                <= listView.getHeight() - listView.getPaddingBottom();
    }

    /**
     * Only a fixed text row appears in this stub, while the library shows its loading layout with
     * its labels and scrolls it into view.
     */
    @Override
    protected void onRefreshing(boolean fromStart) {
        RefreshListView listView = (RefreshListView) getRefreshableView();
        (fromStart ? listView.headerText : listView.footerText).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onReset() {
        RefreshListView listView = (RefreshListView) getRefreshableView();
        listView.headerText.setVisibility(View.GONE);
        listView.footerText.setVisibility(View.GONE);
    }

    private class RefreshListView extends ListView {
        final TextView headerText;
        final TextView footerText;

        RefreshListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            headerText = indicator(context, "正在刷新…");
            footerText = indicator(context, "正在加载…");
            addHeaderView(holder(context, headerText), null, false);
            addFooterView(holder(context, footerText), null, false);
        }

        private TextView indicator(Context context, String text) {
            TextView view = new TextView(context);
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(Gravity.CENTER);
            view.setText(text);
            view.setVisibility(View.GONE);
            return view;
        }

        private FrameLayout holder(Context context, View child) {
            FrameLayout frame = new FrameLayout(context);
            frame.addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return frame;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            onRefreshableViewTouch(ev);
            return super.dispatchTouchEvent(ev);
        }
    }
}
