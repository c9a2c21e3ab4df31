/*
 * Replacement for the Firebase Realtime Database client (its server can't be had here): one
 * in-memory tree for the process, each value stored as JSON under its path.
 */
package com.google.firebase.database;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    /**
     * The keys are whole paths, so no path has children, unlike Firebase's tree.
     */
    final Map<String, JsonElement> tree = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
