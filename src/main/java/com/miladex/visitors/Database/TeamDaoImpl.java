/*
 * Carries out TeamDao on the team table through one RoomDatabase. The constructor builds insert,
 * delete and update adapters, and each write runs in its own transaction that commits only if
 * nothing throws. Both read methods pass their SQL and key to the private query helper. That
 * helper binds the key, maps each row to a Team, and always closes the cursor and releases the
 * query.
 */
package com.miladex.visitors.Database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class TeamDaoImpl implements TeamDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Team> __insertionAdapterOfTeam;

  private final EntityDeletionOrUpdateAdapter<Team> __deletionAdapterOfTeam;

  private final EntityDeletionOrUpdateAdapter<Team> __updateAdapterOfTeam;

  public TeamDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeam = new EntityInsertionAdapter<Team>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) gives a Team with uid 0 a new key. Any other uid is inserted as given, and
        // OR ABORT makes a clashing uid fail.
        return "INSERT OR ABORT INTO `team` (`uid`,`Name`,`Image`,`Designation`,`Exhibition_Id`,`Exhibition_Name`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Team value) {
        // uid is private, so it is read through getUid. The other fields are read directly.
        stmt.bindLong(1, value.getUid());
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
        if (value.designation == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.designation);
        }
        // exhibitionId is a primitive long, so it is always bound as a number and never as NULL.
        // An unset value is stored as 0.
        stmt.bindLong(5, value.exhibitionId);
        if (value.exhibitionName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.exhibitionName);
        }
      }
    };
    this.__deletionAdapterOfTeam = new EntityDeletionOrUpdateAdapter<Team>(__db) {
      @Override
      public String createQuery() {
        // Matches on uid alone, so the passed Team's other fields have no effect on which row is
        // deleted.
        return "DELETE FROM `team` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Team value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfTeam = new EntityDeletionOrUpdateAdapter<Team>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `team` SET `uid` = ?,`Name` = ?,`Image` = ?,`Designation` = ?,`Exhibition_Id` = ?,`Exhibition_Name` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Team value) {
        stmt.bindLong(1, value.getUid());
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
        if (value.designation == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.designation);
        }
        stmt.bindLong(5, value.exhibitionId);
        if (value.exhibitionName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.exhibitionName);
        }
        // The same uid is both the new value and the WHERE key, so the row keeps its key.
        stmt.bindLong(7, value.getUid());
      }
    };
  }

  /**
   * Inserts the whole batch in one transaction. If any insert aborts, none of them is kept.
   */
  @Override
  public void insertAll(Team... team) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTeam.insert(team);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A Team whose uid has no row deletes nothing and raises no error.
   */
  @Override
  public void delete(Team team) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTeam.handle(team);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Team team) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTeam.handle(team);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Team> getByExhibitionId(long Exhibition_Id) {
    return query("SELECT `team`.`uid` AS `uid`, `team`.`Name` AS `Name`, `team`.`Image` AS `Image`, `team`.`Designation` AS `Designation`, `team`.`Exhibition_Id` AS `Exhibition_Id`, `team`.`Exhibition_Name` AS `Exhibition_Name` FROM team where Exhibition_Id = ?", Exhibition_Id);
  }

  /**
   * The boxed visitorId is unboxed to a long when it is passed to query, so it must not be null.
   */
  @Override
  public List<Team> getTeamByVisitorId(Long visitorId) {
    // SELECT * works here because query finds columns by name, not by position.
    return query("SELECT * FROM team WHERE Exhibition_Id = (SELECT Exhibition_Id FROM visitor WHERE uid = ?)", visitorId);
  }

  // Runs a query with one key placeholder and reads every team column of its rows.
  private List<Team> query(String _sql, long key) {
    // The query has room for exactly one argument, so every SQL passed in must contain one
    // placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only teams with exactly this key are returned. When there are none, the list is empty, not
    // null.
    _statement.bindLong(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Both callers' SQL must return all six team columns, or this lookup throws.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Image");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "Designation");
      final int _cursorIndexOfExhibitionId = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Id");
      final int _cursorIndexOfExhibitionName = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Name");
      final List<Team> _result = new ArrayList<Team>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Team _item;
        _item = new Team();
        final int _tmpUid;
        // Read with getInt because the uid field is a private int that can only be set through
        // setUid.
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.designation = _cursor.getString(_cursorIndexOfDesignation);
        _item.exhibitionId = _cursor.getLong(_cursorIndexOfExhibitionId);
        _item.exhibitionName = _cursor.getString(_cursorIndexOfExhibitionName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs in finally, so the cursor is closed and the query released even when a column lookup
      // or read throws.
      _cursor.close();
      _statement.release();
    }
  }
}
