/*
 * Shows one recommended stock as a card. The card has a name and code, a live price with change, a
 * suggested price, up to three concept tags, a buy/sell share bar and an intraday line chart. The
 * constructor injects UserStockService and stores the background color index and the chart's
 * x-axis time labels. initView inflates the layout and subscribes to EventBus, and refreshUI then
 * fills the static fields from a RecommendStock. Live updates arrive on the main thread as a map
 * of real-time quotes keyed by stock id, a Udp map of minute-line entries, and a ReleaseCharUdp
 * signal that frees the chart bitmap. The latest quote is kept so the chart can pick its up or
 * down color.
 */
package com.telsatix.gpxj.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.telsatix.gpxj.GpxjGreenDao.RecommendStock;
import com.telsatix.gpxj.GpxjGreenDao.StockDataRealTime;
import com.telsatix.gpxj.GpxjGreenDao.UserChoseStock;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.activity.DetailsActivity;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.UserStockService;
import com.telsatix.gpxj.entity.DetailsStockData;
import com.telsatix.gpxj.entity.MinuteLineData;
import com.telsatix.gpxj.entity.ReleaseCharUdp;
import com.telsatix.gpxj.entity.Udp;
import com.telsatix.gpxj.utils.ChartUtils;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.LogUtils;
import com.telsatix.gpxj.utils.StockUtils;
import com.telsatix.gpxj.utils.StringUtils;
import com.telsatix.gpxj.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RecommendStockHolder2 extends BaseHolder<RecommendStock> implements View.OnClickListener{
    private RelativeLayout rlBg;
    private TextView tvStockname;
    private TextView tvStockcode;
    private ImageView ivAdd;
    private TextView tvStockprice;
    private TextView tvStockchg;
    private TextView tvStockpctchg;
    private LinearLayout llAdvicePrice;
    private TextView tvStockpricesuggest;
    private TextView tvOption;
    private LinearLayout llDetails;
    private TextView buyPersent;
    private TextView sellPersent;
    private ProgressBar pbBuysell;
    private LineChart chartUdp;
    /**
     * Ids of the three concept tag views, filled in order by refreshUI. This array caps the number
     * of tags shown at three.
     */
    private int[] conceptIds;
    private Intent intent;
    /**
     * Whether the stock is in the user's watchlist. It is read from UserStockService in refreshUI
     * and flipped locally on each add-icon click.
     */
    private boolean isAdd;
    private LinearLayout llRoot;
    /**
     * Last non-suspended quote for this stock. It is null until the first quote arrives, and while
     * null the chart uses the rising color.
     */
    private StockDataRealTime realTimeData;

    @Inject
    UserStockService userStockService;

    /**
     * Time labels for the chart's x axis, in order. A minute point is placed at the index of its
     * time in this list, and points whose time is absent are dropped.
     */
    List<String> timeStrs = null;
    private String operater= null;

    private Context mContext;
    /**
     * Index into UIUtils.bg that chooses the card background.
     */
    private int colorIndex;

    public RecommendStockHolder2(Context context, int index, List<String> times) {
        super();
        mContext = context;
        // Fills userStockService through the members injector. This must happen before refreshUI
        // or onClick use the service.
        GpxjApplication.inject(this);
        colorIndex = index;
        timeStrs = times;
    }

    @Override
    protected View initView() {
        // Events are delivered from the moment the view exists. The holder leaves the bus when its
        // card leaves the window, as a discarded page does, and comes back if the card is shown
        // again.
        EventBus.getDefault().register(this);
        mRootView = View.inflate(UIUtils.getContext(), R.layout.recommend_item_stock_page2, null);
        leaveBusWhenDetached(mRootView);
        llRoot = (LinearLayout) mRootView.findViewById(R.id.ll_root);
        rlBg = (RelativeLayout) mRootView.findViewById(R.id.rl_bg);
        tvStockname = (TextView) mRootView.findViewById(R.id.tv_stockname);
        tvStockcode = (TextView) mRootView.findViewById(R.id.tv_stockcode);
        ivAdd = (ImageView) mRootView.findViewById(R.id.iv_add);
        tvStockprice = (TextView) mRootView.findViewById(R.id.tv_stockprice);
        tvStockchg = (TextView) mRootView.findViewById(R.id.tv_stockchg);
        tvStockpctchg = (TextView) mRootView.findViewById(R.id.tv_stockpctchg);
        llAdvicePrice = (LinearLayout) mRootView.findViewById(R.id.ll_advice_price);
        tvStockpricesuggest = (TextView) mRootView.findViewById(R.id.tv_stockpricesuggest);
        tvOption = (TextView) mRootView.findViewById(R.id.tv_option);
        llDetails = (LinearLayout) mRootView.findViewById(R.id.ll_details);

        buyPersent = (TextView) mRootView.findViewById(R.id.buy_persent);
        sellPersent = (TextView) mRootView.findViewById(R.id.sell_persent);
        pbBuysell = (ProgressBar) mRootView.findViewById(R.id.pb_buysell);
        chartUdp = (LineChart) mRootView.findViewById(R.id.chart_udp);

        conceptIds = new int[]{R.id.tv_concept_first,R.id.tv_concept_second,R.id.tv_concept_third};
        ivAdd.setOnClickListener(this);
        llDetails.setOnClickListener(this);
        chartUdp.setOnClickListener(this);
        initChart();
        return mRootView;
    }

    // 接受 StockDataRealTime 信息
    public void onEventMainThread(Map<String,StockDataRealTime> event)
    {
        // A quote map may hold many stocks, but only the entry under this card's stock id is used;
        // a map without it changes nothing. mData must already be bound, since its stock id is
        // read here.
        if (event != null) {
            StockDataRealTime stockDataRealTime = event.get(mData.getStockId());
            if (stockDataRealTime != null) {
                // A suspended stock only gets the suspension text in the price field. The change
                // values, operate text, share bar and realTimeData keep their previous values.
                if (StockUtils.isSuspended(stockDataRealTime.getStatus())) {
                    tvStockprice.setText("停牌");
                } else {
                    operater = stockDataRealTime.getOperate();
                    tvOption.setText("庄家实盘操作："+operater);
                    if (stockDataRealTime != null) {
                        realTimeData = stockDataRealTime;
                        // A change of exactly zero counts as rising: the values get a leading plus
                        // sign and the red color. Negative values carry their own minus sign from
                        // the number.
                        if (stockDataRealTime.getStockPctChg() >= 0) {
                            tvStockprice.setText("" + ChartUtils.formatDecimal("" + stockDataRealTime.getStockPrice(), 2));
                            tvStockprice.setTextColor(UIUtils.getColor(R.color.redff4342));
                            tvStockpctchg.setText("+" + ChartUtils.formatDecimal("" + stockDataRealTime.getStockPctChg(), 2) + "%");
                            tvStockpctchg.setTextColor(UIUtils.getColor(R.color.redff4342));
                            tvStockchg.setText("+" + ChartUtils.formatDecimal("" + stockDataRealTime.getStockChg(), 2));
                            tvStockchg.setTextColor(UIUtils.getColor(R.color.redff4342));
                        } else {
                            tvStockprice.setText("" + ChartUtils.formatDecimal("" + stockDataRealTime.getStockPrice(), 2));
                            tvStockprice.setTextColor(UIUtils.getColor(R.color.price_down));
                            tvStockpctchg.setText("" + ChartUtils.formatDecimal("" + stockDataRealTime.getStockPctChg(), 2) + "%");
                            tvStockpctchg.setTextColor(UIUtils.getColor(R.color.price_down));
                            tvStockchg.setText("" + ChartUtils.formatDecimal("" + stockDataRealTime.getStockChg(), 2));
                            tvStockchg.setTextColor(UIUtils.getColor(R.color.price_down));
                        }

                    }


                    // Shares arrive as fractions and are scaled to percentages with two decimals,
                    // then rounded for the labels. For example, 0.6234 becomes 62.34 and is shown
                    // as 62%.
                    float buyper = ChartUtils.formatDecimal1(stockDataRealTime.getStockBuyPersent()*100f,2);
                    float sellper = ChartUtils.formatDecimal1(stockDataRealTime.getStockSellPersent()*100f,2);
                    buyPersent.setText("买入 ："+Math.round(buyper)+"%");
                    sellPersent.setText("卖出 ："+Math.round(sellper)+"%");
                    // When both shares are zero, the bar is cleared entirely. Otherwise the
                    // primary progress is the rounded buy share, and the secondary progress is set
                    // to 100, so the remainder of the bar shows the secondary drawable as the sell
                    // side.
                    if(buyper==sellper&&buyper==0){
                        pbBuysell.setProgress(0);
                        pbBuysell.setSecondaryProgress(0);
                    }else {
                        pbBuysell.setProgress(Math.round(buyper));
                        pbBuysell.setSecondaryProgress(100);
                    }

                }
            }
        }
    }

    // 接收 分时图 回传数据
    public void onEventMainThread(Udp udp)
    {
        LogUtils.d("received udp");
        // The chart is rebuilt only when the update carries entries under this card's stock id.
        // Entries for other stocks are ignored.
        if (null != udp && udp.getMap() != null) {
            Map<String, List<Entry>> map = udp.getMap();
            if (mData != null && !TextUtils.isEmpty(mData.getStockId()) && map != null && map.containsKey(mData.getStockId())) {
                setChartData(map.get(mData.getStockId()));
            }
        }
    }

    public void onEventMainThread(ReleaseCharUdp release)
    {
        try
        {
            LogUtils.d("ReleaseCharUdp release");
            if (chartUdp == null) return;
            // The bitmap is recycled only if it exists and is not already recycled. Any exception
            // from the chart is swallowed.
            if (chartUdp.getChartBitmap() != null && !chartUdp.getChartBitmap().isRecycled())
            {
                chartUdp.getChartBitmap().recycle();
                System.gc();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        LogUtils.d("recommendStock finalize");
        // The holder has normally left EventBus already, when its card left the window.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void refreshUI(RecommendStock data) {
        if (null == data) return;

        try
        {
            // An index outside UIUtils.bg throws and is caught, leaving the background as it was.
            rlBg.setBackgroundResource(UIUtils.bg[colorIndex]);
        } catch (Exception e) {

        }


        // Watchlist state is read from the service on every bind, so the add icon's selected state
        // matches storage.
        isAdd = userStockService.isExist(data.getStockId());
        ivAdd.setSelected(isAdd);

        String code = data.getStockId();
        // Stock ids are cut to their first six characters for display, so "12345678" becomes
        // "123456". Shorter or null ids are shown unchanged.
        if (code != null && code.length()>= 6) {
            code = code.substring(0,6);
        }
        tvStockcode.setText(code);
        tvStockname.setText(data.getStockName());
        tvStockpricesuggest.setText("<" + data.getSuggestPrice());

        if (!TextUtils.isEmpty(data.getConcept())) {
            try {
                // The concept field holds a JSON array of strings. If parsing fails, whatever
                // concepts the data object already holds are used as they are.
                data.setConcepts(JSON.parseArray(data.getConcept(), String.class));
            } catch (Exception e) {

            }
            if (!CollectionUtils.isEmpty(data.getConcepts())) {
                // Fills at most three tags, in array order, and makes each one visible. With fewer
                // concepts, the remaining tag views are left as they were.
                for (int i = 0; i < data.getConcepts().size() && i < 3; i++) {
                    TextView concept = (TextView) mRootView.findViewById(conceptIds[i]);
                    concept.setText(data.getConcepts().get(i));
                    concept.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the details row and the chart open the detail screen with the stock's id and
            // name. When StringUtils.isDapan reports true for the id, only a toast is shown
            // instead.
            case R.id.ll_details:
            case R.id.chart_udp:
                if (StringUtils.isDapan(mData.getStockId())) {
                    UIUtils.toast("大盘暂无详情");
                } else {
                    DetailsStockData detailsStockData = new DetailsStockData();
                    detailsStockData.setStockId(mData.getStockId());
                    detailsStockData.setStockName(mData.getStockName());

                    Intent intent = new Intent(mContext, DetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("INTENT_DETAILS_STOCK_DATA", detailsStockData);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.iv_add:
                if (mData != null) {
                    UserChoseStock userChoseStock = new UserChoseStock();
                    userChoseStock.setStockId(mData.getStockId());
                    userChoseStock.setStockName(mData.getStockName());
                    // Removes the stock when isAdd is true and adds it otherwise. isAdd and the
                    // icon are then flipped to match, without re-reading the service.
                    if(isAdd){
                        userStockService.deleteUserStocks(userChoseStock);
                    }else{
                        userStockService.addStock(userChoseStock);
                    }
                    isAdd = !isAdd;
                    ivAdd.setSelected(isAdd);
                }
                break;
        }
    }

    /**折线 分时图设置*/
    private void initChart() {
        // One-time chart setup at view creation: double-tap zoom, drag, scaling and pinch zoom are
        // turned off. The legend and description are hidden, the no-data texts are empty, and a
        // thin light border is drawn.
        chartUdp.setDoubleTapToZoomEnabled(false);

        chartUdp.setDescription("");
        chartUdp.setNoDataTextDescription("");
        chartUdp.setNoDataText("");

        // enable touch gestures
        chartUdp.setTouchEnabled(true);

        chartUdp.setDragEnabled(false);
        chartUdp.setScaleEnabled(false);

        // sets the distance of the minute data point to the edges
        chartUdp.setMinOffset(0);
        chartUdp.setExtraBottomOffset(5);

        chartUdp.setPinchZoom(false);

        chartUdp.setBorderWidth(0.5f);
        chartUdp.setGridBackgroundColor(UIUtils.getColor(R.color.white));

        // hide the legend
        Legend l = chartUdp.getLegend();
        l.setEnabled(false);

        // 设置边框颜色
        chartUdp.setBorderColor(Color.parseColor("#ededed"));
        chartUdp.setDrawBorders(true);
    }

    private void initAxis() {
        // Runs after every data update rather than once, so these axis settings are applied to
        // each new data set. Both y axes are disabled, and the line is bound to the right one.
        chartUdp.animateX(0);
        chartUdp.setGirdLineOwn(true); // 调整基线位置
        XAxis x = chartUdp.getXAxis();
        //设置是否画X轴
        x.setEnabled(true);
        //设置X轴网格颜色
        x.setGridColor(Color.parseColor("#ededed"));
        //设置是否显示X轴网格线
        x.setDrawGridLines(false);
        //设置x轴字体颜色
        x.setTextColor(UIUtils.getColor(R.color.grayTheme));
        //设置X轴字体大小
        x.setTextSize(9f);
        //调整X轴的位置
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置X轴轴线颜色
        x.setAxisLineColor(UIUtils.getColor(R.color.transparent));

        //设置Y轴左边
        YAxis leftAxis = chartUdp.getAxisLeft();
        leftAxis.setEnabled(false);

        //设置Y轴右边
        YAxis rightAxis = chartUdp.getAxisRight();
        rightAxis.setDrawGridLines(true);
        rightAxis.setGridColor(UIUtils.getColor(R.color.login_gray_frame));
        rightAxis.setGridLineWidth(0.5f);
        rightAxis.setStartAtZero(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);

        chartUdp.setChartType(1);
        chartUdp.setLeftAxis(5, 0);
        chartUdp.setRightAxis(5, 1);
    }

    /**为折线设置数据*/
    private void setChartData(List<Entry> list) {
        // The previous chart bitmap is freed first. An update that returns early below still
        // leaves the chart without its cached bitmap.
        recycle();
        if (CollectionUtils.isEmpty(list)
            || CollectionUtils.isEmpty(timeStrs)) return;

        ArrayList<String> xVals = new ArrayList<>();
        if (xVals != null) xVals.addAll(timeStrs);

        ArrayList<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Entry entry = list.get(i);

            MinuteLineData minuteLineData = (MinuteLineData) entry.getData();
            try {
                // Characters at indexes 11–15 of the point's date are looked up in timeStrs. For a
                // slice reading "09:31", the value is placed at the index of "09:31", so the x
                // position follows the label list rather than the entry order.
                int position = timeStrs.indexOf(minuteLineData.getDate().substring(11,16));
                if (position >= 0) {
                    yVals.add(new Entry(entry.getVal(), position));
                }
            } catch ( Exception e ) {
                // Any failure here abandons the whole update and keeps the chart's old data.
                // Examples are an entry without MinuteLineData or a date shorter than 16
                // characters.
                return;
            }

        }

        if (null == yVals || yVals.size() <= 0) return;

        LineDataSet set1 = new LineDataSet(yVals, "A");

        set1.setHighlightEnabled(false);
        set1.setDrawCircles(false);
        set1.setDrawCubic(false); // 关闭曲线
        set1.setDrawFilled(true); // 开启填充
        // Line and fill use the rising color unless a quote with a negative change has arrived.
        if (realTimeData == null || realTimeData.getStockPctChg() >= 0) {
            set1.setColor(UIUtils.getColor(R.color.udp_line_up));
            set1.setFillColor(UIUtils.getColor(R.color.udp_line_up));
        } else {
            set1.setColor(UIUtils.getColor(R.color.udp_line_down));
            set1.setFillColor(UIUtils.getColor(R.color.udp_line_down));
        }

        set1.setLineWidth(1.0f);
        set1.setDrawCircleHole(false);
        // Fill alpha is on a 0–255 scale, so 40 gives a faint area under the line.
        set1.setFillAlpha(40);
        set1.setDrawValues(false);
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        LineData data = new LineData(xVals, dataSets);
        chartUdp.setData(data);
        // Data is set first and the axes configured second, then notifyDataSetChanged recomputes
        // the chart from the new data.
        initAxis();
        chartUdp.notifyDataSetChanged();
    }

    /**
     * Frees the chart's cached bitmap, if any, and requests garbage collection; exceptions are
     * swallowed. It runs at the start of each setChartData and is public for callers outside the
     * holder.
     */
    public void recycle() {
        try
        {
            if (chartUdp.getChartBitmap() != null)
            {
                chartUdp.getChartBitmap().recycle();
                System.gc();
            }
        } catch (Exception e) {

        }
    }
}
