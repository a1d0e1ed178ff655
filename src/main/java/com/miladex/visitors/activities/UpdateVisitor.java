/*
 * Reuses the visitor form to edit one stored visitor. onCreate lets the parent build the form,
 * then loads the record by its uid and finishes at once if none is found. It then fills each field
 * from the extras, falling back to stored columns for the four extras that may be absent.
 * saveVisitor replaces the parent's insert: it refills the same record, keeps the reminder and
 * upload state when the inputs they depend on are unchanged, and updates the row.
 */
package com.miladex.visitors.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.R;
import com.miladex.visitors.service.BackgroundDriveImageUploadService;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The visitor form opened from See_Visitors_Details (request 99) to edit one visitor: "visitorid"
 * is the visitor's uid and "id" the exhibition's. The edit button leaves out category,
 * monthlyReq, ratingNew and eventImage; those then start from the stored visitor. Saving
 * answers RESULT_OK.
 */
public class UpdateVisitor extends Visitors_Details {
    /**
     * The stored row being edited; saveVisitor overwrites its fields and writes it back.
     */
    VisitorRecord record;
    /**
     * Event image uris that came from the stored record; fillRecord is told they are already in
     * the gallery, so it does not save them again.
     */
    ArrayList<Uri> savedEventImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText(R.string.title_update_visitor);
        Intent intent = getIntent();
        long visitorId = intent.getLongExtra("visitorid", 0);
        // When several rows come back the last one wins; when none come back, record stays null.
        for (VisitorRecord visitor : database.visitorDao().getByVisitorId(visitorId)) {
            record = visitor;
        }
        if (record == null) {
            finish();
            return;
        }

        nameEdit.setText(intent.getStringExtra("visitorname"));
        companyEdit.setText(intent.getStringExtra("company"));
        designationEdit.setText(intent.getStringExtra("desg"));
        phoneEdit.setText(intent.getStringExtra("phone"));
        otherPhoneEdit.setText(intent.getStringExtra("otherPhone"));
        otherPhoneSecondEdit.setText(intent.getStringExtra("otherPhoneSecond"));
        emailEdit.setText(intent.getStringExtra("visitoremail"));
        otherEmailEdit.setText(intent.getStringExtra("otherEmail"));
        addressEdit.setText(intent.getStringExtra("address"));
        cityEdit.setText(intent.getStringExtra("city"));
        stateEdit.setText(intent.getStringExtra("state"));
        regionEdit.setText(intent.getStringExtra("region"));
        websiteEdit.setText(intent.getStringExtra("website"));
        attendedByEdit.setText(intent.getStringExtra("attendby"));
        feedbackEdit.setText(intent.getStringExtra("feedback"));
        productText.setText(intent.getStringExtra("product"));
        // fillRecord stores the monthly requirement in jobTitle, so that column is the fallback.
        monthlyRequirementEdit.setText(extraOrStored(intent, "monthlyReq", record.jobTitle));
        String rating = intent.getStringExtra("rating");
        // An empty or missing rating leaves the bar at its default; Float.parseFloat throws on any
        // other text that is not a number.
        if (!TextUtils.isEmpty(rating)) {
            ratingBar.setRating(Float.parseFloat(rating));
        }
        String priority = extraOrStored(intent, "ratingNew", record.kioskId);
        // Only High and Low, in any letter case, pick their own buttons; anything else, null
        // included, checks Medium.
        priorityGroup.check("High".equalsIgnoreCase(priority) ? R.id.rbHigh : "Low".equalsIgnoreCase(priority) ? R.id.rbLow : R.id.rbMedium);
        // The category is kept in vehicle and the priority in kioskId, the columns fillRecord
        // writes them to.
        select(categorySpinner, extraOrStored(intent, "category", record.vehicle));
        select(actionSpinner, intent.getStringExtra("action"));
        String remindTime = intent.getStringExtra("remindTime");
        if (!TextUtils.isEmpty(remindTime)) {
            setReminderTime(remindTime);
        }

