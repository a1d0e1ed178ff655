package com.bumptech.glide.t.l;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps SimplePool so that acquire never comes up empty and released objects are reset before they
 * are kept.
 */
public final class FactoryPools {
  private static final String TAG = "FactoryPools";

  public interface d_2<T> {

    T create();
  }

  public interface f_2 {

    c_2 p();
  }

  public interface g_2<T> {

    void a(T object);
  }

  /**
   * One shared resetter that does nothing, used for pools whose objects need no clearing.
   */
  private static final g_2<Object> a =
      new g_2<Object>() {
        @Override
        public void a(Object object) {
          // Do nothing.
        }
      };

  private static <T extends f_2> Pool<T> a(Pool<T> pool, d_2<T> factory) {
    return b(pool, factory, FactoryPools.<T>c());
  }

  private static <T> Pool<T> b(Pool<T> pool, d_2<T> factory, g_2<T> resetter) {
    return new e_2<T>(pool, factory, resetter);
  }

  private static <T> g_2<T> c() {
    // This unchecked cast works for every T only because the shared resetter never reads or stores
    // its argument.
    return (g_2<T>) a;
  }

  /**
   * Returns a non-thread safe pool of objects implementing {@link f_2}. If the pool runs out of
   * objects, it will call the given {@link d_2} to construct a new instance.
   *
   * @param size The maximum number of instances to store in the pool.
   * @param factory The factory to use to create new instances.
   * @param <T> The type of objects the factory and pool will create and manage.
   */
  public static <T extends f_2> Pool<T> d(int size, d_2<T> factory) {
    return a(new SimplePool<T>(size), factory);
  }

  /**
   * Returns a non-thread safe pool of {@link List} (unsafe due to a lack of synchronization in
   * {@link SimplePool}). If the pool runs out of objects, it will construct a new instance. Lists
   * are cleared when they are released to the pool.
   *
   * @param <T> The type of objects the list will holds.
   */
  public static <T> Pool<List<T>> e() {
    // Keeps at most 20 idle lists.
    return f(/*size=*/ 20);
  }

  /**
   * Returns a non-thread safe pool of {@link List} (unsafe due to a lack of synchronization in
   * {@link SimplePool}). If the pool runs out of objects, it will construct a new instance. Lists
   * are cleared when they are released to the pool.
   *
   * @param size The maximum number of instances to store in the pool.
   * @param <T> The type of objects the list will holds.
   */
  public static <T> Pool<List<T>> f(int size) {
    return b(
        new SimplePool<List<T>>(size),
        new d_2<List<T>>() {
          @Override
          public List<T> create() {
            return new ArrayList<>();
          }
        },
        new g_2<List<T>>() {
          @Override
          public void a(List<T> object) {
            // Clearing on release means an acquired list is always empty.
            object.clear();
          }
        });
  }

  // Pool that creates missing instances on acquire and resets instances on release.
  private static final class e_2<T> implements Pool<T> {
    private final Pool<T> c;
    private final d_2<T> a;
    private final g_2<T> b;

    e_2(Pool<T> pool, d_2<T> factory, g_2<T> resetter) {
      this.c = pool;
      this.a = factory;
      this.b = resetter;
    }

    @Override
    public T acquire() {
      T result = c.acquire();
      // An empty backing pool returns null, so a fresh instance is built here instead.
      if (result == null) {
        result = a.create();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + result.getClass());
        }
      }
      // Acquire passes false to p().b and release passes true, whether the object was just created
      // or reused.
      if (result instanceof f_2) {
        ((f_2) result).p().b(false /*isRecycled*/);
      }

      return result;
    }

    @Override
    public boolean release(T instance) {
      if (instance instanceof f_2) {
        ((f_2) instance).p().b(true /*isRecycled*/);
      }
      // The resetter runs before the object is offered back, so it is reset even when c.release
      // returns false and the object is not kept.
      b.a(instance);
      return c.release(instance);
    }
  }
}
