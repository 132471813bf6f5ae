package com.drarilin.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Stand-in for the app's backend: the in-memory state of the replacement server (users, codes,
 * tokens, profiles, companies, supplies, bids, departs, tracking records, sign-ins, files), loaded
 * from the seed file stubs/server/data/stub-seed.json, plus the small JSON helpers every part uses.
 * Records are Gson JsonObjects whose keys are the field names of the app's beans.
 */
final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String PHOTO_PREFIX = "/mwclgpudsf/resource/file/";
    private static final String[] DATE_FIELDS = {"birthDate", "idCardBegin", "idCardEnd", "validFromDate",
            "validToDate", "dgBegin", "dgEnd", "dgFirstDate", "vtlScrapDate"};
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A request the app cannot fulfil: answered with a non-success code and this message. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** An SMS code "sent" to a phone: login/register per phone, pick/accept per waybill. */
    static final class Code {
        final String code;
        final long expires;
        boolean validated;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    final JsonObject config;
    final Map<String, JsonObject> drivers = new LinkedHashMap<>();   // driverCode → profile (DriverAuthResq fields)
    final Map<String, String> tokens = new HashMap<>();              // token → driverCode
    final Map<String, Code> codes = new HashMap<>();                 // "login:phone", "pick:waybill", … → code
    final Map<String, JsonObject> companies = new LinkedHashMap<>(); // companyCode → company
    final List<JsonObject> contracts = new ArrayList<>();
    final List<JsonObject> partners = new ArrayList<>();             // {driverCode, ptnCode}
    final List<JsonObject> escorts = new ArrayList<>();
    final List<JsonObject> vehicles = new ArrayList<>();
    final List<JsonObject> routes = new ArrayList<>();
    final Map<String, JsonObject> supplies = new LinkedHashMap<>();  // distCode → supply with waybillList
    final Map<Integer, JsonObject> bids = new LinkedHashMap<>();
    final Map<String, JsonObject> departs = new LinkedHashMap<>();   // departCode → depart with waybillList
    final Map<String, List<JsonObject>> tracks = new HashMap<>();    // waybillCode → tracking records
    final Map<String, TreeSet<String>> signins = new HashMap<>();    // driverCode → "yyyy-MM-dd" days
    final List<JsonObject> exchanges = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();               // path under the photo base → bytes
    private int sequence = 1000;

    Store(String seedResource) {
        InputStream in = Store.class.getResourceAsStream(seedResource);
        if (in == null) throw new IllegalStateException("seed not on the class path: " + seedResource);
        JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("companies")) put(companies, "companyCode", e);
        for (JsonElement e : seed.getAsJsonArray("drivers")) put(drivers, "driverCode", e);
        for (JsonObject d : drivers.values()) datesToMs(d);
        addAll(partners, seed, "partners");
        addAll(escorts, seed, "escorts");
        addAll(vehicles, seed, "vehicles");
        addAll(routes, seed, "routes");
        for (JsonObject x : escorts) datesToMs(x);
        for (JsonObject x : vehicles) datesToMs(x);
        for (JsonElement e : seed.getAsJsonArray("supplies")) {
            JsonObject s = e.getAsJsonObject();
            s.addProperty("biddingStarttime", now - 3600_000L);
            s.addProperty("biddingEndtime", now + s.remove("biddingEndMinutes").getAsLong() * 60_000L);
            long pick = now + s.remove("pickDays").getAsLong() * 86_400_000L;
            s.addProperty("pickDate", pick);
            s.addProperty("distTime", now);
            s.addProperty("state", "open");   // open → awarded | unbid → dispatched | lapsed
            for (JsonElement w : s.getAsJsonArray("waybillList")) {
                JsonObject wb = w.getAsJsonObject();
                wb.addProperty("distCode", str(s, "distCode"));
                wb.addProperty("pickDate", pick);
                wb.addProperty("receiptDate", pick + 86_400_000L);
                wb.addProperty("createTime", now);
            }
            supplies.put(str(s, "distCode"), s);
        }
    }

    private static void put(Map<String, JsonObject> map, String key, JsonElement e) {
        map.put(str(e.getAsJsonObject(), key), e.getAsJsonObject());
    }

    private static void addAll(List<JsonObject> list, JsonObject seed, String key) {
        for (JsonElement e : seed.getAsJsonArray(key)) list.add(e.getAsJsonObject());
    }

    private static void datesToMs(JsonObject o) {
        for (String f : DATE_FIELDS) if (o.has(f) && !o.get(f).isJsonNull()) o.addProperty(f, dateMs(str(o, f)));
    }

    // ---- ids and codes ----

    synchronized int nextId() {
        return ++sequence;
    }

    String newCode(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + nextId();
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static String randomToken() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    /** Creates a code for key ("login:13800000000", "pick:WB…") and prints it: the SMS stand-in. */
    String sendCode(String key, String phone, String what) {
        String code = randomDigits(6);
        codes.put(key, new Code(code, System.currentTimeMillis() + 5 * 60_000L));
        System.out.println("[sms] to " + phone + ": " + what + " " + code + " (" + key + ")");
        return code;
    }

    /** Checks code against the latest one for key; a match stays recorded as validated. */
    boolean checkCode(String key, String code) {
        Code c = codes.get(key);
        if (c == null || c.expires < System.currentTimeMillis() || !c.code.equals(code)) return false;
        c.validated = true;
        return true;
    }

    synchronized String lastCode(String key) {
        Code c = codes.get(key);
        return c == null ? null : c.code;
    }

    boolean validated(String key) {
        Code c = codes.get(key);
        return c != null && c.validated;
    }

    // ---- JSON helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return GSON.toJsonTree(v);
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    /** Copies the named fields (those present) from one record into a new one. */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k).deepCopy());
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String k) {
        return toLong(str(o, k));
    }

    /** A numeric text (query parameter or field) as long; null or "" → 0. */
    static long toLong(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new Fail("数字格式不正确：" + s);
        }
    }

    static double dbl(JsonObject o, String k) {
        String s = str(o, k);
        return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** "yyyy-MM-dd" (or already a number of ms) → epoch ms; "" or null → 0. */
    static long dateMs(String s) {
        if (empty(s)) return 0;
        if (s.matches("-?\\d{9,}")) return Long.parseLong(s);
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(s).getTime();
        } catch (ParseException e) {
            throw new Fail("日期格式不正确：" + s);
        }
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(ms));
    }

    static boolean in(String value, String... options) {
        return Arrays.asList(options).contains(value);
    }
}
