/*
 * Replacement for the Firebase Realtime Database's read error (its server can't be had here):
 * the in-memory tree never fails a read, so none is made.
 */
package com.google.firebase.database;

/**
 * Holds only a message; Firebase's DatabaseError also has a code.
 */
public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
