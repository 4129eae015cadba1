/*
 * Stand-in server: the bidding answers that are the bidder's own (routes/trade.tsv and bidding.tsv, action
 * code:Bidding.METHOD): the inquiry quotes with their status, the bidding funds (those of the trade account,
 * see Trade.funds), the follows of each user (stored collection bid-follows) and the contract page of a deal.
 */
package stubserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Bidding {
    private Bidding() {
    }

    /**
     * The trader's (body.U) inquiry quotes of the trade type (body.PAID), one row a lot: the quantity quoted and the
     * status, 1 all dealt, 7 partly dealt, 6 quoted while the lot is open, 2 not dealt once it is closed.
     */
    public static Object inquiryResults(StandInServer server, String collection, Map<String, String> params) {
        Map<String, Map<String, Object>> lots = new LinkedHashMap<>();
        for (Map<String, String> quote : quotes(server, params)) {
            Map<String, String> lot = server.items("bid-lots").stream().filter(l -> String.valueOf(l.get("COID")).equals(quote.get("COID"))).findFirst().orElse(Map.of());
            Map<String, Object> row = lots.computeIfAbsent(quote.get("COID"), coid -> new LinkedHashMap<>(Map.of("COID", coid,
                    "STNM", String.valueOf(lot.get("STNM")), "TDQY", BigDecimal.ZERO, "TQ", BigDecimal.ZERO, "open", "1".equals(lot.get("ST")))));
            row.put("TDQY", ((BigDecimal) row.get("TDQY")).add(Trade.number(quote.get("ORQ"))));
            row.put("TQ", ((BigDecimal) row.get("TQ")).add(Trade.number(quote.get("TRDQ"))));
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> row : lots.values()) {
            BigDecimal quoted = (BigDecimal) row.get("TDQY"), dealt = (BigDecimal) row.remove("TQ");
            boolean open = (Boolean) row.remove("open");
            row.put("STS", dealt.signum() == 0 ? (open ? "6" : "2") : dealt.compareTo(quoted) >= 0 ? "1" : "7");
            row.put("TDQY", quoted.toPlainString());
            rows.add(row);
        }
        return list(rows);
    }

    /** The trader's quotes on one lot (body.COID), as the inquiry result detail reads them. */
    public static Object inquiryDetail(StandInServer server, String collection, Map<String, String> params) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> quote : quotes(server, params)) {
            if (String.valueOf(quote.get("COID")).equals(params.get("body.COID"))) {
                rows.add(Map.of("OID", quote.get("ORID"), "FID", quote.get("U"), "OP", quote.get("ORPC"), "OQ", quote.get("ORQ"), "TQ", quote.get("TRDQ")));
            }
        }
        return list(rows);
    }

    /** The bidder's (body.U) funds: those of the trade account. */
    public static Object capital(StandInServer server, String collection, Map<String, String> params) throws IOException {
        Map<String, String> account = server.items("trade-accounts").stream().filter(a -> a.get("trader_id").equals(params.get("body.U")))
                .findFirst().orElse(null);
        if (account == null) {
            return "{\"PTN\":\"P302010\",\"RETURNRESULT\":{\"RESULT\":\"-1\",\"RETCODE\":\"-1\",\"MSG\":\"交易账号不存在\"}}";
        }
        Map<String, Object> funds = Trade.funds(server, account);
        BigDecimal opening = Trade.number(account.get("opening"));
        Map<String, Object> result = new LinkedHashMap<>(Map.of("RESULT", "1", "RETCODE", "0", "MSG", "成功"));
        result.put("BAL", Trade.money((BigDecimal) funds.get("uf")));
        result.put("FRF", Trade.money(((BigDecimal) funds.get("or_F")).add((BigDecimal) funds.get("ot_F"))));
        result.put("OPF", Trade.money(opening));
        result.put("OTF", Trade.money(((BigDecimal) funds.get("balance")).subtract(opening)));
        return "{\"PTN\":\"P302010\",\"RETURNRESULT\":" + StandInServer.json(result) + "}";
    }

    /** The lots of the trade type (type), each followed or not by the calling user. */
    public static Object products(StandInServer server, String collection, Map<String, String> params) throws IOException {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> lot : server.rows(collection, Map.of(), null)) {
            if (params.get("type") == null || params.get("type").isEmpty() || params.get("type").equals(lot.get("type"))) {
                Map<String, Object> row = new LinkedHashMap<>(lot);
                if (follow(server, params, String.valueOf(lot.get("codeID"))) != null) {
                    row.put("is_attention", "1");
                }
                rows.add(row);
            }
        }
        return "{\"success\":true,\"data\":{\"content\":" + StandInServer.json(rows) + "}}";
    }

    /** Follows a lot (codeID) for the calling user; with an id, stops following it. */
    public static Object follow(StandInServer server, String collection, Map<String, String> params) throws IOException {
        Map<String, String> followed = follow(server, params, params.get("codeID"));
        if (params.containsKey("id")) {
            server.items("bid-follows").remove(followed);
        } else if (followed == null) {
            server.items("bid-follows").add(new LinkedHashMap<>(Map.of("user", user(params), "codeID", String.valueOf(params.get("codeID")))));
        }
        return server.read("ok");
    }

    /** The contract page of a deal (ctid): its parties, lot, quantity and price. */
    public static Object contract(StandInServer server, String collection, Map<String, String> params) throws IOException {
        Map<String, Object> deal = server.rows("bid-deals", Map.of(), null).stream().filter(d -> String.valueOf(d.get("CTID")).equals(params.get("ctid")))
                .findFirst().orElse(null);
        String body = deal == null ? "<p>没有这份合同</p>" : "<p>合同号: " + deal.get("CTID") + "</p><p>卖方: "
                + deal.get("1".equals(deal.get("BDT")) ? "CP" : "UN") + "</p><p>买方: " + deal.get("1".equals(deal.get("BDT")) ? "UN" : "CP")
                + "</p><p>标的号: " + deal.get("COID") + " " + deal.get("STNM") + "</p><p>成交数量: " + deal.get("TDQY")
                + "</p><p>成交价格: " + deal.get("TPC") + "</p><p>成交时间: " + deal.get("TDTM") + "</p>";
        return ("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>合同</title></head>\n<body><h1>竞价成交合同</h1>\n" + body
                + "\n</body></html>\n").getBytes(StandardCharsets.UTF_8);
    }

    private static List<Map<String, String>> quotes(StandInServer server, Map<String, String> params) {
        List<Map<String, String>> quotes = new ArrayList<>();
        for (Map<String, String> order : server.items("bid-orders")) {
            if (String.valueOf(order.get("U")).equals(params.get("body.U")) && String.valueOf(order.get("PAID")).equals(params.get("body.PAID"))) {
                quotes.add(order);
            }
        }
        return quotes;
    }

    /** The calling user's follow of that lot, or null. */
    private static Map<String, String> follow(StandInServer server, Map<String, String> params, String lot) {
        return server.items("bid-follows").stream().filter(f -> f.get("user").equals(user(params)) && f.get("codeID").equals(lot))
                .findFirst().orElse(null);
    }

    private static String user(Map<String, String> params) {
        return params.get("token") + "/" + params.get("createUser");
    }

    private static String list(List<Object> rows) {
        return "{\"RETURNRESULT\":{\"RESULT\":\"1\",\"RETCODE\":\"0\",\"MSG\":\"成功\",\"TC\":" + rows.size() + "},\"RESULTLIST\":" + StandInServer.json(rows) + "}";
    }
}
