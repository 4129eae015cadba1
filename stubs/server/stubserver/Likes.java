/*
 * Stand-in server, likes (home, news and community): each user likes an article, a post or a comment once, a repeat
 * is refused, and the articles answer their likes and comments counted from the store. Reached from the route
 * tables (action code:Likes.METHOD).
 */
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Likes {
    private Likes() {
    }

    /**
     * A like of what the rest of the path names ("TYPE/ID" under /api/zan/*, "ID" under a route of one type), kept
     * in the collection with the user's token; a second like of the same by the same user is refused.
     */
    public static Object like(StandInServer server, String collection, Map<String, String> params) {
        if (Home.user(server, params.get("token")) == null) {
            return "{\"code\":\"-1001\",\"success\":false,\"message\":\"请登录!\"}";
        }
        String path = params.get("pathKey");
        String type = path.contains("/") ? path.substring(0, path.lastIndexOf('/')) : "";
        String id = path.substring(path.lastIndexOf('/') + 1);
        List<Map<String, String>> likes = server.items(collection);
        if (likes.stream().anyMatch(l -> params.get("token").equals(l.get("token")) && id.equals(l.get("pathKey"))
                && type.equals(l.getOrDefault("type", "")))) {
            return "{\"code\":\"-1\",\"success\":false,\"message\":\"您已经点过赞了\"}";
        }
        Map<String, String> like = new LinkedHashMap<>();
        like.put("token", params.get("token"));
        like.put("createUser", params.get("token").substring(6));
        like.put("type", type);
        like.put("pathKey", id);
        like.put("createDate", String.valueOf(System.currentTimeMillis()));
        likes.add(0, like);
        return "{\"code\":\"200\",\"success\":true,\"message\":\"ok\"}";
    }

    /**
     * The articles of data/COLLECTION.json ("news-TYPE"), one (the rest of the path) or a page of them, with the likes
     * of TYPE (collection likes) added to zan and the stored comments (TYPE-comments) to cmt; "news-KIND:TYPE" counts
     * TYPE's for KIND's rows (a pushed exchange notice's detail posts its likes and comments as an analysis's).
     */
    public static Object articles(StandInServer server, String collection, Map<String, String> params) throws IOException {
        String[] nt = collection.split(":");
        String type = nt.length > 1 ? nt[1] : collection.substring(collection.indexOf('-') + 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : server.rows(nt[0], params, null)) {
            Map<String, Object> counted = new LinkedHashMap<>(row);
            String id = String.valueOf(row.get("id"));
            counted.put("zan", plus(row.get("zan"), server.items("likes").stream()
                    .filter(l -> type.equals(l.get("type")) && id.equals(l.get("pathKey"))).count()));
            counted.put("cmt", plus(row.get("cmt"), server.items(type + "-comments").stream()
                    .filter(c -> id.equals(c.get("pathKey"))).count()));
            rows.add(counted);
        }
        return params.containsKey("pathKey") ? Home.item(server, rows.isEmpty() ? null : rows.get(0)) : Home.page(server, rows, params);
    }

    private static StandInServer.Literal plus(Object given, long more) {
        return new StandInServer.Literal(String.valueOf((given == null ? 0 : Long.parseLong(given.toString())) + more));
    }
}
