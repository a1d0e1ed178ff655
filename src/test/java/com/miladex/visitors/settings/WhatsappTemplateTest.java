/*
 * Checks that the WhatsApp screen saves its message, stall image and stall switch to shared
 * preferences, and shows them again when reopened. The message is stored as Gson JSON under
 * whatsapp_data, read back with WhatsappDataTypeToken. The image uri and the switch state have
 * their own keys. Removing the image and submitting again clears the image key.
 */
package com.miladex.visitors.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.gson.Gson;
import com.miladex.visitors.R;
import com.miladex.visitors.activities.WhatsappActivity;
import com.miladex.visitors.activities.WhatsappDataTypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The template typed on the WhatsApp screen is what the visitor list and the brochure list read back.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatsappTemplateTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private WhatsappActivity open() {
        return Robolectric.buildActivity(WhatsappActivity.class, new Intent(context, WhatsappActivity.class)).setup().get();
    }

    @Test
    public void messageStallImageAndSwitchAreSavedForTheListsAndShownAgain() {
        WhatsappActivity screen = open();
        ((EditText) screen.findViewById(R.id.etDes)).setText("Thanks for visiting our stall");
        // Starts an image pick for result; the content uri returned becomes the stall image.
        screen.findViewById(R.id.llScanCard).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // One click turns the switch off, which is saved as false under stall_switch (the read
        // uses true as default, so false proves it was written).
        screen.findViewById(R.id.switchStallImage).performClick();
        screen.findViewById(R.id.btnSubmit).performClick();
        assertTrue(screen.isFinishing());

        SharedPreferences preferences = context.getSharedPreferences("miladex_visitors", 0);
        WhatsappActivity.MainData data = new Gson().fromJson(preferences.getString("whatsapp_data", null), new WhatsappDataTypeToken().getType());
        assertEquals("Thanks for visiting our stall", data.getMessage());
        assertEquals("content://media/external/images/media/7", preferences.getString("whatsapp_stole", null));
        assertFalse(preferences.getBoolean("stall_switch", true));

        // A new screen reads the saved values, so the message and the switch's off state must
        // reappear.
        WhatsappActivity again = open();
        assertEquals("Thanks for visiting our stall", ((EditText) again.findViewById(R.id.etDes)).getText().toString());
        assertFalse(((LabeledSwitch) again.findViewById(R.id.switchStallImage)).isOn());
        again.findViewById(R.id.imgRemoveImage).performClick();
        again.findViewById(R.id.btnSubmit).performClick();
        // After removing the image and submitting, the key is gone rather than holding an empty
        // string.
        assertNull(preferences.getString("whatsapp_stole", null));
    }
}
