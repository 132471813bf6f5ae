package com.drarilin.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.drarilin.stubserver.Store.dbl;
import static com.drarilin.stubserver.Store.empty;
import static com.drarilin.stubserver.Store.list;
import static com.drarilin.stubserver.Store.num;
import static com.drarilin.stubserver.Store.obj;
import static com.drarilin.stubserver.Store.str;

/**
 * Stand-in for the app's backend, freight side: supplies and their bidding, the award when
 * bidding closes, departs (tasks) with their waybills, the waybill steps with pick/accept codes,
 * and the tracking records.
 */
final class Freight {
    private static final String D = "mwclgdistribution/";
    private static final int PAGE = 10;
    /** Waybill steps in order; a report may skip ahead but never go back. */
    private static final List<Integer> CHAIN = Arrays.asList(1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 14);
    private static final Map<Integer, String> DESC = new HashMap<>();

    static {
        String[] d = {"0待分配", "1已分配", "2待执行", "3开始执行任务", "4到达提货点", "5开始装车", "6结束装车", "7已提货",
                "8到达卸货点", "9开始卸货", "10结束卸货", "11已签收", "13返程", "14待货主确认", "15已完成", "40客服/调度取消",
                "41车辆故障&交通事故", "42堵车", "43货物缺失", "44货物破损", "49异常已处理", "60货主已确认"};
        for (String s : d) {
            int i = s.replaceAll("\\D.*", "").length();
            DESC.put(Integer.parseInt(s.substring(0, i)), s.substring(i));
        }
    }

    private final Store store;
    private final Accounts accounts;

    Freight(Store store, Accounts accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    void register(Map<String, StubServer.Api> r) {
        r.put(D + "waybillDist/getCountDist", c -> (int) store.supplies.values().stream().filter(this::open).count());
        r.put(D + "waybillDist/getWaybilDistByDriverCode", this::supplyList);
        r.put(D + "waybillDist/getWaybillDistDetail", c -> supply(c.need("distCode")).deepCopy());
        r.put(D + "driverPartner/getAvailablePartner", c -> partners(c.me, dangerous(c.q("dangerousType"))));
        r.put(D + "driverEscort/getAvailableEscort", c -> escorts(c.me));
        r.put(D + "driver/oftenVehicle/getAvailableVehicle", c -> vehicles(c.me, dangerous(c.q("dangerousType")),
                Store.toLong(c.q("totalWeight"))));
        r.put(D + "waybillBidding/bidding", this::bid);
        r.put(D + "waybillBidding/getBiddingNote", this::bidRecords);
        r.put(D + "waybillBidding/biddingConfirm", this::confirm);
        r.put(D + "waybill/depart/getListWithWaybill", this::departList);
        r.put(D + "waybill/depart/getDetailWithWaybill", c -> mine(c, store.departs.get(c.need("departCode"))).deepCopy());
        r.put(D + "waybill/waybillDetail", c -> Store.pick(waybill(c, c.need("waybillCode")), "exStatus", "waybillGoodsList"));
        r.put(D + "waybill/getWaybillStatus", c -> {
            JsonObject w = waybill(c, c.need("waybillCode"));
            return obj("waybillCode", str(w, "waybillCode"), "status", num(w, "status"), "exStatus", num(w, "exStatus"));
        });
        r.put(D + "monitor/add", this::track);
        r.put(D + "monitor/getWaybillStatusList", c -> store.tracks.getOrDefault(str(waybill(c, c.need("waybillCode")),
                "waybillCode"), new ArrayList<>()));
        r.put(D + "monitor/sendPickCode", c -> sendCode(waybill(c, c.need("waybillCode")), "pick"));
        r.put(D + "monitor/sendAcceptCode", c -> sendCode(waybill(c, c.need("waybillCode")), "accept"));
        r.put(D + "monitor/validPickCode", c -> checkCode(waybill(c, c.need("waybillCode")), "pick", c.need("code")));
        r.put(D + "monitor/validAcceptCode", c -> checkCode(waybill(c, c.need("waybillCode")), "accept", c.need("code")));
    }

    // ---- supplies ----

    private boolean open(JsonObject s) {
        return "open".equals(str(s, "state")) && System.currentTimeMillis() < num(s, "biddingEndtime");
    }

    private JsonObject supply(String distCode) {
        JsonObject s = store.supplies.get(distCode);
        if (s == null) throw new Store.Fail("货源不存在");
        return s;
    }

    private static boolean dangerous(String dangerousType) {
        return dangerousType != null && dangerousType.contains("2");
    }

    /** Metres from the device to the supply's first pick point, "0" when the position is unknown. */
    private static String distance(JsonObject s, String lon, String lat) {
        JsonObject w = list(s, "waybillList").get(0);
        if (empty(lon) || empty(lat)) return "0";
        double la1 = Math.toRadians(Double.parseDouble(lat)), la2 = Math.toRadians(dbl(w, "pickLat"));
        double dLa = la2 - la1, dLo = Math.toRadians(dbl(w, "pickLon") - Double.parseDouble(lon));
        double a = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return String.valueOf(Math.round(6371000 * 2 * Math.asin(Math.sqrt(a))));
    }

    private Object supplyList(StubServer.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : store.supplies.values()) {
            if (!open(s) || !matches(c, s)) continue;
            JsonObject row = s.deepCopy();
            row.remove("waybillList");
            row.addProperty("distance", distance(s, c.q("longitude"), c.q("latitude")));
            rows.add(row);
        }
        String key = "1".equals(c.q("sortDesc")) ? "distance" : "2".equals(c.q("sortDesc")) ? "biddingEndtime" : null;
        if (key != null) {
            rows.sort(Comparator.comparingDouble(o -> dbl(o, key)));
            if ("2".equals(c.q("sortType"))) Collections.reverse(rows);
        }
        int page = (int) Store.toLong(c.q("currentPage"));
        JsonObject me = c.me;
        return obj("auditStatus", num(me, "auditStatus"), "companyAuditStatus", num(me, "companyAuditStatus"),
                "status", "200", "message", "", "totalPage", (rows.size() + PAGE - 1) / PAGE, "currentPage", page + 1,
                "list", rows.subList(Math.min(page * PAGE, rows.size()), Math.min(page * PAGE + PAGE, rows.size())));
    }

