// Stand-in for baoyz's SwipeMenuListView: a ListView whose row shows its menu buttons beside it
// after a left swipe on that row; a button click is reported to the OnMenuItemClickListener.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * @return true to keep the menu open, false to close it
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /** Adapter position whose menu is shown, or -1. */
    private int openPosition = -1;

    private final int touchSlop;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    /** The current gesture was classified (swipe or not). */
    private boolean decided;
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openPosition = -1;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                decided = false;
                swiping = false;
                downPosition = pointToPosition((int) downX, (int) downY);
                SwipeRow touched = rowAt(downPosition);
                // A touch on another row closes the open menu.
                if (openPosition != -1 && (touched == null || touched.position != openPosition)) {
                    closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                classify(ev);
                if (swiping) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                classify(ev);
                if (swiping) {
                    swiping = false;
                    // Here any leftward swipe past the touch slop opens the menu at once on
                    // release. baoyz's list instead slides the row with the finger and opens it
                    // only after a fling or a drag past about half the menu width, animating the
                    // rest of the way.
                    if (ev.getX() < downX) {
                        openMenu(rowAt(downPosition));
                    } else {
                        closeMenu();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Decides once per gesture whether it is a horizontal swipe; a swipe cancels the list's own handling. */
    private void classify(MotionEvent ev) {
        if (decided) {
            return;
        }
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        if (dx > touchSlop && dx > dy) {
            decided = true;
            swiping = true;
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        } else if (dy > touchSlop) {
            decided = true;
        }
    }

    private SwipeRow rowAt(int flatPosition) {
        if (flatPosition == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(flatPosition - getFirstVisiblePosition());
        return child instanceof SwipeRow ? (SwipeRow) child : null;
    }

    private void openMenu(SwipeRow row) {
        if (row == null) {
            return;
        }
        if (row.menu == null && menuCreator != null) {
            row.setMenu(createMenu());
        }
        if (row.menu == null || row.menu.items().isEmpty()) {
            return;
        }
        openPosition = row.position;
        updateRows();
    }

    private void closeMenu() {
        if (openPosition == -1) {
            return;
        }
        openPosition = -1;
        updateRows();
    }

    private void updateRows() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeRow) {
                SwipeRow row = (SwipeRow) child;
                row.showMenu(row.position == openPosition);
            }
        }
    }

    private SwipeMenu createMenu() {
        SwipeMenu menu = new SwipeMenu();
        menuCreator.create(menu);
        return menu;
    }

    private void onMenuButtonClick(SwipeRow row, int index) {
        boolean keepOpen = false;
        if (onMenuItemClickListener != null) {
            keepOpen = onMenuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        }
        if (!keepOpen) {
            closeMenu();
        }
    }

    /** A list row: the adapter's view, then the menu buttons (shown only while open). */
    private class SwipeRow extends LinearLayout {
        int position;
        View content;
        SwipeMenu menu;
        final LinearLayout menuLayout;

        SwipeRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            menuLayout = new LinearLayout(context);
            menuLayout.setOrientation(HORIZONTAL);
            menuLayout.setVisibility(GONE);
            addView(menuLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        void setContent(View view) {
            if (view == content) {
                return;
            }
            if (content != null) {
                removeView(content);
            }
            ViewGroup.LayoutParams old = view.getLayoutParams();
            int height = old != null ? old.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            // The content is narrowed by weight to make room for the buttons, whereas baoyz's row
            // slides its content sideways to uncover a menu laid behind it.
            addView(view, 0, new LinearLayout.LayoutParams(0, height, 1f));
            content = view;
        }

        void setMenu(SwipeMenu swipeMenu) {
            menu = swipeMenu;
            menuLayout.removeAllViews();
            List<SwipeMenuItem> items = swipeMenu.items();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.title());
                if (item.titleSize() > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize());
                }
                button.setTextColor(item.titleColor());
                if (item.background() != null) {
                    button.setBackgroundDrawable(item.background());
                }
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMenuButtonClick(SwipeRow.this, index);
                    }
                });
                int width = item.width() > 0 ? item.width() : ViewGroup.LayoutParams.WRAP_CONTENT;
                menuLayout.addView(button, new LinearLayout.LayoutParams(width,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        void showMenu(boolean show) {
            // Shown and hidden instantly here, while baoyz's row animates opening and closing with
            // a scroller.
            menuLayout.setVisibility(show && menu != null ? VISIBLE : GONE);
        }
    }

    /** Wraps the caller's adapter so each row carries its menu. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row = convertView instanceof SwipeRow
                    ? (SwipeRow) convertView : new SwipeRow(getContext());
            row.setContent(adapter.getView(position, row.content, parent));
            row.position = position;
            if (row.menu == null && menuCreator != null) {
                row.setMenu(createMenu());
            }
            row.showMenu(position == openPosition);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
