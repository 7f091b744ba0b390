/*
 * Points the JVM's HTTP proxy at a local QuotesServer, builds SplashActivity, then advances the
 * main looper in 100 ms turns. Each turn takes the next activity the app asked to start and builds
 * it from that intent. The first turn that finds the guide pager with an adapter jumps to its last
 * page and clicks the visible enter button. Every screen built is printed as the texts of its
 * shown TextViews in tree order. The loop ends once a MainActivity is built or after 200 turns,
 * and then the server stops.
 */
package com.telsatix.gpxj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsatix.gpxj.activity.MainActivity;
import com.telsatix.gpxj.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quotesserver.QuotesServer;

/**
 * The start, not a test: boots the app in Robolectric against the stand-in quotes server and
 * prints each screen it shows, up to MainActivity. Run by the README's start command alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        QuotesServer server = QuotesServer.start();
        // Only the JVM-wide proxy properties send the app's plain HTTP requests to the server's
        // port; nothing in the app is configured.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        System.out.println("quotes server on 127.0.0.1:" + server.getPort());
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(activity);
        boolean guideShown = false;
        // At most 200 turns of 100 ms, about 20 s of looper time plus 2 s per launched screen, so
        // a stuck start still ends.
        for (int turn = 0; turn < 200 && !(activity instanceof MainActivity); turn++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ViewPager guide = (ViewPager) activity.findViewById(R.id.vp);
            // guideShown makes the guide handled once, even though the pager is looked up again on
            // every turn.
            if (!guideShown && guide != null && guide.getAdapter() != null) {
                guideShown = true;
                print(activity);
                // The first run shows the guide: go to its last page and press its button.
                guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
                shadowOf(Looper.getMainLooper()).idle();
                // Pages are kept as pager children, so only the one whose R.id.btn is visible gets
                // the click.
                for (int i = 0; i < guide.getChildCount(); i++) {
                    View enter = guide.getChildAt(i).findViewById(R.id.btn);
                    if (enter.getVisibility() == View.VISIBLE) {
                        enter.performClick();
                    }
                }
            }
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // built exactly once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                // Two seconds of looper time let the new screen's requests answer before its texts
                // are printed.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                print(activity);
            }
        }
        server.stop();
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        // Buttons and EditTexts are TextViews too; empty texts are skipped, and each other text is
        // added as " [text]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
