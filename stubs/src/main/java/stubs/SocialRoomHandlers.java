// Part of the stand-in for the app's backend (see Backend): social rooms: createGathering
// makes an open, public social gathering of a game with the caller as its host, as the app's
// Firestore listeners (Browse's Play now, the preview) read gatherings. Answers come from the
// request and the store.
package stubs;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SocialRoomHandlers {
    private SocialRoomHandlers() {
    }

    static void register(Map<String, Backend.Resolver> resolvers, Map<String, Backend.Route> routes) {
        resolvers.put("createGathering", (uid, args) -> createGathering(uid, MainScreenHandlers.input(args)));
    }

    /** A started social room of the game, hosted by the caller, with its tile and the host subscribed. */
    @SuppressWarnings("unchecked")
    private static Object createGathering(String uid, Map<String, Object> input) {
        String slug = (String) input.get("activitySlug");
        Map<String, Object> activity = slug == null ? null : Graph.store().document("activity_registry/" + slug);
        if (activity == null || !Boolean.TRUE.equals(activity.get("isEnabled"))) throw new Backend.Failure(404, "No game " + slug);
        Map<String, Object> host = Graph.user(uid);
        if (host == null) throw new Backend.Failure(404, "No user " + uid);
        String settingsSlug = input.get("gatheringSettingsSlug") == null ? "social" : (String) input.get("gatheringSettingsSlug");
        long now = System.currentTimeMillis();
        String id = "gathering-" + Graph.store().randomId(20);

        Map<String, Object> targets = new LinkedHashMap<>();
        Object appIds = input.get("targetAppIds");
        if (appIds instanceof List) for (Object app : (List<Object>) appIds) targets.put(String.valueOf(app), true);
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("status", "started");
        status.put("isClosed", false);
        status.put("isOpen", true);
        status.put("isInFuture", false);
        status.put("createdAt", now);
        status.put("startedAt", now);
        Map<String, Object> profile = (Map<String, Object>) host.get("public");
        String hostName = profile == null ? uid : String.valueOf(profile.get("displayName"));

        Map<String, Object> gathering = new LinkedHashMap<>();
        gathering.put("id", id);
        gathering.put("title", hostName + "'s " + activity.get("name") + " room");
        gathering.put("hostId", uid);
        gathering.put("activitySlug", slug);
        gathering.put("createdAt", now);
        gathering.put("official", false);
        gathering.put("access", Collections.singletonMap("type", "public"));
        gathering.put("appData", Collections.singletonMap("targetAppIds", targets));
        gathering.put("settings", Graph.settings(settingsSlug));
        gathering.put("statusData", status);
        Graph.store().setDocument("gathering_tiles/" + id, Collections.singletonMap("wideTileUrl", activity.get("wideTileUrl")));
        Graph.store().setDocument("gatherings/" + id + "/subscribers/" + uid, Collections.singletonMap("subscribedAt", now));
        Graph.store().setDocument("gatherings/" + id, gathering);
        return Collections.singletonMap("gathering", Graph.gathering(id, uid));
    }
}
