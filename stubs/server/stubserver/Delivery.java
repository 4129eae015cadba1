/*
 * Answers of the delivery and financing area (routes/delivery.tsv) that the stand-in server computes from the call and
 * its store, reached from routes whose action is "code:Delivery.METHOD": the seller's orders and his money, an order deleted with its cars, the cars
 * priced from their orders and purchases, a car taken from state to state by its buyer and the market, a car moved to another warehouse, uploaded files served by their id or name,
 * and the financing contracts, loans and commissions of the staff user of the token.
 */
package stubserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Delivery {
    /** A car's states by number, named as the car lists name them. */
    private static final String[] STATES = {"完成", "等待市场审核", "等待买方录入", "等待库回款数据", "等待归档"};
    private static final String REFUSED = "{\"code\":\"500\",\"success\":false,\"message\":\"%s\"}";

    private Delivery() {
    }

    /**
     * The seller's orders (the token's; of purchase purchaseId when given), each with reportNum, the net weight of its
     * cars, and arriveNum, that of its cars that arrived (buySuttle, the net weight their buyer entered); "deliveryFund"
     * is his money: for each car on his orders that its buyer took in and did not send back, its amount less its
     * service charge.
     */
    public static Object orders(StandInServer server, String collection, Map<String, String> params) throws IOException {
        List<Object> mine = new ArrayList<>();
        BigDecimal fund = BigDecimal.ZERO;
        for (Map<String, String> order : server.items(collection)) {
            if (!String.valueOf(params.get("token")).equals(order.get("token"))) {
                continue;
            }
            BigDecimal reported = BigDecimal.ZERO, arrived = BigDecimal.ZERO;
            for (Map<String, String> car : server.items("delivery-cars")) {
                if (order.get("id").equals(car.get("commodityId"))) {
                    reported = reported.add(number(car.get("carSuttle")));
                    arrived = arrived.add(number(car.get("buySuttle")));
                    if (!"1".equals(car.get("is_back")) && car.containsKey("buyAmount")) {
                        fund = fund.add(number(car.get("buyAmount"))).subtract(number(car.get("serviceAmount")));
                    }
                }
            }
            if (empty(params.get("purchaseId")) || params.get("purchaseId").equals(order.get("purchaseId"))) {
                Map<String, String> row = new LinkedHashMap<>(order);
                row.put("reportNum", reported.stripTrailingZeros().toPlainString());
                row.put("arriveNum", arrived.stripTrailingZeros().toPlainString());
                mine.add(row);
            }
        }
        return Home.page(server.read("delivery-orders-page"), mine, params)
                .replace("\"$fund\"", StandInServer.json(fund.setScale(2, RoundingMode.HALF_UP).toPlainString()));
    }

    /** An order (parameter id) dropped with its cars. */
    public static Object deleteOrder(StandInServer server, String collection, Map<String, String> params) throws IOException {
        server.items("delivery-cars").removeIf(car -> String.valueOf(params.get("id")).equals(car.get("commodityId")));
        return server.answer("delete", collection, "ok", params, false);
    }

    /**
     * The car lists and a car's detail: collection "NAME:ACTION", answered as the route action ACTION on the stored
     * collection NAME would answer (shape page, or item for "get"), each car first given what its rows read from its
     * order and purchase: carPrice (the purchase's price), firstPayAmount (that price for the car's net weight) and
     * warehoseName (the purchase's warehouse).
     */
    public static Object cars(StandInServer server, String collection, Map<String, String> params) throws IOException {
        String[] na = collection.split(":", 2);
        for (Map<String, String> car : server.items(na[0])) {
            Map<String, String> order = find(server.items("delivery-orders"), car.get("commodityId"));
            Map<String, String> purchase = find(server.items("delivery-purchases"), order == null ? car.get("purchaseId") : order.get("purchaseId"));
            if (purchase != null) {
                car.put("carPrice", purchase.get("price"));
                car.put("firstPayAmount", number(car.get("carSuttle")).multiply(number(purchase.get("price"))).setScale(2, RoundingMode.HALF_UP).toPlainString());
                car.put("warehoseName", purchase.get("warehouseName"));
            }
        }
        return server.answer(na[1], na[0], na[1].equals("get") ? "item" : "page", params, false);
    }

    /**
     * A car's data, edited by its seller, by the market or by its buyer, and its state moved on, each step at its own
     * address (collection "NAME:STATE": the state that address moves on; none for the seller's edit): the market's
     * review takes a reported car (1) to its buyer (2), the buyer's arrival data to the warehouse's payment (3), the
     * payment's time to the archive (4), and the buyer's last confirmation ends it (0). The times the car lists read are
     * kept in epoch millis and a pay type by its name; the arrival figures give the car's amount and service charge.
     */
    public static Object carEdit(StandInServer server, String collection, Map<String, String> params) throws IOException {
        String[] ns = collection.split(":");
        Map<String, String> car = find(server.items(ns[0]), params.get("id"));
        if (car == null) {
            return String.format(REFUSED, "车辆不存在");
        }
        Map<String, String> user = user(server, params), purchase = find(server.items("delivery-purchases"), car.get("purchaseId"));
        String me = user == null ? "" : user.get("id"), state = car.get("state");
        boolean buyer = purchase != null && me.equals(purchase.get("createUser")) && !me.equals(car.get("createUser"));
        boolean market = user != null && !"0".equals(user.getOrDefault("type", "0")) && !buyer && !me.equals(car.get("createUser"));
        params.forEach((k, v) -> {
            if (!List.of("token", "id", "pathKey").contains(k) && v != null) {
                car.put(k, List.of("startTime", "arriveTime", "firstPayTime").contains(k) ? millis(v) : k.equals("payType") ? payType(server, v) : v);
            }
        });
        if (!empty(car.get("buyGrossWeight")) && !empty(car.get("buyTare"))) {
            BigDecimal weight = number(car.get("buyGrossWeight")).subtract(number(car.get("buyTare")));
            car.put("buySuttle", weight.stripTrailingZeros().toPlainString());
            car.put("buyAmount", weight.multiply(number(car.get("buyPrice"))).setScale(2, RoundingMode.HALF_UP).toPlainString());
            car.put("serviceAmount", weight.multiply(number(car.get("serviceCharge"))).setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        String next = ns.length < 2 || !ns[1].equals(state) ? null
                : market && "1".equals(state) ? "2"
                : !buyer ? null
                : "2".equals(state) && !empty(car.get("arriveTime")) ? "3"
                : "3".equals(state) && !empty(car.get("warehousePayTime")) ? "4"
                : "4".equals(state) ? "0" : null;
        if (next != null) {
            car.put("state", next);
            car.put("stateDes", STATES[Integer.parseInt(next)]);
        }
        return server.read("ok");
    }

    /**
     * The car moves to the seller's order on the purchase purchaseId, and takes that order's fields where it had its
     * old order's; answered with the moved car. Refused when the seller has no order there.
     */
    public static Object exchange(StandInServer server, String collection, Map<String, String> params) throws IOException {
        Map<String, String> car = find(server.items(collection), params.get("id"));
        Map<String, String> order = server.items("delivery-orders").stream()
                .filter(o -> String.valueOf(params.get("purchaseId")).equals(o.get("purchaseId"))
                        && String.valueOf(params.get("token")).equals(o.get("token"))).findFirst().orElse(null);
        if (car == null || order == null) {
            return String.format(REFUSED, "您在该采购下还没有送货订单");
        }
        Map<String, String> old = find(server.items("delivery-orders"), car.get("commodityId"));
        order.forEach((k, v) -> {
            if (old != null && !k.equals("id") && java.util.Objects.equals(car.get(k), old.get(k))) {
                car.put(k, v);
            }
        });
        car.put("commodityId", order.get("id"));
        return server.read("item").replace("\"$item\"", StandInServer.json(car));
    }

    /**
     * The file stored under the id or the name that ends the path (see StandInServer.multipart; the last one of that
     * name), as it was uploaded.
     */
    public static Object upload(StandInServer server, String collection, Map<String, String> params) {
        String name = String.valueOf(params.get("pathKey")).replaceAll(".*/", ""), id = name.replaceAll("\\.\\w+$", "");
        List<Map<String, String>> items = server.items(collection);
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).get("id").equals(id) || name.equals(items.get(i).get("name"))) {
                return java.util.Base64.getDecoder().decode(items.get(i).get("content"));
            }
        }
        return String.format(REFUSED, "文件不存在");
    }

    /** An uploaded file (see upload); for an id that the data files name, the hand-made document data/delivery-document.pdf. */
    public static Object file(StandInServer server, String collection, Map<String, String> params) throws IOException {
        Object stored = upload(server, collection, params);
        if (stored instanceof byte[]) {
            return stored;
        }
        String id = String.valueOf(params.get("pathKey")).replaceAll(".*/", "").replaceAll("\\.\\w+$", "");
        Path data = Paths.get(System.getProperty("stubserver.home", "stubs/server"), "data");
        try (var files = Files.list(data)) {
            java.util.regex.Pattern named = java.util.regex.Pattern.compile("[\",]" + java.util.regex.Pattern.quote(id) + "[\",]");
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".json"))::iterator) {
                if (named.matcher(Files.readString(file)).find()) {
                    return Files.readAllBytes(data.resolve("delivery-document.pdf"));
                }
            }
        }
        return String.format(REFUSED, "文件不存在");
    }

    /**
     * The contracts of the staff user of the token, found by part of partyAName when given: collection
     * "NAME:FIELD", the rows of data/NAME.json whose FIELD is the user's id; a supervisor (FIELD storageLegworkId)
     * has the contracts that he supervises now, in whole or for one of their loans.
     */
    public static Object contracts(StandInServer server, String collection, Map<String, String> params) throws IOException {
        String[] nf = collection.split(":");
        String me = String.valueOf(userId(params));
        List<Object> mine = new ArrayList<>();
        for (Map<String, Object> row : server.rows(nf[0], params, "partyAName")) {
            Map<String, Object> contract = supervised(server, row, null);
            if (me.equals(contract.get(nf[1])) || nf[1].equals("storageLegworkId") && server.items("delivery-supervision-times").stream()
                    .anyMatch(t -> "1".equals(t.get("state")) && row.get("id").equals(t.get("contractId")) && me.equals(t.get("storageLegworkId")))) {
                mine.add(contract);
            }
        }
        return Home.page(server, mine, params);
    }

    /** One contract (parameter id), naming its supervisor now. */
    public static Object contract(StandInServer server, String collection, Map<String, String> params) throws IOException {
        List<Object> found = new ArrayList<>();
        server.rows(collection, Map.of("id", String.valueOf(params.get("id"))), null).forEach(row -> found.add(supervised(server, row, null)));
        return server.read("delivery-contract").replace("\"$item\"", found.isEmpty() ? "null" : StandInServer.json(found.get(0)));
    }

    /** The loans of a contract (contractId), or one loan (id) as its detail, each naming its supervisor now. */
    public static Object loans(StandInServer server, String collection, Map<String, String> params) throws IOException {
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> row : server.rows(collection, params, null)) {
            found.add(supervised(server, row, String.valueOf(row.get("id"))));
        }
        return params.containsKey("id") ? server.read("delivery-loan").replace("\"$item\"", found.isEmpty() ? "null" : StandInServer.json(found.get(0)))
                : Home.page(server, found, params);
    }

    /** The storage commissions of the supervisor of the token (in the month createDate names, when given). */
    public static Object commissions(StandInServer server, String collection, Map<String, String> params) throws IOException {
        List<Object> mine = new ArrayList<>();
        for (Map<String, Object> row : server.rows(collection, params, null)) {
            if (String.valueOf(userId(params)).equals(row.get("storageLegworkId"))) {
                mine.add(row);
            }
        }
        return Home.page(server, mine, params);
    }

    /**
     * A contract (pledge null) or a loan with the supervisor of its current period (state 1) in
     * delivery-supervision-times: one for the whole contract (its pledgeId is its own id) or, for a loan, for that loan.
     */
    private static Map<String, Object> supervised(StandInServer server, Map<String, Object> row, String pledge) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        String contract = String.valueOf(pledge == null ? row.get("id") : row.get("contractId"));
        for (Map<String, String> t : server.items("delivery-supervision-times")) {
            if ("1".equals(t.get("state")) && contract.equals(t.get("contractId"))
                    && (t.get("id").equals(t.get("pledgeId")) || pledge != null && pledge.equals(t.get("pledgeId")))) {
                copy.put("storageLegworkId", t.get("storageLegworkId"));
                copy.put("storageLegwork", t.get("storageLegwork"));
                break;
            }
        }
        return copy;
    }

    private static Map<String, String> user(StandInServer server, Map<String, String> params) {
        return server.items("users").stream().filter(u -> ("token-" + u.get("id")).equals(params.get("token"))).findFirst().orElse(null);
    }

    private static String userId(Map<String, String> params) {
        String token = String.valueOf(params.get("token"));
        return token.startsWith("token-") ? token.substring(6) : null;
    }

    private static Map<String, String> find(List<Map<String, String>> items, String id) {
        return items.stream().filter(it -> it.get("id").equals(id)).findFirst().orElse(null);
    }

    /** The name of the pay type whose code is given (data/delivery-pay-types-seed.json); a name as it is. */
    private static String payType(StandInServer server, String code) {
        return server.items("delivery-pay-types").stream().filter(t -> code.equals(t.get("payType")))
                .map(t -> t.get("name")).findFirst().orElse(code);
    }

    /** A date (yyyy-MM-dd) as epoch millis; another value as it is. */
    private static String millis(String date) {
        return date.matches("\\d{4}-\\d{2}-\\d{2}.*") ? String.valueOf(java.time.LocalDate.parse(date.substring(0, 10))
                .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()) : date;
    }

    private static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException | NullPointerException notANumber) {
            return BigDecimal.ZERO;
        }
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }
}