    /** The list's filters: common routes (sourceType 1), quality, goods type, vehicle type, weight. */
    private boolean matches(StubServer.Call c, JsonObject s) {
        if (!"2".equals(c.q("sourceType")) && store.routes.stream().noneMatch(r -> str(r, "driverCode").equals(c.driverCode())
                && r.entrySet().stream().allMatch(e -> e.getKey().equals("driverCode") || e.getValue().getAsString().equals(str(s, e.getKey()))))) {
            return false;
        }
        if ("平台认证".equals(c.q("goodsSource")) && num(s, "shipperType") == 9) return false;
        if ("普货".equals(c.q("goodsType")) && dangerous(str(s, "dangerousType"))) return false;
        if ("危险品".equals(c.q("goodsType")) && !dangerous(str(s, "dangerousType"))) return false;
        String types = c.q("vehicleOutType");
        if (!empty(types) && !types.contains("不限")
                && Arrays.stream(types.split(",")).noneMatch(t -> !t.isEmpty() && str(s, "vehicleRequireDesc").contains(t))) {
            return false;
        }
        String weights = c.q("goodsWeight");
        if (empty(weights) || weights.contains("不限")) return true;
        double tons = dbl(s, "totalGrossWeight") / 1000;
        for (String range : weights.split(",")) {
            if (range.isEmpty()) continue;
            String[] mm = range.replace("以上", "-99999").split("-");
            if (tons >= Double.parseDouble(mm[0]) && tons <= Double.parseDouble(mm[1])) return true;
        }
        return false;
    }

    // ---- drivers, escorts and vehicles the bidder can choose ----

    /** True when the person or vehicle is on a depart that is not finished or cancelled. */
    private boolean busy(String key, String code) {
        return store.departs.values().stream().anyMatch(d -> num(d, "departStatus") != 15 && d.get("exStatus").isJsonNull()
                && Arrays.asList(String.valueOf(str(d, key)).split(",")).contains(code));
    }

