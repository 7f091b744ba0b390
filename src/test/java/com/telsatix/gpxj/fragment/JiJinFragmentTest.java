/*
 * Tests the 先机基金 tab and the two screens it leads to, comparing what the views show with answers
 * from the local server. openJijinTab switches MainActivity to the tab and waits until the chart
 * and the latest operation have loaded. server() posts a method and params body straight to that
 * server to get the expected numbers. next() takes the next started activity intent, checks its
 * class and builds that activity, so a click must come before next(). The tests cover fund
 * returns, the holdings split by category, the operation history, the latest-operation link and
 * the month and year chart spans.
 */
package com.telsatix.gpxj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.LineData;
import com.telsatix.gpxj.AppTestBase;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.activity.DetailsActivity;
import com.telsatix.gpxj.activity.JijinDetailsActivity;
import com.telsatix.gpxj.activity.JinjinHistoryActivity;
import com.telsatix.gpxj.activity.MainActivity;
import com.telsatix.gpxj.entity.DetailsStockData;
import com.telsatix.gpxj.utils.DateUtils;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class JiJinFragmentTest extends AppTestBase {

    /** MainActivity's 先机基金 tab, once its fund, latest operation and line have come. */
    private View openJijinTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_jijin).performClick();
        // Runs the pending fragment transaction now, so the fragment tagged tab3 exists when it is
        // looked up.
        main.getSupportFragmentManager().executePendingTransactions();
        final View v = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        // Waits for both the chart data and the latest operation's name, the first things the
        // tests read.
        waitUntil(() -> chart(v).getData() != null && !text(v, R.id.tv_history_stock_name).isEmpty());
        return v;
    }

    /**
     * Fails unless the next started activity is of the given class, then runs that class through
     * setup with the same intent.
     */
    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static LineChart chart(View v) {
        return (LineChart) v.findViewById(R.id.chart_month);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static double number(View v, int id) {
        // Strips the percent sign before parsing, so 12.34% reads as 12.34.
        return Double.parseDouble(text(v, id).replace("%", ""));
    }

    /** The x labels (trading days) of the fund's line. */
    private static List<String> days(View v) {
        return chart(v).getData().getXVals();
    }

    /**
     * Sends params as is, so they must already be valid JSON text, such as {} or
     * {"Fundid":"F001"}; the whole answer is read and its result object returned.
     */
    private static JSONObject server(String method, String params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/")
                .openConnection(Proxy.NO_PROXY);
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"method\":\"" + method + "\",\"params\":" + params + "}")
                .getBytes(StandardCharsets.UTF_8));
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getJSONObject("result");
    }

    /** 先机基金 shows the first fund's returns, net value, creation date, categories and line. */
    @Test
    public void jijinTabShowsTheFirstFund() throws Exception {
        View v = openJijinTab();
        // The first fund in the list is the one the tab shows.
        JSONObject fund = server("Fund.FundList", "{}").getJSONArray("data").getJSONObject(0);
        double total = fund.getDoubleValue("total_amount");
        double init = fund.getDoubleValue("init_amount");
        // Total return in percent from the two amounts: total 115 on init 100 gives (115 - 100) /
        // 100 * 100 = 15. A tolerance of 0.006 covers display rounding to two decimals.
        assertEquals((total - init) / init * 100, number(v, R.id.tv_total_profit), 0.006);
        // Day and month changes come as fractions and are scaled by 100, so 0.0123 must show as
        // 1.23.
        assertEquals(fund.getDoubleValue("day_pctchg") * 100, number(v, R.id.tv_day_profit), 0.006);
        assertEquals(fund.getDoubleValue("month_pctchg") * 100, number(v, R.id.tv_month_profit), 0.006);
        // The net value is compared to within 0.00006, which fits display rounding to four
        // decimals.
        assertEquals(fund.getDoubleValue("net_value"), number(v, R.id.tv_net_worth), 0.00006);
        assertEquals("创建于 2026.08.17", text(v, R.id.tv_chart_date));
        assertEquals("价值蓝筹高股息", text(v, R.id.jijin_category_1) + text(v, R.id.jijin_category_2)
                + text(v, R.id.jijin_category_3));
        // The fourth category slot must be gone.
        assertEquals(View.GONE, v.findViewById(R.id.jijin_category_4).getVisibility());
        LineData line = chart(v).getData();
        assertEquals(2, line.getDataSets().size());
        // The first data set's first point must be exactly 0.
        assertEquals(0f, line.getDataSets().get(0).getEntries().get(0).getVal(), 0f);
        assertEquals("先机价值组合", text(v, R.id.tv_jijin_zuhe));
        assertEquals("沪深300", text(v, R.id.tv_jijin_zhishu));
    }

    /** 详细仓位 groups the holdings by category, adds 现金 for the rest and draws the pie. */
    @Test
    public void detailsGroupTheHoldingsByCategory() throws Exception {
        openJijinTab().findViewById(R.id.ll_details).performClick();
        JijinDetailsActivity details = next(JijinDetailsActivity.class);
        final ExpandableListView lv = (ExpandableListView) details.findViewById(R.id.lv);
        // Holdings arrive asynchronously, so the wait holds until the adapter has groups.
        waitUntil(() -> lv.getExpandableListAdapter().getGroupCount() > 0);
        double blue = 0, held = 0;
        // Sums the percents, which are fractions of one, over the server's flat holdings list: all
        // stocks into held, and those in 蓝筹 into blue.
        for (JSONObject stock : server("Fund.FundHoldStockNoCategory", "{\"Fundid\":\"F001\"}")
                .getJSONArray("data").toJavaList(JSONObject.class)) {
            held += stock.getDoubleValue("percent");
            blue += "蓝筹".equals(stock.getString("catename")) ? stock.getDoubleValue("percent") : 0;
        }
        ExpandableListAdapter a = lv.getExpandableListAdapter();
        String[] names = {"蓝筹", "地产", "现金"};
        // Expected shares are 蓝筹, the rest of what is held (the 地产 group) and cash as one minus
        // held; held 0.6 with 蓝筹 0.45 gives 0.45, 0.15 and 0.40.
        double[] shares = {blue, held - blue, 1 - held};
        // Stocks per group: two, one, and none for cash.
        int[] stocks = {2, 1, 0};
        assertEquals(3, a.getGroupCount());
        for (int i = 0; i < 3; i++) {
            View group = a.getGroupView(i, true, null, lv);
            assertEquals(names[i], text(group, R.id.tv_group_name));
            assertEquals(shares[i] * 100, number(group, R.id.tv_group_percent), 0.006);
            assertEquals(stocks[i], a.getChildrenCount(i));
            // Every group must start expanded.
            assertTrue(lv.isGroupExpanded(i));
        }
        // Child 0 of group 1 is the single 地产 stock.
        assertEquals("万科A", text(a.getChildView(1, 0, true, null, lv), R.id.tv_stock_name));
        PieChart pie = (PieChart) details.findViewById(R.id.chart);
        assertEquals("[蓝筹, 地产, 现金]", pie.getData().getXVals().toString());
        // The third pie slice is the cash share, compared to four decimals.
        assertEquals(1 - held, pie.getData().getDataSets().get(0).getEntries().get(2).getVal(), 0.0001);
    }

    /** 调仓历史 lists the fund's operations, newest first. */
    @Test
    public void historyListsTheOperationsNewestFirst() throws Exception {
        openJijinTab().findViewById(R.id.ll_details).performClick();
        JijinDetailsActivity details = next(JijinDetailsActivity.class);
        final ExpandableListView detailsList = (ExpandableListView) details.findViewById(R.id.lv);
        // The details screen must finish loading first, because the history screen is reached from
        // it.
        waitUntil(() -> detailsList.getExpandableListAdapter().getGroupCount() > 0);
        details.findViewById(R.id.ll_history).performClick();
        JinjinHistoryActivity history = next(JinjinHistoryActivity.class);
        final ExpandableListView lv = (ExpandableListView) history.findViewById(R.id.lv);
        waitUntil(() -> lv.getExpandableListAdapter().getGroupCount() > 0);
        ExpandableListAdapter a = lv.getExpandableListAdapter();
        // Expected groups, newest first: each operation's date and the name of its first child
        // stock.
        String[][] ops = {{"2026-11-24", "万科A"}, {"2026-11-05", "招商银行"}, {"2026-10-12", "国电电力"},
                {"2026-09-08", "万科A"}, {"2026-08-18", "国电电力"}, {"2026-08-17", "招商银行"}};
        assertEquals(ops.length, a.getGroupCount());
        for (int i = 0; i < ops.length; i++) {
            // Group and child views are read straight from the adapter, so nothing has to be
            // expanded first.
            assertEquals(ops[i][0], text(a.getGroupView(i, false, null, lv), R.id.tv_date));
            assertEquals(ops[i][1], text(a.getChildView(i, 0, true, null, lv), R.id.tv_stock_name));
        }
    }

    /** The latest operation's row shows it and opens that stock's details. */
    @Test
    public void latestOperationOpensItsStock() throws Exception {
        View v = openJijinTab();
        assertEquals("万科A", text(v, R.id.tv_history_stock_name));
        // The id shows without its market suffix, while the details intent below carries the full
        // id.
        assertEquals("000002", text(v, R.id.tv_history_stock_id));
        assertEquals("2026-11-24", text(v, R.id.tv_history_date));
        v.findViewById(R.id.ll_history).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        DetailsStockData stock = (DetailsStockData) intent.getSerializableExtra("INTENT_DETAILS_STOCK_DATA");
        assertEquals("000002.SZ", stock.getStockId());
        assertEquals("万科A", stock.getStockName());
        assertEquals(1, stock.getType());
    }

    /** The month and year tabs show the fund's line over the last 90 and 365 days, up to today. */
    @Test
    public void monthAndYearTabsShowTheirSpans() throws Exception {
        final View v = openJijinTab();
        // The point count of the default month view, used later to tell the two spans apart.
        final int month = days(v).size();
        // String comparison gives date order only when both sides use the same fixed-width digits;
        // DateUtils.getDate(-90) gives the bound 90 days back.
        assertTrue(days(v).get(0).compareTo(String.valueOf(DateUtils.getDate(-90))) >= 0);
        // The last point must not be older than the bound three days back.
        assertTrue(days(v).get(month - 1).compareTo(String.valueOf(DateUtils.getDate(-3))) >= 0);
        // The selected tab is disabled, so month is the active span by default.
        assertFalse(v.findViewById(R.id.tv_tab_month).isEnabled());
        v.findViewById(R.id.tv_tab_year).performClick();
        // The year view holds more points than the month view, which is how the wait tells that it
        // loaded.
        waitUntil(() -> days(v).size() > month);
        assertTrue(days(v).get(0).compareTo(String.valueOf(DateUtils.getDate(-365))) >= 0);
        assertFalse(v.findViewById(R.id.tv_tab_year).isEnabled());
        assertTrue(v.findViewById(R.id.tv_tab_month).isEnabled());
        v.findViewById(R.id.tv_tab_month).performClick();
        // Switching back must give exactly the month count again.
        waitUntil(() -> days(v).size() == month);
    }
}
