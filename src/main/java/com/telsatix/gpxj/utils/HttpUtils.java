/*
 * Runs JSON POST requests on a shared three-thread pool through two statically configured OkHttp
 * clients and hands the reply to callbacks. The legacy send path posts caller-built JSON to any
 * URL and returns the raw body text. The request path wraps a method name and params into a
 * RequestEntity, posts it to the single URL endpoint, and splits the reply into its "result"
 * object or its "error" entity. Both paths decode bodies marked gzip through getRealString, which
 * checks the first two bytes before inflating. The pool is created on first use, and the clients
 * are configured once in the static block.
 */
package com.telsatix.gpxj.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telsatix.gpxj.entity.ErrorEntity;
import com.telsatix.gpxj.entity.RequestEntity;
import com.telsatix.gpxj.manager.ThreadPoolProxy;
import com.squareup.okhttp.ConnectionPool;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * 网络请求的工具类
 */
public class HttpUtils {

    /**
     * HOST prefixes nearly every endpoint constant, while HOST_TEST is used only by the constants
     * ending in _TEST.
     */
    private static final String HOST = "http://app.sample-quotes.example";
    private static final String HOST_TEST = "http://test.sample-quotes.example";

    /*服务器资源地址*/
    public static final String HOST_RES = "http://res.sample-quotes.example";

    /*登录*/
    public static final String URL_LOGIN = HOST + "/app/fcgi/user_center.fcgi";

    /*注册*/
    public static final String URL_REGISTER = HOST + "/app/fcgi/user_center.fcgi";

    /*修改个人信息*/
    public static final String CHANGE_PERSONDATA = HOST + "/app/fcgi/user_center.fcgi";

    /*上传头像*/
    public static final String UPLOAD_PHOTO = HOST + "/app/fcgi/user_center.fcgi";

    /*修改密码*/
    public static final String CHANGE_PASW_HOST = HOST + "/app/fcgi/user_center.fcgi";

    /*人物详情榜*/
    public static final String PERSON_HOST = HOST + "/app/fcgi/follow_buy.fcgi";

    /*行情传送*/
    public static final String MARKET_HOST_NAME = HOST + "/app/fcgi/realtime_quotation.fcgi";

    //检查看交易日的url
    public static final String IS_MKT_DAY = HOST + "/app/fcgi/is_work.fcgi";

    //检查返回是否成功的url
    public static final String CHECK_URL = HOST + "/app/fcgi/user_center.fcgi";

    //发表评论的url
    public static final String COMMENTURL = HOST + "/app/fcgi/discuss.fcgi";

    //删除评论的url
    public static final String DELETECOMMENT_URL = HOST + "/app/fcgi/discuss.fcgi";

    //获取评论列表的url
    public static final String GETCOMMENTURL = HOST + "/app/fcgi/discuss.fcgi";

    //多空门地址
    public static final String URL_DUP_HISTORY = HOST + "/app/fcgi/stock_data.fcgi";
    //策略信号
    public static final String URL_STOCK_RECOMMAND = HOST + "/app/fcgi/recommand.fcgi";
    //策略信号  测试
    public static final String URL_STOCK_RECOMMAND_TEST = HOST_TEST + "/app/fcgi/recommand.fcgi";
    //买入记录url
    public static final String URL_BUY_RECORD = HOST + "/app/fcgi/stock_buy_info.fcgi";
    //金牛榜url
    public static final String XJ_LEADBUY = HOST + "/app/fcgi/prophet_fund.fcgi";
    //预言家的活动
    public static final String URL_STORY = HOST + "/app/fcgi/prophet_activity.fcgi";
    //预言家的故事
    public static final String URL_STORY1 = HOST + "/app/fcgi/prophet_story.fcgi";
    //广告
    public static final String URL_AD = HOST + "/app/fcgi/banner.fcgi";
    public static final String URL_AD_TEST = HOST_TEST + "/app/fcgi/banner.fcgi";
    //今日分时图
    public static final String URL_CHART_MINUTE = HOST + "/app/fcgi/stock_data.fcgi";
    //日线图
    public static final String URL_CHART_K_DAY = HOST + "/app/fcgi/stock_data.fcgi";
    //周线图
    public static final String URL_CHART_K_WEEK = HOST + "/app/fcgi/stock_data.fcgi";
    //资讯
    public static final String LEAD_NEWS = HOST + "/app/fcgi/stock_news.fcgi";
    //实时推送
    public static final String REALTIME_PUSH = HOST + "/app/fcgi/realtime_push.fcgi";
    //股票数据
    public static final String ALL_STOCK_INFO = HOST + "/app/fcgi/stock_info.fcgi";
    //策略下的跟买信息
    public static final String FOLLOW_BUY = HOST + "/app/fcgi/follow_buy.fcgi";

