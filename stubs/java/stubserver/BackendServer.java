// Stands in for the app's backend (the 27 calls of http/ApiManager) and for Qiniu's form upload; in memory, seeded from stubs/data/backend.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/*
 * Rules of this stand-in (DESIGN.md section 5):
 * - Every call answers {"code":0,"msg":"","data":...}; a non-zero code is an error, msg is the text the user sees.
 * - Money in fen. ProjectDetailBean.addtime in ms; ProjectEditBean.addtime and every endtime in s; list addtimes are strings.
 * - nexttime is an opaque cursor; proveList's count is the page size (pageSize of the data file).
 * - SMS codes are six random digits, printed to stdout and kept in the outbox (lastSmsCode); valid 10 minutes, used up by user/register.
 *   A "register" code goes only to a phone no account has, a "resetpwd" code only to one that an account has.
 * - No reviewer: a project starts at 0 (awaiting review); project/setVerify approves it (1); project/stop or passing its endtime
 *   ends it (2); withdraw/apply marks it withdrawn (5). project/setEdit works at -1/0 only and puts it back to 0.
 * - project/createCheck and project/create answer 2001 {"itemId"} while the user has a project with status <= 1.
 * - Upload tokens are ak:sign:base64url({"scope","deadline"}) signed with HMAC-SHA1; the upload checks them and stores the file by key.
 * - Data file: paths are relative to this server's base URL; files of filesDir (default: the data file's folder) are served
 *   under d/; an addtime <= 0 means that many minutes before the server started.
 */
public class BackendServer {
    static final Charset U = StandardCharsets.UTF_8;
    static final Gson GSON = new Gson();

    static class ApiError extends RuntimeException {
        final int code;
        final Object data;

