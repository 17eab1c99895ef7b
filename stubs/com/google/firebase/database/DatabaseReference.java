// Replacement for the Firebase Realtime Database: a '/'-separated path in the in-memory tree. Objects
// are stored as JSON, field by field (Gson); null removes; a single-value read calls back on the main
// looper with what is stored there then, or with null.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
    static final Gson GSON = new Gson();
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    public void setValue(Object value) {
        synchronized (database.root) {
            JsonObject parent = database.root;
            String[] keys = keys();
            for (int i = 0; i < keys.length - 1; i++) {
                JsonElement next = parent.get(keys[i]);
                if (next == null || !next.isJsonObject()) {
                    next = new JsonObject();
                    parent.add(keys[i], next);
                }
                parent = next.getAsJsonObject();
            }
            if (value == null) parent.remove(keys[keys.length - 1]);
            else parent.add(keys[keys.length - 1], GSON.toJsonTree(value));
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(read())));
    }

    private JsonElement read() {
        synchronized (database.root) {
            JsonElement node = database.root;
            for (String key : keys()) {
                if (node == null || !node.isJsonObject()) return null;
                node = node.getAsJsonObject().get(key);
            }
            return node == null ? null : node.deepCopy();
        }
    }

    private String[] keys() {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }
}
