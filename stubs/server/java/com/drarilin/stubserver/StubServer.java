package com.drarilin.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, transport side: an HTTP server on 127.0.0.1 that routes the
 * app's API paths to Accounts / Freight / Media, wraps results in the app's envelope
 * {code, message, value}, checks the "Authorization: token" header, and serves the photo files,
 * contract PDFs, the APK and the H5 base page.
 * Standalone: {@code java -cp <test class path> com.drarilin.stubserver.StubServer 9401}, or through Maven
 * {@code mvn -q -B test-compile exec:java -Dexec.mainClass=com.drarilin.stubserver.StubServer
 * -Dexec.classpathScope=test -Dstub.port=9401} (the port argument defaults to 9401).
 * In tests: {@code StubServer s = StubServer.start(0); s.url(); s.lastCode(phone); s.closeBidding(null); s.stop();}
 */
public final class StubServer {
    static final String OK = "GL_S000";
    static final String SESSION_EXPIRED = "9999";
    static final String FAILED = "GL_E001";
    private static final List<String> PUBLIC = Arrays.asList("mwclgdistribution/appuser/sendMsgCode",
            "mwclgdistribution/appuser/userLogin", "mwclgdistribution/appuser/register");

    /** One API endpoint: returns the envelope's value or throws Store.Fail. */
    interface Api {
        Object handle(Call c);
    }

    /** A parsed request: query parameters, JSON body, multipart parts and the session's driver. */
    static final class Call {
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        final List<Part> parts = new ArrayList<>();
        JsonObject me;
        String token;
        String base;

        String q(String name) {
            return query.get(name);
        }

        String need(String name) {
            String v = query.get(name);
            if (Store.empty(v)) throw new Store.Fail("缺少参数 " + name);
            return v;
        }

        String driverCode() {
            return Store.str(me, "driverCode");
        }
    }

    static final class Part {
        String name, filename, contentType;
        byte[] data;
    }

    final Store store;
    private final Map<String, Api> routes = new LinkedHashMap<>();
    private final Freight freight;
    private HttpServer http;

