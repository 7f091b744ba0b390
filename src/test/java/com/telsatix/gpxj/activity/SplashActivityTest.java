package com.telsatix.gpxj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telsatix.gpxj.AppTestBase;
import com.telsatix.gpxj.GpxjGreenDao.DaoSession;
import com.telsatix.gpxj.GpxjGreenDao.UserChoseStock;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.entity.DetailsStockData;
import com.telsatix.gpxj.internet.OrderRequest;
import com.telsatix.gpxj.internet.UserRequest;
import com.telsatix.gpxj.utils.Md5Uitls;
import com.telsatix.gpxj.utils.SPUtils;
import com.telsatix.gpxj.utils.UIUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashActivityTest extends AppTestBase {

    /** The first run shows four guide pages whose last button opens the main screen. */
    @Test
    public void firstRunGuideEntersMainAndLaterRunsEnterByThemselves() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final ViewPager guide = (ViewPager) splash.findViewById(R.id.vp);
        // The pager receives its adapter asynchronously, so the page count is read only after it
        // is set.
        waitUntil(() -> guide.getAdapter() != null);
        assertEquals(4, guide.getAdapter().getCount());
        // Index 3 is the last of four pages; jumping there without smooth scrolling and idling
        // lays it out.
        guide.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View enter = null;
        // The pager keeps neighbouring pages as children too, so the enter button is found by
        // visibility rather than by child index.
        for (int i = 0; i < guide.getChildCount(); i++) {
            View button = guide.getChildAt(i).findViewById(R.id.btn);
            if (button.getVisibility() == View.VISIBLE) {
                enter = button;
            }
        }
        enter.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Finishing the guide stores v3.0 as true, and the second start below goes to MainActivity
        // without it.
        assertTrue(SPUtils.get("v3.0", false));

        Robolectric.buildActivity(SplashActivity.class).setup();
        // That start passes no guide, so the wait polls started intents until MainActivity
        // appears.
        waitUntil(() -> {
            Intent next = nextStarted();
            return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
        });
    }

    /** The links main, search and push open their screens and nothing opens on top; the start still logs in. */
    @Test
    public void deepLinksOpenTheirScreensAlone() throws Exception {
        // A stored user makes each start also log in while the links are handled.
        storeUser("13800000000", "123456");
        String[][] links = {
                {"gpxj://main", MainActivity.class.getName()},
                {"gpxj://search?stockid=600036.SH&stockname=招商银行", DetailsActivity.class.getName()},
                {"gpxj://push", PushActivity.class.getName()}};
        for (String[] link : links) {
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(link[0]))).setup();
            // Each link's splash finishes during setup and is destroyed before its target is read.
            assertTrue(splash.get().isFinishing());
            splash.destroy();
            Intent target = nextStarted();
            assertEquals(link[1], target.getComponent().getClassName());
            // Five seconds of idle time let any delayed start from the splash run; none may
            // appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertNull(link[0], nextStarted());
            if (link[1].equals(DetailsActivity.class.getName())) {
                // For the search link, the stock id and name come from the link's query and travel
                // in the details extra.
                DetailsStockData stock = (DetailsStockData) target.getSerializableExtra("INTENT_DETAILS_STOCK_DATA");
                assertEquals("600036.SH", stock.getStockId());
                DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, target).setup().get();
                assertEquals("招商银行", ((TextView) details.findViewById(R.id.tv_stock_name)).getText().toString());
            }
        }
        // After all three links, the background login and stock load still complete.
        waitUntil(() -> GpxjApplication.isLogin
                && GpxjApplication.getDaoSession(UIUtils.getContext()).getStockInfoDao().count() > 0);
    }

    /** The start's loads store the stock list, the recommendations and the stories. */
    @Test
    public void startStoresStocksRecommendationsAndStories() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        final DaoSession db = GpxjApplication.getDaoSession(UIUtils.getContext());
        waitUntil(() -> db.getStockInfoDao().count() > 0
                && db.getRecommendStockDao().count() > 0
                && db.getXJStoryDao().count() > 0);
        // At least ten stocks must arrive, not just the first.
        assertTrue(db.getStockInfoDao().count() >= 10);
    }

    /** Stored user info logs in at start, merges the server's watchlist and sets the fund tags. */
    @Test
    public void storedUserLogsInAtStartAndMergesWatchlistAndTags() throws Exception {
        storeUser("13900000000", "654321");
        // Two local watchlist entries; 600036.SH is also on the server's list for this user, as
        // the merged result shows.
        UserRequest.userStockService.addStock(new UserChoseStock("300750.SZ", "宁德时代", 1L, null, null, null, "", 0));
        UserRequest.userStockService.addStock(new UserChoseStock("600036.SH", "招商银行", 1L, null, null, null, "", 0));

        Robolectric.buildActivity(SplashActivity.class).setup();
        // The merge yields three stocks, and the fund tag F002 is set by the same start.
        waitUntil(() -> GpxjApplication.isLogin && UserRequest.userStockService.getUserStocks().size() == 3
                && OrderRequest.pushTagService.isTag("F002"));
        List<String> ids = new ArrayList<String>();
        for (UserChoseStock stock : UserRequest.userStockService.getUserStocks()) {
            ids.add(stock.getStockId());
        }
        // The stock on both lists is kept once, in its local place; the server's own one follows.
        assertEquals("[600036.SH, 300750.SZ, 002415.SZ]", ids.toString());
        // The logged-in user is the stored phone.
        assertEquals("13900000000", GpxjApplication.user.getPhone());
    }

    /**
     * Stores only the phone and the Md5Uitls.md5 hash of the password as user info, which the
     * splash reads to log in.
     */
    private static void storeUser(String phone, String password) {
        JSONObject info = new JSONObject();
        info.put("phone", phone);
        info.put("password", Md5Uitls.md5(password));
        SPUtils.putUserInfo(info.toJSONString());
    }
}
