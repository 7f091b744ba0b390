package com.telsatix.gpxj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.impl.PushTagServiceImpl;
import com.telsatix.gpxj.bo.impl.UserStockServiceImpl;
import com.telsatix.gpxj.internet.OrderRequest;
import com.telsatix.gpxj.internet.UserRequest;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
