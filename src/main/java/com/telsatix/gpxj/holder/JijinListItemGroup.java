/*
 * Renders one group row of an expandable fund list. The row shows the fund name, its percentage
 * gain since creation colored by sign, a creation-date label and an expand/collapse arrow.
 * initView must run first, because refreshUI and setArrow write to the views it looks up.
 */
package com.telsatix.gpxj.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.entity.Jijin;
import com.telsatix.gpxj.utils.ChartUtils;
import com.telsatix.gpxj.utils.DateUtils;
import com.telsatix.gpxj.utils.UIUtils;

public class JijinListItemGroup extends BaseHolder<Jijin>
{
    private TextView tvJijinName;
    private TextView tvJijinProfit;
    private ImageView ivArrow;
    private TextView tvDate;

    @Override
    protected View initView()
    {
        mRootView = View.inflate(UIUtils.getContext(), R.layout.item_jijin_list_group, null);
        tvJijinName = (TextView) mRootView.findViewById(R.id.tv_jijin_name);
        tvJijinProfit = (TextView) mRootView.findViewById(R.id.tv_jijin_profit);
        ivArrow = (ImageView) mRootView.findViewById(R.id.iv_arrow);
        tvDate = (TextView) mRootView.findViewById(R.id.tv_jijin_date);
        return mRootView;
    }

    @Override
    protected void refreshUI(Jijin data)
    {
        // Any exception while computing or formatting leaves the row showing whatever it displayed
        // before, and no error is surfaced.
        try
        {
            if (data != null) {
                tvJijinName.setText(data.getFundName());
                // Gain is (total − initial) / initial as a fraction. For example, a total of 1100
                // on an initial 1000 gives 0.1, which is scaled by 100 and formatted to two
                // decimals as 10.00%.
                float pctchg = (data.getTotalAmount() - data.getInitAmount()) / data.getInitAmount();
                tvJijinProfit.setText(ChartUtils.formatDecimal(""+pctchg*100f,2)+"%");
                tvDate.setText("创建于" + DateUtils.s10Tos5(data.getCreateDate()));

                // Zero gain counts as a rise and is drawn in the red color. Only a negative gain
                // uses green.
                if (pctchg >= 0) {
                    tvJijinProfit.setTextColor(UIUtils.getColor(R.color.red_new));
                } else {
                    tvJijinProfit.setTextColor(UIUtils.getColor(R.color.green_new));
                }
            }
        } catch ( Exception e ) {
        }

    }

    /**
     * 设置展开/收起箭头
     * @param isExpand
     */
    public void setArrow(boolean isExpand){
        if (isExpand) {
            ivArrow.setImageResource(R.drawable.ic_arrow_up);
        } else {
            ivArrow.setImageResource(R.drawable.ic_arrow_down);
        }
    }
}
