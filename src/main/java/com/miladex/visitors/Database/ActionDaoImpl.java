/*
 * Moves ActionTBL rows between the database and Java objects through Room's RoomDatabase. Writes
 * take ActionEntity and use three statements built once in the constructor: an insert, an update
 * keyed by id and a delete by id. Each write runs in its own transaction, so a failing statement
 * rolls it back. Reads go through one private query helper that turns each cursor row into an
 * ActionModel. Both write adapters bind columns through one static helper, so the column order in
 * their SQL strings must match it.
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

import com.miladex.visitors.Pojo.ActionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the `ActionTBL` table. Each write runs in its own transaction; isDefault is stored as
 * 1, 0 or NULL.
 */
public final class ActionDaoImpl implements ActionDao {
  /**
   * Every statement and transaction here runs on this database, and the adapters below are built
   * against it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ActionEntity> __insertionAdapterOfActionTBL;

  private final EntityDeletionOrUpdateAdapter<ActionEntity> __updateAdapterOfActionTBL;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ActionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActionTBL = new EntityInsertionAdapter<ActionEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid; a nonzero id
        // is inserted as given, and a duplicate makes ABORT throw.
        return "INSERT OR ABORT INTO `ActionTBL` (`id`,`action_name`,`action_whatsapp`,`isDefault`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActionEntity value) {
        bindAction(stmt, value);
      }
    };
    this.__updateAdapterOfActionTBL = new EntityDeletionOrUpdateAdapter<ActionEntity>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 4 are the new values and position 5 is the key; an id that matches no row
        // changes nothing and raises no error.
        return "UPDATE OR ABORT `ActionTBL` SET `id` = ?,`action_name` = ?,`action_whatsapp` = ?,`isDefault` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActionEntity value) {
        bindAction(stmt, value);
        // The WHERE key is the same id bound at position 1, so an update never moves a row to
        // another id.
        stmt.bindLong(5, value.id);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ActionTBL WHERE id = ?";
        return _query;
      }
    };
  }

  // Binds the four columns in table order; both adapters share it.
  private static void bindAction(SupportSQLiteStatement stmt, ActionEntity value) {
    // Position 1 is the id; each text column binds SQL NULL for a null Java value instead of a
    // string.
    stmt.bindLong(1, value.id);
    if (value.actionName == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.actionName);
    }
    if (value.actionWhatsapp == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.actionWhatsapp);
    }
    if (value.isDefault == null) {
      stmt.bindNull(4);
    } else {
      // A Boolean is stored as an integer: true as 1, false as 0, and null as NULL, which query
      // reads back as null.
      stmt.bindLong(4, value.isDefault ? 1 : 0);
    }
  }

  @Override
  public void insert(ActionEntity action) {
    insertAll(action);
  }

  @Override
  public void insertAll(ActionEntity... action) {
    // Room throws here if this thread is inside a suspending transaction, because this call
    // blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities share one transaction; if any insert aborts, the exception skips
      // setTransactionSuccessful and endTransaction rolls back the batch, e.g. three entities
      // whose second has a duplicate id leave none inserted.
      __insertionAdapterOfActionTBL.insert(action);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAction(ActionEntity action) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle counts the updated rows, but that count is not returned, so a caller cannot tell an
      // unknown id from a success.
      __updateAdapterOfActionTBL.handle(action);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(int actionId) {
    __db.assertNotSuspendingTransaction();
    // The shared compiled statement is borrowed here and handed back in the finally block, after
    // the transaction ends, whether or not the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, actionId);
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
  public List<ActionModel> getAll() {
    // The 0 is the number of bind arguments this query takes.
    return query(RoomSQLiteQuery.acquire("SELECT id, action_name, action_whatsapp, isDefault FROM ActionTBL", 0));
  }

  @Override
  public List<ActionModel> getActionsByName(String action_name) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id, action_name, action_whatsapp, isDefault FROM ActionTBL WHERE action_name = ?", 1);
    // A null name binds NULL, and NULL = NULL is never true in SQL, so that case returns an empty
    // list.
    if (action_name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, action_name);
    }
    return query(_statement);
  }

  /**
   * Runs a pooled query and maps every row to ActionModel; the statement goes back to Room's pool
   * only after the cursor is closed.
   */
  private List<ActionModel> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a missing column throws IllegalArgumentException rather than
      // reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "action_name");
      final int _cursorIndexOfActionWhatsapp = CursorUtil.getColumnIndexOrThrow(_cursor, "action_whatsapp");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      // The list is sized from the row count, so it does not grow while filling.
      final List<ActionModel> _result = new ArrayList<ActionModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActionModel _item = new ActionModel();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.action_name = _cursor.getString(_cursorIndexOfActionName);
        _item.action_whatsapp = _cursor.getString(_cursorIndexOfActionWhatsapp);
        // Mirrors bindAction: NULL gives null, and any nonzero integer gives true.
        _item.isDefault = _cursor.isNull(_cursorIndexOfIsDefault) ? null : _cursor.getInt(_cursorIndexOfIsDefault) != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
