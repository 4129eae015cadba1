/*
 * Stand-in for the quotation socket that the start-up data names (socket_url of data/quotation-index.json): a WebSocket
 * server (Java-WebSocket's WebSocketServer) on 127.0.0.1, port PORT. A message {"type":"quotation","code":"EX_ID,..."}
 * is answered with one {"type":"quotation","code":CODE,"data":{...}} message for each code that the stand-in has data
 * for: JCCE codes from the quote that Trade.order deals against (data/trade-commodity-data.json), other exchanges' codes
 * from the feed the start-up data lists (its content: price against preClosePrice). A code without data gets none.
 */
package stubserver;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Quotes extends WebSocketServer {
    static final int PORT = 8084;
    private final StandInServer server;
    private List<Map<String, Object>> index;

    Quotes(StandInServer server, InetAddress address) {
        super(new InetSocketAddress(address, PORT));
        this.server = server;
        setReuseAddr(true);
    }

    @Override
    public void onMessage(WebSocket socket, String message) {
        Map<?, ?> call = (Map<?, ?>) StandInServer.parse(message);
        for (String code : "quotation".equals(call.get("type")) ? String.valueOf(call.get("code")).split(",") : new String[0]) {
            Map<String, Object> quote;
            try {
                quote = quote(code.trim());
            } catch (IOException unreadable) {
                throw new java.io.UncheckedIOException(unreadable);
            }
            if (quote != null) {
                socket.send(StandInServer.json(Map.of("type", "quotation", "code", code.trim(), "data", quote)));
            }
        }
    }

    /** The quote of one code (EXCHANGE_INSTRUMENT, a JCCE commodity with or without "99" before it), or null without data. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> quote(String code) throws IOException {
        String[] id = code.split("_", 2);
        boolean jcce = id[0].equals("JCCE");
        List<Map<String, Object>> rows;
        synchronized (server) {
            if (index == null) { // the start-up data's feed, read once (no screen writes it)
                index = (List<Map<String, Object>>) ((Map<String, Object>) ((Map<String, Object>) StandInServer.parse(
                        server.read("quotation-index"))).get("data")).get("content");
            }
            rows = jcce ? server.rows("trade-commodity-data", Map.of(), null) : index;
        }
        for (Map<String, Object> row : id.length < 2 ? List.<Map<String, Object>>of() : rows) {
            if (jcce ? id[1].equals(row.get("co_I")) || ("99" + id[1]).equals(row.get("co_I"))
                    : id[0].equals(row.get("exchange_code")) && id[1].equals(row.get("code"))) {
                BigDecimal last = Trade.number(row.get(jcce ? "last" : "price")), before = Trade.number(row.get(jcce ? "pr_C" : "preClosePrice"));
                BigDecimal change = last.subtract(before);
                Map<String, Object> quote = new LinkedHashMap<>();
                quote.put("exchangeID", id[0]);
                quote.put("instrumentID", id[1]);
                quote.put("name", row.get(jcce ? "co_N" : "name"));
                quote.put("lastPrice", Trade.money(last));
                quote.put("preClosePrice", Trade.money(before));
                quote.put("change", new StandInServer.Literal(Trade.money(change)));
                quote.put("chg", (change.signum() > 0 ? "+" : "") + Trade.money(change.multiply(BigDecimal.valueOf(100))
                        .divide(before, 2, RoundingMode.HALF_UP)) + "%");
                if (jcce) { // the best offer and bid; settled at the latest price, as the holdings are valued
                    quote.put("askPrice1", row.get("offer"));
                    quote.put("askVolume1", row.get("of_D"));
                    quote.put("bidPrice1", row.get("bid"));
                    quote.put("bidVolume1", row.get("bi_D"));
                    quote.put("settlementPrice", Trade.money(last));
                    quote.put("preSettlementPrice", row.get("l_SET"));
                }
                return quote;
            }
        }
        return null;
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket socket, Exception failed) {
        // a port that another copy already serves is left to it
    }

    @Override
    public void onStart() {
    }
}
