/*
 * Binds one watch-list stock row and keeps it current from real-time pushes. initView inflates the
 * row and subscribes the holder to the event bus. refreshUI paints name, price, percentage change
 * and the makers field from a UserChoseStock. onEventMainThread copies a matching real-time quote
 * into the bound object and rebinds it through setData, so the row repaints under the same
 * refreshUI rules.
 */
package com.telsatix.gpxj.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telsatix.gpxj.GpxjGreenDao.StockDataRealTime;
import com.telsatix.gpxj.GpxjGreenDao.UserChoseStock;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.utils.ChartUtils;
import com.telsatix.gpxj.utils.LogUtils;
import com.telsatix.gpxj.utils.StockUtils;
import com.telsatix.gpxj.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 自选股 相关显示的holder
 */
public class UserStockHolder extends BaseHolder<UserChoseStock> {
    private TextView tvSelectedname;
    /**
     * Shows the price. After a real-time update this is the quote's current price, because
     * onEventMainThread writes that price into the preClose field.
     */
    private TextView tvPreclose;
    private TextView tvPrePctchg;
    private TextView tvStatus;


    @Override
    protected View initView() {
        // Every holder registers for posted events as soon as its view is built. Each real-time
        // map posted afterwards reaches this holder until its row leaves the window, as a
        // discarded row does; a row shown again registers again.
        EventBus.getDefault().register(this);
        mRootView = View.inflate(UIUtils.getContext(), R.layout.selecteditem, null);
        leaveBusWhenDetached(mRootView);
        tvSelectedname = (TextView) mRootView.findViewById(R.id.tv_selectedname);
        tvPreclose = (TextView) mRootView.findViewById(R.id.tv_preclose);
        tvPrePctchg = (TextView) mRootView.findViewById(R.id.tv_pre_pctchg);
        tvStatus = (TextView) mRootView.findViewById(R.id.tv_status);
        return mRootView;
    }

    @Override
    protected void refreshUI(UserChoseStock data) {
        // Null data leaves every view as it was, so the row keeps whatever text and colours it
        // last showed.
        if (data != null) {
            tvSelectedname.setText(data.getStockName());
            if (StockUtils.isSuspended(data.getStatus())) {
                tvPreclose.setText("停牌");
                tvPreclose.setTextColor(Color.parseColor("#202020"));
                tvPrePctchg.setText("--");
                tvPrePctchg.setTextColor(Color.parseColor("#202020"));
                tvStatus.setText("--");

            } else {
                // A missing or zero price counts as no quote, so every value shows as dashes and
                // the percentage turns neutral. The price view keeps its previous colour, which
                // may be the dark grey set for a suspended stock.
                if (data.getPreClose() == null || data.getPreClose() == 0) {
                    tvStatus.setText("--");
                    tvPreclose.setText("--");
                    tvPrePctchg .setTextColor(UIUtils.getColor(R.color.price_zero));
                    tvPrePctchg.setText("--");
                } else {
                    tvStatus.setText(data.getMakers() + "");
                    tvPreclose.setText(ChartUtils.formatDecimal("" + data.getPreClose(), 2));
                    tvPrePctchg.setText(ChartUtils.formatDecimal("" + data.getPctChg(), 2) + "%");
                    // The sign picks the colour: a positive change gets the up colour and a
                    // leading plus, zero gets neutral, and a negative change gets the down colour.
                    // For a change of 1.5 the text becomes a plus sign, then the formatted 1.5,
                    // then a percent sign. A null change skips this block, so the text colour
                    // stays as it was.
                    if (data.getPctChg() != null) {
                        if (data.getPctChg() > 0.0) {
                            tvPrePctchg.setTextColor(UIUtils.getColor(R.color.price_up));
                            tvPrePctchg.setText("+" + ChartUtils.formatDecimal("" + data.getPctChg(), 2) + "%");
                        } else if (data.getPctChg() == 0.0) {
                            tvPrePctchg.setTextColor(UIUtils.getColor(R.color.price_zero));
                        } else {
                            tvPrePctchg.setTextColor(UIUtils.getColor(R.color.price_down));
                        }
                    }
                }

            }
        }
    }


    /**
     * EventBus delivers each posted map to this method on the main thread. Only the entry keyed by
     * the bound stock id is used, and the holder must already have data because mData is read
     * without a check. A map without this id leaves the row unchanged.
     */
    public void onEventMainThread(Map<String, StockDataRealTime> stockDataRealTimeMap) {
        if (stockDataRealTimeMap != null) {
            LogUtils.d("received userStock StockDataRealTime");
            StockDataRealTime stockDataRealTime = stockDataRealTimeMap.get(mData.getStockId());
            if (stockDataRealTime != null) {
                mData.setPctChg(stockDataRealTime.getStockPctChg());
                mData.setPreClose(stockDataRealTime.getStockPrice());
                mData.setMakers(stockDataRealTime.getOperate());
                mData.setStatus(stockDataRealTime.getStatus());
                setData(mData);
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        EventBus.getDefault().unregister(this);
    }
}
