/*
 * Shared constants grouped under comment headings: message and result codes, keys for intent
 * extras and saved preferences, chart colors and sizes, a fixed list of stock ids and scale
 * factors. Every field of an interface is implicitly public, static and final, and those set from
 * literals are compile-time constants that the compiler copies into the classes using them, so
 * changing a value needs those classes rebuilt.
 */
package com.telsatix.gpxj.utils;

import android.graphics.Color;

/**
 * 公用的常量接口
 */
public interface Constants {
    public final static int TYPE_DETAILS_STOCK_RECOMMEND = 0;//智能推荐
    public final static int TYPE_DETAILS_STOCK_USER = 1;
    /**
     * 默认情况下打开DEBUG,提交只改boolean DEBUG的值
     */
    public static final boolean DEBUG = true;
    /**
     * Result codes 5000 to 5005 form one block apart from the 1000, 2000, 6000 and 7000 blocks, so
     * a code's block shows its group.
     */
    public final static int ARG_SUCCESS = 5000;
    public final static int ARG_EXCEPTION = 5001;
    public final static int ARG_HTTP_EXCEPTION = 5002;
    public final static int ARG_HTTP_RESULT_ERROR = 5003;
    public final static int ARG_CACHE = 5004;
    public final static int ARG_REGIST_HAVE_ACCOUNT = 5005;
    public final static String USERID_LOCAL = "userid_local";
    //---------------------HandlerCode------------------------
    public static final int HTTP_FAILED = 2001;//网络请求失败
    /**
     * The 2000s and 1000s hold the remaining handler codes; 1001 to 1004 do not overlap any other
     * block.
     */
    public static final int HTTP_SUCCESS = 2002;//网络请求成功
    public static final int AD = 1001;
    public static final int DATA_CHOSEN = 1002;
    public static final int DATA_ERROR = 1003;//数据添加失败
    public static final int ERROR = 1004;//系统错误
    //------------------------地址-------------------------------------
    public final static String SERVER_URL = "http://10.0.2.2:8080/GooglePlayServer/";
    /**
     * Both URLs are built by appending to SERVER_URL, so changing the server base changes them
     * too.
     */
    public final static String BASE_IMAGE_URL = SERVER_URL + "image?name=";
    public final static String BASE_DOWNLOAD_URL = SERVER_URL + "download";
    //-----------------用户信息-------------------

    public final static int STOCK_CHOSEN = 10;//智选股
    /**
     * Stock categories 10 to 12 sit below every message code block.
     */
    public final static int STOCK_POOL = 11;//股票池
    public final static int STOCK_OTHERS = 12;
    public final static int MSG_SOTCK_INFO = 6000;//获取股票的常用信息：名称，收盘，开盘，今开，最高，最低
    /**
     * Message codes 6000 to 6017 run consecutively; a new code placed here must not reuse one of
     * them or one of the 6100 codes below.
     */
    public final static int MSG_GETSMSCODE = 6001;//获取短信
    public final static int MSG_LOGIN = 6002;//登录
    public final static int MSG_MODIFY = 6003;//修改
    public final static int MSG_XJFOUND1 = 6004;
    public final static int MSG_UPLOADIMG = 6005;//上传头像
    public final static int MSG_REGISTER = 6006;
    public final static int MSG_STORY = 6007;
    public final static int MSG_STOCKTARGET = 6008;//股票配属
    public final static int MSG_PUSHINFO = 6009;
    public final static int MSG_SUGGEST = 6010;//意见反馈
    public final static int MSG_UDP_LINE = 6011;
    public final static int MSG_USERNOTEXIST = 6012;//用户不存在
    public final static int MSG_USEREXIST = 6013;//用户名存在
    public final static int MSG_JIJIN_LIST = 6014;//查找基金
    public final static int MSG_JIJIN_HISTORY = 6015;
    public final static int MSG_JIJIN_STOCK = 6016;
    public final static int MSG_FUND_STOCKS = 6017;//基金配属股

    //-------------------MSG_Extra--------------
    public static final String INTENT_EXTRA = "INTENT_EXTRA";
    /**
     * For intent extras the string value, not the field name, is what the sender and receiver
     * match on.
     */
    public static final String INTENT_MARKET_EVENT = "INTENT_MARKET_EVENT";
    public static final String INTENT_CHOSEN_STOCK_ID = "INTENT_CHOSEN_STOCK_ID";
    public static final String INTENT_CHOSEN_DATA = "RecommendInfo";
    public static final String INTENT_STOCK_ID = "INTENT_STOCK_ID";
    public static final String INTENT_HAVE_DATA = "INTENT_HAVE_DATA";
    public static final String INTENT_DETAILS_STOCK_DATA = "INTENT_DETAILS_STOCK_DATA";
    public static final String INTENT_STOCK_DATA = "intent_stock_data";
    public static final String INTENT_CHART_TAB = "tab_chart";
    public static final String RECOM_TAB_NAME = "tb_recommend";//智选股
    public static final int INTENT_EXTRA_TAB = 7000;//底部菜单切换

    public static final String PUSH_COME = "PUSH_COME";//推送
    public static final String PUSH_TYPE = "PUSH_TYPE";//推送类型
    public static final String PUSH_TITLE = "PUSH_TITLE";//推送title
    public static final String PUSH_CONTENT = "PUSH_CONTENT";//推送消息内容

