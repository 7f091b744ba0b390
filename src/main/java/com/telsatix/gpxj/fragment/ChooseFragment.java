/*
 * Shows the user's chosen stocks as a swipe-menu list, with an auto-scrolling ad banner above it.
 * initView inflates the layout, injects the three services, wires the list listeners and fetches
 * the full stock list when the local store is empty. onStart and onHiddenChanged call loadData,
 * which fills userChoseStocks from storage; that list is shared by the adapter, the handler and
 * the swipe actions. loadData then starts a MyRunnable that reposts itself on mHandler to poll
 * quotes. Replies come back as handler messages: quotes are merged into rows, and ads go through
 * setAd to initAdPoint. Hiding saves the row order and stops polling, and onStop also stops
 * polling.
 */
package com.telsatix.gpxj.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jakewharton.salvage.RecyclingPagerAdapter;
import com.telsatix.gpxj.GpxjGreenDao.StockData;
import com.telsatix.gpxj.GpxjGreenDao.StockInfo;
import com.telsatix.gpxj.GpxjGreenDao.UserChoseStock;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.activity.DetailsActivity;
import com.telsatix.gpxj.activity.MainActivity;
import com.telsatix.gpxj.activity.SearchActivity;
import com.telsatix.gpxj.activity.StockPlayActivity;
import com.telsatix.gpxj.activity.WebNormalActivity;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.StockDataService;
import com.telsatix.gpxj.bo.StockService;
import com.telsatix.gpxj.bo.UserStockService;
import com.telsatix.gpxj.entity.DetailsStockData;
import com.telsatix.gpxj.entity.PicData;
import com.telsatix.gpxj.entity.Seq;
import com.telsatix.gpxj.holder.UserStockHolder;
import com.telsatix.gpxj.internet.AdRequest;
import com.telsatix.gpxj.internet.StockRequest;
import com.telsatix.gpxj.internet.UserRequest;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.DateUtils;
import com.telsatix.gpxj.utils.HttpUtils;
import com.telsatix.gpxj.utils.LogUtils;
import com.telsatix.gpxj.utils.StringUtils;
import com.telsatix.gpxj.utils.UIUtils;
import com.telsatix.gpxj.view.base.GpxjBaseAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements OnClickListener so the search box, search icon and add prompt, all wired in findView,
 * share one onClick.
 */
public class ChooseFragment extends BaseFragment implements View.OnClickListener {
    private View mRootView;
    private AutoScrollViewPager vpAd;
    private LinearLayout llAdPoint;
    private TextView tvTitle;//标题
    private FrameLayout flAdContainer;//广告容器
    private SwipeMenuListView lvUserStock;
    private List<PicData> picDatas;
    private List<ImageView> adPoints;
    /**
     * These have package visibility so the generated inject adapter in the same package can assign
     * them directly. They stay null until GpxjApplication.inject runs in initView.
     */
    @Inject
    StockService stockService;
    @Inject
    UserStockService userStockService;
    @Inject
    StockDataService stockDataService;

