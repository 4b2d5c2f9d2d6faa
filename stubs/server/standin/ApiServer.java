// Stand-in for the wholesale platform's API (not obtainable), written for this project's tests and start command.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final List<String> PATHS = Arrays.asList("login/findUser", "login/pwlogin", "login/smsCodeLogin",
            "login/findPwd", "coupon/listCanGetCustomerCoupon", "coupon/getCustomerCoupon", "coupon/listCustomerCoupon",
            "coupon/getKillList", "coupon/usedCoupon", "commodity/getInfo", "commodity/getCommodityActivityInfo",
            "commodity/otherCommodity", "commodity/checkKillActivity", "shoppingTrolley/add",
            "shoppingTrolley/updateCommodityNumber", "shoppingTrolley/count", "order/affirm", "order/create",
            "mallCustomer/balanceList", "mallCustomer/getInvoice");
    private static final String BASE = "/api-b2b-app/";
    private final HttpServer http;
    private final SecureRandom rnd = new SecureRandom();
    private final JSONObject seed;
    private final Map<String, JSONObject> customers = new LinkedHashMap<>(), goods = new LinkedHashMap<>(),
            kills = new LinkedHashMap<>(), coupons = new LinkedHashMap<>(), caches = new HashMap<>();
    private final Map<String, List<JSONObject>> ledger = new HashMap<>();
    private final Map<String, Map<String, JSONObject>> carts = new HashMap<>();
    private final List<JSONObject> owned = new ArrayList<>(), orders = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>();
    private final Map<String, Long> delays = new ConcurrentHashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private int seq;

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static ApiServer start() throws IOException {
        ApiServer s = new ApiServer();
        s.http.start();
        return s;
    }

    private ApiServer() throws IOException {
        seed = JSON.parseObject(new String(read(ApiServer.class.getResourceAsStream("/standin/seed.json")), StandardCharsets.UTF_8));
        for (Object o : seed.getJSONArray("customers")) {
            JSONObject c = (JSONObject) o;
            customers.put(c.getString("customerId"), c);
            List<JSONObject> rows = new ArrayList<>();
            JSONArray rs = c.getJSONArray("rows");
            for (int i = 0; i < rs.size(); i++) {
                JSONArray r = rs.getJSONArray(i);
                rows.add(row(day(-r.getIntValue(0)) + (rs.size() - i) * 60000L, r.getBigDecimal(1), r.getString(2), r.getString(3)));
            }
            ledger.put(c.getString("customerId"), rows);
        }
        for (Object o : seed.getJSONArray("commodities")) {
            JSONObject g = new JSONObject(true);
            g.putAll(seed.getJSONObject("commodityDefaults"));
            g.putAll((JSONObject) o);
            JSONObject act = new JSONObject(true);
            act.putAll(seed.getJSONObject("actDefaults"));
            act.putAll(g.getJSONObject("act"));
            g.put("act", act);
            goods.put(g.getString("commodityId"), g);
        }
        String killEnd = fmt(System.currentTimeMillis() + seed.getIntValue("killDays") * 86400000L);
        for (Object o : seed.getJSONArray("kills")) {
            JSONObject k = (JSONObject) o;
            k.put("validEndTime", killEnd);
            kills.put(k.getString("commodityId"), k);
        }
        for (Object o : seed.getJSONArray("coupons")) {
            JSONObject cp = (JSONObject) o;
            validity(cp, cp.getIntValue("startDays"), cp.getIntValue("endDays"));
            coupons.put(cp.getString("couponId"), cp);
        }
        for (Object o : seed.getJSONArray("owned")) {
            JSONArray a = (JSONArray) o;
            JSONObject in = own(a.getString(0), coupons.get(a.getString(1)));
            in.put("used", a.getIntValue(2) == 1);
            validity(in, coupons.get(a.getString(1)).getIntValue("startDays"), a.getIntValue(3));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(pool);
        http.createContext("/", ex -> {
            try {
                Thread.sleep(delays.getOrDefault(ex.getRequestURI().getPath(), 0L));
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            handle(ex);
        });
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE;
    }

    public void stop() {
        http.stop(0);
        pool.shutdown();
    }

    /** Answers calls to this path ms after they come, so that a test can order the answers. */
    public void delay(String path, long ms) {
        delays.put(BASE + path, ms);
    }

    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    public synchronized JSONObject order(String orderId) {
        for (JSONObject o : orders) {
            if (o.getString("orderId").equals(orderId)) return o;
        }
        return null;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        path = path.startsWith(BASE) ? path.substring(BASE.length()) : "";
        byte[] body = read(ex.getRequestBody());
        if (!PATHS.contains(path)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        JSONObject r;
        try {
            String text = URLDecoder.decode(new String(body, StandardCharsets.UTF_8), "UTF-8");
            JSONObject p = text.trim().isEmpty() ? new JSONObject() : JSON.parseObject(text);
            Map<String, Object> copy = new HashMap<>(p);
            copy.put("sign", "");
            if (!md5(JSON.toJSONString(copy, SerializerFeature.MapSortField) + "YOUR_SIGN_SALT").equals(p.getString("sign"))) {
                throw new Fail(500, "签名错误");
            }
            String cid = p.getString("userId");
            if (!path.startsWith("login/") && (cid == null ? !path.matches("commodity/(getInfo|getCommodityActivityInfo|otherCommodity)")
                    : !cid.equals(tokens.get(p.getString("loginToken"))))) {
                throw new Fail(401, "登录已失效，请重新登录");
            }
            r = call(path, p, cid);
        } catch (Fail f) {
            r = new JSONObject(true);
            r.put("code", f.code);
            r.put("msg", f.getMessage());
        } catch (Exception e) {
            r = new JSONObject(true);
            r.put("code", 500);
            r.put("msg", "服务器错误：" + e);
        }
        byte[] out = r.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private JSONObject call(String path, JSONObject p, String cid) throws Exception {
        JSONObject r = new JSONObject(true);
        r.put("code", 0);
        r.put("msg", "ok");
        String id = p.getString("commodityId");
        switch (path) {
            case "login/findUser": {
                JSONArray list = new JSONArray();
                if (storesOf(p.getString("phone")).isEmpty()) throw fail("该手机号未注册");
                for (JSONObject c : storesOf(p.getString("phone"))) {
                    list.add(obj("companyName", c.get("companyName"), "loginName", c.get("loginName")));
                }
                r.put("data", list);
                break;
            }
            case "login/pwlogin": {
                String account = p.getString("phone");
                List<JSONObject> s = storesOf(account);
                JSONObject c = s.isEmpty() ? null : s.get(0);
                for (JSONObject x : customers.values()) {
                    if (c == null && x.getString("loginName").equals(account)) c = x;
                }
                if (c == null || !c.getString("password").equals(p.getString("password"))) throw fail("账号或密码错误");
                String token = token();
                tokens.put(token, c.getString("customerId"));
                r.put("token", token);
                r.put("customer", obj("customerId", c.get("customerId"), "phone", c.get("phone"), "auditStatus", c.getIntValue("auditStatus")));
                break;
            }
            case "login/smsCodeLogin": {
                String phone = p.getString("phone");
                if (storesOf(phone).isEmpty()) throw fail("该手机号未注册");
                String code = String.format("%06d", rnd.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("[SMS] " + phone + ": " + code);
                break;
            }
            case "login/findPwd": {
                String code = codes.get(p.getString("phone"));
                if (code == null || !code.equals(p.getString("code"))) throw fail("验证码错误");
                r.put("data", token());
                break;
            }
            case "coupon/listCanGetCustomerCoupon": {
                JSONArray list = new JSONArray();
                for (JSONObject cp : coupons.values()) list.add(couponRow(cp, cid, null));
                r.put("data", list);
                break;
            }
            case "coupon/getCustomerCoupon": {
                JSONObject cp = coupons.get(p.getString("couponId"));
                if (cp == null) throw fail("优惠券不存在");
                if (cp.getIntValue("customerCount") <= 0) throw fail("优惠券已领完");
                cp.put("customerCount", cp.getIntValue("customerCount") - 1);
                JSONObject in = own(cid, cp);
                in.put("used", false);
                in.put("validStartTime", cp.get("validStartTime"));
                in.put("validEndTime", cp.get("validEndTime"));
                in.put("end", cp.get("end"));
                break;
            }
            case "coupon/listCustomerCoupon": {
                JSONArray list = new JSONArray();
                for (JSONObject in : owned) {
                    if (in.getString("customerId").equals(cid) && state(in).equals(p.getString("state"))) {
                        list.add(couponRow(coupons.get(in.getString("couponId")), cid, in));
                    }
                }
                r.put("data", list);
                break;
            }
            case "coupon/getKillList": {
                JSONArray list = new JSONArray();
                for (JSONObject k : kills.values()) {
                    JSONObject g = goods.get(k.getString("commodityId"));
                    list.add(obj("validEndTime", k.get("validEndTime"), "commodityId", k.get("commodityId"), "drugImg", img(g),
                            "drugCommonName", g.get("drugCommonName"), "killPrice", k.get("killPrice"), "manufacturer", g.get("manufacturer")));
                }
                r.put("data", list);
                break;
            }
            case "coupon/usedCoupon": {
                JSONObject cp = coupons.get(p.getString("couponId"));
                if (cp == null || usable(cid, cp.getString("couponId")) == null) throw fail("优惠券不可用");
                BigDecimal total = p.getBigDecimal("totalPrice");
                if (total.compareTo(cp.getBigDecimal("withAmount")) < 0) throw fail("未达到使用金额");
                if (cp.getIntValue("type") == 1) {
                    total = total.subtract(cp.getBigDecimal("usedAmount"));
                } else {
                    total = total.multiply(cp.getBigDecimal("quota")).divide(BigDecimal.TEN);
                }
                r.put("data", m(total));
                break;
            }
            case "commodity/getInfo": {
                JSONObject d = new JSONObject(true);
                d.putAll(good(id));
                d.remove("act");
                JSONObject line = cart(cid).get(id);
                d.put("shopCarCommodityNum", line == null ? 0 : line.getIntValue("qty"));
                r.put("data", d);
                break;
            }
            case "commodity/getCommodityActivityInfo": {
                JSONObject g = good(id), k = kills.get(id), d = new JSONObject(true);
                d.put("isKill", k == null ? "0" : "1");
                d.put("killPrice", k == null ? "" : m(k.getBigDecimal("killPrice")));
                d.put("customerLimitedQuantity", k == null ? "" : k.getString("customerLimitedQuantity"));
                d.putAll(g.getJSONObject("act"));
                r.put("data", d);
                break;
            }
            case "commodity/otherCommodity": {
                String name = good(id).getString("drugCommonName");
                JSONArray list = new JSONArray();
                for (JSONObject g : goods.values()) {
                    if (g.getString("drugCommonName").equals(name) && "0".equals(g.getString("commodityStatus"))) {
                        list.add(obj("commodityId", g.get("commodityId"), "drugCommonName", name,
                                "specifications", g.get("specifications"), "price", g.get("price")));
                    }
                }
                r.put("data", list);
                break;
            }
            case "commodity/checkKillActivity": {
                int n = 0;
                for (JSONObject o : orders) {
                    if (o.getString("customerId").equals(cid) && o.getBooleanValue("kill") && o.getString("commodityId").equals(id)) n++;
                }
                r.put("data", n);
                break;
            }
            case "shoppingTrolley/add":
            case "shoppingTrolley/updateCommodityNumber": {
                good(id);
                Map<String, JSONObject> cart = cart(cid);
                JSONObject line = cart.get(id);
                if (line == null) line = obj("id", "T" + (++seq), "commodityId", id, "qty", 0);
                int qty = p.getIntValue("number") + (path.endsWith("add") ? line.getIntValue("qty") : 0);
                line.put("qty", qty);
                if (qty > 0) cart.put(id, line);
                else cart.remove(id);
                r.put("data", Math.max(qty, 0));
                if (path.endsWith("add")) r.put("shoppingTrolleyId", line.getString("id"));
                break;
            }
            case "shoppingTrolley/count":
                r.put("data", obj("validCommodityCount", String.valueOf(cart(cid).size())));
                break;
            case "order/affirm":
                r.put("data", affirm(cid, p.getString("shoppingTrolleyId")));
                break;
            case "order/create":
                r.put("data", create(cid, p));
                break;
            case "mallCustomer/balanceList":
                balanceList(cid, p, r);
                break;
            case "mallCustomer/getInvoice": {
                String inv = customers.get(cid).getJSONObject("invoices").getString(p.getString("invoiceType"));
                if (inv == null) throw fail("暂无该类发票");
                r.put("data", inv);
                break;
            }
        }
        return r;
    }

    private JSONObject affirm(String cid, String lineId) {
        JSONObject line = null;
        for (JSONObject l : cart(cid).values()) {
            if (l.getString("id").equals(lineId)) line = l;
        }
        if (line == null) throw fail("购物车商品不存在");
        JSONObject c = customers.get(cid), g = goods.get(line.getString("commodityId")), k = kills.get(g.getString("commodityId"));
        BigDecimal unit = k != null ? k.getBigDecimal("killPrice") : g.getBigDecimal("price");
        int qty = line.getIntValue("qty");
        BigDecimal goodsTotal = unit.multiply(new BigDecimal(qty));
        boolean free = goodsTotal.compareTo(seed.getBigDecimal("freeFreight")) >= 0;
        BigDecimal total = free ? goodsTotal : goodsTotal.add(seed.getBigDecimal("freight"));
        JSONObject act = g.getJSONObject("act");
        Matcher rule = Pattern.compile("满([\\d.]+)(减|打)([\\d.]+)折?").matcher(act.getString("withRule"));
        BigDecimal cut = null;
        if (rule.matches() && goodsTotal.compareTo(new BigDecimal(rule.group(1))) >= 0) {
            BigDecimal n = new BigDecimal(rule.group(3));
            cut = rule.group(2).equals("减") ? n : goodsTotal.subtract(goodsTotal.multiply(n).divide(BigDecimal.TEN));
        }
        String cacheId = "OC" + (++seq);
        caches.put(cacheId, obj("customerId", cid, "lineId", lineId, "commodityId", g.get("commodityId"), "qty", qty, "total", total, "kill", k != null));
        JSONObject inv = c.getJSONObject("invoices");
        JSONArray coupons = new JSONArray();
        for (JSONObject in : owned) {
            if (in.getString("customerId").equals(cid) && state(in).equals("0")) {
                JSONObject cp = this.coupons.get(in.getString("couponId"));
                String title = "满" + plain(cp.getBigDecimal("withAmount")) + (cp.getIntValue("type") == 1
                        ? "减" + plain(cp.getBigDecimal("usedAmount")) : "打" + plain(cp.getBigDecimal("quota")) + "折");
                coupons.add(obj("title", title, "couponId", cp.get("couponId"), "id", in.get("id")));
            }
        }
        BigDecimal balance = c.getBigDecimal("balance");
        JSONObject d = obj("invoiceType", "1", "invoice1", inv.containsKey("1") ? obj("ciId", inv.getIntValue("1")) : null,
                "invoice2", inv.containsKey("2") ? obj("ciId", inv.getIntValue("2")) : null, "orderCacheId", cacheId,
                "companyName", c.get("companyName"), "linkName", c.get("linkName"), "phone", c.get("phone"), "address", c.get("address"),
                "payTypeList", seed.get("payTypes"), "listCoupon", coupons, "totalPrice", m(total), "commodityPrice", m(goodsTotal),
                "commodityKindNumber", 1, "commodityNumber", qty);
        d.put("list", Collections.singletonList(obj("drugImg", img(g), "drugCommonName", g.get("drugCommonName"), "commodityNumber", qty, "price", m(unit))));
        d.put("carriagePrice", free ? "0" : m(seed.getBigDecimal("freight")));
        d.put("maxBalance", m(balance.min(total)));
        d.put("allActivityId", cut == null ? "" : act.getString("activityId"));
        d.put("allAmount", cut == null ? "" : m(cut));
        d.put("balance", m(balance));
        return d;
    }

    private String create(String cid, JSONObject p) {
        JSONObject cache = caches.get(p.getString("orderCacheId")), c = customers.get(cid), coupon = null;
        if (cache == null || !cache.getString("customerId").equals(cid)) throw fail("订单已失效");
        String ccid = p.getString("customerCouponId"), balance = p.getString("balance");
        for (JSONObject in : owned) {
            if (in.getString("customerId").equals(cid) && in.getString("id").equals(ccid) && state(in).equals("0")) coupon = in;
        }
        if (ccid != null && !ccid.isEmpty() && (coupon == null
                || cache.getBigDecimal("total").compareTo(coupons.get(coupon.getString("couponId")).getBigDecimal("withAmount")) < 0)) {
            throw fail("优惠券不可用");
        }
        if (balance != null && !balance.isEmpty() && new BigDecimal(balance).compareTo(c.getBigDecimal("balance")) > 0) throw fail("余额不足");
        caches.remove(p.getString("orderCacheId"));
        String orderId = "D" + System.currentTimeMillis() + (++seq);
        JSONObject order = new JSONObject(true);
        order.putAll(p);
        order.putAll(cache);
        order.put("orderId", orderId);
        orders.add(order);
        if (coupon != null) coupon.put("used", true);
        if (balance != null && !balance.isEmpty()) {
            BigDecimal x = new BigDecimal(balance);
            c.put("balance", c.getBigDecimal("balance").subtract(x));
            ledger.get(cid).add(row(System.currentTimeMillis(), x.negate(), orderId, "订单支付"));
        }
        JSONObject line = cart(cid).get(cache.getString("commodityId"));
        if (line != null && line.getString("id").equals(cache.getString("lineId"))) cart(cid).remove(cache.getString("commodityId"));
        return orderId;
    }

    private void balanceList(String cid, JSONObject p, JSONObject r) throws java.text.ParseException {
        String seg = p.getString("dateSegmentType"), st = p.getString("startTime"), et = p.getString("endTime");
        long from = Long.MIN_VALUE, to = Long.MAX_VALUE;
        if ("1".equals(seg)) from = day(0);
        else if ("7".equals(seg)) from = day(-6);
        else if ("3".equals(seg)) from = day(1 - Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        else {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            if (st != null && !st.isEmpty()) from = f.parse(st).getTime();
            if (et != null && !et.isEmpty()) to = f.parse(et).getTime() + 86400000L;
        }
        List<JSONObject> rows = new ArrayList<>();
        BigDecimal income = BigDecimal.ZERO, pay = BigDecimal.ZERO;
        for (JSONObject row : ledger.get(cid)) {
            long t = row.getLongValue("t");
            if (t < from || t >= to) continue;
            rows.add(row);
            BigDecimal a = row.getBigDecimal("amount");
            if (a.signum() > 0) income = income.add(a);
            else pay = pay.subtract(a);
        }
        rows.sort((a, b) -> Long.compare(b.getLongValue("t"), a.getLongValue("t")));
        int page = Math.max(1, p.getIntValue("page"));
        JSONArray list = new JSONArray();
        for (JSONObject row : rows.subList(Math.min(rows.size(), (page - 1) * 20), Math.min(rows.size(), page * 20))) {
            BigDecimal a = row.getBigDecimal("amount");
            list.add(obj("orderId", row.get("orderId"), "title", row.get("title"),
                    "amount", (a.signum() >= 0 ? "+" : "") + m(a), "createTime", fmt(row.getLongValue("t"))));
        }
        r.put("balance", m(customers.get(cid).getBigDecimal("balance")));
        r.put("income", m(income));
        r.put("pay", m(pay));
        r.put("data", obj("rows", list));
    }

    private JSONObject couponRow(JSONObject cp, String cid, JSONObject in) {
        int got = 0;
        for (JSONObject o : owned) {
            if (o.getString("customerId").equals(cid) && o.getString("couponId").equals(cp.getString("couponId"))) got++;
        }
        JSONObject src = in == null ? cp : in;
        JSONObject row = obj("type", cp.get("type"), "usedAmount", cp.get("usedAmount"), "withAmount", cp.get("withAmount"),
                "quota", cp.get("quota"), "customerGetCount", got, "customerCount", cp.getIntValue("customerCount"),
                "validStartTime", src.get("validStartTime"), "validEndTime", src.get("validEndTime"),
                "activityId", cp.get("activityId"), "couponId", cp.get("couponId"));
        if (in != null) row.put("id", in.get("id"));
        return row;
    }

    private JSONObject own(String cid, JSONObject cp) {
        JSONObject in = obj("id", "CC" + (++seq), "customerId", cid, "couponId", cp.get("couponId"));
        owned.add(in);
        return in;
    }

    private JSONObject usable(String cid, String couponId) {
        for (JSONObject in : owned) {
            if (in.getString("customerId").equals(cid) && in.getString("couponId").equals(couponId) && state(in).equals("0")) return in;
        }
        return null;
    }

    private String state(JSONObject in) {
        return in.getBooleanValue("used") ? "1" : in.getLongValue("end") < System.currentTimeMillis() ? "2" : "0";
    }

    private void validity(JSONObject o, int startDays, int endDays) {
        long end = day(endDays + 1) - 1000;
        o.put("validStartTime", fmt(day(startDays)));
        o.put("validEndTime", fmt(end));
        o.put("end", end);
    }

    private List<JSONObject> storesOf(String phone) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : customers.values()) {
            if (c.getString("phone").equals(phone)) list.add(c);
        }
        return list;
    }

    private JSONObject good(String id) {
        JSONObject g = id == null ? null : goods.get(id);
        if (g == null) throw fail("商品不存在");
        return g;
    }

    private Map<String, JSONObject> cart(String cid) {
        return carts.computeIfAbsent(cid, k -> new LinkedHashMap<>());
    }

    private static String img(JSONObject g) {
        JSONArray a = g.getJSONArray("imgArr");
        return a.isEmpty() ? "" : a.getString(0);
    }

    private static JSONObject row(long t, BigDecimal amount, String orderId, String title) {
        return obj("t", t, "amount", amount, "orderId", orderId, "title", title);
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static Fail fail(String msg) {
        return new Fail(500, msg);
    }

    private String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String m(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String plain(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    private static long day(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, offset);
        return c.getTimeInMillis();
    }

    private static String fmt(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    private static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
