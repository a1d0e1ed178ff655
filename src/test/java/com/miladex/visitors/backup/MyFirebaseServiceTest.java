/*
 * Builds the messaging service through Robolectric, calls onNewToken and checks that the token is
 * written under "token" in the "miladex_visitors" preferences file that the other tests here also
 * read.
 */
package com.miladex.visitors.backup;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.miladex.visitors.utils.MyFirebaseService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new messaging token is kept in the app's preferences. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseServiceTest {
    @Test
    public void newTokenIsStored() {
        // create() runs the service's onCreate, so it has its context before the token callback
        // arrives.
        MyFirebaseService service = Robolectric.buildService(MyFirebaseService.class).create().get();

        service.onNewToken("token-1");

        assertEquals("token-1", service.getSharedPreferences("miladex_visitors", Context.MODE_PRIVATE)
                .getString("token", null));
    }
}
