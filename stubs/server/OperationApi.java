package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static server.Store.o;
import static server.Store.round;
import static server.Store.s;

/**
 * Part of the backend stand-in: the operations dashboard (OperationService): status counts,
 * production summary, the full-hours / PR ranking of a day and the month and year production
 * charts, all over the session's plants (only the followed ones with following "true").
 */
public class OperationApi {
    private static final String DASHBOARD = "A/A/A1";

    static void register(Router r) {
        r.on("POST", PlantApi.PLANT + "/status/counting", DASHBOARD, q -> {
            int[] n = new int[7];
            for (JSONObject v : PlantApi.search(q, q.body())) {
                n[0]++;
                n[1 + Arrays.asList("NO_DEVICE", "ALL_OFFLINE", "PARTIAL_OFFLINE", "NORMAL").indexOf(v.getString("networkStatus"))]++;
                n["ALERTING".equals(v.getString("warningStatus")) ? 5 : 6]++;
            }
            return o("total", n[0], "communicationNoDevice", n[1], "communicationAllOffline", n[2],
                    "communicationPartialOffline", n[3], "communicationNormal", n[4], "alertAlerting", n[5], "alertNormal", n[6]);
        });
        r.on("POST", PlantApi.PLANT + "/generation/summary", DASHBOARD, q -> {
            double cap = 0, power = 0, day = 0, month = 0, year = 0, total = 0;
            int count = 0;
            for (JSONObject p : plants(q)) {
                LocalDate today = Store.today(Store.timezone(p));
                count++;
                cap += p.getDoubleValue("installedCapacity");
                power += Store.live(p).getDoubleValue("generationPower");
                day += Store.kwh(p, today);
                month += Store.kwhMonth(p, today.getYear(), today.getMonthValue());
                year += Store.kwhYear(p, today.getYear());
                total += Store.kwhTotal(p);
            }
            return o("plantCount", count, "installedCapacity", s(round(cap)), "generationPower", s(round(power)),
                    "generationValue", s(round(day)), "generationMonth", s(round(month)), "generationYear", s(round(year)),
                    "generationTotal", s(round(total)), "fullPowerHoursDay", s(cap == 0 ? 0 : round(day / cap)));
        });
        r.on("POST", "maintain-s/history/power/rank", DASHBOARD, q -> {
            LocalDate day = date(q.num("year"), q.num("month"), q.num("day"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject p : plants(q)) {
                JSONObject v = q.st.plantView(p, q.session);
                double hours = p.getDoubleValue("installedCapacity") == 0 ? 0 : Store.kwh(p, day) / p.getDoubleValue("installedCapacity");
                double ref = p.getDoubleValue("referenceHours");
                list.add(o("stationId", v.get("id"), "name", v.get("name"), "generation", round(Store.kwh(p, day)),
                        "fullPowerHoursDay", String.valueOf(round(hours)), "pr", String.valueOf(ref == 0 ? 0 : round(hours / ref)),
                        "entityRel", v.get("entityRel"), "roleCode", v.get("roleCode")));
            }
            return q.page(list, "direction", "sortBy", "common");
        });
        r.on("POST", "maintain-s/history/power/stats/month", DASHBOARD, q -> {
            LocalDate d = date(q.num("year"), q.num("month"), 1);
            return chart(q, d, d.plusMonths(1), false);
        });
        r.on("POST", "maintain-s/history/power/stats/year", DASHBOARD, q -> {
            LocalDate d = date(q.num("year"), 1, 1);
            return chart(q, d, d.plusYears(1), true);
        });
    }

    /** The plants' generation per day (or per month) of [from, to), times in the organisation's zone. */
    private static Object chart(Req q, LocalDate from, LocalDate to, boolean months) {
        List<JSONObject> plants = plants(q);
        String tz = q.st.need("orgs", q.session.orgId).getString("timezone");
        JSONArray points = new JSONArray();
        double total = 0;
        for (LocalDate d = from; d.isBefore(to); ) {
            LocalDate next = months ? d.plusMonths(1) : d.plusDays(1);
            double v = 0;
            for (JSONObject p : plants) {
                v += Store.sum(p, d, next, -1);
            }
            total += v;
            points.add(o("time", Store.seconds(d, tz), "generationValue", s(round(v))));
            d = next;
        }
        return o("time", Store.seconds(from, tz), "generationValue", s(round(total)), "data", points);
    }

    static LocalDate date(int year, int month, int day) {
        try {
            return LocalDate.of(year, month, day);
        } catch (DateTimeException e) {
            throw ApiError.bad("No such date.");
        }
    }

    /** The plant records behind the filtered list. */
    private static List<JSONObject> plants(Req q) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject v : PlantApi.search(q, q.body())) {
            list.add(q.st.need("plants", v.get("id")));
        }
        return list;
    }
}
