/*
 * Deletes old database files in the app's databases directory and reports whether every delete
 * succeeded.
 */
package com.telsatix.gpxj.utils;

import android.database.sqlite.SQLiteException;

public class DatabaseUtils {
    private static final String DATABASES_DIR = "/data/data/com.telsatix.gpxj/databases/";
    private static final String DATABASES_NAME = "gpxj.db";

    //删除低于versionCode的旧版本数据库及当前名称的数据库
    public static boolean deleteDbBelowCode(int versionCode) {
        boolean delete = true;
        int errorCount = 0;
        try {
            for (int i = 0; i < versionCode; i++) {
                // Each pass inserts i before .db, so versionCode 2 deletes gpxj0.db and gpxj1.db,
                // then gpxj.db below; a false from any delete makes the result false.
                if (!FileUtils.delete(String.format(DATABASES_DIR + DATABASES_NAME.replace(".db", i + ".db")))) errorCount++;
            }
            if (!FileUtils.delete(DATABASES_DIR + DATABASES_NAME)) errorCount++;
        } catch (SQLiteException e) {
        }
        if (errorCount == 0) {
            delete = true;
        } else delete = false;
        return delete;
    }
}
