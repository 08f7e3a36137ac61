package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static server.Router.ORG;
import static server.Store.eq;
import static server.Store.o;
import static server.Store.s;

/**
 * Part of the backend stand-in: plants (PlantService, and the plant list of OperationService):
 * list and filters, detail, live flow, summary, weather, following, gateways and the businesses
 * and persons a plant is associated with.
 */
public class PlantApi {
    static final String PLANT = "maintain-s/operating/station";

    static void register(Router r) {
        r.on("POST", PLANT + "/search", "A/B/A1", q -> q.page(search(q, q.body()), "data"));
        r.on("POST", PLANT, "A/B/A2", q -> {
            JSONObject p = o("orgId", q.session.orgId, "createdDate", Store.now(), "operating", true, "tagIds", new JSONArray());
            fill(p, q.body(), true);
            q.st.add("plants", p);
            return o("id", s(p.get("id")), "region", o("timezone", Store.timezone(p)));
        });
        r.on("POST", PLANT + "/relation/org", "A/B/A19", q -> associate(q, 1));
        r.on("POST", PLANT + "/relation/personal", "A/B/A17", q -> associate(q, 2));
        r.on("PUT", PLANT + "/{stationId}", ORG, q -> {
            JSONObject p = plant(q);
            q.st.access(q, p, "A/B/A3", "OP/A1");
            fill(p, q.body(), false);
            return o();
        });
        r.on("DELETE", PLANT + "/{stationId}", "A/B/A5", q -> {
            JSONObject p = plant(q);
            if (!eq(p.get("orgId"), q.session.orgId)) {
                throw new ApiError(403, "no_permission", "Only the owner can delete a plant.");
            }
            for (JSONObject d : q.st.where("devices", "plantId", p.get("id"))) {
                d.remove("plantId");
            }
            for (JSONObject link : q.st.where("plantLinks", "plantId", p.get("id"))) {
                q.st.remove("plantLinks", link);
            }
            q.st.remove("plants", p);
            return o();
        });
        r.on("GET", PLANT + "/{stationId}/basic", ORG, q -> q.st.plantView(plant(q), q.session));
        r.on("GET", PLANT + "/{stationId}/realtime", "A/B/A6", PlantApi::realtime);
        r.on("GET", PLANT + "/{stationId}/summary", "A/B/A6", q -> {
            JSONObject v = q.st.plantView(plant(q), q.session);
            return o("installedCapacity", s(v.get("installedCapacity")), "generationPower", s(v.get("generationPower")),
                    "fullPowerHoursDay", s(v.get("fullPowerHoursDay")));
        });
        r.on("GET", PLANT + "/{stationId}/weather", "A/B/A6", q -> {
            JSONObject p = plant(q);
            LocalDate day = Store.today(Store.timezone(p));
            JSONArray list = new JSONArray();
            JSONArray days = p.getJSONArray("weather");
            for (int i = 0; days != null && i < days.size(); i++, day = day.plusDays(1)) {
                JSONObject w = days.getJSONObject(i);
                list.add(o("time", Store.seconds(day, Store.timezone(p)), "weather", w.getString("weather"),
                        "maxTemp", w.getString("maxTemp"), "minTemp", w.getString("minTemp")));
            }
            return o("data", list);
        });
        r.on("GET", PLANT + "/{stationId}/history", "A/B/A6", PlantApi::history);
        r.on("GET", PLANT + "/{stationId}/layout", ORG, q -> {
            JSONObject p = plant(q);
            q.st.access(q, p, "A/B/A21", "OP/A9");
            LocalDate[] period = period(q.num("type"), date(q.must("date")), p);
            double kwh = Store.sum(p, period[0], period[1], -1);
            JSONArray list = new JSONArray();
            int i = 0;
            for (JSONObject d : q.st.where("devices", "plantId", p.get("id"))) {
                if ("INVERTER".equals(d.getString("type"))) {
                    list.add(o("deviceId", s(d.get("id")), "deviceSn", d.getString("sn"), "deviceType", d.getString("type"),
                            "x", i % 4, "y", i / 4, "generationValue", s(Store.round(kwh * DeviceApi.share(q.st, d)))));
                    i++;
                }
            }
            return o("data", list);
        });
        r.on("POST", PLANT + "/{stationId}/devices", ORG, q -> {
            JSONObject p = plant(q);
            q.st.access(q, p, "A/B/A7", "OP/A3");
            return q.page(DeviceApi.filter(q, q.st.where("devices", "plantId", p.get("id")), q.body()), "data");
        });
        r.on("POST", PLANT + "/{stationId}/following", ORG, q -> follow(q, true));
        r.on("DELETE", PLANT + "/{stationId}/following", ORG, q -> follow(q, false));
        r.on("GET", PLANT + "/{stationId}/gateways", ORG, q -> {
            JSONObject p = plant(q);
            q.st.access(q, p, "A/B/A7", "OP/A3");
            JSONArray list = new JSONArray();
            for (JSONObject d : q.st.where("devices", "plantId", p.get("id"))) {
                if (d.get("parentId") == null) {
                    list.add(o("deviceId", s(d.get("id")), "sn", d.getString("sn"), "autoDiscovery", d.getBooleanValue("autoDiscovery"),
                            "deviceType", d.getString("type"), "connectStatus", d.get("connectStatus")));
                }
            }
            return o("common", list);
        });
        r.on("GET", PLANT + "/{stationId}/gateway/{sn}/check", ORG, q -> {
            JSONObject p = plant(q);
            q.st.access(q, p, "A/B/A8", "OP/A4");
            List<JSONObject> found = q.st.where("devices", "sn", q.var("sn"));
            if (found.isEmpty()) {
                return o("autoDiscovery", false, "addedByOther", false, "existed", false);
            }
            JSONObject d = found.get(0);
            if (d.get("parentId") != null || !isGateway(d)) {
                throw new ApiError(412, "not_a_gateway", "This serial number is not a collector or gateway.");
            }
            return o("autoDiscovery", d.getBooleanValue("autoDiscovery"), "existed", eq(d.get("plantId"), p.get("id")),
                    "addedByOther", d.get("plantId") != null && !eq(d.get("plantId"), p.get("id")));
        });
        r.on("POST", PLANT + "/{stationId}/gateway", ORG, PlantApi::addGateway);
        r.on("POST", PLANT + "/{stationId}/gateway/{deviceId}/device", ORG, q -> {
            JSONObject p = plant(q);
            q.st.access(q, p, "A/B/A8", "OP/A4");
            JSONObject gateway = q.st.need("devices", q.var("deviceId"));
            if (!eq(gateway.get("plantId"), p.get("id")) || !isGateway(gateway) || gateway.getBooleanValue("autoDiscovery")) {
                throw new ApiError(412, "not_a_manual_gateway", "Devices can only be added under a manually added gateway.");
            }
            JSONObject b = q.body();
            String sn = sn(b);
            List<JSONObject> found = q.st.where("devices", "sn", sn);
            JSONObject d = found.isEmpty() ? null : found.get(0);
            if (d != null && (isGateway(d) || d.get("plantId") != null)) {
                throw ApiError.taken(sn);
            }
            if (d == null) {
                String[] kind = kindOf(sn);
                d = q.st.add("devices", o("sn", sn, "type", b.getOrDefault("type", kind[0]), "productId", b.getOrDefault("productId", kind[1]),
                        "autoDiscovery", false, "connectStatus", 0, "activationState", 0, "ratedPower", 0));
            }
            d.fluentPut("plantId", p.get("id")).fluentPut("parentId", gateway.get("id")).fluentPut("orgId", p.get("orgId")).put("updateTime", Store.now());
            return o();
        });
        r.on("DELETE", PLANT + "/{stationId}/gateways", ORG, q -> {
            JSONObject p = plant(q);
            q.st.access(q, p, "A/B/A10", "OP/A6");
            List<JSONObject> gone = new ArrayList<>();
            for (String id : q.qs("deviceIds")) {
                for (String one : id.split(",")) {
                    JSONObject d = q.st.need("devices", one.trim());
                    if (!eq(d.get("plantId"), p.get("id")) || d.get("parentId") != null) {
                        throw ApiError.gone();
                    }
                    gone.add(d);
                }
            }
            if (gone.isEmpty()) {
                throw ApiError.bad("Missing deviceIds.");
            }
            for (JSONObject d : gone) {
                detach(q.st, d);
            }
            return o();
        });
        r.on("GET", PLANT + "/{stationId}/relation/orgs", ORG, q -> q.page(relations(q, 1), "data"));
        r.on("GET", PLANT + "/{stationId}/relation/personals", ORG, q -> q.page(relations(q, 2), "data"));
        r.on("DELETE", PLANT + "/{stationId}/relation/org/{relationId}", ORG, q -> {
            JSONObject p = plant(q);
            JSONObject rel = q.st.need("relations", q.var("relationId"));
            boolean own = eq(p.get("orgId"), q.session.orgId);
            if (own) {
                q.need("A/B/A20");
            } else if (!eq(rel.get("targetId"), q.session.orgId) || rel.getIntValue("type") != 1) {
                throw new ApiError(403, "no_permission", "Only your own organisation's association can be removed.");
            }
            for (JSONObject link : q.st.where("plantLinks", "plantId", p.get("id"))) {
                if (eq(link.get("relId"), rel.get("id"))) {
                    q.st.remove("plantLinks", link);
                    return o();
                }
            }
            throw ApiError.gone();
        });
    }

