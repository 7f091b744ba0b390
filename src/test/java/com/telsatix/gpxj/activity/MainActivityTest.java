package com.telsatix.gpxj.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.telsatix.gpxj.AppTestBase;
import com.telsatix.gpxj.GpxjGreenDao.PushInfo;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.impl.PushInfoServiceImpl;
import com.telsatix.gpxj.fragment.BuyFragment;
import com.telsatix.gpxj.fragment.ChooseFragment;
import com.telsatix.gpxj.fragment.JiJinFragment;
import com.telsatix.gpxj.fragment.JijinListFragment;
import com.telsatix.gpxj.fragment.RecommendFragment2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    private MainActivity main;

    private String clickAndNextStarted(int id) {
        main.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getShortClassName();
    }

    /** J5: five tabs switched by hide and show, the menu's rows and the push and story entries. */
    @Test
    public void tabsMenuAndEntries() throws Exception {
        new PushInfoServiceImpl().add(new PushInfo(null, "600036.SH", "招商银行", "", 1, "2026-12-11 10:00:00",
                100, 35f, 11, "", "2026-12-11 10:00:00", 0));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("推送(1)", ((TextView) main.findViewById(R.id.tv_main_push)).getText().toString());

        int[] tabs = {R.id.tv_tab_choose, R.id.tv_tab_recommend, R.id.tv_tab_jijinlist, R.id.tv_tab_jijin, R.id.tv_tab_buy};
        Class<?>[] sections = {ChooseFragment.class, RecommendFragment2.class, JijinListFragment.class,
                JiJinFragment.class, BuyFragment.class};
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            waitUntil(() -> true);
            assertEquals(i, main.mCurrentTab);
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment != null && !fragment.isHidden() && fragment.getId() == R.id.fl_main_content) {
                    assertEquals(sections[i], fragment.getClass());
                }
            }
        }

        assertEquals(".activity.LoadActivity", clickAndNextStarted(R.id.rl_photo));
        assertEquals(".activity.RegisterActivity", clickAndNextStarted(R.id.logtout));
        assertEquals(".activity.AboutUsActivity", clickAndNextStarted(R.id.menu_about));
        main.findViewById(R.id.menu_suggest).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        GpxjApplication.isLogin = true;
        assertEquals(".activity.SuggestActivity", clickAndNextStarted(R.id.menu_suggest));
        assertEquals(".activity.SettingActivity", clickAndNextStarted(R.id.menu_setting));
        assertEquals(".activity.PushActivity", clickAndNextStarted(R.id.tv_main_push));
        assertEquals(".activity.StoryActivity", clickAndNextStarted(R.id.tv_main_story));
    }
}
