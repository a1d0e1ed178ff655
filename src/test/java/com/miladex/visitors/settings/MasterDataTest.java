/*
 * Tests the action and category forms and the list screens that read them back from the app
 * database. TestApp.forgetDatabase runs after each test so rows do not carry over. submit fills a
 * form and presses its submit button. firstRow binds row 0 straight through the adapter, so the
 * row's edit and delete buttons can be clicked. confirmDelete answers the confirmation dialog.
 * Edits go through the intent the list screen started, so the form opens on the existing row
 * instead of adding a new one.
 */
package com.miladex.visitors.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.R;
import com.miladex.visitors.TestApp;
import com.miladex.visitors.activities.ActionActivity;
import com.miladex.visitors.activities.AddCategoryActivity;
import com.miladex.visitors.activities.CategoryActivity;
import com.miladex.visitors.activities.addActionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * Actions and categories: typed into their forms, read back by their list screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterDataTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @After
    public void closeDatabase() throws Exception {
        TestApp.forgetDatabase();
    }

    /**
     * Package-private and static so ProductsTest reuses it for its own screens.
     */
    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Types the name (and text), presses the form's submit button, and returns the form. */
    private Activity submit(Class<? extends Activity> form, Intent intent, int nameId, String name, int textId, String text) {
        Activity activity = launch(form, intent);
        ((EditText) activity.findViewById(nameId)).setText(name);
        // A textId of 0 means the form has no second field; the category form passes 0 and null.
        if (textId != 0) ((EditText) activity.findViewById(textId)).setText(text);
        activity.findViewById(R.id.btnSubmit).performClick();
        return activity;
    }

    /** Binds the first row of the list screen's adapter and returns its view. */
    private static View firstRow(RecyclerView list) {
        // Assumes view type 0 and at least one item, so the adapter must already hold a row.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        return holder.itemView;
    }

    /** Presses the row's delete card and answers Yes. */
    private static void confirmDelete(View row) {
        row.findViewById(R.id.ivDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the delete and the list refresh posted by the dialog run before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void actionIsAddedEditedAndDeletedFromTheActionList() {
        Intent add = new Intent(context, addActionActivity.class);
        // An empty action name keeps the form open and only shows a toast; the description alone
        // is not enough.
        assertFalse(submit(addActionActivity.class, add, R.id.etAction, "", R.id.etDes, "text").isFinishing());
        assertEquals("Please Enter Action", ShadowToast.getTextOfLatestToast());
        assertTrue(submit(addActionActivity.class, add, R.id.etAction, "Call back", R.id.etDes, "Hello").isFinishing());

        ActionActivity list = launch(ActionActivity.class, new Intent(context, ActionActivity.class));
        RecyclerView actions = list.findViewById(R.id.rvAction);
        assertEquals(1, actions.getAdapter().getItemCount());
        View row = firstRow(actions);
        row.findViewById(R.id.ivEdit).performClick();
        // The edit intent the list started carries the row, so the form saves over it; index 0
        // then holds both the changed name and the changed text.
        Intent edit = shadowOf(list).getNextStartedActivity();
        submit(addActionActivity.class, edit, R.id.etAction, "Visit", R.id.etDes, "See you");
        assertEquals("Visit", AppDatabase.getDatabase(context).actionDao().getAll().get(0).action_name);
        assertEquals("See you", AppDatabase.getDatabase(context).actionDao().getAll().get(0).action_whatsapp);

        // The row bound before the edit is reused; its delete button still targets the same
        // record, leaving the table empty and the empty label visible.
        confirmDelete(row);
        assertEquals(0, AppDatabase.getDatabase(context).actionDao().getAll().size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void categoryIsAddedTrimmedEditedAndDeletedFromTheCategoryList() {
        Intent add = new Intent(context, AddCategoryActivity.class);
        assertFalse(submit(AddCategoryActivity.class, add, R.id.etCategory, "", 0, null).isFinishing());
        assertEquals("Please Enter Category", ShadowToast.getTextOfLatestToast());
        // Leading and trailing spaces are dropped before saving, so the list shows "Retail".
        submit(AddCategoryActivity.class, add, R.id.etCategory, "  Retail ", 0, null);

        CategoryActivity list = launch(CategoryActivity.class, new Intent(context, CategoryActivity.class));
        RecyclerView categories = list.findViewById(R.id.rvCategory);
        View row = firstRow(categories);
        assertEquals("Retail", ((TextView) row.findViewById(R.id.tvActionName)).getText().toString());
        row.findViewById(R.id.ivEdit).performClick();
        submit(AddCategoryActivity.class, shadowOf(list).getNextStartedActivity(), R.id.etCategory, "Wholesale", 0, null);
        assertEquals("Wholesale", AppDatabase.getDatabase(context).categoryDao().getAll().get(0).category_name);

        confirmDelete(row);
        assertEquals(0, AppDatabase.getDatabase(context).categoryDao().getAll().size());
    }
}
