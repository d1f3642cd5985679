// Stands in for com.google.firebase.firestore.Query (firebase-firestore): the filters, order and
// limit the app puts on a collection, run over the documents of stubs.StubStore, with snapshot
// listeners that fire whenever the result changes.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.StubMapper;
import stubs.StubStore;

/**
 * The snapshot listeners here never receive an error, since every query runs against the documents
 * in stubs.StubStore; firebase-firestore can deliver a FirebaseFirestoreException, for example
 * when access is denied.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final String path;
    private final List<Object[]> filters;
    private final List<Object[]> orders;
    private final long limit;

    Query(String path) {
        this(path, new ArrayList<>(), new ArrayList<>(), -1);
    }

    private Query(String path, List<Object[]> filters, List<Object[]> orders, long limit) {
        this.path = path;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    private Query filter(String field, String op, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[]{field, op, StubMapper.toStore(value)});
        return new Query(path, more, orders, limit);
    }

    public Query whereEqualTo(String field, Object value) {
        return filter(field, "==", value);
    }

    public Query whereGreaterThan(String field, Object value) {
        return filter(field, ">", value);
    }

    public Query whereArrayContains(String field, Object value) {
        return filter(field, "array-contains", value);
    }

    public Query orderBy(String field, Direction direction) {
        List<Object[]> more = new ArrayList<>(orders);
        more.add(new Object[]{field, direction});
        return new Query(path, filters, more, limit);
    }

    /**
     * Accepts a zero or negative limit, a negative one meaning no limit; firebase-firestore throws
     * IllegalArgumentException unless the limit is positive.
     */
    public Query limit(long limit) {
        return new Query(path, filters, orders, limit);
    }

    /** Called on the main looper now and whenever the query's result changes, until removed. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        List<List<DocumentSnapshot>> last = new ArrayList<>();
        Runnable remove = StubStore.get().listen(() -> {
            List<DocumentSnapshot> now = run();
            List<DocumentSnapshot> before = last.isEmpty() ? null : last.get(0);
            if (now.equals(before)) return;
            last.clear();
            last.add(now);
            listener.onEvent(new QuerySnapshot(now, DocumentChange.between(before, now)), null);
        });
        return remove::run;
    }

    private List<DocumentSnapshot> run() {
        List<Object[]> order = new ArrayList<>(orders);
        for (Object[] f : filters)
            if (f[1].equals(">") && order.isEmpty()) order.add(new Object[]{f[0], Direction.ASCENDING});
        List<DocumentSnapshot> result = new ArrayList<>();
        docs:
        for (Map.Entry<String, Map<String, Object>> doc : StubStore.get().collection(path).entrySet()) {
            for (Object[] f : filters) {
                Object v = DocumentSnapshot.field(doc.getValue(), (String) f[0]);
                boolean match = f[1].equals("==") ? v != DocumentSnapshot.MISSING && compare(v, f[2]) == 0
                        : f[1].equals(">") ? v != DocumentSnapshot.MISSING && rank(v) == rank(f[2]) && compare(v, f[2]) > 0
                        : v instanceof List && ((List<?>) v).stream().anyMatch(e -> compare(e, f[2]) == 0);
                if (!match) continue docs;
            }
            for (Object[] o : order)
                if (DocumentSnapshot.field(doc.getValue(), (String) o[0]) == DocumentSnapshot.MISSING) continue docs;
            result.add(new DocumentSnapshot(doc.getKey(), doc.getValue()));
        }
        Comparator<DocumentSnapshot> byId = Comparator.comparing(DocumentSnapshot::getId);
        Comparator<DocumentSnapshot> sort = null;
        for (Object[] o : order) {
            Comparator<DocumentSnapshot> c = (a, b) -> compare(DocumentSnapshot.field(a.data, (String) o[0]), DocumentSnapshot.field(b.data, (String) o[0]));
            if (o[1] == Direction.DESCENDING) c = c.reversed();
            sort = sort == null ? c : sort.thenComparing(c);
        }
        result.sort(sort == null ? byId : sort.thenComparing(byId));
        return limit >= 0 && result.size() > limit ? new ArrayList<>(result.subList(0, (int) limit)) : result;
    }

    /** Firestore's order of value types: null, booleans, numbers, timestamps, strings, arrays, maps. */
    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof Timestamp ? 3
                : v instanceof String ? 4 : v instanceof List ? 5 : 6;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (rank(a) != rank(b)) return Integer.compare(rank(a), rank(b));
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof List) {
            List<Object> x = (List<Object>) a, y = (List<Object>) b;
            for (int i = 0; i < Math.min(x.size(), y.size()); i++) if (compare(x.get(i), y.get(i)) != 0) return compare(x.get(i), y.get(i));
            return Integer.compare(x.size(), y.size());
        }
        if (a instanceof Comparable) return ((Comparable<Object>) a).compareTo(b);
        return a == null || a.equals(b) ? 0 : 1;
    }
}
