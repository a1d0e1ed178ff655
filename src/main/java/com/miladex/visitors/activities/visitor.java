/*
 * Application subclass whose onCreate only calls the superclass.
 */
package com.miladex.visitors.activities;

import android.app.Application;

public class visitor extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
