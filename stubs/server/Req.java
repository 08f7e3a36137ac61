package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: one call, with its path variables, query and form parameters,
 * body, and the session of its token.
 */
public class Req {
    final Store st;
    final Map<String, String> vars;
    final String text;
    final String remoteIp;
    private final Map<String, List<String>> params = new HashMap<>();
    private JSONObject json;
    Store.Session session;

    Req(HttpExchange ex, Map<String, String> vars, byte[] body, Store st) {
        this.st = st;
        this.vars = vars;
        this.text = new String(body, StandardCharsets.UTF_8);
        this.remoteIp = ex.getRemoteAddress().getAddress().getHostAddress();
        parse(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(text);
        }
    }

    private void parse(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = dec(eq < 0 ? pair : pair.substring(0, eq));
            List<String> list = params.get(k);
            if (list == null) {
                params.put(k, list = new ArrayList<>());
            }
            list.add(eq < 0 ? "" : dec(pair.substring(eq + 1)));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String var(String name) {
        return vars.get(name);
    }

    /** A query or form parameter, or null. */
    public String q(String name) {
        List<String> list = params.get(name);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public List<String> qs(String name) {
        List<String> list = params.get(name);
        return list == null ? Collections.<String>emptyList() : list;
    }

    public int qi(String name, int def) {
        try {
            return Integer.parseInt(q(name));
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** A parameter that must be there. */
    public String must(String name) {
        String v = q(name);
        if (v == null || v.isEmpty()) {
            throw ApiError.bad("Missing " + name + ".");
        }
        return v;
    }

    /** A whole-number parameter that must be there. */
    public int num(String name) {
        try {
            return Integer.parseInt(must(name).trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad(name + " must be a number.");
        }
    }

    public JSONObject body() {
        if (json == null) {
            try {
                json = text.trim().isEmpty() ? new JSONObject() : JSON.parseObject(text);
            } catch (RuntimeException e) {
                throw ApiError.bad("The body is not JSON.");
            }
            if (json == null) {
                json = new JSONObject();
            }
        }
        return json;
    }

    public Store.Session org() {
        if (session.orgId == null) {
            throw new ApiError(403, "org_not_selected", "Log in to an organisation first.");
        }
        return session;
    }

    public void need(String code) {
        if (!st.holds(session, code)) {
            throw new ApiError(403, "no_permission", "You have no permission for this.");
        }
    }

    public JSONObject user() {
        return st.need("users", session.userId);
    }

    /**
     * Sorts by the query's direction and property (read by the given keys; the property matched to
     * a record field ignoring case and underscores, numbers by value), then cuts out the page
     * (from 1) of the given size: {total, key: [...]}.
     */
    public JSONObject page(List<JSONObject> list, String dirKey, String propKey, String key) {
        final String prop = q(propKey);
        if (prop != null && !prop.isEmpty()) {
            final String norm = prop.replace("_", "").toLowerCase();
            Comparator<JSONObject> c = new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Store.compare(field(a, norm), field(b, norm));
                }
            };
            list = new ArrayList<>(list);
            Collections.sort(list, "DESC".equalsIgnoreCase(q(dirKey)) ? Collections.reverseOrder(c) : c);
        }
        return Store.page(list, qi("page", 1), qi("size", 20), key);
    }

    public JSONObject page(List<JSONObject> list, String key) {
        return page(list, "order.direction", "order.property", key);
    }

    private static Object field(JSONObject rec, String norm) {
        for (Map.Entry<String, Object> e : rec.entrySet()) {
            if (e.getKey().toLowerCase().equals(norm)) {
                return e.getValue();
            }
        }
        return null;
    }
}
