package com.brilaria.yumi.apps.utils;

import android.os.Environment;

import java.io.File;

/**
 * Downloaded documents: the folder "yumibao" on the external storage.
 */
public class FileUtils {

    /** The file fileName in the download folder, which is created if missing. */
    public File createFile(String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory().toString() + "/yumibao/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }
}
