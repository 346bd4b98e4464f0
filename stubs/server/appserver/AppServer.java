// Stand-in for the app's own server (not the real server): a small in-memory server for the app's calls and web pages.
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves POST (or GET) /app/android/&lt;Name&gt;.invoke with a JSON reply, GET pages under
 * /app/web/ and /app/public/ (and the fallback page), uploaded avatars under /app/upload/, and a
 * placeholder for each picture and audio file under /app/img/ and /app/audio/. Requests are handled one at
 * a time under this object's lock.
 */
public class AppServer implements HttpHandler {
    private static final String API = "/app/android/";

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Store store = new Store();
    private final Calls calls = new Calls(this, store);
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** The one placeholder picture and the one short silence, read once. */
    private final byte[] picture = resource("placeholder.png");
    private final byte[] silence = resource("placeholder.wav");
    private boolean stopped;
    /** Milliseconds GetMsgSync holds a reply while no message is new; 0 answers at once. */
    long syncWait;

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(executor);
        http.createContext("/", this);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.syncWait = 5000;
        System.out.println("AppServer listening on " + server.baseUrl());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + API;
    }

    public void stop() {
        synchronized (this) {
            stopped = true;
            notifyAll();
        }
        http.stop(0);
        executor.shutdownNow();
    }

    /** The code last sent to phone by GetSMSVerifyCode and not yet used, or null. */
    public synchronized String lastSmsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    /** The payCode of the account's latest order, or null. */
    public synchronized String lastPayCode(String phone) {
        String code = null;
        for (Store.Order o : store.orders.values()) {
            if (o.phone.equals(phone)) {
                code = o.payCode;
            }
        }
        return code;
    }

    /** Confirms payment of an unpaid order: grants VIP or evaluations and queues a message. */
    public synchronized boolean markPaid(String payCode) {
        return calls.markPaid(payCode);
    }

    /** Queues a message for the account with this login phone; false if there is none. */
    public synchronized boolean queueMessage(String phone, String title, String body) {
        Store.Account a = store.accounts.get(phone);
        if (a == null) {
            return false;
        }
        addMessage(a, 1, title, body);
        return true;
    }

    // Called under the lock.
    void addMessage(Store.Account a, int type, String title, String body) {
        Store.Message m = new Store.Message();
        m.type = type;
        m.title = title;
        m.body = body;
        a.messages.add(m);
        notifyAll();
    }

    // Called under the lock; waiting releases it.
    void waitForMessage() throws InterruptedException {
        if (!stopped) {
            wait(syncWait);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new TreeMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            byte[] body = read(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "127.0.0.1:" + getPort();
            }
            if (path.startsWith(API) && path.endsWith(".invoke")) {
                String name = path.substring(API.length(), path.length() - ".invoke".length());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                // UpdateAvatar sends the image as the body and its parameters in the query.
                if (!"UpdateAvatar".equals(name)
                        && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
                    parse(new String(body, StandardCharsets.UTF_8), params);
                }
                JsonObject reply;
                synchronized (this) {
                    reply = calls.invoke(name, params, body, host);
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply));
            } else if (path.startsWith("/app/upload/")) {
                byte[] file;
                synchronized (this) {
                    file = store.files.get(path);
                }
                if (file == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found");
                } else {
                    send(ex, path.endsWith(".png") ? "image/png" : "image/jpeg", file);
                }
            } else if (path.startsWith("/app/img/")) {
                // The pictures that data.json names: one plain placeholder.
                send(ex, "image/png", picture);
            } else if (path.startsWith("/app/audio/")) {
                // The question audio that data.json names: a short silence.
                send(ex, "audio/wav", silence);
            } else if (path.startsWith("/app/web/") || path.startsWith("/app/public/")
                    || path.equals("/WebBackend/testAppH5/main.jsp")) {
                String html;
                synchronized (this) {
                    html = page(ex, path, params);
                }
                send(ex, 200, "text/html; charset=utf-8", html);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** The account of a page request: authCode parameter, authCode header or JSESSIONID cookie. */
    private Store.Account pageAccount(HttpExchange ex, Map<String, String> q) {
        String header = ex.getRequestHeaders().getFirst("authCode");
        String cookie = null;
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                if (c.trim().startsWith("JSESSIONID=")) {
                    cookie = c.trim().substring("JSESSIONID=".length());
                }
            }
        }
        String[] codes = {q.get("authCode"), header, cookie};
        for (String code : codes) {
            if (store.session(code) != null) {
                return store.session(code);
            }
        }
        // AppConfig.getAuthHeaders puts the login name in the authCode header.
        Store.Account a = header == null ? null : store.accounts.get(header);
        return a != null && store.sessions.containsValue(a.phone) ? a : null;
    }

    private String page(HttpExchange ex, String path, Map<String, String> q) {
        Store.Account a = pageAccount(ex, q);
        String name = "";
        for (String seg : path.split("/")) {
            if (!seg.isEmpty()) {
                name = seg;
            }
        }
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(esc(name))
                .append("</title></head><body><h1>").append(esc(name)).append("</h1><p class=\"path\">")
                .append(esc(path)).append("</p>");
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (!"authCode".equals(e.getKey())) {
                b.append("<p class=\"param\">").append(esc(e.getKey())).append(" = ").append(esc(e.getValue())).append("</p>");
            }
        }
        b.append("<p class=\"user\">").append(a == null ? "未登录" : "用户：" + esc(a.nickName) + "（" + a.phone + "）").append("</p>");
        if ("detailsPage".equals(name) || "noticeEvaluation".equals(name)) {
            String[] keys = "detailsPage".equals(name) ? new String[]{"topics", "experts", "carousels"} : new String[]{"notices"};
            for (String key : keys) {
                for (JsonElement e : store.data.getAsJsonArray(key)) {
                    JsonObject item = e.getAsJsonObject();
                    if (item.get("ID").getAsString().equals(q.get("id"))) {
                        if (item.has("PageViews")) {
                            item.addProperty("PageViews", item.get("PageViews").getAsLong() + 1);
                        }
                        b.append("<h2>").append(esc(text(item, "Title"))).append("</h2><p class=\"content\">")
                                .append(esc(text(item, "Introduction"))).append("</p>");
                    }
                }
            }
        } else if ("report".equals(name)) {
            Store.Record rec = store.records.get((long) Calls.toInt(q.get("recordId"), -1));
            if (rec != null && rec.done) {
                b.append("<h2>").append(esc(rec.baby.nickName)).append("的测评报告</h2><p class=\"score\">得分：")
                        .append(rec.score).append("</p>");
                for (String d : rec.details) {
                    b.append("<p class=\"detail\">").append(esc(d)).append("</p>");
                }
            } else {
                b.append("<p class=\"error\">报告不存在</p>");
            }
        } else if ("recordPage".equals(name) && a != null) {
            b.append("<ul>");
            for (Store.Record rec : store.records.values()) {
                if (rec.phone.equals(a.phone) && rec.done) {
                    b.append("<li><a href=\"").append(esc(rec.reportUrl)).append("\">").append(esc(rec.baby.nickName))
                            .append(" 测评").append(rec.ageType).append(" 得分：").append(rec.score).append("</a></li>");
                }
            }
            b.append("</ul>");
        }
        return b.append("</body></html>").toString();
    }

    private static String text(JsonObject item, String key) {
        return item.has(key) ? item.get(key).getAsString() : "";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) {
                continue;
            }
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] resource(String name) throws IOException {
        InputStream in = AppServer.class.getResourceAsStream(name);
        try {
            return read(in);
        } finally {
            in.close();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] file) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, file.length);
        ex.getResponseBody().write(file);
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
    }
}
