/*
 * Tests the 我的自选 tab of MainActivity and the EditUserStockActivity it opens, with
 * UserStockServiceImpl as the stored watchlist that both screens read and write. Helpers seed the
 * watchlist, switch to the tab and wait until every row carries a price from Stock.Data, whose
 * quotes are also stored through StockDataServiceImpl. The tests compare rows with those stored
 * quotes, and edit and reorder the list across a pause and restart of MainActivity. They also
 * check through assertPolls that Stock.Data is polled only while the tab is in front.
 */
package com.telsatix.gpxj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telsatix.gpxj.AppTestBase;
import com.telsatix.gpxj.GpxjGreenDao.StockData;
import com.telsatix.gpxj.GpxjGreenDao.UserChoseStock;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.activity.DetailsActivity;
import com.telsatix.gpxj.activity.EditUserStockActivity;
import com.telsatix.gpxj.activity.MainActivity;
import com.telsatix.gpxj.bo.StockDataService;
import com.telsatix.gpxj.bo.UserStockService;
import com.telsatix.gpxj.bo.impl.StockDataServiceImpl;
import com.telsatix.gpxj.bo.impl.UserStockServiceImpl;
import com.telsatix.gpxj.entity.DetailsStockData;
import com.telsatix.gpxj.utils.ChartUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 我的自选 (BuyFragment), the last tab of MainActivity, and its 编辑 screen. */
public class BuyFragmentTest extends AppTestBase {

    /**
     * Used both to seed the watchlist and to read back its stored order.
     */
    private final UserStockService stocks = new UserStockServiceImpl();

    /** Stores the stocks as the watchlist, the first one on top. */
    private void watch(String... idsAndNames) {
        // Walks the id and name pairs backwards, i starting at length minus 2 and stepping by 2;
        // with six arguments it adds the pairs at 4, 2 and then 0. The first pair is stored last,
        // which the tests expect to put it on top. Arguments must come in id, name pairs.
        for (int i = idsAndNames.length - 2; i >= 0; i -= 2) {
            stocks.addStock(new UserChoseStock(idsAndNames[i], idsAndNames[i + 1], 0L, null, null, null, "", 0));
        }
    }

    /** Opens MainActivity and taps 我的自选; waits until every row shows its price. */
    private static ListView openBuyTab(MainActivity main, final int count) throws Exception {
        main.findViewById(R.id.tv_tab_buy).performClick();
        // Runs the work the tab click posted to the main thread before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        final ListView list = (ListView) main.findViewById(R.id.lv_selected);
        // Both conditions are needed, because rows can be laid out before their quotes arrive,
        // while the price still reads empty or --.
        waitUntil(() -> list.getChildCount() == count && quoted(list));
        return list;
    }

    private static boolean quoted(ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            String price = text(list.getChildAt(i), R.id.tv_preclose);
            // Empty text and -- count as not yet quoted; 停牌 counts as quoted, so a suspended stock
            // does not block the wait.
            if (price.isEmpty() || price.equals("--")) {
                return false;
            }
        }
        return true;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Returns the ids in the order the service gives them; the tests compare this order with the
     * screen's order.
     */
    private List<String> storedIds() {
        List<String> ids = new ArrayList<String>();
        for (UserChoseStock stock : stocks.getUserStocks()) {
            ids.add(stock.getStockId());
        }
        return ids;
    }

    /** 我的自选 rows show the data of Stock.Data; an index answers 大盘暂无详情, a stock opens its details. */
    @Test
    public void myStocksShowStockDataAndOpenDetails() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Stored after 自选股 loaded its (empty) list, so only Stock.Data can bring the quotes.
        watch("600036.SH", "招商银行", "000002.SZ", "万科A", "000001.SH", "上证指数");
        // Three rows: two stocks and the index added last.
        ListView list = openBuyTab(main, 3);
        assertTrue(main.findViewById(R.id.tv_edit).isShown());
        StockDataService stored = new StockDataServiceImpl();
        StockData cmb = null;
        // Picks the stored Stock.Data record of the first stock to build the expected texts; if
        // none matches, cmb stays null and the next asserts fail.
        for (StockData data : stored.getAll()) {
            if (data.getStockid().equals("600036.SH")) {
                cmb = data;
            }
        }
        View row = list.getChildAt(0);
        assertEquals("招商银行", text(row, R.id.tv_selectedname));
        // The row's price must equal the stored close run through the same two-decimal formatting
        // call, so only equal inputs can match.
        assertEquals(ChartUtils.formatDecimal("" + cmb.getClose(), 2), text(row, R.id.tv_preclose));
        // Only the ending is compared, because the sign in front depends on the direction of the
        // change while the absolute value is formatted the same way.
        assertTrue(text(row, R.id.tv_pre_pctchg).endsWith(ChartUtils.formatDecimal("" + Math.abs(cmb.getPctchg()), 2) + "%"));
        assertEquals("停牌", text(list.getChildAt(1), R.id.tv_preclose));

