/*
 * Fetches banner ads and hands them to the caller's Handler as a MSG_ADS message. getFundAds and
 * getZiXuanAds differ only in the Name they send. getAds posts the request, and on success
 * parsepicDatas turns the reply's data array into PicData items that travel in msg.obj.
 */
package com.telsatix.gpxj.internet;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telsatix.gpxj.entity.ErrorEntity;
import com.telsatix.gpxj.entity.PicData;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告相关
 */
public class AdRequest {

    /**
     * 基金广告
     */
    public static void getFundAds(final Handler mHandler) {
        getAds(mHandler, "200", "fund");
    }

    /**
     * 自选股广告
     */
    public static void getZiXuanAds(final Handler mHandler) {

        getAds(mHandler, "200", "choose");
    }

    public static void getAds(final Handler mHandler, String size, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("Size", size);
        map.put("Name", name);

        HttpUtils.request("Banner.GetWithSize", map, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The message is sent in finally, so each successful reply yields exactly one
                // message. It carries either a non-empty list, or arg1 1 for an empty or absent
                // list, or ARG_EXCEPTION when the JSON cannot be parsed.
                Message msg = mHandler.obtainMessage();
                msg.what = Constants.MSG_ADS;
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    List<PicData> picDatas = parsepicDatas(jsonObject);
                    if (!CollectionUtils.isEmpty(picDatas)) {
                        msg.arg1 = Constants.ARG_SUCCESS;
                        msg.obj = picDatas;
                    } else {
                        msg.arg1 = 1;
                    }

                } catch (Exception e) {
                    msg.arg1 = Constants.ARG_EXCEPTION;
                } finally {
                    msg.sendToTarget();
                }
            }

            // Transport failures and server error results send nothing, so in those cases the
            // handler gets no message at all.
            @Override
            public void onFailed(int type) {

            }

            @Override
            public void onResultError(ErrorEntity error) {

            }
        });
    }

    private static List<PicData> parsepicDatas(JSONObject jsonObject) {
        // Returns null when the reply has no data array and an empty list when that array is
        // empty. An element that is not an object throws, and getAds reports that as
        // ARG_EXCEPTION.
        List<PicData> list = null;
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        if (jsonArray != null) {
            list = new ArrayList<PicData>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject json = (JSONObject) jsonArray.get(i);
                PicData picData = new PicData();
                picData.setImageUrl(json.getString("imageurl"));
                picData.setLinkUrl(json.getString("url"));
                list.add(picData);
            }
        }
        return list;
    }

}
