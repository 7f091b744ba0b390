/*
 * Fetches fund data from the backend through HttpUtils and turns the JSON replies into entity
 * objects. The list, operation-history and holdings calls each take a Message from the caller's
 * Handler before the request. Inside the HTTP callback they set arg1 to a Constants status and obj
 * to the parsed list, and each callback path ends by sending the message. The profit-line call
 * instead posts a JijinLine on the default EventBus and reports nothing when it fails. The static
 * parse methods read a top-level "data" field and can be called on their own with a raw reply
 * string.
 */
package com.telsatix.gpxj.internet;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.data.Entry;
import com.telsatix.gpxj.entity.CompareItem;
import com.telsatix.gpxj.entity.ErrorEntity;
import com.telsatix.gpxj.entity.Jijin;
import com.telsatix.gpxj.entity.JijinHistory;
import com.telsatix.gpxj.entity.JijinLine;
import com.telsatix.gpxj.entity.JijinLineData;
import com.telsatix.gpxj.entity.JijinStock;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.HttpUtils;
import com.telsatix.gpxj.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XJFoundRequest {

    /**
     * 请求基金列表
     *
     * @param mHandler
     */
    public static void getJijin(final Handler mHandler) {
        // The message is obtained before the request so that the anonymous callback can capture
        // it; each callback path ends by sending it to mHandler.
        final Message msg = mHandler.obtainMessage();
        msg.what = Constants.MSG_JIJIN_LIST;
        HttpUtils.request("Fund.FundList",
                null, new HttpUtils.HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // A null or empty list leaves arg1 and obj unset, yet the finally
                            // block still sends the message, so the receiver must check arg1
                            // against ARG_SUCCESS rather than assume it has data.
                            List<Jijin> jijinList = parseJijinList(result);
                            if (!CollectionUtils.isEmpty(jijinList)) {
                                LogUtils.d(result);
                                CollectionUtils.print(jijinList);
                                msg.arg1 = Constants.ARG_SUCCESS;
                                msg.obj = jijinList;
                            }
                        } catch (Exception e) {
                            // parseJijinList catches its own errors and returns null, so a
                            // malformed reply takes the empty-list path above instead of reaching
                            // this block.
                            msg.arg1 = Constants.ARG_EXCEPTION;
                            e.printStackTrace();
                        } finally {
                            msg.sendToTarget();
                        }
                    }

                    @Override
                    public void onResultError(ErrorEntity error) {
                        // A server-reported error and a transport failure get distinct arg1 codes;
                        // neither the error details nor the failure type is passed on.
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
     * Builds Jijin objects field by field from the "data" array. It returns null when there is no
     * "data" array or when anything throws, and an empty list when the array is empty. Numbers are
     * read with getFloatValue, so a missing or null number becomes 0 instead of failing.
     */
    public static List<Jijin> parseJijinList(String res) {
        List<Jijin> jijinList = null;
        try {
            JSONObject jsonData = JSON.parseObject(res);
            JSONArray jsonArray = jsonData.getJSONArray("data");
            if(jsonArray == null){
                return null;
            }
            jijinList = new ArrayList<Jijin>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                Jijin jijin = new Jijin();
                jijin.setFundId(json.getString("fundid"));
                jijin.setFundName(json.getString("fund_name"));
                jijin.setInitAmount(json.getFloatValue("init_amount"));
                jijin.setAmount(json.getFloatValue("amount"));
                jijin.setDayPctchg(json.getFloatValue("day_pctchg"));
                jijin.setMonthPctchg(json.getFloatValue("month_pctchg"));
                jijin.setNetValue(json.getFloatValue("net_value"));
                jijin.setTotalAmount(json.getFloatValue("total_amount"));
                jijin.setCreateDate(json.getString("createDate"));

                // catergory and compare_item hold nested JSON that is read back as strings and
                // parsed a second time; a failure here discards the whole list, not just this
                // entry.
                List<String> category = JSON.parseArray(json.getString("catergory"), String.class);
                jijin.setCategory(category);

                CompareItem compareItem = JSON.parseObject(json.getString("compare_item"), CompareItem.class);
                jijin.setCompareItem(compareItem);
                jijinList.add(jijin);
            }
        } catch (Exception e) {
            jijinList = null;
            LogUtils.d("parse exception");
        } finally {
            // Because it returns from finally, the method never throws: any exception, including
            // from JSON.parseObject on an invalid string, ends as a null result.
            return jijinList;
        }
    }

    /**
     * 根据基金ID,时间，获取相应的
     * @param mHandler
     * @param foundId
     * @param timeStamp
     * @param count
     */
    public static void getJijinHistory(final Handler mHandler,String foundId,String timeStamp,int count) {
        final Message msg = mHandler.obtainMessage();
        msg.what = Constants.MSG_JIJIN_HISTORY;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Fundid", foundId);
        map.put("Operatetime", timeStamp);
        map.put("Count", count);
        HttpUtils.request("Fund.FundOperateRecord",
                map, new HttpUtils.HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // Unlike getJijin, a thrown exception here reports
                            // ARG_HTTP_RESULT_ERROR rather than ARG_EXCEPTION, and a null or empty
                            // list again leaves arg1 and obj unset before sending.
                            List<JijinHistory> jijinHistoryList = parseJijinHistoryList(result);
                            if(!CollectionUtils.isEmpty(jijinHistoryList)){
                               msg.arg1 = Constants.ARG_SUCCESS;
                                msg.obj = jijinHistoryList;
                            }
                        } catch (Exception e) {
                            msg.arg1 = Constants.ARG_HTTP_RESULT_ERROR;
                            e.printStackTrace();
                        }finally {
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
     * Binds the "data" field straight onto JijinHistory using fastjson's bean mapping, so the JSON
     * keys must match JijinHistory's properties; any exception yields null.
     */
    public static List<JijinHistory> parseJijinHistoryList(String res){
        List<JijinHistory> jijinHistoryList = null;
        try {
            JSONObject jsonData = JSON.parseObject(res);
            String historyData = jsonData.getString("data");
            jijinHistoryList = JSON.parseArray(historyData, JijinHistory.class);
        } catch (Exception e) {
            jijinHistoryList = null;
            LogUtils.d("parse exception"+e.getMessage());
        } finally {
            return jijinHistoryList;
        }
    }

    /**
     * 获取基金持有股票
     * @param mHandler
     * @param fundId
     */
    public static void getJijinStock(final Handler mHandler,String fundId) {
        final Message msg = mHandler.obtainMessage();
        msg.what = Constants.MSG_JIJIN_STOCK;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Fundid", fundId);
        HttpUtils.request("Fund.FundHoldStockNoCategory",
                map, new HttpUtils.HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonData = JSON.parseObject(result);
                            String stockData = jsonData.getString("data");
                            // No emptiness check is made here: arg1 becomes ARG_SUCCESS whenever
                            // parsing does not throw, so obj may be an empty list.
                            List<JijinStock> jijinStockList = JSON.parseArray(stockData, JijinStock.class);
                            msg.obj = jijinStockList;
                            msg.arg1 = Constants.ARG_SUCCESS;
                        } catch (Exception e) {
                            msg.arg1 = Constants.ARG_EXCEPTION;
                            e.printStackTrace();
                        }finally {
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
     * Results go to EventBus subscribers of JijinLine instead of through a Message. The fund id is
     * stamped onto the line so that subscribers can tell replies for different funds apart, and
     * startDate and endDate are sent unchanged as StartDay and EndDay.
     */
    public static void getProfitLine(final Handler mHandler,final String foundId,final long startDate,final long endDate){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Fundid", foundId);
        map.put("pctchgtype", 0);
        map.put("StartDay", startDate);
        map.put("EndDay", endDate);
        LogUtils.d("start end "+startDate+"  "+endDate);
        HttpUtils.request("Fund.FundHistoryPctchg",
                map, new HttpUtils.HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JijinLine jijinLine = parseJijinLine(result);
                            // A null line, a thrown exception, a server error and a transport
                            // failure all end silently with no event posted, so subscribers never
                            // receive an error.
                            if(jijinLine != null){
                                jijinLine.setFoundId(foundId);
                                EventBus.getDefault().post(jijinLine);
                            }
                        } catch (Exception e) {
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
     * Builds one JijinLineData per element of the "data" array, each with its seq, name and the
     * points from its own nested "data" array, and adds them in array order. A missing outer array
     * throws inside the try, giving null; an empty array gives a JijinLine with nothing added.
     */
    public static JijinLine parseJijinLine(String result){
        JijinLine jijinLine = null;
        try{
            jijinLine = new JijinLine();
            JSONObject json = JSON.parseObject(result);
            JSONArray jsonData = json.getJSONArray("data");
            List<Entry> lineData = null;
            for(int i=0;i<jsonData.size();i++){
                JSONObject childJson = jsonData.getJSONObject(i);
                JijinLineData jijinLineData = new JijinLineData();
                int seq = childJson.getIntValue("seq");
                jijinLineData.setSeq(seq);
                jijinLineData.setName(childJson.getString("name"));
                lineData = parseLine(childJson.getJSONArray("data"));
                jijinLineData.setDatas(lineData);
                jijinLine.addJijinLineData(jijinLineData);
            }
        }catch (Exception e){
            jijinLine = null;
        }finally {
            return jijinLine;
        }
    }

    /**
     * Turns each point into a chart Entry whose value is its pctchg and whose x index is its
     * position in the array, with transday kept as the entry's data; for example, the third point
     * gets x index 2. A missing pctchg unboxes null and throws, which parseJijinLine turns into a
     * null result.
     */
    public static List<Entry> parseLine(JSONArray lineData)throws Exception{
        List<Entry> entries = new ArrayList<>();
        for (int i=0;i<lineData.size();i++){
            JSONObject jo = lineData.getJSONObject(i);
            Entry entry = new Entry(jo.getFloat("pctchg"), i);
            entry.setData(jo.getString("transday"));
            entries.add(entry);
        }
        return entries;
    }
}
