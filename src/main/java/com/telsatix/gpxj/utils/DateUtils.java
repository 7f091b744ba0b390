package com.telsatix.gpxj.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The type Date utils.
 */
public class DateUtils {
    /**
     * These formatters are shared statics, and SimpleDateFormat keeps mutable state. Calls that
     * use them must not run concurrently.
     */
    static SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat(
            "yyyyMMddHHmmss");

    static SimpleDateFormat dateTimeMinuteFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");

    static SimpleDateFormat compactDateFormat = new SimpleDateFormat(
            "yyyyMMdd");
    static SimpleDateFormat dashedDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");

    static SimpleDateFormat dottedDateFormat = new SimpleDateFormat(
            "yyyy.MM.dd");
    static SimpleDateFormat dottedTimeFormat = new SimpleDateFormat(
            "HH.mm");
    static SimpleDateFormat yearMonthFormat = new SimpleDateFormat(
            "yyyyMM");
    static SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat(
            "MM月dd日");
    static SimpleDateFormat chineseDateFormat = new SimpleDateFormat(
            "yyyy年MM月dd日");
    static SimpleDateFormat dashedDateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    /**
     * Gets minute time.
     *
     * @param tag the tag
     * @return the minute time
     */
    public static String getMinuteTime(int tag) {
        Calendar cal = Calendar.getInstance();
        int week = cal.get(Calendar.DAY_OF_WEEK);
        if (week == 1) {
            cal.add(Calendar.DAY_OF_MONTH, -2);
        }
        if (week == 7) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        Date date = cal.getTime();
        if (tag == 0) {
            date.setHours(9);
            date.setMinutes(29);
        } else {
            date.setHours(15);
            date.setMinutes(0);
        }
        System.out.println(week);
        date.setSeconds(0);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * Gets today.
     *
     * @return the today
     */
    public static String getToday() {
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(date);
    }

    /**
     * Gets day.
     *
     * @param day the day
     * @return the day
     */
    public static String getDay(int day) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, day);
        Date date = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(date);
    }

    /**
     * Gets current minute.
     *
     * @return the current minute
     */
    public static String getCurrentMinute() {
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
        return sdf.format(date);
    }

    /**
     * Gets time stamp.
     *
     * @return the time stamp
     */
    public static String getTimeStamp() {
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(date);
    }

    /**
     * 2016-08-25 20:09 -> 2016.08.25  格式化时间戳
     *
     * @param date the date
     * @return the string
     */
    public static String s2Tos5(String date) {
        return change(date, dateTimeMinuteFormat, dottedDateFormat);
    }

    /**
     * 20160825 -> 2016.08.25
     *
     * @param date the date
     * @return the string
     */
    public static String s3Tos5(String date) {
        return change(date, compactDateFormat, dottedDateFormat);
    }

    /**
     * S 10 tos 9 string.
     *
     * @param date the date
     * @return the string
     */
    public static String s10Tos9(String date) {
        return change(date, dashedDateTimeFormat, chineseDateFormat);
    }

    /**
     * S 10 tos 5 string.
     *
     * @param date the date
     * @return the string
     */
    public static String s10Tos5(String date) {
        return change(date, dashedDateTimeFormat, dottedDateFormat);
    }

    /**
     * S 2 tos 6 string.
     *
     * @param date the date
     * @return the string
     */
    public static String s2Tos6(String date) {
        return change(date, dateTimeMinuteFormat, dottedTimeFormat);
    }

    /**
     * S 2 tos 3 string.
     *
     * @param date the date
     * @return the string
     */
    public static String s2Tos3(String date) {
        return change(date, dateTimeMinuteFormat, compactDateFormat);
    }

    /**
     * Change string.
     *
     * @param date         the date
     * @param formatBefore the format before
     * @param formatAfter  the format after
     * @return the string
     */
    public static String change(String date, SimpleDateFormat formatBefore, SimpleDateFormat formatAfter) {
        String res = "" + date;
        try {
            try {
                Date d1 = formatBefore.parse(date);
                res = formatAfter.format(d1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return res;
    }

    /**
     * 2016-08-25 20:09
     * 20160825160900
     * 从服务器数据格式化输出到控件中
     *
     * @param date the date
     * @return the string
     */
    public static String formatChange(String date) {
        String res = "" + date;
        try {
            try {
                Date d1 = compactDateTimeFormat.parse(date);
                res = dateTimeMinuteFormat.format(d1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return res;
    }

    /**
     * 20160825160900
     * 日期格式化为长整型
     *
     * @param date the date
     * @return the long
     */
    public static long formatDate(Date date) {
        String res = compactDateTimeFormat.format(date);
        return Long.parseLong(res);
    }

    /**
     * Gets day stemp.
     *
     * @return the day stemp
     */
    public static long getDayStemp() {
        return Long.parseLong(compactDateFormat.format(new Date()));
    }

    /**
     * 20160825 -> 2016-08-25
     *
     * @param date the date
     * @return the string
     */
    public static String formatChangeDate(String date) {
        String res = "" + date;
        try {
            try {
                Date d1 = compactDateFormat.parse(date);
                res = dashedDateFormat.format(d1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return res;
    }

    /**
     * Is today boolean.
     *
     * @param cacheDate the cache date
     * @return the boolean
     */
    public static boolean isToday(String cacheDate) {
        // cacheDate must be in yyyyMMdd form to match today.
        return (!TextUtils.isEmpty(cacheDate)) && cacheDate.equals(getToday());
    }

    /**
     * Is current minute boolean.
     *
     * @param time the time
     * @return the boolean
     */
    public static boolean IsCurrentMinute (String time) {
        // time must be in yyyyMMddHHmm form to match the current minute.
        return (!TextUtils.isEmpty(time)) && time.equals(getCurrentMinute());
    }

    /**
     * Is stock open boolean.
     *
     * @return the boolean
     */
    public static boolean isStockOpen() {
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        int h = date.getHours();
        int m = date.getMinutes();
        boolean result = false;
        if ((h >= 9 && h <= 11) || (h >= 13 && h < 15)) {
            result = true;
            if (h == 9 && m < 30) {
                result = false;
            }
            if (h == 11 && m > 30) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Gets month.
     *
     * @return the month
     */
    public static String getMonth() {
        String monthDate = yearMonthFormat.format(new Date());
        return monthDate;
    }

    /**
     * Gets date s 3.
     *
     * @param time the time
     * @return the date s 3
     */
    public static String getDateS3(long time) {
        // time is epoch milliseconds. DateFormat.format accepts a Number and treats it as a
        // millisecond instant.
        return compactDateFormat.format(time);
    }

    /**
     * 用于格式化日历左上角的日期
     *
     * @param index
     * @return
     */
    public static String formateMonthIndex(int index) {
        int m = index % 12 + 1;
        int y = LunarCalendar.getMinYear() + index / 12;
        String month = m + "";
        if (month.length() == 1) {
            month = "0" + month;
        }
        return y + month;
    }

    /**
     * True from 09:15 to 09:30 inclusive, by local time.
     */
    public static boolean isClear() {
        Date date = new Date(System.currentTimeMillis());
        int h = date.getHours();
        int m = date.getMinutes();
        return h == 9 && m >= 15 && m <= 30;
    }

    public static String getCurrentDate() {
        return chineseMonthDayFormat.format(new Date(System.currentTimeMillis()));
    }

    public static String getTimeStampStr() {
        return dateTimeMinuteFormat.format(new Date(System.currentTimeMillis()));
    }

    public static String getTimeStampSer() {
        return compactDateTimeFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 20160819
     *
     * @param day
     */
    public static long getDate(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, day);
        return Long.parseLong((compactDateFormat.format(calendar.getTime())).trim());
    }
}
