/*
 * Blocking HTTP helper that sends one request per call over a fresh Apache HttpClient and returns
 * the body only for a 200 response. The constructor stores the context, URL and body. post sends
 * the body bytes and returns the raw response bytes, while getText issues a GET and decodes the
 * reply as UTF-8. Each call builds its own client and shuts its connection manager down in
 * finally, so no connection is reused between calls. Any failure is printed and yields null.
 */
package com.to.optimizer.battery.common;

import android.content.Context;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * 
 * 这里只处理请求HTTP GET方式或POST方式.
 * GET方式取得的是字符串数据，POST的是二进制数据。
 *
 */
public class HttpRequest {

    private Context context;
    private String url = null;
    private byte[] body = null;

    public HttpRequest(Context c, String url, byte[] body) {
        this.context = c;
        // The system property optimizer.server (e.g. http://127.0.0.1:8080) sends the request to
        // that server with the same path; stubs/ holds a stand-in for it.
        String server = System.getProperty("optimizer.server");
        this.url = server == null ? url : url.replaceFirst("^http://[^/]+", server);
        this.body = body;
    }

    /**
     * Sets up HTTP/1.1 with UTF-8 and no Expect: 100-continue, at most two connections, and a
     * 45-second limit each for getting a pooled connection, connecting and reading. Only plain
     * http on port 80 is registered.
     */
    public static synchronized HttpClient createHttpClient(Context context) {
        HttpParams params = new BasicHttpParams();

        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        HttpProtocolParams.setUseExpectContinue(params, false);

        ConnManagerParams.setTimeout(params, 45 * 1000);
        ConnManagerParams.setMaxTotalConnections(params, 2);
        HttpConnectionParams.setConnectionTimeout(params, 45 * 1000);
        HttpConnectionParams.setSoTimeout(params, 45 * 1000);

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(
                new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);

        return new DefaultHttpClient(manager, params);
    }

    public byte[] post() {
        HttpPost request = new HttpPost(url);
        // A null body sends a POST with no entity.
        if (body != null) {
            request.setEntity(new ByteArrayEntity(body));
        }
        byte[] result = null;
        HttpClient httpClient = createHttpClient(context);
        try {
            HttpResponse response = httpClient.execute(request);
            int statusCode = response.getStatusLine().getStatusCode();
            // Any other status, including other 2xx codes, leaves result null.
            if (statusCode == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                result = EntityUtils.toByteArray(entity);
                // Releases the entity's stream once its bytes have been copied out.
                entity.consumeContent();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Aborting frees the connection held by the failed request before the manager is shut
            // down.
            request.abort();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }

    /**
     * GET方式取得的是字符串数据
     */
    public String getText() {
        HttpGet request = new HttpGet(url);
        String result = null;
        HttpClient httpClient = createHttpClient(context);
        try {
            HttpResponse response = httpClient.execute(request);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    // Reads the content fully into memory before decoding; a 200 reply without an
                    // entity leaves result null.
                    BufferedHttpEntity bHttpEntity = new BufferedHttpEntity(entity);
                    result = EntityUtils.toString(bHttpEntity, "UTF-8");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            request.abort();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }
}
