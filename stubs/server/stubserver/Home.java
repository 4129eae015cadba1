/*
 * Stand-in server, home, news and me areas: the answers that depend on the call (the version sent, the user's VIP
 * binding, the id asked for), computed from it and the store. Reached from the route tables (action code:Home.METHOD).
 */
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Home {
    private Home() {
    }

    /** The upgrade (data/start-version-upgrade.json) when the version sent is older than the latest one there. */
    @SuppressWarnings("unchecked")
    public static Object version(StandInServer server, String collection, Map<String, String> params) throws IOException {
        String upgrade = server.read(collection);
        Object latest = ((Map<String, Object>) ((Map<String, Object>) StandInServer.parse(upgrade)).get("data")).get("version");
        if (older(params.get("version"), String.valueOf(latest))) {
            return upgrade;
        }
        return "{\"code\":\"200\",\"success\":true,\"message\":\"ok\",\"data\":{\"version\":" + StandInServer.json(latest) + "}}";
    }

    /** Whether dotted version a is before b, part by part as numbers (a version that is not one is not older). */
    static boolean older(String a, String b) {
        if (a == null || !a.matches("\\d+(\\.\\d+)*")) {
            return false;
        }
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i]) : 0, q = i < y.length ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }

    /**
     * Why the caller may not read VIP content, as the screens' codes: -1001 not signed in, -2001 no VIP account
     * bound, -2002 the bound account is not paid, -2003 its paid time is over; null for a bound, paid, unlapsed user.
     */
    static String refusal(StandInServer server, Map<String, String> params) {
        Map<String, String> user = user(server, params.get("token"));
        if (user == null) {
            return refused("-1001", "请登录之后查看!");
        }
        String sid = user.getOrDefault("vip_sid", "");
        Map<String, String> account = server.items("vip-accounts").stream()
                .filter(a -> !sid.isEmpty() && sid.equals(a.get("id"))).findFirst().orElse(null);
        if (account == null) {
            return refused("-2001", "请先绑定VIP账号");
        }
        String stop = account.getOrDefault("stopTime", "");
        if (!stop.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return refused("-2002", "该账号未开通VIP");
        }
        if (java.time.LocalDate.parse(stop.substring(0, 10)).isBefore(java.time.LocalDate.now())) {
            return refused("-2003", "VIP已过期");
        }
        return null;
    }

    private static String refused(String code, String message) {
        return "{\"code\":\"" + code + "\",\"success\":false,\"message\":\"" + message + "\",\"data\":{\"content\":[]}}";
    }

    /** The stored user whose login gave that token. */
    static Map<String, String> user(StandInServer server, String token) {
        return server.items("users").stream().filter(u -> ("token-" + u.get("id")).equals(token)).findFirst().orElse(null);
    }

    /**
     * Binds the signed-in user to the VIP account (collection) of that username and password, paid or not (reading
     * then answers by its term, see refusal); a wrong name or password is refused (data/me-vip-refused.json).
     */
    public static Object bindVip(StandInServer server, String collection, Map<String, String> params) throws IOException {
        Map<String, String> user = user(server, params.get("token"));
        Map<String, String> account = server.items(collection).stream().filter(a -> params.get("username") != null
                && params.get("username").equals(a.get("username")) && params.get("password") != null
                && params.get("password").equals(a.get("password"))).findFirst().orElse(null);
        if (user == null || account == null) {
            return server.read("me-vip-refused");
        }
        user.put("vip_sid", account.get("id"));
        user.put("stopTime", account.getOrDefault("stopTime", ""));
        return server.read("me-vip");
    }

    /** Whether a class of data/vip-classes.json (one of the children) is for VIP users only. */
    @SuppressWarnings("unchecked")
    private static boolean vipClass(StandInServer server, String classId) throws IOException {
        for (Map<String, Object> group : server.rows("vip-classes", Map.of(), null)) {
            for (Map<String, Object> child : (List<Map<String, Object>>) group.get("child")) {
                if (String.valueOf(child.get("classId")).equals(classId) && "1".equals(child.get("vip"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A class's reports (classid): refused in a VIP class; a VIP report's text only to a VIP user. */
    public static Object vipReports(StandInServer server, String collection, Map<String, String> params) throws IOException {
        String refusal = refusal(server, params);
        if (refusal != null && vipClass(server, params.get("classid"))) {
            return refusal;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : server.rows(collection, params, null)) {
            Map<String, Object> shown = new LinkedHashMap<>(row);
            if (refusal != null && "1".equals(row.get("vip"))) {
                shown.remove("CONTENT");
            }
            rows.add(shown);
        }
        return page(server, rows, params);
    }

    /** One report (pathKey CLASS/PARENT/ID); a VIP report only to a VIP user. */
    public static Object vipReport(StandInServer server, String collection, Map<String, String> params) throws IOException {
        List<Map<String, Object>> rows = server.rows(collection, Map.of("pathKey", params.get("pathKey")), null);
        if (rows.isEmpty()) {
            return "{\"code\":\"-1\",\"success\":false,\"message\":\"没有这篇报告\"}";
        }
        String refusal = refusal(server, params);
        return refusal != null && "1".equals(rows.get(0).get("vip")) ? refusal : item(server, rows.get(0));
    }

    /** The price table of a class (pathKey), of one area (title) when it is given; a VIP class only to a VIP user. */
    public static Object vipPrices(StandInServer server, String collection, Map<String, String> params) throws IOException {
        String refusal = refusal(server, params);
        if (refusal != null && vipClass(server, params.get("pathKey"))) {
            return refusal;
        }
        return page(server, server.rows(collection, params, null), params);
    }

    /** The areas (titles) of a class's price table (pathKey); a VIP class only to a VIP user. */
    public static Object vipAreas(StandInServer server, String collection, Map<String, String> params) throws IOException {
        String refusal = refusal(server, params);
        if (refusal != null && vipClass(server, params.get("pathKey"))) {
            return refusal;
        }
        List<Object> areas = new ArrayList<>();
        for (Map<String, Object> row : server.rows(collection, Map.of("pathKey", params.get("pathKey")), null)) {
            if (!areas.contains(row.get("title"))) {
                areas.add(row.get("title"));
            }
        }
        return "{\"code\":\"200\",\"success\":true,\"message\":\"ok\",\"data\":{\"content\":" + StandInServer.json(areas) + "}}";
    }

    /** The price map shown at home: the class whose isShowHome is the call's, with its centre, zoom and prices (classid). */
    public static Object homeMap(StandInServer server, String collection, Map<String, String> params) throws IOException {
        for (Map<String, Object> map : server.rows(collection, Map.of(), null)) {
            if (String.valueOf(map.get("isShowHome")).equals(params.get("isShowHome"))) {
                Map<String, Object> shown = new LinkedHashMap<>(map);
                shown.put("content", server.rows("start-map-prices", Map.of("classid", String.valueOf(map.get("classId"))), null));
                return "{\"code\":\"200\",\"success\":true,\"message\":\"ok\",\"data\":" + StandInServer.json(shown) + "}";
            }
        }
        return "{\"code\":\"-1\",\"success\":false,\"message\":\"没有首页地图\"}";
    }

    /** The results page (field html) of the survey whose id is the rest of the path, as a web page. */
    public static Object survey(StandInServer server, String collection, Map<String, String> params) throws IOException {
        List<Map<String, Object>> rows = server.rows(collection.replace(".html", ""), Map.of("pathKey", params.get("pathKey")), null);
        String page = rows.isEmpty() ? "<html><body><p>没有这个问卷</p></body></html>" : String.valueOf(rows.get(0).get("html"));
        return page.getBytes(StandardCharsets.UTF_8);
    }

    /** The page a shared link opens: the title and text (content, else summary) of the article whose id is the rest of the path. */
    public static Object share(StandInServer server, String collection, Map<String, String> params) throws IOException {
        List<Map<String, Object>> rows = server.rows(collection.replace(".html", ""), params, null);
        String page = rows.isEmpty() ? "<p>没有这篇文章</p>"
                : "<h3>" + rows.get(0).get("title") + "</h3>" + rows.get(0).getOrDefault("content", "<p>" + rows.get(0).get("summary") + "</p>");
        return ("<html><head><meta charset=\"utf-8\"></head><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The page of an open survey (the rest of the path) for the user of the token: its question with a choice for
     * each option, or, once that user has voted, the votes counted for each option. A choice sent (option) is that
     * user's vote, and the page hands the screen its answer as the screen reads it (js:vote?code=...): -1001 not
     * signed in, -1014 voted already, -1000 nothing chosen, else 1000 and the votes of the option chosen.
     */
    @SuppressWarnings("unchecked")
    public static Object surveyPage(StandInServer server, String collection, Map<String, String> params) throws IOException {
        List<Map<String, Object>> rows = server.rows(collection.replace(".html", ""), Map.of("pathKey", params.get("pathKey")), null);
        if (rows.isEmpty()) {
            return survey(server, collection, params);
        }
        String id = String.valueOf(rows.get(0).get("id")), option = params.get("option");
        Map<String, String> user = user(server, params.get("token"));
        List<Map<String, String>> votes = server.items("survey-votes");
        boolean voted = user != null && votes.stream().anyMatch(v -> id.equals(v.get("survey")) && user.get("id").equals(v.get("user")));
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><script>function showMessageFromWKWebViewResult(n)"
                + "{document.getElementById('result').innerText='投票成功，此项已有'+n+'票';}</script></head><body><h3>")
                .append(rows.get(0).get("name")).append("</h3><p>").append(rows.get(0).get("question")).append("</p>");
        if (option != null) {
            String code = user == null ? "-1001" : voted ? "-1014" : option.isEmpty() ? "-1000" : "1000";
            if (code.equals("1000")) {
                votes.add(new LinkedHashMap<>(Map.of("survey", id, "user", user.get("id"), "option", option)));
            }
            long count = votes.stream().filter(v -> id.equals(v.get("survey")) && option.equals(v.get("option"))).count();
            page.append("<script>location.href='js://vote?code=").append(code).append("&votes=").append(count).append("';</script>");
        }
        for (Object choice : (List<Object>) rows.get(0).get("options")) {
            long count = votes.stream().filter(v -> id.equals(v.get("survey")) && choice.equals(v.get("option"))).count();
            page.append(voted ? "<p>" + choice + "：" + count + "票</p>"
                    : "<p><label><input type=\"radio\" name=\"option\" value=\"" + choice + "\">" + choice + "</label></p>");
        }
        if (!voted) {
            page.append("<button onclick=\"var c=document.querySelector('input[name=option]:checked');location.href='?token=")
                    .append(java.net.URLEncoder.encode(String.valueOf(params.get("token")), StandardCharsets.UTF_8))
                    .append("&option='+encodeURIComponent(c?c.value:'')\">投票</button>");
        }
        return page.append("<p id=\"result\"></p></body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Another user's page (user_id): the name the posts show (nickname, else mobile), follows and fans counted. */
    public static Object otherUser(StandInServer server, String collection, Map<String, String> params) {
        Map<String, String> user = server.items(collection).stream().filter(u -> u.get("id").equals(params.get("user_id")))
                .findFirst().orElse(null);
        if (user == null) {
            return "{\"code\":\"-1\",\"success\":false,\"message\":\"用户不存在\"}";
        }
        Map<String, Object> shown = new LinkedHashMap<>();
        shown.put("id", user.get("id"));
        String nickname = user.get("nickname");
        shown.put("nickname", nickname == null || nickname.isEmpty() ? user.get("mobile") : nickname);
        shown.put("avatar", user.get("avatar"));
        shown.put("concern_count", count(server, "community-concerns", "user_id", user.get("id")));
        shown.put("fans_count", count(server, "community-concerns", "concern_id", user.get("id")));
        return "{\"code\":\"200\",\"success\":true,\"message\":\"ok\",\"data\":{\"user\":" + StandInServer.json(shown) + "}}";
    }

    /** How many stored items of a collection have that field equal to the value (a JSON number). */
    static StandInServer.Literal count(StandInServer server, String collection, String field, String value) {
        return new StandInServer.Literal(String.valueOf(server.items(collection).stream().filter(i -> value.equals(i.get(field))).count()));
    }

    /** data/page.json with these rows, as page(shape, ...) answers them. */
    static String page(StandInServer server, List<?> rows, Map<String, String> params) throws IOException {
        return page(server.read("page"), rows, params);
    }

    /** A page shape's "$items" (the page the call asks for, see StandInServer.page) and "$count" (all the rows). */
    static String page(String shape, List<?> rows, Map<String, String> params) {
        return shape.replace("\"$items\"", StandInServer.json(StandInServer.page(rows, params))).replace("\"$count\"", String.valueOf(rows.size()));
    }

    /** data/item.json with this row. */
    static String item(StandInServer server, Map<String, ?> row) throws IOException {
        return server.read("item").replace("\"$item\"", StandInServer.json(row));
    }
}
