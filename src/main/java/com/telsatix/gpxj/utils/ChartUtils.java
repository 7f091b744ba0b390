/*
 * Static helpers for chart data and number formatting: moving averages over candle closes, date
 * labels for the past days, decimal rounding in string and numeric form, a stepped axis maximum,
 * the largest bar value, full-width to half-width text, and a list of time strings loaded from a
 * JSON asset. The methods share no state; each works only on its arguments, the current clock or
 * the app's assets.
 */
package com.telsatix.gpxj.utils;

import android.content.Context;
import android.text.TextUtils;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChartUtils {
    public static final float MA_LINE_WIDTH = .7f;

    /**
     * Walks the candles from the last index backwards. At each index i with at least days candles
     * up to it, the entry is the mean close of indices i-days+1 to i. For example, days 5 with
     * closes 1,2,3,4,5 at indices 0..4 gives 3 at index 4. An earlier index i gets the mean close
     * of indices 0 to i, so index 0 always gets its own close.
     */
    public static List<Entry> calcMA(List<CandleEntry> yVals, int days) {
        List<Entry> maList = new ArrayList<>();
        float maSum = 0;
        // Entries are added from the last index down and reversed at the end so they ascend by
        // index; an empty list, or days of 0 or less, gives no entries.
        for (int i = yVals.size() - 1; i >= 0; i--) {
            if (i >= days - 1) {
                for (int j = 0; j < days; j++) {
                    maSum += yVals.get(i - j).getClose();
                    if (j == (days - 1)) {
                        Entry entry = new Entry(maSum / days, i);
                        maList.add(entry);
                        maSum=0;
                    }
                }
            } else {
                // For i below days-1 the inner loop sums closes i down to 1, then adds index 0 and
                // divides by i+1; for i = 2 with closes 1,2,3 that is (3+2+1)/3 = 2.
                int temp = i;
                for (int j = 0; j < temp; j++) {
                    maSum += yVals.get(i - j).getClose();
                    if (j == (temp - 1)) {
                        Entry entry = new Entry((maSum + yVals.get(0).getClose()) / (temp + 1), i);
                        maList.add(entry);
                        maSum=0;
                    }
                }
                // At i = 0 the inner loop runs zero times, so index 0 is added here.
                if (i == 0) {
                    maList.add(new Entry(yVals.get(i).getClose(), i));
                }
            }
        }
        Collections.reverse(maList);
        return maList;
    }

    private final int COUNT = 30;

    public static List<String> getUDPAxis(int count) {
        SimpleDateFormat sf1 = new SimpleDateFormat("MM/dd");
        List<String> dateStrings = new ArrayList<>();
        //获得calendar对象
        Calendar calendar = Calendar.getInstance();
        // Stepping back count days and then forward one day per pass makes the last label today;
        // count 3 gives two days ago, yesterday and today, in MM/dd.
        calendar.add(Calendar.DAY_OF_MONTH,-count);
        for (int i = 0; i < count; i++) {
            calendar.add(Calendar.DAY_OF_MONTH,1);
            //获得此刻的时间
            Date now = calendar.getTime();
            //将时间格式化以后输入到容器中
            String dateString = sf1.format(now);
            dateStrings.add(dateString);
        }
        return dateStrings;
    }
    //将价格格式化到小数点后面count位
    public static float formatDecimal1(double price, int count) {
        String format = "%." + count + "f";
        // Locale.US keeps the decimal point a dot so parseFloat accepts it; 3.14159 with count 2
        // gives 3.14.
        String res = String.format(Locale.US, format, price);
        return Float.parseFloat(res.trim());
    }

    /**
     * 通过patten格式化再返回类型
     *
     * @param val 需要格式化的数值
     * @return 格式化后的数值
     */
    public static String formatDecimal(String val, int patten) {
        String result = "";
        // Empty, null or the text "null" yields an empty string; commas are stripped before
        // parsing, so in a locale with a dot decimal separator "1,234.5" with patten 1 gives
        // "1234.5".
        if (!TextUtils.isEmpty(val) && !"null".equals(val)) {
            String pattenStr = "#####0";
            if (patten > 0) {
                pattenStr = "#####0.";
            }
            String zero = "";
            for (int i = 0; i < patten; i++) {
                zero += "0";
            }
            pattenStr += zero;
            DecimalFormat df = new DecimalFormat(pattenStr);
            result = df.format(Double.parseDouble(val.replace(",", "")));
            if (result.contains(".")) {
                int index = result.indexOf(".");
                int last = result.length() - index - 1;
                if (last >= patten) {
                    result = result.substring(0, index + patten + 1);
                }
            }
        }
        return result;
    }

    public static double formatDecimal2Number(double val, int patten) {
        String pattenStr = "######0.";
        for (int i = 0; i < patten; i++) {
            pattenStr += "0";
        }
        // US symbols keep the formatted text parseable by Double.parseDouble; 3.14159 with patten
        // 2 gives 3.14.
        DecimalFormat df = new DecimalFormat(pattenStr, new DecimalFormatSymbols(Locale.US));
        String res = df.format(Double.parseDouble("" + val));
        return Double.parseDouble(res);
    }

    public static int getUpdMax(double max) {
        // Values below 50 give 50; from 50 up to 850 the result is the next multiple of 50
        // strictly above max, so 123 gives 150 and 100 gives 150; 850 or more, or NaN, gives 900.
        int maxKey=900;
        if(max<50){
            maxKey=50;
        }else if(max>=50&&max<100){
            maxKey=100;
        }else if(max>=100&&max<150){
            maxKey=150;
        }else if(max>=150&&max<200){
            maxKey=200;
        }else if(max>=200&&max<250){
            maxKey=250;
        }else if(max>=250&&max<300){
            maxKey=300;
        }else if(max>=300&&max<350){
            maxKey=350;
        }else if(max>=350&&max<400){
            maxKey=400;
        }else if(max>=400&&max<450){
            maxKey=450;
        }else if(max>=450&&max<500){
            maxKey=500;
        }else if(max>=500&&max<550){
            maxKey=550;
        }else if(max>=550&&max<600){
            maxKey=600;
        }else if(max>=600&&max<650){
            maxKey=650;
        }else if(max>=650&&max<700){
            maxKey=700;
        }else if(max>=700&&max<750){
            maxKey=750;
        }else if(max>=750&&max<800){
            maxKey=800;
        }else if(max>=800&&max<850){
            maxKey=850;
        }
        return maxKey;
    }

    public static double getMax(List<BarEntry> yVals){
        // Because the search starts at Integer.MIN_VALUE, an empty list returns -2147483648.0.
        double max= Integer.MIN_VALUE;
        for (BarEntry b:yVals) {
            if(b.getVal()>max){
                max= b.getVal();
            }
        }
        return max;
    }

    //全角字符转半角
    public static String toSemiangle(String src) {
        char[] c = src.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The ideographic space 12288 becomes an ASCII space; characters 65281 to 65374, the
            // full-width forms, shift down by 65248 onto ASCII 33 to 126, so full-width A (65313)
            // becomes A (65). A null src throws NullPointerException.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i]>65280&& c[i]<65375)
                c[i] = (char) (c[i] - 65248);
        }
        return String.valueOf(c);
    }

    public static List<String> readTime(Context context) {
        List<String> dates = null;
        // Reads the asset time.txt as UTF-8 and parses it as a JSON array of strings; if opening,
        // reading or parsing throws, the stack trace is printed and null is returned.
        try (InputStream stream = context.getAssets().open("time.txt");
             InputStreamReader reader = new InputStreamReader(stream, "utf-8")) {
            char[] cbuff = new char[1024];
            int len = 0;
            StringBuilder builder = new StringBuilder();
            while ((len = reader.read(cbuff)) > 0) {
                builder.append(new String(cbuff, 0, len));
            }
            Gson gson = new Gson();
            dates = gson.fromJson(builder.toString(), new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dates;
    }

}
