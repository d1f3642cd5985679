// Part of the stand-in for the app's backend (see Backend): the room chat's call. A message
// sent to a gathering is written under messages/{gatheringId} in the Realtime Database, with its id,
// the sender, the sender's public profile and the time (milliseconds), where every member's
// MessageManager polls for it.
package stubs;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class ChatHandlers {
    private ChatHandlers() {
    }

    static void register(Map<String, Backend.Resolver> resolvers, Map<String, Backend.Route> routes) {
        routes.put("POST /v1/gatherings/*/send-message", (uid, path, body, query) -> send(uid, path[3], body));
    }

    /** {payload: {text, type}}: the caller's message, stamped by the server. */
    @SuppressWarnings("unchecked")
    private static Object send(String uid, String gatheringId, Map<String, Object> body) {
        if (StubStore.get().document("gatherings/" + gatheringId) == null) throw new Backend.Failure(404, "No gathering " + gatheringId);
        Map<String, Object> payload = body.get("payload") instanceof Map ? (Map<String, Object>) body.get("payload") : Collections.emptyMap();
        Object text = payload.get("text");
        if (!(text instanceof String) || ((String) text).trim().isEmpty()) throw new Backend.Failure(400, "A message needs a text");
        Map<String, Object> user = Graph.user(uid);
        Map<String, Object> profile = user == null ? null : (Map<String, Object>) user.get("public");
        String id = "msg-" + StubStore.get().randomId(20);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("messageId", id);
        message.put("gatheringId", gatheringId);
        message.put("userId", uid);
        message.put("type", payload.get("type") == null ? "comment" : payload.get("type"));
        message.put("text", text);
        message.put("createdAt", System.currentTimeMillis());
        if (profile != null) {
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("displayName", profile.get("displayName"));
            account.put("photoURL", profile.get("photoURL"));
            account.put("username", profile.get("username"));
            account.put("isBot", Boolean.TRUE.equals(user.get("isBot")));
            message.put("account", account);
        }
        StubStore.get().setValue("messages/" + gatheringId + "/" + id, message);
        return Collections.emptyMap();
    }
}
