/*
 * A stand-in for the merchant API server, for the tests and the start script only; it is not part of the app.
 * It serves the endpoints the app calls from an in-memory copy of /server-data.json (on the class path).
 * Requests are multipart/form-data POSTs whose Content-Type header the client overwrites, so the boundary
 * is taken from the body's first line. Every answer is HTTP 200 with {"errcode":"200","msg":...,"data":...}.
 */
package com.evdebex.shengquan.shengquanbusiness.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Pattern PART_NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, String> tokens = new ConcurrentHashMap<>(); // token -> merchant account
    private final List<String> feedback = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> payments = new CopyOnWriteArrayList<>();

    /** A refused request: answered with this errcode and message and no data. */
    private static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private ApiServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.data = data;
    }

    public static ApiServer start() throws IOException {
        JsonObject data;
        try (InputStream in = ApiServer.class.getResourceAsStream("/server-data.json")) {
            if (in == null) {
                throw new IOException("/server-data.json is not on the class path");
            }
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ApiServer server = new ApiServer(http, data);
        http.createContext("/", server::handle); // default executor: one request at a time
        http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    public List<Map<String, String>> payments() {
        return new ArrayList<>(payments);
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            String headerToken = exchange.getRequestHeaders().getFirst("access-token");
            if (!form.containsKey("access-token") && headerToken != null) {
                form.put("access-token", headerToken);
            }
            reply = envelope("200", "成功", route(exchange.getRequestURI().getPath().replaceFirst("^/+", ""), form));
        } catch (Refusal r) {
            reply = envelope(r.code, r.getMessage(), null);
        } catch (RuntimeException e) { // a broken data file or a bug here: visible to the caller
            reply = envelope("500", e.toString(), null);
        }
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject envelope(String errcode, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", errcode);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return reply;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /** Parses a multipart/form-data body whose boundary is its first line ("--BOUNDARY"). */
    private static Map<String, String> parseForm(byte[] body) {
        Map<String, String> form = new HashMap<>();
        String text = new String(body, StandardCharsets.UTF_8);
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0) {
            return form;
        }
        String delimiter = "\r\n" + text.substring(0, lineEnd);
        for (String part : ("\r\n" + text).split(Pattern.quote(delimiter))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(headersEnd < 0 ? "" : part.substring(0, headersEnd));
            if (name.find()) {
                form.put(name.group(1), part.substring(headersEnd + 4));
            }
        }
        return form;
    }

    private JsonElement route(String path, Map<String, String> form) {
        switch (path) {
            case "Merchant/login": return login(form);
            case "Merchant/agreeText": merchant(form).addProperty("is_agree_text", 1); return new JsonPrimitive("ok");
            case "Merchant/is_qrCode": merchant(form); code(form); return new JsonPrimitive("1");
            case "Merchant/qrCodePay": return pay(form);
            case "Merchant/getMerchantBill": return bill(form);
            case "Merchant/billDetail": return billDetail(form);
            case "Merchant/filtrateOrder": return filtrateOrder(form);
            case "common/shop_version": return shopVersion(form);
            case "common/get_config": return config(form);
            case "User/userFeedback": return userFeedback(form);
            default: throw new Refusal("404", "接口不存在");
        }
    }

    // ---- endpoints ----

    private JsonElement login(Map<String, String> form) {
        JsonObject m = merchantByAccount(form.get("mobile"));
        if (m == null || !m.get("password").getAsString().equals(form.get("password"))) {
            throw new Refusal("406", "账号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, m.get("account").getAsString());
        JsonObject out = new JsonObject();
        String[] keys = {"account", "admin_id", "admin_name", "is_agree_text", "merchant_text", "hx_username", "hx_pwd"};
        for (String key : keys) {
            out.add(key, m.get(key));
        }
        out.addProperty("access_token", token);
        return out;
    }

    private JsonElement pay(Map<String, String> form) {
        JsonObject m = merchant(form);
        String code = code(form);
        String money = form.getOrDefault("money", "");
        try {
            if (new BigDecimal(money.trim()).signum() <= 0) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            throw new Refusal("406", "金额不正确");
        }
        Map<String, String> payment = new LinkedHashMap<>();
        payment.put("merchant", m.get("account").getAsString());
        payment.put("qr_content", code);
        payment.put("money", money);
        payments.add(payment);
        return new JsonPrimitive("ok");
    }

    private JsonElement bill(Map<String, String> form) {
        JsonObject m = merchant(form);
        Map<String, BigDecimal> sums = new LinkedHashMap<>(); // newest month first, as the orders are
        for (JsonObject order : orders(m)) {
            sums.merge(month(order), signedMoney(order), BigDecimal::add);
        }
        List<JsonObject> items = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> e : sums.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("merchant_id", m.get("admin_id").getAsInt());
            item.addProperty("month", e.getKey());
            item.addProperty("actual_money", money(e.getValue()));
            item.addProperty("sum", money(e.getValue()));
            items.add(item);
        }
        return page(form, items);
    }

    private JsonElement billDetail(Map<String, String> form) {
        String month = form.getOrDefault("month", "");
        List<JsonObject> items = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject order : orders(merchant(form))) {
            if (month(order).equals(month)) {
                items.add(order.deepCopy());
                sum = sum.add(signedMoney(order));
            }
        }
        for (JsonObject item : items) {
            item.addProperty("sum", money(sum));
        }
        return page(form, items);
    }

    private JsonElement filtrateOrder(Map<String, String> form) {
        JsonObject m = merchant(form);
        ZoneId zone = ZoneId.systemDefault();
        long from = Long.MIN_VALUE;
        long until = Long.MAX_VALUE; // exclusive
        try {
            if (present(form, "beginDate")) {
                from = LocalDate.parse(form.get("beginDate").trim()).atStartOfDay(zone).toEpochSecond();
            }
            if (present(form, "endDate")) {
                until = LocalDate.parse(form.get("endDate").trim()).plusDays(1).atStartOfDay(zone).toEpochSecond();
            }
        } catch (DateTimeParseException e) {
            throw new Refusal("406", "日期格式不正确");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject order : orders(m)) {
            long time = order.get("pay_time").getAsLong();
            if (time >= from && time < until && matches(form, "name", order, "username")
                    && matches(form, "order_sn", order, "order_sn")) {
                items.add(order.deepCopy());
            }
        }
        return page(form, items);
    }

    private JsonElement shopVersion(Map<String, String> form) {
        merchant(form);
        if (compareVersions(form.getOrDefault("version", ""), data.get("version").getAsString()) < 0) {
            throw new Refusal("666", "发现新版本");
        }
        return new JsonArray();
    }

    private JsonElement config(Map<String, String> form) {
        JsonElement value = data.getAsJsonObject("configs").get(form.getOrDefault("config_id", "").trim());
        if (value == null) {
            throw new Refusal("406", "配置不存在");
        }
        JsonObject out = new JsonObject();
        out.add("value", value);
        return out;
    }

    private JsonElement userFeedback(Map<String, String> form) {
        merchant(form);
        String content = form.getOrDefault("content", "");
        if (content.trim().isEmpty()) {
            throw new Refusal("406", "反馈内容不能为空");
        }
        feedback.add(content);
        return new JsonPrimitive("提交成功");
    }

    // ---- helpers ----

    /** The merchant the request's token belongs to; refuses a missing or unknown token. */
    private JsonObject merchant(Map<String, String> form) {
        String token = form.get("access-token");
        JsonObject m = token == null ? null : merchantByAccount(tokens.get(token));
        if (m == null) {
            throw new Refusal("401", "登录已失效，请重新登录");
        }
        return m;
    }

    private JsonObject merchantByAccount(String account) {
        for (JsonElement e : data.getAsJsonArray("merchants")) {
            if (e.getAsJsonObject().get("account").getAsString().equals(account)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The request's qr_content if it is a known payment code; refuses it otherwise. */
    private String code(Map<String, String> form) {
        String code = form.getOrDefault("qr_content", "").trim();
        for (JsonElement e : data.getAsJsonArray("codes")) {
            if (!code.isEmpty() && e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return code;
            }
        }
        throw new Refusal("406", "无效的付款码");
    }

    /** The merchant's orders, newest first. */
    private List<JsonObject> orders(JsonObject merchant) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("merchant").equals(merchant.get("account"))) {
                orders.add(e.getAsJsonObject());
            }
        }
        orders.sort((a, b) -> Long.compare(b.get("pay_time").getAsLong(), a.get("pay_time").getAsLong()));
        return orders;
    }

    private static String month(JsonObject order) {
        return MONTH.format(Instant.ofEpochSecond(order.get("pay_time").getAsLong()).atZone(ZoneId.systemDefault()));
    }

    /** The order's amount, negative for a refund (trans_type 2). */
    private static BigDecimal signedMoney(JsonObject order) {
        BigDecimal amount = new BigDecimal(order.get("actual_money").getAsString());
        return order.get("trans_type").getAsInt() == 2 ? amount.negate() : amount;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Whether the order's field contains the request's filter, or the filter is absent. */
    private static boolean matches(Map<String, String> form, String filter, JsonObject order, String field) {
        return !present(form, filter) || order.get(field).getAsString().contains(form.get(filter));
    }

    private static boolean present(Map<String, String> form, String key) {
        return form.containsKey(key) && !form.get(key).trim().isEmpty();
    }

    /** One page of the items (page 1-based, default 1; limit default 10); empty past the end. */
    private static JsonArray page(Map<String, String> form, List<? extends JsonElement> items) {
        int page = Math.max(1, number(form.get("page"), 1));
        int limit = number(form.get("limit"), 10);
        limit = limit > 0 ? limit : 10;
        JsonArray out = new JsonArray();
        for (long i = (long) (page - 1) * limit; i < Math.min(items.size(), (long) page * limit); i++) {
            out.add(items.get((int) i));
        }
        return out;
    }

    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Compares dotted version numbers part by part; missing or non-numeric parts count as 0. */
    private static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(number(i < x.length ? x[i] : null, 0), number(i < y.length ? y[i] : null, 0));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
