package com.miladex.visitors;

import androidx.core.content.FileProvider;

import com.miladex.visitors.Database.AppDatabase;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * What outlives one Robolectric test in static fields: each test gets a new application and new folders, so
 * the tests forget these after each test.
 */
public final class TestApp {
    private TestApp() {
    }

    /** Closes the app's database singleton and forgets it, so that the next test opens its own file. */
    public static void forgetDatabase() throws ReflectiveOperationException {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AppDatabase database = (AppDatabase) instance.get(null);
        if (database != null) database.close();
        instance.set(null, null);
    }

    /** FileProvider keeps each authority's folders, which were this test's folders. */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
