package com.telsatix.gpxj.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenUtils {

    private static final String FILE_NAME = "screen_cat.png";

    /**
     * Draws the root view of v into a PNG on external storage (the app's external cache dir) and
     * returns its path; "" when there is no external storage, the view has no size, or the write
     * fails.
     */
    public static String getScreenCat(View v) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        File dir = v.getContext().getExternalCacheDir();
        if (dir == null) {
            return "";
        }
        View root = v.getRootView();
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return "";
        }
        Bitmap bitmap = null;
        FileOutputStream out = null;
        try {
            bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, FILE_NAME);
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return "";
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        } catch (OutOfMemoryError e) {
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }
}