        // Clicking the index row shows a toast instead of starting a screen; idling lets the toast
        // be posted before it is read.
        list.performItemClick(list.getChildAt(2), 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("大盘暂无详情", ShadowToast.getTextOfLatestToast());
        list.performItemClick(row, 0, 0);
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        DetailsStockData stock = (DetailsStockData) details.getSerializableExtra("INTENT_DETAILS_STOCK_DATA");
        assertEquals("600036.SH", stock.getStockId());
        assertEquals("招商银行", stock.getStockName());
        // The stock's id, name and a type of 1 travel to DetailsActivity in one serialized extra.
        assertEquals(1, stock.getType());
    }

    /** 编辑 deletes the ticked rows together and moves one to the top; 我的自选 shows the result. */
    @Test
    public void editDeletesTickedRowsAndMovesOneToTop() throws Exception {
        // Four stocks with the first on top, so rows 0 to 3 follow the argument order.
        watch("600795.SH", "国电电力", "600036.SH", "招商银行", "300750.SZ", "宁德时代", "002415.SZ", "海康威视");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        openBuyTab(controller.get(), 4);
        controller.get().findViewById(R.id.tv_edit).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // MainActivity is paused and stopped by hand before the edit screen is built, as a real
        // screen change would do, so the later restart covers the tab's resume path.
        controller.pause().stop();
        ActivityController<EditUserStockActivity> edit = Robolectric.buildActivity(EditUserStockActivity.class, intent).setup();
        ListView rows = (ListView) edit.get().findViewById(R.id.lv_edit);
        // Ticks rows 0 and 2, the first and third stocks; one delete then removes both and leaves
        // the second and fourth.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        rows.performItemClick(rows.getChildAt(2), 2, 0);
        assertTrue(rows.getChildAt(2).findViewById(R.id.iv_choose).isSelected());
        edit.get().findViewById(R.id.btn_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getChildCount());
        // The two remaining stocks keep their old relative order in storage.
        assertEquals("[600036.SH, 002415.SZ]", storedIds().toString());
        // Pinning row 1, the former fourth stock, puts it above row 0 on screen; the stored order
        // is checked after finishing.
        rows.getChildAt(1).findViewById(R.id.iv_top).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("海康威视", text(rows.getChildAt(0), R.id.tv_stock_name));
        edit.get().findViewById(R.id.tv_finish).performClick();
        assertTrue(edit.get().isFinishing());
        assertEquals("[002415.SZ, 600036.SH]", storedIds().toString());

        // MainActivity was stopped during the edit, so the restart must reload the list from
        // storage for the new order to show.
        controller.restart().resume();
        ListView list = (ListView) controller.get().findViewById(R.id.lv_selected);
        waitUntil(() -> list.getChildCount() == 2 && quoted(list));
        assertEquals("海康威视", text(list.getChildAt(0), R.id.tv_selectedname));
        assertEquals("招商银行", text(list.getChildAt(1), R.id.tv_selectedname));
        // Closing the app keeps the edit: the hidden 自选股 tab writes none of its old rows back.
        controller.pause().stop().destroy();
        assertEquals("[002415.SZ, 600036.SH]", storedIds().toString());
    }

    /** Stock.Data is asked for again while the tab is shown, not in the background or while hidden. */
    @Test
    public void dataRefreshesOnlyWhileShown() throws Exception {
        watch("600795.SH", "国电电力");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        openBuyTab(controller.get(), 1);
        // assertPolls from AppTestBase takes the method name and whether requests for it must keep
        // arriving; the four calls cover front, background, front again and another tab.
        assertPolls("Stock.Data", true);
        controller.pause().stop();
        assertPolls("Stock.Data", false);
        controller.restart().resume();
        assertPolls("Stock.Data", true);
        // Switching to 自选股 hides this tab while the activity stays resumed.
        controller.get().findViewById(R.id.tv_tab_choose).performClick();
        assertPolls("Stock.Data", false);
    }

}
