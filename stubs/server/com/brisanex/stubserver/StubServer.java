/*
 * Replaces, in one local process, every server the app talks to: the app's backend at
 * http://203.0.113.10 (Backend), the third-party ID-card and bank-card checks (ThirdParty), the
 * crawler cloud API at https://crawler-api.example (CrawlerCloud) and the payment verify server
 * (PayVerify). This file is the HTTP plumbing: JDK HttpServer on 127.0.0.1, a free port, query /
 * form / multipart / JSON parsing, JSON answers. All state lives in memory.
 */
package com.brisanex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final ThirdParty thirdParty = new ThirdParty();
    private final Backend backend = new Backend(thirdParty);
    private final CrawlerCloud crawler = new CrawlerCloud();
    private final PayVerify payVerify = new PayVerify();
    private final List<String> urls = new ArrayList<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on a free loopback port. */
    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT", the value for the System property brisanex.server. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The unused SMS code the backend issued for this phone (sendCode / sendForgetCode), or null. */
    public synchronized String smsCode(String phone) {
        return backend.smsCode(phone);
    }

    /** The last SMS code the crawler cloud issued (login, auth or reset-password SMS), or null. */
    public synchronized String crawlerSmsCode() {
        return crawler.lastSms;
    }

    /** The text of the last captcha image the crawler cloud issued, or null. */
    public synchronized String captchaText() {
        return crawler.lastCaptcha;
    }

    /**
     * Moves the newest loan of this user to a status (-1 rejected, 0 under review, 1 approved,
     * 2 paid out, 3 repaid, 4 in process). 2 sets the loan time, 3 the repay time (and so the level).
     */
    public synchronized void setLoanStatus(String phone, int status) {
        backend.setLoanStatus(phone, status);
    }

    /** The path and query of every request received, oldest first. */
    public synchronized List<String> urls() {
        return new ArrayList<>(urls);
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex);
            synchronized (this) {
                urls.add(String.valueOf(ex.getRequestURI()));
                reply = req.path.startsWith("/third/") ? thirdParty.handle(req)
                        : req.path.startsWith("/clweb/api/") ? crawler.handle(req)
                        : req.path.startsWith("/secure/") ? payVerify.handle(req)
                        : backend.handle(req);
            }
            if (reply == null) {
                reply = new Reply(404, "text/plain;charset=UTF-8", ("no such path " + req.path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** A LinkedHashMap from key, value pairs; serialized as a JSON object (null values are left out). */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One parsed request: query and form / multipart / JSON fields in params, uploads in files. */
    static final class Req {
        final String path;
        final String token;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileTypes = new HashMap<>();
        JsonObject json;

        Req(HttpExchange ex) throws IOException {
            path = ex.getRequestURI().getPath();
            token = ex.getRequestHeaders().getFirst("token");
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher boundary = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type);
            if (type.toLowerCase().startsWith("multipart/") && boundary.find()) {
                parseMultipart(new String(body, StandardCharsets.ISO_8859_1), boundary.group(1));
            } else if (type.toLowerCase().contains("json") || (body.length > 0 && body[0] == '{')) {
                try {
                    json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                        if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
                    }
                } catch (RuntimeException e) {
                    json = null;
                }
            } else {
                parseForm(new String(body, StandardCharsets.ISO_8859_1));
            }
        }

        /** The trimmed field, "" when absent. */
        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        /** The field as an int, Integer.MIN_VALUE when absent or not a number. */
        int i(String key) {
            try {
                return Integer.parseInt(p(key));
            } catch (NumberFormatException e) {
                return Integer.MIN_VALUE;
            }
        }

        private void parseForm(String s) throws UnsupportedEncodingException {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }

        /** body holds one char per byte (ISO-8859-1), so file bytes come back unchanged. */
        private void parseMultipart(String body, String boundary) {
            for (String part : body.split(Pattern.quote("--" + boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                String name = headEnd < 0 ? null : attr(part.substring(0, headEnd), "name");
                if (name == null) continue;
                String head = part.substring(0, headEnd);
                byte[] content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                if (attr(head, "filename") == null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                } else {
                    files.put(name, content);
                    fileTypes.put(name, type.find() ? type.group(1).trim() : "image/jpeg");
                }
            }
        }

        private static String attr(String head, String key) {
            Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** One answer: status, content type and body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(Object o) {
            return new Reply(200, "application/json;charset=UTF-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String s) {
            return new Reply(200, "text/html;charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }
}
