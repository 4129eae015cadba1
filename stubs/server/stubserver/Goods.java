/*
 * Part of the stand-in server (stubs/server): the goods (spot contract) answers that are computed from the call and
 * the store, reached from routes/goods.tsv as "code:Goods.METHOD". A contract's seller is party A and its buyer party
 * B (the screens name them so); the trader of a call is its token less "token-".
 */
package stubserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Goods {
    private Goods() {
    }

    /** An offer posted or edited (spot/commodity/edit); one with warehouses keeps no empty delivery site, as its list row reads. */
    @SuppressWarnings("unchecked")
    public static Object editCommodity(StandInServer server, String collection, Map<String, String> params) throws IOException {
        Map<String, String> posted = new LinkedHashMap<>(params);
        for (String date : new String[] {"deliveryTimeStart", "deliveryTimeEnd"}) {
            if (posted.containsKey(date)) {
                posted.put(date, StandInServer.millis(posted.get(date)));
            }
        }
        if (posted.containsKey("delivery_points")) {
            posted.put("delivery_points", " " + posted.get("delivery_points")); // kept a text, as the beans read it
        }
        Object points = params.get("delivery_points") == null ? null : StandInServer.parse(params.get("delivery_points"));
        boolean warehouses = points instanceof List && !((List<Object>) points).isEmpty();
        Map<String, String> offer = find(server.items(collection), "id", params.get("id"));
        if (offer == null) {
            offer = new LinkedHashMap<>();
            offer.put("id", newId(server.items(collection), "g"));
            offer.put("state", "1");
            offer.put("createUser", trader(params));
            offer.put("createDate", String.valueOf(System.currentTimeMillis()));
            offer.put("updateNo", "0");
            server.items(collection).add(0, offer);
        }
        posted.remove("id");
        offer.putAll(posted);
        // its update number counts the edits; its open bargains carry it and are locked, so that those made before
        // (their commodityUpdateNo) read as outdated and can no longer be confirmed
        String updateNo = String.valueOf(Integer.parseInt(offer.getOrDefault("updateNo", "0")) + 1), id = offer.get("id");
        offer.put("updateNo", updateNo);
        server.items("goods-bargains").stream().filter(b -> id.equals(b.get("commodityId")) && "0".equals(b.get("is_locked"))).forEach(b -> {
            b.put("updateNo", updateNo);
            b.put("is_locked", "1");
        });
        if (warehouses && offer.getOrDefault("deliverySite", "").isEmpty()) {
            offer.remove("deliverySite"); // the row then shows the first warehouse
        }
        return server.read("goods-ok");
    }

    /**
     * A bargain posted on an offer (spot/commodityBargain/edit with commodityId), stored with the offer's fields; its type is
     * the offer's side ("1" a sale), as the talks list reads it, not the kind of message posted (a price or a term). Its
     * author (barginCreateUser) is the trader of the call, its receiveUser the other party: the offer's trader, or for that
     * trader's own reply the bargainer who began the thread (id). A bargain on a confirmed thread is refused, and so is
     * one on an offer closed by a deal or a confirmed bargain (该商品已下架), stored nowhere; one on a thread locked by an
     * edit of its offer is an open message on the offer's present terms (its update number), the earlier ones staying
     * outdated; a withdrawn message locks none.
     */
    public static Object bargain(StandInServer server, String collection, Map<String, String> params) throws IOException {
        Map<String, String> offer = find(server.items("goods-commodities"), "id", params.get("commodityId"));
        Map<String, String> thread = find(server.items(collection), "id", params.get("id")), posted = new LinkedHashMap<>(params);
        Map<String, String> locked = server.items(collection).stream().filter(b -> "1".equals(b.get("is_locked")) && !"1".equals(b.get("withdrawn"))
                && String.valueOf(params.get("id")).equals(b.get("barginId"))).findFirst().orElse(null);
        if (locked != null && !outdated(locked)) {
            return refused("此条议价已成交");
        }
        if (offer != null && "0".equals(offer.get("state"))) {
            return refused("该商品已下架");
        }
        String author = trader(params);
        posted.put("barginCreateUser", author);
        if (offer != null) {
            posted.put("type", offer.get("type"));
            posted.put("receiveUser", author.equals(offer.get("createUser")) && thread != null ? thread.get("barginCreateUser") : offer.get("createUser"));
            if (locked != null) {
                posted.put("commodityUpdateNo", offer.get("updateNo"));
            }
        }
        return server.answer("add:commodityId>goods-commodities", collection, "goods-ok", posted, false);
    }

    /**
     * 设为失效 (spot/commodityBargain/failure): the newest open message of the thread id is withdrawn, made invalid (is_locked 1,
     * as the chat reads 已失效) and marked withdrawn: it locks no thread, and its price can't be confirmed.
     */
    public static Object failure(StandInServer server, String collection, Map<String, String> params) throws IOException {
        server.items(collection).stream().filter(b -> "0".equals(b.get("is_locked")) && String.valueOf(params.get("id")).equals(b.get("barginId")))
                .findFirst().ifPresent(b -> { // newest first
                    b.put("is_locked", "1");
                    b.put("withdrawn", "1");
                });
        return server.read("goods-ok");
    }

    /**
     * A bargain's thread (spot/commodityBargain/list), oldest first, to its two parties only: the bargains on the offer
     * commodityId of the thread category (each bargain's category is its thread's id) that the trader of the call wrote or received.
     */
    public static Object thread(StandInServer server, String collection, Map<String, String> params) throws IOException {
        String trader = trader(params), thread = params.getOrDefault("category", "");
        List<Map<String, String>> messages = new ArrayList<>();
        for (Map<String, String> bargain : server.items(collection)) { // newest first
            if (String.valueOf(params.get("commodityId")).equals(bargain.get("commodityId")) && (thread.isEmpty() || thread.equals(bargain.get("barginId")))
                    && (trader.equals(bargain.get("barginCreateUser")) || trader.equals(bargain.get("receiveUser")))) {
                messages.add(0, bargain);
            }
        }
        return server.read("goods-page").replace("\"$count\"", String.valueOf(messages.size())).replace("\"$items\"", StandInServer.json(messages));
    }

    /**
     * A deposit or withdrawal asked (spot/inOutGold/edit, is_in_gold 1 or 0), kept as the trader's record; what is asked
     * out is held from the trader's funds at once, and more than they hold is refused.
     */
    public static Object cash(StandInServer server, String collection, Map<String, String> params) throws IOException {
        Map<String, String> account = find(server.items("goods-traders"), "TRADER_ID", trader(params));
        BigDecimal money = Trade.number(params.get("price")), fund = Trade.number(account == null ? "0" : account.getOrDefault("fund", "0"));
        if (money.signum() <= 0) {
            return refused("请输入金额!");
        }
        if ("0".equals(params.get("is_in_gold"))) {
            if (money.compareTo(fund) > 0) {
                return refused("可用资金不足");
            }
            account.put("fund", Trade.money(fund.subtract(money)));
        }
        return server.answer("add", collection, "goods-ok", params, false);
    }

    /**
     * A direct deal (spot/commodity/deal): the offer id is closed and its contract made with the trader of the call; an
     * offer already closed (by a deal or a confirmed bargain) is refused.
     */
    public static Object deal(StandInServer server, String collection, Map<String, String> params) throws IOException {
        Map<String, String> offer = find(server.items("goods-commodities"), "id", params.get("id"));
        if (offer == null || "0".equals(offer.get("state"))) {
            return refused("该商品已下架");
        }
        Map<String, String> contract = contract(server, offer, trader(params), offer.get("deliveryPrice"),
                params.get("otherUserBankId"), params.get("otherUserMailId"));
        contract.put("is_locked", "0");
        return server.read("goods-deal").replace("$id", contract.get("id"));
    }

    /**
     * A bargain confirmed (spot/commodityBargain/confirmBargain, id the thread): its messages are locked, the contract
     * made from the offer at the thread's newest price not withdrawn nor outdated by an edit, between the offer's trader
     * and the bargainer (the author of its first message), and the offer closed as a direct deal closes it. A thread whose
     * offer is closed, or whose newest message is withdrawn or outdated by an edit of its offer, is refused.
     */
    public static Object confirmBargain(StandInServer server, String collection, Map<String, String> params) throws IOException {
        List<Map<String, String>> thread = new ArrayList<>();
        for (Map<String, String> bargain : server.items("goods-bargains")) {
            if (String.valueOf(params.get("id")).equals(bargain.get("barginId"))) {
                thread.add(bargain); // newest first
            }
        }
        Map<String, String> offer = thread.isEmpty() ? null : find(server.items("goods-commodities"), "id", thread.get(0).get("commodityId"));
        if (offer == null || "0".equals(offer.get("state"))) {
            return refused(offer == null ? "该议价不存在" : "该商品已下架");
        }
        if ("1".equals(thread.get(0).get("withdrawn"))) {
            return refused("此条议价已失效");
        }
        if (outdated(thread.get(0))) {
            return refused("商品信息已被修改，此条议价已失效");
        }
        String price = offer.get("deliveryPrice"), bank = params.get("otherUserBankId"), mail = params.get("otherUserMailId");
        for (Map<String, String> bargain : thread) {
            bargain.put("is_locked", "1");
        }
        for (int at = thread.size() - 1; at >= 0; at--) { // oldest to newest
            Map<String, String> bargain = thread.get(at);
            price = dealable(bargain) ? bargain.get("price") : price;
            bank = bank == null || bank.isEmpty() ? bargain.get("otherUserBankId") : bank;
            mail = mail == null || mail.isEmpty() ? bargain.get("otherUserMailId") : mail;
        }
        Map<String, String> contract = contract(server, offer, thread.get(thread.size() - 1).get("barginCreateUser"), price, bank, mail);
        contract.put("is_locked", "1");
        return server.read("goods-deal").replace("$id", contract.get("id"));
    }

    /**
     * A new contract, numbered, of the offer's goods between its trader and the other, stored first among the contracts;
     * the offer is closed by it (state 0, its contract_id).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, String> contract(StandInServer server, Map<String, String> offer, String other, String price,
            String otherBank, String otherMail) throws IOException {
        List<Map<String, String>> contracts = server.items("goods-contracts");
        Map<String, String> contract = new LinkedHashMap<>(offer);
        for (String own : new String[] {"token", "state", "createUser", "createUserBankId", "createUserMailId", "contract_id", "note"}) {
            contract.remove(own);
        }
        Object points = offer.get("delivery_points") == null ? null : StandInServer.parse(offer.get("delivery_points"));
        if (!(points instanceof List) || ((List<Object>) points).isEmpty()) {
            contract.remove("delivery_points"); // no warehouses: the detail shows the delivery site
        }
        ((Map<String, Object>) StandInServer.parse(server.read("goods-contracts-new"))).forEach((k, v) -> contract.put(k, String.valueOf(v)));
        String now = String.valueOf(System.currentTimeMillis()), year = String.valueOf(java.time.Year.now().getValue());
        contract.put("id", newId(contracts, ""));
        contract.put("no", String.format("HT%s%03d", year, contracts.stream().filter(c -> String.valueOf(c.get("no")).startsWith("HT" + year)).count() + 1));
        contract.put("commodityId", offer.get("id"));
        boolean sells = !"0".equals(offer.get("type")); // a sale offer: its trader sells
        String[] parties = sells ? new String[] {offer.get("createUser"), other} : new String[] {other, offer.get("createUser")};
        String[][] accounts = sells ? new String[][] {{offer.get("createUserBankId"), offer.get("createUserMailId")}, {otherBank, otherMail}}
                : new String[][] {{otherBank, otherMail}, {offer.get("createUserBankId"), offer.get("createUserMailId")}};
        for (int p = 0; p < 2; p++) {
            String party = "party" + (p == 0 ? "A" : "B");
            Map<String, String> trader = find(server.items("goods-traders"), "TRADER_ID", parties[p]);
            contract.put(party + "Id", parties[p]);
            contract.put(party + "Name", trader == null ? "" : trader.get("name"));
            Map<String, String> bank = find(server.items("goods-banks"), "id", accounts[p][0]);
            Map<String, String> mail = find(server.items("goods-addresses"), "id", accounts[p][1]);
            if (bank != null) {
                contract.put(party + "Bank", bank.get("bank"));
                contract.put(party + "BankAccount", bank.get("bankAccount"));
                contract.put(party + "BankUserName", bank.get("bankUserName"));
            }
            if (mail != null) {
                contract.put(party + "Contacts", mail.get("contacts"));
                contract.put(party + "Phone", mail.get("phone"));
                contract.put(party + "mailingAddress", mail.get("mailingAddress"));
                contract.put(party + "Mailbox", mail.get("mailbox"));
            }
        }
        contract.put("deliveryPrice", price);
        for (String num : new String[] {"con_num", "realityNum", "may_assigned_num_a", "may_assigned_num_b"}) {
            contract.put(num, offer.get("num"));
        }
        contract.put("contractDate", now);
        contract.put("createDate", now);
        contract.put("updateDate", now);
        contracts.add(0, contract);
        offer.put("state", "0");
        offer.put("contract_id", contract.get("id"));
        return contract;
    }

    /**
     * The trader's contracts (spot/contract/list, dealList): those the token's trader is a party to; "type" keeps the
     * contracts of that type, "noTypePlatform" leaves those of that type out; page "page" of "size".
     */
    public static Object contracts(StandInServer server, String collection, Map<String, String> params) throws IOException {
        String trader = trader(params), type = params.getOrDefault("type", ""), notType = params.getOrDefault("noTypePlatform", "");
        List<Map<String, String>> mine = new ArrayList<>();
        for (Map<String, String> contract : server.items(collection)) {
            if ((trader.equals(contract.get("partyAId")) || trader.equals(contract.get("partyBId")))
                    && (type.isEmpty() || type.equals(contract.get("type"))) && (notType.isEmpty() || !notType.equals(contract.get("type")))) {
                mine.add(contract);
            }
        }
        List<Map<String, String>> page = mine;
        try {
            int size = Integer.parseInt(params.get("size")), from = Math.min(mine.size(), Integer.parseInt(params.get("page")) * size);
            page = mine.subList(from, Math.min(mine.size(), from + size));
        } catch (NumberFormatException notPaged) {
            // the whole list
        }
        return server.read("goods-page").replace("\"$count\"", String.valueOf(mine.size())).replace("\"$items\"", StandInServer.json(page));
    }

    /** How many of the trader's contracts wait for the trader's confirmation (spot/contract/getUnConfirmCount). */
    public static Object unconfirmed(StandInServer server, String collection, Map<String, String> params) {
        String trader = trader(params);
        long count = server.items(collection).stream().filter(c -> waitsFor(c, trader)).count();
        return "{\"code\":\"0\",\"success\":true,\"message\":\"\",\"data\":{\"count\":" + count + "}}";
    }

    /** Whether the contract waits for that trader's confirmation (as its list row says): both parties at first, then the one yet to confirm. */
    private static boolean waitsFor(Map<String, String> contract, String trader) {
        String state = contract.getOrDefault("platform_order_state", "0");
        boolean a = trader.equals(contract.get("partyAId")), b = trader.equals(contract.get("partyBId"));
        return state.equals("0") && (a || b) || state.equals("1") && a || state.equals("2") && b;
    }

    /**
     * The contract text (spot/contract/view, template, previewUnConfirm), built from the stored contract (id), the stored
     * offer (id with isPreview=1, at the newest price of the thread bargainId not withdrawn nor outdated) or the offer's posted figures (template).
     */
    public static Object contractText(StandInServer server, String collection, Map<String, String> params) throws IOException {
        Map<String, String> terms;
        String trader = trader(params);
        if (!"1".equals(params.get("isPreview")) && params.containsKey("id")) {
            terms = find(server.items("goods-contracts"), "id", params.get("id"));
        } else {
            Map<String, String> offer = "1".equals(params.get("isPreview")) ? find(server.items("goods-commodities"), "id", params.get("id")) : params;
            terms = offer == null ? null : new LinkedHashMap<>(offer);
            if (terms != null) {
                String owner = offer == params ? trader : offer.get("createUser"), other = owner.equals(trader) ? "" : trader;
                for (Map<String, String> bargain : server.items("goods-bargains")) { // newest first
                    if (params.get("bargainId") != null && params.get("bargainId").equals(bargain.get("barginId"))) {
                        other = bargain.get(owner.equals(bargain.get("barginCreateUser")) ? "receiveUser" : "barginCreateUser");
                        if (dealable(bargain)) {
                            terms.put("deliveryPrice", bargain.get("price"));
                            break;
                        }
                    }
                }
                boolean sells = !"0".equals(offer.get("type"));
                terms.put("partyAId", sells ? owner : other);
                terms.put("partyBId", sells ? other : owner);
                for (String party : new String[] {"partyA", "partyB"}) {
                    Map<String, String> named = find(server.items("goods-traders"), "TRADER_ID", terms.get(party + "Id"));
                    terms.put(party + "Name", named == null ? "" : named.get("name"));
                }
                terms.put("con_num", offer.get("num"));
            }
        }
        if (terms == null) {
            return refused("暂无数据");
        }
        StringBuilder page = new StringBuilder("<h3>").append(terms.getOrDefault("templateName", "玉米购销合同")).append("</h3>");
        if (terms.get("no") != null) {
            page.append("<p>合同编号：").append(terms.get("no")).append("</p>");
        }
        page.append("<p>卖方（甲方）：").append(terms.getOrDefault("partyAName", "")).append("</p>")
                .append("<p>买方（乙方）：").append(terms.getOrDefault("partyBName", "")).append("</p>")
                .append("<p>货物：").append(terms.getOrDefault("variety", "")).append("，容重").append(terms.getOrDefault("unit", ""))
                .append("g/L，水分").append(terms.getOrDefault("moisture", "")).append("%</p>")
                .append("<p>数量：").append(terms.getOrDefault("con_num", "")).append("吨</p>")
                .append("<p>单价：").append(terms.getOrDefault("deliveryPrice", "")).append("元/吨</p>")
                .append("<p>交货地点：").append(site(terms)).append("</p>")
                .append("<p>交货时间：").append(day(terms.get("deliveryTimeStart"))).append("至").append(day(terms.get("deliveryTimeEnd"))).append("</p>");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("content", page.toString());
        return "{\"code\":\"0\",\"success\":true,\"message\":\"\",\"data\":" + StandInServer.json(answer) + "}";
    }

    /** The delivery site, or the offer's warehouses. */
    @SuppressWarnings("unchecked")
    private static String site(Map<String, String> terms) {
        if (!terms.getOrDefault("deliverySite", "").isEmpty()) {
            return terms.get("deliverySite");
        }
        Object points = terms.get("delivery_points") == null ? null : StandInServer.parse(terms.get("delivery_points"));
        List<String> sites = new ArrayList<>();
        for (Object point : points instanceof List ? (List<Object>) points : List.of()) {
            sites.add(String.valueOf(((Map<String, Object>) point).get("pointAddress")));
        }
        return String.join("、", sites);
    }

    /**
     * An assignment of part of a contract (spot/contract/assigned): what the trader's side may still assign is lowered
     * and what it is assigning counted; more than may be assigned is refused.
     */
    public static Object assign(StandInServer server, String collection, Map<String, String> params) throws IOException {
        Map<String, String> contract = find(server.items(collection), "id", params.get("contractId"));
        String trader = trader(params);
        if (contract == null || !trader.equals(contract.get("partyAId")) && !trader.equals(contract.get("partyBId"))) {
            return refused("该合同不可转让");
        }
        String side = trader.equals(contract.get("partyAId")) ? "_a" : "_b";
        BigDecimal num = new BigDecimal(params.get("num")), may = new BigDecimal(contract.getOrDefault("may_assigned_num" + side, "0"));
        if (num.signum() <= 0 || num.compareTo(may) > 0) {
            return refused("当前最大可转让数量 " + may.stripTrailingZeros().toPlainString() + "吨");
        }
        contract.put("may_assigned_num" + side, may.subtract(num).stripTrailingZeros().toPlainString());
        contract.put("conduct_assigned_num" + side, new BigDecimal(contract.getOrDefault("conduct_assigned_num" + side, "0"))
                .add(num).stripTrailingZeros().toPlainString());
        return server.read("goods-ok");
    }

    /** The template document of the type asked (spot/fileTemplate/download): data/goods-template-TYPE.doc. */
    public static Object fileTemplate(StandInServer server, String collection, Map<String, String> params) throws IOException {
        java.nio.file.Path document = Paths.get(System.getProperty("stubserver.home", "stubs/server"), "data",
                "goods-template-" + String.valueOf(params.get("type")).replaceAll("\\W", "") + ".doc");
        return Files.exists(document) ? Files.readAllBytes(document) : refused("没有该类型的模板");
    }

    /** Whether the bargain's price can be dealt: it names one, neither withdrawn nor outdated by an edit. */
    private static boolean dealable(Map<String, String> bargain) {
        return !bargain.getOrDefault("price", "").isEmpty() && !"1".equals(bargain.get("withdrawn")) && !outdated(bargain);
    }

    /** Whether an edit of its offer outdated the bargain: its update number is above the one it was made on. */
    private static boolean outdated(Map<String, String> bargain) {
        return bargain.get("commodityUpdateNo") != null && !bargain.get("commodityUpdateNo").equals(bargain.get("updateNo"));
    }

    private static String refused(String message) {
        return "{\"code\":\"1\",\"success\":false,\"message\":" + StandInServer.json(message) + "}";
    }

    private static String trader(Map<String, String> params) {
        String token = String.valueOf(params.get("token"));
        return token.startsWith("token-") ? token.substring(6) : "";
    }

    private static Map<String, String> find(List<Map<String, String>> items, String field, String value) {
        return value == null ? null : items.stream().filter(it -> value.equals(it.get(field))).findFirst().orElse(null);
    }

    /** An id that none of the items has: the prefix and one more than the highest number after it. */
    private static String newId(List<Map<String, String>> items, String prefix) {
        long high = 0;
        for (Map<String, String> it : items) {
            String id = String.valueOf(it.get("id"));
            if (id.startsWith(prefix) && id.substring(prefix.length()).matches("\\d{1,18}")) {
                high = Math.max(high, Long.parseLong(id.substring(prefix.length())));
            }
        }
        return prefix + (high + 1);
    }

    /** A time in epoch millis (or a posted date) as yyyy-MM-dd. */
    private static String day(String time) {
        if (time == null || !time.matches("\\d{10,}")) {
            return time == null ? "" : time.trim().substring(0, Math.min(10, time.trim().length()));
        }
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Long.parseLong(time)));
    }
}
