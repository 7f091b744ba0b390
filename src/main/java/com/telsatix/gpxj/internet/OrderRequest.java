/*
 * Subscribes to and cancels fund subscriptions and loads the subscription list, reporting each
 * outcome to the caller's Handler. Each request obtains its message before sending, and each
 * callback path fills arg1 and sends that message once. The list and cancel replies also change
 * stored push tags through the shared pushTagService, always on the UI thread. The list reply also
 * registers its tag set with JPush.
 */
package com.telsatix.gpxj.internet;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telsatix.gpxj.GpxjGreenDao.PushTag;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.PushTagService;
import com.telsatix.gpxj.bo.impl.PushTagServiceImpl;
import com.telsatix.gpxj.entity.ErrorEntity;
import com.telsatix.gpxj.event.SubscribeSuccessEvent;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.HttpUtils;
import com.telsatix.gpxj.utils.LogUtils;
import com.telsatix.gpxj.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 订阅相关
 */
public class OrderRequest {

    /**
     * Shared by every request in this class; in this class it is changed only from UI-thread
     * runnables.
     */
    public static PushTagService pushTagService = new PushTagServiceImpl();

    public static void order(final Handler mHandler, String userId, final String foundId) {
        final Message msg = mHandler.obtainMessage();
        msg.what = Constants.MSG_SCREEN_ORDER;
        Map<String, Object> map = new HashMap<>();
        map.put("Userid", userId);
        map.put("Fundid", foundId);
        HttpUtils.request("Fund.Subscribe", map, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    Log.d("Jijin", "res " + result);
                    // getIntValue gives 0 when status is absent. The event carries the server
                    // status, the requested fund id and the returned tag. arg1 is ARG_SUCCESS
                    // whatever that status is, so the handler has to read the status from the
                    // event.
                    JSONObject jo = JSON.parseObject(result);
                    SubscribeSuccessEvent subscribeSuccessEvent = new SubscribeSuccessEvent(jo.getIntValue("status"), foundId, jo.getString("tag"));
                    msg.arg1 = Constants.ARG_SUCCESS;
                    msg.obj = subscribeSuccessEvent;
                } catch (Exception e) {
                    msg.arg1 = Constants.ARG_EXCEPTION;
                } finally {
                    msg.sendToTarget();
                }
            }

            // A server error result and a transport failure each send the shared message with
            // their own arg1 code.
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
     * @param mHandler
     * @param userId
     */
    public static void getOrder(final Handler mHandler, String userId) {
        final Message msg = mHandler.obtainMessage();
        msg.what = Constants.MSG_SCREEN_ORDER_DATA;
        Map<String, Object> map = new HashMap<>();
        map.put("Userid", userId);
        HttpUtils.request("Fund.SubscribeList", map, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    LogUtils.d(result);
                    final List<PushTag> list = parsePushTag(result);
                    // A null or empty list leaves both the stored tags and the JPush tag set
                    // untouched. Duplicate tags collapse in the set before registration.
                    if (!CollectionUtils.isEmpty(list)) {
                        final Set<String> set = new HashSet<>();
                        for (PushTag pushTag : list) {
                            set.add(pushTag.getTag());
                        }
                        // The stored tags are replaced and JPush gets the new set in a runnable
                        // queued for the UI thread. That runnable is independent of the message
                        // sent below, so the handler cannot rely on the store having changed when
                        // it sees the list.
                        UIUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pushTagService.changeTags(list);
                                JPushInterface.setTags(GpxjApplication.getContext(), set, new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int code, String alias, Set<String> tags) {
                                        String logs;
                                        // Code 0 means the tags were set and 6002 means a timeout;
                                        // any other code is logged as a failure. Results are only
                                        // logged and never retried.
                                        switch (code) {
                                            case 0:
                                                logs = "tags:" + tags;
                                                Log.d("jijin", logs);
                                                break;
                                            case 6002:
                                                logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                                                Log.d("jijin", "tags:" + logs);
                                                break;
                                            default:
                                                logs = "Failed with errorCode = " + code;
                                                Log.d("jijin", "logs:" + logs);
                                        }
                                    }
                                });
                            }
                        });
                    }
                    // Success is reported even when parsing failed and list is null, so the
                    // handler must check msg.obj.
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
     * @return List<PushTag>
     */
    public static List<PushTag> parsePushTag(String result) {
        // Any problem, including a missing data array, returns null, while an empty data array
        // returns an empty list. Each tag keeps its fund id and expiration date as strings.
        List<PushTag> list = null;
        try {
            JSONObject jsonObject = JSON.parseObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            list = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                PushTag pushTag = new PushTag();
                pushTag.setTag(jo.getString("tag"));
                pushTag.setFoundId(jo.getString("fundid"));
                pushTag.setExpirationDate(jo.getString("expiration_date"));
                list.add(pushTag);
            }
        } catch (Exception e) {
            list = null;
        }
        return list;
    }

    /**
     * @param res 订阅列表结果
     * @return
     */
    public static int parseOrderList(String res) {
        // Returns the reply's status: 0 when the field is absent, and -1 when the reply cannot be
        // parsed at all.
        int status = -1;
        try {
            JSONObject jsonObject = JSON.parseObject(res);
            status = jsonObject.getIntValue("status");
        } catch (Exception e) {
        }
        return status;
    }

    /**
     * 取消订阅
     *
     * @param mHandler
     * @param userId
     * @param foundId
     */
    public static void cancelOrder(final Handler mHandler, String userId, final String foundId) {
        final Message msg = mHandler.obtainMessage();
        msg.what = Constants.MSG_SCREEN_ORDER_CANCEL;
        Map<String, Object> map = new HashMap<>();
        map.put("Userid", userId);
        map.put("Fundid", foundId);
        HttpUtils.request("Fund.CancelSubscribe", map, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    LogUtils.d(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    final int status = jsonObject.getIntValue("status");
                    // Only status 1 removes the fund's stored push tag, and only on the UI thread.
                    // The JPush registration is not changed in this method.
                    if (status == 1) {
                        UIUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pushTagService.delete(foundId);
                            }
                        });
                    }
                    msg.arg1 = Constants.ARG_SUCCESS;
                    // The status goes back boxed in msg.obj with arg1 ARG_SUCCESS for any status,
                    // so the handler decides what a status other than 1 means.
                    msg.obj = status;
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
}
