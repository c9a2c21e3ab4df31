/*
 * Replacement for the Firebase Realtime Database's value listener (its server can't be had here).
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError error);
}