    /**
     * This is the only address request() posts to; the method name inside the JSON body selects
     * the operation on the server.
     */
    public static final String URL = "http://app.api.sample-quotes.example/v3.0";

    public static final String[] URL_MODEL = new String[]{
            HOST_RES+"/model/b2.html",
            HOST_RES+"/model/b3.html",
            HOST_RES+"/model/b1.html",
            HOST_RES+"/model/c1.html",
            HOST_RES+"/model/c2.html",
            HOST_RES+"/model/c3.html",
            HOST_RES+"/model/a2.html",
            HOST_RES+"/model/a1.html",
            HOST_RES+"/model/a3.html",
    };

    public static final int TYPE_K_DAY = 1;
    public static final int TYPE_K_WEEK = 2;
    public static final int TYSON_SUCCESS = 123;
    public static final int TYSON_FAIL = 124;

    private static ThreadPoolProxy mPool;
    private static ThreadPoolProxy mPoolNormal;
    /**
     * Both default overloads use client; clientNormal is public so callers can pass it to the
     * overloads that take a client.
     */
    private static OkHttpClient client = new OkHttpClient();
    /**
     * mLock guards only the lazy creation of mPool in getRunPool.
     */
    private static Object mLock = new Object();
    private static Object mLock1 = new Object();
    public static OkHttpClient clientNormal = new OkHttpClient();
    public static final MediaType TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 创建自己的回调接口
     */
    public interface CallBack {
        /**
         * In send, onFailed receives FAILED_INTERNET for a non-2xx status and FAILED_EXCEPTION for
         * an IOException.
         */
        void onSuccess(String result);

        void onFailed(String reason);
    }

    /**
     * onSuccess gets the reply's "result" object as JSON text, onResultError gets the reply's
     * error entity, and onFailed gets HTTP_EXCEPTION for both HTTP failures and exceptions.
     */
    public interface HttpCallBack {
        void onSuccess(String result);

        void onResultError(ErrorEntity error);

        void onFailed(int code);
    }

    static {
        //重试关闭
        client.setConnectionPool(new ConnectionPool(4, 2));
        // With retry off, a failed connection attempt is reported to the callback as a failure
        // instead of being retried silently.
        client.setRetryOnConnectionFailure(false);
        clientNormal.setConnectionPool(new ConnectionPool(3, 2));
        clientNormal.setRetryOnConnectionFailure(false);
    }

    /**
     * 获取单例的线程池
     *
     * @return 线程池
     */
    private static ThreadPoolProxy getRunPool() {
        // The outer check skips the lock once the pool exists; the inner check stops two threads
        // that both saw null from each creating a pool.
        if (mPool == null) {
            synchronized (mLock) {
                if (mPool == null) {
                    //核心3条，最多3条，空闲超时后销毁
                    mPool = new ThreadPoolProxy(3, 3, 5);
                }
            }
        }
        return mPool;
    }

    /**
     * The two strings are the reasons passed to CallBack.onFailed, and HTTP_EXCEPTION is the code
     * passed to HttpCallBack.onFailed.
     */
    public static final String FAILED_INTERNET = "failed_internet";
    public static final String FAILED_EXCEPTION = "failed_exception";
    public static final int HTTP_SUCCESS = 0;
    public static final int HTTP_FAILED = 1001;
    public static final int HTTP_EXCEPTION = 1002;
    public static final int HTTP_SERVER_WRONG = 2;
    /*老版!!!!!  建议使用request方法*/
    @Deprecated
    public static void send(String url, String json, CallBack callBack) {
        // Uses the shared lazy pool and the default client.
        send(getRunPool(), client, url, json, callBack);
    }

