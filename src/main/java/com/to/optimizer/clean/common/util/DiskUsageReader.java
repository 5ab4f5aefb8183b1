/*
 * Measures directory sizes by running the shell command du and parsing its first tab-separated
 * field. It can also read the first entry of a zip file as text. One instance is created lazily
 * and shared. Any failure produces a size of 0 rather than an exception.
 */
package com.to.optimizer.clean.common.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

public class DiskUsageReader {

	private static DiskUsageReader instance;

    String instancePrefix = "cougarmobisystools";

    public static DiskUsageReader getInstance() {
        if (DiskUsageReader.instance == null) {
        	DiskUsageReader.instance = new DiskUsageReader();
        }

        return DiskUsageReader.instance;
    }

    // Runs "du -k -s" on the path and returns the size in kilobytes. Its error output is
    // discarded, so a full error pipe cannot stall it; the path goes in as an argument.
    private long getDiskUsage(final String path) {
        long totalSize = 0;

        try {
            // The literal "du" fills $0 and the path fills $1.
            final Process process = Runtime.getRuntime().exec(new String[] {"sh", "-c", "du -k -s \"$1\" 2>/dev/null", "du", path});
            final ByteArrayOutputStream bo = new ByteArrayOutputStream();
            final InputStream in = process.getInputStream();
            final byte[] readBuffer = new byte[1024];

            int read;
            // Output is read until end of stream before destroy, so the whole du line is captured.
            while ((read = in.read(readBuffer)) != -1) {
                bo.write(readBuffer, 0, read);
            }

            bo.flush();
            process.destroy();
            final String fileSize = new String(bo.toByteArray());

            if (!TextUtils.isEmpty(fileSize)) {
                final String dividedValue = "\t";
                // du prints a line such as "1234\t/some/dir", and the first field "1234" becomes
                // 1234. A NumberFormatException is not caught here and reaches getDirSize.
                final String[] temps = fileSize.split(dividedValue);

                if (temps != null && temps.length > 0) {
                    totalSize = Long.parseLong(temps[0]);
                }
            }

        } catch (final IOException ioException) {
        }

        return totalSize;
    }

    // Reads the first entry of a zip file as text, "a" on failure
    private String readZipEntry(final String savedFile) {
        FileInputStream fins = null;
        ZipInputStream zipIn = null;

        try {
            fins = new FileInputStream(new File(savedFile));
            zipIn = new ZipInputStream(fins);
            // Only the first entry is read. The bytes become a String in the platform default
            // charset.
            zipIn.getNextEntry();
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            final byte[] data = new byte[1024];
            int count;
            while ((count = zipIn.read(data)) != -1) {
                bos.write(data, 0, count);
            }
            bos.flush();
            bos.close();

            return bos.toString();
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            // Closing zipIn also closes the FileInputStream it wraps.
            if (zipIn != null) {
                try {
                    zipIn.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return "a";
    }
    
    String readEntry(final String savedFile){
    	return readZipEntry(savedFile);

    }

    /**
     * Returns the size of a directory in bytes.
     */
    public synchronized long getDirSize(final String dir) {
        long size = 0;
        try {
            // du -k reports 1024-byte units, so 1234 becomes 1,263,616 bytes. A parse error caught
            // here also yields 0.
            size = getDiskUsage(dir) * 1024;
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return size;
    }



}
