/** Stand-in for com.google.firebase.database.Query (real name); r holds the listener methods. */
package com.google.firebase.database;

import java.util.List;

public class Query extends r {
    Query(List<String> path) {
        super(path);
    }
}
