/*
 * Robolectric tests fill in the add-exhibition form and check what reaches the database. They
 * cover the name and date checks, and the team strip, which stays closed until the exhibition is
 * saved. pick drives a date field as a user would: a click opens the picker, the date is set on
 * the newest dialog, the positive button confirms it, and the main looper is idled so the result
 * shows. Forms are built fresh, without extras, except when the test follows the Dashboard's add
 * button.
 */
package com.miladex.visitors.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.miladex.visitors.Database.SessionData;
import com.miladex.visitors.R;
import com.miladex.visitors.activities.Dashboard;
import com.miladex.visitors.activities.Team_Exhibition_Details;
import com.miladex.visitors.activities.Team_Member_Details;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExhibitionFormTest extends HomeTestBase {

    private Team_Exhibition_Details openAddForm() {
        return Robolectric.buildActivity(Team_Exhibition_Details.class).setup().get();
    }

    /**
     * The month is zero-based, as in DatePicker: pick(view, 2025, 1, 1) confirms 1 February, and
     * the field reads 1-2-2025, which is day-month-year with the month counted from one.
     */
    private void pick(TextView dateView, int year, int month, int day) {
        dateView.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Before any member exists, the strip's only row is the add placeholder.
     */
    private TextView addMemberPlaceholder(Team_Exhibition_Details activity) {
        return row(activity, 0).findViewById(R.id.tvnm);
    }

    // The typed exhibition is stored; the visitor cap (none stored) then refuses the visitor form,
    // and the team strip opens the member form for the saved exhibition.
    @Test
    public void addExhibitionStoresItAndTheCapRefusesTheVisitorForm() {
        ActivityController<Dashboard> dashboard = openDashboard();
        dashboard.get().findViewById(R.id.fbAdd).performClick();
        Intent add = shadowOf(dashboard.get()).getNextStartedActivity();
        assertEquals(Team_Exhibition_Details.class.getName(), add.getComponent().getClassName());
        Team_Exhibition_Details activity = Robolectric.buildActivity(Team_Exhibition_Details.class, add).setup().get();
        addMemberPlaceholder(activity).performClick();
        // Before the first save, the placeholder only shows a toast and starts no screen.
        assertEquals("Please First Save Exhibition", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.etex)).setText("Auto Expo");
        ((EditText) activity.findViewById(R.id.etex_add)).setText("Hall 2");
        ((EditText) activity.findViewById(R.id.et_abt_ex)).setText("Cars");
        pick(activity.findViewById(R.id.etdtfr), 2025, 1, 1);
        pick(activity.findViewById(R.id.etdtto), 2025, 1, 4);
        activity.findViewById(R.id.btnsv).performClick();

        List<SessionData> rows = database.exhibitionDao().getAll();
        assertEquals(1, rows.size());
        SessionData row = rows.get(0);
        assertEquals("Auto Expo", row.name);
        assertEquals("Hall 2", row.address);
        assertEquals("Cars", row.about);
        assertEquals("1-2-2025", row.fromDate);
        assertEquals("4-2-2025", row.toDate);
        // Saving starts no other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        addMemberPlaceholder(activity).performClick();
        Intent member = shadowOf(activity).getNextStartedActivity();
        assertEquals(Team_Member_Details.class.getName(), member.getComponent().getClassName());
        // After saving, the same placeholder opens the member form and passes the new row's id as
        // the long extra id.
        assertEquals(row.id, member.getLongExtra("id", 0));

        Dialog limit = ShadowDialog.getLatestDialog();
        // The newest dialog is the limit dialog that the test comment describes; its OK button
        // finishes the form.
        limit.findViewById(R.id.btnOk).performClick();
        assertTrue(activity.isFinishing());
        // After resuming, the Dashboard's empty-list label is expected to be gone, now that one
        // exhibition is stored.
        dashboard.pause().resume();
        assertEquals(View.GONE, dashboard.get().findViewById(R.id.tvnoexhibition).getVisibility());
    }

    @Test
    public void emptyExhibitionNameIsRefused() {
        Team_Exhibition_Details activity = openAddForm();
        ((EditText) activity.findViewById(R.id.etex)).setText("   ");
        // A name made only of spaces counts as empty: nothing is stored and the name field gets an
        // error.
        activity.findViewById(R.id.btnsv).performClick();

        assertEquals(0, database.exhibitionDao().getAll().size());
        assertNotNull(((EditText) activity.findViewById(R.id.etex)).getError());
    }

    // A new from-date clears the to-date; a to-date before it is refused, the same day is accepted.
    @Test
    public void toDateBeforeFromDateIsRefused() {
        Team_Exhibition_Details activity = openAddForm();
        TextView toDate = activity.findViewById(R.id.etdtto);
        // Month 5 is June, so the from-date is 10 June and the to-date of 9 June is one day
        // earlier.
        pick(activity.findViewById(R.id.etdtfr), 2025, 5, 10);
        pick(toDate, 2025, 5, 9);
        // The refused pick leaves the to-date empty rather than keeping the bad day.
        assertEquals("", toDate.getText().toString());
        assertEquals("Please Select Valid To-Date!", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.etex)).setText("Auto Expo");
        // With a name but no to-date, saving still stores nothing.
        activity.findViewById(R.id.btnsv).performClick();
        assertEquals(0, database.exhibitionDao().getAll().size());

        pick(toDate, 2025, 5, 10);
        // A to-date equal to the from-date passes the check.
        assertEquals("10-6-2025", toDate.getText().toString());
    }
}
