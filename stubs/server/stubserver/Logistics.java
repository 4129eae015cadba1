/*
 * Stand-in server, logistics area: a published freight source needs as many trucks as its goods weight fills, a
 * truck carrying TRUCK_LOAD tonnes (the publish screen sends the weight, not a truck count). Reached from the route
 * table (action code:Logistics.METHOD).
 */
package stubserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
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
}
