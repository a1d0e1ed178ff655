/*
 * One Robolectric test saves three visitors, two of them with the same e-mail address, and checks
 * what the duplicate list screen shows.
 */
package com.miladex.visitors.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miladex.visitors.R;
import com.miladex.visitors.activities.DuplicateVisitorListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DuplicateVisitorListTest extends VisitorTestBase {
    /** Duplicates: each e-mail address is listed once, by its first saved visitor. */
    @Test
    public void duplicateScreenListsEachAddressOnce() {
        long expo = saveExhibition("Expo");
        saveVisitor(expo, "Asha", "asha@example.com", "9876543210", "Call", "2024-03-01 10:00");
        // Asha and Asha K share an address but differ in name, phone, action and time, so only the
        // e-mail can group them.
        saveVisitor(expo, "Asha K", "asha@example.com", "9876500000", "Visit", "2024-03-02 10:00");
        saveVisitor(expo, "Ravi", "ravi@example.com", "9123456789", "Visit", "2024-03-02 11:00");

        DuplicateVisitorListActivity activity = Robolectric.buildActivity(DuplicateVisitorListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Asha", ((TextView) row(list, 0).itemView.findViewById(R.id.tvVisitorNm)).getText().toString());
    }
}
