/*
 * Creates an "apk" folder under the app's files directory and fixes the package file path inside
 * it. installApk opens that file with the system package installer, and only when the file exists.
 */
package com.telsatix.gpxj.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.io.File;

public class UpdateUtiles {
  private static final String URL_UPDATE = "";

  private static final String URL_DOWNLOAD = "http://apps.example/web/update.apk";

  private String APK_PATH = "";

  private Context context;

  private Handler mHandler;

  public UpdateUtiles(Context context, Handler handler) {
    this.context = context;
    mHandler = handler;

    File f = new File(context.getFilesDir().getAbsolutePath() + File.separator + "apk");
    if (!f.exists() || !f.isDirectory()) {
      f.mkdirs();
    }
    APK_PATH = f.getAbsolutePath() + File.separator + "gpxj.apk";
  }

  private void asycUpdate() {

  }

  public void download() {

  }

  /**
   * 安装apk
   */
  private void installApk(String url) {
    File file = new File(APK_PATH);
    if (file.exists()) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      Uri uri = Uri.parse("file://" + file.toString());
      intent.setDataAndType(uri, "application/vnd.android.package-archive");
      context.startActivity(intent);
    }

  }
}
