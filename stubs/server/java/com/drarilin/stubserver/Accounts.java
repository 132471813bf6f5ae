package com.drarilin.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static com.drarilin.stubserver.Store.empty;
import static com.drarilin.stubserver.Store.num;
import static com.drarilin.stubserver.Store.obj;
import static com.drarilin.stubserver.Store.str;

/**
 * Stand-in for the app's backend, people side: SMS login and registration, tokens, the driver
 * profile with its certification steps and audit statuses, companies and contracts, the app
 * version, and sign-in with points.
 */
final class Accounts {
    static final String NO_USER = "暂无该用户信息，请注册";
    static final int EXCHANGE_POINTS = 200;
    private static final String D = "mwclgdistribution/", DS = "mwclgdistributionsystem/", AD = D + "app/driver/";
    private final Store store;

    Accounts(Store store) {
        this.store = store;
    }

    void register(Map<String, StubServer.Api> r) {
        r.put(D + "appuser/sendMsgCode", this::sendMsgCode);
        r.put(D + "appuser/userLogin", c -> login(user(c.need("loginName")), c.q("userMessageCode")));
        r.put(D + "appuser/register", this::registerUser);
        r.put(D + "appuser/closeAccount", this::closeAccount);
        r.put(D + "driver/checkInfoComplete", c -> infoComplete(c.me));
        r.put(DS + "app/version/getVersion", this::version);
        r.put(DS + "data/getOnlineDriver", c -> new HashSet<>(store.tokens.values()).size());
        r.put(AD + "getDriverInfo", c -> Store.pick(c.me, "driverName", "driverPhone", "companyName", "carFreeCarrier", "sex"));
        r.put(D + "driver/driverDetail", c -> c.me.deepCopy());
        r.put(AD + "uploadCerts4DriverStep1", c -> step1(c.me, c.body));
        r.put(AD + "uploadCerts4DriverStep2", c -> step2(c.me, c.body));
        r.put(AD + "uploadCerts4DriverStep3", c -> bank(c.me, c.body));
        r.put(AD + "uploadCerts4DriverStep4", c -> company(c.me, c.body));
        r.put(AD + "updateBase", c -> merge(c.me, c.body, "presentAddress", "emergencyContact",
                "emergencyContactTelephone", "emergencyContactAddress", "driverPhone", "picUrl", "grading"));
        r.put(AD + "updateIdCard", c -> idCard(c.me, c.body));
        r.put(AD + "updateDrivingLicense", c -> step2(c.me, c.body));
        r.put(AD + "updateDgLicense", c -> step2(c.me, c.body));
        r.put(D + "company/findCompanyByName", c -> companyView(companyByName(c.need("companyName"), true)));
        r.put(D + "company/findFreeCompanyList", c -> freeCompanies());
        r.put(D + "contract/findContractDriver", this::contract);
        r.put(DS + "signin/getCurrentWeekSignCount", c -> obj("count", weekDays(c.me), "signinFlag", signinFlag(c.me)));
        r.put(DS + "signin/add", c -> signIn(c.me));
        r.put(DS + "signin/getSigninCount", c -> days(c.me).size());
        r.put(DS + "signin/getSigninData", c -> signinMonth(c.me, c.need("signinMonth")));
        r.put(DS + "signin/validExchangeCondition", c -> exchangeCheck(c.me, c.need("distCode")));
        r.put(DS + "signin/exchange", c -> exchange(c.me, c.need("departCode"), null));
        r.put(DS + "signin/getExchangeList", c -> exchangeList(c.me));
    }

    // ---- A. account and session ----

    private JsonObject user(String phone) {
        for (JsonObject d : store.drivers.values()) if (phone.equals(str(d, "loginName"))) return d;
        return null;
    }

    private Object sendMsgCode(StubServer.Call c) {
        String phone = c.need("loginName");
        if (!phone.matches("1\\d{10}")) throw new Store.Fail("请输入正确的手机号");
        boolean known = user(phone) != null;
        if ("1".equals(c.q("type")) && !known) throw new Store.Fail(NO_USER);
        if ("2".equals(c.q("type")) && known) throw new Store.Fail("该手机号已注册，请直接登录");
        if (!Store.in(c.q("type"), "1", "2")) throw new Store.Fail("验证码类型不正确");
        store.sendCode("login:" + phone, phone, "登录验证码");
        return null;
    }

