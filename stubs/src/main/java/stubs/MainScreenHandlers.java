// Part of the stand-in for the app's backend (see Backend): the main screen's calls: open
// events, follow and unfollow, an event or gathering by id, the caller's gatherings (`self`), device
// tokens, and the REST subscribe, unsubscribe and report of a gathering. Answers come from the request
// and the store.
package stubs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class MainScreenHandlers {
    private MainScreenHandlers() {
    }

    static void register(Map<String, Backend.Resolver> resolvers, Map<String, Backend.Route> routes) {
        resolvers.put("openEvents", (uid, args) -> openEvents(uid, args));
        resolvers.put("event", (uid, args) -> Graph.event((String) args.get("id"), uid));
        resolvers.put("gathering", (uid, args) -> Graph.gathering((String) args.get("id"), uid));
        resolvers.put("followEvent", (uid, args) -> follow(uid, (String) args.get("eventId"), true));
        resolvers.put("unfollowEvent", (uid, args) -> follow(uid, (String) args.get("eventId"), false));
        resolvers.put("self", (uid, args) -> self(uid));
        resolvers.put("addDeviceToken", (uid, args) -> addDeviceToken(uid, input(args)));
        resolvers.put("reportUser", (uid, args) -> {
            String reported = (String) input(args).get("uid");
            if (Graph.user(reported) == null) throw new Backend.Failure(404, "No user " + reported);
            report(uid, "user", reported);
            return Collections.singletonMap("reported", true);
        });
        resolvers.put("requestAgoraToken", (uid, args) -> agoraToken(uid, (String) args.get("gatheringId")));

        routes.put("POST /v1/gatherings/*/subscribe", (uid, path, body, query) -> subscribe(uid, path[3], true));
        routes.put("POST /v1/gatherings/*/unsubscribe", (uid, path, body, query) -> subscribe(uid, path[3], false));
        routes.put("POST /v1/gatherings/*/report", (uid, path, body, query) -> report(uid, "gathering", path[3]));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> input(Map<String, Object> args) {
        Object input = args.get("input");
        return input instanceof Map ? (Map<String, Object>) input : args;
    }

    /** Events that have not finished, soonest first. */
    private static Object openEvents(String uid, Map<String, Object> args) {
        List<Map<String, Object>> events = new ArrayList<>();
        for (String id : Graph.store().collection("events").keySet()) {
            Map<String, Object> event = Graph.event(id, uid);
            if (!"finished".equals(event.get("state"))) events.add(event);
        }
        events.sort((a, b) -> Double.compare(number(a.get("startAt")), number(b.get("startAt"))));
        return Graph.page(events, args);
    }

    private static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    private static Object follow(String uid, String eventId, boolean follow) {
        if (Graph.store().document("events/" + eventId) == null) throw new Backend.Failure(404, "No event " + eventId);
        String path = "events/" + eventId + "/followers/" + uid;
        if (follow) Graph.store().setDocument(path, Collections.singletonMap("followedAt", System.currentTimeMillis()));
        else Graph.store().deleteDocument(path);
        return Collections.singletonMap("event", Graph.event(eventId, uid));
    }

    /** The caller and the gatherings the presence stream has them in. */
    private static Object self(String uid) {
        Map<String, Object> self = new LinkedHashMap<>(Graph.user(uid));
        List<Map<String, Object>> gatherings = Graph.gatheringsWith(uid, uid);
        self.put("gatheringVisits", (Function<Map<String, Object>, Object>) args -> {
            List<Map<String, Object>> nodes = new ArrayList<>();
            for (Map<String, Object> gathering : Graph.page(gatherings, args)) nodes.add(Collections.singletonMap("gathering", gathering));
            Map<String, Object> visits = new LinkedHashMap<>();
            visits.put("totalCount", gatherings.size());
            visits.put("nodes", nodes);
            return visits;
        });
        return self;
    }

    /** Keeps the device's push token under the user, for the messages sent to them. */
    private static Object addDeviceToken(String uid, Map<String, Object> input) {
        Map<String, Object> token = new LinkedHashMap<>(input);
        token.put("addedAt", System.currentTimeMillis());
        Graph.store().setDocument("users/" + uid + "/device_tokens/" + input.get("deviceToken"), token);
        return token;
    }

    /** A call token for the gathering's channel, naming the channel and the caller. */
    private static Object agoraToken(String uid, String gatheringId) {
        if (Graph.store().document("gatherings/" + gatheringId) == null) throw new Backend.Failure(404, "No gathering " + gatheringId);
        // Unlike a token from Agora's token builder, which is signed with the project's app
        // certificate and carries an expiry, this stub's token is an unsigned plain string of the
        // gathering id, the caller's id and a random part, so an Agora channel would not accept
        // it.
        String token = "agora:" + gatheringId + ":" + uid + ":" + Graph.store().randomId(16);
        return Collections.singletonMap("token", token);
    }

    private static Object subscribe(String uid, String gatheringId, boolean subscribe) {
        if (Graph.store().document("gatherings/" + gatheringId) == null) throw new Backend.Failure(404, "No gathering " + gatheringId);
        String path = "gatherings/" + gatheringId + "/subscribers/" + uid;
        if (subscribe) Graph.store().setDocument(path, Collections.singletonMap("subscribedAt", System.currentTimeMillis()));
        else Graph.store().deleteDocument(path);
        return Collections.emptyMap();
    }

    /** Keeps a report of a gathering or a user for the moderators. */
    static Object report(String uid, String type, String id) {
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("type", type);
        report.put("id", id);
        report.put("reportedBy", uid);
        report.put("createdAt", System.currentTimeMillis());
        Graph.store().setDocument("reports/" + Graph.store().randomId(20), report);
        return Collections.emptyMap();
    }
}
