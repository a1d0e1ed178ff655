/*
 * Checks that the card screen pages the card image together with its event images and shares the
 * card file through the app's file provider. The activity is started with a card path and a
 * comma-separated list of event image URIs. Its pager count and its share click are then checked.
 */
package com.miladex.visitors.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.miladex.visitors.R;
import com.miladex.visitors.activities.ShowCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShowCardTest extends VisitorTestBase {
    /** The card's faces and event images are paged and the card files are shared together. */
    @Test
    public void cardImagesArePagedAndShared() throws Exception {
        // An empty file is enough, since the test only needs a real path in the app cache for the
        // share step to turn into a provider URI.
        File front = new File(app.getCacheDir(), "front.jpg");
        new FileOutputStream(front).close();
        ShowCard activity = Robolectric.buildActivity(ShowCard.class, new Intent()
                .putExtra("imagevisitor", front.getPath())
                .putExtra("eventImage", "content://media/1,content://media/2")).setup().get();

        // Three pages are expected: one for the front image file, plus one for each of the two
        // comma-separated event URIs.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.rvImages)).getAdapter().getCount());
        activity.findViewById(R.id.iv_share).performClick();
        // The started intent carries the send intent inside EXTRA_INTENT, so the action and
        // streams are read from that inner intent.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, files.size());
        assertTrue(files.get(0).toString().startsWith("content://com.miladex.visitors.fileprovider/"));
    }

}