    public static final String PUSH_JSON_TYPE = "type";//推送消息json类型
    public static final String PUSH_JSON_TITLE = "title";//推送消息json标题
    public static final String PUSH_JSON_LINKURL = "linkUrl";//推送消息json链接

    /**
     * 7000 and 7001 form a block separate from the 6000 message codes.
     */
    public static final int PUSH_FUND = 7001;  // Fund 推送

    public static final String SP_PUSH_PCT_CHG = "SP_PUSH_PCT_CHG";//当日涨幅推送 1仅推涨停 2仅推跌停 3全部都推 4关闭
    public static final String SP_PUSH_CHANGE = "SP_PUSH_CHANGE";//当日换手率推送 true接收推送 false关闭推送 可以点击弹出弹框
    public static final String SP_PUSH_CHANGE_DAY = "SP_PUSH_CHANGE_DAY";//当日换手率推送日期，作为推送标识
    public static final String SP_PUSH_IN_OUT = "SP_PUSH_IN_OUT";//单支股净流入流出大单最大推送数量
    public static final String SP_PUSH_XJ_BUY = "SP_PUSH_XJ_BUY";//智选股最大买入金额
    public static final String SP_GUIDE_MSG = "SP_GUIDE_MSG";//消息引导标识
    public static final String SP_GUIDE_BUY = "SP_GUIDE_BUY";
    public static final String SP_GUIDE_MAIN = "SP_GUIDE_MAIN";
    //-------------------SharePreference---------

    public static final String DEBUG_ERIC = "debug_eric";
    public static final String CACHE_TYPE_DUP_MINUTE = "CACHE_TYPE_DUP_MINUTE";
    public static final String CHOSEN_PERIOD = "CHOSEN_PERIOD";//智选股当前周期
    public static final int PERIOD_USER_BUY = 3000;//用户买过的智选股
    /**
     * K_DAY_PERIOD and MINUTE_PERIOD hold the same value.
     */
    public static final int K_DAY_PERIOD = 60000;
    public static final int MINUTE_PERIOD = 60000;
    public static final int PAGE_SIZE = 20;
    /**
     * Colors kept as hex strings need Color.parseColor where used, unlike JIJIN_STOCK_COLORS,
     * which already holds parsed ints.
     */
    public static final String COLOR_MINUTE_FILL = "#FFE1E1";
    public static final String COLOR_MINUTE_LINE = "#FF7B7A";
    public static final String COLOR_CHART_TEXT = "#96989c";
    public static final String COLOR_GRID = "#ededed";
    public static final String COLOR_MA_5 = "#DD2524";
    public static final String COLOR_MA_10 = "#F89C18";
    public static final String COLOR_MA_20 = "#D90381";
    public static final int CHART_TEXT_SIZE = 9;
    public static final int MSG_MARKET_EVENT = 6103;//大盘某天交易的详情
    public static final int MSG_STOCK_DATA = 6105;
    public static final int MSG_STOCK_DATA_REAL_TIME = 6106;
    public static final int MSG_K_LINE_WEEK = 6100;//推荐股票的日K周K数据
    /**
     * MSG_K_LINE_WEEK and MSG_K_LINE_DAY share 6100, so they are interchangeable as codes and
     * cannot both be case labels in one switch.
     */
    public static final int MSG_K_LINE_DAY = 6100;//推荐股票的日K周K数据
    public static final int MSG_RECOMMEND_STOCK = 6101;//推荐的股票池
    public static final int MSG_ADS = 6102;//广告条目
    public static final int MSG_UDP_CALENDAR = 6104;//UDP变更史
    public static final int MSG_SCREEN_SUCCESS = 6107;
    public static final int MSG_SCREEN_ORDER = 6108;//下单
    public static final int MSG_SCREEN_ORDER_DATA = 6109;//下单返回数据
    public static final int MSG_SCREEN_ORDER_CANCEL = 6110;
    /**
     * Five stock ids; any code that reads this array by position depends on its order.
     */
    public static final String[] STOCK_ID_DAPAN = {"399006.SZ", "000001.SH", "000300.SH", "399005.SZ", "399001.SZ"};
    /**
     * Scale factors: a raw 123400 times FACTOR_PRICE is 12.34, and FACTOR_PCT_CHG is a hundred
     * times FACTOR_PCT.
     */
    public static final double FACTOR_DOUBLE_MKT_CAP = 0.00000001;
    public static final double FACTOR_MKT_CAP = 0.00000001;
    public static final double FACTOR_AVG = 0.0001;
    public static final double FACTOR_PRICE = 0.0001;//价格
    public static final double FACTOR_TURN = 0.0001;
    public static final double FACTOR_K_PRICE = 0.0001;//价格
    public static final double FACTOR_PCT = 0.0001;
    public static final double FACTOR_PCT_CHG = 0.01;
    /**
     * Color.parseColor runs when the interface is initialized and throws IllegalArgumentException
     * on a malformed string, so one bad entry fails initialization.
     */
    public static final int[] JIJIN_STOCK_COLORS = {Color.parseColor("#FF3972"), Color.parseColor("#fdb21c"), Color.parseColor("#00b58d"), Color.parseColor("#333399"), Color.parseColor("#ff4342")};

    public static final int USER_STOCK_LOCAL = 0;//1表示推荐股票 0用户股票
}
