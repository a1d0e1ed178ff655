/*
 * Runs each DAO through insert, read, update and delete on a fresh database per test. Helpers add
 * an exhibition and a visitor tied to it. A reminder test moves visitors through a time window and
 * two status changes. Each test opens the database through the app's singleton and drops it
 * afterwards, so no rows carry over from one test to the next.
 */
package com.miladex.visitors.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.miladex.visitors.Pojo.ActionModel;
import com.miladex.visitors.Pojo.CategoryModel;
import com.miladex.visitors.Pojo.ProductModel;
import com.miladex.visitors.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Each kind of row goes through the app's own DAOs on Robolectric's SQLite, and the visitor queries
 * the lists and reminders rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private AppDatabase database;

    @Before
    public void open() {
        database = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext());
    }

    // Each test gets a new application and data folder, so the singleton is closed and forgotten.
    @After
    public void close() throws Exception {
        TestApp.forgetDatabase();
    }

    /**
     * Gets the id of the row just inserted by asking for the last id, which holds because nothing
     * else writes in between.
     */
    private long addExhibition(String name) {
        SessionData exhibition = new SessionData();
        exhibition.name = name;
        database.exhibitionDao().insert(exhibition);
        return database.exhibitionDao().getLastId();
    }

    /**
     * Stores the reminder status in hostEmail, its time in gate, and a fixed entryTime of 98765.
     * The visitor test reads the entryTime back through getPhoneNumber and the company, the name
     * plus Ltd, through getCompanyName.
     */
    private VisitorRecord addVisitor(long exhibitionId, String name, String reminder, String reminderTime) {
        VisitorRecord visitor = new VisitorRecord();
        visitor.visitId = exhibitionId;
        visitor.name = name;
        visitor.company = name + " Ltd";
        visitor.entryTime = "98765";
        visitor.hostEmail = reminder;
        visitor.gate = reminderTime;
        database.visitorDao().insert(visitor);
        return visitor;
    }

    @Test
    public void exhibitionIsInsertedReadUpdatedAndDeleted() {
        long id = addExhibition("Expo");
        // The row is read back, changed and written with update, then found again by name to show
        // the change was stored.
        SessionData exhibition = database.exhibitionDao().getEXB(id);
        exhibition.setAddress("Hall 4");
        database.exhibitionDao().update(exhibition);

        assertEquals("Hall 4", database.exhibitionDao().getByName("Expo").address);
        assertEquals(1, database.exhibitionDao().getAll().size());
        database.exhibitionDao().deleteById(id);
        assertTrue(database.exhibitionDao().getAll().isEmpty());
    }

    @Test
    public void teamMemberIsInsertedReadUpdatedAndDeleted() {
        long exhibitionId = addExhibition("Expo");
        Team member = new Team();
        member.setName("Asha");
        member.setExhibitionId(exhibitionId);
        database.teamDao().insert(member);
        Team stored = database.teamDao().getByExhibitionId(exhibitionId).get(0);
        stored.setDesignation("Sales");
        database.teamDao().updateTeam(stored);
        addVisitor(exhibitionId, "Ravi", "false", null);
        // The visitor's generated id is taken from getAll, which holds just this one row.
        long visitorId = database.visitorDao().getAll().get(0).getId();

        // getTeamByVisitorId finds the member through the visitor's exhibition, the only thing the
        // two rows share here, and sees the designation the update wrote.
        assertEquals("Sales", database.teamDao().getTeamByVisitorId(visitorId).get(0).getDesignation());
        database.teamDao().delete(stored);
        assertTrue(database.teamDao().getByExhibitionId(exhibitionId).isEmpty());
    }

    @Test
    public void visitorIsInsertedReadUnderEveryNameAndDeleted() {
        long exhibitionId = addExhibition("Expo");
        addVisitor(exhibitionId, "Ravi", "false", null);
        // A second visitor in another exhibition checks that the exhibition query filters, and it
        // is why one row remains after Ravi is deleted.
        addVisitor(addExhibition("Fair"), "Mira", "false", null);

        List<VisitorRecord> visitors = database.visitorDao().getByExhibitionId(exhibitionId);
        assertEquals(1, visitors.size());
        VisitorRecord visitor = visitors.get(0);
        assertEquals("Ravi Ltd", visitor.getCompanyName());
        assertEquals("98765", visitor.getPhoneNumber());
        assertEquals(exhibitionId, visitor.getExhibitionId());
        assertEquals("Ravi", database.visitorDao().getByVisitorId(visitor.getId()).get(0).name);
        database.visitorDao().delete(visitor);
        assertTrue(database.visitorDao().getByExhibitionId(exhibitionId).isEmpty());
        assertEquals(1, database.visitorDao().getAll().size());
    }

    @Test
    public void pendingRemindersAreFoundInTheirWindowAndMarkedNotified() {
        long exhibitionId = addExhibition("Expo");
        addVisitor(exhibitionId, "Due", "false", "2024-05-01 10:30");
        addVisitor(exhibitionId, "Later", "false", "2024-05-01 12:30");
        addVisitor(exhibitionId, "Cancelled", "cancel", "2024-05-01 10:30");

        // Of the three visitors only Due matches: Later's 12:30 lies outside the 10:00 to 11:00
        // window, and Cancelled has status cancel rather than false.
        List<VisitorRecord> due = database.visitorDao().getPendingReminders("false", "2024-05-01 10:00", "2024-05-01 11:00");
        assertEquals(1, due.size());
        database.visitorDao().updateReminderStatus(due.get(0).getUid(), "true");
        List<VisitorRecord> notified = database.visitorDao().getByStatus("true");
        assertEquals(1, notified.size());
        assertEquals("Due", notified.get(0).name);
        // updateReminder gives the visitor a new time and resets its status to false, so no row is
        // left with true and the next day's window finds it again.
        database.visitorDao().updateReminder((long) notified.get(0).getUid(), "2024-05-02 09:00", "false");
        assertTrue(database.visitorDao().getReminder("true").isEmpty());
        assertEquals("2024-05-02 09:00", database.visitorDao().getPendingReminders("false", "2024-05-02 00:00", "2024-05-02 23:59").get(0).getReminderTime());
    }

    @Test
    public void productIsInsertedReadUpdatedAndDeleted() {
        ProductEntity product = new ProductEntity();
        product.productName = "Pens";
        database.productDao().insert(product);
        ProductModel stored = database.productDao().getAll().get(0);
        // Copying the stored pid onto the entity points update at the row just inserted.
        product.setPid(stored.pid);
        product.price = "20";
        database.productDao().update(product);
        // updateSelected changes only the selected flag, by pid, after the full-row update.
        database.productDao().updateSelected(stored.pid, "true");

        stored = database.productDao().getAll().get(0);
        // The read side uses the model's own names, product_price and product_selected, for the
        // entity's price and selected flag.
        assertEquals("20", stored.product_price);
        assertEquals("true", stored.product_selected);
        database.productDao().deleteById(stored.pid);
        assertTrue(database.productDao().getAll().isEmpty());
    }

    @Test
    public void actionIsInsertedReadUpdatedAndDeleted() {
        ActionEntity action = new ActionEntity();
        action.actionName = "Visit";
        action.isDefault = Boolean.TRUE;
        database.actionDao().insertAction(action);
        ActionModel stored = database.actionDao().getByActionName("Visit").get(0);
        assertEquals(Boolean.TRUE, stored.isDefault);
        action.id = stored.id;
        // Setting isDefault to null before update checks that update writes the whole row, so null
        // replaces the stored TRUE.
        action.isDefault = null;
        action.actionWhatsapp = "Hello";
        database.actionDao().updateAction(action);

        stored = database.actionDao().getAll().get(0);
        assertEquals("Hello", stored.action_whatsapp);
        assertNull(stored.isDefault);
        database.actionDao().deleteById(stored.id);
        assertTrue(database.actionDao().getAll().isEmpty());
    }

    @Test
    public void categoryIsInsertedReadUpdatedAndDeleted() {
        CategoryEntity category = new CategoryEntity();
        category.categoryName = "Vendor";
        database.categoryDao().insert(category);
        CategoryModel stored = database.categoryDao().getAll().get(0);
        // As with products, the stored id is copied onto the entity so that update renames that
        // row.
        category.id = stored.id;
        category.categoryName = "Customer";
        database.categoryDao().update(category);

        assertEquals("Customer", database.categoryDao().getAll().get(0).category_name);
        database.categoryDao().deleteById(stored.id);
        assertTrue(database.categoryDao().getAll().isEmpty());
    }
}
