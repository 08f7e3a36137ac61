/*
 * Serves the account side of the backend by registering handlers on a Router for password or
 * captcha sign-in, role permission lookups, the signed-in user's own account, captchas,
 * registration, organisation creation, the organisation's group tree and member list, and the
 * organisation's relations to businesses and persons. The handlers keep their records in the Store
 * reached through q.st. Sign-in calls Store.login with the user, and with the organisation and
 * role when an org_id is given. The handlers then read the session's userId, orgId and roleId from
 * q.session. Each route is registered with an access level, either PUBLIC, USER, ORG or a code
 * string such as "D/A/A2". The organisation-bound routes filter by the session's orgId.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static server.Router.ORG;
import static server.Router.PUBLIC;
import static server.Router.USER;
import static server.Store.eq;
import static server.Store.o;
import static server.Store.s;

/**
 * Part of the backend stand-in: sign-in (tokens), roles and permissions, the user's own account,
 * captchas, registration, organisations, members and the organisation's relations to businesses
 * and persons (LoginService, UserService).
 */
public class UserApi {

    static void register(Router r) {
        r.on("POST", "oauth2-s/oauth/token", PUBLIC, UserApi::token);
        r.on("GET", "user-s/acc/role/{roleId}/permissions", USER, q -> {
            JSONObject role = q.st.need("roles", q.var("roleId"));
            return o("codeList", role.getJSONArray("codes"), "dataScopeList", role.getJSONArray("dataScopes"));
        });
        r.on("POST", "user-s/acc/role/list", USER, q -> {
            JSONObject b = q.body();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject role : q.st.all("roles")) {
                if (role.getIntValue("roleType") == b.getIntValue("roleType") && role.getIntValue("scope") == b.getIntValue("scope")) {
                    list.add(o("id", s(role.get("id")), "name", role.getString("name")));
                }
            }
            return Store.page(list, Math.max(1, b.getIntValue("page")), b.getIntValue("size") > 0 ? b.getIntValue("size") : 20, "data");
        });
        r.on("GET", "user-s/acc/org/my", USER, q -> {
            JSONArray list = new JSONArray();
            for (JSONObject m : q.st.where("members", "userId", q.session.userId)) {
                JSONObject org = q.st.get("orgs", m.get("orgId"));
                if (org != null) {
                    list.add(o("org", Store.orgView(org), "nameList", org.getJSONArray("nameList")));
                }
            }
            return o("common", list);
        });
        r.on("GET", "user-s/acc/org/login-user", USER, q -> {
            JSONObject u = q.user();
            JSONObject ret = o("userInfo", o("id", s(u.get("id")), "name", u.getString("name"), "email", u.getString("email"),
                    "phoneNumber", u.getString("phoneNumber"), "countryCode", u.getString("countryCode"),
                    "username", u.getString("username"), "photo", u.getString("photo"), "language", u.getString("language")));
            if (q.session.orgId != null) {
                JSONObject role = q.st.get("roles", q.session.roleId);
                ret.put("organization", Store.orgView(q.st.need("orgs", q.session.orgId)));
                ret.put("orgUser", o("roleId", q.session.roleId, "roleName", role == null ? null : role.getString("name")));
            }
            return ret;
        });
        account(r);
        relations(r);
        r.on("GET", "user-s/acc/users", ORG, q -> {
            String key = q.q("keyword");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject u : q.st.all("users")) {
                if (u.getString("credential") != null && (matches(u.getString("name"), key) || matches(u.getString("email"), key)
                        || matches(u.getString("username"), key) || matches(s(u.get("countryCode")) + u.getString("phoneNumber"), key))) {
                    list.add(o("id", s(u.get("id")), "userInfo", Store.person(u), "entityRel", Store.rel(relation(q, 2, u.get("id")))));
                }
            }
            return q.page(list, "data");
        });
        r.on("GET", "user-s/acc/orgs", ORG, q -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject org : q.st.all("orgs")) {
                if (!eq(org.get("id"), q.session.orgId) && matches(org.getString("name"), q.q("keyword"))) {
                    list.add(o("id", s(org.get("id")), "orgDto", o("org", Store.orgView(org)),
                            "entityRel", Store.rel(relation(q, 1, org.get("id")))));
                }
            }
            return q.page(list, "data");
        });
        r.on("POST", "user-s/acc/user", ORG, q -> o("common", s(newUser(q, q.body()).get("id"))));
        r.on("POST", "user-s/acc/org", ORG, q -> o("common", s(newOrg(q, q.body()).get("id"))));
        r.on("POST", "user-s/acc/org/register", USER, q -> {
            JSONObject b = q.body();
            b.getJSONObject("org").put("userId", q.session.userId);
            return o("common", s(newOrg(q, b).get("id")));
        });
        r.on("GET", "group-s/acc/group/structure", ORG, q -> o("data", group(q.st, root(q))));
        r.on("GET", "user-s/acc/org/users", "D/A/A2", q -> {
            List<String> groups = new ArrayList<>();
            collect(q.st, q.q("selectGroupId") == null ? root(q) : q.st.need("groups", q.q("selectGroupId")), groups);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : q.st.where("members", "orgId", q.session.orgId)) {
                JSONObject u = q.st.get("users", m.get("userId"));
                if (u != null && groups.contains(s(m.get("groupId"))) && matches(u.getString("name"), q.q("name"))) {
                    JSONObject role = q.st.get("roles", m.get("roleId"));
                    list.add(o("id", s(u.get("id")), "name", u.getString("name"), "userInfo", Store.person(u),
                            "orgUser", o("roleId", s(m.get("roleId")), "groupId", s(m.get("groupId"))),
                            "roleName", role == null ? null : role.getString("name")));
                }
            }
            return q.page(list, "data");
        });
    }

    private static Object token(Req q) {
        if (!"password".equals(q.q("grant_type"))) {
            throw new ApiError(400, "unsupported_grant_type", "Unsupported grant type.");
        }
        int type = q.qi("identity_type", 2);
        String account = q.must("username");
        String secret = q.must("password");
        JSONObject u = q.st.userBy(type, account);
        if ("captcha".equals(q.q("auth_type"))) {
            q.st.useCaptcha(account, secret, null);
            if (u == null) {
                u = q.st.add("users", o(type == 1 ? "pendingPhone" : "pendingEmail", account, "createdDate", Store.now()));
            }
        } else if (u == null || u.getString("credential") == null || !secret.equalsIgnoreCase(u.getString("credential"))) {
            throw new ApiError(400, "invalid_grant", "Wrong account or password.");
        }
        String orgId = q.q("org_id");
        String roleId = null;
        if (orgId != null && !orgId.isEmpty()) {
            JSONObject m = q.st.member(u.get("id"), orgId);
            if (m == null) {
                throw new ApiError(403, "not_org_member", "You are not a member of this organisation.");
            }
            roleId = s(m.get("roleId"));
        } else {
            orgId = null;
        }
        Store.Session session = q.st.login(u, orgId, roleId);
        return o("access_token", session.token, "refresh_token", q.st.login(u, orgId, roleId).token,
                "token_type", "bearer", "expires_in", 7200, "scope", "all");
    }

    /** The signed-in user's own account, captchas, registration and password reset. */
    private static void account(Router r) {
        r.on("POST", "user-s/acc/user/phone-number/{phone}/captcha", PUBLIC, q -> captcha(q, 1, q.var("phone")));
        r.on("POST", "user-s/acc/user/email/{email}/captcha", PUBLIC, q -> captcha(q, 2, q.var("email")));
        r.on("POST", "user-s/acc/register", USER, q -> {
            JSONObject u = q.user();
            JSONObject b = q.body();
            fill(q.st, u, b.getJSONObject("userInfo"), b.getString("credential"));
            u.remove("pendingEmail");
            u.remove("pendingPhone");
            return o("common", s(u.get("id")));
        });
        r.on("POST", "user-s/acc/my/password/{password}", PUBLIC, q -> {
            int type = q.qi("identityType", 2);
            JSONObject u = q.st.userBy(type, q.must("identifier"));
            if (u == null || u.getString("credential") == null) {
                throw ApiError.gone();
            }
            q.st.useCaptcha(q.q("identifier"), q.must("captcha"), "reset_pwd");
            u.put("credential", q.var("password"));
            return o();
        });
        r.on("POST", "user-s/acc/my/password/{oldPsw}/{newPsw}", USER, q -> {
            JSONObject u = q.user();
            if (!q.var("oldPsw").equalsIgnoreCase(u.getString("credential"))) {
                throw new ApiError(400, "invalid_password", "The old password is wrong.");
            }
            u.put("credential", q.var("newPsw"));
            return o();
        });
        r.on("POST", "user-s/acc/my/username", USER, q -> {
            String name = q.text.trim();
            if (name.isEmpty()) {
                throw ApiError.bad("Missing user name.");
            }
            q.st.unique("username", name, q.session.userId);
            q.user().put("username", name);
            return o();
        });
        r.on("POST", "user-s/acc/my/email/{email}", USER, q -> {
            q.st.unique("email", q.var("email"), q.session.userId);
            q.st.useCaptcha(q.var("email"), q.must("captcha"), "bind");
            q.user().put("email", q.var("email"));
            return o();
        });
        r.on("POST", "user-s/acc/my/phone-number/{countryCode}/{phone}", USER, q -> {
            JSONObject other = q.st.userBy(1, q.var("countryCode") + q.var("phone"));
            if (other != null && !eq(other.get("id"), q.session.userId)) {
                throw ApiError.taken(q.var("phone"));
            }
            q.st.useCaptcha(q.var("countryCode") + q.var("phone"), q.must("captcha"), "bind");
            q.user().fluentPut("countryCode", q.var("countryCode")).put("phoneNumber", q.var("phone"));
            return o();
        });
        r.on("POST", "user-s/acc/my/info", USER, q -> {
            JSONObject b = q.body();
            if (b.getString("name") == null && b.getString("photo") == null) {
                throw ApiError.bad("Nothing to change.");
            }
            for (String k : new String[]{"name", "photo"}) {
                if (b.getString(k) != null) {
                    q.user().put(k, b.getString(k));
                }
            }
            return o();
        });
        r.on("POST", "user-s/acc/my/language/{language}", USER, q -> {
            q.user().put("language", q.var("language"));
            return o();
        });
        r.on("POST", "user-s/acc/my/push-reg-info", USER, q -> {
            q.user().fluentPut("pushSn", q.body().getString("pushSn")).put("pushAppKey", q.body().getString("appKey"));
            return o();
        });
    }

    /** Sends (keeps) a code; reset_pwd needs a known account, bind an account nobody else has. */
    private static Object captcha(Req q, int type, String account) {
        String purpose = q.must("captchaPurpose");
        JSONObject u = q.st.userBy(type, account);
        if ("reset_pwd".equals(purpose) && (u == null || u.getString("credential") == null)) {
            throw ApiError.gone();
        }
        if ("bind".equals(purpose) && u != null && u.getString("credential") != null) {
            throw ApiError.taken(account);
        }
        q.st.issueCaptcha(account, purpose);
        return o("common", account);
    }

    /** Sets a user's fields from a userInfo object, refusing an email, phone or user name in use. */
    private static void fill(Store st, JSONObject u, JSONObject info, String credential) {
        if (info == null || credential == null || credential.isEmpty()) {
            throw ApiError.bad("Missing credential or userInfo.");
        }
        Object id = u.get("id");
        st.unique("email", info.getString("email"), id);
        st.unique("username", info.getString("username"), id);
        if (info.getString("phoneNumber") != null) {
            JSONObject other = st.userBy(1, s(info.get("countryCode")) + info.getString("phoneNumber"));
            if (other != null && !eq(other.get("id"), id)) {
                throw ApiError.taken(info.getString("phoneNumber"));
            }
        }
        for (String k : new String[]{"name", "email", "username", "countryCode", "phoneNumber", "system"}) {
            String v = info.getString(k);
            if (v != null && !v.isEmpty()) {
                u.put(k, v);
            }
        }
        u.put("credential", credential);
    }

    private static JSONObject newUser(Req q, JSONObject b) {
        JSONObject u = o("createdDate", Store.now());
        fill(q.st, u, b.getJSONObject("userInfo"), b.getString("credential"));
        if (u.getString("email") == null && u.getString("phoneNumber") == null && u.getString("username") == null) {
            throw ApiError.bad("An email, phone number or user name is needed.");
        }
        return q.st.add("users", u);
    }

    /** A new organisation owned by org.userId, who becomes its administrator. */
    private static JSONObject newOrg(Req q, JSONObject b) {
        JSONObject org = b.getJSONObject("org");
        JSONArray names = b.getJSONArray("nameList");
        if (org == null || names == null || names.isEmpty()) {
            throw ApiError.bad("Missing org or nameList.");
        }
        JSONObject owner = q.st.need("users", org.get("userId"));
        String name = names.getJSONObject(0).getString("name");
        for (Object n : names) {
            if ("en".equals(((JSONObject) n).getString("language"))) {
                name = ((JSONObject) n).getString("name");
            }
        }
        q.st.need("areas", org.get("countryId"));
        JSONObject rec = q.st.add("orgs", o("name", name, "type", org.getIntValue("type"), "category", org.getIntValue("category"),
                "timezone", org.getString("timezone"), "businessType", "1", "areaId", s(org.get("countryId")),
                "ownerId", owner.get("id"), "nameList", names));
        JSONObject group = q.st.add("groups", o("orgId", rec.get("id"), "name", name));
        q.st.add("members", o("userId", owner.get("id"), "orgId", rec.get("id"), "roleId", q.st.seed("defaults").get("adminRoleId"),
                "groupId", group.get("id")));
        return rec;
    }

    /** The organisation's relations to businesses (type 1) and persons (type 2). */
    private static void relations(Router r) {
        r.on("GET", "user-s/acc/entity-rels/target-org", "D/D/A2", q -> q.page(related(q, 1), "data"));
        r.on("GET", "user-s/acc/entity-rels/target-personal", "D/D/A6", q -> q.page(related(q, 2), "data"));
        r.on("POST", "user-s/acc/entity-rel/target-org", "D/D/A3", q -> build(q, 1));
        r.on("POST", "user-s/acc/entity-rel/target-personal", "D/D/A7", q -> build(q, 2));
        r.on("POST", "user-s/acc/entity-rel/target-org/{relationId}", "D/D/A4", q -> modify(q, 1));
        r.on("POST", "user-s/acc/entity-rel/target-personal/{relationId}", "D/D/A8", q -> modify(q, 2));
    }

    private static List<JSONObject> related(Req q, int type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject rel : q.st.where("relations", "orgId", q.session.orgId)) {
            if (rel.getIntValue("type") != type) {
                continue;
            }
            JSONObject target = q.st.get(type == 1 ? "orgs" : "users", rel.get("targetId"));
            if (target != null && matches(target.getString("name"), q.q("targetEntityName"))) {
                list.add(o("id", s(rel.get("id")), "createdDate", rel.get("createdDate"), "entityRel", Store.rel(rel),
                        type == 1 ? "orgDto" : "userInfoDto", type == 1 ? o("org", Store.orgView(target)) : o("userInfo", Store.person(target))));
            }
        }
        return list;
    }

    static JSONObject relation(Req q, int type, Object targetId) {
        for (JSONObject rel : q.st.where("relations", "orgId", q.session.orgId)) {
            if (rel.getIntValue("type") == type && eq(rel.get("targetId"), targetId)) {
                return rel;
            }
        }
        return null;
    }

    private static Object build(Req q, int type) {
        JSONObject b = q.body();
        Object target = b.get("targetId");
        q.st.need(type == 1 ? "orgs" : "users", target);
        if (type == 1 && eq(target, q.session.orgId)) {
            throw ApiError.bad("An organisation can't be related to itself.");
        }
        JSONObject rel = relation(q, type, target);
        if (rel == null) {
            rel = q.st.add("relations", o("orgId", q.session.orgId, "type", type, "targetId", target, "createdDate", Store.now()));
        }
        rel.put("roleId", role(q, b.getString("roleId"), type));
        return o("common", s(rel.get("id")));
    }

    private static Object modify(Req q, int type) {
        JSONObject rel = q.st.need("relations", q.var("relationId"));
        if (!eq(rel.get("orgId"), q.session.orgId) || rel.getIntValue("type") != type) {
            throw ApiError.gone();
        }
        rel.put("roleId", role(q, q.q("roleId"), type));
        return o("common", s(rel.get("id")));
    }

    /** An outer role for users (type 2) or businesses (type 1), or null for none. */
    private static Object role(Req q, String roleId, int type) {
        if (roleId == null || roleId.isEmpty() || "0".equals(roleId)) {
            return null;
        }
        JSONObject role = q.st.need("roles", roleId);
        if (role.getIntValue("scope") != 2 || role.getIntValue("roleType") != (type == 1 ? 2 : 1)) {
            throw ApiError.bad("Not a role for this relation.");
        }
        return role.get("id");
    }

    private static JSONObject root(Req q) {
        for (JSONObject g : q.st.where("groups", "orgId", q.session.orgId)) {
            if (g.get("parentId") == null) {
                return g;
            }
        }
        throw ApiError.gone();
    }

    private static JSONObject group(Store st, JSONObject g) {
        JSONArray children = new JSONArray();
        for (JSONObject c : st.where("groups", "parentId", g.get("id"))) {
            children.add(group(st, c));
        }
        return o("id", s(g.get("id")), "name", g.getString("name"), "memberCount", st.where("members", "groupId", g.get("id")).size(),
                "children", children);
    }

    private static void collect(Store st, JSONObject g, List<String> ids) {
        ids.add(s(g.get("id")));
        for (JSONObject c : st.where("groups", "parentId", g.get("id"))) {
            collect(st, c, ids);
        }
    }

    static boolean matches(String value, String key) {
        return key == null || key.isEmpty() || (value != null && value.toLowerCase().contains(key.toLowerCase()));
    }
}