    private static JsonObject flag(JsonObject o, int grayFlag, String reason) {
        o.addProperty("availableFlag", grayFlag == 0 ? 1 : 2);
        o.addProperty("grayFlag", grayFlag);
        o.addProperty("grayDesc", reason);
        return o;
    }

    private List<JsonObject> partners(JsonObject me, boolean dangerous) {
        List<String> codes = new ArrayList<>();
        codes.add(str(me, "driverCode"));
        for (JsonObject p : store.partners) if (str(me, "driverCode").equals(str(p, "driverCode"))) codes.add(str(p, "ptnCode"));
        List<JsonObject> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (String code : codes) {
            JsonObject d = store.drivers.get(code);
            if (d == null) continue;
            JsonObject o = Store.pick(d, "companyCode", "companyName", "picUrl", "validToDate", "dgEnd", "qualifCertUploadFlag");
            o.addProperty("driverCode", str(me, "driverCode"));
            o.addProperty("ptnCode", code);
            o.addProperty("ptnName", str(d, "driverName"));
            o.addProperty("ptnPhone", str(d, "driverPhone"));
            o.addProperty("sex", num(d, "sex"));
            boolean noDg = num(d, "qualifCertUploadFlag") != 1 || num(d, "qualificationCertType") != 2 || num(d, "dgEnd") < now;
            out.add(busy("driverCode", code) ? flag(o, 1, "执行任务中")
                    : num(d, "validToDate") < now ? flag(o, 2, "驾驶证已过期")
                    : dangerous && noDg ? flag(o, 3, "无危险品从业资格")
                    : num(d, "auditStatus") != 1 ? flag(o, 4, "资料未审核通过") : flag(o, 0, null));
        }
        return out;
    }

