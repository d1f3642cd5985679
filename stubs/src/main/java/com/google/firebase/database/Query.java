// Stands in for com.google.firebase.database.Query (firebase-database): the children of a path,
// ordered by a child and cut by startAt and limitToLast, with single and live value listeners
// called on the main looper.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import stubs.StubStore;

/**
 * Listeners registered here never get onCancelled, since every read is served from the tree in
 * stubs.StubStore; firebase-database calls onCancelled when a read is not permitted.
 */
public class Query {
    final String path;
    private final String orderByChild;
    private final Double startAt;
    private final int limitToLast;

    Query(String path) {
        this(path, null, null, -1);
    }

    private Query(String path, String orderByChild, Double startAt, int limitToLast) {
        this.path = path;
        this.orderByChild = orderByChild;
        this.startAt = startAt;
        this.limitToLast = limitToLast;
    }

    public Query orderByChild(String child) {
        return new Query(path, child, startAt, limitToLast);
    }

    public Query startAt(double value) {
        return new Query(path, orderByChild, value, limitToLast);
    }

    public Query limitToLast(int limit) {
        return new Query(path, orderByChild, startAt, limit);
    }

    private boolean isQuery() {
        return orderByChild != null || startAt != null || limitToLast >= 0;
    }

    private DataSnapshot snapshot() {
        Object value = StubStore.get().value(path);
        String key = path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
        if (!isQuery() || !(value instanceof Map)) return new DataSnapshot(key, value, false);
        List<Map.Entry<String, Object>> children = new ArrayList<>(new TreeMap<>(asMap(value)).entrySet());
        if (orderByChild != null) children.sort(Comparator.comparingInt((Map.Entry<String, Object> e) -> rank(child(e)))
                .thenComparing((a, b) -> compare(child(a), child(b))));
        if (startAt != null) children.removeIf(e -> rank(child(e)) < 2 || child(e) instanceof Number && ((Number) child(e)).doubleValue() < startAt);
        if (limitToLast >= 0 && children.size() > limitToLast) children = children.subList(children.size() - limitToLast, children.size());
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : children) result.put(e.getKey(), e.getValue());
        return new DataSnapshot(key, result.isEmpty() ? null : result, true);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        return (Map<String, Object>) value;
    }

    private Object child(Map.Entry<String, Object> e) {
        return e.getValue() instanceof Map ? asMap(e.getValue()).get(orderByChild) : null;
    }

    /** The Realtime Database's order of values: null, false, true, numbers, strings, objects. */
    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof String ? 3 : 4;
    }

    private static int compare(Object a, Object b) {
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    /** Called now and whenever the value changes, until removed. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        List<Object> last = new ArrayList<>();
        Runnable remove = StubStore.get().listen(() -> {
            DataSnapshot now = snapshot();
            if (!last.isEmpty() && Objects.equals(last.get(0), now.value)) return;
            last.clear();
            last.add(now.value);
            listener.onDataChange(now);
        });
        FirebaseDatabase.getInstance().registrations.add(new Object[]{path, listener, remove});
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        StubStore.get().post(() -> listener.onDataChange(snapshot()));
    }

    private void remove(Object listener) {
        FirebaseDatabase.getInstance().registrations.removeIf(r -> {
            if (!r[0].equals(path) || r[1] != listener) return false;
            ((Runnable) r[2]).run();
            return true;
        });
    }

    public void removeEventListener(ValueEventListener listener) {
        remove(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        remove(listener);
    }
}
