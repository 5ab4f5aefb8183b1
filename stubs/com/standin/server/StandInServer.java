/*
 * Stands in for the app's backend (m.service.example: /ibb/api/7 config, /ibb/api/8 server time)
 * and the geo-IP service (ipinfo.io: /json) on 127.0.0.1. The config comes from a settings file
 * (stubs/standin-config.properties), the time from this machine's clock, the location from its
 * locale and time zone. The app is pointed here by the system property optimizer.server.
 */
package com.standin.server;

import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.to.optimizer.battery.ads.ConfigRequest;
import com.to.optimizer.battery.ads.ConfigResponse;
import com.to.optimizer.battery.ads.GgclItem;
import com.to.optimizer.battery.ads.KeyValueEntry;
import com.to.optimizer.battery.ads.TimeRequest;
import com.to.optimizer.battery.ads.TimeResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import java.util.TreeSet;

public final class StandInServer implements HttpHandler {

    private final HttpServer server;
    private final File settings;

    /** Starts serving on 127.0.0.1 at the given port (0 picks a free one). */
    public StandInServer(File settings, int port) throws IOException {
        this.settings = settings;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** The value for optimizer.server, e.g. http://127.0.0.1:8080. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        byte[] answer;
        try {
            if (path.equals("/ibb/api/7")) {
                MessageNano.mergeFrom(new ConfigRequest(), body);
                answer = MessageNano.toByteArray(config());
            } else if (path.equals("/ibb/api/8")) {
                MessageNano.mergeFrom(new TimeRequest(), body);
                TimeResponse time = new TimeResponse();
                time.serverTime = System.currentTimeMillis();
                answer = MessageNano.toByteArray(time);
            } else if (path.equals("/json")) {
                // The ipinfo.io service's /json answers with more fields, such as ip, city and
                // region, found from the caller's address; this answer has only country and
                // timezone.
                answer = String.format("{\"country\":\"%s\",\"timezone\":\"%s\"}",
                        Locale.getDefault().getCountry(), TimeZone.getDefault().getID()).getBytes("UTF-8");
            } else {
                answer = null;
            }
        } catch (IOException e) {
            answer = null;
        }
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
        if (answer != null) {
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        }
        exchange.close();
    }

    private ConfigResponse config() throws IOException {
        Properties p = new Properties();
        InputStream in = new FileInputStream(settings);
        try {
            p.load(in);
        } finally {
            in.close();
        }
        ConfigResponse resp = new ConfigResponse();
        resp.boostCharging = Boolean.parseBoolean(p.getProperty("boost_charging"));
        resp.boostChargingStart = Long.parseLong(p.getProperty("boost_charging_start", "0"));
        resp.boostChargingEnd = Long.parseLong(p.getProperty("boost_charging_end", "0"));
        resp.showLike = Boolean.parseBoolean(p.getProperty("show_like"));
        resp.showLikeStart = Long.parseLong(p.getProperty("show_like_start", "0"));
        resp.showLikeEnd = Long.parseLong(p.getProperty("show_like_end", "0"));
        resp.remoteScState = Boolean.parseBoolean(p.getProperty("remote_sc_state"));
        resp.deskBall = Boolean.parseBoolean(p.getProperty("desk_ball"));
        resp.serverTime = System.currentTimeMillis();
        List<KeyValueEntry> kvs = new ArrayList<KeyValueEntry>();
        List<GgclItem> items = new ArrayList<GgclItem>();
        for (String name : new TreeSet<String>(p.stringPropertyNames())) {
            if (name.startsWith("kv.")) {
                KeyValueEntry kv = new KeyValueEntry();
                kv.key = name.substring(3);
                String value = p.getProperty(name).trim();
                if (value.matches("-?\\d+")) {
                    kv.value = Long.valueOf(value);
                } else if (value.equals("true") || value.equals("false")) {
                    kv.value = Boolean.valueOf(value);
                } else {
                    kv.value = value;
                }
                kvs.add(kv);
            } else if (name.startsWith("ggcl.")) {
                String[] f = p.getProperty(name).split(",", 5);
                GgclItem item = new GgclItem();
                item.position = Integer.parseInt(f[0].trim());
                item.style = Integer.parseInt(f[1].trim());
                item.partner = Integer.parseInt(f[2].trim());
                item.priority = Integer.parseInt(f[3].trim());
                item.tag = f[4].trim();
                items.add(item);
            }
        }
        resp.keyValues = kvs.toArray(new KeyValueEntry[0]);
        resp.ggclItems = items.toArray(new GgclItem[0]);
        return resp;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs on its own: [port [settings file]]; prints the -D setting that points the app here. */
    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(new File(args.length > 1 ? args[1] : "stubs/standin-config.properties"),
                args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("-Doptimizer.server=" + s.url());
    }
}
