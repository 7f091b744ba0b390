/*
 * Drives MainActivity through its five bottom tabs from the last index down to the first. After
 * each click it checks that mCurrentTab holds that index and that the visible fragment in the main
 * content container is the matching class.
 */
package com.telsatix.gpxj.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;

import com.telsatix.gpxj.AppTestBase;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.fragment.BuyFragment;
import com.telsatix.gpxj.fragment.ChooseFragment;
import com.telsatix.gpxj.fragment.JiJinFragment;
import com.telsatix.gpxj.fragment.JijinListFragment;
import com.telsatix.gpxj.fragment.RecommendFragment2;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    /** Five tabs switched by hide and show. */
    @Test
    public void tabsSwitchByHideAndShow() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.tv_tab_choose, R.id.tv_tab_recommend, R.id.tv_tab_jijinlist, R.id.tv_tab_jijin, R.id.tv_tab_buy};
        Class<?>[] sections = {ChooseFragment.class, RecommendFragment2.class, JijinListFragment.class,
                JiJinFragment.class, BuyFragment.class};
        // tabs and sections are parallel arrays, so tabs[i] must stay paired with sections[i].
        // Walking downward makes every click after the first move to a different tab.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            waitUntil(() -> true);
            assertEquals(i, main.mCurrentTab);
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // Hidden fragments remain in the manager after a switch, so only the shown one
                // inside fl_main_content is compared; null entries are skipped because
                // getFragments can return them.
                if (fragment != null && !fragment.isHidden() && fragment.getId() == R.id.fl_main_content) {
                    assertEquals(sections[i], fragment.getClass());
                }
            }
        }
    }
}
