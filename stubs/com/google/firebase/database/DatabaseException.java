/*
 * Replacement for the Firebase Realtime Database's exception (its server can't be had here).
 */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
