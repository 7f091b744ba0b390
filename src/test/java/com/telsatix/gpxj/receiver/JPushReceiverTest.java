/*
 * Exercises the app's push receiver under Robolectric by sending the broadcast that JPush would
 * deliver for a custom message and then running the main looper. Each test then reads what the
 * receiver left behind: posted notifications, the intent each tap would send, rows stored through
 * PushInfoServiceImpl, started activities and shown dialogs. The helpers share no state of their
 * own. They work only through the Robolectric application, its NotificationManager and its
 * ActivityManager, whose faked task list tells the receiver whether the app is in front when a
 * popup tap arrives.
 */
package com.telsatix.gpxj.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.telsatix.gpxj.AppTestBase;
import com.telsatix.gpxj.GpxjGreenDao.PushInfo;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.activity.DetailsActivity;
import com.telsatix.gpxj.activity.MainActivity;
import com.telsatix.gpxj.activity.WebNormalActivity;
import com.telsatix.gpxj.bo.impl.PushInfoServiceImpl;
import com.telsatix.gpxj.entity.DetailsStockData;
import com.telsatix.gpxj.view.MyDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class JPushReceiverTest extends AppTestBase {

    /**
     * Type-8 extra shared by three tests: its title should end up in the dialog's title view, and
     * its content in the dialog's content view and in the PUSH_CONTENT extra.
     */
    private static final String NOTICE = "{\"type\":8,\"title\":\"公告\",\"content\":\"明日休市\"}";

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** JPush's broadcast of a custom message with its text and extra JSON. */
    private static void push(String message, String extra) {
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        // The alert extra gets the same text as the message, so notifications() finds the
        // notification under that text whichever of the two the receiver displays.
        intent.putExtra(JPushInterface.EXTRA_ALERT, message);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app().sendBroadcast(intent);
        // sendBroadcast only queues delivery on the main looper, so idle() runs the receiver to
        // completion before the caller inspects anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The notifications shown, by their text. */
    private static Map<String, Notification> notifications() {
        Map<String, Notification> map = new HashMap<String, Notification>();
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            // Keyed by text, so notifications with equal text overwrite each other and size()
            // counts distinct texts; a notification without text is keyed by the string "null".
            map.put(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)), n);
        }
        return map;
    }

    /** What a tap on the notification sends. */
    private static Intent tap(Notification n) {
        // Reads the intent the PendingIntent was built with, without firing it.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    /** The top task's app, as the system reports it to PushReceiver. */
    private static void topApp(String packageName) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The class name is made up; across the tests' calls, only the package differs between the
        // app in front and not.
        task.topActivity = new ComponentName(packageName, packageName + ".Top");
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    /** Messages of type 0, 4, 8 and 11 show notifications whose taps open their targets. */
    @Test
    public void customMessagesShowNotificationsThatOpenTheirTargets() throws Exception {
        // Five pushes, typed 0, 4, 8 and 11, plus one with no type; the size of 4 below shows that
        // the untyped one posts nothing.
        push("欢迎回来", "{\"type\":0}");
        push("新活动", "{\"type\":4,\"title\":\"活动信息\",\"linkUrl\":\"http://res.sample-quotes.example/a.html\"}");
        push("有公告", NOTICE);
        // The type-11 content is itself a JSON string embedded as a string value, so its quotes
        // are escaped twice: once for Java and once for the outer JSON.
        push("先机价值组合买入招商银行", "{\"type\":11,\"content\":\"{\\\"stockId\\\":\\\"600036.SH\\\","
                + "\\\"stockName\\\":\\\"招商银行\\\",\\\"foundName\\\":\\\"先机价值组合\\\",\\\"operate\\\":0,"
                + "\\\"operateTime\\\":\\\"20261211100000\\\",\\\"volume\\\":3000,\\\"price\\\":33.5}\"}");
        push("无类型", "{\"title\":\"x\"}");
        Map<String, Notification> shown = notifications();
        assertEquals(4, shown.size());

        assertEquals(MainActivity.class.getName(), tap(shown.get("欢迎回来")).getComponent().getClassName());
        Intent web = tap(shown.get("新活动"));
        assertEquals(WebNormalActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://res.sample-quotes.example/a.html", web.getStringExtra("linkUrl "));
        assertEquals("活动信息", web.getStringExtra("title"));
        Intent stock = tap(shown.get("先机价值组合买入招商银行"));
        assertEquals(DetailsActivity.class.getName(), stock.getComponent().getClassName());
        assertEquals("600036.SH", ((DetailsStockData) stock.getSerializableExtra("INTENT_DETAILS_STOCK_DATA")).getStockId());

        // Only the type-11 push is stored, as one row holding the parsed stock name and volume,
        // the notification text as content, and an isread of 0.
        List<PushInfo> stored = new PushInfoServiceImpl().getPushInfo(10, 0);
        assertEquals(1, stored.size());
        assertEquals("招商银行", stored.get(0).getStockName());
        assertEquals(3000, stored.get(0).getVolume().intValue());
        assertEquals("先机价值组合买入招商银行", stored.get(0).getContent());
        assertEquals(7001, stored.get(0).getType().intValue());
        assertEquals(0, stored.get(0).getIsread().intValue());

        // The notice's tap is a broadcast rather than an activity start, so what it opens is
        // decided when the tap arrives; the test replays it with sendBroadcast.
        assertTrue(shadowOf(shown.get("有公告").contentIntent).isBroadcastIntent());
        // With the app's own package on top, replaying the tap should show a MyDialog.
        topApp("com.telsatix.gpxj");
        app().sendBroadcast(tap(shown.get("有公告")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyDialog);
    }

    /** The type-8 popup shows its title and content over the app and closes on confirm. */
    @Test
    public void popupShowsOverTheAppAndClosesOnConfirm() throws Exception {
        push("有公告", NOTICE);
        // The same tap intent is replayed twice below, once with the app in front and once with
        // the launcher in front.
        Intent tap = tap(notifications().get("有公告"));
        topApp("com.telsatix.gpxj");
        app().sendBroadcast(tap);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("公告", ((TextView) popup.findViewById(R.id.push_dialog_title)).getText().toString());
        assertEquals("明日休市", ((TextView) popup.findViewById(R.id.push_dialog_content)).getText().toString());
        // In front, the popup is shown over the current screen and no activity is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        popup.findViewById(R.id.push_dialog_confirm).performClick();
        assertFalse(popup.isShowing());

        // Not in front: MainActivity comes up with the message, under the same popup.
        topApp("com.android.launcher");
        app().sendBroadcast(tap);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity also removes the intent it returns, so each start is read once.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("明日休市", main.getStringExtra("PUSH_CONTENT"));
        // A new dialog instance is shown, not the one closed above.
        assertTrue(ShadowDialog.getLatestDialog() != popup && ShadowDialog.getLatestDialog().isShowing());
    }

    /** With no running task at all, the popup's tap brings MainActivity up. */
    @Test
    public void popupWithNoRunningTaskStartsTheApp() throws Exception {
        push("有公告", NOTICE);
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // An empty task list leaves no top activity to compare, and the tap then starts
        // MainActivity as it does when the app is not in front.
        shadowOf(am).setTasks(Collections.<ActivityManager.RunningTaskInfo>emptyList());
        app().sendBroadcast(tap(notifications().get("有公告")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
