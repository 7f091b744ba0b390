// Stand-in for Umeng's UmengUpdateAgent: no update server; the latest version comes from a setting.
//
// update(Context) compares the app's versionCode (from the Context's PackageManager) with the
// Java system property "umeng.latestVersionCode" (an int). A larger value answers status 0
// (update available), anything else, an unset or unparsable property included, answers status 1
// (no update). Statuses 2 (no wifi) and 3 (time out) are never produced. The answer is given
// synchronously on the calling thread.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

public class UmengUpdateAgent {

    /** Name of the system property holding the latest versionCode. */
    public static final String LATEST_VERSION_PROPERTY = "umeng.latestVersionCode";

    private static final int STATUS_YES = 0;
    private static final int STATUS_NO = 1;

    private static boolean autoPopup = true;
    private static UmengUpdateListener listener;

    private UmengUpdateAgent() {
    }

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        int current = 0;
        try {
            current = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // unknown package: treated as version 0
        }
        Integer latest = null;
        String value = System.getProperty(LATEST_VERSION_PROPERTY);
        if (value != null) {
            try {
                latest = Integer.valueOf(value.trim());
            } catch (NumberFormatException e) {
                latest = null;
            }
        }
        UpdateResponse response;
        int status;
        if (latest != null && latest > current) {
            status = STATUS_YES;
            response = new UpdateResponse(true, String.valueOf(latest));
        } else {
            status = STATUS_NO;
            response = new UpdateResponse(false, String.valueOf(current));
        }
        if (status == STATUS_YES && autoPopup) {
            showUpdateDialog(context, response);
        }
        if (listener != null) {
            listener.onUpdateReturned(status, response);
        }
    }

    /**
     * Shows a plain dialog naming the new version; there is nothing to download.
     */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
        String version = response != null && response.version != null ? response.version : "";
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("最新版本：" + version)
                .setPositiveButton("确定", null)
                .show();
    }
}
