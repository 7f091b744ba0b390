/*
 * Binds one real-time quote to the main-force monitoring header: price, change and percent change
 * coloured by direction, an operation label, and the buy and sell shares as text and a progress
 * bar. BaseHolder's constructor calls initView to inflate the layout and cache the views, and each
 * setData call runs refreshUI on those cached views.
 */
package com.telsatix.gpxj.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsatix.gpxj.GpxjGreenDao.StockDataRealTime;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.utils.ChartUtils;
import com.telsatix.gpxj.utils.StockUtils;
import com.telsatix.gpxj.utils.UIUtils;

/**
 * 详情 主力监控 基础数据部分
 */
public class DetailsCurrentDataHolder extends BaseHolder<StockDataRealTime> {

    private TextView tvStockPrice;
    private TextView tvStockPct;
    private TextView tvStockPctchg;
    private TextView tvFoundStatus;
    private TextView tvProgressIn;
    private ProgressBar progressbarFound;
    private TextView tvProgressOut;

    /**
     * Runs from BaseHolder's constructor, before this class's field initializers run, so the view
     * fields assigned here are declared without initializers; adding one would overwrite the view
     * found here.
     */
    @Override
    protected View initView() {
        mRootView = View.inflate(UIUtils.getContext(), R.layout.detail_current_data_holder, null);
        tvStockPrice = (TextView) mRootView.findViewById(R.id.tv_stock_price);
        tvStockPct = (TextView) mRootView.findViewById(R.id.tv_stock_pct);
        tvStockPctchg = (TextView) mRootView.findViewById(R.id.tv_stock_pctchg);
        tvFoundStatus = (TextView) mRootView.findViewById(R.id.tv_found_status);
        tvProgressIn = (TextView) mRootView.findViewById(R.id.tv_progress_in);
        progressbarFound = (ProgressBar) mRootView.findViewById(R.id.progressbar_found);
        tvProgressOut = (TextView) mRootView.findViewById(R.id.tv_progress_out);

        return mRootView;
    }

    @Override
    protected void refreshUI(StockDataRealTime currentData) {

        // A null quote leaves every view as it was.
        if (currentData != null) {
            // A suspended stock gets only a fixed label in the price view; change, percent,
            // operation and bar keep their earlier values, and the price keeps its last color.
            if (StockUtils.isSuspended(currentData.getStatus())) {
                tvStockPrice.setText("停牌");
            } else {
                tvStockPrice.setText(currentData.getStockPrice() + "");
                tvFoundStatus.setText(currentData.getOperate());
                // Zero counts as a rise, so a flat stock gets the plus sign and the rising color;
                // a negative change carries its own minus sign, hence no prefix in the else
                // branch.
                if (currentData.getStockPctChg() >= 0) {
                    tvStockPctchg.setTextColor(UIUtils.getColor(R.color.redff4342));
                    tvStockPct.setTextColor(UIUtils.getColor(R.color.redff4342));
                    tvStockPrice.setTextColor(UIUtils.getColor(R.color.redff4342));

                    tvStockPctchg.setText("+" + ChartUtils.formatDecimal(currentData.getStockPctChg() + "", 2) + "%");
                    tvStockPct.setText("+" + currentData.getStockChg());
                } else {
                    tvStockPctchg.setTextColor(UIUtils.getColor(R.color.price_down));
                    tvStockPct.setTextColor(UIUtils.getColor(R.color.price_down));
                    tvStockPrice.setTextColor(UIUtils.getColor(R.color.price_down));
                    tvStockPctchg.setText(ChartUtils.formatDecimal(currentData.getStockPctChg() + "", 2) + "%");
                    tvStockPct.setText(currentData.getStockChg() + "");
                }
                // The buy and sell shares arrive as fractions and are scaled by 100, so 0.4567
                // becomes about 45.67 and the label shows Math.round of it, 46.
                float buyper = ChartUtils.formatDecimal1(currentData.getStockBuyPersent() * 100, 2);
                float sellper = ChartUtils.formatDecimal1(currentData.getStockSellPersent() * 100, 2);
                tvProgressIn.setText("庄家买入 ：" + Math.round(buyper) + "%");
                tvProgressOut.setText("庄家卖出 ：" + Math.round(sellper) + "%");

                // When both shares are zero the bar is emptied; otherwise the primary progress is
                // the rounded buy share and the secondary progress is set to 100 behind it.
                if (buyper == sellper && buyper == 0) {
                    progressbarFound.setProgress(0);
                    progressbarFound.setSecondaryProgress(0);
                } else {
                    progressbarFound.setProgress(Math.round(buyper));
                    progressbarFound.setSecondaryProgress(100);
                }
            }

        }
    }
}
