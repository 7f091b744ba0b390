/*
 * Tests the 自选股 tab, the first tab of MainActivity, which lists the stored watchlist with live
 * quotes under a banner pager. Helpers seed the watchlist through UserStockServiceImpl, flatten
 * each visible row's texts into one string, wait until all rows carry a price, and drive the swipe
 * menu with raw touch events. The tests cover the display, the empty state, pin to top with a
 * server round trip for a logged-in user, and delete. They also cover banner links, EventBus
 * cleanup, polling of Stock.Realtime only while shown, and offline rows filled from stored
 * Stock.Data quotes. The login helper watches the app's handler messages to know when register and
 * login have answered.
 */
package com.telsatix.gpxj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telsatix.gpxj.AppTestBase;
import com.telsatix.gpxj.GpxjGreenDao.StockData;
import com.telsatix.gpxj.GpxjGreenDao.UserChoseStock;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.activity.MainActivity;
import com.telsatix.gpxj.activity.StockPlayActivity;
import com.telsatix.gpxj.activity.WebNormalActivity;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.UserStockService;
import com.telsatix.gpxj.bo.impl.StockDataServiceImpl;
import com.telsatix.gpxj.bo.impl.UserStockServiceImpl;
import com.telsatix.gpxj.entity.User;
import com.telsatix.gpxj.internet.UserRequest;
import com.telsatix.gpxj.utils.Md5Uitls;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** 自选股 (ChooseFragment), the first tab of MainActivity. */
public class ChooseFragmentTest extends AppTestBase {

    /**
     * Set only by watch; tests that never call watch leave it null and must not read it.
     */
    private UserStockService stocks;

    /** Stores the stocks as the watchlist, the first one on top. */
    private void watch(String... idsAndNames) {
        // A new service is created on each call, so storedIds(stocks) works only after watch has
        // run.
        stocks = new UserStockServiceImpl();
        // Pairs are added from last to first, so the first pair ends on top; arguments must come
        // in id, name pairs.
        for (int i = idsAndNames.length - 2; i >= 0; i -= 2) {
            stocks.addStock(new UserChoseStock(idsAndNames[i], idsAndNames[i + 1], 0L, null, null, null, "", 0));
        }
    }