    private Object login(JsonObject d, String code) {
        if (d == null) throw new Store.Fail(NO_USER);
        String phone = str(d, "loginName");
        if (empty(code) || !store.checkCode("login:" + phone, code)) throw new Store.Fail("验证码错误或已过期");
        store.codes.remove("login:" + phone);
        String token = Store.randomToken();
        store.tokens.put(token, str(d, "driverCode"));
        JsonObject info = Store.pick(d, "driverCode", "driverName", "driverPhone", "companyName", "companyCode",
                "depositBank", "bankAccount", "picUrl", "idCard", "loginName", "auditStatus");
        info.addProperty("sex", num(d, "sex"));
        return obj("driverCode", str(d, "driverCode"), "isAuth", infoComplete(d), "driver", info,
                "token", token, "signFuncFlag", num(d, "signFuncFlag"));
    }

    private Object registerUser(StubServer.Call c) {
        String phone = c.need("loginName");
        if (user(phone) != null) throw new Store.Fail("该手机号已注册，请直接登录");
        if (!store.checkCode("login:" + phone, c.need("code"))) throw new Store.Fail("验证码错误或已过期");
        String code = "D" + store.nextId();
        JsonObject d = obj("driverCode", code, "loginName", phone, "driverPhone", phone, "points", 0,
                "signFuncFlag", store.config.get("signFuncFlag"), "carFreeCarrier", 0, "sex", 0, "auditStatus", 2,
                "idCardAuditStatus", 0, "dlAuditStatus", 0, "dgAuditStatus", 0, "companyAuditStatus", 0);
        store.drivers.put(code, d);
        return login(d, c.q("code"));
    }

    private Object closeAccount(StubServer.Call c) {
        if (!c.need("loginName").equals(str(c.me, "loginName"))) throw new Store.Fail("只能注销本人账号");
        store.drivers.remove(c.driverCode());
        store.tokens.values().removeIf(c.driverCode()::equals);
        return "注销成功";
    }

    private static boolean infoComplete(JsonObject d) {
        return !empty(str(d, "driverName")) && !empty(str(d, "driverPhone"));
    }

    private Object version(StubServer.Call c) {
        JsonObject v = store.config.getAsJsonObject("version").deepCopy();
        v.addProperty("fileUrl", c.base + Store.PHOTO_PREFIX + Media.APK_PATH);
        return v;
    }

    // ---- F. profile, certification, company, contract ----

    /** Copies the named fields present in body into the profile; date fields become epoch ms. */
    private static Object merge(JsonObject d, JsonObject body, String... fields) {
        for (String f : fields) {
            JsonElement e = body.get(f);
            if (e == null || e.isJsonNull()) continue;
            boolean date = f.endsWith("Date") || f.endsWith("Begin") || f.endsWith("End");
            if (date) d.addProperty(f, Store.dateMs(e.getAsString()));
            else d.add(f, e.deepCopy());
        }
        return null;
    }

    private Object step1(JsonObject d, JsonObject body) {
        if (empty(str(body, "driverName"))) throw new Store.Fail("请填写姓名");
        merge(d, body, "presentAddress", "emergencyContact", "emergencyContactTelephone", "emergencyContactAddress",
                "driverPhone", "picUrl");
        return idCard(d, body);
    }

    private Object idCard(JsonObject d, JsonObject body) {
        merge(d, body, "driverAddress", "driverName", "sex", "nationality", "birthDate", "national", "idCard",
                "idCardBegin", "idCardEnd", "idCardPositiveUrl", "idCardReverseUrl");
        audit(d, "idCard", "driverName", "idCard", "idCardPositiveUrl", "idCardReverseUrl", "idCardEnd");
        return null;
    }

    /** Step 2 and the two licence edit screens: driving licence and, if held, the qualification certificate. */
    private Object step2(JsonObject d, JsonObject body) {
        merge(d, body, "drivingLicenseArchivesNum", "validFromDate", "validToDate", "drivingLicenseUrl",
                "cumulativeScore", "drivingLicenseVehicle", "validCheckFlag", "qualificationCertType",
                "qualifCertUploadFlag", "dgLicenseNum", "dgFirstDate", "dgBegin", "dgEnd", "dgLicenseUrl", "dgLicenseType");
        if (body.has("drivingLicenseUrl") || body.has("drivingLicenseArchivesNum")) {
            audit(d, "dl", "drivingLicenseArchivesNum", "drivingLicenseUrl", "validToDate");
        }
        if (num(d, "qualifCertUploadFlag") == 1) audit(d, "dg", "dgLicenseUrl", "dgEnd");
        else d.addProperty("dgAuditStatus", 0);
        return null;
    }

