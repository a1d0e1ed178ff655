/*
 * Stores and reads SessionData objects as rows of the exhibition table, using SQLite statements on
 * one shared RoomDatabase. The constructor builds the insert, update and delete statements once.
 * Each write method then runs one of them in its own transaction, which commits only if the
 * statement returns without throwing. Each read method builds a new query, binds its key, copies
 * each row's seven columns into a new SessionData, and closes the cursor and releases the query in
 * a finally block. findById and findByName return null when nothing matches, getAll returns an
 * empty list, and findMaxId returns the largest uid or null.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Every statement is tied to the database passed to the constructor. Each public method first
 * asserts that it is not running inside a suspending transaction, so callers must not invoke these
 * methods from such a transaction.
 */
public final class ExhibitionDaoImpl implements SessionDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused by insertAll for every entity in a batch.
   */
  private final EntityInsertionAdapter<SessionData> __insertionAdapterOfExhibition;

  /**
   * Matches rows on uid, so a SessionData whose id has no row is ignored and nothing changes.
   */
  private final EntityDeletionOrUpdateAdapter<SessionData> __updateAdapterOfExhibition;

  /**
   * deleteById acquires this statement, binds the id, and must release it when done so later calls
   * can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Takes no arguments. It removes every row whose Exhibition_Name is exactly the text SAMPLE.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSample;

  public ExhibitionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExhibition = new EntityInsertionAdapter<SessionData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new uid. Any other id, for
        // example 5, is stored as given. OR ABORT makes a clashing uid fail the statement, and the
        // exception then stops insertAll before it commits.
        return "INSERT OR ABORT INTO `exhibition` (`uid`,`Exhibition_Name`,`Exhibition_Image`,`Exhibition_Address`,`Exhibition_About`,`From_Date`,`To_Date`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionData value) {
        // Fields bind by position: id→uid, name→Exhibition_Name, image→Exhibition_Image,
        // address→Exhibition_Address, about→Exhibition_About, fromDate→From_Date, toDate→To_Date. The
        // read methods use the same pairing, so any change has to be made in both places.
        stmt.bindLong(1, value.id);
        // Each text column binds NULL when its field is null, because bindString does not take a
        // null. The same check repeats for parameters 3 to 7.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.image == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.image);
        }
        if (value.address == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.address);
        }
        if (value.about == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.about);
        }
        if (value.fromDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fromDate);
        }
        if (value.toDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.toDate);
        }
      }
    };
    this.__updateAdapterOfExhibition = new EntityDeletionOrUpdateAdapter<SessionData>(__db) {
      @Override
      public String createQuery() {
        // uid is both the first value set and the WHERE key. Because both come from the same id,
        // this path never moves a row to a new key.
        return "UPDATE OR ABORT `exhibition` SET `uid` = ?,`Exhibition_Name` = ?,`Exhibition_Image` = ?,`Exhibition_Address` = ?,`Exhibition_About` = ?,`From_Date` = ?,`To_Date` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionData value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.image == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.image);
        }
        if (value.address == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.address);
        }
        if (value.about == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.about);
        }
        if (value.fromDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fromDate);
        }
        if (value.toDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.toDate);
        }
        // Binds the id again as parameter 8, the WHERE key, so it must stay the last binding after
        // the seven SET values.
        stmt.bindLong(8, value.id);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE From exhibition WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSample = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE From exhibition WHERE Exhibition_Name = 'SAMPLE'";
        return _query;
      }
    };
  }

  /**
   * Puts all entities in one transaction. If any insert throws, setTransactionSuccessful is never
   * reached and endTransaction rolls back the whole batch. An empty array commits an empty
   * transaction.
   */
  @Override
  public void insertAll(SessionData... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExhibition.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the given row back through the update adapter.
  @Override
  public void update(SessionData exhibition) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one entity. If no row matches, nothing happens and no
      // error is raised.
      __updateAdapterOfExhibition.handle(exhibition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the id before the transaction starts. The finally block releases the shared statement
   * after endTransaction, so it is returned even if the delete throws. Deleting an id that has no
   * row changes nothing and raises nothing.
   */
  @Override
  public void deleteById(long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Reads only the first row the cursor gives back. With no row it returns null instead of
   * throwing.
   */
  @Override
  public SessionData findById(long id) {
    final String _sql = "SELECT `exhibition`.`uid` AS `uid`, `exhibition`.`Exhibition_Name` AS `Exhibition_Name`, `exhibition`.`Exhibition_Image` AS `Exhibition_Image`, `exhibition`.`Exhibition_Address` AS `Exhibition_Address`, `exhibition`.`Exhibition_About` AS `Exhibition_About`, `exhibition`.`From_Date` AS `From_Date`, `exhibition`.`To_Date` AS `To_Date` FROM exhibition WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column position by its alias once, before any row is read. A missing column
      // throws here rather than filling the wrong field.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Image");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Address");
      final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_About");
      final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "From_Date");
      final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "To_Date");
      final SessionData _result;
      if(_cursor.moveToFirst()) {
        _result = new SessionData();
        _result.id = _cursor.getLong(_cursorIndexOfUid);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.address = _cursor.getString(_cursorIndexOfAddress);
        _result.about = _cursor.getString(_cursorIndexOfAbout);
        _result.fromDate = _cursor.getString(_cursorIndexOfFromDate);
        _result.toDate = _cursor.getString(_cursorIndexOfToDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A null name binds NULL, and in SQL a comparison with NULL is never true, so the method then
   * returns null. If several rows share a name, the first row the cursor returns wins, and no
   * ORDER BY fixes which row that is.
   */
  @Override
  public SessionData findByName(String name) {
    final String _sql = "SELECT `exhibition`.`uid` AS `uid`, `exhibition`.`Exhibition_Name` AS `Exhibition_Name`, `exhibition`.`Exhibition_Image` AS `Exhibition_Image`, `exhibition`.`Exhibition_Address` AS `Exhibition_Address`, `exhibition`.`Exhibition_About` AS `Exhibition_About`, `exhibition`.`From_Date` AS `From_Date`, `exhibition`.`To_Date` AS `To_Date` FROM exhibition WHERE Exhibition_Name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    // This query runs without a transaction. The cursor is opened before the try block, so the
    // finally block only needs to clean up a cursor that exists.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Image");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Address");
      final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_About");
      final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "From_Date");
      final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "To_Date");
      final SessionData _result;
      if(_cursor.moveToFirst()) {
        _result = new SessionData();
        _result.id = _cursor.getLong(_cursorIndexOfUid);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.address = _cursor.getString(_cursorIndexOfAddress);
        _result.about = _cursor.getString(_cursorIndexOfAbout);
        _result.fromDate = _cursor.getString(_cursorIndexOfFromDate);
        _result.toDate = _cursor.getString(_cursorIndexOfToDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row in the order SQLite gives them back. An empty table gives an empty list,
   * never null.
   */
  @Override
  public List<SessionData> getAll() {
    final String _sql = "SELECT `exhibition`.`uid` AS `uid`, `exhibition`.`Exhibition_Name` AS `Exhibition_Name`, `exhibition`.`Exhibition_Image` AS `Exhibition_Image`, `exhibition`.`Exhibition_Address` AS `Exhibition_Address`, `exhibition`.`Exhibition_About` AS `Exhibition_About`, `exhibition`.`From_Date` AS `From_Date`, `exhibition`.`To_Date` AS `To_Date` FROM exhibition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Image");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Address");
      final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_About");
      final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "From_Date");
      final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "To_Date");
      // Sizes the list from the cursor's row count so it does not need to grow while rows are
      // added.
      final List<SessionData> _result = new ArrayList<SessionData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionData _item;
        _item = new SessionData();
        _item.id = _cursor.getLong(_cursorIndexOfUid);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.address = _cursor.getString(_cursorIndexOfAddress);
        _item.about = _cursor.getString(_cursorIndexOfAbout);
        _item.fromDate = _cursor.getString(_cursorIndexOfFromDate);
        _item.toDate = _cursor.getString(_cursorIndexOfToDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sorting uid from largest to smallest and keeping one row gives the highest uid. For example,
   * uids 3, 7 and 5 give 7. An empty table gives null.
   */
  @Override
  public Long findMaxId() {
    final String _sql = "SELECT uid from exhibition order by uid DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        // Checks for NULL before getLong, so a NULL value comes back as null rather than 0.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
