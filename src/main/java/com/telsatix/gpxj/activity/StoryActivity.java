/*
 * Lists lecture stories in a pull-to-refresh list, fetching the first page from the network and
 * later pages from the local database. loadData shows the spinner and calls XJStoryRequest, whose
 * reply arrives on mHandler as Constants.MSG_STORY. On success the handler saves the rows through
 * the injected XJStoryService and replaces the list contents. Pulling up reads the next rows from
 * that service and posts them back as MORE, where they are appended. Every list change goes
 * through storyList and adapter, which the handler, the listeners and the adapter share.
 */
package com.telsatix.gpxj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telsatix.gpxj.GpxjGreenDao.XJStory;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.XJStoryService;
import com.telsatix.gpxj.holder.BaseHolder;
import com.telsatix.gpxj.holder.StoryHolder;
import com.telsatix.gpxj.internet.XJStoryRequest;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.UIUtils;
import com.telsatix.gpxj.view.base.GpxjBaseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

/**
 * Description : 先机讲堂
 */

public class StoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message code for pull-up results. It must differ from Constants.MSG_STORY, because both are
     * handled by one switch in mHandler.
     */
    private static final int MORE = 300;

    @Inject
    XJStoryService xjStoryService;
    private ProgressBar progressBar;
    private TextView tvTitle;
    private ImageView ivBack;
    private List<XJStory> storyList;
    private PullToRefreshListView lvStory;
    private StoryAdapter adapter;

    /**
     * Created while the activity is constructed, so its messages are handled on the looper of the
     * thread that created the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MORE:
                    lvStory.onRefreshComplete();
                    // 定位回刷新之前的位置
                    ((ListView) lvStory.getRefreshableView())
                            .setSelection(storyList.size());
                    // A null result and an empty list both mean the database had nothing past the
                    // current count, and both show the same toast.
                    if (msg.obj != null) {
                        List<XJStory> temp = (List<XJStory>) msg.obj;
                        if (temp != null && temp.size() > 0) { // 更多有数据
                            storyList.addAll(temp);
                            adapter.notifyDataSetChanged();
                        } else { // 没有更多数据
                            UIUtils.toast("没有更多记录");
                        }

                    } else {
                        UIUtils.toast("没有更多记录");
                    }
                    break;
                case Constants.MSG_STORY:
                    // The spinner is hidden and any pull-down animation is stopped whatever the
                    // result, so a failed request still leaves the list usable. Only a non-null
                    // body with arg1 equal to ARG_SUCCESS changes the data.
                    progressBar.setVisibility(View.GONE);
                    if (lvStory.isRefreshing()) {
                        lvStory.onRefreshComplete();
                    }
                    if (msg.obj != null && msg.arg1 == Constants.ARG_SUCCESS) {
                        // Saving before display lets later pull-up reads find these rows in the
                        // database. The list is then cleared and refilled, so a pull-down replaces
                        // the rows rather than appending to them.
                        xjStoryService.addXJStory((List<XJStory>) msg.obj);
                        storyList.clear();
                        storyList.addAll((Collection<? extends XJStory>) msg.obj);
                        adapter.notifyDataSetChanged();
                    }

                    break;
            }
        }
    };

    private void findView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        lvStory = (PullToRefreshListView) findViewById(R.id.lv_story);
        progressBar = (ProgressBar) findViewById(R.id.progress_head);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);
        // Injection must come before loadData, because both the network reply and pull-up call
        // xjStoryService.
        GpxjApplication.inject(this);
        findView();
        // initView must run before loadData, so that storyList and adapter exist when the first
        // reply is handled.
        initView();
        loadData();
    }

    private void loadData() {
        progressBar.setVisibility(View.VISIBLE);
        XJStoryRequest.getXJStroy(mHandler, "", 10);
    }

    private void initView () {
        tvTitle.setText("先机讲堂");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        storyList = new ArrayList<>();
        adapter = new StoryAdapter();
        // BOTH enables pull-down, which fetches again from the network, and pull-up, which reads
        // the next rows from the database.
        lvStory.setMode(PullToRefreshBase.Mode.BOTH);
        lvStory.setAdapter(adapter);
        lvStory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(StoryActivity.this,WebNormalActivity.class);
                // Positions reported here are one higher than the story index, so a tap at
                // position 1 opens storyList.get(0). The story's content is sent under the
                // page-address key, which includes a trailing space.
                intent.putExtra("linkUrl ", storyList.get(position - 1).getContent());
                intent.putExtra("title","先机讲堂");
                startActivity(intent);
            }
        });
        lvStory.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The number of rows already shown becomes the start for the next read: with 10
                // stories on screen, this calls getXJStory(10).
                int count = storyList.size();
                List<XJStory> xjStory = xjStoryService.getXJStory(count);
                // The read result is sent through MORE, so onRefreshComplete and the append both
                // happen in the handler.
                Message msg = mHandler.obtainMessage();
                msg.what = MORE;
                msg.obj = xjStory;
                msg.sendToTarget();
            }
        });
    }

    /**
     * 从本地数据库中读取
     */
    private void readDB () {
        storyList =  xjStoryService.getXJStory(0);
        Message msg = mHandler.obtainMessage();
        msg.what = Constants.MSG_STORY;
        msg.arg1 = Constants.ARG_SUCCESS;
        msg.obj = storyList;
        msg.sendToTarget();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, and both use the same page name string.
        MobclickAgent.onPageStart("StoryListActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("StoryListActivity");
        MobclickAgent.onPause(this);
    }

    private class StoryAdapter extends GpxjBaseAdapter {

        @Override
        public int getCount() {
            return storyList != null ? storyList.size() : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BaseHolder holder;
            if (convertView == null) {
                holder = new StoryHolder();
            } else {
                // A recycled row carries its holder in the tag set below, so this cast relies on
                // the view having been created by this adapter.
                holder = (BaseHolder) convertView.getTag();
            }
            holder.setData(storyList.get(position));
            View view = holder.getRootView();
            // Storing the holder on the root view is what lets the next getView call reuse it.
            view.setTag(holder);
            return view;
        }
    }
}
