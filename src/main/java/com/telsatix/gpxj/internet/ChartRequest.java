/*
 * Requests chart data for one stock and parses the JSON replies into charting entries. The day and
 * week K-line calls share getKLine, which caches the raw reply and delivers a KData to the
 * caller's Handler. The calendar request delivers a date-to-state map to its Handler in the same
 * way. The minute request caches its reply and posts a Udp object on the event bus instead of
 * messaging a Handler.
 */
package com.telsatix.gpxj.internet;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.mybean.KLineData;
import com.telsatix.gpxj.entity.ErrorEntity;
import com.telsatix.gpxj.entity.KData;
import com.telsatix.gpxj.entity.MinuteLineData;
import com.telsatix.gpxj.entity.Udp;
import com.telsatix.gpxj.utils.ACache;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.DateUtils;
import com.telsatix.gpxj.utils.HttpUtils;
import com.telsatix.gpxj.utils.LogUtils;
import com.telsatix.gpxj.utils.StringUtils;
import com.telsatix.gpxj.utils.UIUtils;
import com.telsatix.gpxj.utils.WriteReadLineUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  走势图相关的网络请求和数据解析
 */
public class ChartRequest {
    /**
     * 请求k线
     *
     * @param mHandler
     * @param stockId
     */
    private static void getKLine(final Handler mHandler, String method, final String stockId, int count, final int msgType, final int cacheType) {
        // count bounds how many bars are asked for; both public callers pass 100.
        Map<String, Object> map = new HashMap<>();
        map.put("stockid", stockId);
        map.put("count", count);

        HttpUtils.request(method, map, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Message msg = mHandler.obtainMessage();
                msg.what = msgType;
                try {
                    KData kdata = parseKData(result);
                    // The cache key is the stock id with the cache type appended as text, so day
                    // bars for stock "A" go under "A1" and week bars under "A2". Only a reply that
                    // parses is cached.
                    if (kdata != null) {
                        // 缓存48小时
                        ACache.get(UIUtils.getContext()).put(stockId + cacheType, result, 172800);
                    }
                    // Success is reported even when parsing returned null, so the handler must
                    // check msg.obj before using it.
                    msg.arg1 = Constants.ARG_SUCCESS;
                    msg.obj = kdata;
                } catch (Exception e) {
                    msg.arg1 = Constants.ARG_EXCEPTION;
                } finally {
                    msg.sendToTarget();
                }
            }

            // A failed request or a server error result sends no message, so callers get nothing
            // back in either case.
            @Override
            public void onFailed(int type) {

            }

            @Override
            public void onResultError(ErrorEntity error) {

            }
        });
    }

    /**
     * 日k
     */
    public static void getKLineDay(final Handler mHandler, String stockId) {
        getKLine(mHandler, "Stock.KLineDay", stockId, 100, Constants.MSG_K_LINE_DAY, 1);
    }


    /**
     * 周k
     *
     * @param mHandler
     * @param stockId
     */
    public static void getKLineWeek(final Handler mHandler, String stockId) {
        getKLine(mHandler, "Stock.KLineWeek", stockId, 100, Constants.MSG_K_LINE_WEEK, 2);
    }


    /**
     * Returns null for an empty reply or any parse error. Otherwise both parts are set, and either
     * one may be null when its array is missing.
     */
    public static KData parseKData(String result) {
        KData kData = null;
        if (!TextUtils.isEmpty(result)) {
            kData = new KData();
            try {
                JSONObject jsonObject = JSON.parseObject(result);

                kData.setCandleEntries(parseCandleEntry(jsonObject.getJSONArray("data")));

                kData.setPlays(parseKLinePlay(jsonObject.getJSONArray("play")));
            } catch (Exception e) {
                kData = null;
            }
        }
        return kData;
    }


    /**
     * Each entry's x index is its position in the array, so bars keep the server's order, and the
     * KLineData rides along as the entry's data. A null or empty array gives null, not an empty
     * list. A missing transday becomes the text "null" through the string concatenation.
     */
    public static List<CandleEntry> parseCandleEntry(JSONArray jsonArray) throws Exception {
        List<CandleEntry> list = null;
        CandleEntry kEntry = null;
        KLineData kLineData = null;
        if (jsonArray != null && jsonArray.size() > 0) {
            list = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                kLineData = new KLineData();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                kLineData.setDate("" + jsonObject.getString("transday"));
                kLineData.setHigh(jsonObject.getFloat("high"));
                kLineData.setLow(jsonObject.getFloat("low"));
                kLineData.setOpen(jsonObject.getFloat("open"));
                kLineData.setClose(jsonObject.getFloat("close"));
                kEntry = new CandleEntry(i, (float) kLineData.getHigh(), (float) kLineData.getLow(), (float) kLineData.getOpen(), (float) kLineData.getClose(), kLineData);
                list.add(kEntry);
            }
        }
        return list;

    }


    public static Map<String, String> parseKLinePlay(JSONArray jsonArray) {

        // Keys are the day values turned into text. An element that fails partway through ends
        // parsing silently, and the method returns the entries read before it rather than null.
        Map<String, String> map = null;
        try {
            if (jsonArray != null) {
                map = new HashMap<String, String>();
                for (int j = 0; j < jsonArray.size(); j++) {
                    JSONObject json = jsonArray.getJSONObject(j);
                    map.put("" + json.getLong("day"), json.getString("conclusion"));
                }
            }
        } catch (Exception e) {
        }
        return map;
    }


    /**
     * 请求评论日历(udp)
     *
     * @param mHandler
     * @param stockId
     * @param month
     */
    public static void getUpdCalendar(final Handler mHandler, final String stockId, final String month) {
        Map<String, Object> map = new HashMap<>();
        map.put("stockid", stockId);
        map.put("month", month);
        // One message is obtained up front and shared by all three callbacks. Each outcome sends
        // it once: success, exception, server error or transport failure.
        final Message msg = mHandler.obtainMessage();
        msg.what = Constants.MSG_UDP_CALENDAR;
        HttpUtils.request("Stock.UDP", map, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The raw reply is written to disk before parsing. If the write throws,
                    // parsing is skipped and the handler sees ARG_EXCEPTION.
                    WriteReadLineUtils.writeUdp(stockId, DateUtils.getCurrentMinute(), result, month);
                    Map<String, Integer> map = parseUdp(result);
                    msg.arg1 = Constants.ARG_SUCCESS;
                    msg.obj = map;
                } catch (Exception e) {
                    msg.arg1 = Constants.ARG_EXCEPTION;
                } finally {
                    msg.sendToTarget();
                }
            }

            @Override
            public void onResultError(ErrorEntity error) {
                msg.arg1 = Constants.ARG_HTTP_RESULT_ERROR;
                msg.sendToTarget();
            }

            @Override
            public void onFailed(int type) {
                msg.arg1 = Constants.ARG_HTTP_EXCEPTION;
                msg.sendToTarget();
            }

        });
    }


    /**
     * Maps each tday string to its udp_state. A reply without a data array throws, which
     * getUpdCalendar turns into ARG_EXCEPTION, while an empty reply gives null.
     */
    public static Map<String, Integer> parseUdp(String res) throws Exception {
        Map<String, Integer> map = null;
        JSONArray jsonArray = null;
        if (!TextUtils.isEmpty(res)) {
            JSONObject jsonObj = JSON.parseObject(res);
            jsonArray = jsonObj.getJSONArray("data");
            map = new HashMap<String, Integer>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                map.put(json.getString("tday"), json.getInteger("udp_state"));
            }
        }
        return map;
    }


    /**
     * 请求评论分时评论(udp)
     *
     * @param mHandler
     * @param stockIds
     */
    public static void getUpdMinute(final Handler mHandler, final List<String> stockIds) {
        Map<String, Object> map = new HashMap<>();
        // The whole id list goes out as a single stockid parameter.
        map.put("stockid", stockIds);
        LogUtils.d("getUpdMinute  " + stockIds);
        HttpUtils.request("Stock.RealtimeUdp", map, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The raw reply is cached for 48 hours, under a key built from the id list,
                    // before any parsing, so even a reply that cannot be parsed is stored.
                    ACache.get(UIUtils.getContext()).put(StringUtils.getStocksCacheKey(stockIds), result, 172800);
                    final Udp udp = parseUdpMinute(result);
                    if (udp != null) {
                        // The parsed Udp is posted on the UI thread to subscribers of that type.
                        // Nothing goes to mHandler, and errors at any stage are dropped silently.
                        UIUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(udp);
                            }
                        });
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(int type) {

            }

            @Override
            public void onResultError(ErrorEntity error) {

            }
        });
    }

    /**
     * Builds a map from each stockid to its udp series. Each point's value is the udp number plus
     * 1000 and its x index is its position, so a udp of -20 at position 3 becomes value 980 at x
     * 3. Each point carries its updatetime in a MinuteLineData. Any malformed field, including a
     * missing udp number, discards the whole result as null.
     */
    public static Udp parseUdpMinute(String res) {
        Udp udp = null;
        if (!TextUtils.isEmpty(res)) {
            udp = new Udp();
            Map<String, List<Entry>> map = new HashMap<String, List<Entry>>();
            try {
                JSONObject jsonObj = JSON.parseObject(res);
                JSONArray jsonArray = jsonObj.getJSONArray("data");

                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);

                    JSONArray jsonUdp = json.getJSONArray("udp");
                    List<Entry> udps = new ArrayList<Entry>();
                    for (int j = 0; j < jsonUdp.size(); j++) {
                        JSONObject temp = jsonUdp.getJSONObject(j);
                        MinuteLineData minuteLineData = new MinuteLineData();
                        minuteLineData.setDate(temp.getString("updatetime"));
                        Entry entry = new Entry(temp.getInteger("udp") + 1000, j);
                        entry.setData(minuteLineData);
                        udps.add(entry);
                    }
                    map.put(json.getString("stockid"), udps);
                }
                udp.setMap(map);
            } catch (Exception e) {
                udp = null;
            }
        }
        return udp;
    }
}
