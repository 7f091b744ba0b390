/*
 * Shows a fund's position-change history as an expandable list in which each entry is a group row
 * with exactly one child row, both bound to the same entry. onCreate binds views, creates the list
 * and adapter in initView, then requests the history. The reply arrives in mHandler, which
 * replaces the list and redraws.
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
import com.telsatix.gpxj.entity.JijinHistory;
import com.telsatix.gpxj.holder.JijinHistoryChildHolder;
import com.telsatix.gpxj.holder.JijinHistoryGoupHolder;
import com.telsatix.gpxj.internet.XJFoundRequest;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.DateUtils;
import com.telsatix.gpxj.view.ProgressbarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 调仓历史
 * 
 *
 */
public class JinjinHistoryActivity extends BaseActivity implements View.OnClickListener {
	private TextView tvTitle;
	private ImageView ivBack;
	private ExpandableListView lv;
	private ProgressbarLayout progressbarLayout;

	private HistoryAdapter adapter;
	/**
	 * Created in initView before setAdapter, since the adapter reads it.
	 */
	private List<JijinHistory> list;

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case Constants.MSG_JIJIN_HISTORY:// 获取基金历史
				progressbarLayout.setVisibility(View.GONE);
				// On success the list is replaced, not appended; on failure the old entries stay
				// and only the progress layout is hidden.
				if (msg.arg1 == Constants.ARG_SUCCESS) {
					List<JijinHistory> temp = (List<JijinHistory>) msg.obj;
					list.clear();
					list.addAll(temp);
					adapter.notifyDataSetChanged();
				}
				break;

			}
		};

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
		setContentView(R.layout.activity_jijin_history);
		findView();
		initView();
		loadData();
	}

	private void loadData() {
		// The count argument of 100 is the only page requested; no later request follows on this
		// screen.
		progressbarLayout.setVisibility(View.VISIBLE);
		// The fund's operations up to now, newest first.
		XJFoundRequest.getJijinHistory(mHandler, getIntent().getStringExtra("fundId"), DateUtils.getTimeStampStr(), 100);
	}

	private void initView() {
		tvTitle.setText("调仓历史");
		list = new ArrayList<JijinHistory>();
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(this);
		adapter = new HistoryAdapter();
		lv.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}

	class HistoryAdapter extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			// A null or empty list shows no groups.
			return CollectionUtils.isEmpty(list) ? 0 : list.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Every group has one child, which shows the detailed view of the same entry as its
			// group.
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			// Item and id lookups are unused; views read list by position.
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
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			JijinHistoryGoupHolder holder;
			// Here the tag is set only when a holder is created; recycled views keep the tag from
			// their first bind.
			if (convertView == null) {
				holder = new JijinHistoryGoupHolder();
				holder.getRootView().setTag(holder);
			} else {
				holder = (JijinHistoryGoupHolder) convertView.getTag();
			}
			holder.setData(list.get(groupPosition));
			// The arrow follows the expanded state passed in by the list, so it flips each time a
			// group is toggled.
			holder.setArrow(isExpanded);
			return holder.getRootView();
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			JijinHistoryChildHolder holder;
			if (convertView == null) {
				holder = new JijinHistoryChildHolder();
				holder.getRootView().setTag(holder);
			} else {
				holder = (JijinHistoryChildHolder) convertView.getTag();
			}
			// childPosition is ignored because each group has a single child.
			holder.setData(list.get(groupPosition));
			return holder.getRootView();
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

	}

}
