/*
 * Serves JSON over HTTP on the loopback address. Each request under /api/v1/ is matched, in the
 * order routes were registered, against the routes that CarApi, ServiceApi and PricingServer add.
 * Query fields, url-encoded form fields and then path segments are merged into one parameter map,
 * with later sources overwriting earlier ones. The first matching route's handler returns either a
 * Reply or a body sent with status 200; no match gives 404 and a thrown exception gives 500, each
 * with a JSON message. Gson writes bodies with nulls kept, and a null body is sent as no body at
 * all.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Replacement for the apps' backend (https://api.melmevex.org/api/v1/), which can't be had here:
 * a small HTTP server on 127.0.0.1 that keeps what clients send and answers from that state. The
 * car app's endpoints are in CarApi, the service-request app's in ServiceApi.
 *
 * Start it alone with `mvn -q test-compile exec:exec@server [-Dserver.port=8080]`; tests and the
 * run-app command start it in their own process and point the apps at it through the system
 * property backend.url.
 */
public class BackendServer {

    /** Where the apps look for the backend's base URL (ending in '/'). */
    public static final String URL_PROPERTY = "backend.url";

    public interface Handler {
        /** Returns the reply's JSON body (an object Gson writes) or a Reply. */
        Object handle(Call call) throws Exception;
    }

    public static final class Reply {
        public final int status;
        public final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** One request: its method, path, headers, body and parameters (path, query and form fields). */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Call(String method, String path, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet())
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty())
                    return e.getValue().get(0);
            return null;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonElement json() {
            return body.length == 0 ? null : new JsonParser().parse(text());
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.replaceAll("^/+|/+$", "").split("/");
            this.handler = handler;
        }

        /** Path parameters ("{id}" segments) when the path matches, else null. */
        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) return null;
            Map<String, String> found = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) found.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                else if (!parts[i].equals(path[i])) return null;
            }
            return found;
        }
    }

    public static final String PREFIX = "/api/v1/";
    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        CarApi.install(this);
        ServiceApi.install(this);
        PricingServer.install(this);
        WebPages.install(this, http);
    }

    /** Starts a server on 127.0.0.1 (port 0: any free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    /** Base URL of the API, e.g. http://127.0.0.1:8080/api/v1/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        http.stop(0);
    }

    /** Routes METHOD and a path under /api/v1/, whose "{name}" segments become parameters. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Reply reply = new Reply(404, error("not found: " + path));
            if (path.startsWith(PREFIX)) {
                Call call = new Call(exchange.getRequestMethod(), path, exchange.getRequestHeaders(),
                        readAll(exchange.getRequestBody()));
                parseForm(exchange.getRequestURI().getRawQuery(), call.params);
                String type = call.header("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(call.text(), call.params);
                String[] parts = path.substring(PREFIX.length()).replaceAll("/+$", "").split("/");
                for (Route r : routes) {
                    Map<String, String> found = r.match(call.method, parts);
                    if (found == null) continue;
                    call.params.putAll(found);
                    Object out = r.handler.handle(call);
                    reply = out instanceof Reply ? (Reply) out : new Reply(200, out);
                    break;
                }
            }
            send(exchange, reply);
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, new Reply(500, error(String.valueOf(e))));
        }
    }

    public static Map<String, Object> error(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("message", message);
        return m;
    }

    private void send(HttpExchange exchange, Reply reply) throws IOException {
        byte[] out = reply.body == null ? new byte[0] : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + server.url() + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }
}
