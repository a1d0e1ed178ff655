/*
 * Moves categories between CategoryTBL and Java objects. The constructor prepares an insert, an
 * update keyed by id and a delete by id. Each write runs in its own transaction, so a failing
 * statement rolls back, and getAll reads every row into a new CategoryModel. Both adapters bind
 * the same two columns; the update adds the id again as its WHERE key.
 */
package com.miladex.visitors.Database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miladex.visitors.Pojo.CategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the `CategoryTBL` table. Each write runs in its own transaction.
 */
public final class CategoryDaoImpl implements CategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CategoryEntity> __insertionAdapterOfCategoryTBL;

  private final EntityDeletionOrUpdateAdapter<CategoryEntity> __updateAdapterOfCategoryTBL;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public CategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryTBL = new EntityInsertionAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) gives an entity with id 0 a new id from SQLite; a nonzero id that already
        // exists makes ABORT throw.
        return "INSERT OR ABORT INTO `CategoryTBL` (`id`,`category_name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryEntity value) {
        stmt.bindLong(1, value.id);
        // A null name is stored as SQL NULL, not as the text "null".
        if (value.categoryName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.categoryName);
        }
      }
    };
    this.__updateAdapterOfCategoryTBL = new EntityDeletionOrUpdateAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `CategoryTBL` SET `id` = ?,`category_name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryEntity value) {
        stmt.bindLong(1, value.id);
        if (value.categoryName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.categoryName);
        }
        // Position 3 is the WHERE key, the same id as position 1, so the row keeps its id and only
        // the name changes.
        stmt.bindLong(3, value.id);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CategoryTBL WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(CategoryEntity category) {
    insertAll(category);
  }

  @Override
  public void insertAll(CategoryEntity... category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole batch shares one transaction, so an abort on any category leaves none of them
      // inserted.
      __insertionAdapterOfCategoryTBL.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CategoryEntity category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A category whose id matches no row updates nothing and raises no error.
      __updateAdapterOfCategoryTBL.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(int categoryId) {
    __db.assertNotSuspendingTransaction();
    // The compiled delete is reused across calls; the finally block hands it back after the
    // transaction ends, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, categoryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<CategoryModel> getAll() {
    // With no ORDER BY, rows come in whatever order SQLite returns them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id, category_name FROM CategoryTBL", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A column missing by name throws rather than being read from the wrong position.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final List<CategoryModel> _result = new ArrayList<CategoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoryModel _item = new CategoryModel();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes before the pooled query goes back to Room, because a released query may
      // be reused at once.
      _cursor.close();
      _statement.release();
    }
  }
}