        ApiError(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    static class User { String userId, phone = "", password = "", nickname = "", avatar = "", sex = "", openId = ""; }
    static class Comment { String userId, content; }
    static class Support { int supportId, money; String userId, content = ""; long addtime; List<Comment> comment = new ArrayList<>(); }
    static class Prove { String proveId, userId, prName = "", prRelation = "", content = ""; long addtime; }
    static class Timeline { int timelineId; String content = ""; long addtime; List<String> imgs = new ArrayList<>(); List<Comment> comment = new ArrayList<>(); }
    static class Verify {
        String toName = "", toId = "", disease = "", hpName = "", hpProvince = "", hpCity = "";
        List<String> toIdImg = new ArrayList<>(), hpCertificate = new ArrayList<>();
    }
    static class Payee {
        int status;
        String rcRelation = "", rcName = "", rcId = "", rcPhone = "", bankName = "", bankProvince = "", bankCity = "", bankUser = "", bankNumber = "";
        List<String> rcIdImg = new ArrayList<>(), rcFamilyImg = new ArrayList<>(), rcMarryImg = new ArrayList<>();
    }
    static class Project {
        String itemId, userId, title = "", content = "", from = "", stopReason = "";
        int status, target, longtime;
        long addtime;
        List<String> img = new ArrayList<>();
        Verify verify = new Verify();
        Payee payee = new Payee();
        List<Support> supports = new ArrayList<>();
        List<Prove> proves = new ArrayList<>();
        List<Timeline> timeline = new ArrayList<>();
        List<Map<String, String>> reports = new ArrayList<>();
    }
    static class Data {
        int pageSize = 10;
        String newestAndroidVer = "", newestAndroidWhatsNew = "", newestAndroidUrl = "", filesDir = "";
        boolean mustUpdate;
        List<Map<String, String>> banner = new ArrayList<>(), news = new ArrayList<>();
        Map<String, String> footer = new HashMap<>(), images = new HashMap<>();
        List<User> users = new ArrayList<>();
        List<Project> projects = new ArrayList<>();
    }

    private final Data data;
    private final File dataDir;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, String> tokens = new HashMap<>(), outbox = new HashMap<>();
    private final Map<String, Long> smsSent = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final byte[] secret = new byte[20];
    private final SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private final long started = System.currentTimeMillis();
    private int seq = 1000;

    public static BackendServer start(int port, String dataFile) throws IOException {
        return new BackendServer(port, new File(dataFile));
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("Backend stand-in listening at " + s.baseUrl());
    }

    private BackendServer(int port, File file) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(file), U)) {
            data = GSON.fromJson(r, Data.class);
        }
        File dir = new File(data.filesDir);
        dataDir = dir.isAbsolute() ? dir : new File(file.getAbsoluteFile().getParentFile(), data.filesDir);
        // Qiniu's secret key stays fixed for an access key. This one is drawn anew at each start,
        // so a token made by an earlier run always fails tokenOk.
        random.nextBytes(secret);
        for (User u : data.users) see(u.userId);
        for (String id : data.images.keySet()) see(id);
        for (Project x : data.projects) {
            see(x.itemId);
            x.addtime = at(x.addtime);
            for (Support s : x.supports) { see("" + s.supportId); s.addtime = at(s.addtime); }
            for (Prove v : x.proves) { see(v.proveId); v.addtime = at(v.addtime); }
            for (Timeline t : x.timeline) { see("" + t.timelineId); t.addtime = at(t.addtime); }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public int getPort() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    public synchronized String lastSmsCode(String phone) { return outbox.get(phone); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private void see(String id) {
        try { seq = Math.max(seq, Integer.parseInt(id) + 1); } catch (NumberFormatException e) { /* not numeric */ }
    }

    private long at(long t) { return t > 0 ? t : started + t * 60000L; }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1), type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if ("POST".equals(ex.getRequestMethod()) && path.isEmpty()) {
                upload(ex, multipart(body, type == null ? "" : type));
            } else if (path.startsWith("d/") || path.startsWith("f/")) {
                serveFile(ex, path.substring(0, 1), path.substring(2));
            } else if (path.startsWith("news/") || path.startsWith("p/")) {
                String html = page(path);
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", (html == null ? "页面不存在" : html).getBytes(U));
            } else {
                Map<String, String> p = form(ex.getRequestURI().getRawQuery());
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) p.putAll(form(new String(body, U)));
                Map<String, Object> res;
                int status = 200;
                try {
                    res = map("code", 0, "msg", "", "data", call(path, p));
                } catch (ApiError e) {
                    res = map("code", e.code, "msg", e.getMessage(), "data", e.data);
                    if (e.code == 404) status = 404;
                }
                send(ex, status, "application/json; charset=utf-8", GSON.toJson(res).getBytes(U));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(U));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        try {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    private static Map<String, byte[]> multipart(byte[] body, String type) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!bm.find()) return parts;
        byte[] d = ("\r\n--" + bm.group(1)).getBytes(U), b = new byte[body.length + 2], end = "\r\n\r\n".getBytes(U);
        b[0] = '\r';
        b[1] = '\n';
        System.arraycopy(body, 0, b, 2, body.length);
        for (int i = indexOf(b, d, 0); i >= 0; ) {
            int start = i + d.length, h = indexOf(b, end, start), next = h < 0 ? -1 : indexOf(b, d, h);
            if (next < 0) break;
            Matcher nm = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(new String(b, start, h - start, U));
            if (nm.find()) parts.put(nm.group(1), Arrays.copyOfRange(b, h + 4, next));
            i = next;
        }
        return parts;
    }

    private static int indexOf(byte[] b, byte[] s, int from) {
        outer:
        for (int i = from; i <= b.length - s.length; i++) {
            for (int j = 0; j < s.length; j++) if (b[i + j] != s[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void serveFile(HttpExchange ex, String dir, String name) throws IOException {
        byte[] b = null;
        // Uploaded files are served by this server under f/ plus their key, whereas Qiniu serves
        // them from the bucket's own domain.
        if (dir.equals("f")) {
            synchronized (this) { b = files.get(name); }
        } else if (!name.contains("/") && !name.contains("\\") && !name.startsWith(".") && new File(dataDir, name).isFile()) {
            b = Files.readAllBytes(new File(dataDir, name).toPath());
        }
        if (b == null) {
            send(ex, 404, "text/plain", "not found".getBytes(U));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        if (type == null) type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(b));
        send(ex, 200, type == null ? "application/octet-stream" : type, b);
    }

    private synchronized String page(String path) {
        String title, body;
        if (path.startsWith("news/")) {
            int i;
            try { i = Integer.parseInt(path.substring(5)); } catch (NumberFormatException e) { return null; }
            if (i < 0 || i >= data.news.size()) return null;
            title = data.news.get(i).get("title");
            body = "<p>" + esc(data.news.get(i).get("body")) + "</p>";
        } else {
            Project x = find(path.substring(2));
            if (x == null || x.status < 1) return null;
            title = x.title;
            body = "<p>已筹 " + yuan(raised(x)) + " 元 / 目标 " + yuan(x.target) + " 元，" + x.supports.size() + " 人次支持</p><p>" + esc(x.content) + "</p>";
            for (String id : x.img) body += "<img src=\"" + url(data.images.get(id)) + "\" width=\"100%\">";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
    }

    // ---- Qiniu form upload and tokens ----

    private void upload(HttpExchange ex, Map<String, byte[]> parts) throws IOException {
        byte[] file = parts.get("file");
        String token = str(parts.get("token")), key = str(parts.get("key")), crc = str(parts.get("crc32")), err = null;
        int status = 400;
        if (file == null) err = "file not specified";
        else if (!tokenOk(token)) { err = "bad token"; status = 401; }
        else if (!crc.isEmpty()) {
            CRC32 c = new CRC32();
            c.update(file);
            if (!crc.equals("" + c.getValue())) { err = "crc32 not match"; status = 406; }
        }
        Map<String, Object> res;
        if (err == null) {
            String hash = etag(file);
            if (key.isEmpty()) key = hash;
            // Any file already stored under the key is replaced. Qiniu, given a scope that names
            // only the bucket (as this token's does), refuses a key that already holds different
            // content, with error 614.
            synchronized (this) { files.put(key, file); }
            res = map("key", key, "hash", hash);
            status = 200;
        } else {
            res = map("error", err);
        }
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(random.nextLong()));
        send(ex, status, "application/json", GSON.toJson(res).getBytes(U));
    }

    private static String str(byte[] b) { return b == null ? "" : new String(b, U).trim(); }

    private static String b64(byte[] b) { return Base64.getUrlEncoder().encodeToString(b); }

    private static String etag(byte[] file) {
        try {
            // Qiniu builds the hash this way only for content up to 4 MB. It hashes larger files
            // per 4 MB block, with another first byte and a SHA-1 over the joined block digests,
            // so for such files this hash differs from Qiniu's.
            byte[] e = new byte[21];
            e[0] = 0x16;
            System.arraycopy(MessageDigest.getInstance("SHA-1").digest(file), 0, e, 1, 20);
            return b64(e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String sign(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return b64(mac.doFinal(s.getBytes(U)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String uploadToken() {
        String policy = b64(GSON.toJson(map("scope", "stub-bucket", "deadline", System.currentTimeMillis() / 1000 + 3600)).getBytes(U));
        return "stubak:" + sign(policy) + ":" + policy;
    }

    private boolean tokenOk(String token) {
        String[] t = token.split(":");
        // The policy's scope is never read here, so the bucket is not checked. Qiniu also rejects
        // a token whose scope names a bucket the account does not have.
        if (t.length != 3 || !t[0].equals("stubak") || !t[1].equals(sign(t[2]))) return false;
        try {
            JsonObject o = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(t[2]), U)).getAsJsonObject();
            return o.get("deadline").getAsLong() > System.currentTimeMillis() / 1000;
        } catch (RuntimeException e) {
            return false;
        }
    }

    // ---- API ----

    private synchronized Object call(String path, Map<String, String> p) {
        for (Project x : data.projects) if (x.status == 1 && endtime(x) * 1000 < System.currentTimeMillis()) x.status = 2;
        switch (path) {
            case "system/appindex": return index();
            case "ext/getQiniuAccessToken": return map("token", uploadToken());
            case "ext/sendsms": return sendSms(p);
            case "system/ping": return ping(p);
            case "user/login": return login(p);
            case "user/register": return register(p);
            case "user/wechat": return wechat(p);
            case "member/myProjects": return myProjects(p);
            case "member/editInfo": return editInfo(p);
            case "project/createCheck": checkFree(me(p)); return null;
            case "project/create": return create(p);
            case "project/getVerify": return getVerify(p);
            case "project/setVerify": return setVerify(p);
            case "project/timeline": return timeline(p);
            case "project/show": return show(p);
            case "project/supportList": return supportList(p);
            case "project/proveList": return proveList(p);
            case "project/comment": return comment(p, false);
            case "project/timelineComment": return comment(p, true);
            case "project/report": return report(p);
            case "project/stop": return stopProject(p);
            case "project/getEdit": return getEdit(p);
            case "project/setEdit": return setEdit(p);
            case "project/delProve": return delProve(p);
            case "withdraw/getPayee": return getPayee(p);
            case "withdraw/setPayee": return setPayee(p);
            case "withdraw/apply": return apply(p);
            default: throw new ApiError(404, "接口不存在", null);
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static ApiError fail(int code, String msg) { return new ApiError(code, msg, null); }

    static String arg(Map<String, String> p, String k) { return p.get(k) == null ? "" : p.get(k).trim(); }

    static String req(Map<String, String> p, String k) {
        String v = arg(p, k);
        if (v.isEmpty()) throw fail(1001, "请填写完整信息（缺少" + k + "）");
        return v;
    }

    static int num(Map<String, String> p, String k) {
        try { return Integer.parseInt(arg(p, k)); } catch (NumberFormatException e) { throw fail(1001, "参数格式不正确：" + k); }
    }

    static String phone(Map<String, String> p, String k) {
        String v = arg(p, k);
        if (!v.matches("1[34578]\\d{9}")) throw fail(1002, "手机号格式不正确");
        return v;
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    static String yuan(int fen) { return String.format("%d.%02d", fen / 100, fen % 100); }

    static long endtime(Project x) { return x.addtime / 1000 + x.longtime * 86400L; }

    static int raised(Project x) {
        int sum = 0;
        for (Support s : x.supports) sum += s.money;
        return sum;
    }

    private String url(String path) { return path == null || path.isEmpty() || path.startsWith("http") ? (path == null ? "" : path) : baseUrl() + path; }

    private String time(long ms) { return fmt.format(new Date(ms)); }

    private User user(String id) {
        for (User u : data.users) if (u.userId.equals(id)) return u;
        return null;
    }

    private User byPhone(String phone) {
        for (User u : data.users) if (u.phone.equals(phone)) return u;
        return null;
    }

    private String nick(String userId) { return user(userId) == null ? "爱心人士" : user(userId).nickname; }

    private String avatar(String userId) { return user(userId) == null ? "" : url(user(userId).avatar); }

    private User optUser(Map<String, String> p) { return user(tokens.get(arg(p, "userToken"))); }

    private User me(Map<String, String> p) {
        User u = optUser(p);
        if (u == null) throw fail(1101, "请先登录");
        return u;
    }

    private Project find(String id) {
        for (Project x : data.projects) if (x.itemId.equals(id)) return x;
        return null;
    }

    private Project project(Map<String, String> p) {
        Project x = find(arg(p, "itemId"));
        if (x == null) throw fail(1201, "项目不存在");
        return x;
    }

    private Project own(Map<String, String> p) {
        User u = me(p);
        Project x = project(p);
        if (!x.userId.equals(u.userId)) throw fail(1202, "您不是该项目的发起人");
        return x;
    }

    private static void status(Project x, int lo, int hi, String msg) {
        if (x.status < lo || x.status > hi) throw fail(1203, msg);
    }

    private Map<String, Object> img(String id) {
        String u = url(data.images.get(id));
        return map("imgId", id, "url", u, "bgurl", u);
    }

    private List<Object> imgs(List<String> ids) {
        List<Object> out = new ArrayList<>();
        for (String id : ids) out.add(img(id));
        return out;
    }

    private String stored(String key) {
        if (!files.containsKey(key)) throw fail(1204, "图片未上传成功，请重新上传");
        String id = "" + seq++;
        data.images.put(id, "f/" + key);
        return id;
    }

    /** Kept ids (each must be one of current) followed by new images made from upload keys. */
    private List<String> imgs(String kept, String keys, List<String> current) {
        List<String> out = new ArrayList<>();
        for (String id : split(kept)) {
            if (!current.contains(id)) throw fail(1205, "图片不存在");
            out.add(id);
        }
        for (String k : split(keys)) out.add(stored(k));
        return out;
    }

    /** One photo: a new upload key, or else a kept id of current. */
    private String slot(Map<String, String> p, String idField, String keyField, List<String> current, String label) {
        String key = arg(p, keyField), id = arg(p, idField);
        if (!key.isEmpty()) return stored(key);
        if (current.contains(id)) return id;
        throw fail(1206, "请上传" + label);
    }

    private Map<String, Object> info(User u, String token) {
        return map("userId", u.userId, "userToken", token, "userAvatar", url(u.avatar), "userNickname", u.nickname, "userPhone", u.phone);
    }

    private Map<String, Object> login(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        String token = String.format("%032x", new java.math.BigInteger(1, b));
        tokens.put(token, u.userId);
        return info(u, token);
    }

    private User newUser(String phone, String nickname) {
        User u = new User();
        u.userId = "" + seq++;
        u.phone = phone;
        u.nickname = nickname;
        data.users.add(u);
        return u;
    }

    private Object index() {
        List<Object> banner = new ArrayList<>(), cases = new ArrayList<>(), news = new ArrayList<>();
        for (Map<String, String> b : data.banner) banner.add(map("imgUrl", url(b.get("imgUrl")), "ref", url(b.get("ref"))));
        for (Project x : data.projects) {
            if (x.status >= 1) cases.add(0, map("itemId", x.itemId, "title", x.title, "imgUrl", x.img.isEmpty() ? "" : url(data.images.get(x.img.get(0)))));
        }
        for (int i = 0; i < data.news.size(); i++) news.add(map("title", data.news.get(i).get("title"), "url", baseUrl() + "news/" + i));
        return map("banner", banner, "cases", cases, "news", news, "footer", data.footer);
    }

    private Object sendSms(Map<String, String> p) {
        String phone = phone(p, "userPhone"), type = arg(p, "smsType");
        if (!type.equals("register") && !type.equals("resetpwd")) throw fail(1001, "短信类型不正确");
        if (type.equals("register") && byPhone(phone) != null) throw fail(1009, "该手机号已注册");
        if (type.equals("resetpwd") && byPhone(phone) == null) throw fail(1004, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        outbox.put(phone, code);
        smsSent.put(phone, System.currentTimeMillis());
        System.out.println("[sms] to " + phone + " (" + type + "): 验证码 " + code);
        return null;
    }

    private Object ping(Map<String, String> p) {
        User u = optUser(p);
        String ver = arg(p, "clientVer"), token = arg(p, "userToken");
        boolean older = !ver.substring(ver.indexOf(',') + 1).equals(data.newestAndroidVer);
        return map("serverVer", "1", "serverTime", (int) (System.currentTimeMillis() / 1000), "newestAndroidVer", data.newestAndroidVer,
                "newestAndroidUrl", url(data.newestAndroidUrl), "newestAndroidWhatsNew", data.newestAndroidWhatsNew,
                "mustUpdate", data.mustUpdate && older, "maintaining", false, "userLogged", u != null,
                "userToken", u == null ? "" : token, "userInfo", u == null ? null : info(u, token));
    }

    private Object login(Map<String, String> p) {
        String phone = phone(p, "userPhone"), pwd = req(p, "userPassword");
        User u = byPhone(phone);
        if (u == null) throw fail(1004, "该手机号未注册");
        if (!u.password.equals(pwd)) throw fail(1005, "密码错误");
        return login(u);
    }

    private Object register(Map<String, String> p) {
        String phone = phone(p, "userPhone"), pwd = req(p, "userPassword"), code = arg(p, "smsCaptcha");
        Long sent = smsSent.get(phone);
        if (sent == null || System.currentTimeMillis() - sent > 600000 || !code.equals(outbox.get(phone))) throw fail(1003, "验证码错误或已过期");
        smsSent.remove(phone);
        User u = byPhone(phone);
        if (u == null) u = newUser(phone, "用户" + phone.substring(7));
        u.password = pwd;
        return null;
    }

    private Object wechat(Map<String, String> p) {
        String openId = req(p, "openId");
        req(p, "accessToken");
        for (User u : data.users) if (openId.equals(u.openId)) return login(u);
        User u = newUser("", "微信用户" + openId.substring(Math.max(0, openId.length() - 4)));
        u.openId = openId;
        return login(u);
    }

    private Object myProjects(Map<String, String> p) {
        User u = me(p);
        List<Object> list = new ArrayList<>();
        for (Project x : data.projects) {
            if (x.userId.equals(u.userId)) list.add(0, map("itemId", x.itemId, "title", x.title, "addtime", time(x.addtime),
                    "status", x.status, "endtime", endtime(x), "img", x.img.isEmpty() ? null : img(x.img.get(0))));
        }
        return map("count", list.size(), "list", list);
    }

    private Object editInfo(Map<String, String> p) {
        User u = me(p);
        String nick = arg(p, "userNickname"), sex = arg(p, "userSex"), phone = arg(p, "userPhone"), avatar = arg(p, "userAvatar");
        if (!phone.isEmpty()) {
            phone(p, "userPhone");
            if (byPhone(phone) != null && byPhone(phone) != u) throw fail(1006, "该手机号已被其他账号使用");
            u.phone = phone;
        }
        if (!nick.isEmpty()) u.nickname = nick;
        if (!sex.isEmpty()) u.sex = sex;
        if (!avatar.isEmpty()) u.avatar = files.containsKey(avatar) ? "f/" + avatar : avatar;
        return map("userAvatar", url(u.avatar), "userNickname", u.nickname, "userPhone", u.phone);
    }

    private void checkFree(User u) {
        for (Project x : data.projects) {
            if (x.userId.equals(u.userId) && x.status <= 1) throw new ApiError(2001, "您有项目正在审核或筹款中，暂时不能发起新的筹款项目", map("itemId", x.itemId));
        }
    }

    /** Checks and sets target, longtime, title, content and the images of a project. */
    private void edit(Project x, Map<String, String> p, String kept) {
        int target = num(p, "target"), days = num(p, "longtime");
        if (target < 100 || target > 50000000) throw fail(1007, "目标金额须在1元至50万元之间");
        if (days < 1) throw fail(1008, "筹款天数不正确");
        String title = req(p, "title"), content = req(p, "content");
        x.img = imgs(kept, arg(p, "imgKeys"), x.img);
        x.target = target;
        x.longtime = days;
        x.title = title;
        x.content = content;
    }

    private Object create(Map<String, String> p) {
        User u = me(p);
        checkFree(u);
        Project x = new Project();
        edit(x, p, "");
        x.itemId = "" + seq++;
        x.userId = u.userId;
        x.from = arg(p, "from");
        x.addtime = System.currentTimeMillis();
        data.projects.add(x);
        return map("itemId", x.itemId);
    }

    private Object getEdit(Map<String, String> p) {
        Project x = own(p);
        return map("target", x.target, "addtime", x.addtime / 1000, "lastDays", x.longtime, "title", x.title, "content", x.content, "img", imgs(x.img));
    }

    private Object setEdit(Map<String, String> p) {
        Project x = own(p);
        status(x, -1, 0, "项目已通过审核，不能再修改");
        edit(x, p, arg(p, "img"));
        x.status = 0;
        return map("itemId", x.itemId);
    }

    private Object getVerify(Map<String, String> p) {
        Verify v = own(p).verify;
        return map("toName", v.toName, "toId", v.toId, "toIdImg", imgs(v.toIdImg), "disease", v.disease, "hpName", v.hpName,
                "hpProvince", v.hpProvince, "hpCity", v.hpCity, "hpCertificate", imgs(v.hpCertificate));
    }

    private Object setVerify(Map<String, String> p) {
        Project x = own(p);
        Verify v = new Verify();
        v.toName = req(p, "toName");
        v.toId = req(p, "toId");
        v.disease = req(p, "disease");
        v.hpName = req(p, "hpName");
        v.hpProvince = req(p, "hpProvince");
        v.hpCity = req(p, "hpCity");
        v.toIdImg.add(slot(p, "toIdImg", "toIdImgKeys", x.verify.toIdImg, "身份证照片"));
        v.hpCertificate = imgs(arg(p, "hpCertificate"), arg(p, "hpCertificateKeys"), x.verify.hpCertificate);
        if (v.hpCertificate.isEmpty()) throw fail(1206, "请上传医疗诊断证明");
        x.verify = v;
        if (x.status <= 0) x.status = 1;
        return map("itemId", x.itemId);
    }

    private Object timeline(Map<String, String> p) {
        Project x = own(p);
        if (x.status < 1) throw fail(1203, "项目通过审核后才能更新进展");
        Timeline t = new Timeline();
        t.content = req(p, "content");
        if (t.content.length() < 5) throw fail(1001, "进展内容至少5个字");
        t.imgs = imgs("", arg(p, "imgKeys"), t.imgs);
        t.timelineId = seq++;
        t.addtime = System.currentTimeMillis();
        x.timeline.add(t);
        return map("itemId", x.itemId);
    }

    private List<Object> comments(List<Comment> list) {
        List<Object> out = new ArrayList<>();
        for (Comment c : list) out.add(map("nickname", nick(c.userId), "content", c.content));
        return out;
    }

    private Map<String, Object> prove(Prove v) {
        return map("avatar", avatar(v.userId), "prName", v.prName, "prRelation", v.prRelation, "content", v.content, "proveId", v.proveId, "addtime", time(v.addtime));
    }

    private static List<Support> supports(Project x) {
        List<Support> all = new ArrayList<>(x.supports);
        all.sort((a, b) -> Long.compare(b.addtime, a.addtime));
        return all;
    }

    private static List<Prove> proves(Project x) {
        List<Prove> all = new ArrayList<>(x.proves);
        all.sort((a, b) -> Long.compare(b.addtime, a.addtime));
        return all;
    }

    private Object show(Map<String, String> p) {
        Project x = project(p);
        User u = optUser(p);
        boolean poster = u != null && u.userId.equals(x.userId), supporter = false;
        for (Support s : x.supports) supporter |= u != null && u.userId.equals(s.userId);
        List<Object> proveList = new ArrayList<>(), timeline = new ArrayList<>();
        for (Prove v : proves(x)) proveList.add(prove(v));
        for (int i = x.timeline.size() - 1; i >= 0; i--) {
            Timeline t = x.timeline.get(i);
            timeline.add(map("timelineId", t.timelineId, "avatar", avatar(x.userId), "nickname", nick(x.userId), "addtime", time(t.addtime),
                    "step", "第" + (i + 1) + "次进展", "content", t.content, "comment", comments(t.comment), "imgs", imgs(t.imgs)));
        }
        List<String> popups = new ArrayList<>();
        if (x.status == -1) popups.add("项目审核未通过，请修改后重新提交");
        if (x.status == 0) popups.add("项目正在审核中，提交身份验证资料后即可通过审核");
        if (x.status == 1) popups.add("已筹" + yuan(raised(x)) + "元，距目标还差" + yuan(Math.max(0, x.target - raised(x))) + "元");
        if (x.status >= 2) popups.add("筹款已结束" + (x.stopReason.isEmpty() ? "" : "：" + x.stopReason));
        if (x.verify.toName.isEmpty()) popups.add("发起人尚未提交身份验证资料");
        String desc = x.content.length() > 50 ? x.content.substring(0, 50) : x.content;
        return map("itemId", x.itemId, "status", x.status, "title", x.title, "userAvatar", avatar(x.userId), "userNickname", nick(x.userId),
                "addtime", x.addtime, "endtime", endtime(x), "moneyCount", raised(x), "target", x.target, "supportCount", x.supports.size(),
                "popups", popups, "content", x.content, "img", imgs(x.img), "toName", x.verify.toName, "rcName", x.payee.rcName,
                "isPoster", poster, "isSupporter", supporter, "proveCount", x.proves.size(), "proveList", proveList, "timeline", timeline,
                "shareImg", x.img.isEmpty() ? "" : url(data.images.get(x.img.get(0))), "shareUrl", baseUrl() + "p/" + x.itemId, "contentDesc", desc);
    }

    /** Offset of the page the opaque cursor names ("" = first page). */
    private static int cursor(String next, int size) {
        if (next.isEmpty()) return 0;
        try {
            String s = new String(Base64.getUrlDecoder().decode(next), U);
            return Math.min(size, Integer.parseInt(s.substring(s.indexOf(':') + 1)));
        } catch (RuntimeException e) {
            throw fail(1001, "分页参数不正确");
        }
    }

    private static String cursor(int offset) { return b64(("page:" + offset).getBytes(U)); }

    private Object supportList(Map<String, String> p) {
        List<Support> all = supports(project(p));
        int from = cursor(arg(p, "nexttime"), all.size()), to = Math.min(all.size(), from + data.pageSize);
        List<Object> list = new ArrayList<>();
        for (Support s : all.subList(from, to)) {
            list.add(map("supportId", s.supportId, "userId", s.userId == null ? "" : s.userId, "avatar", avatar(s.userId), "nickname", nick(s.userId),
                    "addtime", time(s.addtime), "money", s.money, "content", s.content, "comment", comments(s.comment)));
        }
        return map("count", all.size(), "nexttime", cursor(to), "list", list);
    }

    private Object proveList(Map<String, String> p) {
        List<Prove> all = proves(project(p));
        int from = cursor(arg(p, "nexttime"), all.size()), to = Math.min(all.size(), from + data.pageSize);
        List<Object> list = new ArrayList<>();
        for (Prove v : all.subList(from, to)) list.add(prove(v));
        return map("count", data.pageSize, "nexttime", cursor(to), "list", list);
    }

    private Object comment(Map<String, String> p, boolean onTimeline) {
        User u = me(p);
        int id = num(p, onTimeline ? "timelineId" : "supportId");
        String content = req(p, "content");
        for (Project x : data.projects) {
            List<Comment> target = null;
            for (Timeline t : x.timeline) if (onTimeline && t.timelineId == id) target = t.comment;
            for (Support s : x.supports) if (!onTimeline && s.supportId == id) target = s.comment;
            if (target == null) continue;
            boolean may = u.userId.equals(x.userId);
            for (Support s : x.supports) may |= u.userId.equals(s.userId);
            if (!may) throw fail(1207, "只有发起人和支持者可以回复");
            Comment c = new Comment();
            c.userId = u.userId;
            c.content = content;
            target.add(c);
            return onTimeline ? map("itemId", x.itemId) : null;
        }
        throw fail(1208, onTimeline ? "该进展不存在" : "该支持记录不存在");
    }

    private Object report(Map<String, String> p) {
        Project x = project(p);
        User u = optUser(p);
        Map<String, String> r = new LinkedHashMap<>();
        for (String k : new String[]{"content", "jbName", "jbId", "jbRelation", "jbPhone"}) r.put(k, req(p, k));
        if (r.get("content").length() < 10) throw fail(1001, "举报内容至少10个字");
        r.put("userId", u == null ? "" : u.userId);
        r.put("addtime", time(System.currentTimeMillis()));
        x.reports.add(r);
        return null;
    }

    private Object stopProject(Map<String, String> p) {
        Project x = own(p);
        status(x, 1, 1, "只有筹款中的项目可以提前结束");
        x.stopReason = arg(p, "content");
        x.status = 2;
        return map("itemId", x.itemId);
    }

    private Object delProve(Map<String, String> p) {
        User u = me(p);
        String id = req(p, "proveId");
        for (Project x : data.projects) {
            for (Prove v : x.proves) {
                if (!v.proveId.equals(id)) continue;
                if (!x.userId.equals(u.userId)) throw fail(1202, "您不是该项目的发起人");
                x.proves.remove(v);
                return null;
            }
        }
        throw fail(1208, "该证实不存在");
    }

    private Object getPayee(Map<String, String> p) {
        Project x = own(p);
        Payee y = x.payee;
        List<String> popups = new ArrayList<>();
        popups.add("可提现金额" + yuan(raised(x)) + "元，平台不收取手续费");
        popups.add(x.status < 1 ? "项目通过审核后才能提现" : x.status == 1 ? "筹款结束后才能申请提现"
                : x.status <= 4 ? "筹款已结束，可以申请提现" : "已申请提现，审核通过后一个工作日内到账");
        if (y.rcRelation.isEmpty()) popups.add("请先填写收款人信息");
        return map("withdrawMoney", raised(x), "status", y.status, "popups", popups, "toName", x.verify.toName, "toId", x.verify.toId,
                "rcRelation", y.rcRelation, "rcName", y.rcName, "rcId", y.rcId, "rcPhone", y.rcPhone, "bankUser", y.bankUser,
                "bankName", y.bankName, "bankNumber", y.bankNumber, "bankProvince", y.bankProvince, "bankCity", y.bankCity,
                "rcIdImg", imgs(y.rcIdImg), "rcFamilyImg", imgs(y.rcFamilyImg), "rcMarryImg", imgs(y.rcMarryImg));
    }

    private Object setPayee(Map<String, String> p) {
        Project x = own(p);
        status(x, 1, 7, "项目当前状态不能设置收款人");
        if (x.verify.toName.isEmpty()) throw fail(1209, "请先提交身份验证资料");
        Payee o = x.payee, y = new Payee();
        if (o.status == 2 || o.status == 3) throw fail(1203, "提现已审核，不能再修改收款人");
        y.rcRelation = arg(p, "rcRelation");
        y.rcPhone = req(p, "rcPhone");
        y.bankName = req(p, "bankName");
        y.bankProvince = req(p, "bankProvince");
        y.bankCity = req(p, "bankCity");
        y.bankUser = req(p, "bankUser");
        y.bankNumber = req(p, "bankNumber");
        if (y.rcRelation.equals("self")) {
            y.rcName = x.verify.toName;
            y.rcId = x.verify.toId;
        } else if (y.rcRelation.equals("family") || y.rcRelation.equals("marry")) {
            y.rcName = req(p, "rcName");
            y.rcId = req(p, "rcId");
            y.rcIdImg.add(slot(p, "rcIdImg", "rcIdImgKeys", o.rcIdImg, "收款人身份证照片"));
            if (y.rcRelation.equals("family")) {
                y.rcFamilyImg.add(slot(p, "rcFamilyImg1", "rcFamilyImgKey1", o.rcFamilyImg, "收款人户口本照片"));
                y.rcFamilyImg.add(slot(p, "rcFamilyImg2", "rcFamilyImgKey2", o.rcFamilyImg, "患者户口本照片"));
            } else {
                y.rcMarryImg.add(slot(p, "rcMarryImg", "rcMarryImgKeys", o.rcMarryImg, "结婚证照片"));
            }
        } else {
            throw fail(1001, "收款人关系不正确");
        }
        if (!y.bankUser.equals(y.rcName)) throw fail(1210, "银行开户姓名须与收款人姓名一致");
        y.status = 1;
        x.payee = y;
        return map("itemId", x.itemId);
    }

    private Object apply(Map<String, String> p) {
        Project x = own(p);
        status(x, 2, 4, x.status < 2 ? "筹款结束后才能申请提现" : "该项目已申请过提现");
        if (x.payee.rcRelation.isEmpty()) throw fail(1209, "请先填写收款人信息");
        x.status = 5;
        return map("itemId", x.itemId, "realMoney", raised(x), "finalMoney", raised(x));
    }
}
