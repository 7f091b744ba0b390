/*
 * Binds one row of the watchlist editor: a formatted stock code, the stock name and a selection
 * mark driven by the row's check flag. setChecked can also be called on its own to flip the mark
 * without rebinding, and getIvTop hands out the top image view, on which this class sets nothing.
 */
package com.telsatix.gpxj.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.entity.EditUserStock;
import com.telsatix.gpxj.utils.StringUtils;
import com.telsatix.gpxj.utils.UIUtils;

/**
 * 编辑自选股的holder
 */
public class EditUserStockHolder extends BaseHolder<EditUserStock> {
    private ImageView ivTop;
    private ImageView ivChoose;
    private TextView tvStockName;
    private TextView tvStockCode;

    @Override
    protected View initView() {
        mRootView = View.inflate(UIUtils.getContext(), R.layout.userstock_edit_item, null);
        ivChoose = (ImageView) mRootView.findViewById(R.id.iv_choose);
        tvStockName = (TextView) mRootView.findViewById(R.id.tv_stock_name);
        tvStockCode = (TextView) mRootView.findViewById(R.id.tv_stock_code);
        ivTop = (ImageView) mRootView.findViewById(R.id.iv_top);
        return mRootView;
    }

    @Override
    protected void refreshUI(EditUserStock editUserStock) {
        // A null item leaves the row as it was; a non-null item must carry a non-null
        // userChoseStock, which is read directly.
        if (editUserStock != null) {
            tvStockCode.setText(StringUtils.formatStockId(editUserStock.userChoseStock.getStockId()));
            tvStockName.setText(editUserStock.userChoseStock.getStockName());
            setChecked(editUserStock.isCheck);
        }

    }

    /**
     * Uses the view's selected state rather than swapping its image, so the mark looks like
     * whatever the view draws for that state.
     */
    public void setChecked(boolean isChecked) {
        ivChoose.setSelected(isChecked);
    }

    public ImageView getIvTop() {
        return ivTop;
    }
}
