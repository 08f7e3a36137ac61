package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static server.Router.ORG;
import static server.Router.USER;
import static server.Store.eq;
import static server.Store.o;
import static server.Store.round;
import static server.Store.s;

/**
 * Part of the backend stand-in: devices (DeviceService): lists and filters, detail with live
 * values, parent and children, history (an inverter's share of its plant's figures by rated power,
 * over the day as a daylight curve), versions and gateway configuration.
 */
public class DeviceApi {
    static final String DEVICE = "device-s/device";

    static void register(Router r) {
        r.on("POST", DEVICE + "/list", "B/A/A1", q -> q.page(list(q, q.body()), "data"));
        r.on("POST", DEVICE + "/list-new", "B/A/A1", q -> q.page(list(q, q.body()), "data"));
        r.on("POST", DEVICE + "/detail", "B/A/A5", q -> {
            JSONObject d = device(q, pick(q.st, q.body()));
            JSONObject v = view(q.st, d);
            JSONArray values = new JSONArray();
            for (JSONObject param : params(q.st, d)) {
                values.add(o("key", param.get("key"), "name", param.get("name"), "unit", param.get("unit"), "value", value(q.st, d, param.getString("key"))));
            }
            v.put("dataList", values);
            return v;
        });
        r.on("POST", DEVICE + "/get-stations-by-deviceId", ORG, q -> {
            JSONObject d = device(q, pick(q.st, q.body()));
            JSONArray list = new JSONArray();
            if (d.get("plantId") != null) {
                JSONObject p = q.st.need("plants", d.get("plantId"));
                list.add(o("id", s(p.get("id")), "name", p.getString("name"), "timezone", Store.timezone(p)));
            }
            return o("common", list);
        });
        r.on("GET", DEVICE + "/params", ORG, q -> o("common", q.st.need("products", q.must("productId")).getJSONArray("params")));
        r.on("GET", DEVICE + "/deviceMsg/{deviceSn}", ORG, q -> {
            JSONObject d = device(q, bySn(q.st, q.var("deviceSn")));
            JSONObject product = q.st.get("products", d.get("productId"));
            String latest = product == null ? null : product.getString("latestVersion");
            return o("sn", d.getString("sn"), "deviceType", d.getString("type"), "version", d.getString("version"),
                    "latestVersion", latest, "needUpdate", latest != null && !latest.equals(d.getString("version")));
        });
        r.on("GET", DEVICE + "/{siteId}/{deviceId}/child", ORG, q -> {
            JSONObject d = device(q, q.st.need("devices", q.var("deviceId")));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : q.st.where("devices", "parentId", d.get("id"))) {
                list.add(view(q.st, c));
            }
            return q.page(list, "data");
        });
        r.on("GET", DEVICE + "/{siteId}/{deviceId}/parent", ORG, q -> {
            JSONObject d = device(q, q.st.need("devices", q.var("deviceId")));
            return view(q.st, q.st.need("devices", d.get("parentId")));
        });
        r.on("GET", DEVICE + "/{deviceId}/stats/day", ORG, q -> {
            JSONObject d = device(q, q.st.need("devices", q.var("deviceId")));
            LocalDate day = PlantApi.date(q.must("day"));
            double share = share(q.st, d);
            JSONObject p = plantOf(q.st, d);
            double[][] hours = Store.balance(p, day);
            JSONArray points = new JSONArray();
            double passed = Store.hoursPassed(p, day);
            for (int h = 0; h < passed; h++) {
                points.add(o("time", String.format("%s %02d:00", day, h), "value", round(hours[h][0] * share * 1000)));
            }
            return o("deviceId", s(d.get("id")), "unit", "W", "total", round(hours[24][0] * share), "data", points);
        });
        r.on("GET", DEVICE + "/{deviceId}/stats/month", ORG, q -> {
            LocalDate from = OperationApi.date(q.num("year"), q.num("month"), 1);
            return series(q, from, from.plusMonths(1), 10);
        });
        r.on("GET", DEVICE + "/{deviceId}/stats/year", ORG, q -> {
            LocalDate from = OperationApi.date(q.num("year"), 1, 1);
            return series(q, from, from.plusYears(1), 7);
        });
        r.on("GET", DEVICE + "/{deviceId}/stats/total", ORG, q -> {
            LocalDate from = OperationApi.date(q.num("startYear"), 1, 1);
            return series(q, from, OperationApi.date(q.num("endYear"), 1, 1).plusYears(1), 4);
        });
        r.on("GET", "deviceConfig-s/mix/config/device/{deviceSn}", ORG, q -> config(q, device(q, bySn(q.st, q.var("deviceSn")))));
        r.on("GET", "deviceConfig-s/mix/config/open/device/{deviceSn}", USER, q -> config(q, bySn(q.st, q.var("deviceSn"))));
    }

    /** The device's kWh per day (label length 10), month (7) or year (4) of [from, to). */
    private static Object series(Req q, LocalDate from, LocalDate to, int label) {
        JSONObject d = device(q, q.st.need("devices", q.var("deviceId")));
        JSONObject p = plantOf(q.st, d);
        double share = share(q.st, d);
        JSONArray points = new JSONArray();
        double total = 0;
        for (LocalDate day = from; day.isBefore(to); ) {
            LocalDate next = label == 10 ? day.plusDays(1) : label == 7 ? day.plusMonths(1) : day.plusYears(1);
            double v = Store.sum(p, day, next, -1) * share;
            total += v;
            points.add(o("time", day.toString().substring(0, label), "value", round(v)));
            day = next;
        }
        return o("deviceId", s(d.get("id")), "unit", "kWh", "total", round(total), "data", points);
    }

    private static Object config(Req q, JSONObject d) {
        if (!PlantApi.isGateway(d)) {
            throw new ApiError(412, "not_a_gateway", "This serial number is not a collector or gateway.");
        }
        JSONObject ret = o("sn", d.getString("sn"), "deviceType", d.getString("type"), "connectStatus", d.getIntValue("connectStatus"),
                "version", d.getString("version"));
        if (q.qi("isGetSimple", 0) != 1) {
            ret.put("config", d.getJSONObject("config"));
        }
        return ret;
    }

    static JSONObject bySn(Store st, String sn) {
        List<JSONObject> found = st.where("devices", "sn", sn);
        if (found.isEmpty()) {
            throw ApiError.gone();
        }
        return found.get(0);
    }

    private static JSONObject pick(Store st, JSONObject b) {
        Object id = b.get("deviceId") != null ? b.get("deviceId") : b.get("id");
        return id != null ? st.need("devices", id) : bySn(st, b.getString("deviceSn") != null ? b.getString("deviceSn") : b.getString("sn"));
    }

    /** A device in one of the session's plants, or one of its organisation's outside any plant. */
    static JSONObject device(Req q, JSONObject d) {
        if (d.get("plantId") != null) {
            q.st.plant(q.session, d.get("plantId"));
        } else if (!eq(d.get("orgId"), q.session.orgId)) {
            throw ApiError.gone();
        }
        return d;
    }

    static JSONObject plantOf(Store st, JSONObject d) {
        JSONObject p = d.get("plantId") == null ? null : st.get("plants", d.get("plantId"));
        return p == null ? new JSONObject() : p;
    }

    /** The part of the plant's production a device stands for. */
    static double share(Store st, JSONObject d) {
        String type = d.getString("type");
        if ("METER".equals(type)) {
            return 1;
        }
        double all = 0;
        double mine = 0;
        for (JSONObject x : st.where("devices", "plantId", d.get("plantId"))) {
            if ("INVERTER".equals(x.getString("type"))) {
                all += x.getDoubleValue("ratedPower");
                mine += eq(x.get("id"), d.get("id")) || eq(x.get("parentId"), d.get("id")) ? x.getDoubleValue("ratedPower") : 0;
            }
        }
        return all == 0 ? 0 : mine / all;
    }

    private static List<JSONObject> params(Store st, JSONObject d) {
        List<JSONObject> list = new ArrayList<>();
        JSONObject product = st.get("products", d.get("productId"));
        if (product != null) {
            for (Object p : product.getJSONArray("params")) {
                list.add((JSONObject) p);
            }
        }
        return list;
    }

    /** Production values come from the plant's figures; others from the device's own live values. */
    private static Object value(Store st, JSONObject d, String key) {
        JSONObject p = plantOf(st, d);
        boolean online = d.getIntValue("connectStatus") == 1;
        if ("P_AC".equals(key)) {
            return online ? round(Store.live(p).getDoubleValue("generationPower") * share(st, d)) : 0;
        }
        if ("E_DAY".equals(key)) {
            return p.isEmpty() ? 0 : round(Store.kwh(p, Store.today(Store.timezone(p))) * share(st, d));
        }
        if ("E_TOTAL".equals(key)) {
            return p.isEmpty() ? 0 : round(Store.kwhTotal(p) * share(st, d));
        }
        JSONObject live = d.getJSONObject("live");
        return live == null ? null : live.get(key);
    }

    /** 1 normal, 2 offline, 3 alerting (connectStatus and alertStatus in one). */
    static int state(Store st, JSONObject d) {
        return d.getIntValue("connectStatus") != 1 ? 2 : alerting(st, d) ? 3 : 1;
    }

    private static boolean alerting(Store st, JSONObject d) {
        for (JSONObject a : st.where("alerts", "deviceId", d.get("id"))) {
            if (a.getIntValue("status") == 1) {
                return true;
            }
        }
        return false;
    }

    static JSONObject view(Store st, JSONObject d) {
        JSONObject p = plantOf(st, d);
        JSONObject parent = d.get("parentId") == null ? null : st.get("devices", d.get("parentId"));
        JSONObject product = st.get("products", d.get("productId"));
        return o("id", s(d.get("id")), "deviceId", s(d.get("id")), "deviceSn", d.getString("sn"), "deviceType", d.getString("type"),
                "productId", d.getString("productId"), "productName", product == null ? null : product.getString("name"),
                "siteId", s(d.get("plantId")), "stationName", p.getString("name"), "timeZone", p.isEmpty() ? null : Store.timezone(p),
                "parentId", s(d.get("parentId")), "parentSn", parent == null ? null : parent.getString("sn"),
                "connectStatus", d.getIntValue("connectStatus"), "alertStatus", alerting(st, d) ? 1 : 0, "deviceState", state(st, d),
                "parDeviceState", parent == null ? null : state(st, parent), "activationState", d.getIntValue("activationState"),
                "autoDiscovery", d.getBooleanValue("autoDiscovery"), "ratedPower", d.get("ratedPower"),
                "version", d.getString("version"), "updateTime", d.get("updateTime"));
    }

    /** The session's devices: in its plants, or its organisation's outside any plant. */
    private static List<JSONObject> list(Req q, JSONObject f) {
        List<String> plants = new ArrayList<>();
        for (JSONObject p : q.st.visiblePlants(q.session)) {
            plants.add(s(p.get("id")));
        }
        List<JSONObject> devices = new ArrayList<>();
        for (JSONObject d : q.st.all("devices")) {
            if (d.get("plantId") != null ? plants.contains(s(d.get("plantId"))) : eq(d.get("orgId"), q.session.orgId)) {
                devices.add(d);
            }
        }
        return filter(q, devices, f);
    }

    /** The devices passing GetDeviceListReqBean's filters (deviceSn in part, the others exactly; "a,b" for either). */
    static List<JSONObject> filter(Req q, List<JSONObject> devices, JSONObject f) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject d : devices) {
            JSONObject v = view(q.st, d);
            boolean ok = UserApi.matches(v.getString("deviceSn"), f.getString("deviceSn"));
            for (String k : new String[]{"deviceState", "parDeviceState", "alertStatus", "connectStatus", "deviceType", "activationState"}) {
                String want = f.getString(k);
                ok &= want == null || want.isEmpty() || ("," + want + ",").contains("," + v.getString(k) + ",");
            }
            if (ok) {
                list.add(v);
            }
        }
        return list;
    }
}
