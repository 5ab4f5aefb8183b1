package com.to.optimizer.clean.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The recycle bin: a copy of a file kept in the app's files folder before the file is deleted.
 */
public class FileUtils {

    /**
     * A plain file that is not already in a recycle bin.
     */
    public static boolean isRecyclable(String path) {
        File file = new File(path);
        return file.isFile() && !path.contains("/recycle_bin/");
    }

    /**
     * Copies the file into files/recycle_bin; false when the copy fails.
     */
    public static boolean moveToRecycleBin(Context context, String path) {
        File source = new File(path);
        File bin = new File(context.getFilesDir(), "recycle_bin");
        if (!bin.isDirectory() && !bin.mkdirs()) {
            return false;
        }
        try {
            InputStream in = new FileInputStream(source);
            OutputStream out = new FileOutputStream(new File(bin, source.getName()));
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
