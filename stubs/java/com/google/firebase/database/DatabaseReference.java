/** Stand-in for com.google.firebase.database.DatabaseReference (real name); g_2 holds the behaviour. */
package com.google.firebase.database;

import c.a.b.a.j.k;

import java.util.List;

public class DatabaseReference extends g_2 {
    DatabaseReference(List<String> path) {
        super(path);
    }

    @Override
    public DatabaseReference a(String childPath) {
        return new DatabaseReference(LocalTree.append(path, childPath));
    }

    public DatabaseReference child(String childPath) {
        return a(childPath);
    }

    public k<Void> setValue(Object value) {
        return a(value);
    }
}
