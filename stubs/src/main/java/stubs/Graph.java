// Part of the stand-in for the app's backend (see Backend): the stored records as the GraphQL types
// show them, with the fields computed from the store (counts, samples, per-caller flags). A field
// that takes arguments is a function of them (GraphQL.project applies it). Every handler builds its
// answers from these views, so the app sees one shape for each type whichever operation reads it.
package stubs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class Graph {
    private Graph() {
    }

    static StubStore store() {
        return StubStore.get();
    }

    static int intArg(Map<String, Object> args, String name, int fallback) {
        Object value = args.get(name);
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }

    static <T> List<T> page(List<T> items, Map<String, Object> args) {
        int offset = Math.min(items.size(), intArg(args, "offset", 0));
        int first = intArg(args, "first", items.size());
        return new ArrayList<>(items.subList(offset, Math.min(items.size(), offset + first)));
    }

    /**
     * users/{uid} with the gatherings the presence stream has them in, their referral link (the
     * text and link a user shares to invite others) and their primary Kin account (kinAccount), or
     * null for an unknown user.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> user(String uid) {
        Map<String, Object> user = uid == null ? null : store().document("users/" + uid);
        if (user == null) return null;
        user.put("insideGatherings", (Function<Map<String, Object>, Object>) args -> gatheringsWith(uid, uid));
        Map<String, Object> profile = (Map<String, Object>) user.get("public");
        String name = profile == null ? uid : String.valueOf(profile.get("username"));
        Map<String, Object> referral = new LinkedHashMap<>();
        referral.put("content", "Play with me on Zalrora! Add me as a friend: @" + name);
        referral.put("url", "https://invite.example/r/" + uid);
        user.put("referralData", referral);
        user.put("kinAccount", null);
        for (Map<String, Object> account : store().collection("kin_accounts").values()) {
            if (uid.equals(account.get("uid")) && Boolean.TRUE.equals(account.get("primary"))) {
                user.put("kinAccount", KinHandlers.accountView((String) account.get("solanaAddress")));
            }
        }
        return user;
    }

    /** events/{id} with the caller's follow state, the followers and the event's open tables. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> event(String id, String caller) {
        Map<String, Object> event = store().document("events/" + id);
        if (event == null) return null;
        List<Map<String, Object>> followers = new ArrayList<>();
        for (String uid : store().collection("events/" + id + "/followers").keySet()) {
            Map<String, Object> user = user(uid);
            if (user != null) followers.add(user);
        }
        event.put("isFollowedByCurrentUser", store().document("events/" + id + "/followers/" + caller) != null);
        event.put("followerCount", followers.size());
        event.put("followersSample", followers.subList(0, Math.min(5, followers.size())));
        event.put("followers", (Function<Map<String, Object>, Object>) args -> {
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> user : page(followers, args)) page.add(Collections.singletonMap("user", user));
            return page;
        });
        event.put("stateUIHint", stateUIHint(event));
        Map<String, Object> queue = (Map<String, Object>) event.get("matchmakingQueue");
        if (queue != null) queue.put("activeMatchmakingSessionsCount", LobbyHandlers.searching((String) queue.get("id")).size());
        Map<String, Object> lobby = (Map<String, Object>) event.get("lobbyGathering");
        String lobbyId = lobby == null ? null : (String) lobby.get("id");
        List<Map<String, Object>> tables = new ArrayList<>();
        for (String gatheringId : store().collection("gatherings").keySet()) {
            Map<String, Object> gathering = gathering(gatheringId, caller, false);
            if (id.equals(gathering.get("eventId")) && !gatheringId.equals(lobbyId) && isOpen(gathering)) tables.add(gathering);
        }
        event.put("openSubgatherings", tables);
        return event;
    }

    /** The phase the lobby shows: the state, or before the start a countdown once its end is set. */
    static String stateUIHint(Map<String, Object> event) {
        Object state = event.get("state");
        if (!"unstarted".equals(state)) return String.valueOf(state);
        return Boolean.TRUE.equals(event.get("hasCountdownState")) && event.get("countdownEndAt") != null ? "countdown" : "waiting_to_start";
    }

    /** gatherings/{id} with its host, activity, settings, status and (for a table or lobby) its event. */
    static Map<String, Object> gathering(String id, String caller) {
        return gathering(id, caller, true);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> gathering(String id, String caller, boolean withEvent) {
        Map<String, Object> gathering = store().document("gatherings/" + id);
        if (gathering == null) return null;
        gathering.putIfAbsent("id", id);
        String slug = (String) gathering.get("activitySlug");
        Map<String, Object> activity = slug == null ? null : store().document("activity_registry/" + slug);
        if (activity != null) gathering.putIfAbsent("activity", activity);
        gathering.putIfAbsent("settings", settings("social"));
        gathering.put("host", user((String) gathering.get("hostId")));
        Map<String, Object> status = (Map<String, Object>) gathering.get("statusData");
        if (status == null) gathering.put("statusData", status = new LinkedHashMap<>());
        status.putIfAbsent("isClosed", false);
        status.put("isOpen", !Boolean.TRUE.equals(status.get("isClosed")));
        Map<String, Object> tile = store().document("gathering_tiles/" + id);
        if (tile != null) gathering.put("tile", tile);
        List<Map<String, Object>> present = present(id);
        gathering.put("gatheringUsers", (Function<Map<String, Object>, Object>) args -> {
            Map<String, Object> users = new LinkedHashMap<>();
            users.put("totalCount", present.size());
            users.put("nodes", page(present, args));
            return users;
        });
        String eventId = (String) gathering.get("eventId");
        if (withEvent && eventId != null) gathering.put("event", event(eventId, caller));
        return gathering;
    }

    @SuppressWarnings("unchecked")
    static boolean isOpen(Map<String, Object> gathering) {
        Map<String, Object> status = (Map<String, Object>) gathering.get("statusData");
        return status == null || !Boolean.TRUE.equals(status.get("isClosed"));
    }

    /** The gathering settings a slug names ("social"). */
    static Map<String, Object> settings(String slug) {
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("id", "settings-" + slug);
        settings.put("name", Character.toUpperCase(slug.charAt(0)) + slug.substring(1));
        settings.put("slug", slug);
        return settings;
    }

    /** The users present in a gathering (joined through the presence stream), earliest first. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> present(String gatheringId) {
        List<Map<String, Object>> users = new ArrayList<>();
        Object presence = store().value("presence/" + gatheringId);
        if (!(presence instanceof Map)) return users;
        List<Map.Entry<String, Object>> entries = new ArrayList<>(((Map<String, Object>) presence).entrySet());
        entries.sort((a, b) -> Double.compare(((Number) a.getValue()).doubleValue(), ((Number) b.getValue()).doubleValue()));
        for (Map.Entry<String, Object> entry : entries) {
            Map<String, Object> user = user(entry.getKey());
            if (user != null) users.add(user);
        }
        return users;
    }

    /** The gatherings the user is present in (joined through the presence stream), newest first. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> gatheringsWith(String uid, String caller) {
        List<Object[]> found = new ArrayList<>();
        Object presence = store().value("presence");
        if (presence instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) presence).entrySet()) {
                Object at = entry.getValue() instanceof Map ? ((Map<String, Object>) entry.getValue()).get(uid) : null;
                Map<String, Object> gathering = at == null ? null : gathering(entry.getKey(), caller);
                if (gathering != null) found.add(new Object[]{((Number) at).longValue(), gathering});
            }
        }
        found.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        List<Map<String, Object>> gatherings = new ArrayList<>();
        for (Object[] entry : found) gatherings.add((Map<String, Object>) entry[1]);
        return gatherings;
    }
}
