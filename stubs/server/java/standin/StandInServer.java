// Stand-in for the app's own backend (retrofit/CoolcarService), which cannot be had: part of a small loopback server.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (which cannot be had here): a small HTTP server on 127.0.0.1 that answers the
 * CoolcarService endpoints from an in-memory {@link Store} seeded from standin/data.json. Answers use the app's
 * envelope {"code":"0","msg":...,"data":...}; an unknown path answers code "-1" naming the path.
 */
public final class StandInServer {
    /** A 4x4 PNG served for every /img/... path (image URLs in the data point here, never the internet). */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEUlEQVR4nGOYd/IBHDEQxwEAr6EkcWRRAF0AAAAASUVORK5CYII=");

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A body other than JSON (image bytes, HTML), with its HTTP status. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this(200, type, bytes);
        }

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            int last = 0;
            while (m.find()) {
                if (m.start() > last) re.append(Pattern.quote(template.substring(last, m.start())));
                re.append("([^/]*?)");
                names.add(m.group(1));
                last = m.end();
            }
            if (last < template.length()) re.append(Pattern.quote(template.substring(last)));
            pattern = Pattern.compile(re.toString());
        }
    }

    private final List<Route> routes = new ArrayList<>();
    /** The headers of the last request to each path, for tests to see what a call sent. */
    public final Map<String, Map<String, String>> lastHeaders = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final String baseUrl;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = Store.load(baseUrl);
        get("/img/{name}", r -> new Raw("image/png", PNG));
        get("/upload/{name}", r -> {
            byte[] b = store.files.get(r.path.substring(1));
            if (b == null) throw J.err("-1", "no such upload: " + r.path);
            return new Raw("application/octet-stream", b);
        });
        new ShopApi(this, store).register();
        new TradeApi(this, store).register();
        new UserApi(this, store).register();
        new StartApi(this, store).register();
        http.createContext("/", this::serve);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on a free loopback port. */
    public static StandInServer start() {
        return start(0);
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** e.g. "http://127.0.0.1:41234/" (ends with "/"). */
    public String baseUrl() {
        return baseUrl;
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    void get(String template, Handler h) {
        routes.add(new Route("GET", norm(template), h));
    }

    void post(String template, Handler h) {
        routes.add(new Route("POST", norm(template), h));
    }

    private static String norm(String path) {
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            String method = ex.getRequestMethod(), path = norm(ex.getRequestURI().getPath());
            byte[] body = Req.readAll(ex.getRequestBody());
            Req req = new Req(store, method, path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), body);
            ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            lastHeaders.put(path, req.headers);
            out = dispatch(req);
        } catch (J.ApiError e) {
            out = envelope(e.code, e.getMessage(), null);
        } catch (Exception e) {
            out = envelope("-500", "stand-in error: " + e, null);
        }
        byte[] bytes;
        String type;
        int status = 200;
        if (out instanceof Raw) {
            bytes = ((Raw) out).bytes;
            type = ((Raw) out).type;
            status = ((Raw) out).status;
        } else {
            bytes = J.GSON.toJson(J.clean((JsonElement) out)).getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object dispatch(Req req) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(req.method)) continue;
            for (int i = 0; i < route.names.size(); i++) req.p.put(route.names.get(i), m.group(i + 1));
            synchronized (store) {
                return route.handler.handle(req);
            }
        }
        return envelope("-1", (pathKnown ? "stand-in answers this path with another method, not " : "stand-in has no endpoint ")
                + req.method + " " + req.path, null);
    }

    static JsonObject envelope(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", J.el(data));
        return o;
    }

    static JsonObject ok(Object data) {
        return envelope("0", "success", data);
    }

    static JsonObject ok(String msg, Object data) {
        return envelope("0", msg, data);
    }

    /** Starts on the port given as the first argument (default 8080) and prints the base URL. */
    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in backend at " + s.baseUrl());
    }
}
