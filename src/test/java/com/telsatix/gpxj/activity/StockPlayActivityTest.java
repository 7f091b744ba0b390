/*
 * Robolectric test that builds StockPlayActivity, taps each of its nine images in a fixed order
 * and checks every started intent. Each intent must open WebNormalActivity with the screen's title
 * and the matching entry of HttpUtils.URL_MODEL as its link. Collecting the links in a set then
 * proves no two images lead to the same page.
 */
package com.telsatix.gpxj.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.telsatix.gpxj.AppTestBase;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.utils.HttpUtils;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StockPlayActivityTest extends AppTestBase {

    /** Each of the nine 庄家玩法 images opens its own page. */
    @Test
    public void eachImageOpensItsPage() {
        StockPlayActivity play = Robolectric.buildActivity(StockPlayActivity.class).setup().get();
        assertEquals("庄家玩法", ((TextView) play.findViewById(R.id.tv_title)).getText().toString());
        // The ids are listed in the order of HttpUtils.URL_MODEL, because image i is checked
        // against URL_MODEL[i]; reordering either side breaks the match.
        int[] images = {R.id.iv_xichou_first, R.id.iv_xichou_second, R.id.iv_xichou_third,
                R.id.iv_xipan_first, R.id.iv_xipan_second, R.id.iv_xipan_third,
                R.id.iv_chuhuo_first, R.id.iv_chuhuo_second, R.id.iv_chuhuo_third};
        Set<String> pages = new HashSet<>();
        for (int i = 0; i < images.length; i++) {
            play.findViewById(images[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each loop step sees only
            // the intent its own click started.
            Intent intent = shadowOf(play).getNextStartedActivity();
            assertEquals(WebNormalActivity.class.getName(), intent.getComponent().getClassName());
            // The extra key carries a trailing space, so every lookup must use exactly the same
            // string.
            assertEquals(HttpUtils.URL_MODEL[i], intent.getStringExtra("linkUrl "));
            assertEquals("庄家玩法", intent.getStringExtra("title"));
            pages.add(intent.getStringExtra("linkUrl "));
        }
        // Nine distinct links give a set of nine; any two images sharing a link would shrink the
        // set and fail here.
        assertEquals(images.length, pages.size());
    }
}
