/*
 * Tests the product list and the product form against the app database, which is dropped after
 * each test. Products come from two sources. The list's import button picks a CSV whose cells each
 * become a product. The form saves a product with a PDF brochure, a typed name, price and
 * description, and can be edited again from the list. Pickers and crop screens are not launched;
 * their started intents are read from the shadow activity and answered with receiveResult, so each
 * result reaches the screen that asked for it.
 */
package com.miladex.visitors.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Pojo.ProductModel;
import com.miladex.visitors.R;
import com.miladex.visitors.TestApp;
import com.miladex.visitors.activities.AddProductActivity;
import com.miladex.visitors.activities.ProductActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

/**
 * Products: imported from a CSV, ticked and deleted on the list; typed into the form with a PDF brochure and
 * edited from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {
    private final Application context = ApplicationProvider.getApplicationContext();

    @After
    public void closeDatabase() throws Exception {
        TestApp.forgetDatabase();
    }

    /**
     * Queries the database on every call, so each assertion sees the current rows rather than a
     * stale list.
     */
    private List<ProductModel> products() {
        return AppDatabase.getDatabase(context).productDao().getAll();
    }

    private static View firstRow(RecyclerView list) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void csvCellsBecomeProductsThatAreTickedAndDeleted() throws Exception {
        // Two lines and three cells, "Pen", "Book" and "Cup"; each cell becomes one product, which
        // is why three rows are expected.
        File csv = new File(context.getCacheDir(), "products.csv");
        try (FileWriter writer = new FileWriter(csv)) {
            writer.write("Pen,Book\nCup\n");
        }
        // Granted up front so the import and the sample download do not stop to ask for
        // permission.
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProductActivity list = MasterDataTest.launch(ProductActivity.class, new Intent(context, ProductActivity.class));
        list.findViewById(R.id.fbImport).performClick();
        // The import starts a picker for result; answering with the CSV's file uri makes the
        // screen read that file.
        Intent picker = shadowOf(list).getNextStartedActivityForResult().intent;
        shadowOf(list).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv)));
        assertEquals(3, products().size());
        RecyclerView rows = list.findViewById(R.id.rvProduct);
        assertEquals(3, rows.getAdapter().getItemCount());

        View row = firstRow(rows);
        row.findViewById(R.id.cb).performClick();
        // The tick is stored as the string "true", not as a boolean.
        assertEquals("true", products().get(0).product_selected);
        row.findViewById(R.id.ivDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the delete posted by the dialog run, leaving 2 of the 3 products.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, products().size());

        // the sample CSV goes to the shared documents
        list.findViewById(R.id.fbDownload).performClick();
        assertEquals("File Download Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pdfBrochureIsSavedWithTheProduct() throws Exception {
        // A minimal one-page PDF text, enough for the form to accept the picked file as a
        // brochure.
        File pdf = new File(context.getCacheDir(), "catalogue.pdf");
        try (FileWriter writer = new FileWriter(pdf)) {
            writer.write("%PDF-1.4\n1 0 obj <</Type /Page /MediaBox [0 0 200 300]>> endobj\n%%EOF\n");
        }
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddProductActivity form = MasterDataTest.launch(AddProductActivity.class, new Intent(context, AddProductActivity.class));
        form.findViewById(R.id.tv_capture).performClick();
        ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 2 of the capture chooser picks a document; the PDF's uri is returned, and a dialog
        // then asks for the brochure's name.
        choices.performItemClick(null, 2, 2);
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        Dialog brochure = ShadowDialog.getLatestDialog();
        ((EditText) brochure.findViewById(R.id.edtBrochureName)).setText("Catalogue");
        brochure.findViewById(R.id.btnSubmit).performClick();
        ((EditText) form.findViewById(R.id.etnm)).setText("Pump");
        form.findViewById(R.id.btnSubmit).performClick();

        ProductModel pump = products().get(0);
        // The brochure name comes from the dialog, the product is flagged as not an image, and its
        // file is stored as a media content uri rather than the cache path.
        assertEquals("Catalogue", pump.product_image_name);
        assertEquals("false", pump.product_isImage);
        assertTrue(pump.product_image.startsWith("content://media/"));
    }

    /** Backing out of the crop screen after a gallery pick leaves the form open with no picture added. */
    @Test
    public void cancelledCropAddsNoPicture() {
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddProductActivity form = MasterDataTest.launch(AddProductActivity.class, new Intent(context, AddProductActivity.class));
        form.findViewById(R.id.tv_capture).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        // A cancelled crop with no data keeps the form open and adds nothing to its image list.
        shadowOf(form).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertFalse(form.isFinishing());
        assertEquals(0, ((RecyclerView) form.findViewById(R.id.rvImages)).getAdapter().getItemCount());
    }

    @Test
    public void productTypedInTheFormIsEditedFromTheList() {
        AddProductActivity form = MasterDataTest.launch(AddProductActivity.class, new Intent(context, AddProductActivity.class));
        // Submitting with empty fields keeps the form open, so nothing is saved before the real
        // values are typed.
        form.findViewById(R.id.btnSubmit).performClick();
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.etnm)).setText("Pen");
        ((EditText) form.findViewById(R.id.etPrice)).setText("20");
        ((EditText) form.findViewById(R.id.etDesc)).setText("Blue ink");
        form.findViewById(R.id.btnSubmit).performClick();

        ProductActivity list = MasterDataTest.launch(ProductActivity.class, new Intent(context, ProductActivity.class));
        firstRow(list.findViewById(R.id.rvProduct)).findViewById(R.id.ivEdit).performClick();
        // Robolectric only records started activities, so the edit form is launched by hand from
        // the list's started intent.
        AddProductActivity edit = MasterDataTest.launch(AddProductActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("Blue ink", ((EditText) edit.findViewById(R.id.etDesc)).getText().toString());
        ((EditText) edit.findViewById(R.id.etPrice)).setText("25");
        edit.findViewById(R.id.btnSubmit).performClick();
        // The edit updates the existing product: still one row, same name, new price.
        assertEquals(1, products().size());
        assertEquals("Pen", products().get(0).product_name);
        assertEquals("25", products().get(0).product_price);
    }
}
