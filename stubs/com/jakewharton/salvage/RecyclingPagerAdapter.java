// Stand-in for salvage's RecyclingPagerAdapter: a PagerAdapter whose pages come from getView and
// whose destroyed pages are handed back as convertView.
package com.jakewharton.salvage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /** Pages removed from the pager, ready for reuse. */
    private final List<View> scrapViews = new ArrayList<View>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = scrapViews.isEmpty() ? null : scrapViews.remove(scrapViews.size() - 1);
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        scrapViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public abstract View getView(int position, View convertView, ViewGroup container);
}
