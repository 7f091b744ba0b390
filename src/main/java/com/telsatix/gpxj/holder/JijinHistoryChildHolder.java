/*
 * Fills one change record of a fund's holding history: stock name, formatted id, the holding share
 * before and after the change, and the reference trade price as received.
 */
package com.telsatix.gpxj.holder;

import android.view.View;
import android.widget.TextView;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.entity.JijinHistory;
import com.telsatix.gpxj.utils.ChartUtils;
import com.telsatix.gpxj.utils.StringUtils;
import com.telsatix.gpxj.utils.UIUtils;

public class JijinHistoryChildHolder extends BaseHolder<JijinHistory> {
    private TextView tvStockName;
    private TextView tvStockId;
    private TextView tvStockChange;
    private TextView tvStockPrice;

    @Override
    protected View initView() {
        mRootView = View.inflate(UIUtils.getContext(), R.layout.jijin_history_child, null);
        tvStockName = (TextView) mRootView.findViewById(R.id.tv_stock_name);
        tvStockId = (TextView) mRootView.findViewById(R.id.tv_stock_id);
        tvStockChange = (TextView) mRootView.findViewById(R.id.tv_stock_change);
        tvStockPrice = (TextView) mRootView.findViewById(R.id.tv_stock_price);
        return mRootView;

    }

    @Override
    protected void refreshUI(JijinHistory data) {
        if (data != null) {
            tvStockName.setText(data.getStockname());
            tvStockId.setText(StringUtils.formatStockId(data.getStockid()));
            // Both shares are fractions scaled by 100, so 0.05 and 0.1 read as about 5 and 10
            // percent, joined by an arrow.
            tvStockChange.setText(ChartUtils.formatDecimal(data.getPre_percent()*100.0f+"",2)+
                    "% → "+
                    ChartUtils.formatDecimal(data.getAfter_percent()*100.0f+"",2)+"%");
            // The price is appended as it is, without the two-digit formatting used for the
            // shares.
            tvStockPrice.setText("参考成交价 "+data.getCurrentprice());
        }

    }
}
