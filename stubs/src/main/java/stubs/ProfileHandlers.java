// Part of the stand-in for the app's backend (see Backend): the profile's calls: a user's
// photo and bio (updateUser), this device's push token dropped at logout (removeDeviceToken) and the
// REST list of the caller's goals. Answers come from the request and the store.
package stubs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ProfileHandlers {
    private ProfileHandlers() {
    }

    static void register(Map<String, Backend.Resolver> resolvers, Map<String, Backend.Route> routes) {
        resolvers.put("updateUser", (uid, args) -> updateUser(uid, MainScreenHandlers.input(args)));
        resolvers.put("removeDeviceToken", (uid, args) -> {
            Graph.store().deleteDocument("users/" + uid + "/device_tokens/" + args.get("deviceToken"));
            return true;
        });

        routes.put("GET /v1/goals/myUserGoals", (uid, path, body, query) -> goals(uid));
    }

    /**
     * Sets the photo and/or bio the input carries on the caller's user document and on the public
     * profile the Realtime Database readers watch; a user changes only their own profile.
     */
    @SuppressWarnings("unchecked")
    private static Object updateUser(String uid, Map<String, Object> input) {
        if (!uid.equals(input.get("uid"))) throw new Backend.Failure(403, "A user updates only their own profile");
        Map<String, Object> user = Graph.store().document("users/" + uid);
        if (user == null) throw new Backend.Failure(404, "No user " + uid);
        Map<String, Object> profile = (Map<String, Object>) user.get("public");
        if (profile == null) user.put("public", profile = new LinkedHashMap<>());
        for (String field : new String[]{"photoURL", "bio"}) {
            if (input.containsKey(field)) profile.put(field, input.get(field));
        }
        Graph.store().setDocument("users/" + uid, user);
        // The live profile may hold more than the document's (e.g. lastActivityAt): merged, not replaced.
        Object live = Graph.store().value("users/" + uid + "/public");
        Map<String, Object> merged = live instanceof Map ? (Map<String, Object>) live : new LinkedHashMap<>();
        merged.putAll(profile);
        Graph.store().setValue("users/" + uid + "/public", merged);
        return Collections.singletonMap("user", Graph.user(uid));
    }

    /** The caller's goals (users/{uid}/goals) with each goal's definition (goals/{id}) and sort score. */
    private static Object goals(String uid) {
        List<Map<String, Object>> data = new ArrayList<>();
        Graph.store().collection("users/" + uid + "/goals").forEach((id, userGoal) -> {
            Map<String, Object> goal = Graph.store().document("goals/" + id);
            if (goal == null) return;
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("userGoal", userGoal);
            entry.put("goal", goal);
            entry.put("sortScore", goal.get("sortScore"));
            data.add(entry);
        });
        return Collections.singletonMap("data", data);
    }
}
