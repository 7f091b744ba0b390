/*
 * Binds a stock's indicator record to the indicator-monitoring summary: cost price and activity
 * level for a day period and a month period, and a session count and percentage with up or down
 * arrows. Three bits of the status field each switch one section to dash placeholders, and each
 * section is otherwise filled from its own nested indicator object. refreshUI fills the sections
 * in order inside one try block.
 */
package com.telsatix.gpxj.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.entity.StockIndicator;
import com.telsatix.gpxj.utils.ChartUtils;
import com.telsatix.gpxj.utils.UIUtils;

/**
 * 详情 指标监控 基础数据部分
 */
public class DetailsDataHolder extends BaseHolder<StockIndicator> {


    private TextView tvBankerCostValue;
    private TextView tvBankerActiveValue;
    private TextView tvBankerCostDayValue;
    private TextView tvBankerActiveDayValue;
    private TextView tvSeasonPercent;
    private TextView tvSeasonNum;
    private ImageView ivPercentStatus;
    private ImageView ivNumStatus;
    /**
     * Display labels indexed by an indicator's active level, so only levels 0, 1 and 2 map to a
     * label.
     */
    private final String[] level = new String[]{"不活跃", "中等活跃", "非常活跃"};

    private void findView() {
        tvBankerCostValue = (TextView) mRootView.findViewById(R.id.tv_banker_cost_value);
        tvBankerActiveValue = (TextView) mRootView.findViewById(R.id.tv_banker_active_value);
        tvBankerCostDayValue = (TextView) mRootView.findViewById(R.id.tv_banker_cost_day_value);
        tvBankerActiveDayValue = (TextView) mRootView.findViewById(R.id.tv_banker_active_day_value);
        tvSeasonPercent = (TextView) mRootView.findViewById(R.id.tv_season_percent);
        tvSeasonNum = (TextView) mRootView.findViewById(R.id.tv_season_num);
        ivPercentStatus = (ImageView) mRootView.findViewById(R.id.iv_percent_status);
        ivNumStatus = (ImageView) mRootView.findViewById(R.id.iv_num_status);
    }

    /**
     * Called by BaseHolder's constructor before field initializers run; level is not read here,
     * and the view fields stay without initializers so the values found by findView are kept.
     */
    @Override
    protected View initView() {
        mRootView = View.inflate(UIUtils.getContext(), R.layout.details_data, null);
        findView();
        return mRootView;
    }

    @Override
    protected void refreshUI(StockIndicator currentData) {
        // An exception anywhere below, such as an active level outside 0 to 2, is caught and
        // dropped, so the sections after it keep their earlier text.
        try {
            if (currentData != null) {
                //活跃度
                if (((currentData.getStatus() >> 2) & 1) != 1) {
                    // A clear bit with a null day indicator leaves the day views unchanged rather
                    // than blanking them.
                    if (currentData.getIndicatorDay() != null) {
                        tvBankerCostDayValue.setText(ChartUtils.formatDecimal(currentData.getIndicatorDay().getCostprice() + "",
                                2));
                        tvBankerActiveDayValue.setText(level[currentData.getIndicatorDay().getActive_level()]);
                    }
                } else {
                    tvBankerCostDayValue.setText("-");
                    tvBankerActiveDayValue.setText("-");
                }
                if (((currentData.getStatus() >> 3) & 1) != 1) {
                    if (currentData.getIndicatorMonth() != null) {
                        // The month indicator fills the cost and active views whose names lack the
                        // Day suffix.
                        tvBankerCostValue.setText(ChartUtils.formatDecimal(currentData.getIndicatorMonth().getCostprice()
                                + "", 2));
                        tvBankerActiveValue.setText(level[currentData.getIndicatorMonth().getActive_level()]);
                    }
                } else {
                    tvBankerCostValue.setText("-");
                    tvBankerActiveValue.setText("-");
                }
                if (((currentData.getStatus() >> 4) & 1) != 1) {
                    if (currentData.getIndicatorSession() != null) {
                        // The session percent is a fraction, so 0.125 is multiplied to 12.5 and
                        // shown with two decimals and a percent sign.
                        tvSeasonNum.setText(currentData.getIndicatorSession().getNum() + "");
                        tvSeasonPercent.setText(ChartUtils.formatDecimal(currentData.getIndicatorSession().getPercent()
                                * 100 + "", 2) + "%");
                        // Rate 0 hides the arrow, 1 shows the down arrow and 2 the up arrow; any
                        // other value leaves the arrow as it was.
                        switch (currentData.getIndicatorSession().getPercent_rate()) {
                            case 0:
                                ivPercentStatus.setVisibility(View.GONE);
                                break;
                            case 1:
                                ivPercentStatus.setImageResource(R.drawable.xq_down);
                                ivPercentStatus.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                ivPercentStatus.setImageResource(R.drawable.xq_up);
                                ivPercentStatus.setVisibility(View.VISIBLE);
                                break;
                        }
                        switch (currentData.getIndicatorSession().getNum_rate()) {
                            case 0:
                                ivNumStatus.setVisibility(View.GONE);
                                break;
                            case 1:
                                ivNumStatus.setVisibility(View.VISIBLE);
                                ivNumStatus.setImageResource(R.drawable.xq_down);
                                break;
                            case 2:
                                ivNumStatus.setVisibility(View.VISIBLE);
                                ivNumStatus.setImageResource(R.drawable.xq_up);
                                break;

                        }
                    }
                } else {
                    tvSeasonNum.setText("-");
                    tvSeasonPercent.setText("-");
                    // Both arrows are hidden here too, since a previous bind may have left them
                    // visible.
                    ivNumStatus.setVisibility(View.GONE);
                    ivPercentStatus.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {

        }
    }
}
