/*
 * Checks WebNormalActivity reached in two ways: through the intent a 庄家玩法 image click builds, and
 * through a hand-made intent carrying PUSH_COME 3. The first path must show the passed title, load
 * the passed link into the WebView, and finish on back without starting anything. The second must
 * start MainActivity on back before finishing.
 */
package com.telsatix.gpxj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.telsatix.gpxj.AppTestBase;
import com.telsatix.gpxj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebNormalActivityTest extends AppTestBase {

    /**
     * Runs the activity through create, start and resume with the given intent, so title and
     * WebView are already set when it returns.
     */
    private static WebNormalActivity open(Intent intent) {
        return Robolectric.buildActivity(WebNormalActivity.class, intent).setup().get();
    }

    /** The page shows the title and loads the link it was given; back closes it. */
    @Test
    public void showsTitleAndLoadsLink() {
        StockPlayActivity play = Robolectric.buildActivity(StockPlayActivity.class).setup().get();
        play.findViewById(R.id.iv_xipan_first).performClick();
        // The intent is the one StockPlayActivity really started, so this covers both the extras
        // it writes and how this screen reads them.
        WebNormalActivity web = open(shadowOf(play).getNextStartedActivity());

        assertEquals("庄家玩法", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://res.sample-quotes.example/model/c1.html",
                shadowOf((WebView) web.findViewById(R.id.wv_content)).getLastLoadedUrl());
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
        // A null next intent shows that back here only finishes, unlike the notification case
        // below.
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    /** Opened from a notification (PUSH_COME 3), back goes to the main screen. */
    @Test
    public void backFromANotificationOpensMain() {
        // Only the extras are set, with no component, because the activity is built directly from
        // this intent.
        WebNormalActivity web = open(new Intent().putExtra("PUSH_COME", 3).putExtra("type", 4)
                .putExtra("title", "活动信息").putExtra("linkUrl ", "http://res.sample-quotes.example/activity/choose.html"));
        assertEquals("活动信息", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        web.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertTrue(web.isFinishing());
    }
}
