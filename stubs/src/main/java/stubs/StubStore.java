// Stands in for the cloud side of Firebase (Auth's user records and SMS codes, Cloud Firestore's
// documents, the Realtime Database's tree, Storage's files, Crashlytics' reports, Cloud Messaging's
// sending to this device's token): one in-memory store per class loader, so under Robolectric it is
// made inside the sandbox when the app first touches it. The Firebase stand-ins and the backend
// stand-in read and write it; every write makes the listeners re-read it on the main looper. Tests
// call reset() to start empty.
package stubs;

import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

public final class StubStore {
    private static StubStore instance = new StubStore();

    /** A user account as Firebase Auth keeps it. */
    public static final class User {
        public final String uid;
        public volatile String phoneNumber, displayName, photoUrl;
        public volatile boolean disabled;

        User(String uid, String phoneNumber) {
            this.uid = uid;
            this.phoneNumber = phoneNumber;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final TreeMap<String, Object> database = new TreeMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String[]> verifications = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> idTokens = new HashMap<>();
    private final Map<String, byte[]> files = new TreeMap<>();
    private final Map<String, Object> flags = new TreeMap<>();
    private final Map<Class<?>, Object> singletons = new HashMap<>();
    private final List<Runnable> watchers = new CopyOnWriteArrayList<>();
    private volatile String currentUid;
    private Handler handler;
    private boolean dispatchPending;
    public final List<Throwable> crashReports = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> crashKeys = Collections.synchronizedMap(new LinkedHashMap<>());
    public volatile String crashUserId;
    public final String messagingToken = "fcm-" + randomId(32);

    public static synchronized StubStore get() {
        return instance;
    }

    /** Drops every document, value, user, file, listener and SDK instance. */
    public static synchronized void reset() {
        instance.watchers.clear();
        instance = new StubStore();
    }

    /** The SDK entry object of this store (FirebaseAuth.getInstance() and the like). */
    @SuppressWarnings("unchecked")
    public synchronized <T> T singleton(Class<T> type, Supplier<T> create) {
        return (T) singletons.computeIfAbsent(type, t -> create.get());
    }

    public String randomId(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < length; i++) id.append(chars.charAt(random.nextInt(chars.length())));
        return id.toString();
    }

    // --- main looper and listeners

    private synchronized Handler handler() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    public void post(Runnable r) {
        handler().post(r);
    }

    public void postDelayed(Runnable r, long millis) {
        handler().postDelayed(r, millis);
    }

    /** Runs body on the main looper now and after every change until the returned handle runs. */
    public Runnable listen(Runnable body) {
        Runnable[] self = new Runnable[1];
        self[0] = () -> {
            if (watchers.contains(self[0])) body.run();
        };
        watchers.add(self[0]);
        post(self[0]);
        return () -> watchers.remove(self[0]);
    }

    private synchronized void changed() {
        if (dispatchPending) return;
        dispatchPending = true;
        post(() -> {
            synchronized (this) {
                dispatchPending = false;
            }
            for (Runnable w : watchers) w.run();
        });
    }

    // --- Auth

    public synchronized User addUser(String uid, String phoneNumber, String displayName, String photoUrl) {
        User user = new User(uid, phoneNumber);
        user.displayName = displayName;
        user.photoUrl = photoUrl;
        users.put(uid, user);
        changed();
        return user;
    }

    public synchronized User user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    public synchronized User userByPhone(String phoneNumber) {
        for (User user : users.values()) if (phoneNumber.equals(user.phoneNumber)) return user;
        return null;
    }

    public synchronized void updateUser(String uid, String displayName, String photoUrl) {
        User user = users.get(uid);
        user.displayName = displayName;
        user.photoUrl = photoUrl;
        changed();
    }

    /** Sends a new SMS code to the number; returns the verification id. */
    public synchronized String sendCode(String phoneNumber) {
        String id = randomId(40);
        String code = String.format("%06d", random.nextInt(1000000));
        verifications.put(id, new String[]{phoneNumber, code});
        smsCodes.put(phoneNumber, code);
        return id;
    }

    /** The last SMS code sent to the number (what the user would read on the phone). */
    public synchronized String smsCode(String phoneNumber) {
        return smsCodes.get(phoneNumber);
    }

    /** {phone number, code} of a verification, or null. */
    public synchronized String[] verification(String verificationId) {
        return verificationId == null ? null : verifications.get(verificationId);
    }

    /** The id of the verification still pending for the number, or null. */
    public synchronized String pendingVerification(String phoneNumber) {
        for (Map.Entry<String, String[]> e : verifications.entrySet())
            if (e.getValue()[0].equals(phoneNumber) && e.getValue()[1].equals(smsCodes.get(phoneNumber))) return e.getKey();
        return null;
    }

    public String currentUid() {
        return currentUid;
    }

