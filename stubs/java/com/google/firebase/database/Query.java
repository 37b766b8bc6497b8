/** Stand-in for com.google.firebase.database.Query: value listeners on a path of the in-process tree. */
package com.google.firebase.database;

import java.util.List;

public class Query {
    final List<String> path;

    Query(List<String> path) {
        this.path = path;
    }

    /** The listener gets the data now and after every change, until removed. */
    public void addValueEventListener(ValueEventListener listener) {
        // Returns nothing, unlike Firebase, which returns the given listener.
        LocalTree.listen(path, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        LocalTree.unlisten(path, listener);
    }
}
