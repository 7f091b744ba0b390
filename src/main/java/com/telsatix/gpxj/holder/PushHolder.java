/*
 * Binds a stored push record about a trade to a list row. The row shows the stock name, the
 * formatted stock code, a buy or sell status icon, a sentence with the fund name, volume and
 * price, and a month-day label. The status icon, sentence and date are filled only when the
 * operate time is present.
 */
package com.telsatix.gpxj.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsatix.gpxj.GpxjGreenDao.PushInfo;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.utils.StockIdFomateUtils;
import com.telsatix.gpxj.utils.UIUtils;

public class PushHolder extends BaseHolder<PushInfo>{

    private ImageView ivLogo;
    private TextView tvStockName;
    private TextView tvStockCode;
    private ImageView ivStatus;
    private TextView tvDate;
    private TextView tvTime;
    private TextView tvContent;

    @Override
    protected View initView() {
        mRootView = View.inflate(UIUtils.getContext(), R.layout.push_item, null);
        ivLogo = (ImageView) mRootView.findViewById(R.id.iv_logo);
        tvStockName = (TextView) mRootView.findViewById(R.id.tv_stock_name);
        tvStockCode = (TextView) mRootView.findViewById(R.id.tv_stock_code);
        ivStatus = (ImageView) mRootView.findViewById(R.id.iv_status);
        tvDate = (TextView) mRootView.findViewById(R.id.tv_date);
        tvTime = (TextView) mRootView.findViewById(R.id.tv_time);
        tvContent = (TextView) mRootView.findViewById(R.id.tv_content);
        return mRootView;
    }

    @Override
    protected void refreshUI(PushInfo data) {
        if(data!=null){
            // Appending "" turns a null name into the text "null" rather than passing null to
            // setText.
            tvStockName.setText(data.getStockName()+"");
            tvStockCode.setText(StockIdFomateUtils.formateStockId(data.getStockId())+"");

            if(data.getOperateTime()!=null){
                // Takes the characters at indexes 4–5 and 6–7 of the operate time and joins them
                // with a hyphen. The string must be at least 8 characters long, or substring
                // throws.
                String date = data.getOperateTime().substring(4,6)+"-"+data.getOperateTime().substring(6,8);
                // Any non-zero operate value is shown as a sale with the sign-out icon. Only zero
                // means a purchase.
                if(data.getOperate()!=0){
                    ivStatus.setImageResource(R.drawable.push_signout);
                    tvContent.setText(data.getFoundName()+"卖出"+data.getVolume()+"股，成交价"+data.getPrice());
                }else{
                    ivStatus.setImageResource(R.drawable.push_selected);
                    tvContent.setText(data.getFoundName()+"买入"+data.getVolume()+"股，成交价"+data.getPrice());
                }
                tvDate.setText(date+"");
            }
        }
    }
}
