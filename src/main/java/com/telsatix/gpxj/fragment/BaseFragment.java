package com.telsatix.gpxj.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the tab and detail fragments: the view comes from initView(), which can use mActivity.
 */
public abstract class BaseFragment extends Fragment {

    /** The host activity, set when the fragment is attached */
    protected Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView();
    }

    /** Builds the fragment's view. */
    protected abstract View initView();
}
