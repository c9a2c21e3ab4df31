/*
 * Replacement for the Firebase Realtime Database's reference (its server can't be had here):
 * setValue stores the value under the path, null removes it; a single-value read hands the
 * listener what is stored there.
 */
package com.google.firebase.database;

import com.google.gson.Gson;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Stores synchronously; Firebase writes asynchronously and returns a Task.
     */
    public void setValue(Object value) {
        if (value == null)
            database.tree.remove(path);
        else
            database.tree.put(path, new Gson().toJsonTree(value));
    }

    /**
     * Calls the listener at once, not later.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(database.tree.get(path)));
    }
}
