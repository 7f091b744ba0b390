/*
 * Base fragment that wraps its content in a LoadingPager and forwards the pager's three hooks to
 * abstract methods that subclasses supply. Those hooks build the loaded view, build the loading
 * view and load the data. The pager is created once and reused whenever the view is recreated.
 * checkState turns a loaded object into EMPTY or SUCCESS for use in onLoadData.
 */
package com.telsatix.gpxj.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.telsatix.gpxj.utils.LogUtils;
import com.telsatix.gpxj.utils.UIUtils;
import com.telsatix.gpxj.view.base.LoadingPager;
import com.telsatix.gpxj.view.base.LoadingPager.LoadedResult;

import java.util.List;
import java.util.Map;

abstract class BaseNormalFragment extends Fragment {

	public LoadingPager mPager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (mPager == null) {
			mPager = new LoadingPager(UIUtils.getContext()) {

				@Override
				protected View onCreateSuccessView() throws Exception {
					return BaseNormalFragment.this.onSuccessView();
				}

				@Override
				protected View onLoadingView() throws Exception {
					LogUtils.d("onLoadingView() throws Exception");
					return BaseNormalFragment.this.onLoading();
				}

				@Override
				protected LoadedResult onStartLoadData() {
					return BaseNormalFragment.this.onLoadData();
				}

			};
		} else {
			// A View can have only one parent. The reused pager is therefore removed from the
			// container of the previous view before it is returned again, because adding it to a
			// new parent would otherwise throw.
			ViewParent parent = mPager.getParent();
			if (parent != null && parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(mPager);
			}
		}

		return mPager;
	}

	/**
	 * 重新加载数据
	 */
	public void loadData() {
		// Both load methods do nothing until onCreateView has created the pager.
		if (mPager != null) {
			mPager.loadData();
		}
	}

	/**
	 * 开始加载数据
	 */
	public void startLoading() {
		if (mPager != null) {
			mPager.startLoad();
		}
	}

	/**
	 * 加载数据
	 */
	public abstract void startLoadData(String stockId);

	protected abstract LoadedResult onLoadData();

	protected abstract View onSuccessView() throws Exception;

	protected abstract View onLoading() throws Exception;

	/**
	 * Null, an empty List or an empty Map gives EMPTY. Anything else, such as a one-item list or a
	 * non-collection object, gives SUCCESS.
	 */
	protected LoadedResult checkState(Object data) {
		if (data == null) {
			return LoadedResult.EMPTY;
		}

		if (data instanceof List) {
			if (((List<?>) data).size() == 0) {
				return LoadedResult.EMPTY;
			}
		}

		if (data instanceof Map) {
			if (((Map<?, ?>) data).size() == 0) {
				return LoadedResult.EMPTY;
			}
		}
		return LoadedResult.SUCCESS;
	}

}
