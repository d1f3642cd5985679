// Stands in for com.google.firebase.firestore.DocumentSnapshot (firebase-firestore): a document's
// id and fields as read, and its mapping onto the app's models (stubs.StubMapper).
package com.google.firebase.firestore;

import java.util.Map;
import java.util.Objects;

import stubs.StubMapper;

/**
 * Has no exists() or getMetadata(), both of which firebase-firestore's DocumentSnapshot provides;
 * a document that is not stored shows only as null data.
 */
public class DocumentSnapshot {
    static final Object MISSING = new Object();
    private final String id;
    final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    /** The value at a dotted field path, or MISSING. */
    @SuppressWarnings("unchecked")
    static Object field(Map<String, Object> data, String path) {
        Object value = data;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map) || !((Map<String, Object>) value).containsKey(key)) return MISSING;
            value = ((Map<String, Object>) value).get(key);
        }
        return value;
    }

    private Object get(String field) {
        Object value = data == null ? MISSING : field(data, field);
        return value == MISSING ? null : StubMapper.copy(value);
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getData() {
        return data == null ? null : StubMapper.copyMap(data);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String field, Class<T> type) {
        return (T) StubMapper.convert(get(field), type);
    }

    public String getString(String field) {
        return get(field, String.class);
    }

    public Boolean getBoolean(String field) {
        return get(field, Boolean.class);
    }

    public Long getLong(String field) {
        return get(field, Long.class);
    }

    public <T> T toObject(Class<T> type) {
        return data == null ? null : StubMapper.toObject(getData(), type);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentSnapshot && id.equals(((DocumentSnapshot) other).id)
                && Objects.equals(data, ((DocumentSnapshot) other).data);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
