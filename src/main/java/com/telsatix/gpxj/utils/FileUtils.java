package com.telsatix.gpxj.utils;

import java.io.File;

public class FileUtils {

    /**
     * Deletes the file at path. True when it is gone afterwards (or was never there).
     */
    public static boolean delete(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
