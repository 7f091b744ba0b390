package com.telsatix.gpxj.fragment;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Placeholder tab with an empty view.
 */
public class DynamicFragment extends BaseFragment {

    @Override
    protected View initView() {
        return new FrameLayout(mActivity);
    }
}
