/*
 * Shows the header of one history group, with its date cut from the record's update time, and
 * swaps the expand arrow when the caller reports whether the group is open.
 */
package com.telsatix.gpxj.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.entity.JijinHistory;
import com.telsatix.gpxj.utils.LogUtils;
import com.telsatix.gpxj.utils.UIUtils;

public class JijinHistoryGoupHolder extends BaseHolder<JijinHistory> {

    private TextView tvDate;
    private TextView tvTime;
    private ImageView ivArrow;

    @Override
    protected View initView() {
        mRootView = View.inflate(UIUtils.getContext(), R.layout.jijin_history_group, null);
        tvDate= (TextView) mRootView.findViewById(R.id.tv_date);
        tvTime= (TextView) mRootView.findViewById(R.id.tv_time);
        ivArrow = (ImageView) mRootView.findViewById(R.id.iv_arrow);
        return mRootView;

    }

    @Override
    protected void refreshUI(JijinHistory data) {
        if (data != null) {
            String timeStamp = data.getUpdatetime();
            LogUtils.d("length->"+timeStamp.length());
            // Only a stamp of at least 19 characters is used, and then only its first 10
            // characters appear as the date. A shorter stamp leaves the date text unchanged.
            if(timeStamp.length()>=19){
                tvDate.setText(timeStamp.substring(0,10));
            }
        }

    }

    /**
     * true shows the up arrow and false the down arrow. ivArrow exists only after initView has
     * run.
     */
    public void setArrow(boolean isExpand) {
        if(isExpand){
            ivArrow.setImageResource(R.drawable.ic_arrow_up);
        }else{
            ivArrow.setImageResource(R.drawable.ic_arrow_down);
        }
    }
}
