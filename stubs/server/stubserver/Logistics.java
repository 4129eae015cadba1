/*
 * Stand-in server, logistics area: a published freight source needs as many trucks as its goods weight fills, a
 * truck carrying TRUCK_LOAD tonnes (the publish screen sends the weight, not a truck count); the messages of a
 * consultation are the asking user's own (is_user "1") or the other side's; a user's questions are what he wrote on
 * others' sources or spot goods, not his replies on his own. Reached from the route table (action
 * code:Logistics.METHOD).
 */
package stubserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Logistics {
    /** Tonnes one truck carries. */
    static final BigDecimal TRUCK_LOAD = new BigDecimal(30);

    private Logistics() {
    }

    /** Saves a freight source (as the action save does) with needCarNum worked out from goodsWeight. */
    public static Object edit(StandInServer server, String collection, Map<String, String> params) throws IOException {
        try {
            BigDecimal weight = new BigDecimal(params.get("goodsWeight").trim());
            params.put("needCarNum", weight.divide(TRUCK_LOAD, 0, RoundingMode.CEILING).max(BigDecimal.ONE).toPlainString());
        } catch (NumberFormatException | NullPointerException noWeight) {
            params.put("needCarNum", "1");
        }
        return server.answer("save", collection, "ok", params, false);
    }

    /**
     * The messages about one goods item or freight source (the parameter goodsId or logisticsId, whichever the call
     * gives), oldest first as a chat reads, each with is_user "1" when the asking user wrote it and "0" when the
     * other side did.
     */
    public static Object consults(StandInServer server, String collection, Map<String, String> params) throws IOException {
        String about = params.containsKey("goodsId") ? "goodsId" : "logisticsId";
        List<Map<String, Object>> talk = new ArrayList<>();
        for (Map<String, String> message : server.items(collection)) {
            if (String.valueOf(params.get(about)).equals(message.get(about))) {
                Map<String, Object> shown = new LinkedHashMap<>(message);
                shown.put("is_user", ("token-" + message.get("createUser")).equals(params.get("token")) ? "1" : "0");
                talk.add(0, shown);
            }
        }
        return Home.page(server, talk, params);
    }

    /**
     * The user's questions (logisticsConsult or goodsConsult, newest first): the messages that the call's token wrote
     * about freight sources or spot goods that are not the user's own; his replies on his own are none of them.
     */
    public static Object asked(StandInServer server, String collection, Map<String, String> params) throws IOException {
        boolean goods = collection.startsWith("goods");
        String about = goods ? "goodsId" : "logisticsId";
        List<Map<String, String>> asked = new ArrayList<>();
        for (Map<String, String> message : server.items(collection)) {
            boolean ownSource = server.items(goods ? "spot-goods" : "logistics").stream().anyMatch(source -> source.get("id").equals(message.get(about))
                    && String.valueOf(source.get("createUser")).equals(message.get("createUser")));
            if (String.valueOf(params.get("token")).equals(message.get("token")) && !ownSource) {
                asked.add(message);
            }
        }
        return Home.page(server, asked, params);
    }
}
