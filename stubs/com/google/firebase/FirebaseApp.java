// Replacement for Firebase, a server that can't be had here: the app needs no setup before the
// in-memory Realtime Database of com.google.firebase.database.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    private FirebaseApp() {
    }

    public static FirebaseApp initializeApp(Context context) {
        return INSTANCE;
    }
}
