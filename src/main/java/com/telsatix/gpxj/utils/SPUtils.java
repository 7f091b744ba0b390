/*
 * Wraps SharedPreferences reads and writes. General values and fixed-key entries such as the
 * scroll flag, user info, image URL and push time all live in one preference file, while settings
 * live in a second. Every write uses commit, which writes to storage synchronously on the calling
 * thread. Getters return the default passed in or, for the fixed string keys, null when nothing is
 * stored.
 */
package com.telsatix.gpxj.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 封装SharedPreference的工具类
 */
public class SPUtils {
    private static final String SP_NAME = "gupiaoxinji";
    private static final String SP_NAME_SETTING = "setting";
    public static final String SP_KEY_INIT_USER_STOCK = "SP_KEY_INIT_USER_STOCK";
    private static final String SP_SCROING = "scroing";
    private static final String SP_USERINFO = "userinfo";
    private static final String SP_IMAGEURL = "imageurl";
    private static final String SP_PUSHTIME = "pushtime";

    /**
     * Settings go to their own file, so the same key here and in put(String, boolean) names two
     * separate values.
     */
    public static void putsetting(String key, boolean b) {
        UIUtils.getContext().getSharedPreferences(SP_NAME_SETTING, Context.MODE_PRIVATE).edit()
                .putBoolean(key, b).commit();
    }

    public static boolean getsetting(String key, boolean b) {
        return UIUtils.getContext().getSharedPreferences(SP_NAME_SETTING, Context.MODE_PRIVATE).getBoolean(key, b);
    }

    /**
     * put and get share one file with the fixed keys, so a caller key such as "scroing" reads and
     * writes the same entry as putScroing.
     */
    public static void put(String key, boolean b) {
        UIUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(key, b).commit();
    }

    public static boolean get(String key, boolean b) {
        return UIUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, b);
    }

    /**
     * Reading a key stored as a long through the boolean getter throws ClassCastException, as
     * SharedPreferences checks the stored type.
     */
    public static void put(String key, long value) {
        UIUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putLong(key, value).commit();
    }

    public static long get(String key, long b) {
        return UIUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getLong(key, b);
    }

    /**
     * Opens any named preference file in private mode, for callers needing files other than the
     * two used here.
     */
    public static SharedPreferences getSp(String name) {
        return UIUtils.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putScroing(boolean isScroing) {
        UIUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(SP_SCROING, isScroing).commit();
    }

    /**
     * Returns false until putScroing has been called.
     */
    public static boolean getScroing() {
        return UIUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(SP_SCROING, false);
    }

    public static void putUserInfo(String userinfo) {
        UIUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(SP_USERINFO, userinfo).commit();
    }

    public static String getUserInfo() {
        return UIUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(SP_USERINFO, null);
    }

    public static void putImageUrl(String imageUrl){
        UIUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(SP_IMAGEURL, imageUrl).commit();
    }

    public static String getImageUrl(){
       return UIUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(SP_IMAGEURL,null);
    }

    public static void putPushTimeStamp(String times) {
        UIUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(SP_PUSHTIME, times).commit();
    }

    public static String getPushTimeStamp(){
        return UIUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(SP_PUSHTIME, null);
    }
}
