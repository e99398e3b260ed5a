/*
 * Stand-in for the Firebase Realtime Database (com.google.firebase.database), whose server can not
 * be had here: the tree is read from the JSON file that system property "firebase.database.file" names.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