    private List<UserChoseStock> userStocks;
    /**
     * MyRunnable keeps a reference to this same list, not a copy. When loadData clears and refills
     * it, the running poller asks for the new IDs.
     */
    private List<String> stockIds;//拼接服务器请求的id
    /**
     * Backing list for SelectedAdapter and for the swipe actions. Its order is the order that
     * save() writes as order numbers.
     */
    private List<UserChoseStock> userChoseStocks;
    private SelectedAdapter selectedAdapter;
    private ImageView ivChosenDelete;
    private ImageView ivBook, ivMenu;
    private RelativeLayout rlSearch;
    private LinearLayout llAddChoose;//添加自选
    private Intent intent;
    private ProgressBar progressBar;
    /**
     * Non-null only while polling is active. MyRunnable reposts only when this field is non-null,
     * so nulling it ends the loop.
     */
    private MyRunnable runnable = null;
    /**
     * The handler binds to the looper of the thread that constructs the fragment, so all posted
     * ticks and swipe actions run on that thread. Only what 6102 with arg1 5000 reaches setAd; a
     * null obj hides the ad container. 6000 stores the stock list and 6105 (offline) fills the rows
     * with the stored quotes; other codes are ignored here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.MSG_SOTCK_INFO:
                    if (msg.arg1 == Constants.ARG_SUCCESS) {
                        // Stores the full stock list that initView requests when the local store
                        // has no stocks.
                        stockService.addStocks((List<StockInfo>) msg.obj);
                    }
                    break;
                case Constants.MSG_STOCK_DATA:
                    if (msg.arg1 == Constants.ARG_SUCCESS) {
                        // Builds a map from the quote list, then setStockData fills each chosen
                        // row from it. Live and cached quotes arrive here alike, because arg2 is
                        // never read.
                        Map<String, StockData> map = CollectionUtils.StockData2Map((List<StockData>) msg.obj);
                        for (UserChoseStock userChoseStock : userChoseStocks) {
                            CollectionUtils.setStockData(userChoseStock, map);
                        }
                        // Redraws the rows with the merged quotes.
                        selectedAdapter.notifyDataSetChanged();
                    }
                    break;
                case Constants.MSG_ADS:
                    if (msg.arg1 == Constants.ARG_SUCCESS) {//success
                        if (msg.obj != null) {
                            List<PicData> list = (List<PicData>) msg.obj;
                            setAd(list);
                        } else {
                            setAd(null);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Milliseconds between polls. MyRunnable sets it on every tick: 4000 while
     * DateUtils.isStockOpen() is true, and 300000 (five minutes) otherwise.
     */
    int requestTimeSpace = 4 * 1000;

    /**
     * Must run after mRootView is inflated. Four of these views route their clicks to onClick in
     * this class.
     */
    private void findView() {
        vpAd = (AutoScrollViewPager) mRootView.findViewById(R.id.vp_ad);
        llAdPoint = (LinearLayout) mRootView.findViewById(R.id.ll_ad_point);
        tvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        flAdContainer = (FrameLayout) mRootView.findViewById(R.id.fl_ad_container);
        lvUserStock = (SwipeMenuListView) mRootView.findViewById(R.id.lv_user_stock);
        ivChosenDelete = (ImageView) mRootView.findViewById(R.id.iv_chosedelete);
        ivBook = (ImageView) mRootView.findViewById(R.id.search_icon);
        progressBar = (ProgressBar) mRootView.findViewById(R.id.progress_head);
        progressBar.setVisibility(View.GONE);
        llAddChoose = (LinearLayout) mRootView.findViewById(R.id.ll_add);
        ivBook.setOnClickListener(this);
        ivChosenDelete.setOnClickListener(this);
        rlSearch = (RelativeLayout) mRootView.findViewById(R.id.rl_search);
        rlSearch.setOnClickListener(this);
        llAddChoose.setOnClickListener(this);
    }

