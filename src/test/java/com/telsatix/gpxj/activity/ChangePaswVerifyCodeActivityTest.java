/*
 * Walks the forgotten-password flow through ChangePaswVerifyCodeActivity and
 * ChangePasswordActivity, using AccountTestBase's helpers to register a phone, read its SMS code
 * and fill fields. Robolectric only records the activities an app starts, so each next screen is
 * built by hand from the intent the previous one started. The first test follows the correct path
 * to a logged-in main screen and checks the new password both in SPUtils and against the server.
 * The second checks each refusal toast and that neither screen finishes on it.
 */
package com.telsatix.gpxj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.alibaba.fastjson.JSONObject;
import com.telsatix.gpxj.AccountTestBase;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.utils.Md5Uitls;
import com.telsatix.gpxj.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 找回密码: the SMS code, then the new password twice (ChangePasswordActivity). */
public class ChangePaswVerifyCodeActivityTest extends AccountTestBase {

    /** The login's 忘记密码; the code and a new password store it, log in and open the main screen. */
    @Test
    public void resetForgottenPassword() throws Exception {
        String phone = freshPhone();
        // The third argument is what later shows as tv_username and comes back as the server's
        // nickname.
        register(phone, "pw1234", "忘了");
        openMenu();
        click(R.id.rl_photo);
        next(LoadActivity.class).findViewById(R.id.tv_forget).performClick();
        ChangePaswVerifyCodeActivity verify = next(ChangePaswVerifyCodeActivity.class);
        fill(verify, R.id.et_phone, phone);
        verify.findViewById(R.id.btn_code).performClick();
        // The code is read for the same phone after btn_code asked for it, so the click must come
        // first.
        fill(verify, R.id.et_code, smsCode(phone));
        verify.findViewById(R.id.btn_nextsubmit).performClick();
        // The verify screen closes only once the code is accepted, handing over to
        // ChangePasswordActivity.
        assertTrue(verify.isFinishing());

        Intent intent = nextIntent(ChangePasswordActivity.class);
        assertEquals(phone, intent.getStringExtra("phone"));
        // Built from the started intent so the phone extra reaches the password screen.
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, intent)
                .setup().get();
        fill(change, R.id.et_changepasw, "reset9");
        fill(change, R.id.et_changepasw2, "reset9");
        change.findViewById(R.id.btn_finishchange).performClick();
        // The main screen it opens is the one main screen; it comes back with the user logged in.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        nextIntent(MainActivity.class);
        // The manifest's launch mode is checked instead, since the test has no second MainActivity
        // instance to compare.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, change.getPackageManager()
                .getActivityInfo(new ComponentName(change, MainActivity.class), 0).launchMode);
        resumeMenu();
        assertEquals("忘了", text(R.id.tv_username));
        assertEquals("退出登录", text(R.id.logtout));
        // Login and finishing follow the asynchronous reset answer, so both are awaited together.
        waitUntil(() -> GpxjApplication.isLogin && change.isFinishing());
        // The stored user info keeps the MD5 of the new password, not the password itself.
        assertEquals(Md5Uitls.md5("reset9"),
                JSONObject.parseObject(SPUtils.getUserInfo()).getString("password"));
        // Logging in on the server with the new password proves the reset reached it, not only
        // local storage.
        assertEquals("忘了", serverLogin(phone, "reset9").getString("nickname"));
    }

    /** An empty or short phone, an empty or wrong code, two different passwords and an unknown phone are refused. */
    @Test
    public void resetRefusesWrongInput() throws Exception {
        // A stored, logged-in user exists so the failed reset below can be seen not to fall back
        // to it.
        loggedIn();
        ChangePaswVerifyCodeActivity verify = Robolectric.buildActivity(ChangePaswVerifyCodeActivity.class)
                .setup().get();
        verify.findViewById(R.id.btn_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Seven digits: long enough to pass the empty check, so the format check answers.
        fill(verify, R.id.et_phone, "1380000");
        verify.findViewById(R.id.btn_code).performClick();
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());

        // A fresh phone that was never registered, so the server has no account for it.
        String phone = freshPhone();
        fill(verify, R.id.et_phone, phone);
        verify.findViewById(R.id.btn_code).performClick();
        String code = smsCode(phone);
        // Submitting before filling et_code hits the empty-code check, even though a real code
        // exists.
        verify.findViewById(R.id.btn_nextsubmit).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Whatever the real code is, this picks the other of two values, so the entered code is
        // always wrong.
        fill(verify, R.id.et_code, code.equals("123456") ? "654321" : "123456");
        verify.findViewById(R.id.btn_nextsubmit).performClick();
        assertEquals("验证失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isFinishing());

        // Opened directly with the unregistered phone, skipping verification, to reach the
        // server's refusal.
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class,
                new Intent().putExtra("phone", phone)).setup().get();
        fill(change, R.id.et_changepasw, "reset9");
        fill(change, R.id.et_changepasw2, "reset8");
        change.findViewById(R.id.btn_finishchange).performClick();
        assertEquals("两次输入密码不一致！", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        // The server knows no such phone: the reset fails and the stored user doesn't log in instead.
        fill(change, R.id.et_changepasw2, "reset9");
        change.findViewById(R.id.btn_finishchange).performClick();
        // The failure toast follows the server's answer, so it is awaited rather than read at
        // once.
        waitUntil(() -> "重置密码失败".equals(ShadowToast.getTextOfLatestToast()));
        // Later answers are let in before checking the screen still stays open.
        settle();
        assertFalse(change.isFinishing());
    }
}
