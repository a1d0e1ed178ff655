/*
 * Receives Firebase Cloud Messaging callbacks. Messages get no handling beyond the superclass,
 * while each new registration token is logged and stored in private shared preferences.
 */
package com.miladex.visitors.utils;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseService extends FirebaseMessagingService {
    private static final String TAG = MyFirebaseService.class.getSimpleName();

    @Override

    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // No payload is read or shown here.
        super.onMessageReceived(remoteMessage);

           }


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // Logs every token the service receives.
        Log.e(TAG, "onNewToken() : " + token);
        // The token is kept under "token" in "miladex_visitors". commit() writes it synchronously.
        getSharedPreferences("miladex_visitors",
                Context.MODE_PRIVATE).edit().putString("token", token).commit();

    }
}
