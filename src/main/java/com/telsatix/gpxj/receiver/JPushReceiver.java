/*
 * Handles broadcasts from the JPush SDK and turns custom messages into local notifications.
 * onReceive dispatches on the intent action. For a custom message it reads the JSON extra, picks a
 * target from its type field and builds an Intent, which showNotification wraps in a
 * PendingIntent. Type 8 is sent as a broadcast carrying PUSH_CONTENT and PUSH_TITLE, the keys
 * PushReceiver reads to show its dialog. Type 11 also stores the message through PushInfoService
 * before opening stock details. A static counter gives each notification its own id and request
 * code.
 */
package com.telsatix.gpxj.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.telsatix.gpxj.GpxjGreenDao.PushInfo;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.activity.DetailsActivity;
import com.telsatix.gpxj.activity.MainActivity;
import com.telsatix.gpxj.activity.WebNormalActivity;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.PushInfoService;
import com.telsatix.gpxj.bo.impl.PushInfoServiceImpl;
import com.telsatix.gpxj.entity.DetailsStockData;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.DateUtils;
import com.telsatix.gpxj.utils.UIUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * 0 ： 打开应用
     * 4 ： 打开指定网页
     * 8 ； 弹出提示信息框
     * 11： 添加到股票列表
     */
    private static final int TYPE_ACTIVITY = 0;
    /**
     * These values select the kind of PendingIntent in showNotification; TYPE_PUSHCOME is instead
     * sent as the PUSH_COME extra to the web page.
     */
    private static final int TYPE_BROADCAST = 1;
    private static final int TYPE_SERVICE = 2;
    private static final int TYPE_PUSHCOME = 3;

    /**
     * Created on the first type 11 message and then reused for later messages handled by this
     * receiver instance.
     */
    private PushInfoService pushInfoService;

    //通知自增id
    private static int count = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive: " + printBundle(bundle));
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            //注册成功
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            //接收到推送
            String pushinfo = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            // Without an extra payload the custom message is only logged and no notification is
            // shown. The extra must be a JSON object with an integer type; a missing type or
            // invalid JSON throws JSONException, which is caught below, so no notification is
            // shown.
            if (!TextUtils.isEmpty(extra)) {
                try {
                    JSONObject jsonObject = new JSONObject(extra);
                    int type = jsonObject.getInt("type");
                    // Only types 0, 4, 8 and 11 produce a notification; any other type matches no
                    // case and does nothing. In each case the notification text is the message
                    // body pushinfo.
                    switch (type) {
                        case 0:
                            //直接返回首页
                            Intent homeIntent = new Intent(context, MainActivity.class);
                            showNotification(homeIntent, pushinfo, TYPE_ACTIVITY);
                            break;
                        case 4:
                            //根据URL打开指定网页
                            Intent webIntent = new Intent(context, WebNormalActivity.class);
                            webIntent.putExtra("PUSH_COME", TYPE_PUSHCOME);
                            webIntent.putExtra("type", type);
                            webIntent.putExtra("title", jsonObject.getString("title"));
                            webIntent.putExtra("linkUrl ", jsonObject.getString("linkUrl"));
                            showNotification(webIntent, pushinfo, TYPE_ACTIVITY);
                            break;
                        case 8:
                            //弹出框显示内容
                            String content = jsonObject.getString("content");
                            String title = jsonObject.getString("title");
                            // This intent names only an action and no component, so tapping the
                            // notification delivers it as a broadcast to the receiver for that
                            // action instead of opening an activity.
                            Intent msgIntent = new Intent();
                            msgIntent.putExtra("PUSH_TYPE", type);
                            msgIntent.setAction("com.telsatix.gpxj.receiver.PushReceiver");
                            msgIntent.putExtra("PUSH_CONTENT", content);
                            msgIntent.putExtra("PUSH_TITLE", title);
                            showNotification(msgIntent, pushinfo, TYPE_BROADCAST);
                            break;
                        case 11:
                            //添加到股票列表
                            String body = bundle.getString(JPushInterface.EXTRA_ALERT);
                            if (pushInfoService == null) {
                                pushInfoService = new PushInfoServiceImpl();
                            }
                            PushInfo pushInfo = JSON.parseObject(jsonObject.getString("content"), PushInfo.class);
                            pushInfo.setType(Constants.PUSH_FUND);
                            pushInfo.setContent(body);
                            // The record is stored unread, stamped with DateUtils.getTimeStampSer,
                            // before the notification is shown, so it exists even if the user
                            // never taps it.
                            pushInfo.setReceivedTime(DateUtils.getTimeStampSer());
                            pushInfo.setIsread(0);
                            pushInfoService.add(pushInfo);

                            DetailsStockData detailsStockData = new DetailsStockData();
                            detailsStockData.setStockId(pushInfo.getStockId());
                            detailsStockData.setStockName(pushInfo.getStockName());

                            // DetailsActivity receives the stock as a Serializable under
                            // INTENT_DETAILS_STOCK_DATA.
                            Intent stockIntent = new Intent(context, DetailsActivity.class);
                            Bundle stockBundle = new Bundle();
                            stockBundle.putSerializable("INTENT_DETAILS_STOCK_DATA", detailsStockData);
                            stockIntent.putExtras(stockBundle);

                            showNotification(stockIntent, pushinfo, TYPE_ACTIVITY);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // type falls back to -1 whenever the extra is absent or is not a JSON object with a
            // readable type.
            int type = -1;
            try {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(extra);
                type = jsonObject.getIntValue("type");
            } catch (Exception e) {
                type = -1;
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {

        } else {

        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds a log string of every extra. The notification id is read as an int and the
        // connection change as a boolean, so they print their real values; the JSON extra is
        // expanded into one line per inner key.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra only triggers an info log and adds nothing to the output.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * 显示通知
     *
     * @param intent
     * @param content
     * @param type
     */
    private void showNotification(Intent intent, String content, int type) {
        // The message text fills both the collapsed line and the expanded big-text style, so a
        // long message can be read in full when expanded; auto-cancel removes the notification
        // once it is tapped.
        NotificationManager nm = (NotificationManager) GpxjApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(GpxjApplication.getContext());

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle("股票先机").bigText(content);

        builder.setTicker("股票先机");
        builder.setSmallIcon(R.drawable.push_logo);
        builder.setOngoing(false);
        builder.setStyle(style);
        builder.setContentTitle("股票先机");

        builder.setContentText(content);
        builder.setAutoCancel(true);

        // The type argument picks activity, broadcast or service delivery; a value outside the
        // three constants leaves pIntent null, so tapping the notification opens nothing.
        PendingIntent pIntent = null;
        switch (type) {
            case TYPE_ACTIVITY:
                // count serves as the request code here and as the notification id below. Pending
                // intents with the same request code and equal intents are shared, and
                // FLAG_UPDATE_CURRENT would overwrite their extras, so distinct codes keep each
                // earlier notification's own target. For example, the third notification uses id
                // and code 2, and count then becomes 3.
                pIntent = PendingIntent.getActivity(UIUtils.getContext(), count, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            case TYPE_BROADCAST:
                pIntent = PendingIntent.getBroadcast(UIUtils.getContext(), count, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            case TYPE_SERVICE:
                pIntent = PendingIntent.getService(UIUtils.getContext(), count, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                break;
        }

        builder.setContentIntent(pIntent);
        nm.notify(count, builder.build());
        count++;
    }
}
