/*
 * Checks product interest for one exhibition and the list of visitors who chose one product. A
 * visitor's qrCode holds a comma-separated product list and remarks holds an action. From two
 * products and three visitors, ProductAnalysis counts visitors per product and opens
 * VisitorProductWiseActivity. That screen is then filtered by action and by search, and its export
 * is checked. Each test gets a fresh exhibition, products, action and visitors, and the database
 * singleton is dropped after each test.
 */
package com.miladex.visitors.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.miladex.visitors.Database.ActionEntity;
import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.ProductEntity;
import com.miladex.visitors.Database.SessionData;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.R;
import com.miladex.visitors.TestApp;
import com.miladex.visitors.activities.ProductAnalysis;
import com.miladex.visitors.activities.VisitorProductWiseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.util.List;

/** Product interest of one exhibition and the visitors interested in one product. */
@RunWith(RobolectricTestRunner.class)
public class ProductInterestTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private AppDatabase database;
    /**
     * Kept as a String because both screens take exb_id as a string extra. It is parsed back to
     * long for visitId.
     */
    private String exhibitionId;

    @Before
    public void saveExhibition() {
        database = AppDatabase.getDatabase(app);
        SessionData exhibition = new SessionData();
        exhibition.name = "Expo";
        database.exhibitionDao().insert(exhibition);
        exhibitionId = String.valueOf(database.exhibitionDao().getLastId());
        for (String name : new String[]{"Pen", "Book"}) {
            ProductEntity product = new ProductEntity();
            product.productName = name;
            database.productDao().insert(product);
        }
        ActionEntity action = new ActionEntity();
        action.actionName = "Call back";
        database.actionDao().insert(action);
        // Pen is chosen by Ravi and Mira, Book only by Ravi, and Anil chooses none. This gives
        // counts of 2 and 1.
        addVisitor("Ravi", "Pen,Book", "Call back");
        addVisitor("Mira", "Pen", "Quote");
        addVisitor("Anil", "", "Quote");
    }

    @After
    public void close() throws Exception {
        TestApp.forgetDatabase();
    }

    private void addVisitor(String name, String products, String action) {
        VisitorRecord visitor = new VisitorRecord();
        visitor.visitId = Long.parseLong(exhibitionId);
        visitor.name = name;
        visitor.company = name + " Ltd";
        visitor.entryTime = "98765";
        visitor.qrCode = products;
        visitor.remarks = action;
        database.visitorDao().insert(visitor);
    }

    private static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        // Creates and binds a holder of view type 0 straight from the adapter, so no layout pass
        // is needed to read a row.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void countsVisitorsPerProductAndOpensTheProductsVisitors() {
        ProductAnalysis screen = Robolectric.buildActivity(ProductAnalysis.class,
                new Intent(app, ProductAnalysis.class).putExtra("exb_id", exhibitionId)).setup().get();
        RecyclerView products = screen.findViewById(R.id.ProductData);

        // Two rows, one per saved product. Anil's empty list adds nothing.
        assertEquals(2, products.getAdapter().getItemCount());
        RecyclerView.ViewHolder book = bind(products, 1);
        assertEquals("Book", ((TextView) book.itemView.findViewById(R.id.tvProduct)).getText().toString());
        assertEquals("Visitors : 1", ((TextView) book.itemView.findViewById(R.id.tvVistior)).getText().toString());
        RecyclerView.ViewHolder pen = bind(products, 0);
        assertEquals("Visitors : 2", ((TextView) pen.itemView.findViewById(R.id.tvVistior)).getText().toString());
        // Tapping Pen should carry both the product name and the same exhibition id to the next
        // screen.
        pen.itemView.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(VisitorProductWiseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Pen", opened.getStringExtra("productName"));
        assertEquals(exhibitionId, opened.getStringExtra("exb_id"));
    }

    @Test
    public void listsTheProductsVisitorsByActionAndSearchAndExportsThem() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<VisitorProductWiseActivity> controller = Robolectric.buildActivity(VisitorProductWiseActivity.class,
                new Intent(app, VisitorProductWiseActivity.class).putExtra("exb_id", exhibitionId).putExtra("productName", "Pen"));
        VisitorProductWiseActivity screen = controller.setup().get();
        RecyclerView visitors = screen.findViewById(R.id.rcv);
        // Ravi and Mira both list Pen.
        assertEquals(2, visitors.getAdapter().getItemCount());

        // Position 1 is the saved "Call back" action. Only Ravi has it, since Mira's "Quote" is
        // not among the saved actions.
        bind(screen.findViewById(R.id.rcvFilterAction), 1).itemView.performClick();
        visitors = screen.findViewById(R.id.rcv);
        assertEquals(1, visitors.getAdapter().getItemCount());
        assertEquals("Ravi", screen.getVisitors().get(0).getName());

        bind(screen.findViewById(R.id.rcvFilterAction), 0).itemView.performClick();
        ((EditText) screen.findViewById(R.id.etSearch)).setText("mir");
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rcv)).getAdapter().getItemCount());

        screen.findViewById(R.id.fbExport).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<String> lines = Files.readAllLines(screen.getOutputFile().toPath());
        // The file holds four lines and includes Ravi, whom the search had hidden, so the export
        // is not limited to the searched rows.
        assertEquals(4, lines.size());
        assertTrue(lines.get(2).contains("\"Ravi\""));
        assertEquals(Intent.ACTION_SEND, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