    public synchronized void signIn(String uid) {
        currentUid = uid;
        changed();
    }

    public synchronized void signOut() {
        currentUid = null;
        changed();
    }

    public synchronized String issueToken(String uid, boolean fresh) {
        if (!fresh) for (Map.Entry<String, String> e : idTokens.entrySet()) if (e.getValue().equals(uid)) return e.getKey();
        String token = "idt-" + randomId(48);
        idTokens.put(token, uid);
        return token;
    }

    /** The uid an ID token was issued for, or null (what a backend checks). */
    public synchronized String uidForToken(String token) {
        return token == null ? null : idTokens.get(token);
    }

    // --- Cloud Firestore: documents by path ("gatherings/g1", "users/u1/friends/u2")

    public static String trim(String path) {
        return path.replaceAll("^/+|/+$", "");
    }

    public synchronized Map<String, Object> document(String path) {
        Map<String, Object> data = documents.get(trim(path));
        return data == null ? null : StubMapper.copyMap(data);
    }

    /** The documents directly in a collection, by id, in id order. */
    public synchronized Map<String, Map<String, Object>> collection(String path) {
        String prefix = trim(path) + "/";
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> e : documents.subMap(prefix, prefix + '\uffff').entrySet()) {
            String id = e.getKey().substring(prefix.length());
            if (!id.contains("/")) result.put(id, StubMapper.copyMap(e.getValue()));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public synchronized void setDocument(String path, Map<String, ?> data) {
        documents.put(trim(path), (Map<String, Object>) StubMapper.toStore(data));
        changed();
    }

    /** Sets the given fields (dotted paths reach into maps) of an existing document. */
    @SuppressWarnings("unchecked")
    public synchronized void updateDocument(String path, Map<String, ?> fields) {
        Map<String, Object> data = documents.get(trim(path));
        if (data == null) throw new IllegalStateException("No document to update: " + path);
        for (Map.Entry<String, ?> e : fields.entrySet()) {
            String[] keys = e.getKey().split("\\.");
            Map<String, Object> map = data;
            for (int i = 0; i < keys.length - 1; i++) {
                Object child = map.get(keys[i]);
                if (!(child instanceof Map)) map.put(keys[i], child = new LinkedHashMap<String, Object>());
                map = (Map<String, Object>) child;
            }
            map.put(keys[keys.length - 1], StubMapper.toStore(e.getValue()));
        }
        changed();
    }

    public synchronized void deleteDocument(String path) {
        documents.remove(trim(path));
        changed();
    }

    // --- Realtime Database: one tree of values by path ("config/minTermsDate/mighty")

    @SuppressWarnings("unchecked")
    public synchronized Object value(String path) {
        Object node = database;
        for (String key : trim(path).split("/")) {
            if (key.isEmpty()) continue;
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(key);
        }
        return StubMapper.copy(node);
    }

    /** Sets the value at the path; null removes it (and parents left empty). */
    @SuppressWarnings("unchecked")
    public synchronized void setValue(String path, Object value) {
        String[] keys = trim(path).split("/");
        Object stored = StubMapper.toStore(value);
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> map = database;
        for (int i = 0; i < keys.length - 1; i++) {
            parents.add(map);
            Object child = map.get(keys[i]);
            if (!(child instanceof Map)) map.put(keys[i], child = new TreeMap<String, Object>());
            map = (Map<String, Object>) child;
        }
        if (stored == null || stored instanceof Map && ((Map<?, ?>) stored).isEmpty()) {
            map.remove(keys[keys.length - 1]);
            for (int i = parents.size() - 1; i >= 0 && map.isEmpty(); i--) {
                map = parents.get(i);
                map.remove(keys[i]);
            }
        } else {
            map.put(keys[keys.length - 1], stored);
        }
        changed();
    }

    // --- Storage: files by path

    public synchronized void putFile(String path, byte[] bytes) {
        files.put(trim(path), bytes);
        changed();
    }

    public synchronized byte[] file(String path) {
        return files.get(trim(path));
    }

    // --- Cloud Messaging: a message (its extras as FCM delivers them: "gcm.notification.title" and the
    // like for the notification part, plain keys for the data) to the device holding the token

    public void sendMessage(String token, Map<String, String> extras) {
        if (messagingToken.equals(token)) post(() -> com.google.firebase.messaging.FirebaseMessagingService.deliver(extras));
    }

    // --- LaunchDarkly: the flag service's side, one value per flag key

    public synchronized Object flag(String key) {
        return flags.get(key);
    }

    public synchronized Map<String, Object> flags() {
        return new TreeMap<>(flags);
    }

    /** Sets a flag as an operator would; null takes it away, so callers get their default. */
    public synchronized void setFlag(String key, Object value) {
        if (value == null) flags.remove(key);
        else flags.put(key, value);
        changed();
    }
}
