/*
 * Stand-in server, price area: each user's followed companies, and the calculator's price of each company for the
 * moisture and mildew sent, from that company's standard (data/price-companies.json). Reached from the route tables
 * (action code:Prices.METHOD).
 */
package stubserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Prices {
    private Prices() {
    }

    /** Follows (isAttention "1") or drops (else) the company deepCompanyId for the signed-in user. */
    public static Object attention(StandInServer server, String collection, Map<String, String> params) {
        if (Home.user(server, params.get("token")) == null) {
            return "{\"code\":\"-1001\",\"success\":false,\"message\":\"请登录!\"}";
        }
        List<Map<String, String>> follows = server.items(collection);
        follows.removeIf(f -> f.get("token").equals(params.get("token")) && f.get("deepCompanyId").equals(params.get("deepCompanyId")));
        if ("1".equals(params.get("isAttention"))) {
            follows.add(0, new LinkedHashMap<>(Map.of("token", params.get("token"), "deepCompanyId", String.valueOf(params.get("deepCompanyId")))));
        }
        return "{\"code\":\"200\",\"success\":true,\"message\":\"ok\"}";
    }

    /** A page of the companies (as the rows action picks them), each with isAttention "1" where the user follows it. */
    public static Object companies(StandInServer server, String collection, Map<String, String> params) throws IOException {
        return Home.page(server, marked(server, server.rows(collection, params, null), "id", params), params);
    }

    /** The provinces of the area asked (the rows action), each company of theirs marked as in companies. */
    @SuppressWarnings("unchecked")
    public static Object all(StandInServer server, String collection, Map<String, String> params) throws IOException {
        List<Map<String, Object>> provinces = new ArrayList<>();
        for (Map<String, Object> province : server.rows(collection, params, null)) {
            Map<String, Object> copy = new LinkedHashMap<>(province);
            copy.put("arr", marked(server, (List<Map<String, Object>>) province.get("arr"), "companyid", params));
            provinces.add(copy);
        }
        return Home.page(server, provinces, params);
    }

    /** The companies whose name contains the parameter name, marked as in companies. */
    public static Object search(StandInServer server, String collection, Map<String, String> params) throws IOException {
        return Home.page(server, marked(server, server.rows(collection, params, "name"), "id", params), params);
    }

    /** The companies that the user follows. */
    public static Object followed(StandInServer server, String collection, Map<String, String> params) throws IOException {
        List<Map<String, Object>> rows = marked(server, server.rows(collection, params, null), "id", params);
        rows.removeIf(r -> !r.containsKey("isAttention"));
        return Home.page(server, rows, params);
    }

    /** One company (deepCompanyId or id), marked as in companies, with its price and truck lists beside it. */
    public static Object company(StandInServer server, String collection, Map<String, String> params) throws IOException {
        List<Map<String, Object>> rows = marked(server, server.rows(collection, params, null), "id", params);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", rows.isEmpty() ? null : rows.get(0));
        data.put("priceList", rows.isEmpty() ? null : rows.get(0).get("priceList"));
        data.put("carNumList", rows.isEmpty() ? null : rows.get(0).get("carNumList"));
        return "{\"code\":\"200\",\"success\":true,\"message\":\"ok\",\"data\":" + StandInServer.json(data) + "}";
    }

    /** Copies of the rows, those whose field id names a company the user follows with isAttention "1". */
    private static List<Map<String, Object>> marked(StandInServer server, List<Map<String, Object>> rows, String id, Map<String, String> params) {
        List<Map<String, Object>> marked = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> copy = new LinkedHashMap<>(row);
            if (server.items("price-attentions").stream().anyMatch(f -> f.get("token").equals(params.get("token"))
                    && f.get("deepCompanyId").equals(String.valueOf(row.get(id))))) {
                copy.put("isAttention", "1");
            }
            marked.add(copy);
        }
        return marked;
    }

    /**
     * Each company's price for the moisture (water) and mildew (percent) sent: refused ("all" "0") above its mildew
     * limit, or above its moisture standard when it names no deduction; else its price less the deduction for each
     * point of moisture above the standard.
     */
    public static Object calculate(StandInServer server, String collection, Map<String, String> params) throws IOException {
        BigDecimal water, mildew;
        try {
            water = new BigDecimal(params.get("water"));
            mildew = new BigDecimal(params.get("mildew"));
        } catch (NumberFormatException | NullPointerException notFigures) {
            return "{\"code\":\"-1\",\"success\":false,\"message\":\"请输入正确的水分和霉变\"}";
        }
        List<Map<String, Object>> prices = new ArrayList<>();
        for (Map<String, Object> company : server.rows(collection, Map.of(), null)) {
            BigDecimal moisture = figure(company.get("moisture")), limit = figure(company.get("mildew"));
            BigDecimal deduction = figure(company.get("deduction"));
            BigDecimal over = water.subtract(moisture).max(BigDecimal.ZERO);
            boolean taken = mildew.compareTo(limit) <= 0 && (over.signum() == 0 || deduction.signum() > 0);
            BigDecimal price = figure(company.get("price")).subtract(over.multiply(deduction));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", company.get("id"));
            row.put("name", company.get("name"));
            row.put("cal_price", taken ? price.stripTrailingZeros().toPlainString() : "0");
            row.put("all", taken ? "1" : "0");
            prices.add(row);
        }
        return Home.page(server, prices, params);
    }

    /** The first number in a text ("14%", "20元/点"), 0 when there is none. */
    private static BigDecimal figure(Object text) {
        java.util.regex.Matcher number = java.util.regex.Pattern.compile("-?\\d+(\\.\\d+)?").matcher(String.valueOf(text));
        return number.find() ? new BigDecimal(number.group()) : BigDecimal.ZERO;
    }
}
