/*
 * Hosts the app's five section tabs and a side drawer. onCreate binds the tab labels and takes
 * back any tab fragments already in the fragment manager by their "tab"+index tags. showTab then
 * adds a tab's fragment the first time it is shown, and afterwards only hides and shows fragments
 * and tints the chosen label. The static isBackground flag is set in onStop and cleared in
 * onResume. onResume also refreshes the unread count on the push button from the injected
 * PushInfoService.
 */
package com.telsatix.gpxj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.PushInfoService;
import com.telsatix.gpxj.fragment.BuyFragment;
import com.telsatix.gpxj.fragment.ChooseFragment;
import com.telsatix.gpxj.fragment.JiJinFragment;
import com.telsatix.gpxj.fragment.JijinListFragment;
import com.telsatix.gpxj.fragment.RecommendFragment2;

import javax.inject.Inject;

/**
 * Main screen: five section tabs, each fragment added once and then switched with hide/show,
 * and MenuFragment as the side menu.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    /** Configured by GpxjApplication at start */
    public static ImageLoader imageLoader = ImageLoader.getInstance();
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();
    /** True while MainActivity is stopped; the fragments' pollers skip their requests then */
    public static boolean isBackground = false;

    /** Index of the tab shown (0 自选股 ... 4 我的自选) */
    public int mCurrentTab = 0;
    /** Set by ChooseFragment while it is resumed */
    public boolean isListeneSoftKeyBoard = false;

    /**
     * Filled by GpxjApplication.inject in onCreate, which has to run before onResume reads it.
     */
    @Inject
    PushInfoService pushInfoService;

    private static final String TAB_TAG = "tab";
    /**
     * This order fixes each tab's index: position i here pairs with fragments[i], the tag "tab"+i
     * and case i of newTabFragment.
     */
    private final int[] tabIds = new int[] { R.id.tv_tab_choose, R.id.tv_tab_recommend,
            R.id.tv_tab_jijinlist, R.id.tv_tab_jijin, R.id.tv_tab_buy };
    private TextView[] tabs = new TextView[tabIds.length];
    private Fragment[] fragments = new Fragment[tabIds.length];
    private DrawerLayout drawerLayout;
    private TextView tvPush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        GpxjApplication.inject(this);
        drawerLayout = (DrawerLayout) findViewById(R.id.dl_main);
        tvPush = (TextView) findViewById(R.id.tv_main_push);
        tvPush.setOnClickListener(this);
        findViewById(R.id.tv_main_story).setOnClickListener(this);
        findViewById(R.id.tv_main_menu).setOnClickListener(this);
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < tabIds.length; i++) {
            tabs[i] = (TextView) findViewById(tabIds[i]);
            tabs[i].setOnClickListener(this);
            // After a restore the fragments are back in the manager; they are not added again.
            fragments[i] = fm.findFragmentByTag(TAB_TAG + i);
        }
        // Always opens on the first tab, even after a restore, matching mCurrentTab's start value
        // of 0.
        showTab(0);
    }

    private Fragment newTabFragment(int index) {
        switch (index) {
        case 0:
            return new ChooseFragment();
        case 1:
            return new RecommendFragment2();
        case 2:
            return new JijinListFragment();
        case 3:
            return new JiJinFragment();
        default:
            // Index 4, and any index outside 0..3, gives a BuyFragment.
            return new BuyFragment();
        }
    }

    /**
     * Adds the tab's fragment the first time it is shown; afterwards only hide/show, so the
     * fragments get onHiddenChanged.
     */
    private void showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                // For example, on the first click on tab 2, fragments[2] is null, so a
                // JijinListFragment is created and added with tag "tab2". The next click on tab 2
                // only shows it.
                if (fragments[i] == null) {
                    fragments[i] = newTabFragment(i);
                    ft.add(R.id.fl_main_content, fragments[i], TAB_TAG + i);
                } else {
                    ft.show(fragments[i]);
                }
            } else if (fragments[i] != null) {
                ft.hide(fragments[i]);
            }
            // The chosen label gets the first colour and every other label the second.
            tabs[i].setTextColor(i == index ? 0xFFE53935 : 0xFF333333);
        }
        ft.commit();
        mCurrentTab = index;
    }

    /** The fragment of the tab shown */
    public Fragment getCurrentFragment() {
        // Not null once onCreate has run, since showTab always creates the fragment of the tab it
        // shows.
        return fragments[mCurrentTab];
    }

    /** Closes the side menu (MenuFragment's blank area) */
    public void closeMenu() {
        drawerLayout.closeDrawers();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_main_menu:
            drawerLayout.openDrawer(Gravity.LEFT);
            break;
        case R.id.tv_main_push:
            startActivity(new Intent(this, PushActivity.class));
            break;
        case R.id.tv_main_story:
            startActivity(new Intent(this, StoryActivity.class));
            break;
        default:
            // Any other view is matched against the tab ids; a view that matches none does
            // nothing.
            for (int i = 0; i < tabIds.length; i++) {
                if (v.getId() == tabIds[i]) {
                    showTab(i);
                }
            }
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isBackground = false;
        // For example, 3 unread gives "推送(3)", while 0 gives just "推送".
        long unread = pushInfoService.getUnreadInfo();
        tvPush.setText(unread > 0 ? "推送(" + unread + ")" : "推送");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set in onStop rather than onPause, so a screen that is only partly covered still counts
        // as in the foreground.
        isBackground = true;
    }
}
