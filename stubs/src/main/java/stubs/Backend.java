// Stands in for the app's backend (a game's server that can't be had here), on 127.0.0.1:
// GraphQL over HTTP as Apollo 2 posts it and the raw GraphQL strings the REST API takes
// (/api/public), GraphQL subscriptions over WebSocket in the subscriptions-transport-ws
// ("graphql-ws") protocol, the REST API (/v1/...), the presence REST endpoint and WebSocket stream,
// the ESP endpoints, the Storage stand-in's download URLs and the image service's fetch form
// (ImageService). Every handler answers from the request and the shared StubStore, where the
// Firebase stand-ins read and write too. Callers hold the ID token of a Firebase stand-in user.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
    private static final String DEFAULT_PHOTO = "pictures/face.png";
    private static Backend running;

    /** Resolves one root field for the signed-in uid (null when the token is unknown). */
    interface Resolver extends BiFunction<String, Map<String, Object>, Object> {
    }

    /** Answers one REST call: the uid, the path's parts and the JSON body; gives the JSON answer. */
    interface Route {
        Object answer(String uid, String[] path, Map<String, Object> body, Map<String, String> query);
    }

    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Resolver> resolvers = new HashMap<>();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final HttpServer http;
    private final Sockets sockets;

    private Backend() throws IOException, InterruptedException {
        registerHandlers();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-backend-http");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", this::handle);
        http.start();
        sockets = new Sockets();
        sockets.setReuseAddr(true);
        sockets.start();
        sockets.started.await();
    }

    /** Starts the stand-in once per class loader and gives it; later calls give the same one. */
    public static synchronized Backend start() {
        if (running == null) {
            try {
                running = new Backend();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("The stand-in backend did not start", e);
            }
        }
        return running;
    }

    /** http://127.0.0.1:port: the REST, GraphQL, presence and ESP host. */
    public String httpUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** ws://127.0.0.1:port: the GraphQL subscription (/api/public) and presence (/stream) host. */
    public String socketUrl() {
        return "ws://127.0.0.1:" + sockets.getPort();
    }

    /** http://127.0.0.1:port/storage: the Storage stand-in's download URLs (firebase.storage.url) start with it. */
    public String storageUrl() {
        return httpUrl() + "/storage";
    }

    /**
     * Puts the seed data file (users, documents and database values) into the store. The pictures it
     * names as {storage}/path (resources of stubs) become the Storage stand-in's files, and the seed
     * names them by their download URL on the running backend.
     */
    @SuppressWarnings("unchecked")
    public static void loadSeed(StubStore store) {
        String text;
        try {
            text = new String(readAll(Objects.requireNonNull(Backend.class.getResourceAsStream("/stubs/seed.json"))), StandardCharsets.UTF_8);
            Matcher picture = Pattern.compile("\\{storage\\}/([^\"]+)").matcher(text);
            // The seed names most pictures many times (every user's face); each is read once.
            while (picture.find()) if (store.file(picture.group(1)) == null) store.putFile(picture.group(1), readAll(Objects.requireNonNull(Backend.class.getResourceAsStream("/stubs/" + picture.group(1)))));
        } catch (IOException e) {
            throw new IllegalStateException("The seed data did not load", e);
        }
        Map<String, Object> seed = new Gson().fromJson(text.replace("{storage}", start().storageUrl()), Map.class);
        for (Map<String, Object> user : (List<Map<String, Object>>) seed.get("users")) {
            StubStore.User added = store.addUser((String) user.get("uid"), (String) user.get("phoneNumber"),
                    (String) user.get("displayName"), (String) user.get("photoURL"));
            added.disabled = Boolean.TRUE.equals(user.get("disabled"));
        }
        ((Map<String, Map<String, Object>>) seed.get("documents")).forEach(store::setDocument);
        // The Realtime Database gives whole numbers back as Long (a message's createdAt); Gson reads them as Double.
        ((Map<String, Object>) seed.get("values")).forEach((path, value) -> store.setValue(path, wholeNumbersAsLong(value)));
        ((Map<String, Object>) seed.get("flags")).forEach(store::setFlag);
    }

    @SuppressWarnings("unchecked")
    private static Object wholeNumbersAsLong(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) return ((Double) value).longValue();
        if (value instanceof Map) ((Map<String, Object>) value).replaceAll((key, child) -> wholeNumbersAsLong(child));
        return value;
    }

    // --- the handlers: GraphQL root fields and REST routes

    private void registerHandlers() {
        resolvers.put("user", (uid, args) -> Graph.user((String) args.get("uid")));
        resolvers.put("eventSubscription", (uid, args) -> Graph.event((String) args.get("eventId"), uid));

        routes.put("POST /v1/users/create", (uid, path, body, query) -> createAccount(uid, body));
        routes.put("GET /gatherings/*/user_summary", (uid, path, body, query) -> userSummary(path[2], query.get("limit")));
        // Each area's handlers stand in a class of their own.
        MainScreenHandlers.register(resolvers, routes);
        ProfileHandlers.register(resolvers, routes);
        SocialRoomHandlers.register(resolvers, routes);
        FriendHandlers.register(resolvers, routes);
        KinHandlers.register(resolvers, routes);
        FeedHandlers.register(resolvers, routes);
        LobbyHandlers.register(resolvers, routes);
        InGameHandlers.register(resolvers, routes);
        ChatHandlers.register(resolvers, routes);
    }

    /** Makes the caller's user record; a username another user has is refused with a message. */
    @SuppressWarnings("unchecked")
    private Object createAccount(String uid, Map<String, Object> body) {
        String name = String.valueOf(body.get("displayName")).trim();
        for (Map.Entry<String, Map<String, Object>> user : store().collection("users").entrySet()) {
            Map<String, Object> profile = (Map<String, Object>) user.getValue().get("public");
            if (!user.getKey().equals(uid) && profile != null && name.equalsIgnoreCase(String.valueOf(profile.get("username")))) {
                return Collections.singletonMap("error", Collections.singletonMap("message", "The username " + name + " is already taken."));
            }
        }
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("displayName", name);
        profile.put("username", name);
        // Every profile has a photo and a bio; a new account gets the default photo and no bio.
        profile.put("photoURL", body.get("photoURL") != null ? body.get("photoURL") : storageUrl() + "/" + DEFAULT_PHOTO);
        profile.put("bio", "");
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", uid);
        user.put("phoneNumber", body.get("phoneNumber"));
        user.put("isBot", false);
        user.put("public", profile);
        user.put("createdAt", System.currentTimeMillis());
        store().setDocument("users/" + uid, user);
        // The public profile is read live from the Realtime Database too (Main, My profile).
        store().setValue("users/" + uid + "/public", profile);
        return Collections.emptyMap();
    }

    /** The users present in a gathering (joined through the presence stream), at most limit. */
    @SuppressWarnings("unchecked")
    private Object userSummary(String gatheringId, String limit) {
        Object present = store().value("presence/" + gatheringId);
        List<Map<String, Object>> users = new ArrayList<>();
        if (present instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) present).entrySet()) {
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("uid", entry.getKey());
                user.put("gatheringJoinedAt", entry.getValue());
                user.put("profileUser", store().document("users/" + entry.getKey()));
                users.add(user);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("totalActiveUserCount", users.size());
        answer.put("users", limit == null ? users : users.subList(0, Math.min(users.size(), Integer.parseInt(limit))));
        return answer;
    }

    private static StubStore store() {
        return StubStore.get();
    }

    // --- GraphQL

    /** The GraphQL answer ({"data": …} or {"errors": […]}) to one document and its variables. */
    @SuppressWarnings("unchecked")
    Map<String, Object> execute(String uid, Map<String, Object> request) {
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            if (uid == null) throw new Failure(401, "Not authenticated");
            GraphQL.Operation operation = GraphQL.parse(String.valueOf(request.get("query")),
                    (Map<String, Object>) request.get("variables"));
            Map<String, Object> data = new LinkedHashMap<>();
            for (GraphQL.Field field : operation.fields) {
                Resolver resolver = resolvers.get(field.name);
                if (resolver == null) {
                    throw new Failure(400, "Cannot query field \"" + field.name + "\" on type \"" + GraphQL.typeName(operation.type) + "\"");
                }
                data.put(field.alias, GraphQL.project(resolver.apply(uid, field.args), field.selection, GraphQL.typeName(field.name)));
            }
            answer.put("data", data);
        } catch (RuntimeException e) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("message", String.valueOf(e.getMessage()));
            answer.put("errors", Collections.singletonList(error));
            answer.put("data", null);
        }
        return answer;
    }

    // --- HTTP

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            String uid = store().uidForToken(exchange.getRequestHeaders().getFirst("Authorization"));
            String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, Object> body = text.isEmpty() ? new HashMap<>() : gson.fromJson(text, Map.class);
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/storage/")) {
                serveFile(exchange, path.substring("/storage/".length()));
                return;
            }
            if (path.startsWith(ImageService.PATH)) {
                ImageService.serve(exchange, exchange.getRequestURI().getRawPath(), storageUrl());
                return;
            }
            if (path.equals("/api/public")) {
                answer = execute(uid, body);
            } else {
                if (uid == null) throw new Failure(401, "Not authenticated");
                Route route = route(exchange.getRequestMethod() + " " + path);
                if (route == null) throw new Failure(404, "No such endpoint: " + path);
                answer = route.answer(uid, path.split("/"), body, query(exchange.getRequestURI()));
            }
        } catch (Failure e) {
            status = e.status;
            answer = Collections.singletonMap("error", Collections.singletonMap("message", e.getMessage()));
        } catch (JsonSyntaxException e) {
            status = 400;
            answer = Collections.singletonMap("error", Collections.singletonMap("message", "Malformed JSON"));
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The Storage stand-in's download URLs (firebase.storage.url) point here. */
    private static void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] bytes = store().file(path);
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Route route(String request) {
        String[] parts = request.split("/");
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            String[] pattern = entry.getKey().split("/");
            boolean match = pattern.length == parts.length;
            for (int i = 0; match && i < parts.length; i++) {
                match = pattern[i].equals("*") || pattern[i].equals(parts[i]);
            }
            if (match) return entry.getValue();
        }
        return null;
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> query = new HashMap<>();
        if (uri.getQuery() != null) {
            for (String pair : uri.getQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return query;
    }

    static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // --- WebSockets: GraphQL subscriptions on /api/public, presence on /stream

    private final class Sockets extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        /** Per GraphQL connection: the signed-in uid and the stop handle of each subscription. */
        final Map<WebSocket, String> graphqlUids = new ConcurrentHashMap<>();
        final Map<WebSocket, Map<String, Runnable>> subscriptions = new ConcurrentHashMap<>();
        /** Per presence connection: the uid and the gatherings it joined and watches. */
        final Map<WebSocket, String> presenceUids = new ConcurrentHashMap<>();
        final Map<WebSocket, List<String>> joined = new ConcurrentHashMap<>();
        final Map<WebSocket, List<String>> watched = new ConcurrentHashMap<>();

        Sockets() {
            super(new InetSocketAddress("127.0.0.1", 0));
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String resource = conn.getResourceDescriptor();
            if (!resource.startsWith("/stream")) return;
            String uid = store().uidForToken(query(URI.create(resource)).get("token"));
            if (uid == null) {
                conn.close(4001, "Not authenticated");
                return;
            }
            presenceUids.put(conn, uid);
            joined.put(conn, new ArrayList<>());
            watched.put(conn, new ArrayList<>());
            send(conn, event("heartbeat_interval", Collections.singletonMap("interval", 30000)));
            send(conn, event("ready", null));
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onMessage(WebSocket conn, String message) {
            Map<String, Object> frame = gson.fromJson(message, Map.class);
            if (presenceUids.containsKey(conn)) {
                presence(conn, frame);
            } else {
                graphql(conn, frame);
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            Map<String, Runnable> stops = subscriptions.remove(conn);
            if (stops != null) stops.values().forEach(Runnable::run);
            graphqlUids.remove(conn);
            List<String> gatherings = joined.get(conn);
            if (gatherings != null) new ArrayList<>(gatherings).forEach(g -> leave(conn, g));
            joined.remove(conn);
            presenceUids.remove(conn);
            watched.remove(conn);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @SuppressWarnings("unchecked")
        private void graphql(WebSocket conn, Map<String, Object> frame) {
            String type = String.valueOf(frame.get("type"));
            String id = (String) frame.get("id");
            switch (type) {
                case "connection_init":
                    Map<String, Object> params = (Map<String, Object>) frame.get("payload");
                    String uid = params == null ? null : store().uidForToken((String) params.get("Authorization"));
                    if (uid == null) {
                        send(conn, message("connection_error", null, Collections.singletonMap("message", "Not authenticated")));
                        return;
                    }
                    graphqlUids.put(conn, uid);
                    subscriptions.put(conn, new ConcurrentHashMap<>());
                    send(conn, message("connection_ack", null, null));
                    send(conn, message("ka", null, null));
                    break;
                case "start":
                    Map<String, Object> request = (Map<String, Object>) frame.get("payload");
                    Object[] last = new Object[1];
                    Runnable stop = store().listen(() -> {
                        Map<String, Object> answer = execute(graphqlUids.get(conn), request);
                        if (answer.containsKey("errors")) {
                            // The protocol's error payload is one error object, and it ends the operation.
                            send(conn, message("error", id, ((List<?>) answer.get("errors")).get(0)));
                            Map<String, Runnable> running = subscriptions.get(conn);
                            Runnable ended = running == null ? null : running.remove(id);
                            if (ended != null) ended.run();
                        } else if (!answer.equals(last[0])) {
                            last[0] = answer;
                            send(conn, message("data", id, answer));
                        }
                    });
                    Map<String, Runnable> running = subscriptions.get(conn);
                    if (running != null) running.put(id, stop);
                    else stop.run();
                    break;
                case "stop":
                    Map<String, Runnable> stops = subscriptions.get(conn);
                    Runnable handle = stops == null ? null : stops.remove(id);
                    if (handle != null) handle.run();
                    send(conn, message("complete", id, null));
                    break;
                case "connection_terminate":
                    conn.close();
                    break;
                default:
                    break;
            }
        }

        @SuppressWarnings("unchecked")
        private void presence(WebSocket conn, Map<String, Object> frame) {
            String name = String.valueOf(frame.get("name"));
            Map<String, Object> data = (Map<String, Object>) frame.get("data");
            String gatheringId = data == null ? null : (String) data.get("gatheringId");
            switch (name) {
                case "join_gathering":
                    long joinedAt = System.currentTimeMillis();
                    store().setValue("presence/" + gatheringId + "/" + presenceUids.get(conn), joinedAt);
                    joined.get(conn).add(gatheringId);
                    Map<String, Object> user = new LinkedHashMap<>();
                    user.put("uid", presenceUids.get(conn));
                    user.put("gatheringJoinedAt", joinedAt);
                    user.put("gatheringId", gatheringId);
                    broadcast(gatheringId, event("user_joined", user));
                    break;
                case "leave_gathering":
                    leave(conn, gatheringId);
                    break;
                case "subscribe_to_gathering_events":
                    watched.get(conn).add(gatheringId);
                    Map<String, Object> users = new LinkedHashMap<>();
                    users.put("gatheringId", gatheringId);
                    List<Map<String, Object>> present = new ArrayList<>();
                    Object value = store().value("presence/" + gatheringId);
                    if (value instanceof Map) {
                        ((Map<String, Object>) value).forEach((uid, at) -> {
                            Map<String, Object> entry = new LinkedHashMap<>();
                            entry.put("uid", uid);
                            entry.put("gatheringJoinedAt", at);
                            present.add(entry);
                        });
                    }
                    users.put("users", present);
                    send(conn, event("users_in_gathering", users));
                    break;
                case "unsubscribe_from_gathering_events":
                    watched.get(conn).remove(gatheringId);
                    break;
                default:
                    break;
            }
        }

        private void leave(WebSocket conn, String gatheringId) {
            String uid = presenceUids.get(conn);
            List<String> gatherings = joined.get(conn);
            if (uid == null || gatherings == null || !gatherings.remove(gatheringId)) return;
            store().setValue("presence/" + gatheringId + "/" + uid, null);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("uid", uid);
            user.put("gatheringId", gatheringId);
            broadcast(gatheringId, event("user_left", user));
        }

        private void broadcast(String gatheringId, Map<String, Object> event) {
            watched.forEach((conn, gatherings) -> {
                if (gatherings.contains(gatheringId)) send(conn, event);
            });
        }

        private void send(WebSocket conn, Object frame) {
            if (conn.isOpen()) conn.send(gson.toJson(frame));
        }
    }

    private static Map<String, Object> message(String type, String id, Object payload) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", type);
        if (id != null) message.put("id", id);
        if (payload != null) message.put("payload", payload);
        return message;
    }

    private static Map<String, Object> event(String name, Object data) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("name", name);
        if (data != null) event.put("data", data);
        return event;
    }
}
