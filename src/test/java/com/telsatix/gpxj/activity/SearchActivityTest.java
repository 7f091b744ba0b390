/*
 * Checks stock search and adding to the watchlist end to end. MainActivity is started so its
 * watchlist tab fills the stock table, its search row starts SearchActivity, and the search helper
 * types queries and reads the visible rows. After one stock is added, the main activity is
 * restarted and its watchlist is checked. Last, the 我的自选 tab's own search icon is shown to start
 * the same activity.
 */
package com.telsatix.gpxj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telsatix.gpxj.AppTestBase;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.bo.StockService;
import com.telsatix.gpxj.bo.UserStockService;
import com.telsatix.gpxj.bo.impl.StockServiceImpl;
import com.telsatix.gpxj.bo.impl.UserStockServiceImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** SearchActivity (添加自选), reached from both watchlist tabs. */
public class SearchActivityTest extends AppTestBase {

    /** Types the query and returns the rows' "name code" texts. */
    private static List<String> search(SearchActivity activity, String query) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(query);
        // The 100 ms idle lets the filtered results reach the list before its children are read;
        // only laid-out child views are counted, so rows beyond the screen would be missed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView list = (ListView) activity.findViewById(R.id.lv_search);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row joins name and code with one space, the form the assertions compare
            // against.
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.filter_name)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.filter_code)).getText());
        }
        return rows;
    }

    /** From 自选股 a search by code digits, initials, pinyin or name finds the stock; adding puts it on the watchlist. */
    @Test
    public void searchFromEitherTabAddsToTheWatchlist() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final StockService stockService = new StockServiceImpl();
        // 自选股 fetched the stock list, as the table was empty.
        waitUntil(() -> stockService.getCount() >= 10);
        main.get().findViewById(R.id.rl_search).performClick();
        Intent intent = nextStarted();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // The main activity is paused and stopped while search runs, so the later restart and
        // resume take it through its return to the foreground.
        main.pause().stop();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

        List<String> byCode = search(search, "600");
        // The digits 600 give exactly two rows, both with codes containing 600; their order is not
        // checked.
        assertEquals(2, byCode.size());
        assertTrue(byCode.contains("国电电力 600795") && byCode.contains("招商银行 600036"));
        // Initials take any reading of 行; the whole pinyin matches too.
        assertEquals("[招商银行 600036]", search(search, "zsyh").toString());
        assertEquals("[海康威视 002415]", search(search, "haikang").toString());
        assertEquals("[万科A 000002]", search(search, "万科").toString());
        ListView list = (ListView) search.findViewById(R.id.lv_search);
        // The first row is the result of the 万科 search, so the stock added is 000002.SZ.
        list.getChildAt(0).findViewById(R.id.iv_filteradd).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("添加自选成功！", ShadowToast.getTextOfLatestToast());
        // After adding, the row's add button is disabled.
        assertFalse(list.getChildAt(0).findViewById(R.id.iv_filteradd).isEnabled());
        UserStockService stocks = new UserStockServiceImpl();
        // The watchlist keeps the code with its .SZ suffix, while the row shows only the digits.
        assertTrue(stocks.isExist("000002.SZ"));
        // An empty query leaves the list with no rows.
        assertTrue(search(search, "").isEmpty());

        search.findViewById(R.id.iv_back).performClick();
        assertTrue(search.isFinishing());
        main.restart().resume();
        final ListView watchlist = (ListView) main.get().findViewById(R.id.lv_user_stock);
        // The watchlist fills asynchronously after resume, so the wait expects exactly one row,
        // the added stock.
        waitUntil(() -> watchlist.getChildCount() == 1);
        assertEquals("万科A", ((TextView) watchlist.getChildAt(0).findViewById(R.id.tv_selectedname)).getText().toString());

        // 我的自选 opens the same search from its search icon.
        main.get().findViewById(R.id.tv_tab_buy).performClick();
        // Idling lets the tab switch commit, so the fragment tagged tab4 has a view to search in.
        shadowOf(Looper.getMainLooper()).idle();
        main.get().getSupportFragmentManager().findFragmentByTag("tab4").getView()
                .findViewById(R.id.search_icon).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
