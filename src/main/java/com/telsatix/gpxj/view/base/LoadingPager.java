/*
 * Frame layout that stacks empty, error, loading and success pages and shows the one matching
 * mCurrentState. The empty and error pages are added at construction. The loading and success
 * pages are created lazily through the abstract factory methods the first time their state is
 * shown, and a factory that throws sends the pager to the empty state. Every state change goes
 * through safeUpdateUIStyle, which hands updateUIStyle to UIUtils.runOnUiThread.
 */
package com.telsatix.gpxj.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.utils.LogUtils;
import com.telsatix.gpxj.utils.UIUtils;

public abstract class LoadingPager extends FrameLayout implements View.OnClickListener {

    /**
     * none initial state
     */
    private static final int STATE_NONE = -1;
    /**
     * loading
     */
    private static final int STATE_LOADING = 10;
    /**
     * empty page
     */
    private static final int STATE_EMPTY = 11;
    /**
     * error page
     */
    private static final int STATE_ERROR = 12;
    /**
     * success page
     */
    private static final int STATE_SUCCESS = 13;
    //current state,default loading
    private int mCurrentState = STATE_LOADING;
    //empty view
    private View mEmptyView;
    //error view
    private View mErrorView;
    //retry btn in error page
    private View mBtnRetry;
    //loading view
    private View mLoadingView;
    //success view
    private View mSuccessView;


    public LoadingPager(Context context) {
        super(context);
        initView();
    }

    public LoadingPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * init the views
     */
    private void initView() {
        // The null checks keep a repeated call from adding duplicate pages.
        if (mEmptyView == null) {
            mEmptyView = View.inflate(getContext(), R.layout.pager_empty, null);
            addView(mEmptyView);
        }
        if (mErrorView == null) {
            mErrorView = View.inflate(getContext(), R.layout.pager_error, null);
            addView(mErrorView);
            mBtnRetry = mErrorView.findViewById(R.id.error_btn_retry);
            mBtnRetry.setOnClickListener(this);
        }
        // Runs with the default loading state, so the loading view is created right after
        // construction.
        safeUpdateUIStyle();
    }

    /**
     * update the ui on the ui thread
     */
    private void safeUpdateUIStyle() {
        UIUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUIStyle();
            }
        });
    }

    /**
     * update the ui styles
     */
    private void updateUIStyle() {
        Log.d("fragment", "updateUIStyle  mCurrentState " + mCurrentState);
        // inflate
        if (mLoadingView == null && mCurrentState == STATE_LOADING) {
            try {
                mLoadingView = onLoadingView();
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                addView(mLoadingView, layoutParams);
            } catch (Exception e) {
                LogUtils.d("exception");
                // Falling back to empty and recursing shows the empty page. The recursion ends
                // because the state is no longer loading, so this branch is skipped.
                mCurrentState = STATE_EMPTY;
                updateUIStyle();
            }
        }
        if (mLoadingView != null) {
            // The loading view also stays visible in the none state.
            mLoadingView.setVisibility(mCurrentState == STATE_LOADING || mCurrentState == STATE_NONE ? View.VISIBLE : View.GONE);
        }
        // 根据状态加载相应的页面
        if (mEmptyView != null) {

            mEmptyView.setVisibility(mCurrentState == STATE_EMPTY ? View.VISIBLE : View.GONE);
        }

        if (mErrorView != null) {

            mErrorView.setVisibility(mCurrentState == STATE_ERROR ? View.VISIBLE : View.GONE);
        }

        // The success view is built only on the first switch to success and reused afterwards.
        if (mSuccessView == null && mCurrentState == STATE_SUCCESS) {
            try {
                mSuccessView = onCreateSuccessView();
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                addView(mSuccessView, layoutParams);
            } catch (Exception e) {
                mCurrentState = STATE_EMPTY;
                updateUIStyle();
            }
        }
        if (mSuccessView != null) {
            mSuccessView.setVisibility(mCurrentState == STATE_SUCCESS ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * switch to the success state and refresh the ui
     */
    public void loadData() {
        LogUtils.d("loadData>>");
        // Marks success directly without calling onStartLoadData, which makes the next update
        // create or show the success view.
        mCurrentState = STATE_SUCCESS;
        safeUpdateUIStyle();
    }

    public void startLoad() {
        LogUtils.d("startLoad>>");
        mCurrentState = STATE_LOADING;
        safeUpdateUIStyle();
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnRetry) {
            // Retry goes straight to the success page.
            loadData();
        }
    }

    /**
     * loads the data and applies the resulting state
     */
    class LoadDataTask implements Runnable {
        @Override
        public void run() {
            // The result's state replaces mCurrentState before the update is posted, so the posted
            // update sees the new state.
            LoadedResult loadState = onStartLoadData();
            mCurrentState = loadState.getState();
            safeUpdateUIStyle();
        }
    }


    public enum LoadedResult {

        /**
         * Each result maps to one of the int state constants. Loading and none have no result, so
         * a finished load ends as empty, error or success.
         */
        EMPTY(STATE_EMPTY), ERROR(STATE_ERROR), SUCCESS(STATE_SUCCESS);

        int state;

        LoadedResult(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    /**
     * define the abstract method
     *
     * @return the loadedresult
     */
    protected abstract LoadedResult onStartLoadData();

    /**
     * the loading view
     */
    protected abstract View onLoadingView() throws Exception;

    /**
     * the success view
     */
    protected abstract View onCreateSuccessView() throws Exception;
}
