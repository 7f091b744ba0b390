/*
 * Footer row for a history list with a text to expand it and an up arrow to collapse it; both
 * clicks are passed to one optional listener, and the bound Boolean only decides whether the arrow
 * shows.
 */
package com.telsatix.gpxj.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.utils.UIUtils;

/**
 * 点击 展开 历史记录的holder
 */
public class FundHistoryMoreHolder extends BaseHolder<Boolean> {
    private ImageView ivUp;
    private TextView tvMore;
    /**
     * Read at click time, so a listener set after the view exists still receives clicks; with none
     * set, clicks do nothing.
     */
    private OnClickMoreListener listener;

    public interface OnClickMoreListener {
        void onClick(View view);

        void onClickUp(View view);
    }

    public void setListener(OnClickMoreListener listener) {
        this.listener = listener;
    }

    @Override
    protected View initView() {
        mRootView = View.inflate(UIUtils.getContext(), R.layout.fund_history_more, null);
        tvMore = (TextView) mRootView.findViewById(R.id.tv_more);
        ivUp = (ImageView) mRootView.findViewById(R.id.iv_up);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        ivUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickUp(v);
                }
            }
        });
        return mRootView;
    }

    @Override
    protected void refreshUI(Boolean showUp) {
        // The Boolean is unboxed here, so setData must not be given null.
        ivUp.setVisibility(showUp ? View.VISIBLE : View.GONE);
    }
}
