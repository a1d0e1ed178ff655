/*
 * Carries out ProductDao on ProductTBL through one RoomDatabase. The constructor builds insert and
 * update adapters for whole ProductEntity objects, plus two shared statements: one deletes by pid
 * and one sets product_selected for a pid. Each write checks that it is not inside a suspending
 * transaction, runs its statement in its own transaction, and commits only if nothing throws. The
 * shared statements are released in finally so later calls can reuse them. getAll reads every row
 * into a ProductModel rather than a ProductEntity and matches columns by name.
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

import com.miladex.visitors.Pojo.ProductModel;

import java.util.ArrayList;
import java.util.List;

public final class ProductDaoImpl implements ProductDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductEntity> __insertionAdapterOfProductTBL;

  private final EntityDeletionOrUpdateAdapter<ProductEntity> __updateAdapterOfProductTBL;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProduct;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProductSelect;

  public ProductDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductTBL = new EntityInsertionAdapter<ProductEntity>(__db) {
      @Override
      public String createQuery() {
        // In this column list, product_isImage_two comes before product_selected, which is the
        // reverse of the getAll select. Binding goes by position, so bind must follow this list,
        // not the read order. nullif(?, 0) turns a pid of 0 into NULL so that SQLite picks a new
        // key.
        return "INSERT OR ABORT INTO `ProductTBL` (`pid`,`product_name`,`product_price`,`product_description`,`product_image`,`product_image_name`,`product_isImage`,`product_isImage_two`,`product_selected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductEntity value) {
        // Every column except pid is bound as a string, price included. A null field becomes NULL.
        stmt.bindLong(1, value.pid);
        if (value.productName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.productName);
        }
        if (value.price == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.price);
        }
        if (value.description == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.description);
        }
        if (value.image == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.image);
        }
        if (value.imageName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.imageName);
        }
        if (value.isImage == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.isImage);
        }
        if (value.isImageTwo == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.isImageTwo);
        }
        if (value.selected == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.selected);
        }
      }
    };
    this.__updateAdapterOfProductTBL = new EntityDeletionOrUpdateAdapter<ProductEntity>(__db) {
      @Override
      public String createQuery() {
        // The tenth parameter repeats pid as the WHERE key. The row is therefore found by the
        // entity's own pid, and writing pid back leaves the key unchanged.
        return "UPDATE OR ABORT `ProductTBL` SET `pid` = ?,`product_name` = ?,`product_price` = ?,`product_description` = ?,`product_image` = ?,`product_image_name` = ?,`product_isImage` = ?,`product_isImage_two` = ?,`product_selected` = ? WHERE `pid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductEntity value) {
        stmt.bindLong(1, value.pid);
        if (value.productName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.productName);
        }
        if (value.price == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.price);
        }
        if (value.description == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.description);
        }
        if (value.image == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.image);
        }
        if (value.imageName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.imageName);
        }
        if (value.isImage == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.isImage);
        }
        if (value.isImageTwo == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.isImageTwo);
        }
        if (value.selected == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.selected);
        }
        // Must stay last, because it fills the WHERE placeholder after the nine SET values.
        stmt.bindLong(10, value.pid);
      }
    };
    this.__preparedStmtOfDeleteProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProductTBL WHERE pid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProductSelect = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The selection value is the first placeholder and pid is the second. This is the reverse
        // of updateSelected's argument order, which is why s is bound first.
        final String _query = "Update ProductTBL set product_selected = ? WHERE pid = ? ";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole batch in one transaction. One aborted insert, such as a duplicate pid, rolls
   * back all of them.
   */
  @Override
  public void insertAll(ProductEntity... products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductTBL.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Follows the same acquire, bind, transaction and release order as the other shared-statement
   * writes. A pid with no row deletes nothing and raises no error.
   */
  @Override
  public void deleteById(long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProduct.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProduct.release(_stmt);
    }
  }

  @Override
  public void update(ProductEntity product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProductTBL.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A null s stores NULL in product_selected. A pid with no row updates nothing and raises no
   * error.
   */
  @Override
  public void updateSelected(long id, String s) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProductSelect.acquire();
    int _argIndex = 1;
    if (s == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, s);
    }
    // Moves to the pid placeholder after the selection value has been bound.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProductSelect.release(_stmt);
    }
  }

  /**
   * Each ProductModel gets pid as a long and every other column as a string. An empty table
   * returns an empty list.
   */
  @Override
  public List<ProductModel> getAll() {
    final String _sql = "SELECT `pid`, `product_name`, `product_price`, `product_description`, `product_image`, `product_image_name`, `product_isImage`, `product_selected`, `product_isImage_two` FROM ProductTBL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up by column name, so the order of the select list can differ from
      // the model's fields.
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
      final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "product_description");
      final int _cursorIndexOfProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image");
      final int _cursorIndexOfProductImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image_name");
      final int _cursorIndexOfProductIsImage = CursorUtil.getColumnIndexOrThrow(_cursor, "product_isImage");
      final int _cursorIndexOfProductSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "product_selected");
      final int _cursorIndexOfProductIsImageTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "product_isImage_two");
      final List<ProductModel> _result = new ArrayList<ProductModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductModel _item;
        _item = new ProductModel();
        _item.pid = _cursor.getLong(_cursorIndexOfPid);
        _item.product_name = _cursor.getString(_cursorIndexOfProductName);
        _item.product_price = _cursor.getString(_cursorIndexOfProductPrice);
        _item.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        _item.product_image = _cursor.getString(_cursorIndexOfProductImage);
        _item.product_image_name = _cursor.getString(_cursorIndexOfProductImageName);
        _item.product_isImage = _cursor.getString(_cursorIndexOfProductIsImage);
        _item.product_selected = _cursor.getString(_cursorIndexOfProductSelected);
        _item.product_isImage_two = _cursor.getString(_cursorIndexOfProductIsImageTwo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