    /**
     * Automatic review of one section: 1 (审核通过) when the named fields are filled and no date has
     * passed, else 2 (审核驳回) with the reason. The overall auditStatus (1 = may bid) follows.
     */
    private static void audit(JsonObject d, String section, String... required) {
        List<String> missing = new ArrayList<>();
        for (String f : required) {
            if (empty(str(d, f)) || "0".equals(str(d, f))) missing.add(f);
            else if (f.endsWith("End") || f.equals("validToDate")) {
                if (num(d, f) < System.currentTimeMillis()) missing.add(f + "(已过期)");
            }
        }
        d.addProperty(section + "AuditStatus", missing.isEmpty() ? 1 : 2);
        d.addProperty(section + "RejectReason", missing.isEmpty() ? null : "资料不完整：" + String.join(",", missing));
        boolean ok = num(d, "idCardAuditStatus") == 1 && num(d, "dlAuditStatus") == 1
                && (num(d, "qualifCertUploadFlag") != 1 || num(d, "dgAuditStatus") == 1);
        d.addProperty("auditStatus", ok ? 1 : 2);
    }

    private static Object bank(JsonObject d, JsonObject body) {
        if (empty(str(body, "bankAccount")) || empty(str(body, "depositBank"))) throw new Store.Fail("请填写开户行和银行卡号");
        return merge(d, body, "bankAccount", "depositBank");
    }

    /** Step 4 (CompanyReq) and the company edit screen (DataCompanyReq) share this path. */
    private Object company(JsonObject d, JsonObject body) {
        merge(d, body, "bankAccount", "depositBank");
        String code = str(body, "companyCode"), name = str(body, "companyName");
        JsonObject company = !empty(code) ? store.companies.get(code) : !empty(name) ? companyByName(name, false) : null;
        if (!empty(code) && company == null) throw new Store.Fail("运输公司不存在");
        int carrier = (int) num(body, "carFreeCarrier");
        if (carrier == 0) carrier = company != null && company.get("free").getAsBoolean() ? 1 : 2;
        if (carrier == 1 && (empty(str(d, "bankAccount")) || empty(str(d, "depositBank")))) {
            throw new Store.Fail("无车承运需先填写银行卡信息");
        }
        if (company == null && empty(name) && carrier != 1) throw new Store.Fail("请填写运输公司名称");
        d.addProperty("carFreeCarrier", carrier);
        if (company != null) {
            d.addProperty("companyCode", str(company, "companyCode"));
            d.addProperty("companyName", str(company, "companyName"));
            d.addProperty("companyAuditStatus", 1);
            if (!empty(code)) sign(d, company);
        } else if (!empty(name)) {
            d.addProperty("companyCode", "");
            d.addProperty("companyName", name);
            d.addProperty("companyAuditStatus", 3);
        }
        return null;
    }

    private void sign(JsonObject d, JsonObject company) {
        String driver = str(d, "driverCode"), code = str(company, "companyCode");
        store.contracts.removeIf(x -> driver.equals(str(x, "driverCode")));
        store.contracts.add(obj("driverCode", driver, "companyCode", code, "createTime", System.currentTimeMillis()));
        store.files.put(Media.contractPath(code, driver), Media.pdf("Transport contract", "Company: " + code + " "
                + str(company, "companyName"), "Driver: " + driver + " " + str(d, "driverName"), "Signed: " + Store.day(System.currentTimeMillis())));
    }

    private JsonObject companyByName(String name, boolean required) {
        for (JsonObject x : store.companies.values()) if (name.equals(str(x, "companyName"))) return x;
        if (required) throw new Store.Fail("未找到该运输公司");
        return null;
    }

    private static JsonObject companyView(JsonObject company) {
        JsonObject o = Store.pick(company, "companyName", "companyCode");
        o.addProperty("templateUrl", Store.PHOTO_PREFIX + Media.contractPath(str(company, "companyCode"), null));
        return o;
    }

