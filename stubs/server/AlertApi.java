package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Router.ORG;
import static server.Router.USER;
import static server.Store.eq;
import static server.Store.o;
import static server.Store.s;

/**
 * Part of the backend stand-in: alerts of the session's plants (AlertService) and the user's
 * messages: per alert (or kind) the unread count, the messages of an alert, marking read
 * (MessageService).
 */
public class AlertApi {

    static void register(Router r) {
        r.on("POST", "maintain-s/operating/alert/search", "A/D/A1", q -> {
            JSONObject b = q.body();
            long from = b.getLongValue("startTime");
            long to = b.getLongValue("endTime");
            String plant = b.getString("stationId");
            String key = b.getString("keyword");
            String device = b.getString("deviceId");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : q.st.all("alerts")) {
                long t = a.getLongValue("alertTime");
                if ((from <= 0 || t >= from) && (to <= 0 || t <= to) && (plant == null || plant.isEmpty() || eq(plant, a.get("plantId")))
                        && (device == null || eq(device, a.get("deviceId"))) && visible(q, a)) {
                    JSONObject v = view(q.st, a);
                    if (UserApi.matches(v.getString("showName"), key) || UserApi.matches(v.getString("stationName"), key)
                            || UserApi.matches(v.getString("deviceSn"), key)) {
                        list.add(v);
                    }
                }
            }
            return q.page(list, "data");
        });
        r.on("POST", "maintain-s/operating/alert/detail", "A/D/A2", q -> view(q.st, alert(q)));
        r.on("POST", "device-s/device/alert/detail", "A/D/A2", q -> {
            JSONObject v = view(q.st, alert(q));
            JSONObject history = new JSONObject(true);
            for (String k : new String[]{"id", "showName", "type", "level", "influence", "alertTime", "productId", "status"}) {
                history.put(k, v.get(k));
            }
            return o("stationName", v.get("stationName"), "alertHistoryDto", history,
                    "deviceDetailDto", o("deviceId", v.get("deviceId"), "deviceSn", v.get("deviceSn"), "siteId", v.get("plantId"),
                            "type", v.get("deviceType"), "timeZone", v.get("timezone")));
        });
        r.on("GET", "message-s/acc/message/count", USER, q -> {
            List<JSONObject> mine = messages(q);
            Collections.sort(mine, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return -Store.compare(a.get("createdDate"), b.get("createdDate"));
                }
            });
            Map<String, JSONObject> entries = new LinkedHashMap<>();
            for (JSONObject m : mine) {
                String key = m.getString("msgType") + "/" + s(m.get("alertId"));
                JSONObject e = entries.get(key);
                if (e == null) {
                    JSONObject a = q.st.get("alerts", m.get("alertId"));
                    entries.put(key, e = o("msgType", m.getString("msgType"), "msgNum", 0, "alertId", s(m.get("alertId")),
                            "showName", a == null ? null : a.getString("showName")));
                }
                e.put("msgNum", e.getIntValue("msgNum") + (m.getBooleanValue("read") ? 0 : 1));
            }
            return o("common", new JSONArray(new ArrayList<Object>(entries.values())));
        });
        r.on("GET", "message-s/acc/message/alert/{alertId}", ORG, q -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : messages(q)) {
                JSONObject a = q.st.get("alerts", m.get("alertId"));
                if (a != null && eq(m.get("alertId"), q.var("alertId"))) {
                    JSONObject v = view(q.st, a);
                    list.add(o("id", s(m.get("id")), "alertId", s(a.get("id")), "deviceId", v.get("deviceId"),
                            "showName", v.get("showName"), "alertTime", s(a.get("alertTime")), "timeZone", v.get("timezone"),
                            "createdDate", m.get("createdDate"), "read", m.getBooleanValue("read")));
                }
            }
            return q.page(list, "data");
        });
        r.on("POST", "message-s/acc/message/read", USER, q -> {
            JSONObject b = q.body();
            String type = b.getString("msgType");
            for (JSONObject m : messages(q)) {
                if ((type == null || type.equals(m.getString("msgType"))) && (b.getLongValue("alertId") <= 0 || eq(m.get("alertId"), b.get("alertId")))) {
                    m.put("read", true);
                }
            }
            return o();
        });
    }

    /** On a shared plant the relation must grant the plant's alerts (OP/A7, or UP/A7 from a user). */
    private static boolean visible(Req q, JSONObject a) {
        try {
            q.st.access(q, q.st.plant(q.session, a.get("plantId")), "A/D/A1", "OP/A7");
            return true;
        } catch (ApiError e) {
            return false;
        }
    }

    private static JSONObject alert(Req q) {
        JSONObject b = q.body();
        JSONObject a = q.st.get("alerts", b.get("alertId"));
        if (a == null || (b.getLongValue("deviceId") > 0 && !eq(a.get("deviceId"), b.get("deviceId"))) || !visible(q, a)) {
            throw ApiError.gone();
        }
        return a;
    }

    /** The user's messages, in the session's organisation once bound to one. */
    private static List<JSONObject> messages(Req q) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : q.st.where("messages", "userId", q.session.userId)) {
            if (q.session.orgId == null || eq(m.get("orgId"), q.session.orgId)) {
                list.add(m);
            }
        }
        return list;
    }

    static JSONObject view(Store st, JSONObject a) {
        JSONObject p = st.need("plants", a.get("plantId"));
        JSONObject d = st.get("devices", a.get("deviceId"));
        return o("id", s(a.get("id")), "ruleId", s(a.get("id")), "plantId", s(p.get("id")), "stationName", p.getString("name"),
                "deviceId", s(a.get("deviceId")), "deviceSn", d == null ? null : d.getString("sn"),
                "deviceType", d == null ? null : d.getString("type"), "productId", d == null ? null : d.getString("productId"),
                "timezone", Store.timezone(p), "showName", a.getString("showName"), "type", s(a.get("type")),
                "level", s(a.get("level")), "influence", s(a.get("influence")), "alertTime", s(a.get("alertTime")),
                "status", a.getIntValue("status"));
    }
}
