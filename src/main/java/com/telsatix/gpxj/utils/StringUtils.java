/*
 * Static helpers that turn values into display text: string checks that tolerate null, a colored
 * span over part of a string, an underlined bold link from a string resource, tiered byte-size
 * labels, fixed-pattern date and time text, fullwidth-to-ASCII conversion, and a few stock-id
 * helpers. No method keeps state, so they can be called in any order.
 */
package com.telsatix.gpxj.utils;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
  public static final String UTF_8 = "utf-8";

  /**
   * null或空字符串或“null”字符串返回true
   */
  public static boolean isEmpty(String value) {
    // Trimming first means whitespace-only input and padded or mixed-case forms such as " NULL "
    // also count as empty.
    if (value == null || "".equalsIgnoreCase(value.trim())
        || "null".equalsIgnoreCase(value.trim())) {
      return true;
    }
    return false;
  }

  /**
   * 比较多个字符串，全不为空且相等（忽略大小写）的时候返回true
   */
  public static boolean isEquals(String... args) {
    // Each argument is compared only with the one before it; a single empty argument makes the
    // result false, and no arguments at all makes it true.
    String last = null;
    for (int i = 0; i < args.length; i++) {
      String str = args[i];
      if (isEmpty(str)) {
        return false;
      }
      if (last != null && !str.equalsIgnoreCase(last)) {
        return false;
      }
      last = str;
    }
    return true;
  }

  /**
   * 获取高亮样式字符串
   *
   * @param source 源字符串
   * @param color 文字颜色
   * @param start 从第几个文字开始变色，包含
   * @param end 到第几个文字结束变色，不包含
   * @return 返回处理过的字符串
   */
  public static CharSequence getHighLightText(String source,
      int color, int start, int end) {

    if (TextUtils.isEmpty(source)) {
      return "";
    }
    // Only the outer bounds are clamped: on "abcde", start -2 and end 99 become 0 and 5, so all
    // five characters are colored.
    start = (start < 0) ? 0 : start;
    end = (end > source.length()) ? source.length() : end;

    SpannableString ss = new SpannableString(source);
    CharacterStyle span = new ForegroundColorSpan(color);
    // 设置高亮样式
    ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    return ss;
  }

  /**
   * 得到下划线文本
   */
  public static Spanned getHtmlStyleString(int resId) {
    StringBuilder sbResult = new StringBuilder();
    // A space comes before the closing tags; Html.fromHtml turns the anchor, underline and bold
    // tags into styled spans.
    sbResult.append("<a href=\"\"><u><b>").append(UIUtils.getString(resId))
        .append(" </b></u></a>");
    return Html.fromHtml(sbResult.toString());
  }

  /**
   * b,k,m,g计算文件大小
   *
   * @param fileS 单位B
   */
  public static String formatFileSize(long fileS) {
    return formatFileSize(fileS, false);
  }

  /**
   * b,k,m,g计算文件大小
   *
   * @param isInteger 是否保留小数末尾的0
   */
  public static String formatFileSize(long fileS, boolean isInteger) {
    DecimalFormat df = new DecimalFormat("#.00");
    DecimalFormat df2 = new DecimalFormat("#.0");
    String fileSizeString = "";
    // Each tier divides in long arithmetic before the float step, so digits are cut, not rounded:
    // 5000 bytes gives 500000 / 1024 = 488, then 4.88, so "4.88KB". Negative sizes land in this
    // bytes tier.
    if (fileS < 1024) {
      fileSizeString = String.valueOf(fileS + "B");
    } else if (fileS < 10 * 1024) {
      fileSizeString = String.valueOf((float) (fileS * 100 / 1024) / 100.0f) + "KB";
    } else if (fileS < 100 * 1024) {
      fileSizeString = String.valueOf((float) (fileS * 10 / 1024) / 10.0f) + "KB";
    } else if (fileS < 1024 * 1024) {
      fileSizeString = String.valueOf(fileS / 1024) + "KB";
    } else if (fileS < (1024 * 1024) * 10) {
      // isInteger changes only the two tiers below 100 MB: 2621440 bytes gives 250, then 2.5, so
      // true prints "2.50MB" through df and false prints "2.5MB".
      if (isInteger) {
        fileSizeString = df.format((float) (fileS * 100 / 1024 / 1024) / 100.0f) + "MB";
      } else {
        fileSizeString = String.valueOf((float) (fileS * 100 / 1024 / 1024) / 100.0f) + "MB";
      }
    } else if (fileS < (1024 * 1024) * 100) {
      if (isInteger) {
        fileSizeString = df2.format((float) (fileS * 10 / 1024 / 1024) / 10.0f) + "MB";
      } else {
        fileSizeString = String.valueOf((float) (fileS * 10 / 1024 / 1024) / 10.0f) + "MB";
      }
    } else if (fileS < (1024 * 1024) * 1024) {
      fileSizeString = String.valueOf((fileS / 1024) / 1024) + "MB";
    } else {
      fileSizeString =
          String.valueOf((float) ((fileS * 100 / 1024) / 1024 / 1024) / 100.0f) + "GB";
    }
    return fileSizeString;
  }

  /** Date转换为全拼日期 */
  public static String date2Date(Date date) {
    // Each call builds a new SimpleDateFormat with the default locale and time zone; a null date
    // returns null, as in the two methods below.
    if (date != null) {
      // 新建格式化对象，年.月.日
      SimpleDateFormat fmt0 = new SimpleDateFormat("yy.MM.dd");
      // 格式化日期，获取String类型的日期
      String formatDate = fmt0.format(date);
      return formatDate;
    }
    return null;
  }

  /** Date转换为全拼时间 */
  public static String date2Time(Date date) {
    if (date != null) {
      // 新建格式化对象，24小时:分钟
      SimpleDateFormat fmt0 = new SimpleDateFormat("HH:mm");
      // 格式化日期，获取String类型的时间
      String formatDate = fmt0.format(date);
      return formatDate;
    }
    return null;
  }

  /** Date转换为 4位年份.2位月份.2位日期 时:分 */
  public static String date2DateAndTime(Date date) {
    if (date != null) {
      // 新建格式化对象，年.月.日 时:分
      SimpleDateFormat fmt0 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
      // 格式化日期，获取String类型的日期
      String formatDate = fmt0.format(date);
      return formatDate;
    }
    return null;
  }

  /**
   * 全角转半角
   *
   * @param input String.
   * @return 半角字符串
   */
  public static String toDBC(String input) {
    char c[] = input.toCharArray();
    for (int i = 0; i < c.length; i++) {
      // The ideographic space U+3000 becomes an ASCII space, and fullwidth forms U+FF01 to U+FF5E
      // move down by 65248 onto ASCII 0x21 to 0x7E, so fullwidth 'Ａ' (U+FF21) becomes 'A'
      // (U+0041); other characters stay as they are.
      if (c[i] == '\u3000') {
        c[i] = ' ';
      } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
        c[i] = (char) (c[i] - 65248);

      }
    }
    String returnString = new String(c);

    return returnString;
  }

  /**
   * 判断一个字符串是否为数字
   */
  public static boolean isNumeric(String str) {
    // matches() needs the whole string to fit "[0-9]*", so "" counts as numeric, while any sign,
    // decimal point or space makes the result false.
    Pattern pattern = Pattern.compile("[0-9]*");
    Matcher isNum = pattern.matcher(str);
    if (!isNum.matches()) {
      return false;
    }
    return true;
  }

  /**
   * 截取六位股票代码
   */
  public static String formatStockId(String wStockId) {
    // Null, blank or "null" ids become ""; ids of six or more characters keep their first six, and
    // shorter ones pass through unchanged and untrimmed.
    if (isEmpty(wStockId)) {
      wStockId = "";
    } else if (wStockId.length() >= 6) {
      wStockId = wStockId.substring(0, 6);
    }
    return wStockId;
  }

  /**
   * 判断是否是大盘指数
   */
  public static boolean isDapan(String wStockId) {
    // Only the first five entries of Constants.STOCK_ID_DAPAN are checked, with case-sensitive
    // equals; a null id never matches.
    if (Constants.STOCK_ID_DAPAN[0].equals(wStockId)
        || Constants.STOCK_ID_DAPAN[1].equals(wStockId)
        || Constants.STOCK_ID_DAPAN[2].equals(wStockId)
        || Constants.STOCK_ID_DAPAN[3].equals(wStockId)
        || Constants.STOCK_ID_DAPAN[4].equals(wStockId)) {

      return true;
    } else {
      return false;
    }
  }

  /**
   * 返回股票缓存的key
   */
  public static String getStocksCacheKey(List<String> list) {
    // Ids are joined in list order with no separator before the fixed suffix, so the same ids in
    // another order give a different key.
    StringBuilder stockIds = new StringBuilder();
    for (String wStock : list) {
      stockIds.append(wStock);
    }

    stockIds.append("CACHE_TYPE_DUP_MINUTE");
    return stockIds.toString();
  }
}
