/**
 * Stand-in for com.google.firebase.database.DataSnapshot: an immutable copy of the data at one path
 * of the in-process tree (see LocalTree), with its key, children and typed values.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** The children in key order (push keys in the order they were made). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        // Children come in plain string order of keys here, while the real database puts keys that
        // parse as 32-bit integers first, in numeric order.
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    public String getKey() {
        return key;
    }

    /** The value as the given type: plain values convert, maps map onto beans through their setters. */
    public <T> T getValue(Class<T> type) {
        return LocalTree.convert(value, type);
    }

    public DataSnapshot child(String path) {
        Object node = value;
        String last = key;
        for (String part : LocalTree.split(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
            last = part;
        }
        return new DataSnapshot(last, node);
    }
}
