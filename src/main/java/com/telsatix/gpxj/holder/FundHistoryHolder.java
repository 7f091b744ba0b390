/*
 * Binds one trade from a fund's history as a row: a buy or sell icon, the stock name, its update
 * time, the trade price and the share count.
 */
package com.telsatix.gpxj.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.entity.JijinHistory;
import com.telsatix.gpxj.utils.UIUtils;

/**
 * 基金历史记录的item
 */
public class FundHistoryHolder extends BaseHolder<JijinHistory> {
    private ImageView ivSale;
    private TextView tvStockName;
    private TextView tvStockDate;
    private TextView tvSalePrice;
    private TextView tvSaleNum;

    @Override
    protected View initView() {
        mRootView = View.inflate(UIUtils.getContext(), R.layout.fund_history, null);
        ivSale = (ImageView) mRootView.findViewById(R.id.iv_sale);
        tvStockName = (TextView) mRootView.findViewById(R.id.tv_stock_name);
        tvStockDate = (TextView) mRootView.findViewById(R.id.tv_stock_date);
        tvSalePrice = (TextView) mRootView.findViewById(R.id.tv_sale_price);
        tvSaleNum = (TextView) mRootView.findViewById(R.id.tv_sale_num);
        return mRootView;
    }

    @Override
    protected void refreshUI(JijinHistory jijinHistory) {
        if (jijinHistory != null) {
            // Operate 0 selects the buy icon and any other value the sale icon.
            ivSale.setImageResource(jijinHistory.getOperate() == 0 ? R.drawable.zhgt_icon_buy : R.drawable
                    .zhgt_icon_sale);
            tvStockName.setText(jijinHistory.getStockname());
            // The update time is shown exactly as the record gives it, without parsing or
            // formatting.
            tvStockDate.setText(jijinHistory.getUpdatetime());
            tvSalePrice.setText("成交价：" + jijinHistory.getCurrentprice());
            tvSaleNum.setText(jijinHistory.getVolume() + "股");
        }
    }
}
