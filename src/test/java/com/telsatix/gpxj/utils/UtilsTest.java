/*
 * Covers helper classes under the screens. Quote requests are answered by an interceptor placed on
 * both HttpUtils clients, so no network is used; the rotation helper must stay stopped after a
 * queued start callback; and a database cleanup, a JSON key and locale-independent rounding are
 * each checked once.
 */
package com.telsatix.gpxj.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.telsatix.gpxj.AppTestBase;
import com.telsatix.gpxj.internet.StockRequest;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The helpers under the screens: quote requests, the spinner, number formats, keys, old databases. */
public class UtilsTest extends AppTestBase {

    /** A quotes reply without its data array comes back as a failure of its own request. */
    @Test
    public void quotesWithoutDataComeBackAsFailuresOfTheirRequest() throws Exception {
        // Answers every request itself with a 200 whose result object has no data array, so the
        // reply never reaches the network.
        Interceptor noData = chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(200).body(ResponseBody.create(HttpUtils.TYPE_JSON, "{\"result\":{}}")).build();
        // The client field is private and static, so it is read by reflection, and get(null) needs
        // no instance.
        Field client = HttpUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        List<Interceptor> data = ((OkHttpClient) client.get(null)).interceptors();
        // The interceptor goes on both clients, so it answers whichever one each quote request
        // uses.
        data.add(noData);
        HttpUtils.clientNormal.interceptors().add(noData);
        final Set<String> answers = new HashSet<String>();
        // Records each answer as what:arg1; a set is used so the wait below needs two distinct
        // answers.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add(msg.what + ":" + msg.arg1);
            }
        };
        try {
            StockRequest.getStockData(handler, Arrays.asList("600036.SH"));
            StockRequest.getStockDataRealTime(handler, Arrays.asList("600036.SH"));
            waitUntil(() -> answers.size() == 2);
        } finally {
            // Removed in finally because both clients are static and shared; later tests keep the
            // real chain even if the wait fails.
            data.remove(noData);
            HttpUtils.clientNormal.interceptors().remove(noData);
        }
        // Both requests report failure with the same arg1, each under its own what code.
        assertEquals(new HashSet<String>(Arrays.asList("6105:5001", "6106:5001")), answers);
    }

    @Test
    public void stoppedRotationStaysStopped() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Rotates from 0 to 360 degrees about the view's centre (half its width and height) over
        // 1000 ms.
        AnimationUtils.myStartAnimation(view, 0, 360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f, 1000);
        // Its first frame in a window, whose handler then gets the animation's callbacks.
        view.getAnimation().setListenerHandler(new Handler(Looper.getMainLooper()));
        // The first frame fires the start callback, which is posted to the listener handler
        // instead of running now.
        view.getAnimation().getTransformation(0, new Transformation());
        AnimationUtils.myStopAnimation(view);
        // Runs that queued start callback after the stop, so the assertion checks that a late
        // start does not bring the animation back.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertNull(view.getAnimation());
    }

    /** Nothing of the old databases is left on a fresh install: the cleanup succeeded. */
    @Test
    public void cleanupWithNothingLeftSucceeds() {
        assertTrue(DatabaseUtils.deleteDbBelowCode(3));
    }

    @Test
    public void pushLinkKeyReadsTheLinkOfAPush() {
        assertEquals("http://res.sample-quotes.example/a.html", JSON.parseObject(
                "{\"type\":4,\"linkUrl\":\"http://res.sample-quotes.example/a.html\"}").getString(Constants.PUSH_JSON_LINKURL));
    }

    @Test
    public void roundingWorksUnderADecimalCommaLocale() {
        Locale locale = Locale.getDefault();
        // German formatting writes 3,14, so any rounding that parses locale-formatted text back
        // would fail or misread here.
        Locale.setDefault(Locale.GERMANY);
        try {
            // A delta of 0 demands an exact match with the 3.14 literal.
            assertEquals(3.14f, ChartUtils.formatDecimal1(3.14159, 2), 0f);
            assertEquals(3.14, ChartUtils.formatDecimal2Number(3.14159, 2), 0);
        } finally {
            // Restores the default so later tests run under the original locale.
            Locale.setDefault(locale);
        }
    }
}
