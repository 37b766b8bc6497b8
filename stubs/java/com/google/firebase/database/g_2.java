/**
 * Stand-in for com.google.firebase.database.DatabaseReference under its obfuscated name g_2: a path
 * in the in-process tree. No a(int)/a(long) overloads here: an int argument must box to setValue.
 */
package com.google.firebase.database;

import c.a.b.a.j.k;

import java.util.List;

public class g_2 extends Query {
    g_2(List<String> path) {
        super(path);
    }

    /** child. */
    public g_2 a(String childPath) {
        return new DatabaseReference(LocalTree.append(path, childPath));
    }

    /** setValue: a bean, map, list or plain value; null removes the node. */
    public k<Void> a(Object value) {
        return LocalTree.set(path, value);
    }

    /** push: a child with a new, time-ordered unique key. */
    public g_2 e() {
        return a(LocalTree.pushKey());
    }

    /** getKey: the last path segment, null at the root. */
    public String c() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }
}