    private List<JsonObject> escorts(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : store.escorts) {
            if (!str(me, "driverCode").equals(str(e, "driverCode"))) continue;
            JsonObject o = e.deepCopy();
            out.add(busy("escortCode", str(e, "escortCode")) ? flag(o, 1, "押运中")
                    : num(e, "dgEnd") < System.currentTimeMillis() ? flag(o, 2, "押运员证已过期") : flag(o, 0, null));
        }
        return out;
    }

    private List<JsonObject> vehicles(JsonObject me, boolean dangerous, long weightKg) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : store.vehicles) {
            if (!str(me, "driverCode").equals(str(v, "driverCode"))) continue;
            JsonObject o = v.deepCopy();
            long scrap = num(v, "vtlScrapDate");
            out.add(busy("vehicleCode", str(v, "vehicleCode")) ? flag(o, 1, "运输中")
                    : scrap > 0 && scrap < System.currentTimeMillis() ? flag(o, 2, "车辆已报废")
                    : dbl(v, "vtlContainWeight") < weightKg ? flag(o, 4, "载重不足")
                    : dangerous && empty(str(v, "dgtOperationType")) ? flag(o, 5, "无危险品运输资质") : flag(o, 0, null));
        }
        return out;
    }

    private static JsonObject chosen(List<JsonObject> options, String key, String code, String what) {
        for (JsonObject o : options) {
            if (!code.equals(str(o, key))) continue;
            if (num(o, "availableFlag") != 1) throw new Store.Fail(what + "不可用：" + str(o, "grayDesc"));
            return o;
        }
        throw new Store.Fail("请选择您名下的" + what);
    }

    // ---- bidding and award ----

    private Object bid(StubServer.Call c) {
        if (!c.driverCode().equals(c.need("assignDriverCode"))) throw new Store.Fail("无权代他人投标");
        JsonObject s = supply(c.need("distCode"));
        if (!open(s)) throw new Store.Fail("竞价时间已经结束");
        double price;
        try {
            price = Double.parseDouble(c.need("price"));
        } catch (NumberFormatException e) {
            throw new Store.Fail("请输入正确的投标价格");
        }
        if (price <= 0 || price > dbl(s, "distFreight")) throw new Store.Fail("投标价格不能高于" + str(s, "distFreight") + "元");
        boolean dg = dangerous(str(s, "dangerousType"));
        JsonObject driver = chosen(partners(c.me, dg), "ptnCode", c.need("driverCode"), "司机");
        List<JsonObject> vehicles = vehicles(c.me, dg, num(s, "totalWeight"));
        List<String> plates = new ArrayList<>();
        for (String v : c.need("vehicleCode").split(",")) plates.add(str(chosen(vehicles, "vehicleCode", v, "车辆"), "vtlPlateNo"));
        String escortCode = c.q("escortCode");
        if (dg && empty(escortCode)) throw new Store.Fail("危险品货源请选择押运员");
        JsonObject escort = empty(escortCode) ? new JsonObject() : chosen(escorts(c.me), "escortCode", escortCode, "押运员");
        JsonObject bid = null;
        for (JsonObject b : store.bids.values()) {
            if (str(b, "distCode").equals(str(s, "distCode")) && c.driverCode().equals(str(b, "assignDriverCode"))) bid = b;
        }
        int id = bid != null ? (int) num(bid, "id") : store.nextId();
        store.bids.put(id, obj("id", id, "distCode", str(s, "distCode"), "assignDriverCode", c.driverCode(),
                "driverCode", str(driver, "ptnCode"), "driverName", str(driver, "ptnName"),
                "vehicleCode", c.q("vehicleCode"), "vehicleNum", String.join(",", plates),
                "escortCode", str(escort, "escortCode"), "escortName", str(escort, "escortName"),
                "price", c.q("price"), "distance", distance(s, c.q("longitude"), c.q("latitude")),
                "returnFlag", c.q("returnFlag"), "status", 21, "buttonState", false, "createTime", System.currentTimeMillis()));
        return "竞价成功";
    }

    /** Closes bidding that has reached its end time and expires unconfirmed awards. Runs before every call. */
    void settle() {
        long now = System.currentTimeMillis();
        for (JsonObject s : store.supplies.values()) {
            if ("open".equals(str(s, "state")) && now >= num(s, "biddingEndtime")) award(s);
        }
        for (JsonObject b : store.bids.values()) {
            JsonObject s = store.supplies.get(str(b, "distCode"));
            if (num(b, "status") == 25 && b.get("buttonState").getAsBoolean() && now > num(s, "biddingConfirmTime")) {
                b.addProperty("status", 26);
                b.addProperty("buttonState", false);
                s.addProperty("state", "lapsed");
            }
        }
    }

    /** Lowest price wins, the earlier bid on a tie; the others lose. */
    private void award(JsonObject s) {
        List<JsonObject> bids = new ArrayList<>();
        for (JsonObject b : store.bids.values()) if (str(b, "distCode").equals(str(s, "distCode")) && num(b, "status") == 21) bids.add(b);
        bids.sort(Comparator.<JsonObject>comparingDouble(b -> dbl(b, "price")).thenComparingLong(b -> num(b, "id")));
        for (JsonObject b : bids) b.addProperty("status", b == bids.get(0) ? 25 : 26);
        if (!bids.isEmpty()) bids.get(0).addProperty("buttonState", true);
        s.addProperty("state", bids.isEmpty() ? "unbid" : "awarded");
        s.addProperty("biddingConfirmTime", num(s, "biddingEndtime") + store.config.get("confirmMinutes").getAsLong() * 60_000L);
        System.out.println("[award] " + str(s, "distCode") + (bids.isEmpty() ? ": no bids" : " → bid " + str(bids.get(0), "id")));
    }

    String copySupply(String distCode, int seconds) {
        JsonObject s = supply(distCode).deepCopy();
        String code = store.newCode("WD");
        s.addProperty("distCode", code);
        s.addProperty("state", "open");
        s.addProperty("biddingEndtime", System.currentTimeMillis() + seconds * 1000L);
        for (JsonObject w : list(s, "waybillList")) {
            w.addProperty("distCode", code);
            w.addProperty("waybillCode", store.newCode("WB"));
        }
        store.supplies.put(code, s);
        return code;
    }

    void rivalBid(String distCode, String driverCode, String price) {
        int id = store.nextId();
        store.bids.put(id, obj("id", id, "distCode", distCode, "assignDriverCode", driverCode, "driverCode", driverCode,
                "price", price, "status", 21, "buttonState", false, "createTime", System.currentTimeMillis()));
    }

    void closeBidding(String distCode) {
        for (JsonObject s : store.supplies.values()) {
            if (open(s) && (distCode == null || distCode.equals(str(s, "distCode")))) {
                s.addProperty("biddingEndtime", System.currentTimeMillis());
            }
        }
        settle();
    }

    private Object bidRecords(StubServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : store.bids.values()) {
            if (!c.driverCode().equals(str(b, "assignDriverCode"))) continue;
            if (c.q("status") != null && !c.q("status").equals(str(b, "status"))) continue;
            JsonObject s = store.supplies.get(str(b, "distCode"));
            JsonObject o = b.deepCopy();
            o.addProperty("biddingEndTime", num(s, "biddingEndtime"));
            o.add("waybillDist", Store.pick(s, "pickProvince", "pickCity", "pickArea", "pickAddress", "receiptProvince",
                    "receiptCity", "receiptArea", "receiptAddress", "goodsTypes", "totalGrossWeight", "totalVolum",
                    "vehicleRequire", "biddingEndtime", "biddingConfirmTime"));
            out.add(0, o);
        }
        return out;
    }

    private Object confirm(StubServer.Call c) {
        JsonObject b = store.bids.get((int) Store.toLong(c.need("biddingId")));
        if (b == null || !c.driverCode().equals(str(b, "assignDriverCode"))) throw new Store.Fail("竞标记录不存在");
        JsonObject s = store.supplies.get(str(b, "distCode"));
        if (num(b, "status") != 25 || !b.get("buttonState").getAsBoolean()) throw new Store.Fail("该竞标已确认或已失效");
        boolean exchange = "1".equals(c.q("exchangeFlag"));
        if (exchange && num(c.me, "points") < Accounts.EXCHANGE_POINTS) throw new Store.Fail("积分不足");
        JsonObject driver = store.drivers.get(str(b, "driverCode"));
        JsonObject escort = store.escorts.stream().filter(e -> str(e, "escortCode").equals(str(b, "escortCode")))
                .findFirst().orElse(new JsonObject());
        String departCode = store.newCode("FC");
        JsonObject depart = obj("id", store.nextId(), "departCode", departCode, "departStatus", 2, "exStatus", null,
                "exStatusDesc", null, "assignDriverCode", c.driverCode(), "driverCode", str(b, "driverCode"),
                "driverName", str(driver, "driverName"), "driverPhone", str(driver, "driverPhone"),
                "driverIdcard", str(driver, "idCard"), "driverPicUrl", str(driver, "picUrl"),
                "vehicleCode", str(b, "vehicleCode"), "vehiclePlateNo", str(b, "vehicleNum"),
                "escortCode", str(escort, "escortCode"), "escortName", str(escort, "escortName"),
                "escortPhone", str(escort, "phone"), "escortIdcart", str(escort, "idCard"),
                "freight", str(b, "price"), "createTime", System.currentTimeMillis());
        for (Map.Entry<String, JsonElement> e : Store.pick(s, "distCode", "pickProvince", "pickCity", "pickArea",
                "pickAddress", "receiptProvince", "receiptCity", "receiptArea", "receiptAddress", "companyName").entrySet()) {
            depart.add(e.getKey(), e.getValue());
        }
        List<JsonObject> waybills = new ArrayList<>();
        for (JsonObject w : list(s, "waybillList")) {
            JsonObject x = w.deepCopy();
            x.addProperty("status", 1);
            x.addProperty("freight", str(b, "price"));
            waybills.add(x);
        }
        depart.add("waybillList", Store.array(waybills));
        store.departs.put(departCode, depart);
        b.addProperty("buttonState", false);
        s.addProperty("state", "dispatched");
        if (exchange) accounts.exchange(c.me, departCode, str(s, "distCode"));
        return "竞标成功";
    }

    void cancelDepart(String departCode) {
        JsonObject d = store.departs.get(departCode);
        if (d == null) throw new Store.Fail("任务不存在");
        d.addProperty("exStatus", 40);
        d.addProperty("exStatusDesc", DESC.get(40));
        for (JsonObject w : list(d, "waybillList")) record(d, w, "40", "", obj());
    }

    // ---- departs and waybills ----

    private static boolean involves(JsonObject depart, String driverCode) {
        return driverCode.equals(str(depart, "assignDriverCode")) || driverCode.equals(str(depart, "driverCode"));
    }

    private static JsonObject mine(StubServer.Call c, JsonObject depart) {
        if (depart == null || !involves(depart, c.driverCode())) throw new Store.Fail("任务不存在");
        return depart;
    }

    private JsonObject departOf(String waybillCode) {
        for (JsonObject d : store.departs.values()) {
            for (JsonObject w : list(d, "waybillList")) if (waybillCode.equals(str(w, "waybillCode"))) return d;
        }
        return null;
    }

    /** The live waybill record (inside its depart) of one of the caller's tasks. */
    private JsonObject waybill(StubServer.Call c, String waybillCode) {
        for (JsonElement w : mine(c, departOf(waybillCode)).getAsJsonArray("waybillList")) {
            if (waybillCode.equals(str(w.getAsJsonObject(), "waybillCode"))) return w.getAsJsonObject();
        }
        throw new Store.Fail("运单不存在");
    }

    private Object departList(StubServer.Call c) {
        Predicate<JsonObject> filter = d -> involves(d, c.driverCode());
        if (c.q("exStatus") != null) filter = filter.and(d -> c.q("exStatus").equals(str(d, "exStatus")));
        if (c.q("departStatus") != null || c.q("multiDepartStatus") != null) {
            List<String> wanted = Arrays.asList((c.q("departStatus") != null ? c.q("departStatus") : c.q("multiDepartStatus")).split(","));
            filter = filter.and(d -> d.get("exStatus").isJsonNull() && wanted.contains(str(d, "departStatus")));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : store.departs.values()) {
            if (!filter.test(d)) continue;
            JsonObject row = Store.pick(d, "departStatus", "departCode", "distCode", "driverPicUrl", "exStatus", "exStatusDesc");
            List<JsonObject> waybills = new ArrayList<>();
            for (JsonObject w : list(d, "waybillList")) {
                JsonObject x = w.deepCopy();
                x.addProperty("receiptDate", Store.day(num(w, "receiptDate")));
                waybills.add(x);
            }
            row.add("waybillList", Store.array(waybills));
            rows.add(0, row);
        }
        int size = (int) Math.max(1, Store.toLong(c.q("pageSize"))), pageNum = (int) Math.max(1, Store.toLong(c.q("pageNum")));
        int from = Math.min((pageNum - 1) * size, rows.size()), to = Math.min(from + size, rows.size()), pages = Math.max(1, (rows.size() + size - 1) / size);
        return obj("list", rows.subList(from, to), "hasNextPage", pageNum < pages, "hasPreviousPage", pageNum > 1,
                "isFirstPage", pageNum == 1, "isLastPage", pageNum >= pages, "firstPage", 1, "lastPage", pages, "endRow", to);
    }

    private Object sendCode(JsonObject w, String kind) {
        boolean pick = kind.equals("pick");
        if (num(w, "paperReturn") != 2 || num(w, "status") != (pick ? 6 : 11)) throw new Store.Fail("当前运单状态不能发送验证码");
        store.sendCode(kind + ":" + str(w, "waybillCode"), str(w, pick ? "consignorPhone" : "receiverPhone"), pick ? "提货码" : "签收码");
        return "验证码已发送";
    }

    private Object checkCode(JsonObject w, String kind, String code) {
        if (num(w, "status") != (kind.equals("pick") ? 6 : 11)) throw new Store.Fail("当前运单状态不能验证");
        if (!store.checkCode(kind + ":" + str(w, "waybillCode"), code)) throw new Store.Fail("验证码错误");
        return "验证成功";
    }

    /** monitor/add: start (3) and finish (15) a depart, advance a waybill, or set/resolve an exception. */
    private Object track(StubServer.Call c) {
        JsonObject d = mine(c, store.departs.get(c.need("departCode")));
        String status = c.need("trackingStatus");
        int to = Integer.parseInt(status);
        String owner = c.q("ownerType");
        if (!d.get("exStatus").isJsonNull()) throw new Store.Fail("任务已取消");
        if ("1".equals(owner)) {
            int from = to == 3 ? 2 : to == 15 ? 13 : -1;
            if (from < 0) throw new Store.Fail("不支持的任务状态 " + status);
            if (num(d, "departStatus") != from) throw new Store.Fail("任务当前状态为" + DESC.get((int) num(d, "departStatus")));
            d.addProperty("departStatus", to);
            for (JsonObject w : list(d, "waybillList")) {
                if (to == 3) w.addProperty("status", 3);
                record(d, w, status, c.q("statusDesc"), where(c));
            }
            return "操作成功";
        }
        if ("2".equals(owner) && empty(c.q("waybillCode"))) {
            // AbnormalActivity reports for the whole task (no waybill): each of its waybills carries it
            if (!Store.in(status, "41", "42")) throw new Store.Fail("不支持的异常状态 " + status);
            for (JsonObject x : list(d, "waybillList")) {
                x.addProperty("exStatus", status);
                record(d, x, status, c.q("statusDesc"), where(c));
            }
            return "操作成功";
        }
        JsonObject w = waybill(c, c.need("waybillCode"));
        if ("2".equals(owner)) {
            if (!Store.in(status, "41", "42", "43", "44", "49")) throw new Store.Fail("不支持的异常状态 " + status);
            w.addProperty("exStatus", status);
        } else {
            int now = (int) num(w, "status");
            if (num(d, "departStatus") != 3) throw new Store.Fail("任务未开始执行");
            if (!CHAIN.contains(to) || CHAIN.indexOf(to) <= CHAIN.indexOf(now)) {
                throw new Store.Fail("运单当前状态为" + DESC.get(now) + "，不能上报" + DESC.getOrDefault(to, status));
            }
            if (to == 7 || to == 14) proof(w, to == 7 ? "pick" : "accept", c.q("receiptUrl"));
            w.addProperty("status", to);
            if ((to == 6 || to == 11) && num(w, "paperReturn") == 2) sendCode(w, to == 6 ? "pick" : "accept");
            if (list(d, "waybillList").stream().allMatch(x -> num(x, "status") >= 14)) d.addProperty("departStatus", 13);
        }
        record(d, w, status, c.q("statusDesc"), where(c));
        return "操作成功";
    }

    /** Pickup (7) and delivery (14) need the validated SMS code or, with paperReturn 1, a photo. */
    private void proof(JsonObject w, String kind, String receiptUrl) {
        if (num(w, "paperReturn") == 2 && !store.validated(kind + ":" + str(w, "waybillCode"))) {
            throw new Store.Fail(kind.equals("pick") ? "请先验证提货码" : "请先验证签收码");
        }
        if (num(w, "paperReturn") != 2 && empty(receiptUrl)) throw new Store.Fail(kind.equals("pick") ? "请上传提货单" : "请上传回单");
    }

    private static JsonObject where(StubServer.Call c) {
        return obj("longitude", c.q("longitude"), "latitude", c.q("latitude"), "address", c.q("address"),
                "receiptUrl", c.q("receiptUrl"));
    }

    /** Appends a tracking record (newest first); where holds longitude, latitude, address, receiptUrl. */
    private void record(JsonObject d, JsonObject w, String status, String desc, JsonObject q) {
        long now = System.currentTimeMillis();
        JsonObject r = obj("id", store.nextId(), "trackingStatus", status, "departCode", str(d, "departCode"),
                "waybillCode", str(w, "waybillCode"), "distCode", str(d, "distCode"), "createTime", now, "updateTime", now,
                "statusDesc", empty(desc) ? DESC.getOrDefault(Integer.parseInt(status), status) : desc);
        for (String k : new String[]{"longitude", "latitude", "address", "receiptUrl"}) {
            if (!empty(str(q, k))) r.addProperty(k, str(q, k));
        }
        store.tracks.computeIfAbsent(str(w, "waybillCode"), k -> new ArrayList<>()).add(0, r);
    }
}
