/*
 * Drives DetailsActivity for one stock against the quotes server, comparing what the screen shows
 * with the server's own answers fetched through call(). Each test opens the screen with open(),
 * which keeps the ActivityController so close() can pause, stop and destroy it afterwards. Chart
 * checks look only inside R.id.fl_chart, where the minute chart and the K chart replace each
 * other, and calendar checks read month pages kept by CalendarFragmentFactory. Asynchronous
 * answers are awaited with waitUntil, while stepUntil runs single looper tasks to catch the cached
 * K line before the server's answer replaces it.
 */
package com.telsatix.gpxj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.telsatix.gpxj.AppTestBase;
import com.telsatix.gpxj.GpxjGreenDao.UserChoseStock;
import com.telsatix.gpxj.GpxjGreenDao.UserChoseStockDao;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.entity.DetailsStockData;
import com.telsatix.gpxj.entity.IndicatorDay;
import com.telsatix.gpxj.entity.IndicatorMonth;
import com.telsatix.gpxj.entity.IndicatorSeason;
import com.telsatix.gpxj.entity.StockIndicator;
import com.telsatix.gpxj.factory.CalendarFragmentFactory;
import com.telsatix.gpxj.holder.DetailsDataHolder;
import com.telsatix.gpxj.utils.ACache;
import com.telsatix.gpxj.utils.DateUtils;
import com.telsatix.gpxj.utils.LunarCalendar;
import com.telsatix.gpxj.utils.UIUtils;
import com.telsatix.gpxj.view.OvalText;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DetailsActivityTest extends AppTestBase {

    /**
     * The screen shows only the part before the dot as the code: "600795" for this id.
     */
    private static final String ID = "600795.SH";

    /**
     * Kept past open() so close() can end the lifecycle; a test that destroys it itself sets it to
     * null.
     */
    private ActivityController<DetailsActivity> controller;
    private DetailsActivity activity;

    /** Opens the screen with the extra the lists give. */
    private void open(String stockId, String name) {
        DetailsStockData data = new DetailsStockData();
        data.setStockId(stockId);
        data.setStockName(name);
        Bundle bundle = new Bundle();
        // The key and the Serializable DetailsStockData are what the screen reads its stock from;
        // only id and name are set.
        bundle.putSerializable("INTENT_DETAILS_STOCK_DATA", data);
        // setup() runs create, start and resume, so the first requests are already sent when
        // open() returns.
        controller = Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtras(bundle)).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        // The calendar's pages are kept in a static factory until the screen is destroyed.
        if (controller != null) {
            // Pause, stop and destroy in lifecycle order, so the screen's stop and destroy
            // handling both run.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Casts whatever the id finds, so it only suits ids of TextViews or their subclasses.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private View chart(int id) {
        // Searching only fl_chart tells the chart apart from a tab sharing its id, and null means
        // that chart is not shown now.
        return activity.findViewById(R.id.fl_chart).findViewById(id);
    }

    private static void stepUntil(Callable<Boolean> cond) throws Exception {
        // Runs one queued main-looper task per step without moving its clock, up to 200, so
        // intermediate states stay visible; the assert fails if the condition never held.
        for (int i = 0; i < 200 && !cond.call(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(cond.call());
    }



    private static UserChoseStockDao watchlist() {
        // The screen's watchlist box writes through this same DAO, so tests can read and seed it.
        return GpxjApplication.getDaoSession(UIUtils.getContext()).getUserChoseStockDao();
    }

    /** Code and name, the live quote, the banker indicators, the minute chart, the calendar, the watchlist box. */
    @Test
    public void showsTheStock() throws Exception {
        open(ID, "国电电力");
        assertEquals("600795", text(R.id.tv_stock_code));
        assertEquals("国电电力", text(R.id.tv_stock_name));
        // Price and banker cost come from separate requests, so both must be filled before
        // comparing.
        waitUntil(() -> !text(R.id.tv_stock_price).isEmpty() && !text(R.id.tv_banker_cost_value).isEmpty());

        // Stock.Realtime takes its stockid as an array; the first row is this stock's quote.
        JSONObject quote = call("Stock.Realtime", "stockid", new String[] {ID}).getJSONArray("data").getJSONObject(0);
        // Plain float concatenation, so 3.1 shows as "3.1", without padding to two decimals.
        assertEquals(quote.getFloat("currentprice") + "", text(R.id.tv_stock_price));
        // Signed with two decimals and a percent sign: 1.5 shows as "+1.50%", -0.3 as "-0.30%".
        assertEquals(String.format("%+.2f%%", quote.getFloat("pctchg")), text(R.id.tv_stock_pctchg));
        assertEquals(quote.getString("makers"), text(R.id.tv_found_status));
        // percent() rounds twice: a buy fraction of 0.4567 gives "45.67", then 46, so "庄家买入 ：46%".
        assertEquals("庄家买入 ：" + percent(quote.getFloat("buy")) + "%", text(R.id.tv_progress_in));
        JSONObject chip = call("Banker.Chip", "stockid", ID);
        // Banker.Chip gives day, month and season blocks; the month cost shows with two decimals,
        // e.g. 5.1 as "5.10".
        assertEquals(String.format("%.2f", chip.getJSONObject("month").getDouble("costprice")), text(R.id.tv_banker_cost_value));
        assertEquals(String.format("%.2f", chip.getJSONObject("day").getDouble("costprice")), text(R.id.tv_banker_cost_day_value));
        assertEquals(chip.getJSONObject("season").getString("num"), text(R.id.tv_season_num));

        // The 分时 tab and the minute chart share R.id.chart_udp: the first lookup reads the tab's
        // selection, chart() finds the chart.
        waitUntil(() -> activity.findViewById(R.id.chart_udp).isSelected() && chart(R.id.chart_udp) != null);
        // Minute points are only expected when DateUtils.isClear() is false.
        if (!DateUtils.isClear()) {
            waitUntil(() -> ((LineChart) chart(R.id.chart_udp)).getData() != null);
            // One chart entry per udp point the server returns for this stock.
            int points = call("Stock.RealtimeUdp", "stockid", new String[] {ID}).getJSONArray("data")
                    .getJSONObject(0).getJSONArray("udp").size();
            assertEquals(points, ((LineChart) chart(R.id.chart_udp)).getData().getDataSets().get(0).getEntries().size());
        }
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so March shows as "3月".
        assertEquals((now.get(Calendar.MONTH) + 1) + "月", text(R.id.tx_calendar_month));
        assertEquals(now.get(Calendar.YEAR) + "年", text(R.id.tx_calendar_year));
        // A stock not on the watchlist starts with the add label.
        assertEquals("添加自选", text(R.id.tv_add));
    }

    /** Each season arrow follows its own trend; a day, month and season flagged unavailable show dashes. */
    @Test
    public void bankerIndicatorsFollowTheirRatesAndStatus() {
        IndicatorSeason season = new IndicatorSeason();
        // With num_rate 2 and percent_rate 1 the two season arrows must differ: 2 gives xq_up, 1
        // gives xq_down.
        season.setNum_rate(2);
        season.setPercent_rate(1);
        StockIndicator data = new StockIndicator();
        // Empty day and month blocks keep setData from lacking parts while only the season is
        // under test.
        data.setIndicatorDay(new IndicatorDay());
        data.setIndicatorMonth(new IndicatorMonth());
        data.setIndicatorSession(season);
        DetailsDataHolder holder = new DetailsDataHolder();
        holder.setData(data);
        View v = holder.getRootView();
        // getCreatedFromResId names the drawable resource the ImageView was given.
        assertEquals(R.drawable.xq_up, shadowOf(((ImageView) v.findViewById(R.id.iv_num_status)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.xq_down, shadowOf(((ImageView) v.findViewById(R.id.iv_percent_status)).getDrawable()).getCreatedFromResId());

        // Bits 2, 3 and 4 set, 4 + 8 + 16 = 28, so the day, month and season costs all show "-".
        data.setStatus(1 << 2 | 1 << 3 | 1 << 4);
        // Same holder and root view, so the second setData must overwrite the numbers shown
        // before.
        holder.setData(data);
        for (int id : new int[] {R.id.tv_banker_cost_day_value, R.id.tv_banker_cost_value, R.id.tv_season_num}) {
            assertEquals("-", ((TextView) v.findViewById(id)).getText().toString());
        }
    }

    /** The x labels (MM/dd) the server's newest 50 candles of a K line give, oldest first. */
    private static List<String> newestLabels(JSONArray candles) {
        List<String> labels = new ArrayList<>();
        // Walks the first min(50, size) rows backwards, so a newest-first list comes out oldest
        // first; with 30 rows all 30 are used.
        for (int i = Math.min(50, candles.size()) - 1; i >= 0; i--) {
            String day = candles.getJSONObject(i).getString("transday");
            // "20200103" becomes "01" + "/" + "03", i.e. "01/03".
            labels.add(day.substring(4, 6) + "/" + day.substring(6));
        }
        return labels;
    }

    private CombinedChart kChart() {
        // Null when no K chart is in the frame, as on the minute tab.
        return (CombinedChart) chart(R.id.chart1);
    }

    /** Taps a K tab: its cached candles are drawn first, then the server's; returns the server's answer. */
    private JSONObject showKLine(int tab, String cacheKey, String method) throws Exception {
        ACache.get(UIUtils.getContext()).put(cacheKey, "{\"data\":["
                + "{\"transday\":\"20200103\",\"open\":2,\"high\":3,\"low\":1,\"close\":2.5},"
                + "{\"transday\":\"20200102\",\"open\":2,\"high\":3,\"low\":1,\"close\":2}],\"play\":[]}", 600);
        // The current chart is remembered so the wait below needs a new K chart instance, not the
        // old one.
        final CombinedChart shown = kChart();
        activity.findViewById(tab).performClick();
        // stepUntil stops at the first task that draws the cache, before the server's answer
        // redraws the chart.
        stepUntil(() -> kChart() != shown && kChart() != null && kChart().getData() != null);
        assertEquals(Arrays.asList("01/02", "01/03"), kChart().getData().getXVals());
        assertTrue(activity.findViewById(tab).isSelected());
        // The minute chart leaves the frame once a K tab is chosen.
        assertNull(chart(R.id.chart_udp));

        // Asks for 100 candles as the screen does; only the newest 50 are expected on the chart.
        JSONObject kLine = call(method, "stockid", ID, "count", 100);
        List<String> labels = newestLabels(kLine.getJSONArray("data"));
        waitUntil(() -> labels.equals(kChart().getData().getXVals()));
        return kLine;
    }

    /** 分时, 日K and 周K switch the chart; K charts draw the cache, then the newest 50 with the play days. */
    @Test
    public void switchesTheChart() throws Exception {
        open(ID, "国电电力");
        waitUntil(() -> activity.findViewById(R.id.chart_udp).isSelected() && chart(R.id.chart_udp) != null);

        // Cache keys are the id plus "1" for 日K and "2" for 周K.
        JSONObject day = showKLine(R.id.chart_k_day, ID + "1", "Stock.KLineDay");
        List<String> plays = new ArrayList<>();
        // Same window and order as the chart's labels, so the collected conclusions line up with
        // the ovals.
        for (int i = Math.min(50, day.getJSONArray("data").size()) - 1; i >= 0; i--) {
            String transday = day.getJSONArray("data").getJSONObject(i).getString("transday");
            for (Object play : day.getJSONArray("play")) {
                if (transday.equals(((JSONObject) play).getString("day"))) {
                    plays.add(((JSONObject) play).getString("conclusion"));
                }
            }
        }
        // Without at least one play day in the window the oval checks would prove nothing.
        assertFalse(plays.isEmpty());
        final OvalText ovals = (OvalText) chart(R.id.oval_text);
        waitUntil(() -> ovals.getList() != null && ovals.getList().size() == plays.size());
        for (int i = 0; i < plays.size(); i++) {
            assertEquals(plays.get(i), ovals.getList().get(i).getText());
        }

        showKLine(R.id.chart_k_week, ID + "2", "Stock.KLineWeek");
        // Choosing 周K deselects 日K, so only one K tab is selected at a time.
        assertFalse(activity.findViewById(R.id.chart_k_day).isSelected());

        activity.findViewById(R.id.chart_udp).performClick();
        // Back on 分时, the minute chart returns and the K chart is gone.
        waitUntil(() -> chart(R.id.chart_udp) != null && kChart() == null);
        assertTrue(activity.findViewById(R.id.chart_udp).isSelected());
    }

    /** Tapping the chart opens it full screen on the same tab; its tabs switch; it closes. */
    @Test
    public void opensTheChartFullScreen() throws Exception {
        open(ID, "国电电力");
        waitUntil(() -> activity.findViewById(R.id.chart_udp).isSelected());
        activity.findViewById(R.id.chart_k_day).performClick();
        waitUntil(() -> kChart() != null && kChart().getData() != null);
        // The click on the K chart itself, not a tab, starts the full-screen chart.
        kChart().performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChartDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // 日K was the selected tab, passed as tab_chart 1 so the full screen opens on it.
        assertEquals(1, intent.getIntExtra("tab_chart", -1));
        assertEquals(ID, intent.getStringExtra("INTENT_STOCK_ID"));

        final ChartDetailsActivity full = Robolectric.buildActivity(ChartDetailsActivity.class, intent).setup().get();
        assertTrue(full.findViewById(R.id.btn_chart_day).isSelected());
        // The full-screen day chart also draws the newest 50 candles.
        waitUntil(() -> ((CombinedChart) full.findViewById(R.id.chart1)).getData() != null
                && ((CombinedChart) full.findViewById(R.id.chart1)).getData().getXVals().size() == 50);

        full.findViewById(R.id.btn_chart_udp).performClick();
        // As on the small chart, 分时 swaps the K chart out for the minute chart.
        waitUntil(() -> full.findViewById(R.id.chart1) == null && full.findViewById(R.id.chart_udp) != null);
        assertTrue(full.findViewById(R.id.btn_chart_udp).isSelected());
        if (!DateUtils.isClear()) {
            waitUntil(() -> ((LineChart) full.findViewById(R.id.chart_udp)).getData() != null);
        }

        full.findViewById(R.id.btn_chart_week).performClick();
        waitUntil(() -> full.findViewById(R.id.chart1) != null
                && ((CombinedChart) full.findViewById(R.id.chart1)).getData() != null);
        assertTrue(full.findViewById(R.id.btn_chart_week).isSelected());
        assertFalse(full.findViewById(R.id.btn_chart_day).isSelected());

        full.findViewById(R.id.iv_close).performClick();
        // The close icon finishes the full-screen activity.
        assertTrue(full.isFinishing());
    }

    private static List<View> dayCells(View v) {
        List<View> cells = new ArrayList<>();
        // A cell is any view tagged with its LunarCalendar day; its children are not searched
        // further.
        if (v.getTag() instanceof LunarCalendar) {
            cells.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                cells.addAll(dayCells(((ViewGroup) v).getChildAt(i)));
            }
        }
        return cells;
    }

    /** Day (yyyyMMdd) to the image of the cells shown for a month page. */
    private static Map<String, Integer> marks(int monthIndex) {
        Map<String, Integer> marks = new HashMap<>();
        // A page whose fragment has no view yet gives no cells, so the map stays empty.
        View page = CalendarFragmentFactory.getFragment(monthIndex).getView();
        for (View cell : page == null ? new ArrayList<View>() : dayCells(page)) {
            ImageView iv = (ImageView) cell.findViewById(R.id.iv_day);
            // Hidden cells and cells without an image mark no day, so only visible marks count.
            if (cell.isShown() && iv.getDrawable() != null) {
                marks.put(DateUtils.getDateS3(((LunarCalendar) cell.getTag()).getTimeInMillis()),
                        shadowOf(iv.getDrawable()).getCreatedFromResId());
            }
        }
        return marks;
    }

    /** Waits until the month's page marks its days as the server's states give; returns the count. */
    private static int assertMarks(int monthIndex) throws Exception {
        final Map<String, Integer> expected = new HashMap<>();
        for (Object row : call("Stock.UDP", "stockid", ID, "month", DateUtils.formateMonthIndex(monthIndex))
                .getJSONArray("data")) {
            // Rows with state 0 expect no mark; any other state expects UIUtils.UDP[state + 3],
            // e.g. state 1 gives index 4 and state -2 index 1.
            int state = ((JSONObject) row).getIntValue("udp_state");
            if (state != 0) {
                expected.put(((JSONObject) row).getString("tday"), UIUtils.UDP[state + 3]);
            }
        }
        // Map equality also fails on extra marks the server did not give.
        waitUntil(() -> expected.equals(marks(monthIndex)));
        return expected.size();
    }

    /** The current month's days marked by their state; ◀ ▶ move through months, ▶ stops at the current one. */
    @Test
    public void browsesTheCalendar() throws Exception {
        open(ID, "国电电力");
        Calendar now = Calendar.getInstance();
        // Months are counted from January of LunarCalendar.getMinYear(): March of the year after
        // it is 12 + 2 = 14.
        int current = (now.get(Calendar.YEAR) - LunarCalendar.getMinYear()) * 12 + now.get(Calendar.MONTH);
        assertMarks(current);
        View next = activity.findViewById(R.id.iv_calendar_next);
        // ▶ is disabled on the current month, so the calendar cannot go past it.
        assertFalse(next.isEnabled());

        activity.findViewById(R.id.iv_calendar_last).performClick();
        // index % 12 is the 0-based month, so from January (month 0) one step back shows "12月".
        assertEquals(((current - 1) % 12 + 1) + "月", text(R.id.tx_calendar_month));
        assertTrue(next.isEnabled());
        // The previous month must have marks, or its page check would be empty.
        assertTrue(assertMarks(current - 1) > 0);

        next.performClick();
        // The second click, with the calendar already on the current month, must leave the header
        // there.
        next.performClick();
        assertEquals((now.get(Calendar.MONTH) + 1) + "月", text(R.id.tx_calendar_month));
        assertFalse(next.isEnabled());
    }

    /** The watchlist box adds and removes the stock, with its toasts and label. */
    @Test
    public void watchlistBoxAddsAndRemoves() throws Exception {
        open(ID, "国电电力");
        View box = activity.findViewById(R.id.tv_add);
        box.performClick();
        assertEquals("添加自选成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("删除自选", text(R.id.tv_add));
        // The row is stored under the stock id with the name the screen was opened with.
        assertEquals("国电电力", watchlist().load(ID).getStockName());

        box.performClick();
        assertEquals("删除自选成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("添加自选", text(R.id.tv_add));
        assertNull(watchlist().load(ID));
    }

    /** Share sends a screenshot and the stock's link; without room for it, 存储空间不足！. */
    @Test
    public void sharesTheStock() throws Exception {
        // Mounted storage lets the screenshot be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        open(ID, "国电电力");
        activity.findViewById(R.id.iv_share).performClick();
        // Idling runs the share work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The subject includes today's date as MM月dd日, so it changes with the day the test runs.
        assertEquals("股票先机" + new SimpleDateFormat("MM月dd日").format(new Date()) + "庄家牛股赏",
                send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text must hold the share link with the stock id and its URL-encoded name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "http://res.sharepage.example/stock/index.html?stockid=600795.SH&stockname=%E5%9B%BD%E7%94%B5%E7%94%B5%E5%8A%9B"));
        File shot = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // EXTRA_STREAM points to the screenshot file, which must not be empty.
        assertTrue(shot.length() > 0);

        // Unmounted storage must stop the share with a toast and start nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        activity.findViewById(R.id.iv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("存储空间不足！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The quote and the banker indicators are polled while the screen is started, not once it stops. */
    @Test
    public void pollsWhileStarted() throws Exception {
        open(ID, "国电电力");
        waitUntil(() -> !text(R.id.tv_stock_price).isEmpty() && !text(R.id.tv_banker_cost_value).isEmpty());
        ((TextView) activity.findViewById(R.id.tv_stock_price)).setText("");
        ((TextView) activity.findViewById(R.id.tv_banker_cost_value)).setText("");
        // Four minutes of looper time; the fields emptied above must refill from new answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        waitUntil(() -> !text(R.id.tv_stock_price).isEmpty() && !text(R.id.tv_banker_cost_value).isEmpty());

        controller.pause().stop();
        // Answers already sent finish on the app's threads, then idle delivers them before the
        // fields are emptied.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.findViewById(R.id.tv_stock_price)).setText("");
        ((TextView) activity.findViewById(R.id.tv_banker_cost_value)).setText("");
        // Five minutes, more than the four that brought a refill while started, with no answer
        // expected now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(R.id.tv_stock_price));
        assertEquals("", text(R.id.tv_banker_cost_value));
        // Destroyed here and nulled so close() does not destroy it a second time.
        controller.destroy();
        controller = null;
    }

    /** A stock already on the watchlist shows its box ticked; a suspended stock shows 停牌. */
    @Test
    public void watchlistStateAndSuspendedStock() throws Exception {
        // Inserted before open() so the screen finds the row when it is created.
        watchlist().insert(new UserChoseStock("000002.SZ", "万科A", 1L, null, null, null, "", 0));
        open("000002.SZ", "万科A");
        assertTrue(((CheckBox) activity.findViewById(R.id.tv_add)).isChecked());
        assertEquals("删除自选", text(R.id.tv_add));
        // This stock's price field is expected to show 停牌 instead of a number.
        waitUntil(() -> "停牌".equals(text(R.id.tv_stock_price)));
    }
}
