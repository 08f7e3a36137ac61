package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static server.Router.PUBLIC;
import static server.Store.o;
import static server.Store.s;

/**
 * Part of the backend stand-in: the area tree (CommonService: level 1 countries, then levels 2 to
 * 5, each with a bounding box for the location lookup), the country of an IP address, the caller's
 * own IP (the app's real_ip_url) and the plain pages the app opens: the registration statement and
 * the map page of PlantLocationActivity (JS bridge "control").
 */
public class CommonApi {
    private static final String MAP_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>Plant location</title></head><body>"
            + "<p>Latitude <input id=\"lat\"> Longitude <input id=\"lon\"></p>"
            + "<p>Address <input id=\"addr\"> <button onclick=\"searchPosition()\">Search</button></p>"
            + "<p><button onclick=\"c() && control.callCurrentPosition()\">My position</button> "
            + "<button onclick=\"c() && control.sharePositionInfo(v('lat'), v('lon'), v('addr'))\">Use this position</button></p>"
            + "<script>function c(){return !!window.control;}"
            + "function v(id){return document.getElementById(id).value;}"
            + "function getLatLng(lat, lon){if(lat!=999)document.getElementById('lat').value=lat;"
            + "if(lon!=999)document.getElementById('lon').value=lon;}"
            + "function searchPosition(){if(c()&&v('addr'))control.passAddressSearchKey(v('addr'));}</script></body></html>";
    private static final String STATEMENT = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Service agreement</title>"
            + "</head><body><h1>Service agreement</h1><p>By registering you agree that your account, your organisation and the "
            + "data of the plants and devices you add are kept to run the service, and are shown to the members of your "
            + "organisation and to the businesses and persons you associate with your plants.</p>"
            + "<p>Language: %s</p></body></html>";
    private static final String MANUAL = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>User manual</title>"
            + "</head><body><h1>User manual</h1><p>Business: the operations dashboard and the device list. Application: "
            + "collector Wi-Fi configuration. Message: alert messages. Mine: your profile and settings.</p>"
            + "<p>Language: %s</p></body></html>";

    static void register(Router r) {
        r.on("GET", "region-s/area/{areaId}", PUBLIC, q -> view(q.st.need("areas", q.var("areaId")), q.q("language")));
        r.on("GET", "region-s/area/{parentId}/children", PUBLIC, q -> {
            q.st.need("areas", q.var("parentId"));
            return list(q.st.where("areas", "parentId", q.var("parentId")), q.q("language"));
        });
        r.on("GET", "region-s/areas/level/{level}", PUBLIC, q -> list(q.st.where("areas", "level", q.var("level")), q.q("language")));
        r.on("GET", "region-s/areas/location", PUBLIC, q -> {
            double lon;
            double lat;
            try {
                lon = Double.parseDouble(q.must("lon"));
                lat = Double.parseDouble(q.must("lat"));
            } catch (NumberFormatException e) {
                throw ApiError.bad("lon and lat must be numbers.");
            }
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject a : q.st.all("areas")) {
                JSONArray box = a.getJSONArray("bbox");
                if (box != null && lon >= box.getDoubleValue(0) && lat >= box.getDoubleValue(1)
                        && lon <= box.getDoubleValue(2) && lat <= box.getDoubleValue(3)) {
                    found.add(a);
                }
            }
            return list(found, q.q("language"));
        });
        r.on("GET", "region-s/country-code", PUBLIC, q -> {
            String ip = q.must("ip");
            for (JSONObject range : q.st.all("ipCountries")) {
                if (ip.startsWith(range.getString("prefix"))) {
                    return o("common", range.getString("code"));
                }
            }
            throw ApiError.gone();
        });
        r.on("GET", "ip", PUBLIC, q -> o("ip", q.remoteIp));
        r.on("GET", "statement", PUBLIC, q -> new Router.Page("text/html;charset=UTF-8",
                String.format(STATEMENT, q.q("lan") == null ? "en" : q.q("lan").replaceAll("[^A-Za-z_-]", ""))));
        r.on("GET", "manual", PUBLIC, q -> new Router.Page("text/html;charset=UTF-8",
                String.format(MANUAL, q.q("lan") == null ? "en" : q.q("lan").replaceAll("[^A-Za-z_-]", ""))));
        r.on("GET", "map/plant-create-iframe-app.html", PUBLIC, q -> new Router.Page("text/html;charset=UTF-8", MAP_PAGE));
    }

    private static JSONObject list(List<JSONObject> areas, String language) {
        List<JSONObject> sorted = new ArrayList<>(areas);
        Collections.sort(sorted, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = Store.compare(a.get("level"), b.get("level"));
                return c != 0 ? c : Store.compare(a.get("name"), b.get("name"));
            }
        });
        JSONArray list = new JSONArray();
        for (JSONObject a : sorted) {
            list.add(view(a, language));
        }
        return o("common", list);
    }

    /** An area with its name in the language when the seed has one (names), else in English. */
    private static JSONObject view(JSONObject a, String language) {
        JSONObject names = a.getJSONObject("names");
        String name = names != null && language != null && names.containsKey(language) ? names.getString(language) : a.getString("name");
        return o("id", s(a.get("id")), "code", a.getString("code"), "name", name, "level", s(a.get("level")),
                "parentId", s(a.get("parentId")), "longitude", s(a.get("longitude")), "latitude", s(a.get("latitude")),
                "defaultTimezone", a.getString("defaultTimezone"));
    }
}