    /** The texts of each shown row, e.g. "国电电力 4.93 +1.23% 洗盘". */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(list.getChildAt(i), row);
            // Each text is followed by one space, so trim removes only the last one; a row with
            // name, price, change and status yields four space-separated parts.
            rows.add(row.toString().trim());
        }
        return rows;
    }

    private static void texts(View view, StringBuilder out) {
        // Skips any view that is not VISIBLE together with all its children, so only what the user
        // sees is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Buttons extend TextView, so their labels are collected as well.
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Only waits and clicks no tab; it relies on 自选股 being the tab shown right after setup.
     */
    private static ListView showList(MainActivity main, final int count) throws Exception {
        final ListView list = (ListView) main.findViewById(R.id.lv_user_stock);
        waitUntil(() -> list.getChildCount() == count && quoted(list));
        return list;
    }

    /** Every shown row has its price (or 停牌). */
    private static boolean quoted(ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            CharSequence price = ((TextView) list.getChildAt(i).findViewById(R.id.tv_preclose)).getText();
            // The same two not-yet-quoted states as in BuyFragmentTest, read from the CharSequence
            // without converting empty text.
            if (price.length() == 0 || "--".equals(price.toString())) {
                return false;
            }
        }
        return true;
    }

    /** Swipes the row to the left, as a finger would, and taps the menu button with this title. */
    private static void swipeAndTap(ListView list, int position, String title) {
        // Child views are numbered from the first visible position, so the adapter position is
        // shifted to reach the on-screen row.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // Touches at the row's vertical middle, starting at 80% of the list width; for a
        // 1000-pixel list x is 800.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() * 0.8f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The move and up events go 60 and then 150 pixels left within 60 ms; for a 1000-pixel
        // list x runs 800, 740, 650, a leftward swipe meant to open the row's menu.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, x - 60, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - 150, y, 0));
        ArrayList<View> found = new ArrayList<View>();
        row.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view in the row must carry the title and be shown, or the message names the
        // title that was not found.
        assertTrue(title + " not shown", found.size() == 1 && found.get(0).isShown());
        found.get(0).performClick();
    }

    /**
     * Takes the service as a parameter because the pin test reads both the seeded service and
     * UserRequest.userStockService.
     */
    private static List<String> storedIds(UserStockService service) {
        List<String> ids = new ArrayList<String>();
        for (UserChoseStock stock : service.getUserStocks()) {
            ids.add(stock.getStockId());
        }
        return ids;
    }

    /** The stored stocks show name, price, change and 庄家 status (停牌 when suspended) under the banner. */
    @Test
    public void watchlistShowsQuotesUnderTheBanner() throws Exception {
        watch("600795.SH", "国电电力", "000002.SZ", "万科A");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = showList(main, 2);
        // The first row must read name, a price with two decimals, a signed change with two
        // decimals and %, and one of three statuses; the row text is the failure message.
        assertTrue(rows(list).get(0), rows(list).get(0).matches("国电电力 \\d+\\.\\d\\d [+-]?\\d+\\.\\d\\d% (吸筹|洗盘|出货)"));
        assertEquals("万科A 停牌 -- --", rows(list).get(1));
        // With stocks stored, the add prompt must be gone.
        assertEquals(View.GONE, main.findViewById(R.id.ll_add).getVisibility());
        final ViewGroup dots = (ViewGroup) main.findViewById(R.id.ll_ad_point);
        // The banner container must be shown and its dot row must hold two children.
        waitUntil(() -> main.findViewById(R.id.fl_ad_container).isShown() && dots.getChildCount() == 2);
    }

    /** With no stored stocks the add prompt shows and leads to the search. */
    @Test
    public void emptyWatchlistShowsTheAddPrompt() throws Exception {
        // Nothing is seeded here, so the watchlist starts empty.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View add = main.findViewById(R.id.ll_add);
        assertTrue(add.isShown());
        add.performClick();
        assertEquals("com.telsatix.gpxj.activity.SearchActivity", nextStarted().getComponent().getClassName());
    }

    /** 置顶 moves the row to the top; hiding the tab stores the order and sends it to the server. */
    @Test
    public void pinToTopKeepsTheOrderAndSendsItWhenLoggedIn() throws Exception {
        // Logs in first so the new order also goes to the server.
        final User user = login("13721000021");
        watch("600795.SH", "国电电力", "600036.SH", "招商银行", "002415.SZ", "海康威视");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = showList(main, 3);
        // Position 2 is the third stock; pinning it gives the order third, first, second.
        swipeAndTap(list, 2, "置顶");
        waitUntil(() -> rows(list).get(0).startsWith("海康威视"));
        assertTrue(rows(list).get(1).startsWith("国电电力"));

        // Switching to 我的自选 hides this tab, and the stored order is checked right after.
        main.findViewById(R.id.tv_tab_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[002415.SZ, 600795.SH, 600036.SH]", storedIds(stocks).toString());
        main.findViewById(R.id.tv_tab_choose).performClick();
        // Coming back must keep the pinned order on screen rather than reverting.
        waitUntil(() -> rows(list).get(0).startsWith("海康威视"));
        // The server's list comes back into an empty watchlist in its order.
        UserRequest.userStockService.deleteAll();
        UserRequest.getStocks(user);
        // The server's answer arrives asynchronously, so the wait holds until all three stocks are
        // stored again.
        waitUntil(() -> UserRequest.userStockService.getUserStocks().size() == 3);
        assertEquals("[002415.SZ, 600795.SH, 600036.SH]", storedIds(UserRequest.userStockService).toString());
    }

    /** 删除 removes the row from the list and the database; the last one gone shows the add prompt. */
    @Test
    public void deleteBySwipeRemovesTheStock() throws Exception {
        watch("600795.SH", "国电电力", "600036.SH", "招商银行");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = showList(main, 2);
        // Deleting row 0 leaves only the second stock, both on screen and in storage.
        swipeAndTap(list, 0, "删除");
        waitUntil(() -> list.getChildCount() == 1);
        assertTrue(rows(list).get(0).startsWith("招商银行"));
        assertEquals("[600036.SH]", storedIds(stocks).toString());
        assertEquals(View.GONE, main.findViewById(R.id.ll_add).getVisibility());
        // Deleting the last row empties storage and brings the add prompt back.
        swipeAndTap(list, 0, "删除");
        waitUntil(() -> list.getChildCount() == 0);
        assertTrue(stocks.getUserStocks().isEmpty());
        assertTrue(main.findViewById(R.id.ll_add).isShown());
    }

    /** A banner with a link opens it in WebNormalActivity titled 活动信息; a #StockPlayActivity one opens 庄家玩法. */
    @Test
    public void bannersOpenTheirPages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewGroup pager = (ViewGroup) main.findViewById(R.id.vp_ad);
        // At least two child pages must exist before the loop clicks children 0 and 1.
        waitUntil(() -> pager.isShown() && pager.getChildCount() >= 2);
        // The pager holds the shown banner and the next one: one is the page link, one 庄家玩法.
        Intent web = null;
        Intent play = null;
        // Which child holds which banner is not fixed, so each intent is sorted by its target
        // class; if both clicks hit the same kind, the other variable stays null and the checks
        // below fail.
        for (int i = 0; i < 2; i++) {
            pager.getChildAt(i).performClick();
            Intent intent = nextStarted();
            if (intent.getComponent().getClassName().equals(WebNormalActivity.class.getName())) {
                web = intent;
            } else {
                play = intent;
            }
        }
        assertEquals(StockPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://res.sample-quotes.example/activity/choose.html", web.getStringExtra("linkUrl "));
        assertEquals("活动信息", web.getStringExtra("title"));
        // Building StockPlayActivity from the started intent checks that it opens with those
        // extras.
        Robolectric.buildActivity(StockPlayActivity.class, play).setup();
    }

    /** Leaving the screen takes the watchlist rows off the bus. */
    @Test
    public void rowsLeaveTheBusWithTheScreen() throws Exception {
        watch("600795.SH", "国电电力");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The tag on the row's first child is the object expected on the EventBus; keeping it lets
        // the check run after the screen is gone.
        Object holder = ((ViewGroup) showList(screen.get(), 1).getChildAt(0)).getChildAt(0).getTag();
        // The full teardown through destroy must unregister that object from the default bus.
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(holder));
    }

    /** The quotes are asked for again while the tab is shown, not in the background or while hidden. */
    @Test
    public void quotesRefreshOnlyWhileShown() throws Exception {
        watch("600795.SH", "国电电力");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        showList(controller.get(), 1);
        // The same four steps as in BuyFragmentTest, but for Stock.Realtime, and the tab is hidden
        // by switching to 我的自选.
        assertPolls("Stock.Realtime", true);
        controller.pause().stop();
        assertPolls("Stock.Realtime", false);
        controller.restart().resume();
        assertPolls("Stock.Realtime", true);
        controller.get().findViewById(R.id.tv_tab_buy).performClick();
        assertPolls("Stock.Realtime", false);
    }

    /** Offline: without a network the rows show the quotes stored from the last Stock.Data. */
    @Test
    public void offlineTheStoredQuotesFillTheRows() throws Exception {
        watch("600795.SH", "国电电力", "000002.SZ", "万科A");
        // Two stored records; the first has close 5.12 and change 1.5, which the row shows as 5.12
        // and +1.50%, so the change is stored in percent. The second row must show 停牌.
        new StockDataServiceImpl().add(Arrays.asList(
                new StockData("600795.SH", "20261211", 1L, 5.12f, 1.5f, "202612", 0, "2026-12-11 15:00:00"),
                new StockData("000002.SZ", "20261130", 1L, 7.01f, 0f, "202611", 68, "2026-11-30 15:00:00")));
        // Clearing the active network leaves the app without a connection, so the rows can only
        // fill from storage.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = showList(main, 2);
        // Offline the row holds only name, price and change; no status text is collected.
        assertEquals("国电电力 5.12 +1.50%", rows(list).get(0));
        assertEquals("万科A 停牌 -- --", rows(list).get(1));
    }

    // ---- helpers ----



    /** Registers a new user and logs in through the app's requests. */
    private static User login(String phone) throws Exception {
        // Slot 0 keeps msg.arg1 of message 6006, read after regist, and slot 1 that of 6002, read
        // after login; 0 means no answer yet.
        final int[] answers = new int[2];
        // Created on the main looper, so answers are written only when that looper runs.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what == 6006 || msg.what == 6002) {
                    answers[msg.what == 6006 ? 0 : 1] = msg.arg1;
                }
            }
        };
        User user = new User();
        user.setPhone(phone);
        user.setPassword(Md5Uitls.md5("123456"));
        UserRequest.regist(handler, user);
        // Any nonzero register answer is accepted, so login is tried even when registration did
        // not succeed.
        waitUntil(() -> answers[0] != 0);
        UserRequest.login(handler, user);
        // Login must answer 5000 and GpxjApplication.user must be set before that user is
        // returned.
        waitUntil(() -> answers[1] == 5000 && GpxjApplication.user != null);
        return GpxjApplication.user;
    }
}
