/*
 * Robolectric tests of MainActivity's recommend tab (tab1): a ViewPager of stock cards. The pager
 * first fills from the stored RecommendStock rows, then is replaced by the server's list with live
 * quotes. Cards are found by the 6-digit code they show, and their text is compared against server
 * replies fetched directly through call. The main looper is driven in two ways: task by task with
 * stepUntil to catch early states, and by moving its clock with idleFor to check when quotes are
 * polled. openTab builds a fresh MainActivity into controller and main, and every other helper
 * reads those fields.
 */
package com.telsatix.gpxj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.telsatix.gpxj.AppTestBase;
import com.telsatix.gpxj.GpxjGreenDao.DaoSession;
import com.telsatix.gpxj.GpxjGreenDao.RecommendStock;
import com.telsatix.gpxj.GpxjGreenDao.UserChoseStock;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.activity.DetailsActivity;
import com.telsatix.gpxj.activity.MainActivity;
import com.telsatix.gpxj.activity.WebNormalActivity;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.entity.DetailsStockData;
import com.telsatix.gpxj.utils.DateUtils;
import com.telsatix.gpxj.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class RecommendFragment2Test extends AppTestBase {

    /**
     * These ids are the server's recommend list in order. Index i is matched against the i-th
     * entries of the Stock.Recommand and Stock.Realtime replies, and the pager must hold exactly
     * this many cards.
     */
    private static final String[] SERVER_IDS = {"600795.SH", "300750.SZ", "002415.SZ", "000002.SZ"};

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private static DaoSession db() {
        return GpxjApplication.getDaoSession(UIUtils.getContext());
    }

    private void openTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.tv_tab_recommend).performClick();
    }

    /** Runs the main looper's tasks one by one, without moving its clock, until cond holds. */
    private static void stepUntil(Callable<Boolean> cond) throws Exception {
        // The loop stops after 200 tasks, and the assert then reports a condition that never held
        // instead of looping forever.
        for (int i = 0; i < 200 && !cond.call(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(cond.call());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private View tab() {
        return main.getSupportFragmentManager().findFragmentByTag("tab1").getView();
    }

    private ViewPager pager() {
        return (ViewPager) main.findViewById(R.id.vp_stocks);
    }

    /** The card shown for the stock code (6 digits), or null. */
    private View card(String code) {
        ViewPager pager = pager();
        // pager() is null until the tab's view exists. Only cards currently laid out by the pager
        // are searched.
        for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
            if (code.equals(text(pager.getChildAt(i), R.id.tv_stockcode))) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private boolean allQuoted() {
        for (String id : SERVER_IDS) {
            // Cards show the code without the exchange suffix, so "600795.SH" is looked up as
            // "600795".
            View card = card(id.substring(0, 6));
            // An empty price means no quote has arrived yet, or that settleAndClearPrices emptied
            // it.
            if (card == null || text(card, R.id.tv_stockprice).isEmpty()) {
                return false;
            }
        }
        // The count check also rejects any leftover card from the stored rows.
        return pager().getChildCount() == SERVER_IDS.length;
    }



    /**
     * Adds a plus sign to non-negative values: 1.5 gives "+1.50", 0 gives "+0.00" and -0.3 gives
     * "-0.30".
     */
    private static String signed(float v) {
        return (v >= 0 ? "+" : "") + String.format("%.2f", v);
    }

    /** The stored cards at once, then the server's cards (the stored ones off the bus) with their quotes, minute lines and time. */
    @Test
    public void browseRecommendedStocks() throws Exception {
        // The stored row is dated 2026-12-10 09:00, and the tab must show it as 2026.12.10 before
        // any server reply.
        db().getRecommendStockDao().insert(new RecommendStock("600036.SH", "招商银行", 33.5f, "观望", 0, "1", "0.5",
                "2026-12-10 09:00", "[\"银行\"]"));
        openTab();
        // Stepping without moving the clock lets the test see the stored card before the server
        // list replaces it.
        stepUntil(() -> pager() != null && pager().getChildCount() > 0);
        assertEquals("2026.12.10", text(tab(), R.id.tv_time));
        assertEquals("招商银行", text(card("600036"), R.id.tv_stockname));
        // The card's tag is its bus subscriber, which must be unregistered once the card is
        // replaced.
        Object stored = card("600036").getTag();

        // 600036 is not in the server's list, so its card must disappear while all four server
        // cards get quotes.
        waitUntil(() -> card("600036") == null && allQuoted());
        assertFalse(EventBus.getDefault().isRegistered(stored));
        JSONObject quotes = call("Stock.Realtime", "stockid", Arrays.asList(SERVER_IDS));
        JSONObject list = call("Stock.Recommand");
        // The time label must be the first server row's create_time after formatting by
        // DateUtils.s2Tos5.
        assertEquals(DateUtils.s2Tos5(list.getJSONArray("data").getJSONObject(0).getString("create_time")),
                text(tab(), R.id.tv_time));
        for (int i = 0; i < SERVER_IDS.length; i++) {
            JSONObject row = list.getJSONArray("data").getJSONObject(i);
            JSONObject quote = quotes.getJSONArray("data").getJSONObject(i);
            View card = card(SERVER_IDS[i].substring(0, 6));
            assertEquals(row.getString("stockname"), text(card, R.id.tv_stockname));
            assertEquals("<" + row.getFloat("intervene_price"), text(card, R.id.tv_stockpricesuggest));
            assertEquals(JSON.parseArray(row.getString("concept")).get(0), text(card, R.id.tv_concept_first));
            // A quote with status 68 only shows 停牌, and the remaining price checks are skipped for
            // it.
            if (quote.getIntValue("status") == 68) {
                assertEquals("停牌", text(card, R.id.tv_stockprice));
                continue;
            }
            assertEquals(String.format("%.2f", quote.getFloat("currentprice")), text(card, R.id.tv_stockprice));
            assertEquals(signed(quote.getFloat("chg")), text(card, R.id.tv_stockchg));
            assertEquals(signed(quote.getFloat("pctchg")) + "%", text(card, R.id.tv_stockpctchg));
            assertEquals("庄家实盘操作：" + quote.getString("makers"), text(card, R.id.tv_option));
            assertEquals("买入 ：" + percent(quote.getFloat("buy")) + "%", text(card, R.id.buy_persent));
            assertEquals("卖出 ：" + percent(quote.getFloat("sell")) + "%", text(card, R.id.sell_persent));
            final LineChart chart = (LineChart) card.findViewById(R.id.chart_udp);
            // The minute line is only required while DateUtils.isClear() returns false.
            if (!DateUtils.isClear()) {
                waitUntil(() -> chart.getData() != null);
                assertFalse(chart.getData().getDataSets().get(0).getEntries().isEmpty());
            }
        }
        // After the server list arrives, the stored table holds exactly the server's stocks, and
        // the old 600036 row is gone.
        assertEquals(SERVER_IDS.length, db().getRecommendStockDao().count());
        assertNull(db().getRecommendStockDao().load("600036.SH"));
    }

    /** A card's + adds its stock on top of the watchlist, and again removes it. */
    @Test
    public void addAndRemoveCardStock() throws Exception {
        // Seeds the watchlist with one stock so the test can check where the added stock is
        // placed.
        db().getUserChoseStockDao().insert(new UserChoseStock("600036.SH", "招商银行", 1L, null, null, null, "", 0));
        openTab();
        waitUntil(() -> card("300750") != null);
        View add = card("300750").findViewById(R.id.iv_add);
        assertFalse(add.isSelected());

        add.performClick();
        assertTrue(add.isSelected());
        UserChoseStock added = db().getUserChoseStockDao().load("300750.SZ");
        assertEquals("宁德时代", added.getStockName());
        // The added stock must get a larger order number than the existing one, which is how it
        // goes on top.
        assertTrue(added.getOrderNumber() > db().getUserChoseStockDao().load("600036.SH").getOrderNumber());

        // A second click removes only the added stock and leaves the seeded one.
        add.performClick();
        assertFalse(add.isSelected());
        assertNull(db().getUserChoseStockDao().load("300750.SZ"));
        assertNotNull(db().getUserChoseStockDao().load("600036.SH"));
    }

    /** 历史牛股 opens its web page. */
    @Test
    public void historyOpensWebPage() throws Exception {
        openTab();
        waitUntil(() -> pager() != null);
        tab().findViewById(R.id.tv_history).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebNormalActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("历史牛股", intent.getStringExtra("title"));
        assertEquals("http://res.stockapp.example/banner_html/stock_html/stocks.html", intent.getStringExtra("linkUrl "));
    }

    /** Lets the answers of requests already sent arrive, then empties the cards' prices. */
    private void settleAndClearPrices() throws Exception {
        // The real sleep lets request threads already running finish, and idle then delivers their
        // posted results. Emptying the prices afterwards makes any later quote visible as
        // non-empty text.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager().getChildCount(); i++) {
            ((TextView) pager().getChildAt(i).findViewById(R.id.tv_stockprice)).setText("");
        }
    }

    /** Moves the clock 5 minutes on and checks that no quote came. */
    private void assertNoQuoteFor5Minutes() throws Exception {
        // Moving the looper clock runs any poll scheduled within 5 minutes. The sleep and idle
        // then deliver a reply if one was sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(card("600795"), R.id.tv_stockprice));
    }

    /** The cards' quotes are polled while the tab is shown, not while hidden or stopped. */
    @Test
    public void cardsPollQuotesWhileShown() throws Exception {
        openTab();
        waitUntil(this::allQuoted);
        // With 4 stocks the pager starts on item 4/2 - 1 = 1, the second card.
        assertEquals(SERVER_IDS.length / 2 - 1, pager().getCurrentItem());
        settleAndClearPrices();
        // Moving the clock 4 minutes must trigger a new poll that refills every emptied price.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        waitUntil(this::allQuoted);

        main.findViewById(R.id.tv_tab_choose).performClick();
        // The test waits until the real-time table holds one row per server stock, so that replies
        // already under way have landed before it checks for silence.
        waitUntil(() -> db().getStockDataRealTimeDao().count() == SERVER_IDS.length);
        settleAndClearPrices();
        assertNoQuoteFor5Minutes();

        main.findViewById(R.id.tv_tab_recommend).performClick();
        waitUntil(this::allQuoted);
        // Pausing and stopping the activity must also stop the polling, even with the tab shown.
        controller.pause().stop();
        settleAndClearPrices();
        assertNoQuoteFor5Minutes();
    }

    /** A tab hidden before its first quotes were asked asks none. */
    @Test
    public void hiddenBeforeTheFirstQuotesAsksNone() throws Exception {
        openTab();
        // The loop waits up to 250 × 20 ms for the 600795 card, then hides the tab right away,
        // before any quote is asked.
        for (int i = 0; i < 250 && card("600795") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        main.findViewById(R.id.tv_tab_choose).performClick();
        assertNoQuoteFor5Minutes();
    }

    /** A card opens the stock's details with the lists' extra; an index gets a toast; no share. */
    @Test
    public void cardOpensDetailsButNotForAnIndex() throws Exception {
        // Stores an index so its card shows from the stored rows without waiting for the server.
        db().getRecommendStockDao().insert(new RecommendStock("399006.SZ", "创业板指", 2000f, "观望", 0, "1", "0.5",
                "2026-12-10 09:00", "[\"指数\"]"));
        openTab();
        stepUntil(() -> card("399006") != null);
        card("399006").findViewById(R.id.ll_details).performClick();
        // An index card only shows a toast and starts no activity.
        assertEquals("大盘暂无详情", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.GONE, tab().findViewById(R.id.iv_share).getVisibility());

        waitUntil(() -> card("002415") != null);
        // Both the details area and the minute chart must open DetailsActivity carrying the card's
        // stock as DetailsStockData.
        for (int id : new int[] {R.id.ll_details, R.id.chart_udp}) {
            card("002415").findViewById(id).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
            DetailsStockData data = (DetailsStockData) intent.getSerializableExtra("INTENT_DETAILS_STOCK_DATA");
            assertEquals("002415.SZ", data.getStockId());
            assertEquals("海康威视", data.getStockName());
        }
    }
}
