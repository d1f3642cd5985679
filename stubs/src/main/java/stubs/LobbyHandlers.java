// Part of the stand-in for the app's backend (see Backend): the event lobby's calls: the
// caller's permissions in a gathering, the gathering's broadcast room (joining and leaving it, an
// invitation declined, removing a member, the members' audio flags; InGameHandlers invites and
// accepts), the event's leaderboard, matchmaking sessions, a new table of the event, the host's
// advance to the final results and the REST finish of a gathering.
// Answers come from the request and the store: broadcast rooms under broadcast_rooms/{id} with
// their members under users/{uid}, matchmaking sessions under matchmaking_sessions/{id}, an
// event's leaderboard at leaderboards/{eventId}.
package stubs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class LobbyHandlers {
    /** Seats a broadcast room has; the time a found match leaves its players to confirm. */
    private static final int ROOM_SEATS = 8;
    private static final long ACCEPT_MILLIS = 20000;
    private static final String[] PERMISSIONS = {"selfJoinStage", "inviteToStage", "adjustGameSettings", "changeGame",
            "endGame", "endGathering", "kickMember", "modifyPrivacy", "muteUserGlobally", "removeFromStage", "startGame",
            "createSubgathering", "selfJoinCall", "inviteToCall", "removeFromSeatAndCall", "advanceEventToFinalResults"};

    private LobbyHandlers() {
    }

    static void register(Map<String, Backend.Resolver> resolvers, Map<String, Backend.Route> routes) {
        resolvers.put("myGatheringPermissions", (uid, args) -> permissions(uid, existing((String) args.get("gatheringId"))));
        resolvers.put("broadcastRoom", (uid, args) -> Collections.singletonMap("id", room((String) args.get("gatheringId"), (String) args.get("roomName"))));
        resolvers.put("broadcastRoomSubscription", (uid, args) -> roomView((String) args.get("id")));
        resolvers.put("joinBroadcastRoom", (uid, args) -> setMember(room((String) args.get("gatheringId"), (String) args.get("roomName")), uid, "joined", null));
        // Leaving the stage takes the caller out of the gathering's (default) call.
        resolvers.put("leaveStage", (uid, args) -> setMember(room((String) args.get("gatheringId"), "default"), uid, null, null));
        resolvers.put("leaveBroadcastRoom", (uid, args) -> setMember(room((String) args.get("gatheringId"), (String) args.get("roomName")), uid, null, null));
        resolvers.put("rejectInviteToBroadcastRoom", (uid, args) -> answerInvite(uid, room((String) args.get("gatheringId"), (String) args.get("roomName")), null));
        resolvers.put("removeUserFromBroadcastRoom", (uid, args) -> removeMember(uid, (String) args.get("uid"), (String) args.get("gatheringId"), (String) args.get("roomName")));
        resolvers.put("eventLeaderboardSubscription", (uid, args) -> Collections.singletonMap("leaderboard", leaderboard((String) args.get("eventId"))));
        resolvers.put("createEventGathering", (uid, args) -> createTable(uid, (String) MainScreenHandlers.input(args).get("eventId")));
        resolvers.put("advanceEventToFinalResults", (uid, args) -> advance(uid, (String) args.get("eventId")));
        resolvers.put("startMatchmaking", (uid, args) -> startMatchmaking(uid, (String) args.get("matchmakingQueueId")));
        resolvers.put("stopMatchmaking", (uid, args) -> success(stopMatchmaking(uid, (String) args.get("matchmakingQueueId"))));
        resolvers.put("confirmMatchMaking", (uid, args) -> success(confirm(uid, (String) args.get("matchmakingSessionId"))));
        resolvers.put("matchmakingSessionSubscription", (uid, args) -> sessionView((String) args.get("id")));

        routes.put("POST /v1/gatherings/*/finish", (uid, path, body, query) -> finish(uid, path[3]));
        routes.put("POST /v1/gatherings/*/mute-v2", (uid, path, body, query) -> audio(uid, path[3], (String) body.get("uid"), false));
        routes.put("POST /v1/gatherings/*/unmute-v2", (uid, path, body, query) -> audio(uid, path[3], (String) body.get("uid"), true));
        routes.put("POST /v1/gatherings/*/remove-audio-flag-v2", (uid, path, body, query) -> audio(uid, path[3], (String) body.get("uid"), null));
    }

    private static StubStore store() {
        return StubStore.get();
    }

    private static Map<String, Object> success(boolean success) {
        return Collections.singletonMap("success", success);
    }

    private static Map<String, Object> existing(String gatheringId) {
        Map<String, Object> gathering = store().document("gatherings/" + gatheringId);
        if (gathering == null) throw new Backend.Failure(404, "No gathering " + gatheringId);
        return gathering;
    }

    @SuppressWarnings("unchecked")
    private static String eventHost(String eventId) {
        Map<String, Object> event = eventId == null ? null : store().document("events/" + eventId);
        Map<String, Object> host = event == null ? null : (Map<String, Object>) event.get("host");
        return host == null ? null : (String) host.get("uid");
    }

    /** The host of a gathering (or of the event it belongs to) may do everything; others only join by themselves. */
    private static Map<String, Object> permissions(String uid, Map<String, Object> gathering) {
        boolean host = uid.equals(gathering.get("hostId")) || uid.equals(eventHost((String) gathering.get("eventId")));
        Map<String, Object> permissions = new LinkedHashMap<>();
        for (String name : PERMISSIONS) {
            boolean eventOnly = name.equals("advanceEventToFinalResults") || name.equals("createSubgathering");
            permissions.put(name, name.startsWith("self") || host && (!eventOnly || gathering.get("eventId") != null));
        }
        return permissions;
    }

    static boolean allowed(String uid, String gatheringId, String permission) {
        return Boolean.TRUE.equals(permissions(uid, existing(gatheringId)).get(permission));
    }

    // --- broadcast rooms: one per gathering and room name, members with their status

    /** The id of the gathering's room of that name, made on first use. */
    static synchronized String room(String gatheringId, String roomName) {
        existing(gatheringId);
        String id = gatheringId + "-" + roomName;
        if (store().document("broadcast_rooms/" + id) == null) {
            Map<String, Object> room = new LinkedHashMap<>();
            room.put("id", id);
            room.put("gatheringId", gatheringId);
            room.put("roomName", roomName);
            room.put("maxParticipants", ROOM_SEATS);
            room.put("createdAt", System.currentTimeMillis());
            store().setDocument("broadcast_rooms/" + id, room);
        }
        return id;
    }

    /** Sets a member's status in a room ("invited", "joined"); null takes them out. */
    static boolean setMember(String roomId, String uid, String status, String invitedBy) {
        String path = "broadcast_rooms/" + roomId + "/users/" + uid;
        if (status == null) {
            store().deleteDocument(path);
            return true;
        }
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("status", status);
        member.put("invitedBy", invitedBy);
        member.put("createdAt", System.currentTimeMillis());
        store().setDocument(path, member);
        return true;
    }

    /** The invited caller declines: the invitation is taken out. */
    private static boolean answerInvite(String uid, String roomId, String status) {
        Map<String, Object> member = store().document("broadcast_rooms/" + roomId + "/users/" + uid);
        if (member == null || !"invited".equals(member.get("status"))) throw new Backend.Failure(400, "No invitation to this call");
        return setMember(roomId, uid, status, (String) member.get("invitedBy"));
    }

    private static boolean removeMember(String uid, String member, String gatheringId, String roomName) {
        if (!uid.equals(member) && !allowed(uid, gatheringId, "removeFromSeatAndCall")) throw new Backend.Failure(403, "Not allowed to remove from the call");
        return setMember(room(gatheringId, roomName), member, null, null);
    }

    /** A participant's audio flag at gatherings/{id}/participant_settings/{uid}: true, false or taken out. */
    private static Object audio(String uid, String gatheringId, String member, Boolean audio) {
        existing(gatheringId);
        if (!uid.equals(member) && !allowed(uid, gatheringId, "muteUserGlobally")) throw new Backend.Failure(403, "Not allowed to mute this user");
        String path = "gatherings/" + gatheringId + "/participant_settings/" + member;
        if (audio == null) store().deleteDocument(path);
        else store().setDocument(path, Collections.singletonMap("audio", audio));
        return Collections.emptyMap();
    }

    private static Object roomView(String id) {
        Map<String, Object> room = store().document("broadcast_rooms/" + id);
        if (room == null) throw new Backend.Failure(404, "No broadcast room " + id);
        List<Map<String, Object>> joined = new ArrayList<>(), invited = new ArrayList<>(), members = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : store().collection("broadcast_rooms/" + id + "/users").entrySet()) {
            Map<String, Object> user = Graph.user(entry.getKey());
            if (user == null) continue;
            Map<String, Object> member = new LinkedHashMap<>(entry.getValue());
            member.put("id", id + "/" + entry.getKey());
            member.put("user", user);
            member.put("invitedBy", Graph.user((String) member.get("invitedBy")));
            members.add(member);
            ("invited".equals(member.get("status")) ? invited : joined).add(user);
        }
        int seats = ((Number) room.get("maxParticipants")).intValue();
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("currentParticipants", joined.size());
        stats.put("freeSlots", Math.max(0, seats - joined.size()));
        room.put("stats", stats);
        room.put("users", joined);
        room.put("invitedUsers", invited);
        room.put("broadcastRoomUsers", members);
        return room;
    }

    // --- the event: leaderboard, tables, phases

    /** leaderboards/{eventId} with each ranking's user; userRanking(uid) picks one. */
    @SuppressWarnings("unchecked")
    private static Object leaderboard(String eventId) {
        Map<String, Object> board = store().document("leaderboards/" + eventId);
        if (board == null) throw new Backend.Failure(404, "No leaderboard for event " + eventId);
        List<Map<String, Object>> rankings = new ArrayList<>();
        for (Map<String, Object> ranking : (List<Map<String, Object>>) board.get("rankings")) {
            Map<String, Object> user = Graph.user((String) ranking.get("uid"));
            if (user == null) continue;
            Map<String, Object> row = new LinkedHashMap<>(ranking);
            row.put("user", user);
            rankings.add(row);
        }
        board.put("rankings", rankings);
        board.put("userRanking", (Function<Map<String, Object>, Object>) args -> {
            for (Map<String, Object> row : rankings) if (((Map<String, Object>) row.get("user")).get("uid").equals(args.get("uid"))) return row;
            return null;
        });
        return board;
    }

    @SuppressWarnings("unchecked")
    private static String lobbyOf(Map<String, Object> event) {
        Map<String, Object> lobby = (Map<String, Object>) event.get("lobbyGathering");
        return lobby == null ? null : (String) lobby.get("id");
    }

    private static Map<String, Object> event(String eventId) {
        Map<String, Object> event = eventId == null ? null : store().document("events/" + eventId);
        if (event == null) throw new Backend.Failure(404, "No event " + eventId);
        return event;
    }

    /** A new open table of the event, hosted by the caller (who needs createSubgathering in the lobby). */
    private static Object createTable(String uid, String eventId) {
        if (!allowed(uid, lobbyOf(event(eventId)), "createSubgathering")) throw new Backend.Failure(403, "Not allowed to create a table");
        Map<String, Object> table = newTable(eventId, uid);
        table.put("stage", Collections.singletonMap("tiles", Collections.emptyList()));
        return Collections.singletonMap("gathering", table);
    }

    @SuppressWarnings("unchecked")
    static synchronized Map<String, Object> newTable(String eventId, String hostId) {
        Map<String, Object> event = event(eventId);
        Map<String, Object> activity = (Map<String, Object>) event.get("gatheringActivity");
        int tables = 1;
        for (Map.Entry<String, Map<String, Object>> gathering : store().collection("gatherings").entrySet()) {
            if (eventId.equals(gathering.getValue().get("eventId")) && !gathering.getKey().equals(lobbyOf(event))) tables++;
        }
        String id = "gathering-" + store().randomId(12);
        long now = System.currentTimeMillis();
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("status", "started");
        status.put("isClosed", false);
        status.put("isOpen", true);
        status.put("createdAt", now);
        status.put("startedAt", now);
        Map<String, Object> table = new LinkedHashMap<>();
        table.put("id", id);
        table.put("title", activity.get("name") + " table " + tables);
        table.put("hostId", hostId);
        table.put("activitySlug", activity.get("slug"));
        table.put("eventId", eventId);
        table.put("official", true);
        table.put("access", Collections.singletonMap("type", "public"));
        table.put("settings", event.get("gatheringSettings"));
        table.put("statusData", status);
        store().setDocument("gatherings/" + id, table);
        return table;
    }

    private static Object advance(String uid, String eventId) {
        if (!allowed(uid, lobbyOf(event(eventId)), "advanceEventToFinalResults")) throw new Backend.Failure(403, "Not allowed to advance the event");
        store().updateDocument("events/" + eventId, Collections.singletonMap("state", "waiting_to_finish"));
        return success(true);
    }

    /** Closes the gathering; finishing an event's lobby finishes the event. */
    private static Object finish(String uid, String gatheringId) {
        Map<String, Object> gathering = existing(gatheringId);
        if (!allowed(uid, gatheringId, "endGathering")) throw new Backend.Failure(403, "Not allowed to end this gathering");
        Map<String, Object> closed = new LinkedHashMap<>();
        closed.put("statusData.status", "finished");
        closed.put("statusData.isClosed", true);
        closed.put("statusData.isOpen", false);
        closed.put("statusData.finishedAt", System.currentTimeMillis());
        store().updateDocument("gatherings/" + gatheringId, closed);
        String eventId = (String) gathering.get("eventId");
        if (eventId != null && gatheringId.equals(lobbyOf(event(eventId)))) {
            store().updateDocument("events/" + eventId, Collections.singletonMap("state", "finished"));
        }
        return Collections.emptyMap();
    }

    // --- matchmaking: one session per player; a match groups the sessions it took

    /** The event whose matchmaking queue has that id. */
    @SuppressWarnings("unchecked")
    private static Map.Entry<String, Map<String, Object>> queueEvent(String queueId) {
        for (Map.Entry<String, Map<String, Object>> event : store().collection("events").entrySet()) {
            Map<String, Object> queue = (Map<String, Object>) event.getValue().get("matchmakingQueue");
            if (queue != null && queue.get("id").equals(queueId)) return event;
        }
        throw new Backend.Failure(404, "No matchmaking queue " + queueId);
    }

    private static boolean active(Map<String, Object> session) {
        return "searching".equals(session.get("state")) || "waiting_for_players".equals(session.get("state"));
    }

    /** The caller's searching or matched session in the queue, or null. */
    private static Map<String, Object> activeSession(String uid, String queueId) {
        for (Map<String, Object> session : store().collection("matchmaking_sessions").values())
            if (uid.equals(session.get("uid")) && queueId.equals(session.get("queueId")) && active(session)) return session;
        return null;
    }

    /** The sessions searching in a queue, oldest first. */
    static List<Map<String, Object>> searching(String queueId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> session : store().collection("matchmaking_sessions").values())
            if (queueId.equals(session.get("queueId")) && "searching".equals(session.get("state"))) found.add(session);
        found.sort((a, b) -> Long.compare(((Number) a.get("createdAt")).longValue(), ((Number) b.get("createdAt")).longValue()));
        return found;
    }

    @SuppressWarnings("unchecked")
    private static synchronized Object startMatchmaking(String uid, String queueId) {
        Map.Entry<String, Map<String, Object>> event = queueEvent(queueId);
        if (!Boolean.TRUE.equals(event.getValue().get("matchmakingEnabled")) || !"started".equals(event.getValue().get("state"))) {
            throw new Backend.Failure(400, "Matchmaking is not open");
        }
        Map<String, Object> session = activeSession(uid, queueId);
        if (session == null) {
            session = new LinkedHashMap<>();
            session.put("id", "mm-" + store().randomId(16));
            session.put("uid", uid);
            session.put("queueId", queueId);
            session.put("eventId", event.getKey());
            session.put("state", "searching");
            session.put("confirmed", false);
            session.put("createdAt", System.currentTimeMillis());
            store().setDocument("matchmaking_sessions/" + session.get("id"), session);
        }
        int minPlayers = ((Number) ((Map<String, Object>) event.getValue().get("matchmakingQueue")).get("minPlayers")).intValue();
        List<Map<String, Object>> waiting = searching(queueId);
        if (waiting.size() >= minPlayers) {
            Map<String, Object> match = new LinkedHashMap<>();
            match.put("state", "waiting_for_players");
            match.put("matchId", "match-" + store().randomId(12));
            match.put("acceptBy", System.currentTimeMillis() + ACCEPT_MILLIS);
            for (Map<String, Object> player : waiting.subList(0, minPlayers)) store().updateDocument("matchmaking_sessions/" + player.get("id"), match);
        }
        return Collections.singletonMap("matchmakingSession", sessionView((String) session.get("id")));
    }

    /** Ends the caller's session in the queue; the others of its match lose their match too. */
    private static synchronized boolean stopMatchmaking(String uid, String queueId) {
        queueEvent(queueId);
        Map<String, Object> session = activeSession(uid, queueId);
        if (session == null) return false;
        for (Map<String, Object> player : match(session)) {
            abandon((String) player.get("id"), player.get("id").equals(session.get("id")) ? "user_stopped_matchmaking" : "user_rejected_match");
        }
        return true;
    }

    private static void abandon(String sessionId, String reason) {
        Map<String, Object> abandoned = new LinkedHashMap<>();
        abandoned.put("state", "abandoned");
        abandoned.put("abandonedReasonCode", reason);
        store().updateDocument("matchmaking_sessions/" + sessionId, abandoned);
    }

    /** The sessions matched with this one (itself included). */
    private static List<Map<String, Object>> match(Map<String, Object> session) {
        List<Map<String, Object>> players = new ArrayList<>();
        Object matchId = session.get("matchId");
        if (matchId == null) return Collections.singletonList(session);
        for (Map<String, Object> other : store().collection("matchmaking_sessions").values()) if (matchId.equals(other.get("matchId"))) players.add(other);
        return players;
    }

    /** Confirms the caller's found match; once every player has, they all join a new table of the event. */
    private static synchronized boolean confirm(String uid, String sessionId) {
        Map<String, Object> session = store().document("matchmaking_sessions/" + sessionId);
        if (session == null || !uid.equals(session.get("uid")) || !"waiting_for_players".equals(session.get("state"))) return false;
        store().updateDocument("matchmaking_sessions/" + sessionId, Collections.singletonMap("confirmed", true));
        List<Map<String, Object>> players = match(store().document("matchmaking_sessions/" + sessionId));
        for (Map<String, Object> player : players) if (!Boolean.TRUE.equals(player.get("confirmed"))) return true;
        Map<String, Object> table = newTable((String) session.get("eventId"), (String) players.get(0).get("uid"));
        Map<String, Object> joining = new LinkedHashMap<>();
        joining.put("state", "joining_game");
        joining.put("gatheringId", table.get("id"));
        for (Map<String, Object> player : players) store().updateDocument("matchmaking_sessions/" + player.get("id"), joining);
        return true;
    }

    /** A session as the app reads it: its players with their confirmations and, once joining, the table. */
    private static Object sessionView(String id) {
        Map<String, Object> session = store().document("matchmaking_sessions/" + id);
        if (session == null) throw new Backend.Failure(404, "No matchmaking session " + id);
        List<Map<String, Object>> players = new ArrayList<>();
        for (Map<String, Object> player : match(session)) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("confirmed", player.get("confirmed"));
            entry.put("user", Graph.user((String) player.get("uid")));
            players.add(entry);
        }
        session.put("players", players);
        session.put("gathering", session.get("gatheringId") == null ? null : Graph.gathering((String) session.get("gatheringId"), (String) session.get("uid")));
        return session;
    }
}
