/*
 * Requests a batch of stories for a publishtime and a count, and hands them to a Handler as
 * XJStory objects. getXJStroy sends the request; on success it parses the reply with
 * parseXJStroyList and puts the list in obj. Whichever callback runs sends the message.
 */
package com.telsatix.gpxj.internet;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.telsatix.gpxj.GpxjGreenDao.XJStory;
import com.telsatix.gpxj.entity.ErrorEntity;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XJStoryRequest {

    public static void getXJStroy(final Handler mHandler, String time, int count) {
        Map<String, Object> map = new HashMap<>();
        final Message msg = mHandler.obtainMessage();
        msg.what = Constants.MSG_STORY;
        map.put("publishtime", time);
        map.put("count", count);
        HttpUtils.request("Story.Get", map, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    List<XJStory> xjStoryList = parseXJStroyList(jsonObject);
                    // Every failure, whether a parse exception, a server error or a transport
                    // failure, is reported with the same ARG_EXCEPTION code, so the receiver
                    // cannot tell them apart.
                    msg.arg1 = Constants.ARG_SUCCESS;
                    msg.obj = xjStoryList;
                } catch (Exception e) {
                    msg.arg1 = Constants.ARG_EXCEPTION;

                } finally {
                    msg.sendToTarget();
                }
            }
            @Override
            public void onResultError(ErrorEntity error) {
                msg.arg1 = Constants.ARG_EXCEPTION;
                msg.sendToTarget();

            }
            @Override
            public void onFailed(int type) {
                msg.arg1 = Constants.ARG_EXCEPTION;
                msg.sendToTarget();

            }
        });
    }
    /**
     * A null object yields an empty list, while a reply without a "data" array throws, which
     * onSuccess reports as ARG_EXCEPTION. Each story is built with null and 0 as its first and
     * last constructor arguments.
     */
    private static List<XJStory> parseXJStroyList(JSONObject jsonObject) {
        List<XJStory> xjStoryList = new ArrayList<>();
        if (jsonObject!=null) {
            for (int i = 0; i < jsonObject.getJSONArray("data").size(); i++) {
                JSONObject o = (JSONObject) jsonObject.getJSONArray("data").get(i);
                XJStory xjStory = new XJStory(null, o.getString("title"), o.getString("content"), o.getString("publishtime"), 0);
                xjStoryList.add(xjStory);
            }
        }
        return xjStoryList;
    }
}
