package com.telsatix.gpxj.activity;

import static org.junit.Assert.assertTrue;

import com.telsatix.gpxj.AppTestBase;
import com.telsatix.gpxj.GpxjGreenDao.DaoSession;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.utils.UIUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends AppTestBase {

    /** J3: the start's loads store the stock list, the recommendations and the stories. */
    @Test
    public void startStoresStocksRecommendationsAndStories() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        final DaoSession db = GpxjApplication.getDaoSession(UIUtils.getContext());
        waitUntil(() -> db.getStockInfoDao().count() > 0
                && db.getRecommendStockDao().count() > 0
                && db.getXJStoryDao().count() > 0);
        assertTrue(db.getStockInfoDao().count() >= 10);
    }
}