        // valueOf turns a missing extra into "", which both the isEmpty checks here and the equals
        // test in saveVisitor rely on.
        frontImagePath = valueOf(intent.getStringExtra("sh_visitor"));
        frontGalleryPath = valueOf(intent.getStringExtra("sh_visitor_gallery"));
        backImagePath = valueOf(intent.getStringExtra("sh_visitor_back"));
        backGalleryPath = valueOf(intent.getStringExtra("sh_visitor_back_gallery"));
        if (!frontImagePath.isEmpty())
            cardFrontImage.setImageBitmap(BitmapFactory.decodeFile(frontImagePath));
        if (!backImagePath.isEmpty())
            cardBackImage.setImageBitmap(BitmapFactory.decodeFile(backImagePath));

        // The stored list is comma-joined, e.g. "u1,u2" gives two uris.
        String eventImage = extraOrStored(intent, "eventImage", record.idNumber);
        if (!TextUtils.isEmpty(eventImage)) {
            for (String path : eventImage.split(",")) {
                savedEventImages.add(Uri.parse(path));
            }
            // The same uris go into the shown list and into savedEventImages, which fillRecord
            // uses to tell old images from new ones.
            eventImages.addAll(savedEventImages);
            eventImageAdapter.notifyDataSetChanged();
        }
        String remarkAudio = intent.getStringExtra("remarkAudio");
        if (!TextUtils.isEmpty(remarkAudio)) {
            audioPaths.addAll(Arrays.asList(remarkAudio.split(",")));
            // The limit -1 keeps trailing empty entries, e.g. "g1," gives ["g1", ""], so each
            // audio path keeps a gallery entry at the same index; onRemoveClick removes from both
            // lists at one index.
            audioGalleryPaths.addAll(Arrays.asList(valueOf(intent.getStringExtra("remarkAudioGallery")).split(",", -1)));
            audioAdapter.notifyDataSetChanged();
        }
    }

    private static String valueOf(String value) {
        return value != null ? value : "";
    }

    private static String extraOrStored(Intent intent, String key, String stored) {
        // hasExtra wins even when the extra's value is null, so the stored value is used only when
        // the key is absent.
        return intent.hasExtra(key) ? intent.getStringExtra(key) : stored;
    }

    /**
     * A stored value no longer in the list (a deleted category or action) is added, so saving
     * keeps it.
     */
    @SuppressWarnings("unchecked")
    private static void select(Spinner spinner, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // The parent sets an ArrayAdapter of strings on both spinners, so the cast holds.
        ArrayAdapter<String> adapter = (ArrayAdapter<String>) spinner.getAdapter();
        if (adapter.getPosition(value) < 0) {
            // The value is appended at the end, so the next getPosition finds it.
            adapter.add(value);
        }
        spinner.setSelection(adapter.getPosition(value));
    }

    /**
     * Keeps the reminder state ("true" once notified, "cancel") and the Drive sync state while
     * the reminder time and the front card image stay unchanged.
     */
    @Override
    void saveVisitor() {
        // These are read before fillRecord overwrites them with values built from the form.
        String reminder = record.hostEmail, storedTime = record.gate, sync = record.extra, frontImage = record.label;
        fillRecord(record, savedEventImages);
        // fillRecord sets hostEmail to "false" for any reminder; restoring it keeps, e.g., a
        // stored "true" while the time is unchanged, so a reminder already shown does not become
        // pending again.
        if (reminderTime.equals(storedTime))
            record.hostEmail = reminder;
        // If the front image is unchanged, the old sync state stays, so an image already uploaded
        // is not marked Required again; a new image keeps the state that fillRecord derived.
        if (frontImagePath.equals(frontImage))
            record.extra = sync;
        database.visitorDao().update(record);
        if ("Required".equals(record.extra))
            ContextCompat.startForegroundService(this, new Intent(this, BackgroundDriveImageUploadService.class));
        Toast.makeText(this, getString(R.string.msg_visitor_updated), Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }
}
