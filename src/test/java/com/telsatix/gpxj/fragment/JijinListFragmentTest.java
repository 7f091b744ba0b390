/*
 * Robolectric tests of MainActivity's 组合跟投 tab and the FundDetilsActivity it opens, driving the
 * app's own requests end to end. The reply helper wraps a request in a main-looper Handler and
 * waits for its Message. The register and login helpers create and sign in users. openFundList
 * builds MainActivity, switches to tab2 and waits for the first fund's child row, and row maps
 * laid-out list children to packed group or child positions. The static screen field keeps the
 * controller built by the latest openFundList call, which one test later destroys. Tests that need
 * a stored push tag pass the fund id to login, so the wait also covers
 * OrderRequest.pushTagService.
 */
package com.telsatix.gpxj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.telsatix.gpxj.AppTestBase;
import com.telsatix.gpxj.GpxjGreenDao.PushTag;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.activity.FundDetilsActivity;
import com.telsatix.gpxj.activity.LoadActivity;
import com.telsatix.gpxj.activity.MainActivity;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.entity.Jijin;
import com.telsatix.gpxj.entity.User;
import com.telsatix.gpxj.event.SubscribeSuccessEvent;
import com.telsatix.gpxj.internet.OrderRequest;
import com.telsatix.gpxj.internet.UserRequest;
import com.telsatix.gpxj.utils.Md5Uitls;
import com.telsatix.gpxj.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class JijinListFragmentTest extends AppTestBase {

    /**
     * Phone of the shared account most tests log in with; these tests expect it to be subscribed
     * to F001 but not to F002.
     */
    private static final String DEMO = "13800000000";
    /**
     * Label a fund row's button shows while the user is not subscribed to that fund.
     */
    private static final String SUBSCRIBE = "免费订阅（获得调仓提醒）";

    /** Runs a request of the app and returns its reply. */
    private static Message reply(Consumer<Handler> request) throws Exception {
        // A one-element array lets the anonymous handler hand its result back through a final
        // reference.
        final Message[] reply = new Message[1];
        request.accept(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The message is copied because the Looper recycles the original once
                // handleMessage returns, which would clear arg1 and obj before the test reads
                // them.
                reply[0] = Message.obtain(msg);
            }
        });
        // The handler is bound to the main looper, so reply[0] is only set once that looper
        // dispatches the answer.
        waitUntil(() -> reply[0] != null);
        return reply[0];
    }

    /** A new user (password 123456) registered through the app's request. */
    private static String register() throws Exception {
        final User user = new User();
        // Builds an 11-digit phone that changes between runs: "135" plus nanoTime/1000 modulo
        // 10^8, zero-padded to 8 digits. For example, 123456789012345 ns gives 123456789012, then
        // 56789012, then "13556789012".
        user.setPhone(String.format("135%08d", System.nanoTime() / 1000 % 100000000L));
        // The MD5 of 123456 is sent at registration, while login later types the plain 123456 into
        // the form.
        user.setPassword(Md5Uitls.md5("123456"));
        // The registration reply must carry arg1 5000, the same value checked after
        // OrderRequest.order.
        assertEquals(5000, reply(h -> UserRequest.regist(h, user)).arg1);
        return user.getPhone();
    }

    /** Logs in through LoadActivity and waits until the tag of the given fund (if any) is stored. */
    private static void login(String phone, final String taggedFund) throws Exception {
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        ((EditText) load.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) load.findViewById(R.id.et_password)).setText("123456");
        load.findViewById(R.id.btn_login).performClick();
        // When taggedFund is null only the login is awaited, which suits a fresh user who holds no
        // subscription.
        waitUntil(() -> GpxjApplication.isLogin
                && (taggedFund == null || OrderRequest.pushTagService.isTag(taggedFund)));
    }

    /**
     * Static so that a test can reach the controller of the MainActivity built inside openFundList
     * and drive its lifecycle to destroy.
     */
    private static ActivityController<MainActivity> screen;

    /** MainActivity's 组合跟投 tab, once the first fund's row shows. */
    private static ExpandableListView openFundList() throws Exception {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        main.findViewById(R.id.tv_tab_jijinlist).performClick();
        // Commits the tab switch right away so that findFragmentByTag("tab2") finds the fragment
        // and its view.
        main.getSupportFragmentManager().executePendingTransactions();
        final ExpandableListView lv = (ExpandableListView) main.getSupportFragmentManager()
                .findFragmentByTag("tab2").getView().findViewById(R.id.lv);
        // The list is filled asynchronously. Waiting for group 0's child row means the first fund
        // is both loaded and expanded.
        waitUntil(() -> row(lv, 0, true) != null);
        return lv;
    }

    /** The shown group row, or the shown row of its fund when child is true. */
    private static View row(ExpandableListView lv, int group, boolean child) {
        int type = child ? ExpandableListView.PACKED_POSITION_TYPE_CHILD : ExpandableListView.PACKED_POSITION_TYPE_GROUP;
        for (int i = 0; i < lv.getChildCount(); i++) {
            // getChildAt indexes are relative to the first visible item. Adding
            // getFirstVisiblePosition gives the flat position, which is turned into a packed
            // position holding the type and group. The method returns null for a row that is
            // collapsed or not laid out.
            long pos = lv.getExpandableListPosition(lv.getFirstVisiblePosition() + i);
            if (ExpandableListView.getPackedPositionType(pos) == type
                    && ExpandableListView.getPackedPositionGroup(pos) == group) {
                return lv.getChildAt(i);
            }
        }
        return null;
    }

    private static void clickGroup(ExpandableListView lv, int group) {
        View row = row(lv, group, false);
        // Precondition: the group row must be laid out. Otherwise row is null, indexOfChild
        // returns -1, and the click lands on the wrong position.
        int position = lv.getFirstVisiblePosition() + lv.indexOfChild(row);
        lv.performItemClick(row, position, 0);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static LineData line(View row) {
        return ((LineChart) row.findViewById(R.id.chart_month)).getData();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps 查看详情 of the first fund and opens the FundDetilsActivity it starts. */
    private static FundDetilsActivity openFirstFundDetails() throws Exception {
        // This calls openFundList, so it builds a new MainActivity and replaces screen.
        View button = row(openFundList(), 0, true).findViewById(R.id.btn_details);
        assertEquals("查看详情", ((TextView) button).getText().toString());
        button.performClick();
        // Robolectric only records the started intent. The details activity is therefore built by
        // hand from that same intent, which also passes on the serialized Jijin.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FundDetilsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("F001", ((Jijin) intent.getSerializableExtra("jijin")).getFundId());
        return Robolectric.buildActivity(FundDetilsActivity.class, intent).setup().get();
    }

    /** Logged in, 组合跟投 shows the fund banner and the funds, the first expanded. */
    @Test
    public void loggedInUserSeesBannerAndFunds() throws Exception {
        login(DEMO, "F001");
        ExpandableListView lv = openFundList();
        // The banner views are siblings of the list under the same parent, so they are looked up
        // from there.
        View list = (View) lv.getParent();
        waitUntil(() -> list.findViewById(R.id.fl_ad_container).getVisibility() == View.VISIBLE);
        // One indicator point is expected, meaning the banner holds a single item.
        assertEquals(1, ((LinearLayout) list.findViewById(R.id.ll_ad_point)).getChildCount());
        assertEquals(2, lv.getExpandableListAdapter().getGroupCount());
        assertEquals("先机价值组合", text(row(lv, 0, false), R.id.tv_jijin_name));
        assertEquals("创建于2026.08.17", text(row(lv, 0, false), R.id.tv_jijin_date));
        // Group 1 is collapsed and may not be laid out, so its view is built through the adapter
        // rather than found with row.
        assertEquals("先机成长组合", text(lv.getExpandableListAdapter().getGroupView(1, false, null, lv),
                R.id.tv_jijin_name));
        assertTrue(lv.isGroupExpanded(0));
        assertFalse(lv.isGroupExpanded(1));
        assertEquals("查看详情", text(row(lv, 0, true), R.id.btn_details));
    }

    /** A guest is told to log in, can go to the login, and sees no funds. */
    @Test
    public void guestIsSentToLogin() throws Exception {
        // No login was done, so this MainActivity runs as a guest.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_jijinlist).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请先登录", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !dialog.isShowing());
        // The positive button of the dialog must have started LoadActivity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoadActivity.class.getName(), intent.getComponent().getClassName());
        ExpandableListView lv = (ExpandableListView) main.getSupportFragmentManager()
                .findFragmentByTag("tab2").getView().findViewById(R.id.lv);
        // A guest's fund list stays empty.
        assertEquals(0, lv.getExpandableListAdapter().getGroupCount());
    }

    /** A fund's 3-month and 1-year tabs draw its line (red) against its index (blue). */
    @Test
    public void fundTabsDrawItsLineAgainstTheIndex() throws Exception {
        login(DEMO, "F001");
        final View row = row(openFundList(), 0, true);
        // The chart data loads asynchronously after the row shows.
        waitUntil(() -> line(row) != null);
        assertEquals("先机价值组合", text(row, R.id.tv_jijin_zuhe));
        assertEquals("沪深300", text(row, R.id.tv_jijin_zhishu));
        // Data set 1 is the index line, and it needs one entry per x label. Data set 0 is the fund
        // line, checked here only by its red colour.
        final int months = line(row).getXVals().size();
        assertEquals(months, line(row).getDataSets().get(1).getEntries().size());
        assertEquals(UIUtils.getColor(R.color.red_jijin), line(row).getDataSets().get(0).getColor());
        assertEquals(UIUtils.getColor(R.color.blue_jijin), line(row).getDataSets().get(1).getColor());
        row.findViewById(R.id.tv_tab_year).performClick();
        // The 1-year tab is recognised by the growth in x labels over the 3-month count taken
        // before the click.
        waitUntil(() -> line(row).getXVals().size() > months);
        assertEquals(line(row).getXVals().size(), line(row).getDataSets().get(1).getEntries().size());
    }

    /** 免费订阅 subscribes: 订阅成功, the button becomes 查看详情, the tag is stored. */
    @Test
    public void subscribeTurnsTheButtonToDetails() throws Exception {
        // A fresh user holds no subscription, so login is called with null and no tag wait.
        String phone = register();
        login(phone, null);
        final TextView button = (TextView) row(openFundList(), 0, true).findViewById(R.id.btn_details);
        assertEquals(SUBSCRIBE, button.getText().toString());
        button.performClick();
        // contentEquals is used because getText returns a CharSequence.
        waitUntil(() -> "查看详情".contentEquals(button.getText()));
        assertEquals("订阅成功", toast());
        // Exactly one PushTag row must be stored locally, with the fund id and the tag "fund_" +
        // id.
        List<PushTag> tags = GpxjApplication.getDaoSession(UIUtils.getContext()).getPushTagDao().loadAll();
        assertEquals(1, tags.size());
        assertEquals("F001", tags.get(0).getFoundId());
        assertEquals("fund_F001", tags.get(0).getTag());
        // The subscription must also be recorded on the server, read back through getOrder for the
        // same phone.
        List<PushTag> onServer = (List<PushTag>) reply(h -> OrderRequest.getOrder(h, phone)).obj;
        assertEquals("F001", onServer.get(0).getFoundId());
    }

    /** A subscription to another fund leaves a row's button; leaving the screen takes the rows off the bus. */
    @Test
    public void rowsHeedOnlyTheirFundAndLeaveWithTheScreen() throws Exception {
        login(DEMO, "F001");
        View row = row(openFundList(), 0, true);
        // A success event for F002 must leave the F001 row's 查看详情 unchanged.
        EventBus.getDefault().post(new SubscribeSuccessEvent(1, "F002", "fund_F002"));
        assertEquals("查看详情", text(row, R.id.btn_details));

        // Destroying the activity must unregister the row's bus subscriber, which the row keeps as
        // its view tag.
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(row.getTag()));
    }

    /** A fund that refuses the subscription shows 订阅失败 and stores no tag. */
    @Test
    public void refusedSubscriptionShowsFailure() throws Exception {
        login(DEMO, "F001");
        final ExpandableListView lv = openFundList();
        // Group 0 is collapsed first and its child must vanish, so that group 1's child row is
        // laid out on screen once expanded.
        clickGroup(lv, 0);
        waitUntil(() -> row(lv, 0, true) == null);
        clickGroup(lv, 1);
        waitUntil(() -> row(lv, 1, true) != null);
        TextView button = (TextView) row(lv, 1, true).findViewById(R.id.btn_details);
        assertEquals(SUBSCRIBE, button.getText().toString());
        button.performClick();
        waitUntil(() -> "订阅失败".equals(toast()));
        assertEquals(SUBSCRIBE, button.getText().toString());
        // A refused subscription must store no tag for F002.
        assertFalse(OrderRequest.pushTagService.isTag("F002"));
    }

    /** 查看详情 opens the fund's holdings and two latest operations; more and ▲. */
    @Test
    public void detailsShowHoldingsAndPagedOperations() throws Exception {
        login(DEMO, "F001");
        FundDetilsActivity details = openFirstFundDetails();
        final ListView lv = (ListView) details.findViewById(R.id.lv_history);
        // The list adapter is wrapped by HeaderViewListAdapter, so the counts and views are read
        // from the inner adapter.
        final ListAdapter a = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        final LinearLayout holdings = (LinearLayout) details.findViewById(R.id.ll_data);
        // Three items are expected: the two latest operations plus a last row carrying tv_more and
        // iv_up.
        waitUntil(() -> a.getCount() == 3 && holdings.getChildCount() == 3);
        assertEquals("先机价值组合", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2026年08月17日", text(details.getWindow().getDecorView(), R.id.tv_setup_date));
        assertEquals("招商银行", text(holdings.getChildAt(0), R.id.tv_stock_name));
        assertEquals("万科A", text(holdings.getChildAt(2), R.id.tv_stock_name));
        assertEquals("2026-11-24 11:02:00", text(a.getView(0, null, lv), R.id.tv_stock_date));
        assertEquals("招商银行", text(a.getView(1, null, lv), R.id.tv_stock_name));
        assertEquals(View.GONE, a.getView(2, null, lv).findViewById(R.id.iv_up).getVisibility());

        // getView with a null convertView builds a fresh row bound to the adapter, and tv_more on
        // it asks for more operations.
        a.getView(2, null, lv).findViewById(R.id.tv_more).performClick();
        // Seven items are expected: six operations, with the control row now last at index 6.
        waitUntil(() -> a.getCount() == 7);
        assertEquals("2026-10-12 14:10:00", text(a.getView(2, null, lv), R.id.tv_stock_date));
        assertEquals("2026-08-17 10:05:00", text(a.getView(5, null, lv), R.id.tv_stock_date));
        View up = a.getView(6, null, lv).findViewById(R.id.iv_up);
        assertEquals(View.VISIBLE, up.getVisibility());
        // ▲ collapses the list back to three items at once, so no wait is needed.
        up.performClick();
        assertEquals(3, a.getCount());
        assertEquals("2026-11-05 09:45:00", text(a.getView(1, null, lv), R.id.tv_stock_date));
    }

    /** Cancelling from FundDetilsActivity asks first, then 取消订阅成功 and the tag is removed. */
    @Test
    public void cancelSubscriptionFromDetails() throws Exception {
        final String phone = register();
        // The fresh user is subscribed on the server before login, so login can wait for the F001
        // tag to arrive.
        assertEquals(5000, reply(h -> OrderRequest.order(h, phone, "F001")).arg1);
        login(phone, "F001");
        FundDetilsActivity details = openFirstFundDetails();
        // The view with id search_icon acts here as the cancel-subscription control.
        View cancel = details.findViewById(R.id.search_icon);
        cancel.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // btn_cancel only closes the confirmation dialog, so the F001 tag must survive.
        dialog.getWindow().findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(OrderRequest.pushTagService.isTag("F001"));

        cancel.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // btn_ok confirms. The tag must then leave local storage and the server, and the control
        // must be hidden.
        dialog.getWindow().findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> "取消订阅成功".equals(toast()));
        assertEquals(View.GONE, cancel.getVisibility());
        assertFalse(OrderRequest.pushTagService.isTag("F001"));
        assertTrue(((List<?>) reply(h -> OrderRequest.getOrder(h, phone)).obj).isEmpty());
    }
}
