/*
 * Binds one fund holding as a row: name, share count, market value, cost and current price, and
 * percent return colored by its sign.
 */
package com.telsatix.gpxj.holder;

import android.view.View;
import android.widget.TextView;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.entity.JijinStock;
import com.telsatix.gpxj.utils.ChartUtils;
import com.telsatix.gpxj.utils.UIUtils;

/**
 * 基金详情底部中用
 */
public class FundFootItemHolder extends BaseHolder<JijinStock> {
    private TextView tvStockName;
    private TextView tvStockSum;
    private TextView tvStockMoney;
    private TextView tvStockPrice;
    private TextView tvStockPctProfit;

    @Override
    protected View initView() {
        mRootView = View.inflate(UIUtils.getContext(), R.layout.found_foot_item, null);
        tvStockName = (TextView) mRootView.findViewById(R.id.tv_stock_name);
        tvStockSum = (TextView) mRootView.findViewById(R.id.tv_stock_sum);
        tvStockMoney = (TextView) mRootView.findViewById(R.id.tv_stock_money);
        tvStockPrice = (TextView) mRootView.findViewById(R.id.tv_stock_price);
        tvStockPctProfit = (TextView) mRootView.findViewById(R.id.tv_stock_pct_profit);
        return mRootView;
    }

    @Override
    protected void refreshUI(JijinStock jijinStock) {
        // A null holding leaves the row as it was.
        if (jijinStock != null) {
            tvStockName.setText(jijinStock.getStockname());
            tvStockSum.setText(jijinStock.getVolume() + "股");
            // Market value is volume times current price with no decimals, so 200 shares at 12.5
            // show 2500 followed by the yuan unit.
            tvStockMoney.setText(ChartUtils.formatDecimal(jijinStock.getVolume() * jijinStock.getCurrentprice() + "", 0)
                    + "元");
            // Cost price and current price are joined with a slash, cost first.
            tvStockPrice.setText(jijinStock.getCostprice() + "/" + jijinStock.getCurrentprice());
            tvStockPctProfit.setText(ChartUtils.formatDecimal(jijinStock.getPctchg() * 100 + "", 2) + "%");
            // A zero return counts as a gain and uses the rising color.
            if (jijinStock.getPctchg() >= 0) {
                tvStockPctProfit.setTextColor(UIUtils.getColor(R.color.redff4342));
            } else {
                tvStockPctProfit.setTextColor(UIUtils.getColor(R.color.price_down));
            }
        }
    }
}
