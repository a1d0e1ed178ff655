/*
 * Stores postal codes with their district and state in AddressDataTBL and looks them up by code.
 * The constructor prepares one insert statement. insertAll writes a batch in a single transaction,
 * and getByPinCode maps each matching row to a new AddressDataEntity, the same class that is
 * written.
 */
package com.miladex.visitors.Database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the `AddressDataTBL` table. Inserts run in one transaction per call.
 */
public final class AddressDaoImpl implements AddressDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AddressDataEntity> __insertionAdapterOfAddressDataTBL;

  public AddressDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddressDataTBL = new EntityInsertionAdapter<AddressDataEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite picks the id; a duplicate nonzero id makes
        // ABORT throw.
        return "INSERT OR ABORT INTO `AddressDataTBL` (`id`,`pin_code`,`district`,`state`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressDataEntity value) {
        stmt.bindLong(1, value.id);
        // pin_code is bound as a number, so codes match by value and a leading zero cannot be
        // kept.
        stmt.bindLong(2, value.pinCode);
        if (value.district == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.district);
        }
        if (value.state == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.state);
        }
      }
    };
  }

  @Override
  public void insertAll(AddressDataEntity... address) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One failing row rolls back the whole batch, because the exception skips
      // setTransactionSuccessful.
      __insertionAdapterOfAddressDataTBL.insert(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AddressDataEntity> getByPinCode(int pinCode) {
    // The entity puts no unique key on pin_code, so one code can return several rows, or an empty
    // list when none match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id, pin_code, district, state FROM AddressDataTBL WHERE pin_code = ?", 1);
    _statement.bindLong(1, pinCode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_code");
      final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final List<AddressDataEntity> _result = new ArrayList<AddressDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AddressDataEntity _item = new AddressDataEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.pinCode = _cursor.getInt(_cursorIndexOfPinCode);
        // A NULL district or state comes back as null.
        _item.district = _cursor.getString(_cursorIndexOfDistrict);
        _item.state = _cursor.getString(_cursorIndexOfState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