    /** The businesses (type 1) or persons (type 2) the plant is associated with. */
    private static List<JSONObject> relations(Req q, int type) {
        JSONObject p = plant(q);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject link : q.st.where("plantLinks", "plantId", p.get("id"))) {
            JSONObject rel = q.st.get("relations", link.get("relId"));
            JSONObject target = rel == null || rel.getIntValue("type") != type ? null : q.st.get(type == 1 ? "orgs" : "users", rel.get("targetId"));
            if (target != null) {
                list.add(type == 1 ? o("entityRel", Store.rel(rel), "orgDto", o("org", Store.orgView(target)))
                        : o("entityRel", Store.rel(rel), "userInfoDto", o("userInfo", Store.person(target))));
            }
        }
        return list;
    }

    private static final String[] TEXT = {"name", "locationAddress", "currency", "ownerName", "contactPhone", "ownerCompany", "type",
            "gridInterconnectionType", "startOperatingTime"};
    private static final String[] NUMBER = {"installedCapacity", "ratedPower", "azimuth", "inclination", "cost", "price", "locationLng", "locationLat"};

    /** Sets a plant's fields from a PlantInfoReqBean; a new plant needs a name, time zone and capacity. */
    private static void fill(JSONObject p, JSONObject b, boolean create) {
        for (String k : TEXT) {
            if (b.getString(k) != null) {
                p.put(k, b.getString(k));
            }
        }
        for (String k : NUMBER) {
            if (b.getString(k) != null && !b.getString(k).isEmpty()) {
                try {
                    p.put(k, Double.parseDouble(b.getString(k)));
                } catch (NumberFormatException e) {
                    throw ApiError.bad(k + " must be a number.");
                }
            }
        }
        JSONObject region = b.getJSONObject("region");
        if (region != null) {
            try {
                java.time.ZoneId.of(region.getString("timezone"));
            } catch (RuntimeException e) {
                throw ApiError.bad("region.timezone is not a time zone.");
            }
            p.put("region", region);
        }
        String grid = p.getString("gridInterconnectionType");
        if (grid != null && !java.util.Arrays.asList("OFF_GRID", "BATTERY_BACKUP", "GROUND_FULLY", "DISTRIBUTED_FULLY", "EXCESS").contains(grid)) {
            throw ApiError.bad("Unknown gridInterconnectionType.");
        }
        if (create && (p.getString("name") == null || p.getString("name").trim().isEmpty() || p.getJSONObject("region") == null
                || p.getDoubleValue("installedCapacity") <= 0)) {
            throw ApiError.bad("A plant needs a name, a region with its time zone and an installed capacity.");
        }
    }

    static LocalDate date(String v) {
        try {
            return LocalDate.parse(v);
        } catch (RuntimeException e) {
            throw ApiError.bad("A date is yyyy-MM-dd.");
        }
    }

    /** [first day, day after the last] of type 1 the day, 2 its month, 3 its year, 4 all figures. */
    static LocalDate[] period(int type, LocalDate day, JSONObject p) {
        switch (type) {
            case 1:
                return new LocalDate[]{day, day.plusDays(1)};
            case 2:
                return new LocalDate[]{day.withDayOfMonth(1), day.withDayOfMonth(1).plusMonths(1)};
            case 3:
                return new LocalDate[]{day.withDayOfYear(1), day.withDayOfYear(1).plusYears(1)};
            case 4:
                LocalDate[] span = Store.span(p);
                return span == null ? new LocalDate[]{day, day} : new LocalDate[]{span[0].withDayOfYear(1), span[1].plusDays(1)};
            default:
                throw ApiError.bad("type is 1 day, 2 month, 3 year or 4 total.");
        }
    }

    /** The energies (kWh) of a balance row, with the income of the generation. */
    private static JSONObject energies(JSONObject target, double[] b, double price) {
        String[] keys = {"generationValue", "useValue", "chargeValue", "dischargeValue", "gridValue", "purchaseValue"};
        for (int c = 0; c < keys.length; c++) {
            target.put(keys[c], s(Store.round(b[c])));
        }
        target.put("incomeValue", s(Store.round(b[0] * price)));
        return target;
    }

    /**
     * A plant's history: the period's energies and its points (type 1: each hour's mean powers in
     * W and the battery charge; 2: each day's, 3: each month's, 4: each year's energies).
     */
    private static Object history(Req q) {
        JSONObject p = plant(q);
        String tz = Store.timezone(p);
        int type = q.num("type");
        LocalDate[] period = period(type, date(q.must("date")), p);
        double price = p.getDoubleValue("price");
        JSONArray points = new JSONArray();
        double[] total = new double[6];
        if (type == 1) {
            double[][] day = Store.balance(p, period[0]);
            double passed = Store.hoursPassed(p, period[0]);
            for (int h = 0; h < passed; h++) {
                double[] b = day[h];
                points.add(o("time", Store.seconds(period[0], tz) + h * 3600, "generationPower", s(Store.round(b[0] * 1000)),
                        "usePower", s(Store.round(b[1] * 1000)), "batteryPower", s(Store.round((b[2] - b[3]) * 1000)),
                        "wirePower", s(Store.round((b[4] - b[5]) * 1000)), "batterySoc", s(Store.round(b[6]))));
            }
            total = day[24];
        } else {
            for (LocalDate d = period[0]; d.isBefore(period[1]); ) {
                LocalDate next = type == 2 ? d.plusDays(1) : type == 3 ? d.plusMonths(1) : d.plusYears(1);
                double[] b = new double[6];
                for (int c = 0; c < 6; c++) {
                    b[c] = Store.sum(p, d, next, c);
                    total[c] += b[c];
                }
                points.add(energies(o("time", Store.seconds(d, tz)), b, price));
                d = next;
            }
        }
        JSONObject ret = energies(o("time", Store.seconds(period[0], tz)), total, price);
        ret.put("data", points);
        return ret;
    }

    static JSONObject plant(Req q) {
        return q.st.plant(q.session, q.var("stationId"));
    }

    static boolean isGateway(JSONObject d) {
        return "COLLECTOR".equals(d.getString("type")) || "GATEWAY".equals(d.getString("type"));
    }

    /** The session's plants that pass the GetPlantListReqBean (or GetPlantCountInfoReqBean) filters. */
    static List<JSONObject> search(Req q, JSONObject f) {
        List<JSONObject> list = new ArrayList<>();
        JSONObject region = f.getJSONObject("region");
        JSONObject ext = f.getJSONObject("externalRelationship");
        for (JSONObject p : q.st.visiblePlants(q.session)) {
            JSONObject v = q.st.plantView(p, q.session);
            boolean ok = (!"true".equals(f.getString("following")) || v.getBooleanValue("following"))
                    && same(f, v, "gridInterconnectionType") && same(f, v, "networkStatus") && same(f, v, "warningStatus")
                    && same(f, v, "type") && same(f, v, "operating")
                    && UserApi.matches(p.getString("name"), f.getString("name"))
                    && within(p.getDoubleValue("installedCapacity"), f.getString("minInstalledCapacity"), f.getString("maxInstalledCapacity"))
                    && in(f.getJSONArray("stationIds"), p.get("id"))
                    && in(f.getJSONArray("tagIds"), p.getJSONArray("tagIds"))
                    && in(f.getJSONArray("relatedUserIds"), related(q.st, p, 2, "targetId"))
                    && in(ids(f.getString("relatedPersonIds")), related(q.st, p, 2, "targetId"))
                    && (ext == null || in(ext.getJSONArray("externalUserEntityRelIdList"), related(q.st, p, 2, "id")))
                    && (ext == null || in(ext.getJSONArray("externalCompanyEntityRelIdList"), related(q.st, p, 1, "id")));
            if (ok && region != null) {
                for (String k : region.keySet()) {
                    ok &= same(region, p.getJSONObject("region"), k);
                }
            }
            if (ok) {
                list.add(v);
            }
        }
        return list;
    }

    private static boolean same(JSONObject filter, JSONObject rec, String k) {
        String want = filter.getString(k);
        return want == null || want.isEmpty() || (rec != null && want.equalsIgnoreCase(rec.getString(k)));
    }

    private static boolean within(double v, String min, String max) {
        try {
            return (min == null || min.isEmpty() || v >= Double.parseDouble(min)) && (max == null || max.isEmpty() || v <= Double.parseDouble(max));
        } catch (NumberFormatException e) {
            throw ApiError.bad("Installed capacity must be a number.");
        }
    }

    private static JSONArray ids(String csv) {
        JSONArray a = new JSONArray();
        if (csv != null && !csv.trim().isEmpty()) {
            for (String id : csv.split(",")) {
                a.add(id.trim());
            }
        }
        return a;
    }

    /** An empty or absent filter list passes; otherwise one of the values must be in it. */
    private static boolean in(JSONArray filter, Object values) {
        if (filter == null || filter.isEmpty()) {
            return true;
        }
        JSONArray vals = values instanceof JSONArray ? (JSONArray) values : new JSONArray();
        if (!(values instanceof JSONArray) && values != null) {
            vals.add(values);
        }
        for (Object f : filter) {
            for (Object v : vals) {
                if (eq(f, v)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A field (targetId or id) of the relations of the given type the plant is associated with. */
    static JSONArray related(Store st, JSONObject p, int type, String field) {
        JSONArray a = new JSONArray();
        for (JSONObject link : st.where("plantLinks", "plantId", p.get("id"))) {
            JSONObject rel = st.get("relations", link.get("relId"));
            if (rel != null && rel.getIntValue("type") == type) {
                a.add(rel.get(field));
            }
        }
        return a;
    }

    /** The live flow: grid power = generation - use - battery charge (W); statuses from the signs. */
    private static Object realtime(Req q) {
        JSONObject p = plant(q);
        JSONObject live = Store.live(p);
        String grid = p.getString("gridInterconnectionType");
        boolean battery = "BATTERY_BACKUP".equals(grid) || "OFF_GRID".equals(grid) || live.containsKey("batterySoc");
        double gen = live.getDoubleValue("generationPower");
        double use = live.getDoubleValue("usePower");
        double bat = battery ? live.getDoubleValue("batteryPower") : 0;
        double wire = "OFF_GRID".equals(grid) ? 0 : gen - use - bat;
        double total = Store.kwhTotal(p);
        LocalDate today = Store.today(Store.timezone(p));
        double yesterday = Store.kwh(p, today.minusDays(1)) / p.getDoubleValue("installedCapacity") / p.getDoubleValue("referenceHours");
        JSONObject ret = energies(o("generationMonth", s(Store.round(Store.kwhMonth(p, today.getYear(), today.getMonthValue()))),
                "generationYear", s(Store.round(Store.kwhYear(p, today.getYear()))),
                "yesterdayPr", s(Double.isNaN(yesterday) || Double.isInfinite(yesterday) ? 0 : Store.round(yesterday))),
                Store.balance(p, today)[24], p.getDoubleValue("price"));
        ret.putAll(o("generationPower", s(gen), "usePower", s(use), "wirePower", s(Math.abs(wire)),
                "wireStatus", "OFF_GRID".equals(grid) ? "UNKNOWN" : wire > 0 ? "GRID_CONNECTED" : wire < 0 ? "PURCHASE" : "STATIC",
                "batteryPower", battery ? s(Math.abs(bat)) : null, "batterySoc", battery ? live.getString("batterySoc") : null,
                "batteryStatus", !battery ? "UNKNOWN" : bat > 0 ? "CHARGE" : bat < 0 ? "DISCHARGE" : "STATIC",
                "currency", p.getString("currency"), "generationUploadTotalOffset", s(Store.round(total)),
                "incomeUploadOffset", s(Store.round(total * p.getDoubleValue("price"))), "lastUpdateTime", live.getString("updateTime")));
        return ret;
    }

    private static Object follow(Req q, boolean on) {
        JSONObject p = plant(q);
        List<String> f = Store.followers(p);
        f.remove(q.session.userId);
        if (on) {
            f.add(q.session.userId);
        }
        p.put("followers", new JSONArray(new ArrayList<Object>(f)));
        JSONArray ids = new JSONArray();
        ids.add(p.get("id"));
        return o("data", ids);
    }

    /**
     * Adds a collector or gateway: an auto-discovered one known to the store is taken into the
     * plant; an unknown serial becomes a manually added one. replaceId's gateway leaves the plant
     * and its devices move to the new one.
     */
    private static Object addGateway(Req q) {
        JSONObject p = plant(q);
        q.st.access(q, p, "A/B/A8", "OP/A4");
        JSONObject b = q.body();
        String sn = sn(b);
        List<JSONObject> found = q.st.where("devices", "sn", sn);
        JSONObject d = found.isEmpty() ? null : found.get(0);
        if (d != null && (!isGateway(d) || d.get("parentId") != null)) {
            throw new ApiError(412, "not_a_gateway", "This serial number is not a collector or gateway.");
        }
        if (d != null && d.get("plantId") != null) {
            throw ApiError.taken(sn);
        }
        if (d == null) {
            boolean logger = sn.matches("[0-9]+");
            d = q.st.add("devices", o("sn", sn, "type", logger ? "COLLECTOR" : "GATEWAY", "productId", logger ? "LSW-3" : "GW-2",
                    "autoDiscovery", b.getBooleanValue("autoDiscovery"), "connectStatus", 0, "activationState", 0, "createdDate", Store.now()));
        }
        d.put("plantId", p.get("id"));
        d.put("orgId", p.get("orgId"));
        d.put("updateTime", Store.now());
        String replaceId = b.getString("replaceId");
        if (replaceId != null && !replaceId.isEmpty()) {
            JSONObject old = q.st.need("devices", replaceId);
            if (!eq(old.get("plantId"), p.get("id"))) {
                throw ApiError.gone();
            }
            for (JSONObject child : q.st.where("devices", "parentId", old.get("id"))) {
                child.put("parentId", d.get("id"));
            }
            detach(q.st, old);
        }
        return o();
    }

    /** A child device's type and model from its serial, as the seeded ones are named; an inverter otherwise. */
    private static String[] kindOf(String sn) {
        String[][] kinds = {{"HYB", "INVERTER", "INV-HYB-5K"}, {"MTR", "METER", "MTR-3P"}, {"BAT", "BATTERY", "BAT-10"}};
        for (String[] kind : kinds) {
            if (sn.toUpperCase().startsWith(kind[0])) {
                return new String[]{kind[1], kind[2]};
            }
        }
        return new String[]{"INVERTER", "INV-30K"};
    }

    private static String sn(JSONObject b) {
        String sn = b.getString("sn");
        if (sn == null || !sn.matches("[A-Za-z0-9]+")) {
            throw ApiError.bad("Invalid serial number.");
        }
        return sn;
    }

    /** A gateway leaves its plant with the devices under it. */
    static void detach(Store st, JSONObject gateway) {
        for (JSONObject child : st.where("devices", "parentId", gateway.get("id"))) {
            child.remove("plantId");
        }
        gateway.remove("plantId");
    }

    /** Ties relations (of the session's organisation) to its plants. */
    private static Object associate(Req q, int type) {
        JSONObject b = q.body();
        JSONArray rels = b.getJSONArray("entityRelIdList");
        JSONArray plants = b.getJSONArray("stationIdList");
        if (rels == null || rels.isEmpty() || plants == null || plants.isEmpty()) {
            throw ApiError.bad("Missing entityRelIdList or stationIdList.");
        }
        for (Object relId : rels) {
            JSONObject rel = q.st.need("relations", relId);
            if (!eq(rel.get("orgId"), q.session.orgId) || rel.getIntValue("type") != type) {
                throw ApiError.gone();
            }
            if (rel.get("roleId") == null) {
                throw new ApiError(400, "relation_without_role", "Give the relation a role first.");
            }
            for (Object plantId : plants) {
                JSONObject p = q.st.need("plants", plantId);
                if (!eq(p.get("orgId"), q.session.orgId)) {
                    throw ApiError.gone();
                }
                boolean linked = false;
                for (JSONObject link : q.st.where("plantLinks", "plantId", p.get("id"))) {
                    linked |= eq(link.get("relId"), rel.get("id"));
                }
                if (!linked) {
                    q.st.add("plantLinks", o("plantId", p.get("id"), "relId", rel.get("id")));
                }
            }
        }
        return o();
    }
}
