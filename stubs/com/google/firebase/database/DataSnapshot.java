/*
 * Stand-in for the Firebase Realtime Database (com.google.firebase.database), whose server can not
 * be had here: the tree is read from the JSON file that system property "firebase.database.file" names.
 */
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    /**
     * Firebase gives a Map, not JSONObject.
     */
    public Object getValue() {
        return value;
    }
}
