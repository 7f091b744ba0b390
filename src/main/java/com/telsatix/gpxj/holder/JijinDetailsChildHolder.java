/*
 * Fills one row for a single fund holding from a JijinStock: stock name, id via
 * StringUtils.formatStockId, cost price, the pctchg value as a coloured percentage, and either the
 * current price or a fixed suspended label. initView looks up the five TextViews that refreshUI
 * later writes, so it has to run first, and a null item leaves the row as it was.
 */
package com.telsatix.gpxj.holder;

import android.view.View;
import android.widget.TextView;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.entity.JijinStock;
import com.telsatix.gpxj.utils.ChartUtils;
import com.telsatix.gpxj.utils.StockUtils;
import com.telsatix.gpxj.utils.StringUtils;
import com.telsatix.gpxj.utils.UIUtils;

public class JijinDetailsChildHolder extends BaseHolder<JijinStock> {
    private TextView tvStockName;
    private TextView tvStockId;
    private TextView tvStockCost;
    private TextView tvStockProfit;
    private TextView tvStockPrice;

    @Override
    protected View initView() {
        mRootView = View.inflate(UIUtils.getContext(), R.layout.jijin_details_item_child, null);
        tvStockName = (TextView) mRootView.findViewById(R.id.tv_stock_name);
        tvStockId = (TextView) mRootView.findViewById(R.id.tv_stock_id);
        tvStockCost = (TextView) mRootView.findViewById(R.id.tv_stock_cost);
        tvStockPrice = (TextView) mRootView.findViewById(R.id.tv_stock_price);
        tvStockProfit = (TextView) mRootView.findViewById(R.id.tv_stock_profit);
        return mRootView;

    }

    @Override
    protected void refreshUI(JijinStock data) {
        if (data != null) {
            tvStockName.setText(data.getStockname());
            tvStockId.setText(StringUtils.formatStockId(data.getStockid()));
            tvStockCost.setText(ChartUtils.formatDecimal(data.getCostprice()+"",2));
            // The sign of pctchg picks the colour: above zero gets the up colour and below zero
            // the down colour. Exactly zero, or NaN (where both comparisons are false), gets gray.
            if(data.getPctchg()>0.0f){
                tvStockProfit.setTextColor(UIUtils.getColor(R.color.color_up));
            }else if(data.getPctchg()<0.0f){
                tvStockProfit.setTextColor(UIUtils.getColor(R.color.color_down));
            }else{
                tvStockProfit.setTextColor(UIUtils.getColor(R.color.gray_new));
            }
            // pctchg is a fraction, so 0.0123 is scaled to about 1.23 before formatting with 2 as
            // the digit count, and a percent sign is appended.
            tvStockProfit.setText(ChartUtils.formatDecimal(data.getPctchg()*100.0f+"",2)+"%");
            // For a status that counts as suspended, the price cell shows the fixed label instead
            // of a number.
            if(!StockUtils.isSuspended(data.getStatus())){
                tvStockPrice.setText(ChartUtils.formatDecimal(data.getCurrentprice()+"",2));
            }else{
                tvStockPrice.setText("停牌");
            }
        }

    }
}
