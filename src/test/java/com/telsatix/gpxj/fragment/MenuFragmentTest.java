package com.telsatix.gpxj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.telsatix.gpxj.AccountTestBase;
import com.telsatix.gpxj.GpxjGreenDao.UserChoseStock;
import com.telsatix.gpxj.GpxjGreenDao.UserChoseStockDao;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.activity.AboutUsActivity;
import com.telsatix.gpxj.activity.LoadActivity;
import com.telsatix.gpxj.activity.RegisterActivity;
import com.telsatix.gpxj.activity.SuggestActivity;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs as a user reaches them from MainActivity's side menu. */
public class MenuFragmentTest extends AccountTestBase {

    /** The photo row opens the login; the right password logs in and the menu shows the user. */
    @Test
    public void logInFromTheMenu() throws Exception {
        String phone = freshPhone();
        register(phone, "pw1234", "小明");
        openMenu();
        LoadActivity load = logIn(phone, "pw1234");
        assertTrue(load.isFinishing());
        assertEquals(phone, GpxjApplication.user.getPhone());
        resumeMenu();
        assertEquals("小明", text(R.id.tv_username));
        assertEquals("退出登录", text(R.id.logtout));
    }

    /** The 点击登录 label opens the login; a wrong password shows UserRequest's toast and the user stays logged out. */
    @Test
    public void wrongPasswordStaysLoggedOut() throws Exception {
        openMenu();
        click(R.id.tv_username);
        LoadActivity load = next(LoadActivity.class);
        fill(load, R.id.et_phone, "13800000000");
        fill(load, R.id.et_password, "wrong");
        load.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(GpxjApplication.isLogin);
        assertFalse(load.isFinishing());
        resumeMenu();
        assertEquals("点击登录", text(R.id.tv_username));
    }

    /** A new phone with the SMS code, a nickname and a password registers and logs in. */
    @Test
    public void registerFromTheMenu() throws Exception {
        String phone = freshPhone();
        openMenu();
        click(R.id.logtout);
        RegisterActivity register = next(RegisterActivity.class);
        fill(register, R.id.et_phone, phone);
        register.findViewById(R.id.btn_code).performClick();
        fill(register, R.id.et_code, smsCode(phone));
        fill(register, R.id.et_nickname, "新人");
        fill(register, R.id.et_password, "abc123");
        register.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> GpxjApplication.isLogin);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        assertEquals("新人", serverLogin(phone, "abc123").getString("nickname"));
        resumeMenu();
        assertEquals("新人", text(R.id.tv_username));
        assertEquals("退出登录", text(R.id.logtout));
    }

    /** A phone already registered is told so; a phone that is not 11 digits gets no code. */
    @Test
    public void registerRefusesKnownAndMalformedPhones() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(register, R.id.et_phone, "1380000");
        register.findViewById(R.id.btn_code).performClick();
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("CCPRestSmsSDK").isEmpty());

        fill(register, R.id.et_phone, "13800000000");
        register.findViewById(R.id.btn_code).performClick();
        fill(register, R.id.et_code, smsCode("13800000000"));
        fill(register, R.id.et_password, "abc123");
        register.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(GpxjApplication.isLogin);
    }

    /** Logged out the menu's feedback asks to log in; logged in the text is sent. */
    @Test
    public void sendFeedback() throws Exception {
        openMenu();
        click(R.id.menu_suggest);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        loggedIn();
        click(R.id.menu_suggest);
        SuggestActivity suggest = next(SuggestActivity.class);
        fill(suggest, R.id.et_suggest, "希望增加港股");
        suggest.findViewById(R.id.btn_send).performClick();
        waitUntil(suggest::isFinishing);
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
    }

    /** About us from the menu, with no login. */
    @Test
    public void aboutFromTheMenu() throws Exception {
        openMenu();
        click(R.id.menu_about);
        AboutUsActivity about = next(AboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_title));
        assertEquals("版本 3.0", text(about, R.id.tv_version));
    }

    /** Log out from the menu: the user info and the local watchlist are cleared, the shown one stops its quotes. */
    @Test
    public void logOutFromTheMenu() throws Exception {
        loggedIn();
        UserChoseStock stock = new UserChoseStock();
        stock.setStockId("600036.SH");
        stock.setStockName("招商银行");
        stock.setOrderNumber(1L);
        UserChoseStockDao watchlist = GpxjApplication.getDaoSession(main.get()).getUserChoseStockDao();
        watchlist.insert(stock);
        resumeMenu();
        final ListView shown = (ListView) main.get().findViewById(R.id.lv_user_stock);
        assertEquals(1, shown.getAdapter().getCount());
        click(R.id.logtout);
        assertEquals("退出成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("点击登录", text(R.id.tv_username));
        assertEquals("点击注册", text(R.id.logtout));
        assertFalse(GpxjApplication.isLogin);
        assertNull(GpxjApplication.user);
        assertEquals("", SPUtils.getUserInfo());
        assertEquals(0, watchlist.count());
        // The shown 自选股 is a guest's now, and switching tabs writes nothing back.
        assertEquals(0, shown.getAdapter().getCount());
        waitUntil(() -> shown.getChildCount() == 0);
        assertPolls("Stock.Realtime", false);
        click(R.id.tv_tab_recommend);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, watchlist.count());
    }
}
