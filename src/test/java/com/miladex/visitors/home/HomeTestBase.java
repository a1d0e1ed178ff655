/*
 * A base class gives the home-screen tests the application context, the database and a named
 * preference file before each test. After each test, it has the test application drop its cached
 * database and file-provider roots, so the next AppDatabase.getDatabase call builds a new one. The
 * seeding helpers write rows straight through the DAOs. openDashboard and row bring the UI to a
 * state where list rows can be read and clicked.
 */
package com.miladex.visitors.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.SessionData;
import com.miladex.visitors.Database.Team;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.R;
import com.miladex.visitors.TestApp;
import com.miladex.visitors.activities.Dashboard;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;


/**
 * The app's database and preferences for the home and exhibition screen tests, with a fresh
 * database singleton for each test.
 */
public abstract class HomeTestBase {
    protected Context context;
    protected AppDatabase database;
    protected SharedPreferences prefs;

    @Before
    public void openDatabase() {
        context = ApplicationProvider.getApplicationContext();
        database = AppDatabase.getDatabase(context);
        prefs = context.getSharedPreferences("miladex_visitors", Context.MODE_PRIVATE);
    }

    /**
     * The home screen as a user who granted its permissions and exact alarms sees it; its background
     * tasks run at once.
     */
    protected ActivityController<Dashboard> openDashboard() {
        // Permissions and exact-alarm access are set before the screen is created, matching a user
        // who has granted both.
        shadowOf((Application) context).grantPermissions(Dashboard.PERMISSIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Running AsyncTasks on the calling thread makes background work finish inside the click
        // or lifecycle call that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<Dashboard> dashboard = Robolectric.buildActivity(Dashboard.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    /** The row at position of the screen's list (id rcv), laid out. */
    protected View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rcv);
        list.measure(0, 0);
        // Measuring with spec 0 (unspecified) and laying out into 1080 by 4000 pixels binds the
        // rows; a position outside what fits gets no view holder, and .itemView then throws
        // NullPointerException.
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @After
    public void closeDatabase() throws Exception {
        TestApp.forgetDatabase();
        TestApp.forgetFileProviderRoots();
    }

    protected long addExhibition(String name) {
        SessionData exhibition = new SessionData();
        exhibition.name = name;
        exhibition.address = "Hall 3";
        exhibition.about = "About " + name;
        exhibition.image = "";
        exhibition.fromDate = "1-2-2025";
        exhibition.toDate = "4-2-2025";
        database.exhibitionDao().insert(exhibition);
        // The id that getLastId reports is the one the tests use as this exhibition's id for
        // visitors and members.
        return database.exhibitionDao().getLastId();
    }

    protected void addVisitor(long exhibitionId) {
        VisitorRecord visitor = new VisitorRecord();
        visitor.visitId = exhibitionId;
        visitor.name = "Asha";
        database.visitorDao().insert(visitor);
    }

    protected Team addMember(long exhibitionId, String name) {
        Team member = new Team();
        member.name = name;
        member.designation = "Sales";
        member.image = "";
        member.exhibitionId = exhibitionId;
        member.exhibitionName = "Expo";
        database.teamDao().insert(member);
        // Returns the first row that getByExhibitionId gives, which is certain to be the member
        // just inserted only when it is the exhibition's sole member.
        return database.teamDao().getByExhibitionId(exhibitionId).get(0);
    }
}
