/*
 * Robolectric tests drive the exhibition edit screen as the Dashboard opens it, and check what it
 * shows and what it writes back to the database. Each test seeds rows through the base class
 * helpers first, because the screens read them while being set up. openEditScreen replays the
 * intent that the Dashboard row starts. follow does the same for whatever screen the edit screen
 * launches, and fails if it is the wrong one. The member tests pause and resume the edit
 * controller after the member form, and their strip assertions depend on that refresh.
 */
package com.miladex.visitors.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;


import com.miladex.visitors.Database.SessionData;
import com.miladex.visitors.Database.Team;
import com.miladex.visitors.R;
import com.miladex.visitors.activities.Dashboard;
import com.miladex.visitors.activities.Team_Member_Details;
import com.miladex.visitors.activities.Update_Exhibition;
import com.miladex.visitors.activities.Update_Team_Member;
import com.miladex.visitors.activities.Visitor_List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The edit screen reached from a Dashboard row, and the team members kept there. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionEditTest extends HomeTestBase {

    /** Dashboard, then a tap on the exhibition's row. */
    private ActivityController<Update_Exhibition> openEditScreen() {
        // Row 0 is the first exhibition in the Dashboard list, so callers seed exactly one
        // exhibition beforehand.
        Dashboard dashboard = openDashboard().get();
        row(dashboard, 0).findViewById(R.id.tvexnm).performClick();
        // The click only records the intent; building the edit screen from it passes the
        // Dashboard's extras through unchanged.
        Intent edit = shadowOf(dashboard).getNextStartedActivity();
        return Robolectric.buildActivity(Update_Exhibition.class, edit).setup();
    }

    /**
     * Checking the recorded intent's target class is what verifies navigation, because
     * buildActivity builds screen whatever the intent names; if nothing was started, next is null
     * and the check throws NullPointerException.
     */
    private <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String memberName(Activity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.tvnm)).getText().toString();
    }

    // Saved from the edit screen, which also opens the visitor list
    @Test
    public void editedExhibitionIsSaved() {
        long id = addExhibition("Auto Expo");
        addVisitor(id);
        Update_Exhibition edit = openEditScreen().get();
        // One visitor was linked to this exhibition through its visitId, so the counter reads 1.
        assertEquals("Total Visitors :1", ((TextView) edit.findViewById(R.id.tvtotal_ex)).getText().toString());
        assertEquals("Hall 3", ((EditText) edit.findViewById(R.id.etex_add)).getText().toString());
        edit.findViewById(R.id.tv_click).performClick();
        Intent list = shadowOf(edit).getNextStartedActivity();
        assertEquals(Visitor_List.class.getName(), list.getComponent().getClassName());
        // Because the default is 0, a missing id extra fails this check unless the exhibition id
        // is itself 0.
        assertEquals(id, list.getLongExtra("id", 0));
        type(edit, R.id.etex, "Motor Expo");
        edit.findViewById(R.id.btnsv).performClick();

        // Only the name was retyped; the address, about text and dates must still equal what
        // addExhibition seeded.
        SessionData row = database.exhibitionDao().findById(id);
        assertEquals("Motor Expo", row.name);
        assertEquals("Hall 3", row.address);
        assertEquals("About Auto Expo", row.about);
        assertEquals("1-2-2025", row.fromDate);
        assertEquals("4-2-2025", row.toDate);
        assertTrue(edit.isFinishing());
    }

    // The edit form checks a new to-date against the stored from-date (1-2-2025).
    @Test
    public void toDateBeforeTheStoredFromDateIsRefused() {
        addExhibition("Auto Expo");
        Update_Exhibition edit = openEditScreen().get();
        TextView toDate = edit.findViewById(R.id.etdtto);
        toDate.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (2025, 0, 31) is 31 January 2025, one day before
        // the stored from-date of 1 February.
        picker.updateDate(2025, 0, 31);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work that the positive button posts, so the toast and any text
        // change happen before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // A refused pick here keeps the stored to-date, unlike the add form, which empties the
        // field.
        assertEquals("4-2-2025", toDate.getText().toString());
        assertEquals("Please Select Valid To-Date!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberAddedFromTheEditScreenJoinsItsStrip() {
        long id = addExhibition("Auto Expo");
        ActivityController<Update_Exhibition> edit = openEditScreen();
        ((TextView) row(edit.get(), 0).findViewById(R.id.tvnm)).performClick();
        // With no members yet, row 0 is the add placeholder and opens the add form; in the next
        // test row 0 is a member and opens Update_Team_Member instead.
        Team_Member_Details form = follow(edit.get(), Team_Member_Details.class);
        type(form, R.id.etnm, "Ravi");
        type(form, R.id.etdes, "Manager");
        form.findViewById(R.id.btnsm).performClick();
        assertTrue(form.isFinishing());

        // Pausing and resuming stands in for coming back from the finished form; the strip checks
        // below rely on the screen refreshing then.
        edit.pause().resume();
        List<Team> members = database.teamDao().getByExhibitionId(id);
        assertEquals(1, members.size());
        assertEquals("Manager", members.get(0).designation);
        // Nothing typed sets this; it is taken from the exhibition being edited.
        assertEquals("Auto Expo", members.get(0).exhibitionName);
        assertEquals("Ravi", memberName(edit.get(), 0));
        assertEquals("Add Member ?", memberName(edit.get(), 1));
    }

    @Test
    public void memberEditedFromTheEditScreenIsSaved() {
        long id = addExhibition("Auto Expo");
        addMember(id, "Ravi");
        ActivityController<Update_Exhibition> edit = openEditScreen();
        ((TextView) row(edit.get(), 0).findViewById(R.id.tvnm)).performClick();
        Update_Team_Member form = follow(edit.get(), Update_Team_Member.class);
        assertEquals("Ravi", ((EditText) form.findViewById(R.id.etnm)).getText().toString());
        type(form, R.id.etnm, "Ravi Kumar");
        type(form, R.id.etdes, "Lead");
        form.findViewById(R.id.btnsm).performClick();

        edit.pause().resume();
        List<Team> members = database.teamDao().getByExhibitionId(id);
        // Still one row: the edit replaced the member's fields rather than adding a member.
        assertEquals(1, members.size());
        assertEquals("Lead", members.get(0).designation);
        assertEquals("Ravi Kumar", memberName(edit.get(), 0));
    }

    @Test
    public void deletedMemberLeavesTheStrip() {
        long id = addExhibition("Auto Expo");
        addMember(id, "Ravi");
        addMember(id, "Meera");
        Update_Exhibition edit = openEditScreen().get();
        // Deleting asks for confirmation first; only the dialog's positive button removes the
        // member.
        row(edit, 0).findViewById(R.id.ivDelete).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Team> members = database.teamDao().getByExhibitionId(id);
        assertEquals(1, members.size());
        // The expected name is read from the remaining database row, so the check holds whichever
        // of the two members row 0 held.
        assertEquals(members.get(0).name, memberName(edit, 0));
        assertEquals("Add Member ?", memberName(edit, 1));
    }
}
