/*
 * Declares the seven tables and their DAOs and hands out one shared database, built on first use;
 * all three static getters return that same instance.
 */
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
    // volatile makes the instance written inside the lock visible to threads that read it without
    // taking the lock.
    private static volatile AppDatabase instance;

    public abstract ActionDao actionDao();

    public abstract AddressDao addressDao();

    public abstract CategoryDao categoryDao();

    public abstract SessionDao exhibitionDao();

    public abstract ProductDao productDao();

    public abstract TeamDao teamDao();

    public abstract VisitorDao visitorDao();

    // The outer null test skips the lock once the database is built, and the inner one keeps two
    // threads that both saw null from building two databases. The application context is used, so
    // the database holds no calling activity.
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
