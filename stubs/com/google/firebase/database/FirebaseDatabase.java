/*
 * Stand-in for the Firebase Realtime Database (com.google.firebase.database), whose server can not
 * be had here: the tree is read from the JSON file that system property "firebase.database.file" names.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
