/*
 * Drives the settings screen through its binding. Tapping a card-capture switch stores cardOption.
 * Each backup time picked in the time dialog is stored in preferences as today's date plus the
 * time, shown in the title in 12-hour form, and scheduled with AlarmManager. Two picks in a row
 * check that only the later one stays stored and armed. A last OK, without moving the picker,
 * checks that the time the picker shows is stored.
 */
package com.miladex.visitors.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TimePicker;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.miladex.visitors.R;
import com.miladex.visitors.activities.SettingActivity;
import com.miladex.visitors.databinding.SettingsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The card-capture switches store cardOption; a picked backup time is stored, shown and armed in place of
 * the one picked before.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Test
    public void storesCardOptionAndArmsBackupTime() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences("miladex_visitors", Context.MODE_PRIVATE);
        Robolectric.buildActivity(SignInHubActivity.class).create();
        // The permission is granted before setup, so the screen already holds it when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // getBinding2 exposes the screen's binding, so the test can click its switches and read
        // its title directly.
        SettingsBinding binding = Robolectric.buildActivity(SettingActivity.class).setup().get().getBinding2();

        // The switches act as one choice: turning on the fourth stores "Card" and leaves the first
        // switch off.
        binding.fourthSwitch.performClick();
        assertEquals("Card", prefs.getString("cardOption", null));
        assertFalse(binding.firstSwitch.isOn());

        // Picks 14:05 and then 09:30, so only the second pick should survive in preferences, in
        // the title and in the alarm list.
        pickBackupTime(binding, 14, 5);
        pickBackupTime(binding, 9, 30);

        // The stored value is today's date in "yyyy:MM:dd" form, a space, then the time in 24-hour
        // "HH:mm"; hour 9, minute 30 gives today followed by " 09:30".
        String today = new SimpleDateFormat("yyyy:MM:dd", Locale.getDefault()).format(new Date());
        assertEquals(today + " 09:30", prefs.getString("backUpTime", null));
        // The title uses 12-hour form with a marker, so hour 9 shows as "09:30 AM".
        assertEquals("09:30 AM", binding.titleText.getText().toString());
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Exactly one alarm after two picks means the 14:05 alarm did not remain scheduled next to
        // the 09:30 one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The trigger is today's 09:30 parsed in the default time zone, the same instant the
        // stored string names.
        assertEquals(new SimpleDateFormat("yyyy:MM:dd HH:mm", Locale.getDefault()).parse(today + " 09:30").getTime(),
                alarm.getTriggerAtMs());
        // The PendingIntent's saved intent names AlarmBackupReceiver, so the alarm is delivered to
        // the backup receiver.
        assertEquals(AlarmBackupReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // OK without moving the picker stores the time it shows
        binding.actionButton.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        TimePicker shown = picker.findViewById(R.id.timePicker);
        // Locale.US keeps the digits ASCII, and %02d pads them, so hour 7 and minute 5 give
        // "07:05".
        String expected = String.format(Locale.US, "%s %02d:%02d", today, shown.getHour(), shown.getMinute());
        picker.findViewById(R.id.tvOk).performClick();
        assertEquals(expected, prefs.getString("backUpTime", null));
    }

    /**
     * Opens the time dialog with the action button, sets hour and minute on its TimePicker and
     * confirms with tvOk; the dialog is found as the latest one shown.
     */
    private static void pickBackupTime(SettingsBinding binding, int hour, int minute) {
        binding.actionButton.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((TimePicker) picker.findViewById(R.id.timePicker)).setHour(hour);
        ((TimePicker) picker.findViewById(R.id.timePicker)).setMinute(minute);
        picker.findViewById(R.id.tvOk).performClick();
    }
}
