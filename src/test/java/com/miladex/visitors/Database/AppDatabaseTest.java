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

    private long addExhibition(String name) {
        SessionData exhibition = new SessionData();
        exhibition.name = name;
        database.getCategoryDao().insert(exhibition);
        return database.getCategoryDao().getLastId();
    }

    private VisitorRecord addVisitor(long exhibitionId, String name, String reminder, String reminderTime) {
        VisitorRecord visitor = new VisitorRecord();
        visitor.visitId = exhibitionId;
        visitor.name = name;
        visitor.company = name + " Ltd";
        visitor.entryTime = "98765";
        visitor.hostEmail = reminder;
        visitor.gate = reminderTime;
        database.getRemarkDao().insert(visitor);
        return visitor;
    }

    @Test
    public void exhibitionIsInsertedReadUpdatedAndDeleted() {
        long id = addExhibition("Expo");
        SessionData exhibition = database.exhibitionDao().getEXB(id);
        exhibition.setPhone("Hall 4");
        database.getCategoryDao().update(exhibition);

        assertEquals("Hall 4", database.getCategoryDao().getByName("Expo").phone);
        assertEquals(1, database.getCategoryDao().getAll().size());
        database.getCategoryDao().deleteById(id);
        assertTrue(database.getCategoryDao().getAll().isEmpty());
    }

    @Test
    public void teamMemberIsInsertedReadUpdatedAndDeleted() {
        long exhibitionId = addExhibition("Expo");
        Team member = new Team();
        member.setName("Asha");
        member.setExhibitionId(exhibitionId);
        database.getReminderDao().insert(member);
        Team stored = database.getReminderDao().getByExhibitionId(exhibitionId).get(0);
        stored.setDesignation("Sales");
        database.getReminderDao().updateTeam(stored);
        addVisitor(exhibitionId, "Ravi", "false", null);
        long visitorId = database.getRemarkDao().getAll().get(0).getId();

        assertEquals("Sales", database.getReminderDao().getTeamByVisitorId(visitorId).get(0).getDesignation());
        database.getReminderDao().delete(stored);
        assertTrue(database.getReminderDao().getByExhibitionId(exhibitionId).isEmpty());
    }

    @Test
    public void visitorIsInsertedReadUnderEveryNameAndDeleted() {
        long exhibitionId = addExhibition("Expo");
        addVisitor(exhibitionId, "Ravi", "false", null);
        addVisitor(addExhibition("Fair"), "Mira", "false", null);

        List<VisitorRecord> visitors = database.getRemarkDao().getByExhibitionId(exhibitionId);
        assertEquals(1, visitors.size());
        VisitorRecord visitor = visitors.get(0);
        assertEquals("Ravi Ltd", visitor.getCompanyName());
        assertEquals("98765", visitor.getPhoneNumber());
        assertEquals(exhibitionId, visitor.getExhibitionId());
        assertEquals("Ravi", database.getRemarkDao().getByVisitorId(visitor.getId()).get(0).name);
        database.getRemarkDao().delete(visitor);
        assertTrue(database.getRemarkDao().getByExhibitionId(exhibitionId).isEmpty());
        assertEquals(1, database.getRemarkDao().getAll().size());
    }

    @Test
    public void pendingRemindersAreFoundInTheirWindowAndMarkedNotified() {
        long exhibitionId = addExhibition("Expo");
        addVisitor(exhibitionId, "Due", "false", "2024-05-01 10:30");
        addVisitor(exhibitionId, "Later", "false", "2024-05-01 12:30");
        addVisitor(exhibitionId, "Cancelled", "cancel", "2024-05-01 10:30");

        List<VisitorRecord> due = database.getRemarkDao().getPendingReminders("false", "2024-05-01 10:00", "2024-05-01 11:00");
        assertEquals(1, due.size());
        database.getRemarkDao().updateReminderStatus(due.get(0).getUid(), "true");
        List<VisitorRecord> notified = database.getRemarkDao().getByStatus("true");
        assertEquals(1, notified.size());
        assertEquals("Due", notified.get(0).name);
        database.getRemarkDao().updateReminder((long) notified.get(0).getUid(), "2024-05-02 09:00", "false");
        assertTrue(database.visitorDao().getReminder("true").isEmpty());
        assertEquals("2024-05-02 09:00", database.getRemarkDao().getPendingReminders("false", "2024-05-02 00:00", "2024-05-02 23:59").get(0).getReminderTime());
    }

    @Test
    public void productIsInsertedReadUpdatedAndDeleted() {
        ProductEntity product = new ProductEntity();
        product.productName = "Pens";
        database.getAddressDataDao().insert(product);
        ProductModel stored = database.getAddressDataDao().getAll().get(0);
        product.setPid(stored.pid);
        product.price = "20";
        database.productDao().update(product);
        database.getAddressDataDao().updateSelected(stored.pid, "true");

        stored = database.getAddressDataDao().getAll().get(0);
        assertEquals("20", stored.product_price);
        assertEquals("true", stored.product_selected);
        database.getAddressDataDao().deleteById(stored.pid);
        assertTrue(database.getAddressDataDao().getAll().isEmpty());
    }

    @Test
    public void actionIsInsertedReadUpdatedAndDeleted() {
        ActionEntity action = new ActionEntity();
        action.actionName = "Visit";
        action.isDefault = Boolean.TRUE;
        database.getVisitorDao().insertAction(action);
        ActionModel stored = database.getVisitorDao().getByActionName("Visit").get(0);
        assertEquals(Boolean.TRUE, stored.isDefault);
        action.id = stored.id;
        action.isDefault = null;
        action.actionWhatsapp = "Hello";
        database.getVisitorDao().updateAction(action);

        stored = database.actionDao().getAll().get(0);
        assertEquals("Hello", stored.action_whatsapp);
        assertNull(stored.isDefault);
        database.getVisitorDao().deleteById(stored.id);
        assertTrue(database.getVisitorDao().getAll().isEmpty());
    }

    @Test
    public void categoryIsInsertedReadUpdatedAndDeleted() {
        CategoryEntity category = new CategoryEntity();
        category.categoryName = "Vendor";
        database.getActionDao().insert(category);
        CategoryModel stored = database.getActionDao().getAll().get(0);
        category.id = stored.id;
        category.categoryName = "Customer";
        database.getActionDao().update(category);

        assertEquals("Customer", database.getActionDao().getAll().get(0).category_name);
        database.getActionDao().deleteById(stored.id);
        assertTrue(database.getActionDao().getAll().isEmpty());
    }
}
