package com.telsatix.gpxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.impl.PushTagServiceImpl;
import com.telsatix.gpxj.bo.impl.UserStockServiceImpl;
import com.telsatix.gpxj.entity.ErrorEntity;
import com.telsatix.gpxj.internet.OrderRequest;
import com.telsatix.gpxj.internet.UserRequest;
import com.telsatix.gpxj.utils.HttpUtils;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quotesserver.QuotesServer;

/**
 * Runs the app under Robolectric against the stand-in quotes server: the JVM's HTTP proxy
 * settings point the app's own URLs at it, and each test starts logged out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static QuotesServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = QuotesServer.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
    }

    @Before
    public void loggedOut() {
        GpxjApplication.isLogin = false;
        GpxjApplication.user = null;
        // Each test is a new process of the app: the requests' own services open its new database.
        UserRequest.userStockService = new UserStockServiceImpl();
        OrderRequest.pushTagService = new PushTagServiceImpl();
        // A new process gets a new default EventBus: the old one's main-thread poster may still
        // count a message the reset looper dropped, and would then deliver nothing more.
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper, its clock 50 ms further each turn, until the condition holds; requests
     * answer on the app's own threads.
     */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The server's raw result of a method, asked through the app's HttpUtils. */
    protected static JSONObject call(String method, Object... keyValues) throws Exception {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        final AtomicReference<String> reply = new AtomicReference<>();
        HttpUtils.request(method, params, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                reply.set(result);
            }

            @Override
            public void onResultError(ErrorEntity error) {
            }

            @Override
            public void onFailed(int code) {
            }
        });
        waitUntil(() -> reply.get() != null);
        return JSON.parseObject(reply.get());
    }

    /** A fraction as a whole percent, rounded as the screens round it (two decimals first). */
    protected static int percent(float fraction) {
        return Math.round(Float.parseFloat(String.format("%.2f", fraction * 100f)));
    }

    /** Runs the looper past the longest poll period (5 min outside market hours): was the method asked again? */
    protected static void assertPolls(final String method, boolean polls) throws Exception {
        settle();
        final int before = server.calls(method);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
        if (polls) {
            waitUntil(() -> server.calls(method) > before);
        } else {
            settle();
            assertEquals(before, server.calls(method));
        }
    }

    /** Lets answers already on their way arrive. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A drag from fromY to toY (fractions of the view's height), as a finger would make it. */
    protected static void drag(View v, float fromY, float toY) {
        float x = v.getWidth() / 2f;
        float from = v.getHeight() * fromY;
        float to = v.getHeight() * toY;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (from + to) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, to, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, to, 0));
    }
}
