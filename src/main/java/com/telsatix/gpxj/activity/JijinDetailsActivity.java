/*
 * Shows a fund's holdings grouped by category in an always-expanded list, with a header holder
 * above it. onCreate binds views, and initView reads the fund id from the intent, sets up the
 * adapter and header, and requests the stocks. When the reply reaches mHandler, groupByCategory
 * turns the flat stock list into category groups. A final cash group takes whatever share the
 * groups leave over, and the list is then redrawn, expanded and passed to the header.
 */
package com.telsatix.gpxj.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.entity.JijinStock;
import com.telsatix.gpxj.entity.JijinStockClass;
import com.telsatix.gpxj.holder.JijinDetailsChildHolder;
import com.telsatix.gpxj.holder.JijinDetailsGroupHolder;
import com.telsatix.gpxj.holder.JijinDetailsHeadHolder;
import com.telsatix.gpxj.internet.XJFoundRequest;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.view.ProgressbarLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 基金持仓详情
 *
 */
public class JijinDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private ImageView ivBack;
    private ExpandableListView lv;
    private ProgressbarLayout progressbarLayout;

    private StockAdapter adapter;
    private List<JijinStockClass> jijinStockClasses;
    private JijinDetailsHeadHolder jijinDetailsHeadHolder;
    private String fundId;

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case Constants.MSG_JIJIN_STOCK:// 基金重仓股
                    progressbarLayout.setVisibility(View.GONE);
                    if (msg.arg1 == Constants.ARG_SUCCESS) {
                        // A failed or empty reply leaves the current groups untouched; only the
                        // progress layout is hidden.
                        List<JijinStockClass> temp = groupByCategory((List<JijinStock>) msg.obj);
                        if (!CollectionUtils.isEmpty(temp)) {
                            // Cash is what remains of 1 after subtracting every group's sum, e.g.
                            // groups of 0.6 and 0.25 leave about 0.15, within float rounding.
                            float percent = 1f;
                            jijinStockClasses.clear();
                            jijinStockClasses.addAll(temp);
                            for (JijinStockClass jijinStockClass : jijinStockClasses) {
                                percent = percent - jijinStockClass.getSumPercent();
                            }
                            JijinStockClass jijinStockClass = new JijinStockClass();
                            jijinStockClass.setCategory("现金");
                            jijinStockClass.setSumPercent(percent);
                            // With no stocks, the cash group reports zero children in
                            // getChildrenCount, so it shows only its group row.
                            jijinStockClass.setJijinStocks(null);
                            jijinStockClasses.add(jijinStockClass);
                            adapter.notifyDataSetChanged();
                            // Expansion follows notifyDataSetChanged, so getGroupCount already
                            // counts the new groups, cash included.
                            expandAll();
                            jijinDetailsHeadHolder.setData(jijinStockClasses);
                        }
                    }
                    break;

            }
        }

        ;
    };

    private void findView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        lv = (ExpandableListView) findViewById(R.id.lv);
        progressbarLayout = (ProgressbarLayout) findViewById(R.id.progressbar_load);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jijin_details);
        findView();
        initView();
    }

    private void initView() {
        tvTitle.setText("详细仓位");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        // The list must exist before setAdapter, since getGroupCount reads it on the first layout.
        jijinStockClasses = new ArrayList<JijinStockClass>();
        fundId = getIntent().getStringExtra("fundId");
        jijinDetailsHeadHolder = new JijinDetailsHeadHolder(this, fundId);
        lv.addHeaderView(jijinDetailsHeadHolder.getRootView());
        adapter = new StockAdapter();
        lv.setAdapter(adapter);
        lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true consumes group taps, so groups opened by expandAll can't be
                // collapsed by the user.
                return true;
            }
        });
        loadData();
    }

    private void loadData() {
        progressbarLayout.setVisibility(View.VISIBLE);
        XJFoundRequest.getJijinStock(mHandler, fundId);
    }

    /**
     * One group per category, in the order the categories first come; sumPercent is the sum of
     * its stocks' percents.
     */
    private static List<JijinStockClass> groupByCategory(List<JijinStock> stocks) {
        // LinkedHashMap keeps categories in first-seen order; stocks with equal category names,
        // null included, share one group.
        Map<String, JijinStockClass> groups = new LinkedHashMap<String, JijinStockClass>();
        // A null input yields an empty list, which the handler then treats like an empty reply.
        if (stocks != null) {
            for (JijinStock stock : stocks) {
                JijinStockClass group = groups.get(stock.getCatename());
                if (group == null) {
                    group = new JijinStockClass();
                    group.setCategory(stock.getCatename());
                    group.setJijinStocks(new ArrayList<JijinStock>());
                    groups.put(stock.getCatename(), group);
                }
                group.getJijinStocks().add(stock);
                // The running total starts from whatever a new JijinStockClass reports as its sum;
                // e.g. stocks at 0.1 and 0.2 in one category add 0.3 to it.
                group.setSumPercent(group.getSumPercent() + stock.getPercent());
            }
        }
        return new ArrayList<JijinStockClass>(groups.values());
    }


    class StockAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return CollectionUtils.isEmpty(jijinStockClasses) ? 0 : jijinStockClasses.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Guards against positions past the list, null groups, and groups without stocks such
            // as cash; each of these returns 0 children.
            return groupPosition < jijinStockClasses.size()
                    && jijinStockClasses.get(groupPosition) != null
                    && !CollectionUtils.isEmpty(jijinStockClasses.get(groupPosition).getJijinStocks()) ? jijinStockClasses
                    .get(groupPosition).getJijinStocks().size()
                    : 0;
        }

        /**
         * Items and ids are unused; views are built straight from jijinStockClasses by position,
         * and ids aren't stable.
         */
        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            JijinDetailsGroupHolder holder;
            if (convertView == null) {
                holder = new JijinDetailsGroupHolder();
            } else {
                holder = (JijinDetailsGroupHolder) convertView.getTag();
            }
            // The tag is set on every bind, so a recycled view always carries its holder for the
            // next getTag.
            holder.getRootView().setTag(holder);
            // Colors cycle through the palette by group position; with a 5-entry palette, group 7
            // would take entry 2.
            holder.setGroupColor(Constants.JIJIN_STOCK_COLORS[groupPosition % Constants.JIJIN_STOCK_COLORS.length]);
            holder.setData(jijinStockClasses.get(groupPosition));
            return holder.getRootView();
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            JijinDetailsChildHolder holder;
            if (convertView == null) {
                holder = new JijinDetailsChildHolder();
            } else {
                holder = (JijinDetailsChildHolder) convertView.getTag();
            }
            holder.getRootView().setTag(holder);
            // This is only called for counted children, so the group here has a non-empty stock
            // list.
            holder.setData(jijinStockClasses.get(groupPosition).getJijinStocks().get(childPosition));
            return holder.getRootView();
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

    }

    /**
     * Expands each group by index, up to the adapter's current count.
     */
    private void expandAll() {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            lv.expandGroup(i);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
