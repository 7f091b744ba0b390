/*
 * Drives the 先机讲堂 story list end to end: MainActivity starts StoryActivity, whose pull-to-refresh
 * list is filled from the server and mirrored into the XJStoryDao table. The test empties that
 * table and pulls down to prove a reload writes it again. It then pulls up to reach the
 * end-of-data toast and taps a row to check the WebNormalActivity intent. waitUntil and
 * nextStarted, inherited from AppTestBase, let the asynchronous loads finish between steps.
 */
package com.telsatix.gpxj.activity;

import static org.junit.Assert.assertEquals;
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
import com.telsatix.gpxj.GpxjGreenDao.XJStoryDao;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.utils.UIUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StoryActivityTest extends AppTestBase {

    /**
     * Asks the adapter for a fresh row view for the position instead of reading a laid-out child,
     * so it works whether or not that row is on screen.
     */
    private static String title(ListAdapter a, int position, ListView lv) {
        return ((TextView) a.getView(position, null, lv).findViewById(R.id.tv_story_title)).getText().toString();
    }

    /** 先机讲堂 lists the server's stories, reloads on pull down, pages on pull up, opens one. */
    @Test
    public void storiesLoadReloadPageAndOpen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_story).performClick();
        StoryActivity story = Robolectric.buildActivity(StoryActivity.class, nextStarted()).setup().get();
        final PullToRefreshListView pull = (PullToRefreshListView) story.findViewById(R.id.lv_story);
        final ListView lv = pull.getRefreshableView();
        // The list view wraps its adapter in a HeaderViewListAdapter for the pull-to-refresh
        // header; unwrapping gives positions counted from the first story.
        final ListAdapter a = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        final XJStoryDao stored = GpxjApplication.getDaoSession(UIUtils.getContext()).getXJStoryDao();
        waitUntil(() -> a.getCount() == 4);
        String[] titles = {"组合跟投入门", "如何看多空日历", "洗盘与出货的区别", "什么是庄家吸筹"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], title(a, i, lv));
        }
        assertEquals(4, stored.count());

        // Emptying the table first means the later count of four can only come from the pull-down
        // reload, not from the first load.
        stored.deleteAll();
        drag(pull, 0.2f, 0.8f);
        assertEquals(View.VISIBLE, story.findViewById(R.id.progress_head).getVisibility());
        // The wait needs both conditions, since the refresh can end before the stories are written
        // back.
        waitUntil(() -> !pull.isRefreshing() && stored.count() == 4);
        assertEquals(4, a.getCount());

        drag(pull, 0.8f, 0.2f);
        waitUntil(() -> "没有更多记录".equals(ShadowToast.getTextOfLatestToast()) && !pull.isRefreshing());
        assertEquals(4, a.getCount());

        // Idling the main looper lets the list lay out its rows, so getChildAt(1) below returns a
        // real child.
        shadowOf(Looper.getMainLooper()).idle();
        lv.performItemClick(lv.getChildAt(1), 1, 0);
        Intent web = nextStarted();
        assertEquals(WebNormalActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://res.sample-quotes.example/story/4.html", web.getStringExtra("linkUrl "));
        assertEquals("先机讲堂", web.getStringExtra("title"));
    }
}
