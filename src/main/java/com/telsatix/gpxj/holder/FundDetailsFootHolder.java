/*
 * Lists a fund's holdings as a column of rows, building one FundFootItemHolder per stock and
 * appending its root view to a container.
 */
package com.telsatix.gpxj.holder;

import android.view.View;
import android.widget.LinearLayout;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.entity.JijinStock;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.UIUtils;

import java.util.List;

/**
 * 米投基金详情 底部
 */
public class FundDetailsFootHolder extends BaseHolder<List<JijinStock>> {

    private LinearLayout llData;

    @Override
    protected View initView() {
        mRootView = View.inflate(UIUtils.getContext(), R.layout.fund_foot, null);
        llData = (LinearLayout) mRootView.findViewById(R.id.ll_data);
        return mRootView;
    }

    @Override
    protected void refreshUI(List<JijinStock> jijinStocks) {
        // Old rows are removed first so repeated setData calls replace the list instead of
        // appending to it; a null or empty list leaves the container empty.
        llData.removeAllViews();
        if (!CollectionUtils.isEmpty(jijinStocks)) {
            for (JijinStock jijinStock : jijinStocks) {
                // Each stock gets a fresh holder, whose constructor inflates a new row, so rows
                // are not reused across refreshes.
                FundFootItemHolder itemHolder = new FundFootItemHolder();
                itemHolder.setData(jijinStock);
                llData.addView(itemHolder.getRootView());
            }
        }

    }

}