    private Object freeCompanies() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : store.companies.values()) if (x.get("free").getAsBoolean()) out.add(companyView(x));
        return out;
    }

    private Object contract(StubServer.Call c) {
        String code = c.q("companyCode");
        if (empty(code)) throw new Store.Fail("您还未签订任何合同");
        if (!store.companies.containsKey(code)) throw new Store.Fail("运输公司不存在");
        boolean signed = store.contracts.stream().anyMatch(x -> code.equals(str(x, "companyCode"))
                && c.driverCode().equals(str(x, "driverCode")));
        return obj("contractUrl", Store.PHOTO_PREFIX + Media.contractPath(code, signed ? c.driverCode() : null));
    }

    // ---- C. sign-in and points ----

    private TreeSet<String> days(JsonObject d) {
        return store.signins.computeIfAbsent(str(d, "driverCode"), k -> new TreeSet<>());
    }

    private static LocalDate monday(LocalDate day) {
        return day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    }

    /** Days signed in the Monday–Sunday week of today. */
    private int weekDays(JsonObject d) {
        String from = monday(LocalDate.now()).toString();
        return days(d).subSet(from, true, monday(LocalDate.now()).plusDays(6).toString(), true).size();
    }

    private int signinFlag(JsonObject d) {
        return days(d).contains(LocalDate.now().toString()) ? 1 : 2;
    }

    private Object signIn(JsonObject d) {
        if (!days(d).add(LocalDate.now().toString())) throw new Store.Fail("今日已签到");
        int count = weekDays(d), bonus = store.config.get("weeklyBonus").getAsInt();
        int points = count == 5 ? bonus : 0;
        d.addProperty("points", num(d, "points") + points);
        return obj("points", points, "nextPoint", bonus, "count", count, "weekCount", count);
    }

    private Object signinMonth(JsonObject d, String month) {
        String[] ym = month.split("\\.");
        if (ym.length != 2) throw new Store.Fail("月份格式应为 yyyy.MM");
        String prefix = String.format("%04d-%02d-", Integer.parseInt(ym[0]), Integer.parseInt(ym[1]));
        List<String> list = new ArrayList<>();
        Map<LocalDate, Integer> perWeek = new HashMap<>();
        for (String day : days(d)) {
            perWeek.merge(monday(LocalDate.parse(day)), 1, Integer::sum);
            if (day.startsWith(prefix)) list.add(day);
        }
        int fullWeeks = 0;
        for (Map.Entry<LocalDate, Integer> w : perWeek.entrySet()) {
            if (w.getValue() >= 5 && w.getKey().toString().startsWith(prefix)) fullWeeks++;
        }
        return obj("signinFlag", signinFlag(d), "points", String.valueOf(num(d, "points")),
                "dayCount", weekDays(d), "weekCount", fullWeeks, "signinList", list);
    }

    private Object exchangeCheck(JsonObject d, String distCode) {
        if (num(d, "signFuncFlag") != 1) throw new Store.Fail("未参加签到积分活动");
        if (num(d, "points") < EXCHANGE_POINTS) throw new Store.Fail("积分不足" + EXCHANGE_POINTS);
        for (JsonObject x : store.exchanges) if (distCode.equals(str(x, "distCode"))) throw new Store.Fail("该货源已兑换过积分");
        return num(d, "points");
    }

    /** Spends 200 points for 200 yuan of freight on a depart; records the exchange. */
    Object exchange(JsonObject d, String departCode, String distCode) {
        long balance = num(d, "points");
        if (balance < EXCHANGE_POINTS) throw new Store.Fail("积分不足" + EXCHANGE_POINTS);
        d.addProperty("points", balance - EXCHANGE_POINTS);
        store.exchanges.add(0, obj("departCode", departCode, "distCode", distCode, "driverCode", str(d, "driverCode"),
                "exchange", String.valueOf(EXCHANGE_POINTS), "points", String.valueOf(EXCHANGE_POINTS),
                "createTime", System.currentTimeMillis()));
        return "兑换成功";
    }

    private Object exchangeList(JsonObject d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : store.exchanges) if (str(d, "driverCode").equals(str(x, "driverCode"))) out.add(x);
        return out;
    }
}
