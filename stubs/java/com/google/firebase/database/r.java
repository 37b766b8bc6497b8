/** Stand-in for com.google.firebase.database.Query under its obfuscated name r: value listeners on a path. */
package com.google.firebase.database;

import java.util.List;

public class r {
    final List<String> path;

    r(List<String> path) {
        this.path = path;
    }

    /** addValueEventListener: gets the data now and after every change, until removed. */
    public void a(v listener) {
        LocalTree.listen(path, listener);
    }

    /** removeEventListener. */
    public void b(v listener) {
        LocalTree.unlisten(path, listener);
    }
}
