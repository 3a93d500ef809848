/*
 * Replacement for the forum server, which cannot be had here: a plain JDK HTTP server on this
 * machine that keeps in memory what it is sent, from a small seed, and answers {success, msg, data}.
 * Start: java stubs/forum/ForumServer.java 8080; the app reaches it with -Dmagappx.server=http://127.0.0.1:8080
 */
package forum;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ForumServer implements HttpHandler {
    public final Map<String, Object> user = map("user_id", "1", "name", "小明", "head", "", "sex", "1", "birth", "1990-3-15", "sign", "");
    public final List<Object> subjects = new ArrayList<>(Arrays.asList(map("title", "春日游园", "pic", ""), map("title", "秋日登高", "pic", "")));
    public final List<Object> fans = new ArrayList<>(Arrays.asList(map("user_id", "2", "name", "小红"), map("user_id", "3", "name", "小刚")));
    public final Map<String, List<Object>> diy = new HashMap<>();
    public final List<Map<String, Object>> comments = new ArrayList<>();
    public final List<byte[]> pics = new ArrayList<>();
    public HttpServer http;

    public static ForumServer start(int port) throws IOException {
        ForumServer server = new ForumServer();
        server.diy.put("news/1", new ArrayList<>(Arrays.asList(map("name", "本地新闻"), map("name", "便民服务"))));
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("http://127.0.0.1:" + start(Integer.parseInt(args[0])).http.getAddress().getPort());
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/pic/")) {
            reply(ex, pics.get(Integer.parseInt(path.substring(5))));
            return;
        }
        Map<String, Object> p = params(ex);
        Object data = null;
        String error = null;
        if (p.containsKey("user_id") && !path.endsWith("/fans") && !user.get("user_id").equals(p.get("user_id"))) {
            error = "用户不存在";
        } else if (path.endsWith("/myInfo")) {
            data = user;
        } else if (path.endsWith("/updateUser")) {
            for (String key : new String[]{"sex", "birth", "sign"}) {
                if (p.containsKey(key)) {
                    user.put(key, p.get(key));
                }
            }
            data = user;
        } else if (path.endsWith("/changUserHead") || path.endsWith("/upload/pic")) {
            byte[] image = (byte[]) p.get(path.endsWith("/pic") ? "file" : "image");
            if (image == null) {
                error = "没有图片";
            } else {
                pics.add(image);
                String url = "http://" + ex.getRequestHeaders().getFirst("Host") + "/pic/" + (pics.size() - 1);
                data = path.endsWith("/pic") ? "" + (pics.size() - 1) : url;
                if (path.endsWith("/changUserHead")) {
                    user.put("head", url);
                }
            }
        } else if (path.endsWith("/updateUserInfo")) {
            user.put("icon_url", p.get("icon_url"));
        } else if (path.endsWith("/subjectList")) {
            data = page(subjects, p);
        } else if (path.endsWith("/listData")) {
            data = page(diy.getOrDefault(p.get("source") + "/" + p.get("id"), new ArrayList<>()), p);
        } else if (path.endsWith("/fans")) {
            data = page(user.get("user_id").equals(p.get("user_id")) ? fans : new ArrayList<>(), p);
        } else if (path.contains("/comment/")) {
            if ("".equals(p.getOrDefault("content", ""))) {
                error = "内容不能为空";
            } else {
                comments.add(p);
            }
        } else {
            error = "没有这个接口";
        }
        reply(ex, ("{\"success\":" + (error == null) + ",\"msg\":" + json(error == null ? "ok" : error) + ",\"data\":" + json(data) + "}").getBytes(UTF_8));
    }

    static List<Object> page(List<Object> list, Map<String, Object> p) {
        int step = Integer.parseInt((String) p.getOrDefault("step", "20"));
        int from = Math.min(list.size(), (Integer.parseInt((String) p.getOrDefault("page", "1")) - 1) * step);
        return list.subList(from, Math.min(list.size(), from + step));
    }

    static Map<String, Object> params(HttpExchange ex) throws IOException {
        Map<String, Object> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            for (String part : new String(body, ISO_8859_1).split("--" + type.substring(type.indexOf("boundary=") + 9))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher m = Pattern.compile("name=\"([^\"]*)\"(; filename)?").matcher(head < 0 ? "" : part.substring(0, head));
                if (m.find()) {
                    byte[] value = part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1);
                    p.put(m.group(1), m.group(2) != null ? value : new String(value, UTF_8));
                }
            }
        } else {
            form(new String(body, UTF_8), p);
        }
        return p;
    }

    static void form(String s, Map<String, Object> p) throws IOException {
        for (String kv : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
            String[] a = kv.split("=", 2);
            p.put(URLDecoder.decode(a[0], "UTF-8"), a.length > 1 ? URLDecoder.decode(a[1], "UTF-8") : "");
        }
    }

    static String json(Object o) {
        if (o instanceof Map) {
            return ((Map<?, ?>) o).entrySet().stream().map(e -> json(e.getKey()) + ":" + json(e.getValue())).collect(Collectors.joining(",", "{", "}"));
        } else if (o instanceof List) {
            return ((List<?>) o).stream().map(ForumServer::json).collect(Collectors.joining(",", "[", "]"));
        }
        return o == null ? "null" : "\"" + o.toString().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    static void reply(HttpExchange ex, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
