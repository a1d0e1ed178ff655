/*
 * Observer whose onStartListener is annotated for the owner's ON_START event; its body is empty.
 */
package com.miladex.visitors.image_utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

class TestObserver implements LifecycleObserver {


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStartListener() {

    }

}
