package stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the game backend's in-gathering calls: inviting to and accepting a place in a
 * gathering's broadcast room (on the rooms LobbyHandlers keeps), a gathering's game attributes and the REST
 * call that picks a gathering's activity, which also readies the activity's web host in
 * activity_configs/{gatheringId} as the game servers do.
 */
final class InGameHandlers {
    private InGameHandlers() {
    }

    static void register(Map<String, Backend.Resolver> resolvers, Map<String, Backend.Route> routes) {
        resolvers.put("inviteUserToBroadcastRoom", (uid, args) -> invite(uid, (String) args.get("uid"), (String) args.get("gatheringId"), (String) args.get("roomName")));
        resolvers.put("acceptInviteToBroadcastRoom", (uid, args) -> accept(uid, (String) args.get("gatheringId"), (String) args.get("roomName")));
        resolvers.put("gameAttributesSubscription", (uid, args) -> attributes((String) args.get("gatheringId")));
        routes.put("POST /v1/activities/*", (uid, path, body, query) -> createActivity(uid, path[3], (String) body.get("slug")));
    }

    private static StubStore store() {
        return StubStore.get();
    }

    /** One may invite oneself with selfJoinCall, others with inviteToCall. */
    private static boolean invite(String uid, String invited, String gatheringId, String roomName) {
        if (!LobbyHandlers.allowed(uid, gatheringId, uid.equals(invited) ? "selfJoinCall" : "inviteToCall")) return false;
        if (Graph.user(invited) == null) throw new Backend.Failure(404, "No user " + invited);
        return LobbyHandlers.setMember(LobbyHandlers.room(gatheringId, roomName), invited, "invited", uid);
    }

    private static boolean accept(String uid, String gatheringId, String roomName) {
        String room = LobbyHandlers.room(gatheringId, roomName);
        Map<String, Object> member = store().document("broadcast_rooms/" + room + "/users/" + uid);
        if (member == null || !"invited".equals(member.get("status"))) return false;
        return LobbyHandlers.setMember(room, uid, "joined", (String) member.get("invitedBy"));
    }

    /** game_attributes/{gatheringId}/attributes: what the game's server has set, {name, jsonValue}. */
    private static List<Map<String, Object>> attributes(String gatheringId) {
        return new ArrayList<>(store().collection("game_attributes/" + gatheringId + "/attributes").values());
    }

    /** The host (changeGame) picks an enabled game type; its web host is ready at the type's overlay path on this backend. */
    private static String createActivity(String uid, String gatheringId, String slug) {
        if (!LobbyHandlers.allowed(uid, gatheringId, "changeGame")) throw new Backend.Failure(403, "Not allowed to change the game");
        Map<String, Object> type = slug == null ? null : store().document("activity_registry/" + slug);
        if (type == null || !Boolean.TRUE.equals(type.get("isEnabled"))) throw new Backend.Failure(400, "No game type " + slug);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("slug", slug);
        config.put("status", type.get("overlayPath") == null ? "no-server" : "ready");
        if (type.get("overlayPath") != null) config.put("activityOverlayUrl", Backend.start().httpUrl() + type.get("overlayPath"));
        store().setDocument("activity_configs/" + gatheringId, config);
        Map<String, Object> gathering = new LinkedHashMap<>(store().document("gatherings/" + gatheringId));
        gathering.put("activitySlug", slug);
        store().setDocument("gatherings/" + gatheringId, gathering);
        return "ok";
    }
}
