// Stands in for com.google.firebase.database.DataSnapshot (firebase-database): the value at a path
// as read, its children, and its mapping onto the app's models (stubs.StubMapper).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubs.StubMapper;

public class DataSnapshot {
    private final String key;
    final Object value;
    private final boolean ordered;

    DataSnapshot(String key, Object value, boolean ordered) {
        this.key = key;
        this.value = value;
        this.ordered = ordered;
    }

    public String getKey() {
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        return (T) StubMapper.convert(StubMapper.copy(value), type);
    }

    /** The children in key order, or in the query's order. */
    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            Map<String, Object> map = ordered ? (Map<String, Object>) value : new TreeMap<>((Map<String, Object>) value);
            for (Map.Entry<String, Object> e : map.entrySet()) children.add(new DataSnapshot(e.getKey(), e.getValue(), false));
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
