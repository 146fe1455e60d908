// Stands in for the app's API server, which can't be had: a JDK-only HTTP server that computes every
// answer from data.tsv beside it and serves its placeholder images (img/) and policy pages.
// Run: java stubs/server/StubApiServer.java [port] [dir]   (port 8080, dir stubs/server or .)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubApiServer {
    record Cat(int id, boolean hot, String name) {}
    static final class Item { int id, cat, sort, views, downloads; boolean hot; String img; }
    record Mat(int type, int id, String name, String[] imgs) {}
    static final List<Cat> cats = new ArrayList<>();
    static final List<Item> items = new ArrayList<>();
    static final List<Mat> mats = new ArrayList<>();
    static final Map<String, String> codes = new HashMap<>();
    static final Map<String, Map<String, Object>> users = new HashMap<>(), tokens = new HashMap<>();
    static final SecureRandom rnd = new SecureRandom();
    static Path dir;
    static String base;

    public static void main(String[] a) throws Exception {
        int port = a.length > 0 ? Integer.parseInt(a[0]) : 8080;
        dir = Path.of(a.length > 1 ? a[1] : Files.isDirectory(Path.of("stubs/server")) ? "stubs/server" : ".");
        for (String l : Files.readAllLines(dir.resolve("data.tsv"), UTF_8)) {
            String[] f = l.split(" ");
            switch (f[0]) {
                case "C" -> cats.add(new Cat(Integer.parseInt(f[1]), f[2].equals("1"), f[3]));
                case "I" -> {
                    Item it = new Item();
                    it.id = Integer.parseInt(f[1]);
                    it.cat = Integer.parseInt(f[2]);
                    it.hot = f[3].equals("1");
                    it.img = f[4];
                    it.sort = (int) items.stream().filter(o -> o.cat == it.cat).count() + 1;
                    items.add(it);
                }
                case "M" -> mats.add(new Mat(Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3], f[4].split(",")));
                default -> {}
            }
        }
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", StubApiServer::handle);
        s.start();
        System.out.println("Stub API server on http://127.0.0.1:" + port + "/");
    }

    static synchronized void handle(HttpExchange x) throws IOException {
        String p = x.getRequestURI().getPath(), b = new String(x.getRequestBody().readAllBytes(), UTF_8);
        base = "http://" + Objects.requireNonNullElse(x.getRequestHeaders().getFirst("Host"),
                "127.0.0.1:" + x.getLocalAddress().getPort()) + "/";
        Object r;
        Matcher rec = Pattern.compile("/api/item/(\\d+)/(view|download)").matcher(p);
        if (p.equals("/api/category/list")) {
            String hot = arg(b, "is_hot");
            List<Object> l = new ArrayList<>();
            for (Cat c : cats) if (hot == null || hot.equals(String.valueOf(c.hot))) l.add(cat(c));
            r = ok(page(l, b));
        } else if (p.equals("/api/item/list")) {
            int c = num(arg(b, "category_id"), 0);
            List<Object> l = new ArrayList<>();
            for (Item it : items) if (it.cat == c) l.add(item(it));
            r = ok(page(l, b));
        } else if (rec.matches()) {
            int id = Integer.parseInt(rec.group(1));
            Item it = items.stream().filter(o -> o.id == id).findFirst().orElse(null);
            String auth = x.getRequestHeaders().getFirst("Authorization");
            if (auth != null && !tokens.containsKey(auth.replaceFirst("^Bearer ", ""))) r = err(401, "登录已失效,请重新登录");
            else if (it == null) r = err(404, "表情不存在");
            else {
                if (rec.group(2).equals("view")) it.views++; else it.downloads++;
                r = ok(item(it));
            }
        } else if (p.equals("/api/material/list")) {
            int t = num(arg(b, "oneLevelClassifyId"), 0);
            List<Object> l = new ArrayList<>();
            for (Mat m : mats)
                if (m.type == t) l.add(map("id", m.id, "classifyName", m.name,
                        "data", Arrays.stream(m.imgs).map(i -> base + "img/" + i).toList()));
            r = ok(l);
        } else if (p.equals("/api/sms/send")) {
            String phone = arg(b, "phone");
            if (phone == null || !phone.matches("1\\d{10}")) r = err(400, "手机号格式不正确");
            else {
                String code = String.format("%06d", rnd.nextInt(1_000_000));
                codes.put(phone, code);
                System.out.println("SMS " + phone + " code " + code);
                r = ok(map("success", true, "message", "验证码已发送"));
            }
        } else if (p.equals("/api/login")) {
            String phone = arg(b, "phone"), code = arg(b, "code");
            if (phone == null || code == null || !code.equals(codes.get(phone))) r = err(400, "验证码错误或已失效");
            else {
                codes.remove(phone);
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                Map<String, Object> u = users.computeIfAbsent(phone, k -> map("id", users.size() + 1, "phone", k,
                        "nickname", "用户" + k.substring(7), "is_active", true, "created_at", now, "updated_at", now));
                u.put("last_login_at", now);
                String token = new java.math.BigInteger(128, rnd).toString(16);
                tokens.put(token, u);
                r = ok(map("access_token", token, "token_type", "bearer", "user", u));
            }
        } else if (p.matches("/(privacy|agreement)\\.html|/img/\\w+\\.png") && Files.exists(dir.resolve(p.substring(1)))) {
            send(x, 200, p.endsWith(".png") ? "image/png" : "text/html; charset=utf-8", Files.readAllBytes(dir.resolve(p.substring(1))));
            return;
        } else {
            send(x, 404, "application/json", json(err(404, "not found")).getBytes(UTF_8));
            return;
        }
        send(x, 200, "application/json; charset=utf-8", json(r).getBytes(UTF_8));
    }

    static Map<String, Object> cat(Cat c) {
        List<Item> l = items.stream().filter(o -> o.cat == c.id).toList();
        return map("id", c.id, "category_name", c.name, "cover_image", l.isEmpty() ? "" : base + "img/" + l.get(0).img,
                "emoji_count", l.size(), "sort_order", cats.indexOf(c) + 1, "is_hot", c.hot, "status", true);
    }

    static Map<String, Object> item(Item it) throws IOException {
        byte[] png = Files.readAllBytes(dir.resolve("img/" + it.img));
        return map("id", it.id, "category_id", it.cat, "image_url", base + "img/" + it.img, "file_size", png.length,
                "width", be(png, 16), "height", be(png, 20), "sort_order", it.sort, "is_hot", it.hot,
                "view_count", it.views, "download_count", it.downloads, "status", true);
    }

    static int be(byte[] b, int o) {
        return (b[o] & 255) << 24 | (b[o + 1] & 255) << 16 | (b[o + 2] & 255) << 8 | b[o + 3] & 255;
    }

    static List<Object> page(List<Object> l, String b) {
        int size = Math.max(1, num(arg(b, "page_size"), 20)), from = (Math.max(1, num(arg(b, "page"), 1)) - 1) * size;
        return from >= l.size() ? List.of() : l.subList(from, Math.min(l.size(), from + size));
    }

    static Map<String, Object> ok(Object data) { return map("code", 200, "message", "success", "data", data); }

    static Map<String, Object> err(int code, String msg) { return map("code", code, "message", msg, "data", null); }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String arg(String body, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([-\\w.]+))").matcher(body);
        return !m.find() ? null : m.group(1) != null ? m.group(1) : m.group(2).equals("null") ? null : m.group(2);
    }

    static int num(String s, int def) {
        try { return s == null ? def : Integer.parseInt(s); } catch (NumberFormatException e) { return def; }
    }

    static String json(Object o) {
        if (o instanceof Map<?, ?> m) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            m.forEach((k, v) -> j.add(json(k) + ":" + json(v)));
            return j.toString();
        }
        if (o instanceof List<?> l) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            l.forEach(v -> j.add(json(v)));
            return j.toString();
        }
        if (o instanceof String s) return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        return String.valueOf(o);
    }

    static void send(HttpExchange x, int status, String type, byte[] out) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length);
        x.getResponseBody().write(out);
        x.close();
    }
}
