/*
 * Shows stored push records from PushInfoService in a pull-to-refresh list, ten rows per query.
 * onCreate injects the service before initView, which marks every record read and wires the list.
 * loadData then fetches the first page with offset 0. Pulling from the end queries the next page
 * using the number of rows already loaded. Both paths post to mHandler, which adds the rows to
 * pushInfos, the one list the adapter reads. Tapping a row opens DetailsActivity, and back goes to
 * MainActivity when the PUSH_COME extra is 3.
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
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telsatix.gpxj.GpxjGreenDao.PushInfo;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.PushInfoService;
import com.telsatix.gpxj.entity.DetailsStockData;
import com.telsatix.gpxj.holder.BaseHolder;
import com.telsatix.gpxj.holder.PushHolder;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.StringUtils;
import com.telsatix.gpxj.utils.UIUtils;
import com.telsatix.gpxj.view.base.GpxjBaseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class PushActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView ivBack;
    private PullToRefreshListView lvXjBuy;
    private PushAdapter adapter;

    /**
     * Taken from the PUSH_COME extra and 0 when that extra is absent.
     */
    private int pushCome;
    /**
     * Shared by the adapter, which reads it, and mHandler, which adds to it; it is created in
     * initView before any message is sent.
     */
    private List<PushInfo> pushInfos = null;
    @Inject
    PushInfoService pushInfoService;

    private void findView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        lvXjBuy = (PullToRefreshListView) findViewById(R.id.lv_xj_buy);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        findView();
        // Must precede initView, which calls pushInfoService straight away.
        GpxjApplication.inject(this);

        initView();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PushActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PushActivity");
        MobclickAgent.onPause(this);
    }

    private void initView() {
        pushInfoService.setAllIsRead();
        pushInfos = new ArrayList<>();
        if (getIntent() != null) {
            pushCome = getIntent().getIntExtra("PUSH_COME", 0);
        }

        tvTitle.setText("实时推送");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        adapter = new PushAdapter();
        // Only pulling from the end is enabled, which is why onPullDownToRefresh is empty.
        lvXjBuy.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lvXjBuy.setAdapter(adapter);

        lvXjBuy.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // The offset grows with the rows shown: 0 rows gives getPushInfo(10, 0), and 20
                // rows gives getPushInfo(10, 20). The query runs here, and only the result goes
                // through the handler.
                int count = pushInfos.size();
                List<PushInfo> pushInfo = pushInfoService.getPushInfo(10, count);
                Message msg = mHandler.obtainMessage();
                msg.what = MORE;
                msg.obj = pushInfo;
                msg.sendToTarget();
            }
        });

        lvXjBuy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // List positions are one ahead of pushInfos indexes: position 1 is index 0, and
                // position 0 never maps to a record.
                if (position > 0 && !CollectionUtils.isEmpty(pushInfos) && position <= pushInfos.size()) {

                    // Records for which StringUtils.isDapan is true get a toast instead of a
                    // details page.
                    if (StringUtils.isDapan(pushInfos.get(position - 1).getStockId())) {
                        UIUtils.toast("大盘暂无详情");
                        return;
                    }
                    DetailsStockData detailsStockData = new DetailsStockData();
                    detailsStockData.setType(1);
                    detailsStockData.setStockId(pushInfos.get(position - 1).getStockId());
                    detailsStockData.setStockName(pushInfos.get(position - 1).getStockName());
                    Intent intent = new Intent(PushActivity.this, DetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("INTENT_DETAILS_STOCK_DATA", detailsStockData);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    private void loadData() {
        List<PushInfo> pushInfo = pushInfoService.getPushInfo(10, 0);
        if (pushInfo != null && pushInfo.size() > 0) {
            Message msg = mHandler.obtainMessage();
            msg.what = Constants.MSG_PUSHINFO;
            msg.arg1 = Constants.ARG_SUCCESS;
            msg.obj = pushInfo;
            msg.sendToTarget();
        }

    }

    @Override
    public void onBackPressed() {
        // Both branches fall through to super.onBackPressed.
        if (pushCome == 3) {//从推送的通知栏点击进入时,跳转去主Activity.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {//否则直接关闭自身即可.
            finish();
        }
        super.onBackPressed();
    }

    class PushAdapter extends GpxjBaseAdapter {

        @Override
        public int getCount() {
            if (pushInfos != null) {
                return pushInfos.size();
            }
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            BaseHolder holder;
            // A fresh holder builds its own root view, and a recycled row gets its holder back
            // from the tag set below.
            if (convertView == null) {
                holder = new PushHolder();
            } else {
                holder = (BaseHolder) convertView.getTag();
            }
            PushInfo data = pushInfos.get(position);
            holder.setData(data);
            View rootView = holder.getRootView();
            rootView.setTag(holder);
            return rootView;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (pushCome == 3) {//从推送的通知栏点击进入时,跳转去主Activity.
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                } else {//否则直接关闭自身即可.
                    finish();
                }
                break;
        }
    }

    /**
     * MORE carries the page of rows in obj.
     */
    private static final int MORE = 300;
    private static final int UP = 301;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MORE:
                    lvXjBuy.onRefreshComplete();
                    ((ListView) lvXjBuy.getRefreshableView()).setSelection(pushInfos.size());
                    // A null or empty page ends loading with a toast and leaves the list
                    // unchanged.
                    if (msg.obj != null) {
                        List<PushInfo> temp = (List<PushInfo>) msg.obj;
                        if (temp != null && temp.size() > 0) {

                            pushInfos.addAll(temp);
                            adapter.notifyDataSetChanged();
                        } else UIUtils.toast("没有更多记录");
                    } else UIUtils.toast("没有更多记录");
                    break;
                case UP:
                    if (lvXjBuy.isRefreshing()) {
                        lvXjBuy.onRefreshComplete();
                    }
                    break;
                case Constants.MSG_PUSHINFO:
                    if (msg.arg1 == Constants.ARG_SUCCESS) {
                        // Inserts at the front; on the first load the list is still empty, so this
                        // equals appending.
                        pushInfos.addAll(0, (Collection<PushInfo>) msg.obj);
                        adapter.notifyDataSetChanged();
                    }
            }

        }
    };

}