    /*老版*/
    @Deprecated
    public static void send(ThreadPoolProxy threadPollProxy, final OkHttpClient client, final String url, final String json, final CallBack callBack) {
        // The whole exchange, including the callback, runs on a pool worker thread rather than on
        // the caller's thread.
        threadPollProxy.execute(new Runnable() {
            @Override
            public void run() {
                //构建RequestBody
                RequestBody body = RequestBody.create(TYPE_JSON, json);
                //建构Request
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Accept-Encoding", "identity")
                        .post(body)
                        .build();
                String res;
                Response response;
                try {
                    // The request asks for an identity encoding, so a body that still arrives
                    // labeled gzip is decoded by getRealString.
                    response = client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        List<String> contentEncodings = response.headers("Content-Encoding");
                        // Decoding is chosen only when a Content-Encoding value equals "gzip"
                        // exactly; getRealString then still checks the magic bytes and reads plain
                        // text if they don't match.
                        if (contentEncodings.contains("gzip")) {
                            res = getRealString(response.body().bytes());
                        } else {
                            res = response.body().string();
                        }
                        callBack.onSuccess(res);
                    } else {
                        // The body is closed to release the connection, and its content is
                        // discarded, so the caller only learns FAILED_INTERNET.
                        response.body().close();
                        callBack.onFailed(FAILED_INTERNET);
                    }
                } catch (IOException e) {
                    // An IOException from the call or from reading the body is reported as
                    // FAILED_EXCEPTION.
                    e.printStackTrace();
                    callBack.onFailed(FAILED_EXCEPTION);
                }
            }
        });
    }

    //新版 用RequestEntity /*此后优先使用这个*/
    public static void request(String method, Map<String, Object> params, HttpCallBack callBack) {
        // Uses the same shared pool and default client as send.
        request(getRunPool(), client, method, params, callBack);
    }

    public static void request(ThreadPoolProxy threadPollProxy, final OkHttpClient client, final String method, final Map<String, Object> params, final HttpCallBack callBack) {
        threadPollProxy.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestEntity entity = new RequestEntity();
                    entity.setMethod(method);
                    entity.setParams(params);
                    LogUtils.d(" "+method);
                    //构建RequestBody
                    RequestBody body = RequestBody.create(TYPE_JSON, JSONObject.toJSONString(entity));
                    //建构Request
                    Request request = new Request.Builder()
                            .url(URL)
                            .post(body)
                            .build();
                    String res;
                    Response response;
                    // The posted body is the JSON of a RequestEntity holding method and params;
                    // unlike send, no Accept-Encoding header is set here.
                    response = client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        List<String> contentEncodings = response.headers("Content-Encoding");
                        if (contentEncodings.contains("gzip")) {
                            res = getRealString(response.body().bytes());
                        } else {
                            res = response.body().string();
                        }
                        JSONObject jsonObject = JSON.parseObject(res);
                        // Example: a reply of {"result":{"a":1}} calls onSuccess with {"a":1},
                        // while a reply carrying "error" and no "result" calls onResultError with
                        // that parsed entity; a reply with neither key also takes the error
                        // branch.
                        if (jsonObject.containsKey("result")) {
                            callBack.onSuccess(jsonObject.getJSONObject("result").toJSONString());
                        } else {
                            ErrorEntity error = jsonObject.getObject("error", ErrorEntity.class);
                            callBack.onResultError(error);
                        }
                    } else {
                        response.body().close();
                        // A non-2xx status yields the same code as an exception, so callers cannot
                        // tell the two apart.
                        callBack.onFailed(HTTP_EXCEPTION);
                    }
                } catch (Exception e) {
                    // This broad catch also takes malformed JSON and an empty body, for which
                    // parseObject yields null. An exception thrown from the callback's own
                    // onSuccess or onResultError lands here too, so onFailed can follow one of
                    // them.
                    callBack.onFailed(HTTP_EXCEPTION);
                }
            }
        });
    }

    /**
     * 把两个字节转换成一个短整型，第二个字节按无符号处理
     *
     * @param bytes 两个字节
     * @return 转换后的整数
     */
    private static int getShort(byte[] bytes) {
        // Worked example: bytes 0x1f and 0x8b give 0x1f << 8 = 7936, then 7936 | 139 = 8075. A
        // negative first byte is sign-extended, so it can never produce 8075.
        return (bytes[0] << 8) | (bytes[1] & 0xff);
    }

    /**
     * The body must hold at least two bytes; shorter input throws ArrayIndexOutOfBoundsException
     * here, before the try block is reached.
     */
    private static String getRealString(byte[] s) throws IOException {
        byte[] realBytes = new byte[2];
        realBytes[0] = s[0];
        realBytes[1] = s[1];
        // The magic number is read from the raw bytes, so the choice below depends on the content
        // and not on the header.
        int magic = getShort(realBytes);
        InputStream sis = null;
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(s);
            //8075 即 0x1f8b，gzip 数据的头部标记
            if (magic == 8075) {
                sis = new GZIPInputStream(bis);
            } else {
                sis = bis;
            }
            // InputStreamReader uses the platform default charset, which is UTF-8 on Android.
            reader = new BufferedReader(new InputStreamReader(sis), 1000);
            // readLine drops line terminators, so multi-line text is joined with no separators;
            // JSON parses the same either way.
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is logged and then rethrown, so the calling runnable reports the
            // failure.
            throw e;
        } finally {
            // Each close has its own guard, so a failure closing one stream neither skips the
            // other nor replaces the returned text.
            if (sis != null) {
                try {
                    sis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * 判断是否有可用的网络连接
     *
     * @return 是否有可用的网络连接
     */
    public static boolean isNetworkConnected() {
        // Uses the context returned by UIUtils.getContext(), so it needs no Context argument.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) UIUtils.getContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            // Returns true when an active network exists and reports isAvailable; this is a
            // different check from isConnected.
            if (mNetworkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }
}
