/*
 * Shows the fund follow-investment screen: an auto-scrolling ad banner above an expandable list of
 * funds, where each fund is a group with one child row holding its action button. Each time the
 * fragment becomes visible with a logged-in user, loadData asks AdRequest and XJFoundRequest for
 * data and passes them mHandler. The results come back as messages whose what selects the branch
 * and whose arg1 flags success. The list rows ask pushTagService whether a fund is already
 * subscribed: a subscribed row opens fund details, otherwise an OrderRequest is sent, and a
 * successful reply stores a new PushTag for that fund. The banner adapter, the dot indicators and
 * the page listener all read the shared picDatas list, which is replaced on every ad load.
 */
package com.telsatix.gpxj.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.jakewharton.salvage.RecyclingPagerAdapter;
import com.telsatix.gpxj.GpxjGreenDao.PushTag;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.activity.FundDetilsActivity;
import com.telsatix.gpxj.activity.LoadActivity;
import com.telsatix.gpxj.activity.StockPlayActivity;
import com.telsatix.gpxj.activity.WebNormalActivity;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.PushTagService;
import com.telsatix.gpxj.entity.Jijin;
import com.telsatix.gpxj.entity.PicData;
import com.telsatix.gpxj.entity.Subscribe;
import com.telsatix.gpxj.event.SubscribeSuccessEvent;
import com.telsatix.gpxj.holder.JijinListItemChild;
import com.telsatix.gpxj.holder.JijinListItemGroup;
import com.telsatix.gpxj.internet.AdRequest;
import com.telsatix.gpxj.internet.OrderRequest;
import com.telsatix.gpxj.internet.XJFoundRequest;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.UIUtils;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 基金跟随投资
 */
public class JijinListFragment extends BaseFragment {

    /**
     * 基金轮播图
     */
    private AutoScrollViewPager vpAd;

    /**
     * 广告轮询点容器
     */
    private LinearLayout llAdPoint;
    private FrameLayout flAdContainer;
    private ExpandableListView lv;

    private TextView tvTitle;


    private View mRootView;

    private ProgressBar progressBar;
    private JijinAdapter jijinAdapter;

    /**
     * Backs JijinAdapter and is refilled in place by the fund-list reply, so the adapter sees the
     * new rows once notifyDataSetChanged runs.
     */
    private List<Jijin> listJijin = null;

    private ImagePagerAdapter imagePagerAdapter;
    /**
     * Holds one dot per banner image, in the same order as picDatas, so dot i is selected when the
     * current page maps to image i.
     */
    private List<ImageView> adPoints;
    private List<PicData> picDatas;


    /**
     * Rewritten on every details click from a child row, together with bundle below; neither keeps
     * any meaning between clicks.
     */
    private Intent intent;

    private Bundle bundle;

    @Inject
    PushTagService pushTagService;

    private void findView() {
        vpAd = (AutoScrollViewPager) mRootView.findViewById(R.id.vp_ad);
        llAdPoint = (LinearLayout) mRootView.findViewById(R.id.ll_ad_point);
        flAdContainer = (FrameLayout) mRootView.findViewById(R.id.fl_ad_container);
        lv = (ExpandableListView) mRootView.findViewById(R.id.lv);
        tvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
    }

    @Override
    protected View initView() {
        mRootView = View.inflate(UIUtils.getContext(), R.layout.fragment_jijin_list, null);
        progressBar = (ProgressBar) mRootView.findViewById(R.id.progress_head);
        // Runs before the adapter is attached, because the adapter's child views call
        // pushTagService.
        GpxjApplication.inject(this);
        findView();
        tvTitle.setText("组合跟投");
        picDatas = new ArrayList<>();
        listJijin = new ArrayList<>();
        jijinAdapter = new JijinAdapter();
        // The adapter starts over an empty listJijin, so the list shows nothing until the first
        // successful fund reply.
        lv.setAdapter(jijinAdapter);
        return mRootView;
    }


