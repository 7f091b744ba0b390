/*
 * Binds an XJStory to a list row that shows only its title; appending an empty string turns a null
 * title into the text "null".
 */
package com.telsatix.gpxj.holder;

import android.view.View;
import android.widget.TextView;

import com.telsatix.gpxj.GpxjGreenDao.XJStory;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.utils.UIUtils;

public class StoryHolder extends BaseHolder<XJStory>{
    TextView tvStoryTitle;
    
    @Override
    protected View initView() {
        mRootView = View.inflate(UIUtils.getContext(), R.layout.story_item, null);
        tvStoryTitle = (TextView) mRootView.findViewById(R.id.tv_story_title);
        return mRootView;
    }

    @Override
    protected void refreshUI(XJStory data) {
        if(data!=null){
            tvStoryTitle.setText(data.getTitle()+"");
        }
    }
}
