/*
 * Shows recommended stocks as a swipeable pager of cards and keeps their real-time quotes and
 * minute-chart data refreshed. onStart calls loadData, which sends stored stocks to the handler
 * and then requests fresh ones from the network. The MSG_RECOMMEND_STOCK branch rebuilds
 * stockidList, saves network results, rebinds the pager and schedules MSG_LOAD_REAL_DATA and
 * MSG_UDP_LINE. MSG_LOAD_REAL_DATA broadcasts stored quotes over EventBus and restarts MyRunnable,
 * which polls quotes at an interval that depends on market hours. Pausing or hiding removes the
 * pending messages and the runnable and saves the last quotes; showing the fragment again reloads
 * from the network only.
 */
package com.telsatix.gpxj.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.telsatix.gpxj.GpxjGreenDao.RecommendStock;
import com.telsatix.gpxj.GpxjGreenDao.StockDataRealTime;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.activity.MainActivity;
import com.telsatix.gpxj.activity.WebNormalActivity;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.RecommendStockService;
import com.telsatix.gpxj.bo.StockDataRealTimeService;
import com.telsatix.gpxj.entity.ReleaseCharUdp;
import com.telsatix.gpxj.entity.Udp;
import com.telsatix.gpxj.holder.RecommendStockHolder2;
import com.telsatix.gpxj.internet.ChartRequest;
import com.telsatix.gpxj.internet.StockRequest;
import com.telsatix.gpxj.utils.ACache;
import com.telsatix.gpxj.utils.ChartUtils;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.DateUtils;
import com.telsatix.gpxj.utils.HttpUtils;
import com.telsatix.gpxj.utils.LogUtils;
import com.telsatix.gpxj.utils.ScreenUtils;
import com.telsatix.gpxj.utils.StringUtils;
import com.telsatix.gpxj.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RecommendFragment2 extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private TextView tvHistory;
    private ProgressBar progressBar;
    ViewPager vpStocks;
    LinearLayout llVpContainer;
    TextView tvTitle;
    TextView tvTime;
    ImageView ivMenu;
    ImageView ivShare;
    /**
     * Working copy refilled from each MSG_RECOMMEND_STOCK result; stockidList holds its stock ids
     * in the same order.
     */
    List<RecommendStock> list;
    private View view;
    private List<ImageView> points;
    /**
     * Backing list of the pager adapter, replaced only when setRecommendStocks receives a
     * non-empty list.
     */
    private List<RecommendStock> recommendStocks;
    private StockPagerAdapter adapter;
    /**
     * Stays -1 until a page is selected; after that, rebinding keeps this page instead of jumping
     * to the middle card.
     */
    private int mCurrentPage = -1;
    private List<String> stockidList = new ArrayList<String>();
    private MyRunnable runnable;
    private long currentTime = 0;
    /**
     * Read lazily by the first page that is built, then shared by every card holder.
     */
    private List<String> timeList = null;
    @Inject
    RecommendStockService recommendStockService;
    @Inject
    StockDataRealTimeService stockDataRealTimeService;
    private final int MSG_LOAD_REAL_DATA = 1101;
    /**
     * Created without a looper argument, so it is bound to the looper of the thread that creates
     * the fragment; request callbacks, scheduled work and sharing all run through this switch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constants.MSG_UDP_LINE:
                    // Nothing is fetched while DateUtils.isClear() is true. When offline, the
                    // minute data is parsed from the cache key built from the current id list, and
                    // a parse failure is swallowed, so no chart update is posted.
                    if (!DateUtils.isClear()) {
                        if (HttpUtils.isNetworkConnected()) {
                            //分时图数据
                            ChartRequest.getUpdMinute(handler, stockidList);
                        } else {
                            //离线缓存数据
                            LogUtils.d("read cache udp line");
                            try {
                                Udp udp = ChartRequest.parseUdpMinute(ACache.get(UIUtils.getContext()).getAsString(StringUtils.getStocksCacheKey(stockidList)));
                                if (udp != null) {
                                    EventBus.getDefault().post(udp);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                    break;
                case Constants.MSG_RECOMMEND_STOCK:
                    // The spinner is hidden on both success and failure.
                    progressBar.setVisibility(View.GONE);
                    //数据处理
                    if (msg.arg1 == Constants.ARG_SUCCESS) {
                        if (msg.obj != null) {
                            currentTime = System.currentTimeMillis();
                            list.clear();
                            list.addAll((List<RecommendStock>) msg.obj);
                            stockidList.clear();
                            // The header time comes from the first stock's creation time.
                            if (list.get(0).getCreatetime() != null) {
                                String time = DateUtils.s2Tos5(list.get(0).getCreatetime());
                                if (tvTime != null) {
                                    tvTime.setText(time);
                                }
                            }
                            for (RecommendStock re : list) {
                                stockidList.add(re.getStockId());
                            }
                            // Cached messages (arg2 ARG_CACHE) came from recommendStockService
                            // itself, so only network results are written back.
                            if (msg.arg2 != Constants.ARG_CACHE) {
                                recommendStockService.change(list);
                            }
                            //数据绑定
                            setRecommendStocks(list);
                            // Both follow-ups are delayed 500 ms, after the new pages have been
                            // bound.
                            handler.sendEmptyMessageDelayed(MSG_LOAD_REAL_DATA, 500);
                            handler.sendEmptyMessageDelayed(Constants.MSG_UDP_LINE, 500);
                        } else {
                            // A success with no payload calls setRecommendStocks(null), which
                            // returns at its empty check, so the cards already shown stay.
                            setRecommendStocks(null);
                        }
                    }
                    break;
                case MSG_LOAD_REAL_DATA:
                    // Broadcasts the stored quotes for the current ids. Removing the callbacks
                    // before posting keeps a single MyRunnable chain, so repeated loads do not
                    // multiply the polling.
                    Map<String, StockDataRealTime> map = stockDataRealTimeService.getStockDataMap(stockidList);
                    if (map != null) {
                        EventBus.getDefault().post(map);
                    }
                    if (runnable != null) {
                        handler.removeCallbacks(runnable);
                        handler.post(runnable);
                    }
                    break;
                case Constants.MSG_STOCK_DATA_REAL_TIME:
                    if (msg.arg1 == Constants.ARG_SUCCESS) {
                        // Only the latest quote list is kept, so that stopLoadRealTimeData can
                        // save it.
                        stockDataRealTimesList = (List<StockDataRealTime>) msg.obj;
                    }
                    break;
                case Constants.MSG_SCREEN_SUCCESS:
                    // Reached only from showShare with a screenshot path. Any exception from
                    // building or showing the share dialog is swallowed.
                    if (msg.obj != null) {
                        try {
                            String screenCatPath = (String) msg.obj;
                            OnekeyShare oks = new OnekeyShare();
                            //关闭SSO授权
                            oks.disableSSOWhenAuthorize();
                            oks.setTitle("股票先机" + DateUtils.getCurrentDate() + "庄家牛股赏");
                            oks.setTitleUrl("http://www.stockapp.example/html/index.html");
                            oks.setText("来自股票先机跟庄操盘频道的分享。http://t.cn/RUkb03P");
                            oks.setImagePath(screenCatPath);
                            oks.setUrl("http://www.stockapp.example/html/index.html");

                            oks.show(mActivity);
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
        }
    };
    private List<StockDataRealTime> stockDataRealTimesList;

    @Override
    protected View initView() {
        // Injection must happen before any code path reaches the two services.
        GpxjApplication.inject(this);
        runnable = new MyRunnable();
        view = View.inflate(mActivity, R.layout.fragment_recommend2, null);

        vpStocks = (ViewPager) view.findViewById(R.id.vp_stocks);
        llVpContainer = (LinearLayout) view.findViewById(R.id.ll_vp_container);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvHistory = (TextView) view.findViewById(R.id.tv_history);
        tvHistory.setOnClickListener(this);
        ivShare = (ImageView) view.findViewById(R.id.iv_share);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_head);

        try {
            // Touches anywhere on the container are forwarded to the pager, so swipes outside the
            // pager's own bounds still turn pages.
            llVpContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (vpStocks != null) {
                        return vpStocks.dispatchTouchEvent(event);
                    }
                    return false;
                }
            });
        } catch (java.lang.IllegalArgumentException ex) {
        }

        points = new ArrayList<ImageView>();
        recommendStocks = new ArrayList<RecommendStock>();

        // Keeps up to three pages on each side of the current one alive, so their holders are not
        // rebuilt while swiping.
        vpStocks.setOffscreenPageLimit(3);
        vpStocks.setPageMargin(UIUtils.getContext().getResources()
                .getDimensionPixelSize(R.dimen.page_margin));
        adapter = new StockPagerAdapter();
        vpStocks.setAdapter(adapter);
        vpStocks.setOnPageChangeListener(this);
        tvTitle.setText("庄家牛股");
        ivShare.setVisibility(View.GONE);
        list = new ArrayList<RecommendStock>();
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_history:
                Intent intent = new Intent(mActivity, WebNormalActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("linkUrl ", "http://res.stockapp.example/banner_html/stock_html/stocks.html");
                intent.putExtra("title", "历史牛股");
                startActivity(intent);
                break;
            case R.id.iv_share:
                showShare(view);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d("recommend->" + hidden);
        if (hidden) {
            releaseRes();// 隐藏时候移除消息和实时数据
        } else {
            loadInter();
        }
    }

    /**
     * Removing both message types stops a scheduled quote load or chart fetch from restarting
     * polling. ReleaseCharUdp tells the chart subscribers to stop.
     */
    private void releaseRes() {
        handler.removeMessages(MSG_LOAD_REAL_DATA);
        handler.removeMessages(Constants.MSG_UDP_LINE);
        stopLoadRealTimeData();
        EventBus.getDefault().post(new ReleaseCharUdp());//通知分时图停止调用
    }

    /**
     * Saving the last polled quotes lets the next MSG_LOAD_REAL_DATA show them from storage at
     * once.
     */
    private void stopLoadRealTimeData() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            if (stockDataRealTimesList != null) {
                stockDataRealTimeService.save(stockDataRealTimesList);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Redraws the container on every scroll step so that its visible area follows the pager's
        // motion.
        llVpContainer.invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        changePointStatus(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //切换指示点
    private void changePointStatus(int currentPosition) {
        mCurrentPage = currentPosition;
        for (int i = 0; i < points.size(); i++) {
            if (i == currentPosition) {
                points.get(i).setSelected(true);
            } else {
                points.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads. onStop only stops polling, while onPause also removes the pending
        // messages.
        loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopLoadRealTimeData();
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseRes();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private final static long TIME_SPACE = 60 * 1000;

    /**
     * Skipped while the fragment is hidden. Stored stocks are sent first so cards appear at once;
     * the network reply arrives later as a second MSG_RECOMMEND_STOCK and replaces them.
     */
    public synchronized void loadData() {
        if (!isHidden()) {
            progressBar.setVisibility(View.VISIBLE);
            List<RecommendStock> recommends = recommendStockService.getAll();// 先展示离线数据
            if (!CollectionUtils.isEmpty(recommends)) {
                Message msg = handler.obtainMessage();
                msg.what = Constants.MSG_RECOMMEND_STOCK;
                msg.arg1 = Constants.ARG_SUCCESS;
                msg.arg2 = Constants.ARG_CACHE;
                msg.obj = recommends;
                msg.sendToTarget();
            }
            //更新数据
            StockRequest.getRecommendStocks(handler);

            if (!HttpUtils.isNetworkConnected()) {
                //刷新失败
            }
        }
    }


    /**
     * 加载网络数据
     */
    public void loadInter() {
        LogUtils.d("loadInter");
        progressBar.setVisibility(View.VISIBLE);
        StockRequest.getRecommendStocks(handler);
    }

    /**
     * 显示分享
     */
    private void showShare(View v) {
        // Captures the clicked view as an image file; the path is then sent through the handler so
        // the share dialog opens in the MSG_SCREEN_SUCCESS branch.
        String screenCatPath = ScreenUtils.getScreenCat(v);

        if (TextUtils.isEmpty(screenCatPath)) {
            UIUtils.toast("分享失败");
        } else {
            Message msg = handler.obtainMessage();
            msg.what = Constants.MSG_SCREEN_SUCCESS;
            msg.obj = screenCatPath;
            msg.sendToTarget();
        }
    }

    /**
     * Null or empty input leaves everything unchanged. Otherwise the start page is the middle
     * card: with 5 stocks, 5 % 2 = 1, so the page is 5 / 2 = 2; with 6 stocks, 6 / 2 - 1 = 2, the
     * left of the two middle cards. A previously selected page wins if it still exists:
     * mCurrentPage 4 with a new list of 3 falls back to page 1.
     */
    public void setRecommendStocks(List<RecommendStock> recommendStocks) {
        if (!CollectionUtils.isEmpty(recommendStocks)) {
            this.recommendStocks.clear();
            this.recommendStocks.addAll(recommendStocks);
            this.adapter.notifyDataSetChanged();

            int count = recommendStocks.size();
            int remain = count % 2;

            if (remain == 0) {
                count = count / 2 - 1;
            } else {
                count = count / 2;
            }

            if (mCurrentPage >= 0 && mCurrentPage < this.recommendStocks.size()) {
                count = mCurrentPage;
            }

            if (vpStocks != null) {
                vpStocks.setCurrentItem(count);
                changePointStatus(count);//改变提示点
            }
        }
    }

    /**
     * Builds a new RecommendStockHolder2 for each page. The background index is position %
     * UIUtils.bg.length; for example, with 4 backgrounds, position 5 uses index 1. The entry from
     * GpxjApplication.backGroundList is used when that list has the same length.
     */
    private class StockPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return recommendStocks.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RecommendStockHolder2 holder;
            if (CollectionUtils.isEmpty(timeList)) {
                timeList = ChartUtils.readTime(mActivity);
            }
            if (GpxjApplication.backGroundList != null && GpxjApplication.backGroundList.size() == UIUtils.bg.length) {
                holder = new RecommendStockHolder2(mActivity, GpxjApplication.backGroundList.get(position % UIUtils.bg.length), RecommendFragment2.this.timeList);
            } else {
                holder = new RecommendStockHolder2(mActivity, position % UIUtils.bg.length, RecommendFragment2.this.timeList);
            }
            container.addView(holder.getRootView());
            holder.setData(recommendStocks.get(position));
            return holder.getRootView();
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is rebuilt on notifyDataSetChanged, so a new list replaces the cards shown.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the holder's root view itself, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Run counter for MyRunnable. Starting at 60 with udpTimeSpace 4, the first run makes it 61,
     * and the first chart refresh comes on the fourth run (64).
     */
    int count = 60;
    int udpTimeSpace = 4;
    int requestTimeSpace = 4000;

    /**
     * Requests quotes, then reschedules itself. While the market is open, the interval is 4000 ms,
     * which puts a chart refresh every 16 s; while it is closed, the interval is 4 minutes, which
     * puts one every 16 minutes.
     */
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            // The counter advances even while the app is in the background, so the chart cadence
            // is not reset.
            count = count + 1;
            if (!MainActivity.isBackground) {//不在后台
                StockRequest.getStockDataRealTime(handler, stockidList);
                if (DateUtils.isStockOpen()) {
                    requestTimeSpace = 4000;
                } else {
                    requestTimeSpace = 4 * 60 * 1000;
                }
                if ((count % udpTimeSpace) == 0) {
                    handler.sendEmptyMessageDelayed(Constants.MSG_UDP_LINE, 100);
                }
                LogUtils.d(DateUtils.isStockOpen() + "requestTimeSpace:" + requestTimeSpace);
            }
            // Reposts even in the background, using the interval from the last foreground run,
            // because requestTimeSpace is only recalculated in the foreground.
            handler.postDelayed(this, requestTimeSpace);
        }
    }
}
