/**
 * Stand-in for com.google.firebase.database.DatabaseReference: a path in the in-process tree. No
 * setValue(int)/setValue(long) overloads here: an int argument must box to setValue(Object).
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.List;

public class DatabaseReference extends Query {
    DatabaseReference(List<String> path) {
        super(path);
    }

    public DatabaseReference child(String childPath) {
        return new DatabaseReference(LocalTree.append(path, childPath));
    }

    /** A bean, map, list or plain value; null removes the node. */
    public Task<Void> setValue(Object value) {
        // The task is already complete; the real one completes once the server confirms the write.
        return LocalTree.set(path, value);
    }

    /** A child with a new, time-ordered unique key. */
    public DatabaseReference push() {
        return child(LocalTree.pushKey());
    }

    /** The last path segment, null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }
}
