package com.miladex.visitors.Database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's one database, file "Application.db". Room builds AppDatabase_Impl from it. The screens
 * run their queries on the main thread, so the database allows that.
 */
@Database(entities = {SessionData.class, Team.class, VisitorRecord.class, ProductEntity.class, ActionEntity.class,
        AddressDataEntity.class, CategoryEntity.class}, version = 13, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase instance;

    // The getter names do not follow the DAOs they return; the screens call them this way.
    public abstract ActionDao getVisitorDao();

    public abstract AddressDao getProductDao();

    public abstract CategoryDao getActionDao();

    public abstract SessionDao getCategoryDao();

    public abstract ProductDao getAddressDataDao();

    public abstract TeamDao getReminderDao();

    public abstract VisitorDao getRemarkDao();

    public VisitorDao visitorDao() { return getRemarkDao(); }

    public ActionDao actionDao() { return getVisitorDao(); }

    public SessionDao exhibitionDao() { return getCategoryDao(); }

    public ProductDao productDao() { return getAddressDataDao(); }

    public static AppDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "Application.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public static AppDatabase getAppDatabase(Context context) { return getDatabase(context); }

    public static AppDatabase getInstance(Context context) { return getDatabase(context); }
}
