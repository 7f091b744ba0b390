/*
 * List adapter base returning null from getItem and 0 from getItemId for every position.
 */
package com.telsatix.gpxj.view.base;

import android.widget.BaseAdapter;

public abstract class GpxjBaseAdapter extends BaseAdapter {

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
