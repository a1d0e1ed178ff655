package com.miladex.visitors.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.miladex.visitors.Database.Team;
import com.miladex.visitors.R;
import com.miladex.visitors.activities.Team_Member_Details;
import com.miladex.visitors.activities.Update_Team_Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeamMemberTest extends HomeTestBase {

    // J14: the member is saved under the exhibition handed on by the exhibition screen.
    @Test
    public void addMemberSavesItUnderTheExhibition() {
        Intent intent = new Intent(context, Team_Member_Details.class).putExtra("id", 7L).putExtra("name", "Expo");
        Team_Member_Details activity = Robolectric.buildActivity(Team_Member_Details.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.etnm)).setText("Ravi");
        ((EditText) activity.findViewById(R.id.etdes)).setText("Manager");
        activity.findViewById(R.id.btnsm).performClick();

        List<Team> members = database.getReminderDao().getByExhibitionId(7);
        assertEquals(1, members.size());
        assertEquals("Ravi", members.get(0).name);
        assertEquals("Manager", members.get(0).designation);
        assertEquals("Expo", members.get(0).exhibitionName);
        assertTrue(activity.isFinishing());
    }

    // J15: the edited name and designation replace the stored ones.
    @Test
    public void editMemberUpdatesItsRow() {
        Team member = addMember(7, "Ravi");
        Intent intent = new Intent(context, Update_Team_Member.class).putExtra("id", 7L).putExtra("name", "Expo")
                .putExtra("visitorid", (long) member.getUid()).putExtra("visitorname", "Ravi")
                .putExtra("visitordesignation", "Sales").putExtra("visitorimage", "");
        Update_Team_Member activity = Robolectric.buildActivity(Update_Team_Member.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.etnm)).setText("Ravi Kumar");
        ((EditText) activity.findViewById(R.id.etdes)).setText("Lead");
        activity.findViewById(R.id.btnsm).performClick();

        List<Team> members = database.getReminderDao().getByExhibitionId(7);
        assertEquals(1, members.size());
        assertEquals("Ravi Kumar", members.get(0).name);
        assertEquals("Lead", members.get(0).designation);
    }
}
