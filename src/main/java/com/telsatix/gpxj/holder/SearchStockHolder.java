/*
 * Binds a StockInfo to a search result row showing the formatted code and name, with an add icon.
 * Clicks on the icon are forwarded to a listener supplied through setListener, which can be set or
 * replaced after the view exists. isAdd enables or disables the icon.
 */
package com.telsatix.gpxj.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsatix.gpxj.GpxjGreenDao.StockInfo;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.utils.StringUtils;
import com.telsatix.gpxj.utils.UIUtils;

public class SearchStockHolder extends BaseHolder<StockInfo> {

    private TextView filterName;
    private TextView filterCode;
    private ImageView ivFilteradd;
    private boolean isChsoen;
    private View.OnClickListener listener;

    @Override
    protected View initView() {
        mRootView = View.inflate(UIUtils.getContext(), R.layout.filter_item, null);
        filterName = (TextView) mRootView.findViewById(R.id.filter_name);
        filterCode = (TextView) mRootView.findViewById(R.id.filter_code);
        ivFilteradd = (ImageView) mRootView.findViewById(R.id.iv_filteradd);
        // The wrapper reads the listener field at click time. A listener set after initView still
        // receives clicks, and clicks with no listener do nothing.
        ivFilteradd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onClick(v);
                }
            }
        });
        return mRootView;
    }

    @Override
    protected void refreshUI(StockInfo data) {
        if(data!=null){
            filterCode.setText(StringUtils.formatStockId(data.getStockId()));
            filterName.setText(data.getStockName());
        }
    }

    /**根据是否还可以增加，显示是否可以被点击*/
    public void isAdd(boolean isAdd){
        // A disabled icon stops receiving clicks, so the forwarding listener is not reached.
        ivFilteradd.setEnabled(isAdd);
    }

    public void setHaveChosen(boolean isChosen){
        isChsoen = isChosen;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
