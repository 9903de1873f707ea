package com.norravan.csharpcorner.utils;

import android.os.Environment;

import java.io.File;

public class FileUtil {

    /**
     * Public directory type the downloads go to (DownloadManager.Request
     * setDestinationInExternalPublicDir).
     */
    public static final String BASE_STORE_PATH = Environment.DIRECTORY_DOWNLOADS;

    /**
     * True when no file with this name exists in the public download directory yet.
     */
    public static boolean need2Download(String fileName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(BASE_STORE_PATH), fileName);
        return !file.exists();
    }
}
