/*
 * Stand-in server: the spot trade accounts' own answers (routes/trade.tsv, action code:Trade.METHOD), computed from
 * the call and the store. The accounts are the stored collection trade-accounts (data/trade-accounts-seed.json: trader,
 * password, fund password, funds, must-change-password flag; an account's session id is its id); open orders are
 * trade-orders, deals trade-deals, deposits and withdrawals trade-cash, the notices each trader read trade-notice-reads.
 * An order whose price reaches the quote (a buy at the offer or above, a sell at the bid or below) is dealt at once;
 * a holding is shown at its average price and valued at the latest, and a deal that closes it books its realized profit.
 * The commodities (data/trade-commodities.json) and their quotes (data/trade-commodity-data.json) answer the one a call names.
 * An account's capital report (me.tsv) is built from its own deposits, withdrawals and deals for the dates asked.
 */
package stubserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Trade {
    private Trade() {
    }

    /** Binds the account to the caller's token when the account exists with that password. */
    public static Object bind(StandInServer server, String collection, Map<String, String> params) throws IOException {
        Map<String, String> account = find(server, params.get("TRADER_ID"), params.get("PASSWORD"));
        if (account == null) {
            return server.read("trade-login-refused");
        }
        account.put("token", String.valueOf(params.get("token")));
        Map<String, Object> data = signedIn(server, account);
        data.put("company", Map.of("id", account.get("companyImg"), "img", account.get("companyImg"), "name", account.get("companyName")));
        List<Map<String, Object>> unread = notices(server, account.get("trader_id"), true);
        data.put("notice", unread.isEmpty() ? null : unread.get(0));
        return ok(data);
    }

    public static Object login(StandInServer server, String collection, Map<String, String> params) throws IOException {
        Map<String, String> account = find(server, params.get("TRADER_ID"), params.get("PASSWORD"));
        return account == null ? server.read("trade-login-refused") : ok(signedIn(server, account));
    }

    /** The account's funds, as the spot trade screens read them, and its trade codes (cdrs). */
    public static Object firmInfo(StandInServer server, String collection, Map<String, String> params) throws IOException {
        Map<String, String> account = session(server, params);
        if (account == null) {
            return server.read("trade-firm-refused");
        }
        Map<String, Object> funds = funds(server, account);
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("fi", account.get("trader_id"));
        rec.put("fn", account.get("trader_id"));
        for (String zero : new String[] {"if", "cm", "cf", "rf", "re_F", "ma_A", "c_M", "tt_M", "lfpl", "code", "pl", "iof", "oc", "pgf"}) {
            rec.put(zero, "0");
        }
        for (String figure : new String[] {"rm", "or_F", "ot_F", "uf", "fee"}) {
            rec.put(figure, money((BigDecimal) funds.get(figure)));
        }
        rec.put("hpf", new StandInServer.Literal(money((BigDecimal) funds.get("hpf"))));
        rec.put("cdlst", List.of());
        rec.put("eqts", List.of(money((BigDecimal) funds.get("eqts"))));
        rec.put("cdrs", Map.of("cdrs", codes(server, account.get("trader_id"))));
        return recs(List.of(rec));
    }

    /**
     * The trader's trade codes, as the code pickers list them ({"cd"}): its customer codes (cu_I) of its open orders and
     * deals, less the trader id that the order page puts before the one picked ("01" of T141201).
     */
    private static List<Object> codes(StandInServer server, String trader) {
        return java.util.stream.Stream.concat(server.items("trade-orders").stream(), server.items("trade-deals").stream())
                .filter(row -> trader.equals(row.get("tr_I")) && String.valueOf(row.get("cu_I")).startsWith(trader))
                .map(row -> row.get("cu_I").substring(trader.length())).distinct().sorted().map(cd -> (Object) Map.of("cd", cd)).toList();
    }

    /** An order: refused past the usable funds; dealt at once when its price reaches the quote, else kept open. */
    public static Object order(StandInServer server, String collection, Map<String, String> params) throws IOException {
        Map<String, String> account = session(server, params);
        if (account == null) {
            return server.read("trade-ok-refused");
        }
        Map<String, Object> commodity = row(server, "trade-commodities", params.get("COMMODITY_ID"));
        Map<String, Object> quote = row(server, "trade-commodity-data", params.get("COMMODITY_ID"));
        BigDecimal price, qty;
        try {
            price = new BigDecimal(params.get("PRICE"));
            qty = new BigDecimal(params.get("QTY"));
        } catch (NumberFormatException | NullPointerException notANumber) {
            price = qty = BigDecimal.ZERO;
        }
        if (commodity == null || quote == null || price.signum() <= 0 || qty.signum() <= 0) {
            return refused("委托价格或数量错误");
        }
        boolean buy = "1".equals(params.get("BUY_SELL"));
        BigDecimal value = price.multiply(qty), fee = value.multiply(number(commodity.get("fe_A")));
        if (value.multiply(number(commodity.get(buy ? "bma" : "sma"))).add(fee).compareTo((BigDecimal) funds(server, account).get("uf")) > 0) {
            return refused("可用资金不足");
        }
        Map<String, String> order = new LinkedHashMap<>();
        int number = server.items("trade-orders").size() + server.items("trade-deals").size() + 1;
        while (taken(server, "O" + number)) {
            number++;
        }
        order.put("id", "O" + number);
        order.put("or_N", order.get("id"));
        order.put("tr_I", account.get("trader_id"));
        order.put("fi_I", account.get("trader_id"));
        order.put("TRADER_ID", account.get("trader_id"));
        order.put("cu_I", params.get("CUSTOMER_ID"));
        order.put("type", buy ? "1" : "2");
        order.put("se_F", "2".equals(params.get("SETTLE_BASIS")) ? "2" : "1");
        order.put("co_I", String.valueOf(commodity.get("co_I")));
        order.put("pri", params.get("PRICE"));
        order.put("qty", params.get("QTY"));
        order.put("bal", params.get("QTY"));
        order.put("sta", "1");
        order.put("time", now());
        if (buy ? price.compareTo(number(quote.get("offer"))) >= 0 : price.compareTo(number(quote.get("bid"))) <= 0) {
            Map<String, String> deal = new LinkedHashMap<>();
            deal.put("id", "D" + order.get("id"));
            deal.put("tr_N", deal.get("id"));
            for (String field : new String[] {"or_N", "co_I", "cu_I", "tr_I", "fi_I", "se_F", "qty"}) {
                deal.put(field, order.get(field));
            }
            deal.put("ty", order.get("type"));
            deal.put("pr", order.get("pri"));
            deal.put("ti", order.get("time"));
            deal.put("comm", money(fee));
            deal.put("liqpl", money(closed(server, account, order, price, qty)));
            server.items("trade-deals").add(0, deal);
            account.put("balance", money(number(account.get("balance")).subtract(fee).add(number(deal.get("liqpl")))));
        } else {
            server.items("trade-orders").add(0, order);
        }
        return server.read("trade-ok");
    }

    /**
     * The realized profit of a closing order (se_F 2) dealt at price: (price - the average of the holding it closes, of
     * its commodity and customer code) x quantity for a long closed, the other way round for a short; a lot is valued at
     * its price (the holdings' ratio 1). An opening order realizes none.
     */
    private static BigDecimal closed(StandInServer server, Map<String, String> account, Map<String, String> order, BigDecimal price,
            BigDecimal qty) throws IOException {
        for (Map<String, Object> held : "2".equals(order.get("se_F")) ? holdings(server, account, null) : List.<Map<String, Object>>of()) {
            if (held.get("co_I").equals(order.get("co_I")) && held.get("cu_I").equals(order.get("cu_I"))
                    && held.get("bs").equals("1".equals(order.get("type")) ? "2" : "1")) {
                return price.subtract(number(held.get("prc"))).multiply(qty).multiply(BigDecimal.valueOf("1".equals(order.get("type")) ? -1 : 1));
            }
        }
        return BigDecimal.ZERO;
    }

    /** The trader's deals (the close-out signals), newest first. */
    public static Object deals(StandInServer server, String collection, Map<String, String> params) throws IOException {
        Map<String, String> account = session(server, params);
        if (account == null) {
            return server.read("trade-ok-refused");
        }
        List<Object> mine = new ArrayList<>();
        for (Map<String, String> deal : server.items("trade-deals")) {
            if (account.get("trader_id").equals(deal.get("tr_I"))) {
                mine.add(deal);
            }
        }
        return recs(mine);
    }

    /** The trader's holdings, one row a commodity and side (COMMODITY_ID, when given, picks one commodity). */
    public static Object holdings(StandInServer server, String collection, Map<String, String> params) throws IOException {
        Map<String, String> account = session(server, params);
        if (account == null) {
            return server.read("trade-ok-refused");
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> holding : holdings(server, account, null)) {
            if (names(params.get("COMMODITY_ID"), holding.get("co_I"))) {
                rows.add(holding);
            }
        }
        return recs(rows);
    }

    /**
     * The commodities (commodityQuery) or their quotes (commodityDataQuery) that the call names by COMMODITY_ID; all
     * of them, a page when asked, when it names none.
     */
    public static Object commodities(StandInServer server, String collection, Map<String, String> params) throws IOException {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : server.rows(collection, Map.of(), null)) {
            if (names(params.get("COMMODITY_ID"), row.get("co_I"))) {
                rows.add(row);
            }
        }
        return recs(StandInServer.page(rows, params));
    }

    /** Whether a call's COMMODITY_ID names the commodity co_I: its id, or "99" before it ("9999C02"); an empty one names all. */
    private static boolean names(String commodity, Object coI) {
        return commodity == null || commodity.isEmpty() || commodity.equals(coI) || commodity.equals("99" + coI);
    }

    public static Object cashIn(StandInServer server, String collection, Map<String, String> params) throws IOException {
        return cash(server, params, false);
    }

    public static Object cashOut(StandInServer server, String collection, Map<String, String> params) throws IOException {
        return cash(server, params, true);
    }

    /** A deposit adds to the account's funds, a withdrawal takes away; the fund password and the usable funds are checked. */
    private static Object cash(StandInServer server, Map<String, String> params, boolean out) throws IOException {
        Map<String, String> account = session(server, params);
        if (account == null) {
            return server.read("trade-ok-refused");
        }
        if (!account.get("FUND_PASSWORD").equals(params.get("pwd"))) {
            return refused("资金密码错误");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(params.get("money").trim());
        } catch (NumberFormatException | NullPointerException notANumber) {
            money = BigDecimal.ZERO;
        }
        if (money.signum() <= 0) {
            return refused("金额错误");
        }
        if (out && money.compareTo((BigDecimal) funds(server, account).get("uf")) > 0) {
            return refused("可出资金不足");
        }
        account.put("balance", money(number(account.get("balance")).add(out ? money.negate() : money)));
        Map<String, String> record = new LinkedHashMap<>();
        record.put("TRADER_ID", account.get("trader_id"));
        record.put("type", out ? "out" : "in");
        record.put("money", money(money));
        record.put("time", now());
        server.items("trade-cash").add(0, record);
        return server.read("trade-ok");
    }

    /** The trade notices, each read or not by the trader (trader_id), and the count of the unread ones. */
    public static Object notices(StandInServer server, String collection, Map<String, String> params) throws IOException {
        List<Map<String, Object>> all = notices(server, params.get("trader_id"), false);
        long unread = all.stream().filter(n -> "0".equals(String.valueOf(n.get("isRead")))).count();
        List<Map<String, Object>> shown = all;
        try {
            int size = Integer.parseInt(params.get("size")), from = Math.min(all.size(), Integer.parseInt(params.get("page")) * size);
            shown = all.subList(from, Math.min(all.size(), from + size));
        } catch (NumberFormatException notPaged) {
            // every notice
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("unReadNum", new StandInServer.Literal(String.valueOf(unread)));
        data.put("content", shown);
        return ok(data);
    }

    /** The trader (trader_id) has read the notice (notice_id). */
    public static Object noticeRead(StandInServer server, String collection, Map<String, String> params) throws IOException {
        List<Map<String, String>> reads = server.items("trade-notice-reads");
        if (reads.stream().noneMatch(r -> r.get("trader_id").equals(params.get("trader_id")) && r.get("notice_id").equals(params.get("notice_id")))) {
            reads.add(new LinkedHashMap<>(Map.of("trader_id", String.valueOf(params.get("trader_id")), "notice_id", String.valueOf(params.get("notice_id")))));
        }
        return server.read("trade-ok");
    }

    /** The delivery data of one trader (tradeCode); none without it. */
    public static Object specialData(StandInServer server, String collection, Map<String, String> params) throws IOException {
        List<Object> mine = new ArrayList<>();
        for (Map<String, Object> row : server.rows("special-data", Map.of(), null)) {
            if (String.valueOf(row.get("tradeCode")).equals(params.get("tradeCode"))) {
                mine.add(row);
            }
        }
        return "{\"code\":\"200\",\"success\":true,\"message\":\"成功\",\"data\":{\"content\":" + StandInServer.json(mine)
                + ",\"totalPage\":1,\"totals\":" + mine.size() + "}}";
    }

    /** The unfinished contracts of the trade accounts that the caller's token bound. */
    public static Object unfinishedCodes(StandInServer server, String collection, Map<String, String> params) throws IOException {
        List<Object> codes = new ArrayList<>();
        for (Map<String, String> account : server.items("trade-accounts")) {
            if (String.valueOf(params.get("token")).equals(account.get("token"))) {
                for (Map<String, Object> row : server.rows("special-data", Map.of(), null)) {
                    if (account.get("trader_id").equals(row.get("tradeCode"))) {
                        codes.add(Map.of("code", row.get("code"), "name", row.get("name")));
                    }
                }
            }
        }
        return "{\"code\":\"200\",\"success\":true,\"message\":\"成功\",\"data\":{\"specialUnfinishCodes\":" + StandInServer.json(codes) + "}}";
    }

    /**
     * The capital report of an account (firmid) for the dates asked (startDate to endDate, yyyy-MM-dd). A trade account's
     * is built from its own deposits, withdrawals and deals (see ledger); another firm's from its daily settlement rows
     * (the collection): their flows summed, the balances of the first day before and of the last day after; {} without rows.
     * The dates are read without the space that the report screen leaves after a picked one ("2026-12-01 ").
     */
    public static Object report(StandInServer server, String collection, Map<String, String> params) throws IOException {
        params.replaceAll((name, value) -> name.endsWith("Date") ? value.trim() : value);
        Map<String, String> account = server.items("trade-accounts").stream().filter(a -> a.get("trader_id").equals(params.get("firmid")))
                .findFirst().orElse(null);
        Map<String, Object> report = account != null
                ? ledger(server, account, String.valueOf(params.get("startDate")), String.valueOf(params.get("endDate")))
                : settled(server, collection, params);
        return "{\"code\":\"200\",\"success\":true,\"message\":\"成功\",\"data\":" + StandInServer.json(report) + "}";
    }

    /** Another firm's report from its daily settlement rows (the collection) of the dates asked; empty without rows. */
    private static Map<String, Object> settled(StandInServer server, String collection, Map<String, String> params) throws IOException {
        List<Map<String, Object>> days = new ArrayList<>();
        for (Map<String, Object> row : server.rows(collection, Map.of(), null)) {
            String day = String.valueOf(row.get("clearDate"));
            if (String.valueOf(row.get("firmid")).equals(params.get("firmid")) && day.compareTo(String.valueOf(params.get("startDate"))) >= 0
                    && day.compareTo(String.valueOf(params.get("endDate"))) <= 0) {
                days.add(row);
            }
        }
        days.sort((a, b) -> String.valueOf(a.get("clearDate")).compareTo(String.valueOf(b.get("clearDate"))));
        Map<String, Object> report = new LinkedHashMap<>();
        if (!days.isEmpty()) {
            report.putAll(days.get(days.size() - 1));
            for (String flow : FLOWS) {
                report.put(flow, money(days.stream().map(d -> number(d.get(flow))).reduce(BigDecimal.ZERO, BigDecimal::add)));
            }
            report.put("lastBalance", days.get(0).get("lastBalance"));
            report.put("lastRight", days.get(0).get("lastRight"));
            report.put("clearDate", params.get("startDate") + " - " + params.get("endDate"));
        }
        return report;
    }

    /** The flows of a capital report, summed over its days. */
    private static final String[] FLOWS = {"deposit", "fetch", "bankFee", "margin", "fL", "settleMargin", "tradePL", "settlePL", "income",
            "orderIncome", "spotIncome", "payout", "orderPayout", "spotPayout", "tradeFee", "settleFee", "settleCompens", "otherItem"};

    /**
     * A trade account's report from start to end: its balance before start (the opening balance and its deposits less
     * its withdrawals and deal fees, with its deals' realized profit, before that day), the deposits, withdrawals, fees and
     * realized profit (tradePL) of those days, the balance after them, the margin of what its deals held at the end (and
     * its change over the days) and that holding's floating profit at the latest price; the flows it has none of are 0.
     */
    private static Map<String, Object> ledger(StandInServer server, Map<String, String> account, String start, String end) throws IOException {
        BigDecimal before = number(account.get("opening")), in = BigDecimal.ZERO, out = BigDecimal.ZERO, fee = BigDecimal.ZERO, pl = BigDecimal.ZERO;
        String trader = account.get("trader_id");
        for (Map<String, String> cash : server.items("trade-cash")) {
            String day = String.valueOf(cash.get("time")).substring(0, 10);
            BigDecimal money = number(cash.get("money"));
            boolean taken = "out".equals(cash.get("type"));
            if (!trader.equals(cash.get("TRADER_ID"))) {
                continue;
            }
            if (day.compareTo(start) < 0) {
                before = taken ? before.subtract(money) : before.add(money);
            } else if (day.compareTo(end) <= 0) {
                out = taken ? out.add(money) : out;
                in = taken ? in : in.add(money);
            }
        }
        for (Map<String, String> deal : server.items("trade-deals")) {
            String day = String.valueOf(deal.get("ti")).substring(0, 10);
            if (!trader.equals(deal.get("tr_I"))) {
                continue;
            }
            if (day.compareTo(start) < 0) {
                before = before.subtract(number(deal.get("comm"))).add(number(deal.get("liqpl")));
            } else if (day.compareTo(end) <= 0) {
                fee = fee.add(number(deal.get("comm")));
                pl = pl.add(number(deal.get("liqpl")));
            }
        }
        BigDecimal[] first = held(server, account, java.time.LocalDate.parse(start).minusDays(1).toString()), last = held(server, account, end);
        BigDecimal after = before.add(in).subtract(out).subtract(fee).add(pl);
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("firmid", trader);
        report.put("name", account.getOrDefault("name", trader));
        report.put("clearDate", start + " - " + end);
        for (String zero : new String[] {"bankFee", "fL", "settleMargin", "clientledgerOther", "spotSettleMargin", "financingSettleMargin",
                "settlePL", "income", "orderIncome", "spotIncome", "payout", "orderPayout", "spotPayout", "settleFee", "settleCompens", "otherItem",
                "auctionPaymentCLOther", "auctionDepositCLOther", "auctionChargeCLOther", "runtimeFL", "runtimeSettleMargin",
                "orderBackPaymentCLOther", "spotBackPaymentCLOther", "auctionBackPaymentCLOther"}) {
            report.put(zero, "0.00");
        }
        report.put("lastBalance", money(before));
        report.put("lastRight", money(before.add(first[1])));
        report.put("deposit", money(in));
        report.put("fetch", money(out));
        report.put("tradeFee", money(fee));
        report.put("tradePL", money(pl));
        report.put("margin", money(last[0].subtract(first[0])));
        report.put("todayBalance", money(after));
        report.put("runtimeMargin", money(last[0]));
        report.put("floatingloss", money(last[1]));
        report.put("runtimeRight", money(after.add(last[1])));
        return report;
    }

    /** The margin and the floating profit of what the account's deals up to that day (yyyy-MM-dd) hold. */
    private static BigDecimal[] held(StandInServer server, Map<String, String> account, String day) throws IOException {
        BigDecimal[] sum = {BigDecimal.ZERO, BigDecimal.ZERO};
        for (Map<String, Object> holding : holdings(server, account, day)) {
            sum[0] = sum[0].add(number(holding.get("mar")));
            sum[1] = sum[1].add(number(holding.get("fl_P")));
        }
        return sum;
    }

    /** The account's funds: balance, margin of holdings (rm), margin and fees held by open orders (or_F, ot_F), and what follows. */
    static Map<String, Object> funds(StandInServer server, Map<String, String> account) throws IOException {
        BigDecimal balance = number(account.get("balance")), rm = BigDecimal.ZERO, hpf = BigDecimal.ZERO, orF = BigDecimal.ZERO,
                otF = BigDecimal.ZERO, fee = BigDecimal.ZERO;
        for (Map<String, Object> holding : holdings(server, account, null)) {
            rm = rm.add(number(holding.get("mar")));
            hpf = hpf.add(number(holding.get("fl_P")));
        }
        for (Map<String, String> order : server.items("trade-orders")) {
            Map<String, Object> commodity = row(server, "trade-commodities", order.get("co_I"));
            if (account.get("trader_id").equals(order.get("tr_I")) && commodity != null) {
                BigDecimal value = number(order.get("pri")).multiply(number(order.get("bal")));
                orF = orF.add(value.multiply(number(commodity.get("1".equals(order.get("type")) ? "bma" : "sma"))));
                otF = otF.add(value.multiply(number(commodity.get("fe_A"))));
            }
        }
        for (Map<String, String> deal : server.items("trade-deals")) {
            fee = fee.add(account.get("trader_id").equals(deal.get("tr_I")) ? number(deal.get("comm")) : BigDecimal.ZERO);
        }
        Map<String, Object> funds = new LinkedHashMap<>();
        funds.put("balance", balance);
        funds.put("rm", rm);
        funds.put("or_F", orF);
        funds.put("ot_F", otF);
        funds.put("fee", fee);
        funds.put("hpf", hpf);
        funds.put("uf", balance.subtract(rm).subtract(orF).subtract(otF));
        funds.put("eqts", balance.add(hpf));
        return funds;
    }

    /** The account with that trader and password, or null. */
    private static Map<String, String> find(StandInServer server, String trader, String password) {
        return server.items("trade-accounts").stream().filter(a -> a.get("trader_id").equals(trader) && a.get("PASSWORD").equals(password))
                .findFirst().orElse(null);
    }

    /**
     * Net holdings from the trader's deals (those up to the day until, yyyy-MM-dd, when given), each of one customer code
     * (cu_I, the trader and the trade code that its orders were placed with): a buy opens a long and closes a short, a
     * sell the other way round.
     */
    private static List<Map<String, Object>> holdings(StandInServer server, Map<String, String> account, String until) throws IOException {
        Map<String, BigDecimal[]> open = new LinkedHashMap<>(); // co_I, side and cu_I: opened qty, opened value, closed qty
        for (Map<String, String> deal : server.items("trade-deals")) {
            if (account.get("trader_id").equals(deal.get("tr_I")) && (until == null || String.valueOf(deal.get("ti")).compareTo(until + " 99") < 0)) {
                boolean opens = "1".equals(deal.get("se_F"));
                String side = opens == "1".equals(deal.get("ty")) ? "1" : "2";
                BigDecimal[] sum = open.computeIfAbsent(deal.get("co_I") + "\t" + side + "\t" + deal.get("cu_I"), k -> new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO});
                BigDecimal qty = number(deal.get("qty"));
                sum[opens ? 0 : 2] = sum[opens ? 0 : 2].add(qty);
                sum[1] = sum[1].add(opens ? qty.multiply(number(deal.get("pr"))) : BigDecimal.ZERO);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, BigDecimal[]> held : open.entrySet()) {
            String[] key = held.getKey().split("\t");
            BigDecimal[] sum = held.getValue();
            BigDecimal qty = sum[0].subtract(sum[2]);
            Map<String, Object> commodity = row(server, "trade-commodities", key[0]), quote = row(server, "trade-commodity-data", key[0]);
            if (qty.signum() <= 0 || commodity == null || quote == null) {
                continue;
            }
            boolean buy = key[1].equals("1");
            BigDecimal avg = sum[1].divide(sum[0], 2, java.math.RoundingMode.HALF_UP), amount = avg.multiply(qty);
            BigDecimal rate = number(commodity.get(buy ? "bma" : "sma"));
            BigDecimal pl = number(quote.get("last")).subtract(avg).multiply(qty).multiply(BigDecimal.valueOf(buy ? 1 : -1));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("co_I", key[0]);
            row.put("cu_I", key[2]); // the customer code of its deals (trader and trade code), as their orders were placed
            row.put("avg", money(number(quote.get("last")))); // the price the holding is valued at, as its profit
            row.put("bu_H", buy ? qty.toPlainString() : "0");
            row.put("se_H", buy ? "0" : qty.toPlainString());
            row.put("b_V_H", buy ? qty.toPlainString() : "0");
            row.put("s_V_H", buy ? "0" : qty.toPlainString());
            row.put("bu_A", buy ? money(avg) : "0"); // the average prices of the longs and the shorts held
            row.put("se_A", buy ? "0" : money(avg));
            row.put("go_Q", money(pl));
            row.put("fl_P", money(pl));
            row.put("mar", money(amount.multiply(rate)));
            row.put("np_PF", "0");
            row.put("ratio", new StandInServer.Literal("1")); // units a lot: a lot is valued at its price
            row.put("bs", key[1]);
            row.put("prc", money(avg));
            row.put("qty", qty.toPlainString());
            rows.add(row);
        }
        return rows;
    }

    /** The notices, each with isRead for that trader; only the unread ones when asked. */
    private static List<Map<String, Object>> notices(StandInServer server, String trader, boolean unreadOnly) throws IOException {
        List<Map<String, Object>> notices = new ArrayList<>();
        for (Map<String, Object> row : server.rows("trade-notices", Map.of(), null)) {
            boolean read = server.items("trade-notice-reads").stream()
                    .anyMatch(r -> r.get("trader_id").equals(trader) && r.get("notice_id").equals(row.get("id")));
            if (!read || !unreadOnly) {
                Map<String, Object> notice = new LinkedHashMap<>(row);
                notice.put("isRead", new StandInServer.Literal(read ? "1" : "0"));
                notices.add(notice);
            }
        }
        return notices;
    }

    /** The signed-in answer's data: session id, must-change-password flag, name and unread notices. */
    private static Map<String, Object> signedIn(StandInServer server, Map<String, String> account) throws IOException {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", Map.of("retcode", account.get("id"), "chg_PWD", account.get("chg_PWD"), "name", account.get("trader_id")));
        data.put("unreadNum", String.valueOf(notices(server, account.get("trader_id"), true).size()));
        return data;
    }

    /** The account of the call's session (SESSION_ID and TRADER_ID), or null. */
    private static Map<String, String> session(StandInServer server, Map<String, String> params) {
        return server.items("trade-accounts").stream().filter(a -> a.get("id").equals(params.get("SESSION_ID"))
                && a.get("trader_id").equals(params.get("TRADER_ID"))).findFirst().orElse(null);
    }

    private static boolean taken(StandInServer server, String order) {
        return server.items("trade-orders").stream().anyMatch(o -> order.equals(o.get("id")))
                || server.items("trade-deals").stream().anyMatch(d -> order.equals(d.get("or_N")));
    }

    /** The row of a commodity; the trade screens send its id with "99" before it, which it already has ("9999C01"). */
    private static Map<String, Object> row(StandInServer server, String name, String commodity) throws IOException {
        return server.rows(name, Map.of(), null).stream().filter(r -> String.valueOf(commodity).equals(r.get("co_I"))
                || String.valueOf(commodity).equals("99" + r.get("co_I"))).findFirst().orElse(null);
    }

    private static String recs(List<?> rows) {
        return ok(Map.of("result", Map.of("retcode", "0", "message", "", "ttlrec", String.valueOf(rows.size())), "resultList", Map.of("rec", rows)));
    }

    private static String ok(Map<String, ?> data) {
        return "{\"code\":\"0\",\"success\":true,\"message\":\"成功\",\"data\":" + StandInServer.json(data) + "}";
    }

    private static String refused(String message) {
        return "{\"code\":\"-1\",\"success\":false,\"message\":" + StandInServer.json(message) + "}";
    }

    static BigDecimal number(Object value) {
        try {
            return new BigDecimal(String.valueOf(value).trim());
        } catch (NumberFormatException notANumber) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal value) {
        return value.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