    /**
     * The order matters: views are looked up first, then services are injected. Injection has to
     * happen before the getCount call at the end and before any handler message uses a service.
     */
    @Override
    protected View initView() {
        mRootView = View.inflate(UIUtils.getContext(), R.layout.fragment_choose, null);
        findView();
        GpxjApplication.inject(this);
        tvTitle.setText("自选股");
        picDatas = new ArrayList<>();
        userStocks = new LinkedList<>();
        stockIds = new ArrayList<>();
        userChoseStocks = new ArrayList<>();
        selectedAdapter = new SelectedAdapter();
        lvUserStock.setAdapter(selectedAdapter);
        lvUserStock.setMenuCreator(creator);
        lvUserStock.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a stale position, since rows can be removed or reordered after
                // the tap.
                if (!CollectionUtils.isEmpty(userChoseStocks) && position >= 0 && position < userChoseStocks.size()) {
                    // Stocks for which StringUtils.isDapan is true only show a toast and never
                    // open the details screen.
                    if (StringUtils.isDapan(userChoseStocks.get(position).getStockId())) {
                        UIUtils.toast("大盘暂无详情");
                    } else {
                        DetailsStockData detailsStockData = new DetailsStockData();
                        detailsStockData.setStockId(userChoseStocks.get(position).getStockId());
                        detailsStockData.setStockName(userChoseStocks.get(position).getStockName());
                        Intent intent = new Intent(mActivity, DetailsActivity.class);
                        Bundle bundle = new Bundle();
                        // The details screen gets the stock ID and name as one Serializable object
                        // under this key.
                        bundle.putSerializable("INTENT_DETAILS_STOCK_DATA", detailsStockData);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });
        lvUserStock.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        LogUtils.d("SCROLL_STATE_IDLE");
                        // When scrolling stops, this sends one extra quote request right away. It
                        // runs apart from the poll timer, so visible rows refresh sooner.
                        if (!CollectionUtils.isEmpty(stockIds)) {
                            StockRequest.getStockDataRealTime(mHandler, stockIds);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        LogUtils.d("SCROLL_STATE_TOUCH_SCROLL");
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        LogUtils.d("SCROLL_STATE_FLING");
                        break;

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // The index matches the order in which creator adds items: 0 is the pin-to-top item and 1
        // is the delete item.
        lvUserStock.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0://置顶
                        // Runs 260 ms later on the handler thread. The position is captured at
                        // swipe time, so it names the row index as it was then.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Moves the row to the front. For example, position 3 of 5 becomes
                                // index 0 and rows 0 to 2 shift down by one. The new order exists
                                // only in memory until save() runs.
                                final UserChoseStock userChoseStock = userChoseStocks.get(position);
                                selectedAdapter.remove(position);
                                selectedAdapter.insert(userChoseStock, 0);
                            }
                        }, 260);
                        break;
                    case 1://删除
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Removes the stock from the store at once, then from the list.
                                // The add prompt appears when the last row is gone.
                                userStockService.deleteUserStocks(userChoseStocks.get(position));
                                selectedAdapter.remove(position);
                                if (CollectionUtils.isEmpty(userChoseStocks)) {
                                    llAddChoose.setVisibility(View.VISIBLE);
                                } else {
                                    llAddChoose.setVisibility(View.GONE);
                                }
                            }
                        }, 260);
                        break;
                }
                return false;
            }
        });
        // The full stock list is fetched only when the local store reports zero stocks. The reply
        // is stored by the handler.
        if (stockService.getCount() <= 0) {
            StockRequest.getAllStocks(mHandler);
        }
        return mRootView;
    }

    /**
     * Does nothing while the fragment is hidden. A non-empty stored list replaces the shown one
     * and restarts polling; an empty one clears the list, stops polling and shows the add prompt.
     */
    public void loadData() {
        if (!isHidden()) {
            // Ads are requested on every visible load, even when the user has no stocks.
            AdRequest.getZiXuanAds(mHandler);
            List<UserChoseStock> temp = userStockService.getUserStocks();
            if (!CollectionUtils.isEmpty(temp)) {
                userChoseStocks.clear();
                userChoseStocks.addAll(temp);
                selectedAdapter.notifyDataSetChanged();
                stockIds.clear();
                for (UserChoseStock userChoseStock : temp) {
                    stockIds.add(userChoseStock.getStockId());
                }
                if (HttpUtils.isNetworkConnected()) {
                    // Any previous poller is removed first, so repeated onStart and unhide calls
                    // leave only one loop scheduled.
                    stopLoadRealTimeData();
                    runnable = new MyRunnable(stockIds);
                    // post with no delay runs the first tick at once; later ticks wait
                    // requestTimeSpace.
                    mHandler.post(runnable);
                } else {
                    // Offline, the stored quotes go through the same handler path as a live reply.
                    // The cache flag sits in arg2.
                    List<StockData> stocks = stockDataService.getAll();
                    if (!CollectionUtils.isEmpty(stocks)) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = Constants.MSG_STOCK_DATA;
                        msg.arg1 = Constants.ARG_SUCCESS;
                        msg.arg2 = Constants.ARG_CACHE;//离线模式
                        msg.obj = stocks;
                        msg.sendToTarget();
                    }
                }
                llAddChoose.setVisibility(View.GONE);
            } else {
                userChoseStocks.clear();
                selectedAdapter.notifyDataSetChanged();
                stopLoadRealTimeData();
                llAddChoose.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * One polling tick. It picks the interval, requests quotes unless MainActivity.isBackground is
     * set, and reposts the fragment's current runnable. While the app is in the background, ticks
     * keep being scheduled but send no request.
     */
    private class MyRunnable implements Runnable {

        private List<String> stockIds;

        public MyRunnable(List<String> stockIds) {
            this.stockIds = stockIds;
        }

        @Override
        public void run() {
            if (DateUtils.isStockOpen()) {
                requestTimeSpace = 4 * 1000;
            } else {
                requestTimeSpace = 300 * 1000;
            }
            if (!MainActivity.isBackground) {
                StockRequest.getStockDataRealTime(mHandler, stockIds);
            }
            // This reads the outer field, not this instance, so stopLoadRealTimeData nulling it
            // stops the chain even if a tick is already running.
            if (null != ChooseFragment.this.runnable) {
                mHandler.postDelayed(ChooseFragment.this.runnable, requestTimeSpace);
            }
        }
    }

    /**
     * removeCallbacks drops ticks that are still queued, and nulling the field stops a running
     * tick from rescheduling itself.
     */
    private void stopLoadRealTimeData() {
        if (null != runnable) {
            mHandler.removeCallbacks(runnable);
            runnable = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // loadData returns at once when the fragment is hidden, so a hidden fragment starts no
        // polling here.
        loadData();
    }


    /**
     * 广告数据返回设置
     */
    private void setAd(List<PicData> ads) {
        // flAdContainer is null until initView runs, so an ad reply that arrives earlier is
        // dropped.
        if (flAdContainer != null) {
            if (CollectionUtils.isEmpty(ads)) {
                flAdContainer.setVisibility(View.GONE);
            } else {
                flAdContainer.setVisibility(View.VISIBLE);
                initAdPoint(ads);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_search:
            case R.id.ll_add:
            case R.id.search_icon:
                intent = new Intent(mActivity, SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    ImagePagerAdapter imagePagerAdapter;

    /**
     * Creates one indicator dot per ad, with the first selected, and a fresh pager adapter on each
     * call. With 3 ads: 3 dots, dot 0 selected, auto-scrolling every 4000 ms. With 1 ad: the dots
     * are invisible and auto-scroll is stopped.
     */
    private void initAdPoint(List<PicData> list) {
        // Must be set before ImagePagerAdapter is constructed, because the adapter reads
        // picDatas.size() when it is created.
        picDatas = list;
        if (list == null || list.size() > 0) {
            vpAd.setVisibility(View.VISIBLE);
            if (adPoints == null) {
                adPoints = new ArrayList<ImageView>();
            }
            // Old dots are removed so that a second ad reply replaces the dots instead of adding
            // more.
            llAdPoint.removeAllViews();
            adPoints.clear();
            for (int i = 0; i < list.size(); i++) {
                ImageView iv = new ImageView(UIUtils.getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                iv.setImageResource(R.drawable.banner_point_selector);
                if (i == 0) {
                    iv.setSelected(true);
                }
                lp.leftMargin = UIUtils.dip2px(3);
                lp.rightMargin = UIUtils.dip2px(3);
                iv.setLayoutParams(lp);
                llAdPoint.addView(iv);
                adPoints.add(iv);
            }
            imagePagerAdapter = new ImagePagerAdapter();
            // With looping on, the pager count becomes Integer.MAX_VALUE and pages map back to ads
            // by modulo.
            imagePagerAdapter.setInfiniteLoop(true);
            vpAd.setAdapter(imagePagerAdapter);
            vpAd.setInterval(4000L);
            vpAd.setOnPageChangeListener(new AdPagerListener());
            // A single ad stays fixed: the dots are hidden, auto-scroll is stopped and
            // setScanScroll is given false.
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
     * Keeps the dots in step with the pager. With 3 ads, page 7 gives 7 % 3 = 1, so only dot 1 is
     * selected.
     */
    class AdPagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int i) {
        }

        @Override
        public void onPageScrolled(int i, float offset, int offsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (picDatas != null && picDatas.size() > 0) {
                int index = position % picDatas.size();
                if (adPoints != null) {
                    for (int i = 0; i < adPoints.size(); i++) {
                        if (i == index) {
                            adPoints.get(i).setSelected(true);
                        } else {
                            adPoints.get(i).setSelected(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * size is copied from picDatas when the adapter is created, and getPosition uses that copy.
     * The other methods read picDatas live.
     */
    class ImagePagerAdapter extends RecyclingPagerAdapter {
        private int size = picDatas.size();
        private boolean isInfiniteLoop = false;

        public ImagePagerAdapter() {
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE lets the user swipe in one direction for as long as they like
            // while looping is on.
            return isInfiniteLoop ? Integer.MAX_VALUE : picDatas.size();
        }

        private int getPosition(int position) {
            // With 3 ads, page 10 maps to 10 % 3 = 1.
            return isInfiniteLoop ? position % size : position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup container) {
            ViewHolder holder;
            // The first bind creates an ImageView and tags it with a holder. Recycled views take
            // their holder back from the tag.
            if (view == null) {
                holder = new ViewHolder();
                ImageView imageView = new ImageView(mActivity);
                holder.imageView = imageView;
                holder.imageView.setAdjustViewBounds(true);
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                view = imageView;
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The listener is set again on every bind, so a recycled view always acts on its
            // current page.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picDatas.size() >= getPosition(position)) {
                        PicData picData = picDatas.get(getPosition(position));
                        // A link that does not start with "#" opens WebNormalActivity with the
                        // URL. A "#" link opens StockPlayActivity only when it contains that name;
                        // any other "#" link does nothing.
                        if (!picData.getLinkUrl().startsWith("#")) {
                            Intent intent = new Intent(mActivity, WebNormalActivity.class);
                            intent.putExtra("linkUrl ", picData.getLinkUrl());
                            intent.putExtra("title", "活动信息");
                            mActivity.startActivity(intent);
                        } else {
                            if(picData.getLinkUrl().contains("StockPlayActivity")){
                                Intent intent = new Intent(mActivity, StockPlayActivity.class);
                                mActivity.startActivity(intent);
                            }
                        }
                    }
                }
            });
            // If loading the image throws, the view is cleared so a recycled view does not keep
            // the previous ad's image.
            try {
                Picasso.with(mActivity).load(picDatas.get(getPosition(position)).getImageUrl()).into(holder.imageView);
            } catch (Exception e) {
                holder.imageView.setImageDrawable(null);
            }
            return view;
        }


        @SuppressWarnings("UnusedDeclaration")
        public boolean isInfiniteLoop() {
            return isInfiniteLoop;
        }

        @SuppressWarnings("UnusedDeclaration")
        public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
            this.isInfiniteLoop = isInfiniteLoop;
            return this;
        }

        private class ViewHolder {
            ImageView imageView;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // save() runs before polling stops, so the order as shown at hide time is stored. Showing
        // again reloads from storage.
        if (hidden) {

            save();

            stopLoadRealTimeData();
        } else {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Persists the order when the view is torn down while shown; a hidden list may be out of date.
        if (!isHidden()) {
            save();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Polling stops here and is restarted by loadData from onStart.
        stopLoadRealTimeData();
    }

    @Override
    public void onResume() {
        // The cast requires the host to be MainActivity. The flag is true only between onResume
        // and onPause.
        super.onResume();
        ((MainActivity)mActivity).isListeneSoftKeyBoard = true ;
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MainActivity)mActivity).isListeneSoftKeyBoard = false ;

    }

    /**
     * 保存自选股顺序到数据库，并在联网且已登录时同步到服务器
     */
    private void save() {
        // Order numbers count down from the list size, so the first row gets the highest number.
        // For 3 stocks the numbers are 3, 2 and 1. The local stockIds hides the field and holds
        // (ID, order) pairs for the server.
        if (userChoseStocks != null) {
            List<UserChoseStock> temp = new ArrayList<>();
            List<Seq> stockIds = new ArrayList<>();
            for (int i = 0; i < userChoseStocks.size(); i++) {
                UserChoseStock userChoseStock = userChoseStocks.get(i);
                userChoseStock.setOrderNumber((long) userChoseStocks.size() - i);
                temp.add(userChoseStock);
                Seq seq = new Seq(userChoseStock.getStockId(), userChoseStock.getOrderNumber());
                stockIds.add(seq);
            }
            // An empty list skips the store write. The server call still runs with an empty list
            // when the device is online and a user is set.
            if (!CollectionUtils.isEmpty(temp)) {
                userStockService.addStocks(temp);
            }
            if (HttpUtils.isNetworkConnected() && GpxjApplication.user != null) {
                UserRequest.ModifyUserStocks(GpxjApplication.user, stockIds);
            }
        }
    }

    /**
     * 创建侧滑菜单：置顶和删除
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {

        // Adds the items in a fixed order: pin first, delete second. onMenuItemClick depends on
        // that order for indexes 0 and 1. Each item is dip2px(90) wide with 18-size white titles.
        @Override
        public void create(SwipeMenu menu) {
            // create "open" item
            SwipeMenuItem openItem = new SwipeMenuItem(
                    UIUtils.getContext());
            // set item background
            openItem.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
            // set item width
            openItem.setWidth(UIUtils.dip2px(90));
            // set item title
            openItem.setTitle("置顶");
            // set item title fontsize
            openItem.setTitleSize(18);
            // set item title font color
            openItem.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(openItem);
            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    UIUtils.getContext());
            // set item background
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                    0x3F, 0x25)));
            // set item width
            deleteItem.setWidth(UIUtils.dip2px(90));
            // set item title
            deleteItem.setTitle("删除");
            // set item title fontsize
            deleteItem.setTitleSize(18);
            // set item title font color
            deleteItem.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(deleteItem);

        }
    };

    /**
     * 自选股Adapter
     */
    public class SelectedAdapter extends GpxjBaseAdapter {
        @Override
        public int getCount() {
            // Reads the shared list directly, so every change to userChoseStocks must be followed
            // by notifyDataSetChanged.
            return userChoseStocks.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A UserStockHolder's root view carries that holder as its tag, which is how a
            // recycled convertView gets its holder back.
            UserStockHolder holder;
            if (convertView == null) {
                holder = new UserStockHolder();
            } else {
                holder = (UserStockHolder) convertView.getTag();
            }
            holder.getRootView().setTag(holder);
            holder.setData(userChoseStocks.get(position));
            return holder.getRootView();
        }

        /**
         * Both methods change the shared list in place and refresh the view. Callers give
         * positions in the current list.
         */
        public void remove(int position) {
            userChoseStocks.remove(position);
            notifyDataSetChanged();
        }

        public void insert(UserChoseStock item, int position) {
            userChoseStocks.add(position, item);
            notifyDataSetChanged();
        }
    }

    /**
     * The inject adapter's get() calls this public no-arg constructor, and Android needs one to
     * recreate fragments.
     */
    public ChooseFragment() {
    }
}
