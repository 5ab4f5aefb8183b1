/*
 * Fetches a URL with a plain GET and returns the body as text, or null for any status other than
 * 200 and for any URL or I/O failure.
 */
package com.to.optimizer.battery.common.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class HttpFetcher {

    /**
     * Copies the stream in 1024-byte chunks until read returns 0 or less, closes it, and decodes
     * the bytes with the platform default charset.
     */
    private String readStream(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int len = 0;
        while ((len = is.read(data)) > 0) {
            bos.write(data, 0, len);
        }
        bos.flush();
        is.close();
        bos.close();
        data = bos.toByteArray();
        return new String(data);
    }

    public String fetchString(String url) {
        HttpURLConnection mConnection = null;
        try {
            URL u = new URL(url);
            // A connect that takes longer than 8 seconds, or a read that waits longer than 8
            // seconds, throws, and the method then returns null.
            mConnection = (HttpURLConnection) u
                    .openConnection();
            //设置请求的方式
            mConnection.setRequestMethod("GET");
            //设置请求头
            mConnection.setRequestProperty("X-Toutiao-Key", "");
            //设置读取超时时间
            mConnection.setReadTimeout(8 * 1000);
            //设置连接的超时时间
            mConnection.setConnectTimeout(8 * 1000);
            //设置可以读取
            mConnection.setDoInput(true);
            // Logs the status code at error level before checking it; the second getResponseCode
            // call returns the same code without sending another request.
            Log.e("TOUTIAO", mConnection.getResponseCode() + "");
            if (mConnection.getResponseCode() == 200) {

                //联网成功
                InputStream is = mConnection.getInputStream();
                return readStream(is);
            }
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Disconnecting also closes a stream that reading left open.
            if (mConnection != null) {
                mConnection.disconnect();
            }
        }
        return null;
    }
}
