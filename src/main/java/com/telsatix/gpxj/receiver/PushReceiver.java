/*
 * Shows a dialog with the PUSH_TITLE and PUSH_CONTENT extras of an incoming broadcast, and behaves
 * differently depending on whether the app's package owns the top task. When the app is in front,
 * it shows the dialog and broadcasts a refresh. Otherwise it relaunches MainActivity with the same
 * content and title, then shows the dialog as well.
 */
package com.telsatix.gpxj.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.activity.MainActivity;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.view.MyDialog;

import java.util.List;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {

        // Only the top task is requested, and its top activity's package decides whether the app
        // is in front. With no task at all, the app is not in front.
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);

        // A null task list skips both branches, so nothing is shown.
        if (runningTasks != null) {
            if (!runningTasks.isEmpty() && "com.telsatix.gpxj".equals(runningTasks.get(0).topActivity.getPackageName())) {
                if (intent != null) {
                    //检测出Activity
                    final MyDialog ad = new MyDialog(GpxjApplication.getContext(),
                            intent.getStringExtra("PUSH_CONTENT"),
                            intent.getStringExtra("PUSH_TITLE"),
                            R.layout.push_dialog);
                    ad.setConfirmClickListener(new MyDialog.ConfirmClickListener() {
                        @Override
                        public void doConfirm() {
                            ad.dismiss();
                        }
                    });
                    // The incoming intent's extras have already been read into the dialog above,
                    // so reusing the variable for the refresh broadcast loses nothing.
                    intent = new Intent("com.telsatix.gpxj.receiver.RefreshReceiver");
                    context.sendBroadcast(intent);  //发送刷新广播
                    // The dialog is built on the application context rather than an activity, so
                    // it needs a system window type to appear; the second setType replaces the
                    // first, leaving TYPE_SYSTEM_ALERT.
                    ad.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG);
                    ad.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    ad.show();
                }
            } else {
                if (intent != null) {
                    //未检测出Activity,重启软件
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.putExtra("type", 8);
                    // NEW_TASK is required because a receiver's context is not an activity;
                    // CLEAR_TOP removes activities above an existing MainActivity so that it comes
                    // to the front with these extras. The value 8 matches what JPushReceiver sends
                    // under PUSH_TYPE for dialog messages.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mainIntent.putExtra("PUSH_CONTENT", intent.getStringExtra("PUSH_CONTENT"));
                    mainIntent.putExtra("PUSH_TITLE", intent.getStringExtra("PUSH_TITLE"));
                    context.startActivity(mainIntent);
                    final MyDialog ad = new MyDialog(GpxjApplication.getContext(),
                            intent.getStringExtra("PUSH_CONTENT"),
                            intent.getStringExtra("PUSH_TITLE"),
                            R.layout.push_dialog);
                    ad.setConfirmClickListener(new MyDialog.ConfirmClickListener() {
                        @Override
                        public void doConfirm() {
                            ad.dismiss();
                        }
                    });
                    ad.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG);
                    ad.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    ad.show();
                }
            }
        }
    }
}
