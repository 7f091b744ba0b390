package com.telsatix.gpxj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telsatix.gpxj.activity.LoadActivity;
import com.telsatix.gpxj.activity.MainActivity;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.entity.ErrorEntity;
import com.telsatix.gpxj.entity.User;
import com.telsatix.gpxj.internet.UserRequest;
import com.telsatix.gpxj.utils.HttpUtils;
import com.telsatix.gpxj.utils.Md5Uitls;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Steps of the account tests: the main screen with its side menu (MenuFragment), a fresh user
 * registered on the stand-in server and logged in from the menu, the SMS stand-in's code.
 */
public abstract class AccountTestBase extends AppTestBase {

    private static final Random RANDOM = new Random();

    protected ActivityController<MainActivity> main;

    protected static String freshPhone() {
        return "13" + String.format("%09d", RANDOM.nextInt(1000000000));
    }

    /** Opens the main screen; its side menu is MenuFragment. */
    protected void openMenu() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Registers a fresh user (nickname 旧名, password pw1234) and logs in from the menu. */
    protected String loggedIn() throws Exception {
        String phone = freshPhone();
        register(phone, "pw1234", "旧名");
        if (main == null) {
            openMenu();
        }
        logIn(phone, "pw1234");
        resumeMenu();
        return phone;
    }

    /** The menu's photo row, then the login form. */
    protected LoadActivity logIn(String phone, String password) throws Exception {
        click(R.id.rl_photo);
        LoadActivity load = next(LoadActivity.class);
        fill(load, R.id.et_phone, phone);
        fill(load, R.id.et_password, password);
        load.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> GpxjApplication.isLogin);
        return load;
    }

    /** The main screen comes back to the front, so the menu refreshes. */
    protected void resumeMenu() {
        main.pause().stop().restart().start().resume();
    }

    protected void click(int id) {
        main.get().findViewById(id).performClick();
    }

    protected String text(int id) {
        return text(main.get(), id);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static Intent nextIntent(Class<? extends Activity> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the activity the app started last, with its intent. */
    protected static <T extends Activity> T next(Class<T> cls) {
        return Robolectric.buildActivity(cls, nextIntent(cls)).setup().get();
    }

    /** The code the SMS stand-in sent to the phone: the first value after datas=. */
    protected static String smsCode(String phone) throws Exception {
        final String to = "to=" + phone + " ";
        waitUntil(() -> ShadowLog.getLogsForTag("CCPRestSmsSDK").stream()
                .anyMatch(item -> item.msg.contains(to)));
        String line = ShadowLog.getLogsForTag("CCPRestSmsSDK").stream()
                .filter(item -> item.msg.contains(to)).reduce((a, b) -> b).get().msg;
        return line.substring(line.indexOf("datas=") + 6).split(",")[0];
    }

    /** Registers the phone on the server with the app's UserRequest.regist. */
    protected static void register(String phone, String password, String nickName) throws Exception {
        User user = new User();
        user.setPhone(phone);
        user.setNickName(nickName);
        user.setPassword(Md5Uitls.md5(password));
        final Message[] answer = new Message[1];
        UserRequest.regist(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answer[0] = Message.obtain(msg);
            }
        }, user);
        waitUntil(() -> answer[0] != null);
        assertEquals(5000, answer[0].arg1);
    }

    /** The server's answer to a login (the app's User.Login request); {} when it refuses. */
    protected static JSONObject serverLogin(String phone, String password) throws Exception {
        final String[] result = new String[1];
        Map<String, Object> params = new HashMap<>();
        params.put("channel", 1);
        params.put("userid", phone);
        params.put("passwd", Md5Uitls.md5(password));
        HttpUtils.request("User.Login", params, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(String r) {
                result[0] = r;
            }

            @Override
            public void onResultError(ErrorEntity error) {
                result[0] = "{}";
            }

            @Override
            public void onFailed(int type) {
                result[0] = "{}";
            }
        });
        waitUntil(() -> result[0] != null);
        return JSONObject.parseObject(result[0]);
    }
}
