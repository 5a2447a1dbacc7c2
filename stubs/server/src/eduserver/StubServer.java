// Stands in for the app's server: routes "/api/<name>" to the handlers that each area registers,
// keeps sessions by cookie, serves stored files and pages, and holds its state in memory, seeded
// from stubs/server/seed.json (one top-level section per area).
package eduserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StubServer {

    /** A handler of one "/api/<name>" path. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** A handler of plain GET pages under a prefix; answers null when there is no such page. */
    public interface PageHandler {
        Page handle(String rest, String baseUrl);
    }

    public static final class Page {
        final String contentType;
        final byte[] bytes;

        public Page(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public static Page html(String title, String body) {
            String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                    + body + "</body></html>";
            return new Page("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One part of the server's paths and state; registers its handlers in register. */
    public interface Area {
        void register(StubServer server);
    }

    /** Every area, in order. An area adds itself here and its own section to seed.json. */
    private static List<Area> areas() {
        List<Area> areas = new ArrayList<>();
        areas.add(new AccountArea());
        areas.add(new CatalogArea());
        areas.add(new ExamsArea());
        areas.add(new ShopArea());
        areas.add(new CourseArea());
        areas.add(new JoinArea());
        areas.add(new WalletArea());
        areas.add(new ExtendArea());
        areas.add(new ClockArea());
        areas.add(new SchoolArea());
        areas.add(new ArticleArea());
        areas.add(new VipArea());
        areas.add(new BuyingArea());
        return areas;
    }

    static final String SESSION_COOKIE = "EDUSESSION";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final JsonObject seed;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, PageHandler> pages = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Page> files = new ConcurrentHashMap<>();
    private final Map<Class<?>, Area> registered = new LinkedHashMap<>();

    private StubServer(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        page("files/", (rest, baseUrl) -> files.get(rest));
        for (Area area : areas()) {
            area.register(this);
            registered.put(area.getClass(), area);
        }
    }

    /** Starts on the given port (0 = a free port), seeded from edu.server.seed or stubs/server/seed.json. */
    public static StubServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("edu.server.seed", "stubs/server/seed.json")));
    }

    public static StubServer start(int port, Path seedFile) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        StubServer server = new StubServer(port, seed);
        server.http.start();
        System.out.println("[server] listening on port " + server.port() + " (" + server.baseUrl() + ")");
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        if (args.length > 1) {
            start(port, Paths.get(args[1]));
        } else {
            start(port);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to give the app as edu.base_url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The area of that class, for tests and for areas that use each other. */
    public <A extends Area> A area(Class<A> type) {
        return type.cast(registered.get(type));
    }

    /** A copy of the seed's section for an area ({} when the file has none). */
    public JsonObject seed(String section) {
        JsonObject value = seed.getAsJsonObject(section);
        return value == null ? new JsonObject() : value.deepCopy();
    }

    /** Handles "/api/<name>". */
    public void route(String name, Handler handler) {
        if (routes.put(name, handler) != null) {
            throw new IllegalStateException("path registered twice: " + name);
        }
    }

    /** Handles GET "/<prefix><rest>". */
    public void page(String prefix, PageHandler handler) {
        pages.put(prefix, handler);
    }

    /** Keeps an uploaded file and answers the path it is served under, relative to the base URL. */
    public String putFile(String name, byte[] bytes) {
        String type = URLConnection.guessContentTypeFromName(name);
        files.put(name, new Page(type == null ? "application/octet-stream" : type, bytes));
        return "files/" + name;
    }

    /** An absolute URL for a relative path of this server; absolute URLs stay as they are. */
    public static String absolute(String baseUrl, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    public static String randomToken() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    public static String randomDigits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) {
            digits.append(RANDOM.nextInt(10));
        }
        return digits.toString();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String baseUrl = host == null ? baseUrl() : "http://" + host + "/";
            if (path.startsWith("/api/")) {
                api(exchange, path.substring(5), baseUrl);
            } else {
                page(exchange, path.substring(1), baseUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String name, String baseUrl) throws Exception {
        Session session = session(exchange);
        Handler handler = routes.get(name);
        Reply reply;
        if (handler == null) {
            reply = Reply.unknownPath(name);
        } else {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Request request = parse(name, exchange.getRequestHeaders().getFirst("Content-Type"), body, session, baseUrl);
            if (request == null) {
                reply = Reply.refuse("参数错误");
            } else {
                synchronized (this) {
                    reply = handler.handle(request);
                }
            }
        }
        System.out.println("[server] " + name + " -> " + reply.body.get("code").getAsString() + " " + reply.body.get("msg").getAsString());
        send(exchange, reply.status, "application/json; charset=utf-8", Reply.GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8));
    }

    private static Request parse(String name, String contentType, byte[] body, Session session, String baseUrl) {
        try {
            return new Request(name, contentType, body, session, baseUrl);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void page(HttpExchange exchange, String path, String baseUrl) throws IOException {
        for (Map.Entry<String, PageHandler> entry : pages.entrySet()) {
            if (path.startsWith(entry.getKey())) {
                Page page = entry.getValue().handle(path.substring(entry.getKey().length()), baseUrl);
                if (page != null) {
                    send(exchange, 200, page.contentType, page.bytes);
                    return;
                }
            }
        }
        send(exchange, 404, "text/plain; charset=utf-8", ("not found: /" + path).getBytes(StandardCharsets.UTF_8));
    }

    /** The session named by the request's cookie; a new one (and its cookie) when there is none. */
    private Session session(HttpExchange exchange) {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split(";")) {
                    String[] pair = cookie.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals(SESSION_COOKIE) && sessions.containsKey(pair[1])) {
                        return sessions.get(pair[1]);
                    }
                }
            }
        }
        Session session = new Session(randomToken());
        sessions.put(session.id, session);
        exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session.id + "; Path=/; HttpOnly");
        return session;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