    /**
     * Receives the replies to the requests started in loadData and to OrderRequest. It is built
     * with no Looper argument, so it posts to the thread that creates the fragment, and each
     * branch touches views.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
                case Constants.MSG_ADS:
                    // Failed ad replies are ignored and the current banner stays. A successful
                    // reply with no list hides the banner through setAd(null).
                    if (msg.arg1 == Constants.ARG_SUCCESS) {
                        if (msg.obj != null) {
                            List<PicData> list = (List<PicData>) msg.obj;
                            setAd(list);
                        } else {
                            setAd(null);
                        }

                    }
                    break;
                case Constants.MSG_JIJIN_LIST:
                    //close progressbar
                    progressBar.setVisibility(View.GONE);
                    // The progress bar is hidden whatever the outcome, and a failed or empty reply
                    // keeps the funds already shown.
                    if (msg.arg1 == Constants.ARG_SUCCESS) {
                        List<Jijin> temp = (List<Jijin>) msg.obj;
                        if (!CollectionUtils.isEmpty(temp)) {
                            listJijin.clear();
                            listJijin.addAll(temp);
                            jijinAdapter.notifyDataSetChanged();
                            // Expands the first fund so its action row is visible. This runs only
                            // after at least one fund arrived, so group 0 exists.
                            lv.expandGroup(0);
                        }
                    }
                    break;
                case Constants.MSG_SCREEN_ORDER_DATA:
                    if (msg.arg1 == Constants.ARG_SUCCESS) {
                        List<Subscribe> temp = (List<Subscribe>) msg.obj;
                        if (!CollectionUtils.isEmpty(temp)) {
                            // Subscription data is only printed, and nothing on screen changes.
                            CollectionUtils.print(temp);
                        }
                    }
                    break;
                case Constants.MSG_SCREEN_ORDER:
                    if (msg.arg1 == Constants.ARG_SUCCESS) {
                        SubscribeSuccessEvent subscribeSuccessEvent = (SubscribeSuccessEvent) msg.obj;

                        Log.d("Jijin", "subscribeSuccessEvent " + subscribeSuccessEvent);


                        //判断 是否 订阅成功
                        if (subscribeSuccessEvent != null && subscribeSuccessEvent.getStatus() == 1) {

                            // Only a non-null event with status 1 counts as success; every other
                            // case falls to the failure toast.
                            UIUtils.toast("订阅成功");

                            // The event goes to the default EventBus for other subscribers. Then a
                            // PushTag with the fund's tag and id is stored, so
                            // pushTagService.isTag reports this fund as subscribed on the next
                            // bind or click. From then on the row opens details instead of
                            // ordering again.
                            EventBus.getDefault().post(subscribeSuccessEvent);

                            PushTag pushTag = new PushTag();
                            pushTag.setTag(subscribeSuccessEvent.getTag());
                            pushTag.setFoundId(subscribeSuccessEvent.getFundId());

                            pushTagService.addTag(pushTag);

                        } else {
                            UIUtils.toast("订阅失败");
                        }

                    }
                    break;
            }

        }

        ;
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skips loading while the fragment starts hidden; onHiddenChanged loads it once it is
        // shown.
        if (!isHidden()) {
            loadData();
        }
    }

    private void loadData() {
        // Both the login flag and the user object must be set, otherwise no request is sent and
        // the login prompt appears. The progress bar shown here is hidden only by the fund-list
        // reply.
        if (GpxjApplication.isLogin && GpxjApplication.user != null) {
            //open progressbar
            progressBar.setVisibility(View.VISIBLE);

            AdRequest.getFundAds(mHandler);
            XJFoundRequest.getJijin(mHandler);
        } else {
            showDialogLogin();
        }

    }

    /**
     * Tells a guest to log in first, with a way to the login screen.
     */
    public void showDialogLogin() {
        // The negative button has no listener, so it only closes the dialog and the screen stays
        // empty.
        new AlertDialog.Builder(mActivity)
                .setMessage("请先登录")
                .setNegativeButton("取消", null)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mActivity.startActivity(new Intent(mActivity, LoadActivity.class));
                    }
                })
                .show();
    }

    /**
     * 设置轮播图  与 是否显示轮播图
     *
     * @param ads
     */
    private void setAd(List<PicData> ads) {
        // flAdContainer is null until initView has run findView, so an ad reply arriving before
        // that is dropped.
        if (flAdContainer != null) {
            if (CollectionUtils.isEmpty(ads)) {
                flAdContainer.setVisibility(View.GONE);
            } else {
                flAdContainer.setVisibility(View.VISIBLE);
                initAdPoint(ads);
            }
        }
    }

    /**
     * 初始化 轮播图  与 轮播点
     *
     * @param list
     */
    private void initAdPoint(List<PicData> list) {
        // picDatas is replaced before the adapter is built, because ImagePagerAdapter captures
        // picDatas.size() when it is constructed.
        picDatas = list;
        if (list == null || list.size() > 0) {
            vpAd.setVisibility(View.VISIBLE);
            if (adPoints == null) {
                adPoints = new ArrayList<ImageView>();
            }
            // Clearing both the container and the list on each load keeps the dots from piling up
            // across reloads.
            llAdPoint.removeAllViews();
            adPoints.clear();

            for (int i = 0; i < list.size(); i++) {
                ImageView iv = new ImageView(UIUtils.getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                iv.setImageResource(R.drawable.banner_point_selector);
                // Only the first dot starts selected, matching the pager's first page.
                if (i == 0) {
                    iv.setSelected(true);
                }
                lp.leftMargin = UIUtils.dip2px(3);
                lp.rightMargin = UIUtils.dip2px(3);
                iv.setLayoutParams(lp);
                llAdPoint.addView(iv);
                adPoints.add(iv);
            }

            // A new adapter is built on every load so that its captured image count matches the
            // new list.
            imagePagerAdapter = new ImagePagerAdapter();
            // With the infinite loop on, the pager reports Integer.MAX_VALUE pages and maps each
            // page onto an image by modulo.
            imagePagerAdapter.setInfiniteLoop(true);
            vpAd.setAdapter(imagePagerAdapter);
            // Waits 4000 ms between automatic page changes.
            vpAd.setInterval(4000L);
            vpAd.setOnPageChangeListener(new AdPagerListener());
            // With one image there is nothing to cycle through, so the dots are hidden and
            // auto-scroll is stopped. Otherwise the dots show and scrolling starts.
            if (list.size() <= 1) {
                llAdPoint.setVisibility(View.INVISIBLE);
                vpAd.stopAutoScroll();
                vpAd.setScanScroll(false);
            } else {
                llAdPoint.setVisibility(View.VISIBLE);
                vpAd.setScanScroll(true);
                vpAd.startAutoScroll();
            }
        }
    }

    /**
     * Keeps the dot indicators in step with the banner page; only page selection is handled.
     */
    class AdPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (picDatas != null && picDatas.size() > 0) {
                // Maps the looped page back to an image index. Example: with 3 images, page 7
                // gives 7 % 3 = 1, so the second dot is selected.
                position = position % picDatas.size();

                if (adPoints != null) {
                    for (int i = 0; i < adPoints.size(); i++) {
                        if (i == position) {
                            adPoints.get(i).setSelected(true);
                        } else {
                            adPoints.get(i).setSelected(false);
                        }
                    }
                }
            }
        }
    }

    class ImagePagerAdapter extends RecyclingPagerAdapter {

        private class ViewHolder {
            ImageView imageView;
        }

        public ImagePagerAdapter() {
        }

        /**
         * The image count is fixed when the adapter is created, and getPosition divides by it.
         * setAd only reaches initAdPoint with a non-empty list, so the count is at least 1.
         */
        private int size = picDatas.size();

        private boolean isInfiniteLoop = false;

        @Override
        public int getCount() {
            return isInfiniteLoop ? Integer.MAX_VALUE : picDatas.size();
        }

        private int getPosition(int position) {
            // Example: with 3 images and the loop on, position 10 gives 10 % 3 = 1; with the loop
            // off, the position is used as is.
            return isInfiniteLoop ? position % size : position;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(final int position, View view, ViewGroup container) {
            ViewHolder holder;
            // A recycled view carries its holder in its tag, so only a new view creates an
            // ImageView.
            if (view == null) {
                holder = new ViewHolder();
                holder.imageView = new ImageView(mActivity);
                view = holder.imageView;
                holder.imageView.setAdjustViewBounds(true);
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The listener is set again on every bind, because a recycled view may now stand for a
            // different position.
            holder.imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (picDatas.size() >= getPosition(position)) {
                        PicData picData = picDatas.get(getPosition(position));
                        if (picData != null) {
                            // Links that do not start with "#" open in WebNormalActivity under a
                            // fixed title. Links starting with "#" are in-app targets: only one
                            // naming StockPlayActivity opens a screen, and any other does nothing.
                            if (!picData.getLinkUrl().startsWith("#")) {
                                Intent intent = new Intent(mActivity, WebNormalActivity.class);
                                intent.putExtra("linkUrl ", picData.getLinkUrl());
                                intent.putExtra("title", "活动信息");
                                mActivity.startActivity(intent);
                            } else {
                                if (picData.getLinkUrl().contains("StockPlayActivity")) {
                                    Intent intent = new Intent(mActivity, StockPlayActivity.class);
                                    mActivity.startActivity(intent);
                                }
                            }
                        }
                    }
                }
            });
            // A failing load leaves the view without an image rather than the recycled one.
            try {
                Picasso.with(mActivity)
                        .load(picDatas.get(getPosition(position)).getImageUrl())
                        .into(holder.imageView);
            } catch (Exception e) {
                holder.imageView.setImageDrawable(null);
            }

            return view;
        }

        /**
         * @return the isInfiniteLoop
         */
        public boolean isInfiniteLoop() {
            return isInfiniteLoop;
        }

        /**
         * @param isInfiniteLoop the isInfiniteLoop to set
         */
        public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
            this.isInfiniteLoop = isInfiniteLoop;
            return this;
        }

    }

    class JijinAdapter extends BaseExpandableListAdapter {

        public int getGroupCount() {
            // Returns 0 for an empty list, so the list view asks for no rows.
            return CollectionUtils.isEmpty(listJijin) ? 0 : listJijin.size();
        }

        public int getChildrenCount(int groupPosition) {
            // Each fund has exactly one child, the row with its details or subscribe button.
            return 1;
        }

        public Object getGroup(int groupPosition) {
            return null;
        }

        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        public long getGroupId(int groupPosition) {
            return 0;
        }

        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        public boolean hasStableIds() {
            return false;
        }

        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            JijinListItemGroup holder;
            if (convertView == null) {
                holder = new JijinListItemGroup();
            } else {
                // Recycled group views carry their holder in the tag. The tag is set again below
                // for new holders as well.
                holder = (JijinListItemGroup) convertView.getTag();
            }
            holder.getRootView().setTag(holder);
            // The arrow follows the group's current expanded state on every bind.
            holder.setArrow(isExpanded);
            holder.setData(listJijin.get(groupPosition));
            return holder.getRootView();
        }

        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            JijinListItemChild holder;
            if (convertView == null) {
                holder = new JijinListItemChild(mActivity);
            } else {
                holder = (JijinListItemChild) convertView.getTag();
            }
            holder.getRootView().setTag(holder);


            holder.setData(listJijin.get(groupPosition));

            // The subscription state is read on each bind, so the button always reflects the
            // PushTags stored at that moment.
            boolean isTag = pushTagService.isTag(listJijin.get(groupPosition).getFundId());

            holder.refreshButton(isTag);

            holder.setListener(new JijinListItemChild.OnDetailsClickListener() {

                @Override
                public void onClick(View v) {

                    Log.d("Jijin", "onClick");

                    // Looked up again at click time instead of reusing the value from bind time,
                    // so a subscription stored after the row was drawn still leads to details.
                    boolean isTag = pushTagService.isTag(listJijin.get(groupPosition).getFundId());

                    if (isTag) {
                        intent = new Intent(mActivity, FundDetilsActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("jijin", listJijin.get(groupPosition));
                        intent.putExtras(bundle);
                        mActivity.startActivity(intent);
                    } else {

                        if (GpxjApplication.isLogin && GpxjApplication.user != null) {
                            // Sends the subscription request with the user's phone and the fund
                            // id. The reply arrives in mHandler as MSG_SCREEN_ORDER.
                            OrderRequest.order(mHandler, GpxjApplication.user.getPhone(), listJijin.get(groupPosition).getFundId());
                        } else {
                            showDialogLogin();
                        }

                    }

                }
            });
            return holder.getRootView();
        }

        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows are not selectable, so clicks go only through the row's own details
            // listener.
            return false;
        }

    }


}
