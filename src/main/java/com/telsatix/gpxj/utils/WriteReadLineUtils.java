/*
 * Caches chart JSON on disk, one record per file. Each id gets a folder under the app's files
 * directory named by Md5Uitls.md5 of the id, and each chart type maps to a fixed file name inside
 * it. writeData overwrites the file with the date, the "!!!" separator and the JSON, and readData
 * splits that back into a ChartCache. A write and its matching read must pick the same file name
 * and the same id, so data is found only through the paired method.
 */
package com.telsatix.gpxj.utils;

import android.text.TextUtils;

import com.telsatix.gpxj.entity.ChartCache;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class WriteReadLineUtils {
  /**
   * These values pick the file in writeJson2File and readLineData; 4 has no case, so that flag
   * writes nothing and reads null.
   */
  public static final int CHART_MINUTE = 0;// 分时
  public static final int CHART_K_DAY = 1;// 日k
  public static final int CHART_K_WEEK = 2;// 周k
  public static final int CHART_K_UDP_HISTORY = 3;// 涨跌幅图形
  public static final int CHART_UDP_LINE = 5;// 涨跌幅图形

  private static final String FILE_MINUTE = "minute_2.txt";
  private static final String FILE_K_DAY = "k_day_2.txt";
  private static final String FILE_K_WEEK = "k_week_2.txt";
  private static final String FILE_UDP_HISTORY = "udp_history_2.txt";
  private static final String FILE_UDP_LINE = "udp_line_2.txt";

  private static final String SEPERATOR = "!!!";

  private static final String DIR_NAME_UDP_LINE = "recommendudpline";

  /**
   * 存储数据
   * 
   * @param flag 分时类型
   * @param id 存储的id
   * @param date 获取json的时间
   * @param json 返回的json
   */
  public static void writeJson2File(int flag, String id, String date, String json) {
    switch (flag) {
      case CHART_MINUTE:
        writeData(FILE_MINUTE, id, date, json);
        break;
      case CHART_K_DAY:
        writeData(FILE_K_DAY, id, date, json);
        break;
      case CHART_K_WEEK:
        writeData(FILE_K_WEEK, id, date, json);
        break;
      case CHART_K_UDP_HISTORY:
        writeData(FILE_UDP_HISTORY, id, date, json);
        break;
      case CHART_UDP_LINE:
        // This chart type ignores id and always uses the fixed folder key, so every id shares one
        // file.
        writeData(FILE_UDP_LINE, DIR_NAME_UDP_LINE, date, json);
        break;

      default:
        break;
    }

  }

  /**
   * 文件写入
   * 
   * @param filePath 文件名
   * @param stockId 股票id
   * @param date 数据时间
   * @param json 要存的数据
   */
  private static void writeData(String filePath, String stockId, String date, String json) {
    BufferedWriter writer = null;
    try {
      // 打开文件，覆盖写入
      File dir = new File(UIUtils.getContext().getFilesDir(), Md5Uitls.md5(stockId));
      if (!dir.exists() || !dir.isDirectory()) {
        dir.mkdirs();
      }
      File file = new File(dir, filePath);
      // FileWriter without append truncates the file, so only the last write survives; errors are
      // printed and swallowed, and the caller gets no sign of failure.
      FileWriter fileWriter = new FileWriter(file);
      writer = new BufferedWriter(fileWriter);
      writer.write(date + SEPERATOR + json);
      writer.flush();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * 写涨跌幅
   * 
   * @param stockId 股票id
   * @param date 数据获取的日期
   * @param json 要存的数据
   * @param yearMonth 年月
   */
  public static void writeUdp(String stockId, String date, String json, String yearMonth) {
    // The year-month string is a prefix of the file name, so each month gets its own file in the
    // stock's folder.
    String fileName = yearMonth + "udp_history.txt";
    writeData(fileName, stockId, date, json);
  }

  /**
   * 读取udp数据
   * 
   * @param stockId 读取的id
   * @param yearMonth 年月
   */
  public static ChartCache readUdp(String stockId, String yearMonth) {
    String fileName = yearMonth + "udp_history.txt";
    ChartCache data = readData(fileName, stockId);
    return data;
  }

  /**
   * 根据图标的种类读取文件
   *
   * @param flag 分时类型
   * @param id 存储的id
   */
  public static ChartCache readLineData(int flag, String id) {
    switch (flag) {
      case CHART_MINUTE:
        return readData(FILE_MINUTE, id);
      case CHART_K_DAY:
        return readData(FILE_K_DAY, id);
      case CHART_K_WEEK:
        return readData(FILE_K_WEEK, id);
      case CHART_K_UDP_HISTORY:
        return readData(FILE_UDP_HISTORY, id);
      case CHART_UDP_LINE:
        return readData(FILE_UDP_LINE, DIR_NAME_UDP_LINE);
      default:
        return null;
    }
  }

  /**
   * 读取文件的数据
   * 
   * @param filePath 文件名
   * @param stockId 股票id
   */
  private static ChartCache readData(String filePath, String stockId) {
    ChartCache data = null;
    BufferedReader reader = null;
    StringBuilder sb = new StringBuilder();
    try {
      // 打开文件
      File dir = new File(UIUtils.getContext().getFilesDir(), Md5Uitls.md5(stockId));
      if (!dir.exists()) {
        return null;
      }
      File file = new File(dir, filePath);
      if (!file.exists()) {
        return null;
      }

      FileReader fileReader = new FileReader(file);
      reader = new BufferedReader(fileReader);
      String str;
      // readLine drops line breaks, so a stored record that spans lines is rejoined without them.
      while ((str = reader.readLine()) != null) {
        sb.append(str);
      }

      String dataStr = sb.toString();

      // 文件存在数据为空没有数据
      if (TextUtils.isEmpty(dataStr)) {
        return null;
      }
      data = new ChartCache();
      // split takes a regex, but "!" has no special meaning, so the separator matches literally;
      // JSON that itself contains "!!!" is cut at that point. If no separator is present, datas[1]
      // throws after the date is set, the exception is only logged, and that half-filled
      // ChartCache is returned.
      String[] datas = dataStr.split(SEPERATOR);
      data.setDate(datas[0].toString().trim());
      data.setJson(datas[1]);
    } catch (Exception e) {
      LogUtils.d(e.getStackTrace() + "");
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    return data;
  }
}
