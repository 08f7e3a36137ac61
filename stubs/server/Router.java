package server;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: maps "METHOD path/{var}" to a handler. A route is PUBLIC (no
 * token), USER (a valid token), ORG (a token bound to an organisation) or names an inner permission
 * code the token's role must hold (as PermissionHelper reads codes). A handler returns JSON (any
 * fastjson-serialisable object) or a Page; it refuses by throwing ApiError.
 */
public class Router {
    public static final String PUBLIC = null;
    public static final String USER = "";
    public static final String ORG = "ORG";

    public interface Handler {
        Object handle(Req r);
    }

    /** A plain text or HTML reply. */
    public static class Page {
        final String type;
        final String text;

        public Page(String type, String text) {
            this.type = type;
            this.text = text;
        }
    }

    private static class Route {
        String method;
        String[] segs;
        String access;
        Handler handler;
    }

    private final List<Route> routes = new ArrayList<>();

    public Router on(String method, String path, String access, Handler handler) {
        Route route = new Route();
        route.method = method;
        route.segs = split(path);
        route.access = access;
        route.handler = handler;
        routes.add(route);
        return this;
    }

    private static String[] split(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    void dispatch(HttpExchange ex, Store store) throws IOException {
        int status = 200;
        Object out;
        synchronized (store) {
            try {
                out = route(ex, store);
            } catch (ApiError e) {
                status = e.status;
                out = Store.o("code", e.code, "msg", e.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                out = Store.o("code", "server_error", "msg", String.valueOf(e));
            }
        }
        String type = "application/json;charset=UTF-8";
        String text;
        if (out instanceof Page) {
            type = ((Page) out).type;
            text = ((Page) out).text;
        } else {
            text = JSON.toJSONString(out);
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object route(HttpExchange ex, Store store) throws IOException {
        String[] segs = split(ex.getRequestURI().getPath());
        boolean pathFound = false;
        for (Route route : routes) {
            Map<String, String> vars = match(route.segs, segs);
            if (vars == null) {
                continue;
            }
            pathFound = true;
            if (!route.method.equals(ex.getRequestMethod())) {
                continue;
            }
            Req r = new Req(ex, vars, readAll(ex.getRequestBody()), store);
            if (route.access != null) {
                r.session = store.session(ex.getRequestHeaders().getFirst("Authorization"));
                if (r.session == null) {
                    throw new ApiError(401, "invalid_token", "Please log in again.");
                }
                if (!route.access.isEmpty()) {
                    r.org();
                    if (!route.access.equals(ORG)) {
                        r.need(route.access);
                    }
                }
            }
            return route.handler.handle(r);
        }
        throw pathFound ? new ApiError(405, "method_not_allowed", "Method not allowed.")
                : new ApiError(404, "not_found", "No such path.");
    }

    private static Map<String, String> match(String[] pattern, String[] segs) {
        if (pattern.length != segs.length) {
            return null;
        }
        Map<String, String> vars = new HashMap<>();
        for (int i = 0; i < segs.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{")) {
                vars.put(p.substring(1, p.length() - 1), segs[i]);
            } else if (!p.equals(segs[i])) {
                return null;
            }
        }
        return vars;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
