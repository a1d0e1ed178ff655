// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics is not served here). The app only
// takes the instance and logs nothing through it, so that is all this class offers.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }
}
