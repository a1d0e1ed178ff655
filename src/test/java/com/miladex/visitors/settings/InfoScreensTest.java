/*
 * Opens each info screen as a full activity and checks its content or its back button. The how-to
 * screen's WebView must last have loaded a url ending in the features PDF name. The back buttons
 * must leave their activity finishing: imgback on the how-to screen, imgBack on the enquiry and
 * project details screens. The project full details screen is only checked to inflate its toolbar.
 */
package com.miladex.visitors.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.miladex.visitors.R;
import com.miladex.visitors.activities.EnquiryActivity;
import com.miladex.visitors.activities.ProjectDetailsActivity;
import com.miladex.visitors.activities.ProjectFullDetailsActivity;
import com.miladex.visitors.activities.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The menu's info screens open, the how-to screen loads the features PDF in the viewer, and
 * each back button closes its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private Activity open(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen, new Intent(context, screen)).setup().get();
    }

    @Test
    public void infoScreensOpenAndCloseOnBack() {
        Activity howTo = open(WebViewActivity.class);
        String url = shadowOf((WebView) howTo.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("VistiorBookMobileApp_Features.pdf"));
        howTo.findViewById(R.id.imgback).performClick();
        assertTrue(howTo.isFinishing());
        // Both screens use the same imgBack id, so a single loop checks each of them.
        for (Class<? extends Activity> screen : new Class[]{EnquiryActivity.class, ProjectDetailsActivity.class}) {
            Activity activity = open(screen);
            activity.findViewById(R.id.imgBack).performClick();
            assertTrue(activity.isFinishing());
        }
        assertEquals(R.id.toolBar, open(ProjectFullDetailsActivity.class).findViewById(R.id.toolBar).getId());
    }
}
