// Part of the stand-in for the app's backend (see Backend): the friends' calls: the user
// search, suggested friends, sending, accepting and rejecting friend requests, ignoring a suggestion
// and the raw "Wave" mutation. Friendships and requests live in the store where the app's Firestore
// listeners read them: users/{uid}/friends/{friendUid} {addedAt} and, on each side,
// users/{uid}/friend_requests/{friendRequestId} {uid (the other user), type "sent"/"received", createdAt}.
package stubs;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FriendHandlers {
    private FriendHandlers() {
    }

    static void register(Map<String, Backend.Resolver> resolvers, Map<String, Backend.Route> routes) {
        resolvers.put("waveToFriend", (uid, args) -> wave(uid, (String) args.get("friendUid")));

        routes.put("POST /v1/search/users", (uid, path, body, query) -> search(uid, body));
        routes.put("GET /v1/friends/suggestedFriends", (uid, path, body, query) -> Collections.singletonMap("uids", suggested(uid)));
        routes.put("POST /v1/friends/sendFriendRequest", (uid, path, body, query) -> send(uid, (String) body.get("friendUid")));
        routes.put("POST /v1/friends/acceptFriendRequest", (uid, path, body, query) -> answer(uid, (String) body.get("friendRequestId"), true));
        routes.put("POST /v1/friends/rejectFriendRequest", (uid, path, body, query) -> answer(uid, (String) body.get("friendRequestId"), false));
        routes.put("POST /v1/friends/ignoreSuggestedFriend", (uid, path, body, query) -> {
            String ignored = (String) body.get("suggestedFriendUid");
            if (Graph.user(ignored) == null) throw new Backend.Failure(404, "No user " + ignored);
            Graph.store().setDocument("users/" + uid + "/ignored_suggested_friends/" + ignored, Collections.singletonMap("ignoredAt", System.currentTimeMillis()));
            return Collections.emptyMap();
        });
    }

    private static boolean areFriends(String uid, String other) {
        return Graph.store().document("users/" + uid + "/friends/" + other) != null;
    }

    @SuppressWarnings("unchecked")
    private static String name(Map<String, Object> user) {
        Map<String, Object> profile = (Map<String, Object>) user.get("public");
        return profile == null ? "" : String.valueOf(profile.get("displayName"));
    }

    /**
     * Users with a public profile that match the request: the caller's friends only (limitToFriends),
     * none present in a gathering (context.isNotInGatheringId), no friends (context.ignoreFriendList),
     * none of context.ignoreUids, and q in the display name or username; by name, from `from`, `size` of them.
     */
    @SuppressWarnings("unchecked")
    private static Object search(String uid, Map<String, Object> body) {
        Map<String, Object> context = body.get("context") instanceof Map ? (Map<String, Object>) body.get("context") : Collections.emptyMap();
        String q = body.get("q") == null ? "" : String.valueOf(body.get("q")).trim().toLowerCase();
        Object absentFrom = context.get("isNotInGatheringId");
        Collection<Object> ignoreUids = context.get("ignoreUids") instanceof Collection ? (Collection<Object>) context.get("ignoreUids") : Collections.emptyList();
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : Graph.store().collection("users").entrySet()) {
            String other = entry.getKey();
            Map<String, Object> profile = (Map<String, Object>) entry.getValue().get("public");
            if (profile == null || ignoreUids.contains(other)) continue;
            if (Boolean.TRUE.equals(body.get("limitToFriends")) && !areFriends(uid, other)) continue;
            if (Boolean.TRUE.equals(context.get("ignoreFriendList")) && areFriends(uid, other)) continue;
            if (absentFrom != null && Graph.store().value("presence/" + absentFrom + "/" + other) != null) continue;
            String names = (profile.get("displayName") + " " + profile.get("username")).toLowerCase();
            if (!q.isEmpty() && !names.contains(q)) continue;
            Map<String, Object> source = new LinkedHashMap<>(profile);
            source.put("isBot", Boolean.TRUE.equals(entry.getValue().get("isBot")));
            Map<String, Object> hit = new LinkedHashMap<>();
            hit.put("_id", other);
            hit.put("_source", source);
            hits.add(hit);
        }
        hits.sort((a, b) -> String.valueOf(((Map<String, Object>) a.get("_source")).get("displayName"))
                .compareToIgnoreCase(String.valueOf(((Map<String, Object>) b.get("_source")).get("displayName"))));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("offset", Graph.intArg(body, "from", 0));
        page.put("first", Graph.intArg(body, "size", 20));
        Map<String, Object> results = new LinkedHashMap<>();
        results.put("hits", Graph.page(hits, page));
        results.put("total", Collections.singletonMap("value", hits.size()));
        return Collections.singletonMap("results", results);
    }

    /** Users (no bots) who are not the caller, not yet friends and not ignored: friends of friends first (most mutual friends), then by name. */
    private static List<String> suggested(String uid) {
        Map<String, Map<String, Object>> users = Graph.store().collection("users");
        List<String> friends = new ArrayList<>(Graph.store().collection("users/" + uid + "/friends").keySet());
        Map<String, Integer> mutual = new LinkedHashMap<>();
        for (String other : users.keySet()) {
            if (other.equals(uid) || friends.contains(other) || users.get(other).get("public") == null || Boolean.TRUE.equals(users.get(other).get("isBot"))
                    || Graph.store().document("users/" + uid + "/ignored_suggested_friends/" + other) != null) continue;
            int count = 0;
            for (String friend : friends) if (areFriends(friend, other)) count++;
            mutual.put(other, count);
        }
        List<String> uids = new ArrayList<>(mutual.keySet());
        uids.sort((a, b) -> mutual.get(a).equals(mutual.get(b)) ? name(users.get(a)).compareToIgnoreCase(name(users.get(b))) : mutual.get(b) - mutual.get(a));
        return uids;
    }

    /**
     * Keeps a request on both sides under one id. A request to someone who already sent the caller one
     * accepts theirs; a second request to the same user gives the first one's id.
     */
    private static Object send(String uid, String friendUid) {
        if (Graph.user(friendUid) == null) throw new Backend.Failure(404, "No user " + friendUid);
        if (friendUid.equals(uid)) throw new Backend.Failure(400, "You can't send a friend request to yourself.");
        if (areFriends(uid, friendUid)) throw new Backend.Failure(400, "You are already friends with " + name(Graph.user(friendUid)) + ".");
        for (Map.Entry<String, Map<String, Object>> request : Graph.store().collection("users/" + uid + "/friend_requests").entrySet()) {
            if (!friendUid.equals(request.getValue().get("uid"))) continue;
            if ("received".equals(request.getValue().get("type"))) answer(uid, request.getKey(), true);
            return Collections.singletonMap("friendRequestId", request.getKey());
        }
        String id = Graph.store().randomId(20);
        Timestamp now = Timestamp.now();
        Graph.store().setDocument("users/" + uid + "/friend_requests/" + id, request(friendUid, "sent", now));
        Graph.store().setDocument("users/" + friendUid + "/friend_requests/" + id, request(uid, "received", now));
        return Collections.singletonMap("friendRequestId", id);
    }

    private static Map<String, Object> request(String other, String type, Timestamp createdAt) {
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("uid", other);
        request.put("type", type);
        request.put("createdAt", createdAt);
        return request;
    }

    /** Accepting makes each the other's friend; either way both sides' request goes. */
    private static Object answer(String uid, String requestId, boolean accept) {
        Map<String, Object> request = Graph.store().document("users/" + uid + "/friend_requests/" + requestId);
        if (request == null || !"received".equals(request.get("type"))) throw new Backend.Failure(404, "No friend request " + requestId);
        String sender = (String) request.get("uid");
        if (accept) {
            Timestamp now = Timestamp.now();
            Graph.store().setDocument("users/" + uid + "/friends/" + sender, Collections.singletonMap("addedAt", now));
            Graph.store().setDocument("users/" + sender + "/friends/" + uid, Collections.singletonMap("addedAt", now));
        }
        Graph.store().deleteDocument("users/" + uid + "/friend_requests/" + requestId);
        Graph.store().deleteDocument("users/" + sender + "/friend_requests/" + requestId);
        return Collections.emptyMap();
    }

    /** Records the wave where the friend's activity feed reads it. */
    private static Object wave(String uid, String friendUid) {
        if (Graph.user(friendUid) == null) throw new Backend.Failure(404, "No user " + friendUid);
        if (!areFriends(uid, friendUid)) throw new Backend.Failure(400, "You can only wave at your friends.");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("recipientUid", friendUid);
        item.put("type", "wasWavedAt");
        item.put("instigatorUid", uid);
        item.put("createdAt", System.currentTimeMillis());
        item.put("text", name(Graph.user(uid)) + " waved at you");
        Graph.store().setDocument("activity_feed/" + Graph.store().randomId(20), item);
        return true;
    }
}
