// Part of the stand-in for the app's backend (see Backend): the activity feed. The items are
// the documents activity_feed/{id} {recipientUid, type, instigatorUid, gatheringId, createdAt, text}
// that the seed and the other handlers (a wave, a friend request) write; the caller sees their own,
// newest first, with the instigator and the gathering as Graph shows them.
package stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FeedHandlers {
    private FeedHandlers() {
    }

    static void register(Map<String, Backend.Resolver> resolvers, Map<String, Backend.Route> routes) {
        resolvers.put("activityFeed", (uid, args) -> activityFeed(uid, args));
    }

    /** The caller's items, newest first; an item whose instigator is no longer a user is left out. */
    private static Object activityFeed(String uid, Map<String, Object> args) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> stored : Graph.store().collection("activity_feed").values()) {
            Map<String, Object> instigator = Graph.user((String) stored.get("instigatorUid"));
            if (!uid.equals(stored.get("recipientUid")) || instigator == null) continue;
            Map<String, Object> item = new LinkedHashMap<>(stored);
            item.put("createdAt", ((Number) stored.get("createdAt")).doubleValue());
            item.put("instigator", instigator);
            String gatheringId = (String) stored.get("gatheringId");
            item.put("gathering", gatheringId == null ? null : Graph.gathering(gatheringId, uid));
            items.add(item);
        }
        items.sort((a, b) -> Double.compare((Double) b.get("createdAt"), (Double) a.get("createdAt")));
        return Graph.page(items, args);
    }
}