    private StubServer() {
        store = new Store("/stub-seed.json");
        Accounts accounts = new Accounts(store);
        freight = new Freight(store, accounts);
        accounts.register(routes);
        freight.register(routes);
        new Media(store).register(routes);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "9401")));
        System.out.println("stand-in backend listening on " + s.url()
                + " (admin: /admin/closeBidding?distCode=…, /admin/cancelDepart?departCode=…)");
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The latest login/register SMS code printed for this phone, or null. */
    public String lastCode(String phone) {
        return store.lastCode("login:" + phone);
    }

    /** The latest pick (提货) code sent for this waybill, or null. */
    public String lastPickCode(String waybillCode) {
        return store.lastCode("pick:" + waybillCode);
    }

    /** The latest accept (签收) code sent for this waybill, or null. */
    public String lastAcceptCode(String waybillCode) {
        return store.lastCode("accept:" + waybillCode);
    }

    /** Ends bidding now for one supply (or all open ones when distCode is null) and awards it. */
    public void closeBidding(String distCode) {
        synchronized (store) {
            freight.closeBidding(distCode);
        }
    }

    /** Opens a new supply copied from one in the seed (new distCode and waybill codes), open for bids for the given seconds; returns its distCode. */
    public String copySupply(String distCode, int seconds) {
        synchronized (store) {
            return freight.copySupply(distCode, seconds);
        }
    }

    /** Adds a bid on an open supply from another driver who has no login (e.g. D0002), as that driver's app would. */
    public void rivalBid(String distCode, String driverCode, String price) {
        synchronized (store) {
            freight.rivalBid(distCode, driverCode, price);
        }
    }

    /** Sets a driver's point balance, e.g. to restore it after a test spent points. */
    public void setPoints(String driverCode, long points) {
        synchronized (store) {
            store.drivers.get(driverCode).addProperty("points", points);
        }
    }

    /** Cancels a depart as customer service would (exStatus 40). */
    public void cancelDepart(String departCode) {
        synchronized (store) {
            freight.cancelDepart(departCode);
        }
    }

    /** Publishes an app version record, as the operator does for a release (seed: "1.0", 0). */
    public void setVersion(String version, int updateFlag) {
        synchronized (store) {
            JsonObject v = store.config.getAsJsonObject("version");
            v.addProperty("version", version);
            v.addProperty("updateFlag", updateFlag);
        }
    }

    /** Records that a driver signed in on a day ("yyyy-MM-dd") other than today. */
    public void signedIn(String driverCode, String day) {
        synchronized (store) {
            store.signins.computeIfAbsent(driverCode, k -> new java.util.TreeSet<>()).add(day);
        }
    }

    /** Takes a contract file off the server (a company's template when driverCode is null), as when it is being redrawn; its download then answers 404. */
    public void withdrawContract(String companyCode, String driverCode) {
        synchronized (store) {
            store.files.remove(Media.contractPath(companyCode, driverCode));
        }
    }

    // ---- transport ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(Store.PHOTO_PREFIX)) {
                byte[] data;
                synchronized (store) {
                    data = store.files.get(path.substring(Store.PHOTO_PREFIX.length()));
                }
                if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, contentType(path), data);
            } else if (path.equals("/driver") || path.startsWith("/driver/")) {
                send(ex, 200, "text/html; charset=utf-8", H5_PAGE.getBytes(StandardCharsets.UTF_8));
            } else {
                Call c = parse(ex);
                JsonObject envelope;
                synchronized (store) {
                    envelope = path.startsWith("/admin/") ? admin(path, c) : api(path.substring(1), c);
                }
                send(ex, 200, "application/json; charset=utf-8",
                        Store.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject api(String path, Call c) {
        Api api = routes.get(path);
        if (api == null) return envelope(FAILED, "接口不存在：" + path, null);
        if (!PUBLIC.contains(path)) {
            String driverCode = c.token == null ? null : store.tokens.get(c.token);
            c.me = driverCode == null ? null : store.drivers.get(driverCode);
            if (c.me == null) return envelope(SESSION_EXPIRED, "登录已过期，请重新登录", null);
            String asked = c.q("driverCode");
            if (!path.endsWith("waybillBidding/bidding") && !Store.empty(asked) && !asked.equals(driverCode)) {
                return envelope(FAILED, "无权查看其他司机的数据", null);
            }
        }
        try {
            freight.settle();
            return envelope(OK, "操作成功", api.handle(c));
        } catch (Store.Fail f) {
            return envelope(FAILED, f.getMessage(), null);
        }
    }

    private JsonObject admin(String path, Call c) {
        if (path.equals("/admin/closeBidding")) freight.closeBidding(c.q("distCode"));
        else if (path.equals("/admin/cancelDepart")) freight.cancelDepart(c.need("departCode"));
        else return envelope(FAILED, "no such admin path", null);
        return envelope(OK, "done", null);
    }

    private static JsonObject envelope(String code, String message, Object value) {
        JsonObject o = Store.obj("code", code, "message", message);
        if (value != null) o.add("value", Store.tree(value));
        return o;
    }

    private static Call parse(HttpExchange ex) throws IOException {
        Call c = new Call();
        c.token = ex.getRequestHeaders().getFirst("Authorization");
        String host = ex.getRequestHeaders().getFirst("Host");
        c.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) c.query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            c.parts.addAll(multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", "")));
        } else if (type.contains("json") && body.length > 0) {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) c.body = e.getAsJsonObject();
        }
        return c;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) break;
            Part p = new Part();
            for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-type:")) p.contentType = line.substring(13).trim();
                if (lower.startsWith("content-disposition:")) {
                    p.name = attribute(line, "name");
                    p.filename = attribute(line, "filename");
                }
            }
            p.data = Arrays.copyOfRange(body, headersEnd + 4, next - 2);   // drop the CRLF before the delimiter
            parts.add(p);
            at = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        int i = header.indexOf("; " + name + "=\"");
        if (i < 0) return null;
        int from = i + name.length() + 4;
        return header.substring(from, header.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".pdf")) return "application/pdf";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    /** The H5 base: the real pages (routes, escorts, vehicles, …) are not part of this project. */
    private static final String H5_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>H5</title></head><body>"
            + "<p id=\"route\"></p><script>document.getElementById('route').textContent="
            + "'H5 page: '+(location.hash.replace('#/','')||'home');</script></body></html>";
}
