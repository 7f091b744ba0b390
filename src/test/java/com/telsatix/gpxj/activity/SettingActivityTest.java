/*
 * Covers the settings screen. The logout and navigation tests open it from the logged-in menu; the
 * push settings, rating, update and test-row tests build it directly. Results are read from
 * toasts, started activities, SPUtils values, dialogs and the log. The system property that steers
 * the update check is set only inside a try block and cleared in finally.
 */
package com.telsatix.gpxj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.telsatix.gpxj.AccountTestBase;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** 设置, opened from the menu when logged in. */
public class SettingActivityTest extends AccountTestBase {

    /** 退出登录 in settings logs out and hides its row; the menu shows 点击登录 / 点击注册. */
    @Test
    public void logOutFromSettings() throws Exception {
        loggedIn();
        SettingActivity setting = openSettings();
        View logout = setting.findViewById(R.id.ll_logout);
        // The logout row shows only while logged in.
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        assertEquals("退出成功！", ShadowToast.getTextOfLatestToast());
        // The row hides itself at once, and the stored user info becomes an empty string.
        assertEquals(View.GONE, logout.getVisibility());
        assertFalse(GpxjApplication.isLogin);
        assertEquals("", SPUtils.getUserInfo());
        // The menu is resumed so its name and action texts switch to the logged-out labels.
        resumeMenu();
        assertEquals("点击登录", text(R.id.tv_username));
        assertEquals("点击注册", text(R.id.logtout));
    }

    /** Settings' rows open feedback, about us and the SMS password reset. */
    @Test
    public void rowsOpenFeedbackAboutAndPasswordReset() throws Exception {
        loggedIn();
        SettingActivity setting = openSettings();
        setting.findViewById(R.id.rl_suggest).performClick();
        next(SuggestActivity.class);
        setting.findViewById(R.id.rl_about).performClick();
        assertEquals("关于我们", text(next(AboutUsActivity.class), R.id.tv_title));
        setting.findViewById(R.id.rl_changepassword).performClick();
        assertEquals("找回密码", text(next(ChangePaswVerifyCodeActivity.class), R.id.tv_title));

        // Clearing the login flag directly makes the feedback row refuse with a toast instead of
        // opening.
        GpxjApplication.isLogin = false;
        setting.findViewById(R.id.rl_suggest).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    /** 推送设置 shows the choices made when it is opened again. */
    @Test
    public void pushSettingsAreKept() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_pushsetting).performClick();
        ActivityController<PushNotificationActivity> push = Robolectric.buildActivity(
                PushNotificationActivity.class, nextIntent(PushNotificationActivity.class)).setup();
        // The defaults are the all radio button and a checked change box.
        assertTrue(((RadioButton) push.get().findViewById(R.id.rb_pct_all)).isChecked());
        assertTrue(((CheckBox) push.get().findViewById(R.id.cb_push_change)).isChecked());
        push.get().findViewById(R.id.rb_pct_up).performClick();
        push.get().findViewById(R.id.cb_push_change).performClick();
        // The choices are saved by the time the activity is destroyed; picking rb_pct_up stores 1
        // under SP_PUSH_PCT_CHG.
        push.pause().stop().destroy();
        assertEquals(1L, SPUtils.get(Constants.SP_PUSH_PCT_CHG, 0L));

        setting.findViewById(R.id.rl_pushsetting).performClick();
        // Reopening reads the saved values back into both controls.
        PushNotificationActivity again = next(PushNotificationActivity.class);
        assertTrue(((RadioButton) again.findViewById(R.id.rb_pct_up)).isChecked());
        assertFalse(((RadioButton) again.findViewById(R.id.rb_pct_all)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cb_push_change)).isChecked());
    }

    /** The rating dialog: with no store app both rate buttons toast; refuse and later close. */
    @Test
    public void ratingDialog() throws Exception {
        // With checkActivities on, starting an intent that no activity handles throws, so both
        // rate buttons end in the no-market toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (int rate : new int[] { R.id.scroing, R.id.scroing1 }) {
            AlertDialog dialog = rate(setting, rate);
            assertEquals("您还没有任何应用市场", ShadowToast.getTextOfLatestToast());
            // The dialog closes even though the store could not be opened.
            assertFalse(dialog.isShowing());
        }
        // Starting from false tells the two buttons apart: later leaves the flag false, refuse
        // sets it true.
        SPUtils.putScroing(false);
        assertFalse(rate(setting, R.id.later).isShowing());
        assertFalse(SPUtils.getScroing());
        assertFalse(rate(setting, R.id.refuse).isShowing());
        assertTrue(SPUtils.getScroing());
    }

    /** 检查更新 answers no update, or shows the update when the setting names a newer one. */
    @Test
    public void checkForUpdates() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_checkversion).performClick();
        assertEquals("当前已是最新版本！", ShadowToast.getTextOfLatestToast());
        try {
            System.setProperty("umeng.latestVersionCode", "40");
            // With the property set, the check finds an update and shows an alert; clearing it in
            // finally keeps other tests on the no-update answer.
            setting.findViewById(R.id.rl_checkversion).performClick();
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        } finally {
            System.clearProperty("umeng.latestVersionCode");
        }
    }

    /** 测试推送 hands the tag set [test] to JPush. */
    @Test
    public void testRowSetsTheTestTag() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_test).performClick();
        // The row's only visible effect is a log line under the tag gpxj ending in s[test].
        assertTrue(ShadowLog.getLogsForTag("gpxj").stream().anyMatch(l -> l.msg.endsWith("s[test]")));
    }

    /**
     * Clicks the menu's settings entry and returns the settings activity it started.
     */
    private SettingActivity openSettings() {
        click(R.id.menu_setting);
        return next(SettingActivity.class);
    }

    /**
     * Opens the rating dialog, clicks a button inside its window and returns the dialog so the
     * caller can check it closed.
     */
    private static AlertDialog rate(SettingActivity setting, int button) {
        setting.findViewById(R.id.rl_scroing).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getWindow().findViewById(button).performClick();
        return dialog;
    }
}
