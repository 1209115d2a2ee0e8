package com.example.appshell.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Local replacement for the app's backend. Routes on the request path only:
 * every {@code .../callApi/sendPost} is one gateway keyed by its {@code url} form field (with the
 * {@code param} JSON string), every other path by its last two segments. State is kept in memory,
 * seeded from {@code seed.json}. Answers use the envelope the app's caller parses; numbers in the
 * payload are sent as JSON strings, since the app round-trips data through Gson's Object (double).
 */
public class LocalServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int GW = 0, APP = 1, CMS = 2, CACHE = 3, WEB = 4, RAW = 5;
    private static final String[] CART_NAMES = {"", "在线购买", "积分兑换", "预约到店", "其他"};

    private interface Fn {
        Object apply(P p);
    }

    /** A business error: answered with the envelope's error code and message. */
    static final class Biz extends RuntimeException {
        final String code;

        Biz(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final JsonObject db;
    private final Map<String, Object[]> routes = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;

    public LocalServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        base = "http://127.0.0.1:" + getPort();
        db = absolute(new JsonParser().parse(readSeed()).getAsJsonObject()).getAsJsonObject();
        for (JsonObject m : t("members")) {
            m.addProperty("_pwd", md5(str(m, "Password")));
            m.remove("Password");
            m.add("_addr", m.remove("addresses"));
            m.add("_cart", new JsonArray());
            m.add("_fav", new JsonArray());
            m.add("_social", new JsonObject());
            JsonArray cs = new JsonArray();
            for (JsonElement c : m.remove("coupons").getAsJsonArray()) cs.add(couponInstance(coupon(c.getAsString())));
            m.add("_coupons", cs);
        }
        for (String k : new String[]{"orders", "reserves", "crashes"}) db.add(k, new JsonArray());
        member();
        shop();
        content();
    }

    public void start() {
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Base URL to give the app as the system property appshell.server. */
    public String getBaseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued to this phone (Common/SendSms), or null. */
    public synchronized String getLastSmsCode(String phone) {
        return sms.get(phone);
    }

    public static void main(String[] args) throws IOException {
        LocalServer s = new LocalServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        System.out.println("Stub server at " + s.getBaseUrl() + " (-Dappshell.server=" + s.getBaseUrl() + ")");
    }

    // ------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] raw = readAll(ex.getRequestBody());
            if (path.startsWith("/img/") || path.startsWith("/upload/")) {
                byte[] b = path.startsWith("/img/") ? png(path.substring(5)) : files.get(path);
                send(ex, b == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg", b == null ? new byte[0] : b);
                return;
            }
            if (path.startsWith("/download/")) {
                // the app update file that versionUpdate/findVersionInfo points to: an APK (a zip) named after the path
                ByteArrayOutputStream apk = new ByteArrayOutputStream();
                // The archive holds a single entry whose bytes are the request path, not a
                // compiled manifest, so Android's package installer cannot parse it as an app.
                try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(apk)) {
                    z.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
                    z.write(path.getBytes(StandardCharsets.UTF_8));
                }
                send(ex, 200, "application/vnd.android.package-archive", apk.toByteArray());
                return;
            }
            String query = ex.getRequestURI().getRawQuery();
            JsonObject in = parseBody(raw.length == 0 && query != null ? query : new String(raw, StandardCharsets.UTF_8));
            String[] seg = path.split("/");
            boolean gateway = path.endsWith("/callApi/sendPost");
            String method = gateway ? str(in, "url").replaceFirst("^/+", "") : "";
            String key = gateway ? "gw:" + method.toLowerCase()
                    : seg.length < 2 ? "" : (seg[seg.length - 2] + "/" + seg[seg.length - 1]).toLowerCase();
            Object[] route = routes.get(key);
            if (route == null && !gateway) {
                send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject p = in;
            if (gateway) {
                JsonElement param = in.get("param");
                p = param == null ? new JsonObject() : parseBody(param.getAsString());
            } else if (key.startsWith("request/")) {
                p = erpParams(in);
            }
            String code = "1", msg = "ok";
            JsonElement data = JsonNull.INSTANCE;
            try {
                if (route == null) throw new Biz("0", "未知接口：" + method);
                synchronized (this) {
                    data = out(GSON.toJsonTree(((Fn) route[1]).apply(new P(p))));
                }
            } catch (Biz b) {
                code = b.code;
                msg = b.getMessage();
            } catch (RuntimeException e) {
                code = "0";
                msg = "服务器错误：" + e;
            }
            JsonObject env = envelope(route == null ? GW : (Integer) route[0], code, msg, data);
            if (gateway && data.isJsonObject() && data.getAsJsonObject().has("RESULT")) {
                // Member/SaveDeliveryAddress: the caller reads object.RESULT from the raw body
                env.getAsJsonObject("object").add("RESULT", data.getAsJsonObject().get("RESULT"));
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject envelope(int type, String code, String msg, JsonElement data) {
        JsonPrimitive c = code.matches("-?\\d{1,18}") ? new JsonPrimitive(Long.parseLong(code)) : new JsonPrimitive(code);
        switch (type) {
            case GW:
                return obj("code", 1, "message", "ok", "object", obj("message",
                        obj("message_code", code, "message_text", msg, "server_time", now(0)), "data", data));
            case APP:
                return obj("code", c, "message", msg, "object", data);
            case CMS:
                return obj("code", c, "msg", msg, "data", data);
            case CACHE:
                return obj("status", code, "err_msg", "1".equals(code) ? "" : msg, "result", data);
            case RAW:
                return data.isJsonObject() ? data.getAsJsonObject() : obj("ret", c, "msg", msg);
            default:
                return obj("state", c, "message", msg, "response", data);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    /** A JSON object body, or a form body turned into an object of strings. */
    private static JsonObject parseBody(String body) {
        String b = body.trim();
        if (b.startsWith("{")) return new JsonParser().parse(b).getAsJsonObject();
        JsonObject o = new JsonObject();
        for (String pair : b.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            try {
                o.addProperty(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return o;
    }

    /** ERP body: the parameters sit in the wrapper member that is not the system parameters. */
    private static JsonObject erpParams(JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonObject() && !e.getKey().toLowerCase().contains("system")) return e.getValue().getAsJsonObject();
        }
        return body;
    }

    private String readSeed() throws IOException {
        InputStream in = LocalServer.class.getResourceAsStream("seed.json");
        if (in == null) in = LocalServer.class.getResourceAsStream("/seed.json");
        if (in != null) {
            try (InputStream r = in) {
                return new String(readAll(r), StandardCharsets.UTF_8);
            }
        }
        for (String f : new String[]{"stubs/server/seed.json", "../stubs/server/seed.json", "seed.json"}) {
            if (new File(f).isFile()) return new String(Files.readAllBytes(new File(f).toPath()), StandardCharsets.UTF_8);
        }
        throw new IOException("seed.json not found");
    }

    /** Seed paths such as /img/x.png become absolute URLs of this server (images load outside OkHttp). */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(absolute(m.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsString().matches("/(img|download)/.*")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    /** Drops internal "_" members and sends numbers as strings. */
    private static JsonElement out(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (!m.getKey().startsWith("_")) o.add(m.getKey(), out(m.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(out(x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) return new JsonPrimitive(num(e.getAsString()));
        return e;
    }

    private byte[] png(String name) throws IOException {
        Matcher m = Pattern.compile("_(\\d+)x(\\d+)\\.png$").matcher(name);
        boolean sized = m.find();
        int w = sized ? Integer.parseInt(m.group(1)) : 240, h = sized ? Integer.parseInt(m.group(2)) : 240;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.35f, 0.85f);
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.setColor(c.darker());
        g.fillOval(w / 4, h / 4, w / 2, h / 2);
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    // ------------------------------------------------------------------ helpers

    /** Request parameters: keys match case-insensitively and trimmed ("StoreId ", Token/TOKEN). */
    static final class P {
        final JsonObject o;

        P(JsonObject o) {
            this.o = o == null ? new JsonObject() : o;
        }

        JsonElement g(String k) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().trim().equalsIgnoreCase(k)) return e.getValue().isJsonNull() ? null : e.getValue();
            }
            return null;
        }

        String s(String k) {
            return text(g(k));
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        int i(String k, int d) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return d;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        List<String> list(String k) {
            JsonElement e = g(k);
            List<String> l = new ArrayList<>();
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) l.add(text(x));
            } else if (!s(k).isEmpty()) {
                for (String x : s(k).split(",")) l.add(x.trim());
            }
            l.removeIf(String::isEmpty);
            return l;
        }

        List<P> ps(String k) {
            JsonElement e = g(k);
            List<P> l = new ArrayList<>();
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) l.add(new P(x.getAsJsonObject()));
            return l;
        }

        P p(String k) {
            JsonElement e = g(k);
            if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("{")) e = new JsonParser().parse(e.getAsString());
            return new P(e != null && e.isJsonObject() ? e.getAsJsonObject() : null);
        }
    }

    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonPrimitive()) return e.toString();
        return e.getAsJsonPrimitive().isNumber() ? num(e.getAsString()) : e.getAsString().trim();
    }

    /** "5.0" -> "5", "1.0E7" -> "10000000". */
    private static String num(String v) {
        try {
            return new BigDecimal(v).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return v;
        }
    }

    private static String str(JsonObject o, String k) {
        return o == null ? "" : text(o.get(k));
    }

    private static double dbl(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int integer(JsonObject o, String k) {
        return (int) dbl(o, k);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    private static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /** A table of the seed/state as a live list of its objects. */
    private List<JsonObject> t(String name) {
        return objs(db.getAsJsonArray(name));
    }

    private static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> where(String table, Predicate<JsonObject> f) {
        return t(table).stream().filter(f).collect(Collectors.toList());
    }

    private JsonObject find(String table, String key, String value) {
        return t(table).stream().filter(o -> str(o, key).equals(value)).findFirst().orElse(null);
    }

    /** One page of a list; index is 1-based. */
    private static <T> List<T> page(List<T> l, int index, int size) {
        int from = Math.max(0, (index - 1) * size);
        return size <= 0 || from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    /** A member's points history; the balance held before the first change opens it. */
    private static JsonArray pointLog(JsonObject u) {
        if (!u.has("_points")) {
            u.add("_points", new JsonArray());
            if (integer(u, "Intergral") > 0) u.getAsJsonArray("_points").add(obj("TYPE", 1, "NAME", "期初积分", "POINTS", u.get("Intergral"), "CREATED_AT", now(0)));
        }
        return u.getAsJsonArray("_points");
    }

    /** The gateway's paged answer: {key: page, PAGE: {TOTAL_NUMBER}}. */
    private static JsonObject paged(String key, List<JsonObject> all, P p, String index, String size) {
        return obj(key, arr(page(all, p.i(index, 1), p.i(size, 10))), "PAGE", obj("TOTAL_NUMBER", all.size()));
    }

    private static Biz fail(String msg) {
        return new Biz("0", msg);
    }

    private static String now(long plusMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + plusMillis));
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void on(int env, String keys, Fn fn) {
        for (String k : keys.split(",")) routes.put((env == GW ? "gw:" : "") + k.trim().toLowerCase(), new Object[]{env, fn});
    }

    private String saveFile(String b64, String ext) {
        if (b64.isEmpty()) throw fail("文件为空");
        String path = "/upload/" + (++seq) + "." + (ext.isEmpty() ? "jpg" : ext.replace(".", ""));
        files.put(path, Base64.getMimeDecoder().decode(b64));
        return base + path;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b)));
    }

    // ------------------------------------------------------------------ members

    private JsonObject user(P p) {
        JsonObject u = tokens.get(p.s("Token"));
        if (u == null) throw new Biz("100001", "登录已失效，请重新登录");
        return u;
    }

    private JsonObject memberByPhone(String phone) {
        return phone.isEmpty() ? null : find("members", "Mobile", phone);
    }

    private String login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    private void checkSms(String phone, String code) {
        if (code.isEmpty() || !code.equals(sms.get(phone))) throw fail("验证码错误");
        sms.remove(phone);
    }

    private JsonObject newMember(String phone) {
        int id = 1000 + t("members").size() + 1;
        JsonObject m = obj("Mobile", phone, "UserId", id, "Nickname", phone.isEmpty() ? "新用户" : "用户" + phone.substring(phone.length() - 4),
                "Name", "", "Head", "", "Gender", "", "Email", "", "Dob", "", "MemberNo", "M000" + id, "MemberLevel", "",
                "MemberLevelText", "", "MemberEndTime", "", "Intergral", 0, "ToReceiveIntergral", 0, "Province", "", "ProvinceId", "",
                "City", "", "CityId", "", "District", "", "DistrictId", "", "QQ", "", "Webchat", "",
                "_pwd", "", "_addr", new JsonArray(), "_cart", new JsonArray(), "_fav", new JsonArray(),
                "_social", new JsonObject(), "_coupons", new JsonArray());
        db.getAsJsonArray("members").add(m);
        return m;
    }

    private JsonObject bySocial(String type, String id) {
        return id.isEmpty() ? null : t("members").stream().filter(m -> id.equals(str(m.getAsJsonObject("_social"), type))).findFirst().orElse(null);
    }

    private static String socialId(P p, String open, String union) {
        return p.s(union).isEmpty() ? p.s(open) : p.s(union);
    }

    private JsonObject area(JsonArray nodes, String id) {
        for (JsonObject n : objs(nodes)) {
            if (str(n, "AREA_ID").equals(id)) return n;
            JsonObject c = n.has("CHILDREN") ? area(n.getAsJsonArray("CHILDREN"), id) : null;
            if (c != null) return c;
        }
        return null;
    }

    private void member() {
        on(GW, "Common/SendSms", p -> {
            String phone = p.s("Mobile");
            int action = p.i("ACTION", 0);
            if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            if ((action == 1 || action == 4) && memberByPhone(phone) != null) throw fail("该手机号已注册");
            if (action == 2 && memberByPhone(phone) == null) throw fail("该手机号未注册");
            // The code is only stored in memory and never sent to the phone. getLastSmsCode is the
            // one way to read it, and checkSms removes it after one successful match.
            sms.put(phone, String.format("%06d", random.nextInt(1000000)));
            return new JsonObject();
        });
        on(GW, "Member/CheckMobile", p -> {
            boolean exists = memberByPhone(p.s("MOBILE")) != null;
            if (p.i("TYPE", 0) == 1 && exists) throw fail("该手机号已注册");
            if (p.i("TYPE", 0) == 2 && !exists) throw fail("该手机号未注册");
            return new JsonObject();
        });
        on(GW, "Member/Register", p -> {
            if (memberByPhone(p.s("Mobile")) != null) throw fail("该手机号已注册");
            if (p.s("Password").isEmpty()) throw fail("请输入密码");
            checkSms(p.s("Mobile"), p.s("VerifyCode"));
            newMember(p.s("Mobile")).addProperty("_pwd", p.s("Password").toUpperCase());
            return new JsonObject();
        });
        on(GW, "Member/Login", p -> {
            JsonObject u = memberByPhone(p.s("MOBILE"));
            if (u == null || !md5(p.s("PASSWORD")).equals(str(u, "_pwd"))) throw fail("手机号或密码错误");
            return login(u);
        });
        on(GW, "Member/FastRegistration", p -> {
            String phone = p.s("Mobile");
            checkSms(phone, p.s("VerifyCode"));
            JsonObject u = memberByPhone(phone);
            if (u == null) u = newMember(phone);
            String social = socialId(p, "OPENID", "UNIONID");
            if (!social.isEmpty()) u.getAsJsonObject("_social").addProperty(p.s("SOCIAL_TYPE"), social);
            return login(u);
        });
        on(GW, "Member/SocialLogin", p -> {
            JsonObject u = bySocial(p.s("SOCIAL_TYPE"), socialId(p, "OPENID", "UNIONID"));
            if (u == null) throw fail("该账号尚未注册");
            return login(u);
        });
        on(GW, "Member/SocialRegister", p -> {
            String social = socialId(p, "OPENID", "UNIONID");
            if (social.isEmpty()) throw fail("缺少第三方账号");
            JsonObject u = bySocial(p.s("SOCIAL_TYPE"), social);
            if (u == null) {
                u = newMember("");
                u.addProperty("Nickname", p.s("NICKNAME"));
                u.addProperty("Head", p.s("HEAD_PHOTO_URL"));
                u.getAsJsonObject("_social").addProperty(p.s("SOCIAL_TYPE"), social);
            }
            return login(u);
        });
        on(GW, "Member/GetSocialAccounts", p -> {
            JsonObject u = user(p), s = u.getAsJsonObject("_social");
            return obj("SOCIAL_ACCOUNT", obj("PHONE", str(u, "Mobile"), "WECHAT_UNIONID", str(s, "1"),
                    "QQ_UNIONID", str(s, "2"), "WEIBO_OPENID", str(s, "3")));
        });
        on(GW, "Member/BindSocialAccount", p -> {
            JsonObject u = user(p);
            String type = p.s("TYPE"), id = socialId(p, "OPEN_ID", "UNION_ID");
            if (p.i("ACTION", 0) == 1) {
                JsonObject other = bySocial(type, id);
                if (id.isEmpty() || other != null && other != u) throw fail("该账号已绑定其他用户");
                u.getAsJsonObject("_social").addProperty(type, id);
            } else {
                u.getAsJsonObject("_social").remove(type);
            }
            return new JsonObject();
        });
        on(GW, "Member/BindMobile", p -> {
            JsonObject u = user(p);
            JsonObject other = memberByPhone(p.s("MOBILE"));
            if (other != null && other != u) throw fail("该手机号已绑定其他账号");
            checkSms(p.s("MOBILE"), p.s("VERIFY_CODE"));
            u.addProperty("Mobile", p.s("MOBILE"));
            return new JsonObject();
        });
        on(GW, "Member/SetPassword", p -> {
            JsonObject u = memberByPhone(p.s("Mobile"));
            if (u == null) throw fail("该手机号未注册");
            checkSms(p.s("Mobile"), p.s("VerifyCode"));
            u.addProperty("_pwd", p.s("NewPassword").toUpperCase());
            return new JsonObject();
        });
        on(GW, "Member/UpdatePassword", p -> {
            JsonObject u = user(p);
            if (!md5(p.s("CurrPassword")).equals(str(u, "_pwd"))) throw fail("原密码错误");
            u.addProperty("_pwd", p.s("NewPassword").toUpperCase());
            return new JsonObject();
        });
        on(GW, "Member/Logout", p -> {
            user(p);
            tokens.remove(p.s("Token"));
            return new JsonObject();
        });
        on(GW, "Member/GetMebInfo", this::user);
        on(GW, "Member/UpdateInfo", p -> {
            JsonObject u = user(p);
            P d = p.p("UserData");
            for (String k : new String[]{"Nickname", "Name", "Gender", "Email", "Dob", "QQ", "Webchat", "Province", "City", "District"}) {
                if (d.g(k) == null) continue;
                JsonObject a = k.matches("Province|City|District") ? area(db.getAsJsonArray("areas"), d.s(k)) : null;
                u.addProperty(k, a == null ? d.s(k) : str(a, "AREA_NAME"));
                if (a != null) u.addProperty(k + "Id", d.s(k));
            }
            return new JsonObject();
        });
        on(GW, "Member/ModifyHeaderPhoto", p -> {
            JsonObject u = user(p);
            u.addProperty("Head", saveFile(p.s("PHOTO"), p.s("FILE_EXTENSION")));
            return new JsonObject();
        });
        on(GW, "Common/UploadFiles", p -> obj("FilePath", saveFile(p.s("FILE"), p.s("FILE_EXTENSION"))));
        on(GW, "Common/GetArea", p -> {
            JsonObject a = area(db.getAsJsonArray("areas"), p.s("AREA_ID"));
            return obj("AREAS", a == null ? db.get("areas") : arr(Collections.singletonList(a)));
        });
        // QQ and Weibo open platforms (profile after sign-in in QqManage / SinaManage): the access token names the user
        on(RAW, "oauth2.0/me", p -> obj("openid", "qq" + p.s("access_token"), "unionid", "qqu" + p.s("access_token")));
        // Any access token and openid are accepted; the openid only shapes the nickname and the
        // avatar path, which this server answers with a generated PNG. QQ's get_user_info instead
        // rejects a token or openid it did not issue, with a non-zero ret.
        on(RAW, "user/get_user_info", p -> obj("ret", 0, "nickname", "QQ用户" + p.s("openid"),
                "figureurl_qq_2", base + "/img/qq_" + p.s("openid") + ".png"));
        // The uid is echoed back and no access token is checked. Weibo's users/show.json answers
        // an invalid token with an error object instead of a profile.
        on(RAW, "users/show.json", p -> obj("idstr", p.s("uid"), "screen_name", "微博用户" + p.s("uid"),
                "avatar_large", base + "/img/wb_" + p.s("uid") + ".png"));
        // addresses
        on(GW, "Member/GetDeliveryAddress", p -> obj("Address", arr(objs(user(p).getAsJsonArray("_addr")).stream()
                .sorted(Comparator.comparingInt(a -> -integer(a, "Is_Default_Address"))).collect(Collectors.toList()))));
        on(GW, "Member/SaveDeliveryAddress", p -> {
            JsonArray list = user(p).getAsJsonArray("_addr");
            P d = p.p("AddressData");
            if (d.s("Name").isEmpty() || d.s("Telephone").isEmpty() || d.s("Street").isEmpty()) throw fail("请填写完整的收货信息");
            JsonObject a = objs(list).stream().filter(x -> str(x, "AddressId").equals(d.s("AddressId"))).findFirst().orElse(null);
            if (a == null) {
                a = obj("AddressId", ++seq);
                list.add(a);
            }
            for (String k : new String[]{"Name", "Telephone", "Region", "RegionId", "City", "CityId", "District", "DistrictId", "Street"}) a.addProperty(k, d.s(k));
            boolean def = d.i("Is_Default_Address", 0) == 1 || list.size() == 1;
            if (def) objs(list).forEach(x -> x.addProperty("Is_Default_Address", 0));
            a.addProperty("Is_Default_Address", def ? 1 : 0);
            return obj("RESULT", a.get("AddressId"));
        });
        on(GW, "Member/DelDeliveryAddress", p -> {
            JsonArray list = user(p).getAsJsonArray("_addr");
            JsonObject a = address(list, p.s("AddressId"));
            list.remove(a);
            if (integer(a, "Is_Default_Address") == 1 && list.size() > 0) list.get(0).getAsJsonObject().addProperty("Is_Default_Address", 1);
            return new JsonObject();
        });
        on(GW, "Member/SetDefDeliveryAddress", p -> {
            JsonArray list = user(p).getAsJsonArray("_addr");
            JsonObject a = address(list, p.s("AddressId"));
            objs(list).forEach(x -> x.addProperty("Is_Default_Address", x == a ? 1 : 0));
            return new JsonObject();
        });
        // points
        on(GW, "Member/GetIntergral", p -> {
            JsonObject u = user(p);
            return obj("Intergral", u.get("Intergral"), "ToReceiveIntergral", u.get("ToReceiveIntergral"));
        });
        on(GW, "Point/TakePoints", p -> {
            JsonObject u = user(p);
            int take = integer(u, "ToReceiveIntergral");
            if (take > 0) pointLog(u).add(obj("TYPE", 1, "NAME", "领取积分", "POINTS", take, "CREATED_AT", now(0)));
            u.addProperty("Intergral", integer(u, "Intergral") + take);
            u.addProperty("ToReceiveIntergral", 0);
            return obj("Result", take > 0 ? 1 : 0);
        });
        on(GW, "Point/GetPointRules", p -> obj("RulesList", db.get("pointRules")));
        // points history, newest first: TYPE 1 earned, 2 spent
        on(GW, "Member/GetIntergralDetails", p -> {
            List<JsonObject> l = objs(pointLog(user(p))).stream().filter(x -> integer(x, "TYPE") == p.i("TYPE", 1)).collect(Collectors.toList());
            Collections.reverse(l);
            return paged("IntergralList", l, p, "PAGE_INDEX", "PAGE_SIZE");
        });
        // favourites
        on(GW, "Member/CheckCollection", p -> {
            boolean in = favourite(user(p), p) != null;
            return obj("isCollection", in, "collection", in);
        });
        on(GW, "Member/DoCollection", p -> {
            JsonObject u = user(p), f = favourite(u, p);
            boolean product = p.i("TYPE", 1) == 1;
            if (p.i("ACTION", 1) == 1) {
                if ((product ? product(p.s("CODE")) : find("stores", "StoreCode", p.s("CODE"))) == null) throw fail("收藏失败");
                if (f == null) u.getAsJsonArray("_fav").add(obj("TYPE", p.i("TYPE", 1), "CODE", p.s("CODE"), "CHANNEL_ID", p.s("CHANNEL_ID")));
            } else {
                if (f == null) throw fail("取消收藏失败");
                u.getAsJsonArray("_fav").remove(f);
            }
            return new JsonObject();
        });
        on(GW, "Member/GetCollection", p -> {
            boolean product = p.i("TYPE", 1) == 1;
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : objs(user(p).getAsJsonArray("_fav"))) {
                if (integer(f, "TYPE") != p.i("TYPE", 1)) continue;
                if (product) {
                    JsonObject x = product(str(f, "CODE"));
                    if (x != null) l.add(obj("ProductCode", str(x, "code"), "ChannelId", str(x, "channel"), "Name", x.get("name"),
                            "Image", img(x, 0, "400x400"), "Price", x.get("price"), "SellingPrice", price(x)));
                } else {
                    JsonObject s = find("stores", "StoreCode", str(f, "CODE"));
                    if (s != null) l.add(obj("StoreId", s.get("StoreId"), "StoreCode", s.get("StoreCode"), "StoreName", s.get("StoreName"),
                            "Address", s.get("Address"), "Image", s.get("Image"), "STORE_TYPE", s.get("StoreType")));
                }
            }
            Collections.reverse(l);
            return paged(product ? "ProductCollections" : "StoreCollections", l, p, "PAGE_INDEX", "PAGE_SIZE");
        });
        // coupons
        on(GW, "Coupon/GetCouponsForCustomer", p -> {
            JsonObject u = p.s("TOKEN").isEmpty() ? null : user(p);
            List<JsonObject> l = new ArrayList<>();
            for (String code : p.list("CODES")) {
                JsonObject c = coupon(code);
                boolean can = c != null && !expired(c) && (u == null || heldCoupon(u, code) == null);
                l.add(obj("CODE", code, "RESULT", can ? 1 : 0));
            }
            return obj("CodeList", arr(l));
        });
        on(GW, "Coupon/GenerateCustomerCoupon", p -> {
            JsonObject u = user(p), c = coupon(p.s("COUPON_CODE"));
            if (c == null || expired(c)) throw fail("优惠券不存在或已过期");
            if (heldCoupon(u, p.s("COUPON_CODE")) != null) throw fail("您已领取过该优惠券");
            u.getAsJsonArray("_coupons").add(couponInstance(c));
            return new JsonObject();
        });
        on(GW, "Coupon/GetCustomerCoupons", p -> {
            List<JsonObject> all = objs(user(p).getAsJsonArray("_coupons"));
            all.forEach(this::couponStatus);
            int status = p.i("STATUS", 0);
            JsonObject r = paged("COUPON_LIST", all.stream().filter(c -> status == 0 || integer(c, "STATUS") == status)
                    .collect(Collectors.toList()), p, "PAGE_INDEX", "PAGE_SIZE");
            String[] keys = {"", "NOT_USE_COUNT", "USED_COUNT", "INVALID_COUNT", "VERIFICATION_COUNT"};
            for (int s = 1; s < keys.length; s++) {
                final int st = s;
                r.addProperty(keys[s], all.stream().filter(c -> integer(c, "STATUS") == st).count());
            }
            return r;
        });
    }

    private static JsonObject address(JsonArray list, String id) {
        return objs(list).stream().filter(a -> str(a, "AddressId").equals(id)).findFirst().orElseThrow(() -> fail("地址不存在"));
    }

    private static JsonObject favourite(JsonObject u, P p) {
        return objs(u.getAsJsonArray("_fav")).stream().filter(f -> integer(f, "TYPE") == p.i("TYPE", 1)
                && str(f, "CODE").equals(p.s("CODE"))).findFirst().orElse(null);
    }

    private JsonObject coupon(String code) {
        return find("coupons", "COUPON_CODE", code);
    }

    private static boolean expired(JsonObject c) {
        return str(c, "USE_END_TIME").compareTo(now(0)) < 0;
    }

    private JsonObject couponInstance(JsonObject c) {
        JsonObject i = copy(c);
        i.addProperty("COUPON_NUMBER", "N" + (++seq) + random.nextInt(10000));
        i.addProperty("STATUS", 1);
        i.add("APP_IDS", GSON.toJsonTree(new int[]{1}));
        i.add("CHANNEL_IDS", GSON.toJsonTree(new int[]{1}));
        return couponStatus(i);
    }

    /** 1 unused, 2 used, 3 expired. */
    private JsonObject couponStatus(JsonObject i) {
        if (integer(i, "STATUS") == 1 && expired(i)) i.addProperty("STATUS", 3);
        i.addProperty("serverTime", System.currentTimeMillis());
        return i;
    }

    private static JsonObject heldCoupon(JsonObject u, String code) {
        return objs(u.getAsJsonArray("_coupons")).stream().filter(c -> str(c, "COUPON_CODE").equals(code)
                || str(c, "COUPON_NUMBER").equals(code)).findFirst().orElse(null);
    }

    /** Whether a coupon's brand/product limits admit the product. */
    private static boolean couponFits(JsonObject c, JsonObject product) {
        List<String> brands = objs(c.getAsJsonArray("BRANDS")).stream().map(b -> str(b, "CODE")).collect(Collectors.toList());
        List<String> products = objs(c.getAsJsonArray("PRODUCTS")).stream().map(b -> str(b, "CODE")).collect(Collectors.toList());
        return (brands.isEmpty() || brands.contains(str(product, "brand"))) && (products.isEmpty() || products.contains(str(product, "code")));
    }

    /** The discount a coupon gives on lines of {product, qty}; -1 when it does not apply. */
    private static double discount(JsonObject c, List<Object[]> lines) {
        double base = 0;
        boolean fits = false;
        for (Object[] l : lines) {
            if (!couponFits(c, (JsonObject) l[0])) continue;
            fits = true;
            base += dbl((JsonObject) l[0], "sale_price") * (Integer) l[1];
        }
        if (!fits || base < dbl(c, "MIN_ORDER_AMOUNT") || integer(c, "STATUS") != 1) return -1;
        return integer(c, "TYPE") == 2 ? 0 : Math.min(base, dbl(c, "AMOUNT"));
    }

    // ------------------------------------------------------------------ products, cart, orders

    private JsonObject product(String code) {
        return find("products", "code", code);
    }

    private JsonObject brand(String code) {
        JsonObject b = find("brands", "CODE", code);
        return b == null ? find("brands", "PKID", code) : b;
    }

    /** The price a product is listed at: points in the points mall, else the sale price. */
    private static double price(JsonObject x) {
        return "2".equals(str(x, "channel")) ? dbl(x, "points") : dbl(x, "sale_price");
    }

    private String img(JsonObject x, int i, String size) {
        JsonArray a = x.getAsJsonArray("images");
        return a.size() == 0 ? "" : base + "/img/" + a.get(Math.min(i, a.size() - 1)).getAsString() + "_" + size + ".png";
    }

    private JsonObject option(String key, String code) {
        JsonObject a = find("attributes", "product_attr_key", key);
        JsonObject o = a == null ? null : objs(a.getAsJsonArray("options")).stream().filter(x -> str(x, "code").equals(code)).findFirst().orElse(null);
        return obj("attribute_code", key, "attribute_label", a == null ? key : str(a, "product_attr_name"),
                "option_value", o == null ? code : str(o, "name"), "option_id", o == null ? "" : str(o, "id"), "img_src", "");
    }

    /** A product as the cache service describes it (list item and detail alike). */
    private JsonObject productJson(JsonObject x) {
        JsonObject b = brand(str(x, "brand")), s = find("series", "id", str(x, "series_id")),
                type = find("productTypes", "code", str(x, "type")), ch = find("channels", "PKID", str(x, "channel"));
        JsonArray images = new JsonArray(), modes = new JsonArray(), options = new JsonArray();
        for (int i = 0; i < x.getAsJsonArray("images").size(); i++) {
            String big = img(x, i, "800x800");
            images.add(obj("img_id", integer(x, "product_id") * 100 + i, "img_type_id", 1, "sort_no", i, "img_src",
                    obj("base", big, "big", big, "middle", img(x, i, "400x400"), "small", img(x, i, "200x200"))));
        }
        for (JsonElement m : x.getAsJsonArray("modes")) {
            int mode = m.getAsInt();
            modes.add(obj("sale_mode", mode, "sale_points", mode == 2 ? x.get("points") : 0, "sale_price", mode == 3 ? x.get("earnest") : x.get("sale_price")));
        }
        for (Map.Entry<String, JsonElement> a : x.getAsJsonObject("attrs").entrySet()) options.add(option(a.getKey(), a.getValue().getAsString()));
        int stock = integer(x, "stock");
        String code = str(x, "code");
        return obj("code", code, "sku", code, "product_id", x.get("product_id"), "name", x.get("name"), "alias", x.get("alias"),
                "channel_id", str(x, "channel"), "url_key", code, "description", x.get("desc"), "mobile_description", x.get("desc"),
                "price", x.get("price"), "sale_price", x.get("sale_price"), "points", x.get("points"), "point_price", "2".equals(str(x, "channel")) ? x.get("sale_price") : x.get("points"),
                "in_stock", stock > 0 ? 1 : 0, "appointment_in_stock", stock > 0 ? 1 : 0, "stock_available", stock,
                "product_type_code", x.get("type"), "product_type_name", type == null ? "" : str(type, "name"), "category_code", x.get("category"),
                "on_sale", 1, "is_new", x.get("new"), "is_hot", x.get("hot"), "is_360", x.get("is360"), "commission_rate", 0,
                "earnest", x.get("earnest"), "brand_id", b.get("PKID"), "brand_code", b.get("CODE"), "brand_name", b.get("NAME"),
                "series_id", x.get("series_id"), "series_name", s == null ? "" : str(s, "name"), "sub_series_id", "", "sub_series_name", "",
                "movement_type", x.getAsJsonObject("attrs").has("movement_type") ? option("movement_type", str(x.getAsJsonObject("attrs"), "movement_type")).get("option_value") : "",
                "image_url", img(x, 0, "400x400"), "img_url", img(x, 0, "400x400"), "sales_volume", x.get("sales"),
                "channel_prices", arr(Collections.singletonList(obj("channel_id", str(x, "channel"), "in_stock", stock > 0 ? 1 : 0,
                        "product_url", "https://m.shop.example/product/" + code + ".html", "sale_price", x.get("sale_price"), "url_key", code,
                        "channel_name", ch == null ? "" : str(ch, "CHANNEL_NAME")))),
                "images", images, "channel_on_sale", modes, "options", options, "attr_options", options, "tags", new JsonArray(),
                "is_virtual_product", x.has("virtual") ? str(x, "virtual") : "0", "video_html", "", "vedio_html", "");
    }

    /** Products matching a CacheProductParamVO, sorted by its order_by. */
    private List<JsonObject> query(P q) {
        String ch = q.s("channel_id"), kw = q.s("keyword").toLowerCase(), cat = q.s("category_code"), type = q.s("product_type_code");
        List<String> brands = q.list("brand_code"), series = q.list("series_id");
        String[] range = q.s("price").split(",");
        double low = q.has("low_price") ? q.d("low_price") : q.has("price_from") ? q.d("price_from") : range.length == 2 ? num0(range[0]) : 0;
        double high = q.has("high_price") ? q.d("high_price") : q.has("price_to") ? q.d("price_to") : range.length == 2 ? num0(range[1]) : 0;
        P opts = q.p("product_type_options");
        P order = q.p("order_by");
        Comparator<JsonObject> cmp;
        switch (order.s("by")) {
            case "price":
                cmp = Comparator.comparingDouble(LocalServer::price);
                break;
            case "sales_volume":
            case "rating":
                cmp = Comparator.comparingDouble(x -> -dbl(x, "sales"));
                break;
            case "is_new":
                cmp = Comparator.comparingDouble(x -> -dbl(x, "new"));
                break;
            default:
                cmp = Comparator.comparingDouble(x -> dbl(x, "product_id"));
        }
        if ("desc".equalsIgnoreCase(order.s("direct"))) cmp = cmp.reversed();
        return t("products").stream().filter(x -> {
            JsonObject attrs = x.getAsJsonObject("attrs"), c = find("categories", "CODE", str(x, "category"));
            JsonObject parent = c == null ? null : find("categories", "PKID", str(c, "PARENT_ID"));
            for (Map.Entry<String, JsonElement> e : opts.o.entrySet()) {
                List<String> want = opts.list(e.getKey());
                String have = str(attrs, e.getKey());
                JsonObject o = option(e.getKey(), have);
                if (!want.isEmpty() && !want.contains(have) && !want.contains(str(o, "option_value")) && !want.contains(str(o, "option_id"))) return false;
            }
            return (ch.isEmpty() || ch.equals(str(x, "channel"))) && (type.isEmpty() || type.equals(str(x, "type")))
                    && (kw.isEmpty() || (str(x, "name") + str(x, "alias") + str(brand(str(x, "brand")), "NAME")).toLowerCase().contains(kw))
                    && (cat.isEmpty() || cat.equals(str(x, "category")) || cat.equals(str(parent, "CODE")))
                    && (brands.isEmpty() || brands.contains(str(x, "brand")) || brands.contains(str(brand(str(x, "brand")), "PKID")))
                    && (series.isEmpty() || series.contains(str(x, "series_id")))
                    && (!q.has("is_hot") || q.s("is_hot").equals(str(x, "hot"))) && (!q.has("is_new") || q.s("is_new").equals(str(x, "new")))
                    && (!q.has("is_360") || q.s("is_360").equals(str(x, "is360"))) && (q.i("in_stock", 0) != 1 || integer(x, "stock") > 0)
                    && (low <= 0 || price(x) >= low) && (high <= 0 || price(x) <= high);
        }).sorted(cmp).collect(Collectors.toList());
    }

    private static double num0(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonArray productTypes(List<JsonObject> l) {
        Map<String, Long> counts = l.stream().collect(Collectors.groupingBy(x -> str(x, "type"), LinkedHashMap::new, Collectors.counting()));
        List<JsonObject> r = new ArrayList<>();
        counts.forEach((code, n) -> r.add(obj("product_type_code", code, "product_type_name", str(find("productTypes", "code", code), "name"),
                "code", code, "name", str(find("productTypes", "code", code), "name"), "total", n)));
        return arr(r);
    }

    private List<JsonObject> cart(JsonObject u) {
        return objs(u.getAsJsonArray("_cart"));
    }

    private JsonObject cartLine(JsonObject c) {
        JsonObject x = product(str(c, "CODE"));
        return obj("PKID", c.get("PKID"), "CODE", c.get("CODE"), "NAME", x.get("name"), "PRODUCT_IMG", img(x, 0, "200x200"),
                "BUY_NUM", c.get("BUY_NUM"), "QUANTITY", c.get("BUY_NUM"), "SALE_PRICE", x.get("sale_price"), "MARKET_PRICE", x.get("price"),
                "BONUS_SALES_PRICE", x.get("sale_price"), "BONUS_ALLOWED", x.get("points"), "DEPOSIT_PRICE", x.get("earnest"),
                "CHANNEL_ID", c.get("CHANNEL_ID"), "CART_TYPE", c.get("CART_TYPE"));
    }

    private List<Object[]> lines(List<JsonObject> cartItems) {
        return cartItems.stream().map(c -> new Object[]{product(str(c, "CODE")), integer(c, "BUY_NUM")}).collect(Collectors.toList());
    }

    /** {GOODS_PRICE, BONUS_PAY, DEPOSIT} of lines of {product, qty}. */
    private static double[] totals(List<Object[]> lines) {
        double[] r = new double[3];
        for (Object[] l : lines) {
            JsonObject x = (JsonObject) l[0];
            int n = (Integer) l[1];
            r[0] += dbl(x, "sale_price") * n;
            r[1] += dbl(x, "points") * n;
            r[2] += dbl(x, "earnest") * n;
        }
        return r;
    }

    private JsonObject order(JsonObject u, String code) {
        JsonObject o = find("orders", "CODE", code);
        if (o == null || u != null && !str(o, "_user").equals(str(u, "UserId")) || o.get("_hidden").getAsBoolean()) throw fail("订单不存在");
        return expire(o);
    }

    /** Unpaid orders close when their payment time runs out. */
    private JsonObject expire(JsonObject o) {
        if (integer(o, "WEB_STATUS") == 1 && str(o, "PAYMENT_LIMIT_TIME").compareTo(now(0)) < 0) close(o);
        return o;
    }

    private void close(JsonObject o) {
        o.addProperty("WEB_STATUS", 5);
        for (JsonObject i : objs(o.getAsJsonArray("ORDER_ITEMS"))) {
            JsonObject x = product(str(i, "PRODUCT_CODE"));
            x.addProperty("stock", integer(x, "stock") + integer(i, "QUANTITY"));
        }
        JsonObject c = o.has("_coupon") ? o.getAsJsonObject("_coupon") : null;
        if (c != null) c.addProperty("STATUS", 1);
    }

    /** Creates an order of lines {product, qty}; takes the stock and uses the coupon. */
    private JsonObject createOrder(JsonObject u, int type, List<Object[]> lines, P p, String couponNumber, boolean virtual) {
        if (lines.isEmpty()) throw fail("请选择商品");
        for (Object[] l : lines) {
            JsonObject x = (JsonObject) l[0];
            if (x == null) throw fail("商品不存在");
            if (integer(x, "stock") < (Integer) l[1]) throw fail(str(x, "name") + " 库存不足");
        }
        JsonObject coupon = couponNumber.isEmpty() ? null : heldCoupon(u, couponNumber);
        double off = coupon == null ? 0 : discount(couponStatus(coupon), lines);
        if (coupon != null && off < 0) throw fail("该优惠券不可用");
        double[] t = totals(lines);
        double delivery = p.d("DELIVERY_COST");
        double pay = type == 3 ? t[2] : type == 2 ? t[0] : Math.max(0, t[0] + delivery - off);
        JsonObject ship = null, appoint = null;
        if (virtual) {
            // nothing is delivered
        } else if (type != 2 && p.i("DELIVERY_WAY", 0) == 1 || type == 3) {
            JsonObject s = find("stores", "StoreCode", p.s("STORE_CODE"));
            if (s == null) throw fail("请选择门店");
            appoint = obj("STORE_CODE", s.get("StoreCode"), "STORE_NAME", s.get("StoreName"), "ADDRESS", s.get("Address"), "IMAGES", s.get("Image"),
                    "TEL", s.get("Phone"), "APPOINTMENT_CUSTOMER_NAME", p.s("APPOINTMENT_CUSTOMER_NAME"), "APPOINTMENT_CUSTOMER_MOBILE", p.s("APPOINTMENT_CUSTOMER_MOBILE"));
        } else {
            JsonObject a = address(u.getAsJsonArray("_addr"), p.s("CUSTOMER_ADDRESS_PKID"));
            ship = obj("CONTACT", a.get("Name"), "PHONE", a.get("Telephone"), "PROVINCE", a.get("Region"), "CITY", a.get("City"),
                    "DISTRICT", a.get("District"), "ADDRESS", a.get("Street"));
        }
        List<JsonObject> items = new ArrayList<>();
        for (Object[] l : lines) {
            JsonObject x = (JsonObject) l[0];
            x.addProperty("stock", integer(x, "stock") - (Integer) l[1]);
            items.add(obj("PRODUCT_ID", x.get("product_id"), "PRODUCT_CODE", x.get("code"), "SKU_CODE", x.get("code"), "SKU_NAME", x.get("name"),
                    "LIST_IMG_SRC", img(x, 0, "200x200"), "MARKET_PRICE", x.get("price"), "SALE_PRICE", x.get("sale_price"),
                    "BONUS_ALLOWED", x.get("points"), "QUANTITY", l[1], "DEPOSIT_PRICE", x.get("earnest"), "CHANNEL_ID", x.get("channel"),
                    "BRAND_NAME", brand(str(x, "brand")).get("NAME"), "IS_COMMENT", 0));
        }
        String code = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
        boolean free = pay <= 0 && t[1] <= 0;
        JsonObject o = obj("CODE", code, "WEB_STATUS", free ? 2 : 1, "ORDER_TYPE", type, "ORDER_TIME", now(0),
                "PAYMENT_LIMIT_TIME", now(30 * 60 * 1000L), "GOODS_PRICE", t[0], "DELIVERY_COST", delivery, "ADDITIONAL_COST", 0,
                "ACTIVITY_PAY", off, "PAY_PRICE", pay, "BONUS_PAY", type == 2 ? t[1] : 0, "PAYMENT_TYPE", 6, "PAYMENT_TYPE_NAME", "在线支付",
                "CUSTOMER_MESSAGE", p.s("CUSTOMER_MESSAGE"), "APPOINTMENT_NO", appoint == null ? "" : "AP" + code,
                "DELIVERY_WAY", appoint == null ? 0 : 1, "STORE_CODE", appoint == null ? "" : appoint.get("STORE_CODE"),
                "DELIVERER_ID", 0, "DELIVERER_NAME", "", "DELIVER_CODE", "",
                "APPOINTMENT_INFO", appoint == null ? JsonNull.INSTANCE : appoint, "SHIPPING_ADDRESS", ship == null ? JsonNull.INSTANCE : ship,
                "INVOICE_INFO", obj("IS_NEED_INVOICE", p.i("IS_NEED_INVOICE", 0), "INVOICE_TYPE", p.i("INVOICE_TYPE", 0), "INVOICE_TITLE", p.s("INVOICE_TITLE")),
                "ORDER_ITEMS", arr(items), "_user", u.get("UserId"), "_hidden", false);
        if (coupon != null) {
            coupon.addProperty("STATUS", 2);
            o.add("_coupon", coupon);
        }
        db.getAsJsonArray("orders").add(o);
        return o;
    }

    private void shop() {
        on(GW, "Channel/GetChannelByAppId", p -> obj("ChannelList", db.get("channels")));
        on(GW, "Category/GetCategoryByAppId", p -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject ch : t("channels")) {
                if (p.has("CHANNEL_ID") && !p.s("CHANNEL_ID").equals(str(ch, "PKID"))) continue;
                // roots (PARENT_ID -1) carry their children; asked for every channel (the products tab, whose PCategoryFragment
                // builds the tree itself) the children follow flat as well, asked for one (the points mall's popup) they don't
                List<JsonObject> top = new ArrayList<>(), children = new ArrayList<>();
                for (JsonObject c : where("categories", c -> str(c, "CHANNEL_ID").equals(str(ch, "PKID")) && integer(c, "PARENT_ID") == 0)) {
                    JsonObject x = copy(c);
                    x.addProperty("PARENT_ID", -1);
                    List<JsonObject> kids = where("categories", k -> str(k, "PARENT_ID").equals(str(c, "PKID")));
                    x.add("ChildCategoryList", arr(kids));
                    top.add(x);
                    children.addAll(kids);
                }
                if (!p.has("CHANNEL_ID")) top.addAll(children);
                l.add(obj("PKID", ch.get("PKID"), "CHANNEL_NAME", ch.get("CHANNEL_NAME"), "CategoryList", arr(top)));
            }
            return obj("ChannelCategoryList", arr(l));
        });
        on(GW, "Brand/GetListByCondition", p -> {
            P c = p.p("CONDITION");
            int cls = c.i("CLASS", -1);
            return paged("BRAND_LIST", where("brands", b -> cls == -1 || integer(b, "CLASS") == cls).stream().map(this::brandJson)
                    .collect(Collectors.toList()), c, "PAGE_INDEX", "PAGE_SIZE");
        });
        on(GW, "Brand/GetByCode", p -> {
            JsonObject b = brand(p.s("CODE"));
            if (b == null) throw fail("品牌不存在");
            JsonObject info = brandJson(b);
            info.add("BRAND_IMGS", new JsonArray());
            for (JsonElement s : b.getAsJsonArray("story")) info.getAsJsonArray("BRAND_IMGS").add(obj("IMG_SRC", s));
            return obj("BRAND_INFO", info);
        });
        on(GW, "Product/GetHotSearchKeyWords", p -> obj("HotSearchKeywords", arr(hotWords())));
        on(GW, "Product/GetProductComments", p -> paged("Comments", reversed(where("productComments",
                c -> str(c, "PRODUCT_ID").equals(p.s("ProductId")))), p, "PageIndex", "PageSize"));
        on(GW, "Product/GetProductCompsPictures", p -> {
            JsonObject x = product(p.s("SKU_CODE"));
            if (x == null) throw fail("商品不存在");
            List<Integer> idx = new ArrayList<>();
            for (int i = 0; i < x.getAsJsonArray("images").size(); i++) idx.add(i);
            List<Integer> pg = page(idx, p.i("PAGE_INDEX", 1), p.i("PAGE_SIZE", 10));
            return obj("COUNT", idx.size(), "IMAGE_DEFAULT", pg.stream().map(i -> img(x, i, "800x800")).collect(Collectors.toList()),
                    "IMAGE_SMALL", pg.stream().map(i -> img(x, i, "200x200")).collect(Collectors.toList()));
        });
        on(GW, "Product/AddProductComment", p -> {
            JsonObject u = user(p), o = order(u, p.s("ORDER_CODE"));
            JsonObject item = objs(o.getAsJsonArray("ORDER_ITEMS")).stream().filter(i -> str(i, "PRODUCT_ID").equals(p.s("PRODUCT_ID")))
                    .findFirst().orElseThrow(() -> fail("订单中没有该商品"));
            int st = integer(o, "WEB_STATUS");
            if (st != 2 && st != 3 || integer(item, "IS_COMMENT") == 1) throw fail("该商品不能评价");
            if (p.i("PERCENT", 0) <= 0) throw fail("请选择评分");
            boolean anonymous = p.i("ANONYMOUS", 1) == 2;
            String phone = str(u, "Mobile");
            db.getAsJsonArray("productComments").add(obj("PRODUCT_ID", p.s("PRODUCT_ID"), "USER_ID", u.get("UserId"), "ANONYMOUS", p.i("ANONYMOUS", 1),
                    "MEMBERNAME", u.get("Name"), "NICK_NAME", anonymous ? "匿名用户" : str(u, "Nickname"), "USER_IMAGE", anonymous ? "" : str(u, "Head"),
                    "DETAIL", p.s("DETAIL"), "OFFICIALREPLY", "", "PERCENT", p.i("PERCENT", 10), "IMAGES_LIST", p.list("IMAGES"),
                    "STORE_CODE", p.s("STORE_CODE"), "STORE_NAME", p.s("STORE_NAME"), "ORDER_CODE", o.get("CODE"), "CREATE_TIME", now(0),
                    "MEMBERMOBILE", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : ""));
            item.addProperty("IS_COMMENT", 1);
            o.addProperty("WEB_STATUS", objs(o.getAsJsonArray("ORDER_ITEMS")).stream().allMatch(i -> integer(i, "IS_COMMENT") == 1) ? 4 : 3);
            JsonObject rule = find("pointRules", "ACTION", "order");
            if (rule != null) u.addProperty("ToReceiveIntergral", integer(u, "ToReceiveIntergral") + integer(rule, "POINTS"));
            return new JsonObject();
        });
        // cart
        on(GW, "Member/AddCart", p -> {
            JsonObject u = user(p), x = product(p.s("PRODUCT_CODE"));
            int n = p.i("BUY_NUM", 1), type = p.i("CART_TYPE", 1);
            if (x == null) throw fail("商品不存在");
            if (n <= 0) throw fail("购买数量不正确");
            JsonObject c = cart(u).stream().filter(i -> str(i, "CODE").equals(str(x, "code")) && integer(i, "CART_TYPE") == type).findFirst().orElse(null);
            if ((c == null ? 0 : integer(c, "BUY_NUM")) + n > integer(x, "stock")) throw fail("库存不足");
            if (c == null) u.getAsJsonArray("_cart").add(obj("PKID", ++seq, "CODE", x.get("code"), "CHANNEL_ID", str(x, "channel"), "CART_TYPE", type, "BUY_NUM", n));
            else c.addProperty("BUY_NUM", integer(c, "BUY_NUM") + n);
            return new JsonObject();
        });
        on(GW, "Member/GetCartCount,Member/GetCartData", p -> {
            JsonObject u = user(p);
            int type = p.i("CART_TYPE", 0);
            Map<Integer, List<JsonObject>> groups = cart(u).stream().filter(c -> type == 0 || integer(c, "CART_TYPE") == type)
                    .collect(Collectors.groupingBy(c -> integer(c, "CART_TYPE"), java.util.TreeMap::new, Collectors.toList()));
            List<JsonObject> l = new ArrayList<>();
            groups.forEach((ct, items) -> l.add(obj("CART_TYPE", ct, "CART_NAME", CART_NAMES[Math.min(ct, 4)],
                    "NUMBER", items.stream().mapToInt(c -> integer(c, "BUY_NUM")).sum(), "CART_GOODS_COUNT", items.size(),
                    "CART_GOODS", arr(items.stream().map(this::cartLine).collect(Collectors.toList())))));
            return obj("CART_LIST", arr(l));
        });
        on(GW, "Member/UpdateCart", p -> {
            JsonObject u = user(p);
            for (P c : p.ps("CART_PRODUCTS")) {
                JsonObject i = cart(u).stream().filter(x -> str(x, "PKID").equals(c.s("PKID"))).findFirst().orElseThrow(() -> fail("购物车商品不存在"));
                if (c.i("BUY_NUM", 0) <= 0 || c.i("BUY_NUM", 0) > integer(product(str(i, "CODE")), "stock")) throw fail("库存不足");
                i.addProperty("BUY_NUM", c.i("BUY_NUM", 1));
            }
            return new JsonObject();
        });
        on(GW, "Member/DelCartProduct,Member/ClearCart", p -> {
            JsonObject u = user(p);
            List<String> ids = p.list("PKID_LIST");
            int type = p.i("CART_TYPE", 0);
            cart(u).stream().filter(c -> p.g("PKID_LIST") != null ? ids.contains(str(c, "PKID")) : type == 0 || integer(c, "CART_TYPE") == type)
                    .forEach(c -> u.getAsJsonArray("_cart").remove(c));
            return new JsonObject();
        });
        // orders
        on(GW, "Order/GetPreOrder", p -> {
            JsonObject u = user(p);
            List<String> ids = p.list("PKID_LIST");
            List<JsonObject> items = cart(u).stream().filter(c -> ids.contains(str(c, "PKID"))).collect(Collectors.toList());
            if (items.isEmpty()) throw fail("请选择商品");
            double[] t = totals(lines(items));
            int type = p.i("CART_TYPE", integer(items.get(0), "CART_TYPE"));
            return obj("CART_TYPE", type, "CART_LIST", arr(items.stream().map(this::cartLine).collect(Collectors.toList())),
                    "GOODS_PRICE", t[0], "PAY_PRICE", type == 3 ? t[2] : t[0], "DELIVERY_COST", 0, "BONUS_PAY", type == 2 ? t[1] : 0, "BONUS_ALLOWED", t[1]);
        });
        on(GW, "Inventory/GetStockBySkus", p -> obj("INVENTORYS", arr(p.ps("SKU_LIST").stream().map(s -> {
            JsonObject x = product(s.s("SKU_CODE"));
            int n = x == null ? 0 : integer(x, "stock");
            return obj("SKU_CODE", s.s("SKU_CODE"), "AVAILABLE_NUM", n, "APPOINTMENT_AVAILABLE_NUM", n);
        }).collect(Collectors.toList()))));
        on(GW, "Coupon/GetCustomerCouponForOrder", p -> {
            List<Object[]> lines = p.ps("PRODUCTS").stream().map(x -> new Object[]{product(x.s("PRODUCT_CODE")), x.i("COUNT", 1)})
                    .filter(l -> l[0] != null).collect(Collectors.toList());
            List<JsonObject> l = objs(user(p).getAsJsonArray("_coupons")).stream().filter(c -> discount(couponStatus(c), lines) >= 0).collect(Collectors.toList());
            return obj("TOTAL_COUNT", l.size(), "COUPON_LIST", arr(l));
        });
        on(GW, "Order/CreateV2", p -> {
            JsonObject u = user(p);
            List<JsonObject> items = new ArrayList<>();
            for (P i : p.ps("ORDER_ITEMS")) {
                items.add(cart(u).stream().filter(c -> str(c, "PKID").equals(i.s("CARD_ITEM_PKID"))).findFirst()
                        .orElseThrow(() -> fail("购物车商品不存在")));
            }
            int type = p.i("CART_TYPE", items.isEmpty() ? 1 : integer(items.get(0), "CART_TYPE"));
            JsonObject o = createOrder(u, type, lines(items), p, p.s("COUPON_NUMBER"), false);
            items.forEach(c -> u.getAsJsonArray("_cart").remove(c));
            return created(o);
        });
        on(GW, "Order/CreateVirOrder", p -> {
            JsonObject u = user(p), x = product(p.s("SKU_CODE"));
            int type = p.i("CART_TYPE", 1);
            return created(createOrder(u, type, Collections.singletonList(new Object[]{x, Math.max(1, p.i("QUANTITY", 1))}), p, "", true));
        });
        on(GW, "Order/GetOrderByCond", p -> {
            JsonObject u = user(p);
            int type = p.i("ORDER_TYPE", 0);
            return paged("ORDER_LIST", reversed(where("orders", o -> str(o, "_user").equals(str(u, "UserId")) && !expire(o).get("_hidden").getAsBoolean()
                    && (type <= 0 || integer(o, "ORDER_TYPE") == type) && (!p.has("WEB_STATUS") || p.s("WEB_STATUS").equals(str(o, "WEB_STATUS"))))),
                    p, "PAGE_INDEX", "PAGE_SIZE");
        });
        on(GW, "Order/GetDetailByCode", p -> {
            JsonObject o = order(user(p), p.s("CODE"));
            return obj("ORDER_DETAIL", o, "CUSTOMER_COUPON_DETAIL", o.has("_coupon") ? o.get("_coupon") : JsonNull.INSTANCE);
        });
        // shipment of an order, newest record first, from its state
        on(GW, "Order/GetLogistics", p -> {
            JsonObject o = order(user(p), p.s("CODE"));
            int st = integer(o, "WEB_STATUS");
            List<JsonObject> l = new ArrayList<>();
            if (st == 3 || st == 4) l.add(obj("remark", "已签收", "datetime", o.has("_received") ? o.get("_received") : o.get("ORDER_TIME")));
            if (!str(o, "DELIVER_CODE").isEmpty()) l.add(obj("remark", "已发货：" + str(o, "DELIVERER_NAME") + " " + str(o, "DELIVER_CODE"), "datetime", o.get("ORDER_TIME")));
            if (st >= 2 && st <= 4) l.add(obj("remark", "订单已付款，等待发货", "datetime", o.get("ORDER_TIME")));
            l.add(obj("remark", "订单已提交", "datetime", o.get("ORDER_TIME")));
            return obj("DELIVERER_NAME", o.get("DELIVERER_NAME"), "DELIVER_CODE", o.get("DELIVER_CODE"),
                    "STATUS_NAME", new String[]{"", "待付款", "待收货", "已签收", "已签收", "已取消"}[st], "LOGISTICS_LIST", arr(l));
        });
        // review state of each product of an order, with one's own review
        on(GW, "Product/GetOrderComments", p -> {
            JsonObject o = order(user(p), p.s("ORDER_CODE"));
            JsonObject ap = o.get("APPOINTMENT_INFO").isJsonObject() ? o.getAsJsonObject("APPOINTMENT_INFO") : new JsonObject();
            return obj("Comments", arr(objs(o.getAsJsonArray("ORDER_ITEMS")).stream().map(i -> obj("PRODUCT_ID", i.get("PRODUCT_ID"),
                    "PRODUCT_NAME", i.get("SKU_NAME"), "LIST_IMG_SRC", i.get("LIST_IMG_SRC"), "ORDER_CODE", o.get("CODE"), "ORDER_TYPE", o.get("ORDER_TYPE"),
                    "STORE_CODE", str(ap, "STORE_CODE"), "STORE_NAME", str(ap, "STORE_NAME"), "IF_COMMENTED", integer(i, "IS_COMMENT") == 1,
                    "Comments", arr(where("productComments", c -> str(c, "ORDER_CODE").equals(str(o, "CODE"))
                            && str(c, "PRODUCT_ID").equals(str(i, "PRODUCT_ID")))))).collect(Collectors.toList())));
        });
        on(GW, "Order/GetOrderCount", p -> {
            JsonObject u = user(p);
            List<JsonObject> mine = where("orders", o -> str(o, "_user").equals(str(u, "UserId")));
            mine.forEach(this::expire);
            Map<String, Predicate<JsonObject>> counts = new LinkedHashMap<>();
            counts.put("Total", o -> !o.get("_hidden").getAsBoolean());
            counts.put("Pending", o -> integer(o, "WEB_STATUS") == 1);
            counts.put("Shipping", o -> integer(o, "WEB_STATUS") == 2);
            counts.put("Finished", o -> integer(o, "WEB_STATUS") == 3 || integer(o, "WEB_STATUS") == 4);
            counts.put("Canceled", o -> integer(o, "WEB_STATUS") == 5);
            counts.put("Deleted", o -> o.get("_hidden").getAsBoolean());
            JsonObject r = new JsonObject();
            counts.forEach((k, f) -> r.addProperty(k, mine.stream().filter(o -> k.equals("Deleted") || !o.get("_hidden").getAsBoolean()).filter(f).count()));
            return r;
        });
        on(GW, "Order/Close,O2OOrder/Close", p -> {
            JsonObject o = order(user(p), p.s("CODE"));
            if (integer(o, "WEB_STATUS") != 1) throw fail("当前订单状态不能取消");
            close(o);
            return new JsonObject();
        });
        on(GW, "Order/MemberHide", p -> {
            JsonObject u = user(p);
            for (String code : p.list("CODE_LIST")) {
                JsonObject o = order(u, code);
                if (integer(o, "WEB_STATUS") < 3) throw fail("当前订单状态不能删除");
                o.addProperty("_hidden", true);
            }
            return new JsonObject();
        });
        on(GW, "Order/GetOrderPaymentInfoByCode", p -> {
            int st = integer(order(user(p), p.s("CODE")), "WEB_STATUS");
            return obj("IsPay", st == 5 ? -1 : st == 1 ? 0 : 1);
        });
        on(GW, "Payment/GetAvailablePaymentChannel", p -> obj("NetPayList", db.get("payChannels")));
        on(GW, "Payment/Pay", p -> {
            // The payment services are not rebuilt: this only hands back a charge description, and
            // the order stays unpaid.
            JsonObject o = order(null, p.s("OrderNo"));
            if (integer(o, "WEB_STATUS") != 1) throw fail("订单状态不能支付");
            return obj("RESULT_DATA", GSON.toJson(out(obj("order_no", o.get("CODE"), "channel", p.s("Channel"), "amount", o.get("PAY_PRICE"),
                    "client_ip", p.s("ClientIp"), "paid", false))));
        });
        on(GW, "Order/BonsPay", p -> {
            JsonObject u = user(p), o = order(u, p.s("OrderNo"));
            if (integer(o, "WEB_STATUS") != 1) throw fail("订单状态不能支付");
            if (dbl(o, "PAY_PRICE") > 0) throw fail("该订单需在线支付");
            if (dbl(o, "BONUS_PAY") > dbl(u, "Intergral")) throw fail("积分不足");
            pointLog(u).add(obj("TYPE", 2, "NAME", "积分兑换 " + str(o, "CODE"), "POINTS", o.get("BONUS_PAY"), "CREATED_AT", now(0)));
            u.addProperty("Intergral", integer(u, "Intergral") - integer(o, "BONUS_PAY"));
            o.addProperty("WEB_STATUS", 2);
            o.addProperty("PAYMENT_TYPE_NAME", "积分支付");
            return new JsonObject();
        });
        // cache service (JSON body)
        on(CACHE, "product/getListByMutiCondition", p -> {
            List<JsonObject> all = query(p);
            if (all.isEmpty()) throw new Biz("10007", "没有符合条件的商品");
            return obj("product_list", obj("list", arr(page(all, p.i("page_index", 1), p.i("page_size", 10)).stream().map(this::productJson)
                    .collect(Collectors.toList())), "product_type", productTypes(all)));
        });
        on(CACHE, "product/getProductDetail", p -> {
            JsonObject x = product(p.s("code"));
            if (x == null) throw fail("商品不存在");
            return obj("product", productJson(x));
        });
        on(CACHE, "product/getListByProductCode", p -> {
            List<JsonObject> l = p.list("code").stream().map(this::product).filter(x -> x != null).collect(Collectors.toList());
            return obj("product_list", arr(l.stream().map(this::productJson).collect(Collectors.toList())), "product_type", productTypes(l));
        });
        on(CACHE, "product/getDifferBrandList", p -> {
            JsonObject x = product(p.s("code"));
            if (x == null) throw fail("商品不存在");
            List<JsonObject> l = where("products", y -> str(y, "channel").equals(str(x, "channel")) && str(y, "type").equals(str(x, "type"))
                    && !str(y, "code").equals(str(x, "code")));
            l.sort(Comparator.comparingDouble(y -> Math.abs(price(y) - price(x))));
            return obj("product_list", arr(page(l, p.i("page_index", 1), p.i("page_size", 20)).stream().map(this::productJson)
                    .collect(Collectors.toList())), "product_type", productTypes(l));
        });
        on(CACHE, "product/getSameGroupProducts", p -> {
            JsonObject x = product(p.s("sku"));
            if (x == null) throw fail("商品不存在");
            List<JsonObject> l = x.has("group") ? where("products", y -> str(y, "group").equals(str(x, "group"))) : Collections.singletonList(x);
            // one group (表径) whose items are the group's SKUs
            return obj("group_type", "size", "title", "表径", "group_items", arr(Collections.singletonList(obj("title", "表径", "items",
                    arr(l.stream().map(y -> obj("name", y.has("variant") ? y.get("variant") : y.get("alias"), "sku", y.get("code"),
                            "channel_id", str(y, "channel"), "current", y == x ? 1 : 0, "image", img(y, 0, "200x200"),
                            "product_url", "https://m.shop.example/product/" + str(y, "code") + ".html")).collect(Collectors.toList()))))));
        });
        on(CACHE, "product/getFilterOptions", p -> {
            List<String> types = p.list("product_type_code");
            String ch = p.s("channel_id");
            // one flat list of options, each naming its attribute (CacheAttrOptionsFilterVO)
            List<JsonObject> opts = where("attributes", a -> types.isEmpty() || GSON.fromJson(a.get("types"), List.class).stream()
                    .anyMatch(types::contains)).stream().flatMap(a -> objs(a.getAsJsonArray("options")).stream().map(o -> obj("id", o.get("id"),
                    "code", o.get("code"), "name", o.get("name"), "attr_key", a.get("product_attr_key")))).collect(Collectors.toList());
            List<JsonObject> brands = where("brands", b -> t("products").stream().anyMatch(x -> str(x, "brand").equals(str(b, "CODE"))
                    && (ch.isEmpty() || ch.equals(str(x, "channel"))))).stream().map(b -> obj("id", b.get("PKID"), "code", b.get("CODE"),
                    "name", b.get("NAME"), "ENG_NAME", b.get("ENG_NAME"), "logo", b.get("logo"), "attr_key", "brand_code",
                    "brand_id", b.get("PKID"), "brand_code", b.get("CODE"), "brand_name", b.get("NAME"), "level", b.get("CLASS"))).collect(Collectors.toList());
            return obj("options", arr(opts), "brand", arr(brands));
        });
        on(CACHE, "product/getSeries", p -> {
            JsonObject b = brand(p.s("brand_id"));
            return arr(where("series", s -> b != null && str(s, "brand_id").equals(str(b, "PKID"))).stream()
                    .map(s -> obj("id", s.get("id"), "code", s.get("id"), "name", s.get("name"), "brand_id", s.get("brand_id"))).collect(Collectors.toList()));
        });
        on(CACHE, "product/getAssoicWords", p -> {
            String kw = p.s("keyword").toLowerCase();
            List<String> words = new ArrayList<>();
            for (JsonElement w : db.getAsJsonArray("hotKeywords")) words.add(w.getAsString());
            t("brands").forEach(b -> words.add(str(b, "NAME")));
            t("products").forEach(x -> words.add(str(x, "name")));
            return arr(words.stream().distinct().filter(w -> !kw.isEmpty() && w.toLowerCase().contains(kw)).limit(10)
                    .map(w -> obj("KEY_WORD", w, "name", w, "assoic_word", w, "sub_words", new JsonArray())).collect(Collectors.toList()));
        });
        on(CACHE, "product/getvalidcoupon", p -> {
            JsonObject x = product(p.s("product_code"));
            if (x == null) throw fail("商品不存在");
            List<JsonObject> l = where("coupons", c -> !expired(c) && couponFits(c, x)).stream().map(c -> obj("CODE", c.get("COUPON_CODE"),
                    "TYPE", c.get("TYPE"), "DISPLAY_AMOUNT", c.get("AMOUNT"), "DISPLAY_DESCRIPTION", c.get("NAME"),
                    "DISPLAY_MIN_AMOUNT", "满" + str(c, "MIN_ORDER_AMOUNT") + "元可用", "DISPLAY_TYPE_NAME", c.get("TYPE_NAME"),
                    "USE_START_TIME", c.get("USE_START_TIME"), "USE_END_TIME", c.get("USE_END_TIME"))).collect(Collectors.toList());
            return obj("TOP_TITLE", "领券", "TOTAL_COUNT", l.size(), "COUPONS", arr(page(l, p.i("page_index", 1), p.i("page_size", 100))));
        });
        on(CACHE, "product/getUseCouponProductsCollection", p -> {
            JsonObject c = coupon(p.s("coupon_code"));
            if (c == null) throw fail("优惠券不存在");
            List<String> brands = p.list("brand_code");
            List<JsonObject> all = query(new P(obj("order_by", p.g("order_by") == null ? new JsonObject() : p.g("order_by"), "channel_id", "1")))
                    .stream().filter(x -> couponFits(c, x)).collect(Collectors.toList());
            JsonObject options = new JsonObject();
            all.forEach(x -> {
                JsonObject b = brand(str(x, "brand"));
                options.add(str(b, "CODE"), obj("code", b.get("CODE"), "id", b.get("PKID"), "name", b.get("NAME"), "level", 1, "logo", b.get("logo")));
            });
            List<JsonObject> l = all.stream().filter(x -> brands.isEmpty() || brands.contains(str(x, "brand"))).collect(Collectors.toList());
            return obj("total", l.size(), "product_items", arr(page(l, p.i("page_index", 1), p.i("page_size", 10)).stream().map(x -> {
                JsonObject j = productJson(x);
                return obj("id", j.get("product_id"), "sku", j.get("code"), "code", j.get("code"), "name", j.get("name"), "alias", j.get("alias"),
                        "image_url", j.get("image_url"), "url_key", j.get("url_key"), "price", j.get("price"), "sale_price", j.get("sale_price"),
                        "point_price", j.get("point_price"), "points", j.get("points"), "earnest", j.get("earnest"), "in_stock", j.get("in_stock"),
                        "appointment_in_stock", j.get("appointment_in_stock"), "is_hot", j.get("is_hot"), "is_new", j.get("is_new"),
                        "sales_volume", j.get("sales_volume"), "channel_id", j.get("channel_id"), "product_type_code", j.get("product_type_code"),
                        "tags", new JsonArray(), "channel_on_sale", j.get("channel_on_sale"));
            }).collect(Collectors.toList())), "brand_options", obj("options", options));
        });
    }

    private JsonObject created(JsonObject o) {
        return obj("CODE", o.get("CODE"), "ORDER_TYPE", o.get("ORDER_TYPE"), "PAY_PRICE", o.get("PAY_PRICE"), "PAY_BONUS", o.get("BONUS_PAY"),
                "ORDER_TIME", o.get("ORDER_TIME"));
    }

    private JsonObject brandJson(JsonObject b) {
        return obj("PKID", b.get("PKID"), "CODE", b.get("CODE"), "NAME", b.get("NAME"), "ENG_NAME", b.get("ENG_NAME"), "PY_NAME", b.get("PY_NAME"),
                "CLASS", b.get("CLASS"), "LOGO", b.get("logo"));
    }

    private List<JsonObject> hotWords() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement w : db.getAsJsonArray("hotKeywords")) l.add(obj("KEY_WORD", w, "name", w, "assoic_word", w));
        return l;
    }

    private static <T> List<T> reversed(List<T> l) {
        Collections.reverse(l);
        return l;
    }

    // ------------------------------------------------------------------ stores, repair, news, ads

    private JsonObject storeJson(JsonObject s, double lat, double lng) {
        JsonObject x = copy(s);
        x.addProperty("Distance", lat == 0 && lng == 0 ? 0 : distance(lat, lng, dbl(s, "LbsLat"), dbl(s, "LbsLng")));
        return x;
    }

    private List<JsonObject> ads(String position, Predicate<JsonObject> f) {
        return where("ads", a -> str(a, "position").equals(position) && f.test(a));
    }

    private JsonObject watch(JsonObject x) {
        JsonObject b = brand(str(x, "brand")), j = productJson(x);
        return obj("id", x.get("product_id"), "watchesCode", x.get("code"), "title", b.get("NAME"), "watchesSecondlyTitle", x.get("name"),
                "alias", x.get("alias"), "watchesImage", j.get("image_url"), "brandTitle", b.get("NAME"), "brandImg", b.get("logo"),
                "salePrice", x.get("sale_price"), "marketPrice", x.get("price"), "isHotProduct", x.get("hot"), "isNewProduct", x.get("new"),
                "movementType", j.get("movement_type"), "channel_id", str(x, "channel"), "jumpType", "2", "objectId", x.get("code"));
    }

    private JsonObject newsItem(JsonObject n) {
        JsonObject c = find("newsCategories", "cat", str(n, "cat"));
        JsonArray tags = new JsonArray();
        for (String k : str(n, "keywords").split(",")) if (!k.isEmpty()) tags.add(k);
        // keywords/tags are lists in every news entity; model is the home layout (0 image left, 2 big image)
        return obj("id", n.get("id"), "title", n.get("title"), "image", n.get("image"), "crdate", n.get("crdate"), "start", n.get("crdate"),
                "keywords", tags, "tags", tags, "remark", n.get("remark"), "category", n.get("cat"), "cate", c == null ? "" : str(c, "title"),
                "name", c == null ? "" : str(c, "title"), "model", n.has("video") ? 2 : 0);
    }

    private List<JsonObject> news(boolean video, Predicate<JsonObject> f) {
        return where("news", n -> n.has("video") == video && f.test(n)).stream()
                .sorted(Comparator.<JsonObject, String>comparing(n -> str(n, "crdate")).reversed()).collect(Collectors.toList());
    }

    /** The news service's paged list: page is 1-based, page.total a string. */
    private JsonObject newsPage(List<JsonObject> l, P p) {
        return obj("list", arr(page(l, p.i("page", 1), p.i("num", 10)).stream().map(this::newsItem).collect(Collectors.toList())),
                "page", obj("total", l.size()));
    }

    private JsonObject newsDetail(String id) {
        JsonObject n = find("news", "id", id);
        if (n == null) throw fail("内容不存在");
        JsonObject d = newsItem(n);
        d.add("content", n.get("content"));
        d.add("sku", new JsonArray());
        for (JsonElement code : n.getAsJsonArray("sku")) {
            JsonObject x = product(code.getAsString());
            if (x != null) d.getAsJsonArray("sku").add(productJson(x));
        }
        d.add("ad", n.get("ad"));
        d.add("related_article", arr(news(n.has("video"), o -> o != n && str(o, "cat").equals(str(n, "cat"))).stream().limit(3)
                .map(this::newsItem).collect(Collectors.toList())));
        return d;
    }

    /** Zero-based paging of the ad/news service (nextPage, pageSize). */
    private static <T> List<T> page0(List<T> l, P p, int size) {
        return page(l, p.i("nextPage", 0) + 1, p.i("pageSize", size));
    }

    private void content() {
        on(GW, "Common/GetStoreList", p -> {
            double lat = p.d("LocalY"), lng = p.d("LocalX");
            int type = p.i("StoreType", 0), province = p.i("ProvinceID", 0), city = p.i("CityID", 0);
            List<JsonObject> l = where("stores", s -> (type == 0 || integer(s, "StoreType") == type) && str(s, "StoreName").contains(p.s("StoreName"))
                    && (province <= 0 || integer(s, "ProvinceID") == province) && (city <= 0 || integer(s, "CityID") == city)
                    && (p.i("IsAppointment", 0) != 1 || integer(s, "IsAppointment") == 1)).stream().map(s -> storeJson(s, lat, lng))
                    .sorted(Comparator.comparingDouble(s -> dbl(s, "Distance"))).collect(Collectors.toList());
            JsonObject r = paged("STORE_LIST", l, p, "PAGE_INDEX", "PAGE_SIZE");
            JsonObject a = area(db.getAsJsonArray("areas"), String.valueOf(city > 0 ? city : province));
            r.addProperty("PositionName", a == null ? "" : str(a, "AREA_NAME"));
            return r;
        });
        on(GW, "Common/GetStoreDetail", p -> {
            JsonObject s = p.has("StoreCode") ? find("stores", "StoreCode", p.s("StoreCode")) : find("stores", "StoreId", p.s("StoreId"));
            if (s == null) throw fail("门店不存在");
            JsonObject x = storeJson(s, p.d("LbsLat"), p.d("LbsLng"));
            return obj("STORE_INFO", x, "StoreName", x.get("StoreName"), "Phone", x.get("Phone"));
        });
        on(GW, "Common/GetStoreComments", p -> {
            JsonObject s = p.has("StoreCode") ? find("stores", "StoreCode", p.s("StoreCode")) : find("stores", "StoreId", p.s("StoreId"));
            return paged("Comments", s == null ? new ArrayList<>() : reversed(where("storeComments", c -> str(c, "StoreCode").equals(str(s, "StoreCode")))),
                    p, "PageIndex", "PageSize");
        });
        // ERP (JSON body, WEBSITE envelope)
        on(WEB, "request/AddMaintainReserve", p -> {
            P d = p.p("ReserveData");
            if (d.s("CustomerName").isEmpty() || d.s("CustomerMobile").isEmpty()) throw fail("请填写联系人和手机号");
            JsonObject r = p.has("ReserveCode") ? find("reserves", "ReserveCode", p.s("ReserveCode")) : null;
            if (r == null) {
                String code = "RS" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (++seq);
                r = obj("ReserveCode", code, "ReserveId", code, "CreateTime", now(0), "Status", "1", "StatusName", "待受理");
                db.getAsJsonArray("reserves").add(r);
            }
            for (Map.Entry<String, JsonElement> e : d.o.entrySet()) r.add(e.getKey(), e.getValue());
            r.addProperty("UserId", p.s("UserId"));
            return obj("ReserveId", r.get("ReserveId"));
        });
        on(WEB, "request/GetMaintainReserveByUser", p -> {
            List<JsonObject> l = reversed(where("reserves", r -> str(r, "UserId").equals(p.s("UserId"))));
            return obj("Total", l.size(), "List", arr(page(l, p.i("Page", 1), p.i("PageSize", 10))));
        });
        on(WEB, "request/GetMaintainStoreList", p -> obj("List", arr(where("stores", s -> str(s, "StoreName").contains(p.s("StoreName"))
                && str(s, "AreaProvince").contains(p.s("AreaProvince")) && str(s, "AreaCity").contains(p.s("AreaCity"))).stream()
                .map(s -> storeJson(s, p.d("LbsLat"), p.d("LbsLng"))).sorted(Comparator.comparingDouble(s -> dbl(s, "Distance")))
                .map(s -> obj("Id", s.get("StoreId"), "Code", s.get("StoreCode"), "Name", s.get("StoreName"), "Address", s.get("Address"),
                        "Image", s.get("Image"), "Distance", s.get("Distance"), "IsServiceCenter", s.get("IsServiceCenter"),
                        "Phone", s.get("Phone"), "LbsLat", s.get("LbsLat"), "LbsLng", s.get("LbsLng"))).collect(Collectors.toList()))));
        on(WEB, "request/GetMaintainTechnicianList", p -> {
            JsonObject s = find("stores", "StoreId", p.s("StoreId"));
            List<JsonObject> l = where("technicians", x -> s == null || str(x, "StoreName").equals(str(s, "StoreName")));
            return obj("Total", l.size(), "List", arr(l));
        });
        on(WEB, "request/GetNewsList", p -> {
            List<JsonObject> l = where("faq", f -> str(f, "Title").contains(p.s("Title")));
            return obj("Total", l.size(), "List", arr(page(l, p.i("Page", 1), p.i("PageSize", 10))));
        });
        // app utility service
        on(APP, "versionUpdate/findVersionInfo", p -> db.get("version"));
        on(APP, "exceptionInformation/saveExceptionInformation", p -> {
            if (p.s("exceptionDescription").isEmpty()) throw fail("内容为空");
            db.getAsJsonArray("crashes").add(obj("type", p.s("type"), "text", p.s("exceptionDescription"), "time", now(0)));
            return new JsonObject();
        });
        // ads and recommendations (APP envelope, form body)
        on(APP, "Advertisement/findAdvertisementList", p -> arr(page0(ads(p.s("position"), a -> true), p, 100)));
        on(APP, "Advertisement/getIndexMenu", p -> arr(ads(p.p("searchParam").s("position"), a -> true)));
        on(APP, "Advertisement/getRecommedAdsBySearch", p -> {
            P s = p.p("searchParam");
            return arr(ads(s.s("position"), a -> !a.has("productType") || str(a, "productType").equals(s.s("productType"))));
        });
        on(APP, "Advertisement/getRecommendAdsByChannel", p -> {
            P s = p.p("searchParam");
            return arr(ads(s.s("position"), a -> !a.has("channel_id") || str(a, "channel_id").equals(s.s("channel_id"))));
        });
        on(APP, "Advertisement/bannerGroupList", p -> {
            JsonElement g = db.getAsJsonObject("bannerGroups").get(p.s("groups"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject tab : objs(g == null ? new JsonArray() : g.getAsJsonArray())) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : objs(tab.getAsJsonArray("rows"))) {
                    List<JsonObject> list = new ArrayList<>();
                    for (JsonElement id : r.getAsJsonArray("ads")) list.add(find("ads", "id", id.getAsString()));
                    rows.add(obj("type", r.get("type"), "list", arr(list)));
                }
                l.add(obj("title", tab.get("title"), "data", arr(rows)));
            }
            return arr(page0(l, p, 100));
        });
        on(APP, "Brandrecommend/findBrandRecommendList", p -> arr(page0(where("brandRecommends", b -> str(b, "position").equals(p.s("position")))
                .stream().map(b -> {
                    JsonObject h = copy(b);
                    h.add("title", b.get("brandTitle"));
                    h.add("id", b.get("objectId")); // the product list filters by HBrandVO.id as brand code
                    h.add("watchesRecommendVos", arr("1".equals(p.s("isRelation")) ? where("products", x -> str(x, "brand").equals(str(b, "objectId"))
                            && "1".equals(str(x, "channel"))).stream().map(this::watch).collect(Collectors.toList()) : new ArrayList<>()));
                    return h;
                }).collect(Collectors.toList()), p, 100)));
        on(APP, "Watchesrecommend/findWatchesRecommendList", p -> {
            JsonElement codes = db.getAsJsonObject("watchRecommends").get(p.s("position"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement c : codes == null ? new JsonArray() : codes.getAsJsonArray()) l.add(watch(product(c.getAsString())));
            return obj("content", arr(page0(l, p, 100)), "total", l.size());
        });
        on(APP, "Indexclassify/findIndexClassifyList", p -> arr(page0(t("classifies"), p, 20)));
        on(APP, "Urlsetting/findUrlSettingList", p -> arr(page0(t("urlSettings"), p, 20)));
        on(APP, "News/relatecomment", p -> {
            List<JsonObject> all = reversed(where("newsComments", c -> str(c, "news_id").equals(p.s("id"))));
            List<JsonObject> pg = page(all, p.i("page", 1), p.i("num", 10));
            if (pg.isEmpty()) throw fail("没有更多数据了");
            return obj("total", all.size(), "content", arr(pg));
        });
        // news service (CMS envelope, form body)
        on(CMS, "News/addcomment", p -> {
            if (p.s("content").isEmpty()) throw fail("请输入评论内容");
            if (find("news", "id", p.s("news_id")) == null) throw fail("内容不存在");
            JsonObject u = find("members", "UserId", p.s("uid"));
            db.getAsJsonArray("newsComments").add(obj("news_id", p.s("news_id"), "avatar", p.s("url"),
                    "nickname", u == null ? "游客" : str(u, "Nickname"), "content", p.s("content"), "datetime", now(0)));
            return new JsonObject();
        });
        on(CMS, "news/catemenu", p -> arr(page(t("newsCategories"), 1, p.i("num", 100))));
        on(CMS, "news/getAppPageIndex", p -> {
            JsonObject c = p.has("alias") ? find("newsCategories", "alias", p.s("alias")) : null;
            String cat = c != null ? str(c, "cat") : p.s("category");
            return newsPage(news(false, n -> cat.isEmpty() || cat.equals(str(n, "cat"))), p);
        });
        on(CMS, "news/getAppIndex", p -> newsPage(news(false, n -> !p.has("category") || p.s("category").equals(str(n, "cat"))),
                new P(obj("page", 1, "num", p.i("num", 10)))));
        on(CMS, "news/info.html,Videos/getVideoInfo", p -> newsDetail(p.s("id")));
        on(CMS, "Videos/getVideoLists", p -> newsPage(news(true, n -> true), p));
        on(CMS, "News/fuzzySearch", p -> {
            String kw = p.s("keywords");
            if (kw.isEmpty()) throw fail("请输入关键字");
            return newsPage(news(false, n -> (str(n, "title") + str(n, "keywords") + str(n, "remark")).contains(kw)), p);
        });
        on(CMS, "news/getcatearticle", p -> arr(t("newsCategories").stream().map(c -> obj("name", c.get("title"), "cat", c.get("cat"),
                "newslist", arr(news(false, n -> str(n, "cat").equals(str(c, "cat"))).stream().map(n -> {
                    JsonObject o = newsItem(n);
                    o.add("image", arr(Collections.singletonList(o.get("image")))); // CSNewsHomeContentVO.image is a list
                    return o;
                }).collect(Collectors.toList()))))
                .filter(o -> o.getAsJsonArray("newslist").size() > 0).collect(Collectors.toList())));
    }
}
