/*
 * Sends stock requests through HttpUtils.request and turns the JSON replies into GreenDao or
 * entity objects. It hands results back either as Handler messages or as EventBus posts.
 * Handler-based calls set what to a per-request constant, arg1 to a result code and, on success,
 * obj to the parsed list. getStockData and getStockDataRealTime do nothing while offline. When
 * they succeed, they post a map keyed by stock id to EventBus on the UI thread and also send their
 * Handler message. Each parser reads the reply's "data" array and maps one element to one entity.
 */
package com.telsatix.gpxj.internet;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telsatix.gpxj.GpxjGreenDao.RecommendStock;
import com.telsatix.gpxj.GpxjGreenDao.StockData;
import com.telsatix.gpxj.GpxjGreenDao.StockDataRealTime;
import com.telsatix.gpxj.GpxjGreenDao.StockInfo;
import com.telsatix.gpxj.entity.ErrorEntity;
import com.telsatix.gpxj.entity.IndicatorDay;
import com.telsatix.gpxj.entity.IndicatorMonth;
import com.telsatix.gpxj.entity.IndicatorSeason;
import com.telsatix.gpxj.entity.StockIndicator;
import com.telsatix.gpxj.entity.UserStockData;
import com.telsatix.gpxj.manager.ThreadManager;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.HttpUtils;
import com.telsatix.gpxj.utils.LogUtils;
import com.telsatix.gpxj.utils.PinYInUitils;
import com.telsatix.gpxj.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockRequest {

    /**
     * Fetches the full stock list. The Message is only obtained once a reply arrives, and only
     * onSuccess sends anything, so the handler hears nothing on a server error or a network
     * failure.
     */
    public static void getAllStocks(final  Handler mHandler) {
        HttpUtils.request("Stock.Base", null, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("base stock success ");
                Message msg = mHandler.obtainMessage();
                msg.what = Constants.MSG_SOTCK_INFO;
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    // Any exception while parsing, including a missing or non-object element,
                    // lands in the catch and becomes ARG_EXCEPTION.
                    List<StockInfo> stockInfos = parseAllStockInfoList(jsonObject);

                    if (!CollectionUtils.isEmpty(stockInfos)) {
                        msg.arg1=Constants.ARG_SUCCESS;
                        msg.obj=stockInfos;
                    } else {
                        // The plain 1 covers a reply whose "data" is absent (null list) or holds
                        // no elements, which is different from a parse exception.
                        msg.arg1=1; //拉取数据失败
                    }

                } catch (Exception e) {
                    msg.arg1=Constants.ARG_EXCEPTION;
                }finally {
                    // Sending in finally guarantees exactly one message for every reply that
                    // reaches onSuccess, whichever branch set arg1.
                    msg.sendToTarget();
                }

            }

            @Override
            public void onResultError(ErrorEntity error) {

            }

            @Override
            public void onFailed(int type) {

            }
        });
    }

    /**
     * Returns null when "data" is missing and an empty list when it has no elements. Otherwise
     * each element becomes a StockInfo holding the id, the name, the full pinyin of the name and
     * its first letters. All remaining constructor arguments are null. A non-object element fails
     * the cast and throws to the caller.
     */
    public static List<StockInfo> parseAllStockInfoList(JSONObject jsonObject) {

        List<StockInfo> list = null;
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        if (jsonArray != null) {
            list = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject json = (JSONObject) jsonArray.get(i);
                String stockName=json.getString("stockname");
                StockInfo stockInfo =new StockInfo(json.getString("stockid"),
                        stockName,
                        PinYInUitils.getPinYin(stockName),
                        PinYInUitils.getFirstSpell(stockName),
                        null, null, null, null, null, null, null,
                        null, null, null, null, null);
                list.add(stockInfo);
            }
        }
        return list;
    }

    /**
     * The Message is obtained before the request and captured by all three callbacks, so every
     * outcome (success, empty, parse error, server error, network error) is reported under
     * MSG_RECOMMEND_STOCK with a distinct arg1.
     */
    public static void getRecommendStocks(final  Handler mHandler) {
        final Message msg = mHandler.obtainMessage();
        msg.what = Constants.MSG_RECOMMEND_STOCK;
        HttpUtils.request("Stock.Recommand", null, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(String result) {

                try {
                    LogUtils.d("精选数据拉取成功！");
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    List<RecommendStock> recommends = parseRecommendStocks(jsonObject);
                    if (!CollectionUtils.isEmpty(recommends)){
                        msg.arg1=Constants.ARG_SUCCESS;
                        msg.obj=recommends;
                    } else {
                        msg.arg1=1; //拉取数据失败
                    }
                }catch (Exception e){
                    msg.arg1=Constants.ARG_EXCEPTION;//解析异常
                }finally {
                    msg.sendToTarget();
                }
            }

            @Override
            public void onResultError(ErrorEntity error) {
                msg.arg1=Constants.ARG_HTTP_RESULT_ERROR;//拉取服务器错误
                msg.sendToTarget();
            }

            @Override
            public void onFailed(int type) {
                msg.arg1=Constants.ARG_HTTP_EXCEPTION;//网络错误
                msg.sendToTarget();
            }
        });
    }

    /**
     * Reply keys are renamed on the way in: "intervene_price" becomes the suggest price, "suggest"
     * becomes the advice and "create_time" becomes createtime. The list rules match
     * parseAllStockInfoList, null without "data" and empty for an empty array.
     */
    private static List<RecommendStock> parseRecommendStocks(JSONObject jsonObject) {

        List<RecommendStock> list = null;
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        if (jsonArray != null) {
            list = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject json = (JSONObject) jsonArray.get(i);
                RecommendStock recommend = new RecommendStock();
                recommend.setStockId(json.getString("stockid"));
                recommend.setStockName(json.getString("stockname"));
                recommend.setSuggestPrice(json.getFloat("intervene_price"));
                recommend.setAdvice(json.getString("suggest"));
                recommend.setStaterating(json.getString("staterating"));
                recommend.setBullish(json.getString("bullish"));
                recommend.setCreatetime(json.getString("create_time"));
                recommend.setConcept(json.getString("concept"));
                // Every entry parsed here gets type 0, whatever the reply holds.
                recommend.setType(0);
                list.add(recommend);
            }
        }
        return list;
    }


    //获取庄家指标
    public static void getStockTarget(String  stockid) {
        // Results leave only through EventBus, posted straight from the HTTP callback thread
        // rather than through runOnUiThread as in getStockData. A null parse result, a server
        // error or a network failure posts nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("stockid", stockid);
        HttpUtils.request("Banker.Chip", map, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                StockIndicator stockIndicator = parseStockTarget(result);
                if (stockIndicator!=null)
                EventBus.getDefault().post(stockIndicator);

            }

            @Override
            public void onResultError(ErrorEntity error) {

            }

            @Override
            public void onFailed(int type) {

            }
        });
    }


    /**
     * Returns null when parsing throws an Exception. Because the return is in finally, any other
     * Throwable from the try block is discarded as well, keeping the fields set before it.
     */
    private static StockIndicator parseStockTarget(String result) {
        StockIndicator stockIndicator = new StockIndicator();
       try {
           JSONObject json = JSONObject.parseObject(result);
           // getIntValue yields 0 when "status" is absent, so a reply without it still parses.
           stockIndicator.setStatus(json.getIntValue("status"));
           // Each of "day", "month" and "season" is read back as a string and re-parsed into its
           // own typed class. The "season" section is stored through setIndicatorSession.
           stockIndicator.setIndicatorDay(JSON.parseObject(json.getString("day"), IndicatorDay.class));
           stockIndicator.setIndicatorMonth(JSON.parseObject(json.getString("month"), IndicatorMonth.class));
           stockIndicator.setIndicatorSession(JSON.parseObject(json.getString("season"), IndicatorSeason.class));
       } catch (Exception e) {
           LogUtils.d("parseStockTarget  " + e.getMessage());
           stockIndicator = null;
       }finally {
           return stockIndicator;
       }

    }


    /**
     * 更新自选列表
     */
    public static void getStockData(final Handler mHandler, List<String> stockIds) {

        // When offline, no request is made and no message is sent.
        if (HttpUtils.isNetworkConnected()) { // 判断网络是否连接


            Map<String, Object> map = new HashMap<>();
            // The whole id list goes under one "stockid" key, and HttpUtils decides how it is
            // serialised.
            map.put("stockid", stockIds);
            HttpUtils.request("Stock.Data", map, new HttpUtils.HttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    // A failure is sent with the same what and arg1 5001.
                    Message msg = mHandler.obtainMessage();
                    msg.what = Constants.MSG_STOCK_DATA;
                    try {
                        JSONObject jsonObject = JSON.parseObject(result);
                        // If parseArray yields null, the for loop throws and the reply ends as
                        // ARG_EXCEPTION, with nothing posted to EventBus.
                        List<StockData> list = JSON.parseArray(jsonObject.getString("data"), StockData.class);
                        Map<String, StockData> stockDataMap = new HashMap<>();
                        final UserStockData userStockData = new UserStockData();
                        for (StockData stockData : list) {
                            // Duplicate stock ids keep the last entry. The same map instance is
                            // set on every pass, so the posted object sees every entry. With an
                            // empty list setMap is never called, yet the object is still posted
                            // and arg1 is ARG_SUCCESS.
                            stockDataMap.put(stockData.getStockid(), stockData);
                            userStockData.setMap(stockDataMap);
                        }
                        // The EventBus post is queued to the UI thread, while the Handler message
                        // is sent from this callback. Subscribers and the handler therefore get
                        // the data through separate paths.
                        UIUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(userStockData);
                            }
                        });
                        msg.arg1 = Constants.ARG_SUCCESS;
                        msg.obj = list;
                    } catch (Exception e) {
                        msg.arg1 = Constants.ARG_EXCEPTION;
                    } finally {
                        msg.sendToTarget();
                    }
                }

                @Override
                public void onResultError(ErrorEntity error) {

                }

                @Override
                public void onFailed(int type) {

                }
            });
        }

    }


    /**
     * 主力资金
     *
     * @param mHandler
     */
    public static void getStockDataRealTime(final Handler mHandler, List<String> stockIds) {
        // As in getStockData, nothing is requested or sent while offline.
        if (HttpUtils.isNetworkConnected()) {
            Map<String, Object> map = new HashMap<>();
            map.put("stockid", stockIds);
            // This overload runs the request on ThreadManager's long-run pool with
            // HttpUtils.clientNormal, unlike the other calls in this class, which use the shorter
            // overload.
            HttpUtils.request(ThreadManager.getLongRunPool(), HttpUtils.clientNormal,
                    "Stock.Realtime", map, new HttpUtils.HttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = Constants.MSG_STOCK_DATA_REAL_TIME;
                            try {
                                List<StockDataRealTime> list = parseStockDataRealTime(result);
                                // A null or empty list skips the EventBus post. An empty list is
                                // still reported as 5000. parseStockDataRealTime returns null on
                                // its own parse errors, so a null list is reported as 5001.
                                if (!CollectionUtils.isEmpty(list)) {
                                    // This local map shadows the request map. It keys each
                                    // real-time entry by stock id, later duplicates overwriting
                                    // earlier ones, and the HashMap itself is what EventBus
                                    // subscribers receive.
                                    final Map<String, StockDataRealTime> map = new HashMap<>();
                                    for (StockDataRealTime stock : list) {
                                        map.put(stock.getStockid(), stock);
                                    }
                                    UIUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            EventBus.getDefault().post(map);
                                        }
                                    });
                                }
                                msg.arg1 = list == null ? Constants.ARG_EXCEPTION : Constants.ARG_SUCCESS;
                                msg.obj = list;

                            } catch (Exception e) {
                                msg.arg1 = Constants.ARG_EXCEPTION;
                            } finally {
                                msg.sendToTarget();
                            }
                        }

                        @Override
                        public void onResultError(ErrorEntity error) {

                        }

                        @Override
                        public void onFailed(int type) {

                        }
                    });
        }
    }


    /**
     * 解析主力资金
     *
     * @param result
     * @return
     */
    public static List<StockDataRealTime> parseStockDataRealTime(String result) {
        // Empty or null text gives null. Any Exception, such as a missing "data" array causing a
        // NullPointerException, also gives null, dropping entries already parsed. A Throwable that
        // is not an Exception is swallowed and returns the entries added before it.
        List<StockDataRealTime> list;
        if (TextUtils.isEmpty(result)) {
            list = null;
        } else {
            list = new ArrayList<>();
            try {
                JSONObject jsonObject = JSON.parseObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    StockDataRealTime stock = new StockDataRealTime();
                    stock.setStockid(json.getString("stockid"));
                    // Reply keys map as follows: "currentprice" to price, "pctchg" and "chg" to
                    // the changes, "makers" to operate, and "buy" and "sell" to the buy and sell
                    // percents.
                    stock.setStockPrice(json.getFloat("currentprice"));
                    stock.setStockPctChg(json.getFloat("pctchg"));
                    stock.setStockChg(json.getFloat("chg"));
                    stock.setOperate(json.getString("makers"));
                    stock.setStockBuyPersent(json.getFloat("buy"));
                    stock.setStockSellPersent(json.getFloat("sell"));
                    stock.setStatus(json.getInteger("status"));
                    list.add(stock);
                }
            } catch (Exception e) {
                list = null;
            } catch (Throwable e) {

            }
        }

        return list;

    }

}
