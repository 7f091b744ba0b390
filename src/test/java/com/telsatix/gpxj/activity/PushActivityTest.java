/*
 * Checks the push notice list. storeNotices writes unread notices through PushInfoServiceImpl,
 * then the test opens MainActivity, follows its 推送 entry into PushActivity and reads rows from the
 * adapter wrapped inside the pull-to-refresh list's header adapter. It covers the unread count on
 * the entry, marking all notices read, one row's texts, item clicks that refuse an index or open
 * DetailsActivity, and paging by pulling up at the end until the store runs out.
 */
package com.telsatix.gpxj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telsatix.gpxj.AppTestBase;
import com.telsatix.gpxj.GpxjGreenDao.PushInfo;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.bo.impl.PushInfoServiceImpl;
import com.telsatix.gpxj.entity.DetailsStockData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PushActivityTest extends AppTestBase {

    /** Stores n unread trade notices, one a day from Dec 1; the second newest is about an index. */
    private static void storeNotices(int n) {
        List<PushInfo> list = new ArrayList<PushInfo>();
        for (int i = 0; i < n; i++) {
            // Dates rise with i, so i = n - 2 is the second newest; with n = 12 that is notice 10.
            boolean index = i == n - 2;
            // The fifth argument alternates 0 and 1 and the quantity is 100 * (i + 1); for i = 11
            // that gives 1 and 1200, which the newest row shows as a sale of 1200 shares.
            list.add(new PushInfo(null, index ? "000001.SH" : "600036.SH", index ? "上证指数" : "招商银行",
                    "先机价值组合", i % 2, String.format("202612%02d100000", i + 1), 100 * (i + 1), 33.2f,
                    7001, "notice " + i, "20261217100000", 0));
        }
        new PushInfoServiceImpl().addPushInfo(list);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** 推送 shows the ten newest notices, marks all read, pages on pull up and opens a stock. */
    @Test
    public void noticesShowNewestTenPageAndOpenTheirStock() throws Exception {
        storeNotices(12);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView entry = (TextView) main.findViewById(R.id.tv_main_push);
        // The entry counts all 12 unread notices before the list marks them read.
        assertEquals("推送(12)", entry.getText().toString());
        entry.performClick();
        PushActivity push = Robolectric.buildActivity(PushActivity.class, nextStarted()).setup().get();
        final PullToRefreshListView pull = (PullToRefreshListView) push.findViewById(R.id.lv_xj_buy);
        final ListView lv = pull.getRefreshableView();
        final ListAdapter a = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        // Idling the main looper lets the first page load into the adapter.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, a.getCount());
        // Opening the list marks every stored notice read, including the two not yet shown.
        assertEquals(0, new PushInfoServiceImpl().getUnreadInfo());
        View newest = a.getView(0, null, lv);
        assertEquals("招商银行", text(newest, R.id.tv_stock_name));
        assertEquals("先机价值组合卖出1200股，成交价33.2", text(newest, R.id.tv_content));
        assertEquals("12-12", text(newest, R.id.tv_date));

        // The list holds a header view ahead of the adapter rows, so position 2 is adapter item 1,
        // the index notice (notice 10), which only toasts and starts nothing.
        lv.performItemClick(lv.getChildAt(2), 2, 0);
        assertEquals("大盘暂无详情", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // Position 1 is adapter item 0, the newest notice, whose stock opens details.
        lv.performItemClick(lv.getChildAt(1), 1, 0);
        Intent details = nextStarted();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        DetailsStockData stock = (DetailsStockData) details.getSerializableExtra("INTENT_DETAILS_STOCK_DATA");
        assertEquals("600036.SH", stock.getStockId());
        // The type passed on is the notice's 0 or 1 value, here 1 from notice 11.
        assertEquals(1, stock.getType());

        // Selecting past the last row and letting layout settle puts the list at its end, where
        // the drag pages instead of refreshing.
        lv.setSelection(a.getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        drag(pull, 0.8f, 0.2f);
        // The second page adds the remaining two notices, so the oldest, notice 0, lands at index
        // 11.
        waitUntil(() -> a.getCount() == 12 && !pull.isRefreshing());
        assertEquals("12-01", text(a.getView(11, null, lv), R.id.tv_date));
        drag(pull, 0.8f, 0.2f);
        waitUntil(() -> "没有更多记录".equals(ShadowToast.getTextOfLatestToast()));
        // The extra pull finds nothing left and the count stays 12.
        assertEquals(12, a.getCount());
    }
}
