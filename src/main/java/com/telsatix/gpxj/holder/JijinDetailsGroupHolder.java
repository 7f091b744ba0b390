/*
 * Fills the group header for one holding category with its name and its summed share as a
 * percentage, and lets the caller set the colour of the swatch view.
 */
package com.telsatix.gpxj.holder;

import android.view.View;
import android.widget.TextView;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.entity.JijinStockClass;
import com.telsatix.gpxj.utils.ChartUtils;
import com.telsatix.gpxj.utils.UIUtils;

public class JijinDetailsGroupHolder extends BaseHolder<JijinStockClass> {

    private TextView tvGroupName;
    private TextView tvGroupPercent;
    private View groupColor;

    @Override
    protected View initView() {
        mRootView = View.inflate(UIUtils.getContext(), R.layout.jijin_details_item_group, null);
        groupColor = mRootView.findViewById(R.id.group_color);
        tvGroupName= (TextView) mRootView.findViewById(R.id.tv_group_name);
        tvGroupPercent = (TextView) mRootView.findViewById(R.id.tv_group_percent);
        return mRootView;

    }

    @Override
    protected void refreshUI(JijinStockClass data) {
        if (data != null) {
            // Concatenating with an empty string turns a null category into the text "null"
            // instead of throwing.
            tvGroupName.setText(""+data.getCategory());
            // getSumPercent is a fraction, so 0.35 is scaled to about 35 before formatting and
            // gets a percent sign.
            tvGroupPercent.setText(ChartUtils.formatDecimal(data.getSumPercent()*100.0f+"",2)+"%");
        }

    }

    /**
     * groupColor is assigned only in initView, so this must be called after the view exists.
     */
    public void setGroupColor(int color) {
        groupColor.setBackgroundColor(color);
    }
}
