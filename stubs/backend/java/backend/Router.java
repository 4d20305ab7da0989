// The backend replacement for tests and the start command: routes "METHOD /api/path/{param}" to handlers and writes their JSON.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Router implements HttpHandler {

    /** An endpoint: reads the request, works on the store, returns the JSON body (a Map) of a 200 answer. */
    interface Handler {
        Object handle(Request request);
    }

    /** A refused request: answered with HTTP code {@code http} and the body {status, message}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int http;
        final int status;

        ApiError(int http, String message) {
            this(http, http, message);
        }

        /** http 200 with another status: for callers that read the message only from a 2xx body. */
        ApiError(int http, int status, String message) {
            super(message);
            this.http = http;
            this.status = status;
        }
    }

    static final class Request {
        final String method;
        final Map<String, String> path = new LinkedHashMap<>();
        final Map<String, String> query;
        final Map<String, Object> body;
        final String authorization;

        Request(String method, Map<String, String> query, Map<String, Object> body, String authorization) {
            this.method = method;
            this.query = query;
            this.body = body;
            this.authorization = authorization;
        }

        /** A value by name from the path, then the body, then the query; numbers come as plain text ("6", not "6.0"). */
        String str(String key) {
            if (path.containsKey(key)) return path.get(key);
            if (body.containsKey(key) && body.get(key) != null) return Store.text(body.get(key));
            return query.get(key);
        }

        /** Like {@link #str}, trimmed; a missing or blank value is refused with 422. */
        String need(String key) {
            String value = str(key);
            if (value == null || value.trim().isEmpty()) throw new ApiError(422, "The " + key + " field is required");
            return value.trim();
        }

        boolean has(String key) {
            return path.containsKey(key) || body.containsKey(key) || query.containsKey(key);
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final String prefix;
    private final Object lock;

    /** Paths are served under {@code prefix} ("/api/"); handlers run one at a time, holding {@code lock}. */
    Router(String prefix, Object lock) {
        this.prefix = prefix;
        this.lock = lock;
    }

    void get(String pattern, Handler handler) {
        routes.add(new Route("GET", pattern, handler));
    }

    void post(String pattern, Handler handler) {
        routes.add(new Route("POST", pattern, handler));
    }

    /** The 200 body most endpoints start from. */
    static Map<String, Object> ok() {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", 200);
        return out;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        Object out;
        String rawPath = exchange.getRequestURI().getRawPath();
        try {
            Request request = new Request(exchange.getRequestMethod(), parseQuery(exchange.getRequestURI().getRawQuery()),
                    parseBody(exchange.getRequestBody()), exchange.getRequestHeaders().getFirst("Authorization"));
            Handler handler = rawPath.startsWith(prefix) ? match(request, rawPath.substring(prefix.length())) : null;
            if (handler == null) throw new ApiError(404, "No such endpoint: " + request.method + " " + rawPath);
            synchronized (lock) {
                out = handler.handle(request);
            }
        } catch (ApiError e) {
            code = e.http;
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("status", e.status);
            error.put("message", e.getMessage());
            out = error;
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("status", 500);
            error.put("message", "Server error: " + e);
            out = error;
        }
        if (Boolean.getBoolean("backend.log")) System.err.println("backend: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + code);
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Handler match(Request request, String path) {
        String[] parts = path.split("/", -1);
        for (Route route : routes) {
            if (!route.method.equals(request.method) || route.parts.length != parts.length) continue;
            Map<String, String> params = new LinkedHashMap<>();
            boolean same = true;
            for (int i = 0; i < parts.length && same; i++) {
                String want = route.parts[i];
                String got = decode(parts[i].replace("+", "%2B"));
                if (want.startsWith("{") && want.endsWith("}")) params.put(want.substring(1, want.length() - 1), got);
                else same = want.equals(got);
            }
            if (same) {
                request.path.putAll(params);
                return route.handler;
            }
        }
        return null;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) out.put(decode(pair), "");
            else out.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return out;
    }

    /** A JSON object body (what Retrofit's Gson converter sends for a @Body map), or a form body. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> parseBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        String text = new String(buffer.toByteArray(), StandardCharsets.UTF_8).trim();
        Map<String, Object> out = new LinkedHashMap<>();
        if (text.isEmpty()) return out;
        if (text.startsWith("{")) {
            try {
                Map<String, Object> parsed = GSON.fromJson(text, Map.class);
                for (Map.Entry<String, Object> e : parsed.entrySet()) out.put(e.getKey(), Store.plain(e.getValue()));
                return out;
            } catch (JsonParseException e) {
                throw new ApiError(400, "The request body is not valid JSON");
            }
        }
        out.putAll(parseQuery(text));
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
