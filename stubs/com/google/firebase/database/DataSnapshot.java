// Replacement for the Firebase Realtime Database: what a read found, mapped to a class field by field
// (Gson), or null when nothing was stored.
package com.google.firebase.database;

import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueClass) {
        return value == null ? null : DatabaseReference.GSON.fromJson(value, valueClass);
    }
}
