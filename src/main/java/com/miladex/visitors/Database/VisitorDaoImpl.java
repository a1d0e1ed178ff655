/*
 * Maps VisitorRecord objects to and from the visitor table of a Room database and runs a fixed set
 * of inserts, updates, deletes and full-row selects against it. The constructor builds each write
 * helper once, and every public write binds its arguments, runs inside a beginTransaction,
 * setTransactionSuccessful, endTransaction bracket and releases any statement it acquired. Each
 * select binds a pooled RoomSQLiteQuery, finds all 38 column indexes by name and copies every row
 * into a new VisitorRecord, so every query returns whole records. Record fields map to columns by
 * position, not by matching names, and the write binders and read loops share that single mapping.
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
 * Holds the database plus nine prebuilt write helpers: three entity adapters and six shared
 * statements. All are created once in the constructor and reused by every later call on this
 * instance, so the same compiled SQL serves repeated calls instead of being rebuilt each time.
 */
public final class VisitorDaoImpl implements VisitorDao {
  /**
   * Every method sends its transaction calls and queries through this database, and each adapter
   * and shared statement below is tied to this same instance when the constructor builds it.
   */
  private final RoomDatabase __db;

  /**
   * Writes all 38 columns with INSERT OR ABORT. Both insert and insertAll go through it, so the
   * single-record and batch paths store exactly the same column mapping.
   */
  private final EntityInsertionAdapter<VisitorRecord> __insertionAdapterOfVisitor;

  /**
   * Deletes by uid alone. The other fields of the record passed to delete play no part in which
   * row goes.
   */
  private final EntityDeletionOrUpdateAdapter<VisitorRecord> __deletionAdapterOfVisitor;

  /**
   * Rewrites every column of the row whose uid matches the record, so it changes far more than the
   * narrow shared statements further down.
   */
  private final EntityDeletionOrUpdateAdapter<VisitorRecord> __updateAdapterOfVisitor;

  /**
   * Deletes by a bare uid number for callers that hold no record object. deleteById acquires and
   * releases it around each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteVisitor;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVisitor;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVisitor_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBackVisitor;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRemind;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRemindTime;

  /**
   * Only builds the helpers and runs no SQL. Each createQuery string is compiled when its adapter
   * or statement is first acquired, so an error in one of these query strings shows up on the
   * first call that uses it, not while the object is being constructed.
   */
  public VisitorDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVisitor = new EntityInsertionAdapter<VisitorRecord>(__db) {
      @Override
      public String createQuery() {
        // Columns and placeholders line up one to one, 38 of each, and bind below fills them
        // strictly by position. nullif(?, 0) sends a uid of 0 to SQLite as NULL, so a record whose
        // uid is still 0 is inserted without an explicit key value, while any other uid is written
        // as given. OR ABORT makes a key or other constraint clash fail the statement with an
        // exception instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `visitor` (`uid`,`Name`,`Company_Name`,`Designation`,`Email`,`Phone`,`Rating`,`Date`,`Feedback`,`Exhibition_Id`,`Exhibition_Name`,`Scan_Image`,`Visitor_Image`,`Visitor_Image_back`,`gallery_Visitor_Image`,`gallery_Visitor_Image_back`,`region`,`product`,`action`,`attandedBy`,`address`,`city`,`state`,`link`,`sync`,`link_two`,`otherPhone`,`website`,`remarkAudio`,`remarkAudioGallery`,`otherPhoneSecond`,`emailOther`,`category`,`reminderTime`,`reminder`,`eventImage`,`monthlyRequirement`,`ratingNew`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VisitorRecord entity) {
        // uid fills position 1, where nullif in the SQL acts on it. For example, a fresh record
        // with uid 0 inserts with a NULL key value, and one with uid 7 inserts with 7.
        statement.bindLong(1, entity.getUid());
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        if (entity.company == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.company);
        }
        // The phone field goes into the Designation column, not the Phone column. The read loops
        // copy Designation back into phone, so a record written here reads back with the same
        // value in phone.
        if (entity.phone == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.phone);
        }
        if (entity.email == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.email);
        }
        // entryTime is stored in the Phone column. Together with the line above, this means a
        // query on Phone in SQL filters on entryTime values, not on phone values.
        if (entity.entryTime == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.entryTime);
        }
        if (entity.purpose == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.purpose);
        }
        // host and hostName fill the Date and Feedback columns, positions 8 and 9, and come back
        // through the same two columns on read.
        if (entity.host == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.host);
        }
        if (entity.hostName == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.hostName);
        }
        // visitId (Exhibition_Id) is bound as a number with no null branch. It is the only column
        // besides uid that is not text.
        statement.bindLong(10, entity.visitId);
        if (entity.joinDate == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.joinDate);
        }
        // From here on most fields again sit in a column whose name differs from the field, such
        // as label in Visitor_Image and memo in Visitor_Image_back. Only the position counts, so
        // the pairing must be kept identical in every binder and read loop.
        if (entity.scanImage == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.scanImage);
        }
        if (entity.label == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.label);
        }
        if (entity.memo == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.memo);
        }
        if (entity.note == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.note);
        }
        // otp is written to gallery_Visitor_Image_back at position 16. The read loops return that
        // column to otp.
        if (entity.otp == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.otp);
        }
        if (entity.plateNumber == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.plateNumber);
        }
        if (entity.qrCode == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.qrCode);
        }
        if (entity.remarks == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.remarks);
        }
        if (entity.status == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.status);
        }
        if (entity.time == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.time);
        }
        if (entity.uuid == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.uuid);
        }
        if (entity.visitorType == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.visitorType);
        }
        // location fills the link column at position 24. That is the same column updateFrontLink
        // and updateFrontLinkAndSync overwrite, so those calls change what later reads return in
        // location.
        if (entity.location == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.location);
        }
        // extra fills the sync column at position 25. findBySync filters on this column, and both
        // link-and-sync updates overwrite it.
        if (entity.extra == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.extra);
        }
        // image fills link_two at position 26, the column updateBackLinkAndSync overwrites.
        if (entity.image == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.image);
        }
        if (entity.zone == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.zone);
        }
        // photoPath, badgeNumber and cardNumber fill website, remarkAudio and remarkAudioGallery,
        // positions 28 to 30.
        if (entity.photoPath == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.photoPath);
        }
        if (entity.badgeNumber == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.badgeNumber);
        }
        if (entity.cardNumber == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.cardNumber);
        }
        if (entity.department == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.department);
        }
        if (entity.exitTime == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.exitTime);
        }
        if (entity.vehicle == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.vehicle);
        }
        // gate fills reminderTime at position 34. updateReminderTime writes this column, and
        // findByReminder and findDueReminders pass it through datetime().
        if (entity.gate == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.gate);
        }
        // hostEmail fills reminder at position 35. Both reminder updates write this column, and
        // both reminder queries filter on it.
        if (entity.hostEmail == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.hostEmail);
        }
        if (entity.idNumber == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.idNumber);
        }
        if (entity.jobTitle == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.jobTitle);
        }
        // kioskId is the last bind, at position 38 for ratingNew, which closes the count of 38
        // that the SQL text expects.
        if (entity.kioskId == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.kioskId);
        }
      }
    };
    // Deletion helper used only by delete. It removes whichever row has the record's uid.
    this.__deletionAdapterOfVisitor = new EntityDeletionOrUpdateAdapter<VisitorRecord>(__db) {
      @Override
      public String createQuery() {
        // Matching on uid alone means a uid with no row deletes nothing; the statement still
        // succeeds and raises no error.
        return "DELETE FROM `visitor` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VisitorRecord entity) {
        // Only the key is bound, so a record whose other fields are stale or null deletes just as
        // well as a freshly read one.
        statement.bindLong(1, entity.getUid());
      }
    };
    // Update helper used only by update. It writes back a whole record.
    this.__updateAdapterOfVisitor = new EntityDeletionOrUpdateAdapter<VisitorRecord>(__db) {
      @Override
      public String createQuery() {
        // Sets all 38 columns, uid included, on the row whose uid equals the 39th placeholder.
        // Because every column is written, a null field on the record clears that column in the
        // row. The narrower shared statements below change single columns without touching the
        // rest.
        return "UPDATE OR ABORT `visitor` SET `uid` = ?,`Name` = ?,`Company_Name` = ?,`Designation` = ?,`Email` = ?,`Phone` = ?,`Rating` = ?,`Date` = ?,`Feedback` = ?,`Exhibition_Id` = ?,`Exhibition_Name` = ?,`Scan_Image` = ?,`Visitor_Image` = ?,`Visitor_Image_back` = ?,`gallery_Visitor_Image` = ?,`gallery_Visitor_Image_back` = ?,`region` = ?,`product` = ?,`action` = ?,`attandedBy` = ?,`address` = ?,`city` = ?,`state` = ?,`link` = ?,`sync` = ?,`link_two` = ?,`otherPhone` = ?,`website` = ?,`remarkAudio` = ?,`remarkAudioGallery` = ?,`otherPhoneSecond` = ?,`emailOther` = ?,`category` = ?,`reminderTime` = ?,`reminder` = ?,`eventImage` = ?,`monthlyRequirement` = ?,`ratingNew` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VisitorRecord entity) {
        // Positions 1 to 38 follow the same order and null rule as the insert binder, so insert
        // and update store a record identically.
        statement.bindLong(1, entity.getUid());
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        if (entity.company == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.company);
        }
        if (entity.phone == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.phone);
        }
        if (entity.email == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.email);
        }
        if (entity.entryTime == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.entryTime);
        }
        if (entity.purpose == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.purpose);
        }
        if (entity.host == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.host);
        }
        if (entity.hostName == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.hostName);
        }
        statement.bindLong(10, entity.visitId);
        if (entity.joinDate == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.joinDate);
        }
        if (entity.scanImage == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.scanImage);
        }
        if (entity.label == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.label);
        }
        if (entity.memo == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.memo);
        }
        if (entity.note == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.note);
        }
        if (entity.otp == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.otp);
        }
        if (entity.plateNumber == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.plateNumber);
        }
        if (entity.qrCode == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.qrCode);
        }
        if (entity.remarks == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.remarks);
        }
        if (entity.status == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.status);
        }
        if (entity.time == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.time);
        }
        if (entity.uuid == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.uuid);
        }
        if (entity.visitorType == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.visitorType);
        }
        if (entity.location == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.location);
        }
        if (entity.extra == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.extra);
        }
        if (entity.image == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.image);
        }
        if (entity.zone == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.zone);
        }
        if (entity.photoPath == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.photoPath);
        }
        if (entity.badgeNumber == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.badgeNumber);
        }
        if (entity.cardNumber == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.cardNumber);
        }
        if (entity.department == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.department);
        }
        if (entity.exitTime == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.exitTime);
        }
        if (entity.vehicle == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.vehicle);
        }
        if (entity.gate == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.gate);
        }
        if (entity.hostEmail == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.hostEmail);
        }
        if (entity.idNumber == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.idNumber);
        }
        if (entity.jobTitle == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.jobTitle);
        }
        if (entity.kioskId == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.kioskId);
        }
        // Position 39 feeds WHERE uid = ? and repeats the value bound at position 1. SET uid
        // therefore rewrites the key with the value it already has, and the statement can only
        // reach the row that already carries this record's uid.
        statement.bindLong(39, entity.getUid());
      }
    };
    // Shared statement for deleteById. It is compiled on the first acquire and returned by release
    // for the next call to reuse.
    this.__preparedStmtOfDeleteVisitor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has the same effect as the deletion adapter's query but is keyed by a bare number
        // instead of a record.
        final String query = "DELETE FROM visitor where uid = ?";
        return query;
      }
    };
    // The link column reads back into location and sync into extra, so this statement changes
    // those two record fields together.
    this.__preparedStmtOfUpdateVisitor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets link and sync together by key. updateFrontLinkAndSync uses it.
        final String query = "UPDATE visitor SET link = ?, sync = ? where uid = ?";
        return query;
      }
    };
    // Changes only the column that reads back into location and leaves the sync column, read into
    // extra, as stored.
    this.__preparedStmtOfUpdateVisitor_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets link alone and leaves sync as stored. updateFrontLink uses it.
        final String query = "UPDATE visitor SET link = ? where uid = ?";
        return query;
      }
    };
    // link_two reads back into image and sync into extra, so this statement changes those two
    // record fields together.
    this.__preparedStmtOfUpdateBackVisitor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets link_two and sync together by key. updateBackLinkAndSync uses it.
        final String query = "UPDATE visitor SET link_two = ?, sync = ? where uid = ?";
        return query;
      }
    };
    // The reminder column reads back into hostEmail.
    this.__preparedStmtOfUpdateRemind = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only reminder and leaves reminderTime as stored. updateReminderFlag uses it.
        final String query = "UPDATE visitor SET reminder = ? where uid = ?";
        return query;
      }
    };
    // reminderTime reads back into gate and reminder into hostEmail.
    this.__preparedStmtOfUpdateRemindTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets reminderTime and reminder in one statement, so the pair never changes separately.
        // updateReminderTime uses it.
        final String query = "UPDATE visitor SET reminderTime = ?,reminder = ? where uid = ?";
        return query;
      }
    };
  }

  /**
   * Returns every record whose Exhibition_Id equals the argument, which is the column visitId maps
   * to. The query has no ORDER BY, so rows come back in whatever order SQLite produces, and an
   * unmatched id gives an empty list.
   */
  @Override
  public List<VisitorRecord> findByExhibitionId(long exhibitionId) {
    // The explicit column list and the SELECT * in getByVisitorId both work with findByKey,
    // because it looks each column up by name rather than by position in the result.
    return findByKey("SELECT `visitor`.`uid` AS `uid`, `visitor`.`Name` AS `Name`, `visitor`.`Company_Name` AS `Company_Name`, `visitor`.`Designation` AS `Designation`, `visitor`.`Email` AS `Email`, `visitor`.`Phone` AS `Phone`, `visitor`.`Rating` AS `Rating`, `visitor`.`Date` AS `Date`, `visitor`.`Feedback` AS `Feedback`, `visitor`.`Exhibition_Id` AS `Exhibition_Id`, `visitor`.`Exhibition_Name` AS `Exhibition_Name`, `visitor`.`Scan_Image` AS `Scan_Image`, `visitor`.`Visitor_Image` AS `Visitor_Image`, `visitor`.`Visitor_Image_back` AS `Visitor_Image_back`, `visitor`.`gallery_Visitor_Image` AS `gallery_Visitor_Image`, `visitor`.`gallery_Visitor_Image_back` AS `gallery_Visitor_Image_back`, `visitor`.`region` AS `region`, `visitor`.`product` AS `product`, `visitor`.`action` AS `action`, `visitor`.`attandedBy` AS `attandedBy`, `visitor`.`address` AS `address`, `visitor`.`city` AS `city`, `visitor`.`state` AS `state`, `visitor`.`link` AS `link`, `visitor`.`sync` AS `sync`, `visitor`.`link_two` AS `link_two`, `visitor`.`otherPhone` AS `otherPhone`, `visitor`.`website` AS `website`, `visitor`.`remarkAudio` AS `remarkAudio`, `visitor`.`remarkAudioGallery` AS `remarkAudioGallery`, `visitor`.`otherPhoneSecond` AS `otherPhoneSecond`, `visitor`.`emailOther` AS `emailOther`, `visitor`.`category` AS `category`, `visitor`.`reminderTime` AS `reminderTime`, `visitor`.`reminder` AS `reminder`, `visitor`.`eventImage` AS `eventImage`, `visitor`.`monthlyRequirement` AS `monthlyRequirement`, `visitor`.`ratingNew` AS `ratingNew` FROM visitor where Exhibition_Id = ?", exhibitionId);
  }

  /**
   * Java unboxes the Long argument to long for findByKey, so a null uid throws
   * NullPointerException before any query runs. A uid with no row gives an empty list rather than
   * null.
   */
  @Override
  public List<VisitorRecord> getByVisitorId(Long uid) {
    // SELECT * returns columns in table order, which can differ from the explicit list used
    // elsewhere. Because columns are found by name, the order does not matter here, but a column
    // missing from the table would throw during index lookup.
    return findByKey("SELECT * FROM visitor WHERE uid = ?", uid);
  }

  // Runs a query with one key placeholder and reads every column of its rows.
  private List<VisitorRecord> findByKey(String _sql, long key) {
    // acquire takes a pooled query sized for exactly one argument, and the finally block returns
    // it. A query string with a second placeholder would need a larger count here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The key is always bound as an integer at position 1. That matches both callers, whose SQL
    // each has a single numeric placeholder.
    _statement.bindLong(_argIndex, key);
    // This is Room's check that a blocking read is not made inside a suspending transaction. It
    // throws instead of running the query.
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory first, and null passes no cancellation
    // signal, so rows are read straight from the open cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each getColumnIndexOrThrow throws if its named column is absent from the result. A
      // mismatch between the query and the expected columns therefore fails before any row is
      // read, rather than filling fields from the wrong column.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "Company_Name");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "Designation");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "Email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "Phone");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "Rating");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "Feedback");
      final int _cursorIndexOfExhibitionId = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Id");
      final int _cursorIndexOfExhibitionName = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Name");
      final int _cursorIndexOfScanImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Scan_Image");
      final int _cursorIndexOfVisitorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Visitor_Image");
      final int _cursorIndexOfVisitorImageBack = CursorUtil.getColumnIndexOrThrow(_cursor, "Visitor_Image_back");
      final int _cursorIndexOfGalleryVisitorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery_Visitor_Image");
      final int _cursorIndexOfGalleryVisitorImageBack = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery_Visitor_Image_back");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfAttandedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "attandedBy");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfLinkTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "link_two");
      final int _cursorIndexOfOtherPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "otherPhone");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfRemarkAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkAudio");
      final int _cursorIndexOfRemarkAudioGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkAudioGallery");
      final int _cursorIndexOfOtherPhoneSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "otherPhoneSecond");
      final int _cursorIndexOfEmailOther = CursorUtil.getColumnIndexOrThrow(_cursor, "emailOther");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderTime");
      final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
      final int _cursorIndexOfEventImage = CursorUtil.getColumnIndexOrThrow(_cursor, "eventImage");
      final int _cursorIndexOfMonthlyRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyRequirement");
      final int _cursorIndexOfRatingNew = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingNew");
      // getCount sizes the list up front. For an empty result the loop never runs and the method
      // returns an empty list, never null.
      final List<VisitorRecord> _result = new ArrayList<VisitorRecord>(_cursor.getCount());
      // The cursor starts before the first row, so each moveToNext advances exactly one row, and
      // the loop ends when it returns false after the last one.
      while(_cursor.moveToNext()) {
        final VisitorRecord _item;
        _item = new VisitorRecord();
        final int _tmpUid;
        // uid is read as a 32-bit int and stored through setUid, so the key range this read keeps
        // intact is the int range.
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        // getString returns null for a SQL NULL, so a field the binder wrote as NULL comes back as
        // null, not as a default value.
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.company = _cursor.getString(_cursorIndexOfCompanyName);
        // phone is filled from Designation and entryTime from Phone, mirroring positions 4 and 6
        // of the binders. Changing the pairing on one side only would swap the two values on the
        // next read.
        _item.phone = _cursor.getString(_cursorIndexOfDesignation);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.entryTime = _cursor.getString(_cursorIndexOfPhone);
        _item.purpose = _cursor.getString(_cursorIndexOfRating);
        _item.host = _cursor.getString(_cursorIndexOfDate);
        _item.hostName = _cursor.getString(_cursorIndexOfFeedback);
        // visitId (Exhibition_Id) is read with getLong to match the bindLong used when writing it.
        _item.visitId = _cursor.getLong(_cursorIndexOfExhibitionId);
        _item.joinDate = _cursor.getString(_cursorIndexOfExhibitionName);
        _item.scanImage = _cursor.getString(_cursorIndexOfScanImage);
        _item.label = _cursor.getString(_cursorIndexOfVisitorImage);
        _item.memo = _cursor.getString(_cursorIndexOfVisitorImageBack);
        _item.note = _cursor.getString(_cursorIndexOfGalleryVisitorImage);
        _item.otp = _cursor.getString(_cursorIndexOfGalleryVisitorImageBack);
        _item.plateNumber = _cursor.getString(_cursorIndexOfRegion);
        _item.qrCode = _cursor.getString(_cursorIndexOfProduct);
        _item.remarks = _cursor.getString(_cursorIndexOfAction);
        _item.status = _cursor.getString(_cursorIndexOfAttandedBy);
        _item.time = _cursor.getString(_cursorIndexOfAddress);
        _item.uuid = _cursor.getString(_cursorIndexOfCity);
        _item.visitorType = _cursor.getString(_cursorIndexOfState);
        // link, sync and link_two land in location, extra and image. These are the columns the
        // link and sync update statements change.
        _item.location = _cursor.getString(_cursorIndexOfLink);
        _item.extra = _cursor.getString(_cursorIndexOfSync);
        _item.image = _cursor.getString(_cursorIndexOfLinkTwo);
        _item.zone = _cursor.getString(_cursorIndexOfOtherPhone);
        _item.photoPath = _cursor.getString(_cursorIndexOfWebsite);
        _item.badgeNumber = _cursor.getString(_cursorIndexOfRemarkAudio);
        _item.cardNumber = _cursor.getString(_cursorIndexOfRemarkAudioGallery);
        _item.department = _cursor.getString(_cursorIndexOfOtherPhoneSecond);
        _item.exitTime = _cursor.getString(_cursorIndexOfEmailOther);
        _item.vehicle = _cursor.getString(_cursorIndexOfCategory);
        // reminderTime and reminder land in gate and hostEmail. These are the columns the reminder
        // updates write and the reminder queries filter on.
        _item.gate = _cursor.getString(_cursorIndexOfReminderTime);
        _item.hostEmail = _cursor.getString(_cursorIndexOfReminder);
        _item.idNumber = _cursor.getString(_cursorIndexOfEventImage);
        _item.jobTitle = _cursor.getString(_cursorIndexOfMonthlyRequirement);
        _item.kioskId = _cursor.getString(_cursorIndexOfRatingNew);
        _result.add(_item);
      }
      // The list is returned while the cursor is still open. The finally block then closes the
      // cursor and returns the pooled query, on the normal path and also when any read above
      // throws.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the deletion adapter in its own transaction. If handle throws, setTransactionSuccessful
   * is skipped and endTransaction discards the work. If no row has the record's uid, nothing
   * changes and no error is raised.
   */
  @Override
  public void delete(VisitorRecord visitorRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only the record's uid, runs the delete and returns the affected row count,
      // which this method drops.
      __deletionAdapterOfVisitor.handle(visitorRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Replaces every column of the row matching the record's uid, inside a transaction. The count
   * from handle is dropped, so a caller cannot tell an unmatched uid from a real change.
   */
  @Override
  public void update(VisitorRecord visitorRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure here skips setTransactionSuccessful, so endTransaction leaves the row as it was
      // before the call.
      __updateAdapterOfVisitor.handle(visitorRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Changes only the link column of one row, which later reads return in location, and leaves sync
   * alone, unlike updateFrontLinkAndSync. A null link stores SQL NULL.
   */
  @Override
  public void updateFrontLink(String link, long uid) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out this method's shared compiled statement. It is bound fresh on every call
    // and given back in the finally block, also when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVisitor_1.acquire();
    int _argIndex = 1;
    if (link == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, link);
    }
    // Index 2 is uid because the SQL lists link first and uid in the WHERE clause. Bind numbers
    // follow the placeholder order in the SQL text, not the parameter order.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows, which is dropped; a uid with no
      // row changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared holder only after the transaction that used it has
      // ended.
      __preparedStmtOfUpdateVisitor_1.release(_stmt);
    }
  }

  /**
   * Returns rows that share an Email with at least one other row, or share an otherPhone with
   * another row. Example: three rows with emails a, a and b and distinct otherPhone values return
   * the two a rows; if the b row also shares its otherPhone with one of them, all three come back.
   * A row meeting both conditions still appears once, because WHERE filters rows instead of
   * joining them.
   */
  @Override
  public List<VisitorRecord> findDuplicates() {
    // A NULL Email or otherPhone never satisfies IN, because comparing NULL gives NULL rather than
    // true, so missing values never pair rows up as duplicates. The otherPhone column is the one
    // the read loop puts into zone, and Email goes into email.
    final String _sql = "SELECT `visitor`.`uid` AS `uid`, `visitor`.`Name` AS `Name`, `visitor`.`Company_Name` AS `Company_Name`, `visitor`.`Designation` AS `Designation`, `visitor`.`Email` AS `Email`, `visitor`.`Phone` AS `Phone`, `visitor`.`Rating` AS `Rating`, `visitor`.`Date` AS `Date`, `visitor`.`Feedback` AS `Feedback`, `visitor`.`Exhibition_Id` AS `Exhibition_Id`, `visitor`.`Exhibition_Name` AS `Exhibition_Name`, `visitor`.`Scan_Image` AS `Scan_Image`, `visitor`.`Visitor_Image` AS `Visitor_Image`, `visitor`.`Visitor_Image_back` AS `Visitor_Image_back`, `visitor`.`gallery_Visitor_Image` AS `gallery_Visitor_Image`, `visitor`.`gallery_Visitor_Image_back` AS `gallery_Visitor_Image_back`, `visitor`.`region` AS `region`, `visitor`.`product` AS `product`, `visitor`.`action` AS `action`, `visitor`.`attandedBy` AS `attandedBy`, `visitor`.`address` AS `address`, `visitor`.`city` AS `city`, `visitor`.`state` AS `state`, `visitor`.`link` AS `link`, `visitor`.`sync` AS `sync`, `visitor`.`link_two` AS `link_two`, `visitor`.`otherPhone` AS `otherPhone`, `visitor`.`website` AS `website`, `visitor`.`remarkAudio` AS `remarkAudio`, `visitor`.`remarkAudioGallery` AS `remarkAudioGallery`, `visitor`.`otherPhoneSecond` AS `otherPhoneSecond`, `visitor`.`emailOther` AS `emailOther`, `visitor`.`category` AS `category`, `visitor`.`reminderTime` AS `reminderTime`, `visitor`.`reminder` AS `reminder`, `visitor`.`eventImage` AS `eventImage`, `visitor`.`monthlyRequirement` AS `monthlyRequirement`, `visitor`.`ratingNew` AS `ratingNew` FROM visitor WHERE (Email in (SELECT Email FROM visitor GROUP BY Email HAVING COUNT(*)>1)) or (otherPhone in (SELECT otherPhone FROM visitor GROUP BY otherPhone  HAVING COUNT(*)>1))";
    // The count is zero because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "Company_Name");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "Designation");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "Email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "Phone");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "Rating");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "Feedback");
      final int _cursorIndexOfExhibitionId = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Id");
      final int _cursorIndexOfExhibitionName = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Name");
      final int _cursorIndexOfScanImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Scan_Image");
      final int _cursorIndexOfVisitorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Visitor_Image");
      final int _cursorIndexOfVisitorImageBack = CursorUtil.getColumnIndexOrThrow(_cursor, "Visitor_Image_back");
      final int _cursorIndexOfGalleryVisitorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery_Visitor_Image");
      final int _cursorIndexOfGalleryVisitorImageBack = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery_Visitor_Image_back");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfAttandedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "attandedBy");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfLinkTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "link_two");
      final int _cursorIndexOfOtherPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "otherPhone");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfRemarkAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkAudio");
      final int _cursorIndexOfRemarkAudioGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkAudioGallery");
      final int _cursorIndexOfOtherPhoneSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "otherPhoneSecond");
      final int _cursorIndexOfEmailOther = CursorUtil.getColumnIndexOrThrow(_cursor, "emailOther");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderTime");
      final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
      final int _cursorIndexOfEventImage = CursorUtil.getColumnIndexOrThrow(_cursor, "eventImage");
      final int _cursorIndexOfMonthlyRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyRequirement");
      final int _cursorIndexOfRatingNew = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingNew");
      // With no duplicates the cursor is empty, and this returns an empty list, not null.
      final List<VisitorRecord> _result = new ArrayList<VisitorRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VisitorRecord _item;
        _item = new VisitorRecord();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.company = _cursor.getString(_cursorIndexOfCompanyName);
        _item.phone = _cursor.getString(_cursorIndexOfDesignation);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.entryTime = _cursor.getString(_cursorIndexOfPhone);
        _item.purpose = _cursor.getString(_cursorIndexOfRating);
        _item.host = _cursor.getString(_cursorIndexOfDate);
        _item.hostName = _cursor.getString(_cursorIndexOfFeedback);
        _item.visitId = _cursor.getLong(_cursorIndexOfExhibitionId);
        _item.joinDate = _cursor.getString(_cursorIndexOfExhibitionName);
        _item.scanImage = _cursor.getString(_cursorIndexOfScanImage);
        _item.label = _cursor.getString(_cursorIndexOfVisitorImage);
        _item.memo = _cursor.getString(_cursorIndexOfVisitorImageBack);
        _item.note = _cursor.getString(_cursorIndexOfGalleryVisitorImage);
        _item.otp = _cursor.getString(_cursorIndexOfGalleryVisitorImageBack);
        _item.plateNumber = _cursor.getString(_cursorIndexOfRegion);
        _item.qrCode = _cursor.getString(_cursorIndexOfProduct);
        _item.remarks = _cursor.getString(_cursorIndexOfAction);
        _item.status = _cursor.getString(_cursorIndexOfAttandedBy);
        _item.time = _cursor.getString(_cursorIndexOfAddress);
        _item.uuid = _cursor.getString(_cursorIndexOfCity);
        _item.visitorType = _cursor.getString(_cursorIndexOfState);
        _item.location = _cursor.getString(_cursorIndexOfLink);
        _item.extra = _cursor.getString(_cursorIndexOfSync);
        _item.image = _cursor.getString(_cursorIndexOfLinkTwo);
        _item.zone = _cursor.getString(_cursorIndexOfOtherPhone);
        _item.photoPath = _cursor.getString(_cursorIndexOfWebsite);
        _item.badgeNumber = _cursor.getString(_cursorIndexOfRemarkAudio);
        _item.cardNumber = _cursor.getString(_cursorIndexOfRemarkAudioGallery);
        _item.department = _cursor.getString(_cursorIndexOfOtherPhoneSecond);
        _item.exitTime = _cursor.getString(_cursorIndexOfEmailOther);
        _item.vehicle = _cursor.getString(_cursorIndexOfCategory);
        _item.gate = _cursor.getString(_cursorIndexOfReminderTime);
        _item.hostEmail = _cursor.getString(_cursorIndexOfReminder);
        _item.idNumber = _cursor.getString(_cursorIndexOfEventImage);
        _item.jobTitle = _cursor.getString(_cursorIndexOfMonthlyRequirement);
        _item.kioskId = _cursor.getString(_cursorIndexOfRatingNew);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose reminder equals the argument and whose reminderTime datetime() can read. A
   * null argument binds SQL NULL, and reminder = NULL is never true. So null gives an empty list,
   * not the rows that lack a reminder.
   */
  @Override
  public List<VisitorRecord> findByReminder(String reminder) {
    // datetime() yields NULL for a reminderTime it cannot parse, so such rows are left out even
    // when reminder matches. reminder reads back into hostEmail and reminderTime into gate.
    final String _sql = "SELECT `visitor`.`uid` AS `uid`, `visitor`.`Name` AS `Name`, `visitor`.`Company_Name` AS `Company_Name`, `visitor`.`Designation` AS `Designation`, `visitor`.`Email` AS `Email`, `visitor`.`Phone` AS `Phone`, `visitor`.`Rating` AS `Rating`, `visitor`.`Date` AS `Date`, `visitor`.`Feedback` AS `Feedback`, `visitor`.`Exhibition_Id` AS `Exhibition_Id`, `visitor`.`Exhibition_Name` AS `Exhibition_Name`, `visitor`.`Scan_Image` AS `Scan_Image`, `visitor`.`Visitor_Image` AS `Visitor_Image`, `visitor`.`Visitor_Image_back` AS `Visitor_Image_back`, `visitor`.`gallery_Visitor_Image` AS `gallery_Visitor_Image`, `visitor`.`gallery_Visitor_Image_back` AS `gallery_Visitor_Image_back`, `visitor`.`region` AS `region`, `visitor`.`product` AS `product`, `visitor`.`action` AS `action`, `visitor`.`attandedBy` AS `attandedBy`, `visitor`.`address` AS `address`, `visitor`.`city` AS `city`, `visitor`.`state` AS `state`, `visitor`.`link` AS `link`, `visitor`.`sync` AS `sync`, `visitor`.`link_two` AS `link_two`, `visitor`.`otherPhone` AS `otherPhone`, `visitor`.`website` AS `website`, `visitor`.`remarkAudio` AS `remarkAudio`, `visitor`.`remarkAudioGallery` AS `remarkAudioGallery`, `visitor`.`otherPhoneSecond` AS `otherPhoneSecond`, `visitor`.`emailOther` AS `emailOther`, `visitor`.`category` AS `category`, `visitor`.`reminderTime` AS `reminderTime`, `visitor`.`reminder` AS `reminder`, `visitor`.`eventImage` AS `eventImage`, `visitor`.`monthlyRequirement` AS `monthlyRequirement`, `visitor`.`ratingNew` AS `ratingNew` FROM visitor WHERE reminder=? AND datetime(reminderTime) IS NOT NULL";
    // One argument, for the reminder placeholder. datetime() here takes the row's own column and
    // needs no binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reminder == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reminder);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "Company_Name");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "Designation");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "Email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "Phone");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "Rating");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "Feedback");
      final int _cursorIndexOfExhibitionId = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Id");
      final int _cursorIndexOfExhibitionName = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Name");
      final int _cursorIndexOfScanImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Scan_Image");
      final int _cursorIndexOfVisitorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Visitor_Image");
      final int _cursorIndexOfVisitorImageBack = CursorUtil.getColumnIndexOrThrow(_cursor, "Visitor_Image_back");
      final int _cursorIndexOfGalleryVisitorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery_Visitor_Image");
      final int _cursorIndexOfGalleryVisitorImageBack = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery_Visitor_Image_back");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfAttandedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "attandedBy");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfLinkTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "link_two");
      final int _cursorIndexOfOtherPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "otherPhone");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfRemarkAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkAudio");
      final int _cursorIndexOfRemarkAudioGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkAudioGallery");
      final int _cursorIndexOfOtherPhoneSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "otherPhoneSecond");
      final int _cursorIndexOfEmailOther = CursorUtil.getColumnIndexOrThrow(_cursor, "emailOther");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderTime");
      final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
      final int _cursorIndexOfEventImage = CursorUtil.getColumnIndexOrThrow(_cursor, "eventImage");
      final int _cursorIndexOfMonthlyRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyRequirement");
      final int _cursorIndexOfRatingNew = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingNew");
      // Every matching row becomes a full record, so callers get the gate and hostEmail values
      // that decided the match along with all other fields.
      final List<VisitorRecord> _result = new ArrayList<VisitorRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VisitorRecord _item;
        _item = new VisitorRecord();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.company = _cursor.getString(_cursorIndexOfCompanyName);
        _item.phone = _cursor.getString(_cursorIndexOfDesignation);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.entryTime = _cursor.getString(_cursorIndexOfPhone);
        _item.purpose = _cursor.getString(_cursorIndexOfRating);
        _item.host = _cursor.getString(_cursorIndexOfDate);
        _item.hostName = _cursor.getString(_cursorIndexOfFeedback);
        _item.visitId = _cursor.getLong(_cursorIndexOfExhibitionId);
        _item.joinDate = _cursor.getString(_cursorIndexOfExhibitionName);
        _item.scanImage = _cursor.getString(_cursorIndexOfScanImage);
        _item.label = _cursor.getString(_cursorIndexOfVisitorImage);
        _item.memo = _cursor.getString(_cursorIndexOfVisitorImageBack);
        _item.note = _cursor.getString(_cursorIndexOfGalleryVisitorImage);
        _item.otp = _cursor.getString(_cursorIndexOfGalleryVisitorImageBack);
        _item.plateNumber = _cursor.getString(_cursorIndexOfRegion);
        _item.qrCode = _cursor.getString(_cursorIndexOfProduct);
        _item.remarks = _cursor.getString(_cursorIndexOfAction);
        _item.status = _cursor.getString(_cursorIndexOfAttandedBy);
        _item.time = _cursor.getString(_cursorIndexOfAddress);
        _item.uuid = _cursor.getString(_cursorIndexOfCity);
        _item.visitorType = _cursor.getString(_cursorIndexOfState);
        _item.location = _cursor.getString(_cursorIndexOfLink);
        _item.extra = _cursor.getString(_cursorIndexOfSync);
        _item.image = _cursor.getString(_cursorIndexOfLinkTwo);
        _item.zone = _cursor.getString(_cursorIndexOfOtherPhone);
        _item.photoPath = _cursor.getString(_cursorIndexOfWebsite);
        _item.badgeNumber = _cursor.getString(_cursorIndexOfRemarkAudio);
        _item.cardNumber = _cursor.getString(_cursorIndexOfRemarkAudioGallery);
        _item.department = _cursor.getString(_cursorIndexOfOtherPhoneSecond);
        _item.exitTime = _cursor.getString(_cursorIndexOfEmailOther);
        _item.vehicle = _cursor.getString(_cursorIndexOfCategory);
        _item.gate = _cursor.getString(_cursorIndexOfReminderTime);
        _item.hostEmail = _cursor.getString(_cursorIndexOfReminder);
        _item.idNumber = _cursor.getString(_cursorIndexOfEventImage);
        _item.jobTitle = _cursor.getString(_cursorIndexOfMonthlyRequirement);
        _item.kioskId = _cursor.getString(_cursorIndexOfRatingNew);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes link_two and sync of one row in a single statement, so they change together; link_two
   * reads back into image and sync into extra. The method takes linkTwo, uid, sync, but binds
   * linkTwo, sync, uid to follow the SQL, so the bind indexes, not the parameter order, decide
   * where each value goes.
   */
  @Override
  public void updateBackLinkAndSync(String linkTwo, long uid, String sync) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBackVisitor.acquire();
    int _argIndex = 1;
    if (linkTwo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, linkTwo);
    }
    // sync is bound at index 2 although it is the third parameter, because the SQL lists sync
    // before the WHERE clause.
    _argIndex = 2;
    if (sync == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sync);
    }
    _argIndex = 3;
    // uid goes last, at index 3, matching the WHERE uid = ? placeholder. A uid with no row leaves
    // the table unchanged.
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      // Running inside the transaction means a failure here skips setTransactionSuccessful, so
      // neither column is changed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBackVisitor.release(_stmt);
    }
  }

  /**
   * Sets only the reminder column, read back as hostEmail, for one uid. A null reminder stores SQL
   * NULL, and since reminder = ? never matches NULL, that row then drops out of findByReminder and
   * findDueReminders for every argument.
   */
  @Override
  public void updateReminderFlag(long uid, String reminder) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemind.acquire();
    int _argIndex = 1;
    if (reminder == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reminder);
    }
    _argIndex = 2;
    // uid binds at index 2 because reminder comes first in the SQL, although uid is the first
    // method parameter.
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRemind.release(_stmt);
    }
  }

  /**
   * Reads the whole table with no filter and no ORDER BY, so row order is whatever SQLite yields.
   * findAll runs the same SQL text and mapping, so the two return the same rows.
   */
  @Override
  public List<VisitorRecord> getAll() {
    final String _sql = "SELECT `visitor`.`uid` AS `uid`, `visitor`.`Name` AS `Name`, `visitor`.`Company_Name` AS `Company_Name`, `visitor`.`Designation` AS `Designation`, `visitor`.`Email` AS `Email`, `visitor`.`Phone` AS `Phone`, `visitor`.`Rating` AS `Rating`, `visitor`.`Date` AS `Date`, `visitor`.`Feedback` AS `Feedback`, `visitor`.`Exhibition_Id` AS `Exhibition_Id`, `visitor`.`Exhibition_Name` AS `Exhibition_Name`, `visitor`.`Scan_Image` AS `Scan_Image`, `visitor`.`Visitor_Image` AS `Visitor_Image`, `visitor`.`Visitor_Image_back` AS `Visitor_Image_back`, `visitor`.`gallery_Visitor_Image` AS `gallery_Visitor_Image`, `visitor`.`gallery_Visitor_Image_back` AS `gallery_Visitor_Image_back`, `visitor`.`region` AS `region`, `visitor`.`product` AS `product`, `visitor`.`action` AS `action`, `visitor`.`attandedBy` AS `attandedBy`, `visitor`.`address` AS `address`, `visitor`.`city` AS `city`, `visitor`.`state` AS `state`, `visitor`.`link` AS `link`, `visitor`.`sync` AS `sync`, `visitor`.`link_two` AS `link_two`, `visitor`.`otherPhone` AS `otherPhone`, `visitor`.`website` AS `website`, `visitor`.`remarkAudio` AS `remarkAudio`, `visitor`.`remarkAudioGallery` AS `remarkAudioGallery`, `visitor`.`otherPhoneSecond` AS `otherPhoneSecond`, `visitor`.`emailOther` AS `emailOther`, `visitor`.`category` AS `category`, `visitor`.`reminderTime` AS `reminderTime`, `visitor`.`reminder` AS `reminder`, `visitor`.`eventImage` AS `eventImage`, `visitor`.`monthlyRequirement` AS `monthlyRequirement`, `visitor`.`ratingNew` AS `ratingNew` FROM visitor";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "Company_Name");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "Designation");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "Email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "Phone");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "Rating");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "Feedback");
      final int _cursorIndexOfExhibitionId = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Id");
      final int _cursorIndexOfExhibitionName = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Name");
      final int _cursorIndexOfScanImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Scan_Image");
      final int _cursorIndexOfVisitorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Visitor_Image");
      final int _cursorIndexOfVisitorImageBack = CursorUtil.getColumnIndexOrThrow(_cursor, "Visitor_Image_back");
      final int _cursorIndexOfGalleryVisitorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery_Visitor_Image");
      final int _cursorIndexOfGalleryVisitorImageBack = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery_Visitor_Image_back");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfAttandedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "attandedBy");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfLinkTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "link_two");
      final int _cursorIndexOfOtherPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "otherPhone");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfRemarkAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkAudio");
      final int _cursorIndexOfRemarkAudioGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkAudioGallery");
      final int _cursorIndexOfOtherPhoneSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "otherPhoneSecond");
      final int _cursorIndexOfEmailOther = CursorUtil.getColumnIndexOrThrow(_cursor, "emailOther");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderTime");
      final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
      final int _cursorIndexOfEventImage = CursorUtil.getColumnIndexOrThrow(_cursor, "eventImage");
      final int _cursorIndexOfMonthlyRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyRequirement");
      final int _cursorIndexOfRatingNew = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingNew");
      // On an empty table the list is empty, not null.
      final List<VisitorRecord> _result = new ArrayList<VisitorRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VisitorRecord _item;
        _item = new VisitorRecord();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.company = _cursor.getString(_cursorIndexOfCompanyName);
        _item.phone = _cursor.getString(_cursorIndexOfDesignation);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.entryTime = _cursor.getString(_cursorIndexOfPhone);
        _item.purpose = _cursor.getString(_cursorIndexOfRating);
        _item.host = _cursor.getString(_cursorIndexOfDate);
        _item.hostName = _cursor.getString(_cursorIndexOfFeedback);
        _item.visitId = _cursor.getLong(_cursorIndexOfExhibitionId);
        _item.joinDate = _cursor.getString(_cursorIndexOfExhibitionName);
        _item.scanImage = _cursor.getString(_cursorIndexOfScanImage);
        _item.label = _cursor.getString(_cursorIndexOfVisitorImage);
        _item.memo = _cursor.getString(_cursorIndexOfVisitorImageBack);
        _item.note = _cursor.getString(_cursorIndexOfGalleryVisitorImage);
        _item.otp = _cursor.getString(_cursorIndexOfGalleryVisitorImageBack);
        _item.plateNumber = _cursor.getString(_cursorIndexOfRegion);
        _item.qrCode = _cursor.getString(_cursorIndexOfProduct);
        _item.remarks = _cursor.getString(_cursorIndexOfAction);
        _item.status = _cursor.getString(_cursorIndexOfAttandedBy);
        _item.time = _cursor.getString(_cursorIndexOfAddress);
        _item.uuid = _cursor.getString(_cursorIndexOfCity);
        _item.visitorType = _cursor.getString(_cursorIndexOfState);
        _item.location = _cursor.getString(_cursorIndexOfLink);
        _item.extra = _cursor.getString(_cursorIndexOfSync);
        _item.image = _cursor.getString(_cursorIndexOfLinkTwo);
        _item.zone = _cursor.getString(_cursorIndexOfOtherPhone);
        _item.photoPath = _cursor.getString(_cursorIndexOfWebsite);
        _item.badgeNumber = _cursor.getString(_cursorIndexOfRemarkAudio);
        _item.cardNumber = _cursor.getString(_cursorIndexOfRemarkAudioGallery);
        _item.department = _cursor.getString(_cursorIndexOfOtherPhoneSecond);
        _item.exitTime = _cursor.getString(_cursorIndexOfEmailOther);
        _item.vehicle = _cursor.getString(_cursorIndexOfCategory);
        _item.gate = _cursor.getString(_cursorIndexOfReminderTime);
        _item.hostEmail = _cursor.getString(_cursorIndexOfReminder);
        _item.idNumber = _cursor.getString(_cursorIndexOfEventImage);
        _item.jobTitle = _cursor.getString(_cursorIndexOfMonthlyRequirement);
        _item.kioskId = _cursor.getString(_cursorIndexOfRatingNew);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts one record in its own transaction. With OR ABORT a constraint clash throws,
   * setTransactionSuccessful is skipped and nothing is kept. The key SQLite picks is not written
   * back, so a record inserted with uid 0 still holds 0 afterwards.
   */
  @Override
  public void insert(VisitorRecord visitorRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // EntityInsertionAdapter.insert binds the record through the binder above, runs the
      // statement and returns the shared statement for reuse.
      __insertionAdapterOfVisitor.insert(visitorRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with this uid without needing a record. A uid with no row changes nothing, and
   * the affected count is dropped.
   */
  @Override
  public void deleteById(long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVisitor.acquire();
    int _argIndex = 1;
    // The only placeholder is the uid in the WHERE clause, so index 1 is the whole binding.
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVisitor.release(_stmt);
    }
  }

  /**
   * Writes link and sync of one row together; link reads back into location and sync into extra.
   * The parameters arrive as link, uid, sync but bind as link, sync, uid, which is the placeholder
   * order in the SQL.
   */
  @Override
  public void updateFrontLinkAndSync(String link, long uid, String sync) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVisitor.acquire();
    int _argIndex = 1;
    if (link == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, link);
    }
    // sync binds at index 2 because it precedes the WHERE clause in the SQL, even though it is the
    // last method parameter.
    _argIndex = 2;
    if (sync == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sync);
    }
    _argIndex = 3;
    // uid binds last, at index 3, for WHERE uid = ?.
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateVisitor.release(_stmt);
    }
  }

  /**
   * All records go in one transaction. If any insert aborts on a constraint, the exception skips
   * setTransactionSuccessful and endTransaction discards the ones already inserted, so none of the
   * batch is kept. An empty array inserts nothing and ends a transaction with no changes.
   */
  @Override
  public void insertAll(VisitorRecord... visitorRecords) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The array form walks the records in order through the same bind and execute steps as
      // single insert, reusing one statement for the whole batch.
      __insertionAdapterOfVisitor.insert(visitorRecords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns rows with the given reminder whose reminderTime, normalized by datetime(), lies
   * between start and end inclusive. datetime() yields text shaped YYYY-MM-DD HH:MM:SS, and
   * BETWEEN compares that text with the bounds as strings, so the bounds need the same shape for
   * the order to follow time. For example, an end bound with only the date part sorts before every
   * time on that day and so excludes the day.
   */
  @Override
  public List<VisitorRecord> findDueReminders(String reminder, String start, String end) {
    final String _sql = "SELECT `visitor`.`uid` AS `uid`, `visitor`.`Name` AS `Name`, `visitor`.`Company_Name` AS `Company_Name`, `visitor`.`Designation` AS `Designation`, `visitor`.`Email` AS `Email`, `visitor`.`Phone` AS `Phone`, `visitor`.`Rating` AS `Rating`, `visitor`.`Date` AS `Date`, `visitor`.`Feedback` AS `Feedback`, `visitor`.`Exhibition_Id` AS `Exhibition_Id`, `visitor`.`Exhibition_Name` AS `Exhibition_Name`, `visitor`.`Scan_Image` AS `Scan_Image`, `visitor`.`Visitor_Image` AS `Visitor_Image`, `visitor`.`Visitor_Image_back` AS `Visitor_Image_back`, `visitor`.`gallery_Visitor_Image` AS `gallery_Visitor_Image`, `visitor`.`gallery_Visitor_Image_back` AS `gallery_Visitor_Image_back`, `visitor`.`region` AS `region`, `visitor`.`product` AS `product`, `visitor`.`action` AS `action`, `visitor`.`attandedBy` AS `attandedBy`, `visitor`.`address` AS `address`, `visitor`.`city` AS `city`, `visitor`.`state` AS `state`, `visitor`.`link` AS `link`, `visitor`.`sync` AS `sync`, `visitor`.`link_two` AS `link_two`, `visitor`.`otherPhone` AS `otherPhone`, `visitor`.`website` AS `website`, `visitor`.`remarkAudio` AS `remarkAudio`, `visitor`.`remarkAudioGallery` AS `remarkAudioGallery`, `visitor`.`otherPhoneSecond` AS `otherPhoneSecond`, `visitor`.`emailOther` AS `emailOther`, `visitor`.`category` AS `category`, `visitor`.`reminderTime` AS `reminderTime`, `visitor`.`reminder` AS `reminder`, `visitor`.`eventImage` AS `eventImage`, `visitor`.`monthlyRequirement` AS `monthlyRequirement`, `visitor`.`ratingNew` AS `ratingNew` FROM visitor WHERE reminder=? AND (datetime(reminderTime) BETWEEN ? AND ?)";
    // Three arguments, bound in placeholder order: reminder, start, end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (reminder == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reminder);
    }
    _argIndex = 2;
    // A null start or end binds NULL, and BETWEEN with a NULL bound is never true, so either one
    // being null returns an empty list. A reminderTime that datetime() cannot parse is excluded
    // the same way.
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start);
    }
    _argIndex = 3;
    if (end == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, end);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "Company_Name");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "Designation");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "Email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "Phone");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "Rating");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "Feedback");
      final int _cursorIndexOfExhibitionId = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Id");
      final int _cursorIndexOfExhibitionName = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Name");
      final int _cursorIndexOfScanImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Scan_Image");
      final int _cursorIndexOfVisitorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Visitor_Image");
      final int _cursorIndexOfVisitorImageBack = CursorUtil.getColumnIndexOrThrow(_cursor, "Visitor_Image_back");
      final int _cursorIndexOfGalleryVisitorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery_Visitor_Image");
      final int _cursorIndexOfGalleryVisitorImageBack = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery_Visitor_Image_back");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfAttandedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "attandedBy");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfLinkTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "link_two");
      final int _cursorIndexOfOtherPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "otherPhone");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfRemarkAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkAudio");
      final int _cursorIndexOfRemarkAudioGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkAudioGallery");
      final int _cursorIndexOfOtherPhoneSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "otherPhoneSecond");
      final int _cursorIndexOfEmailOther = CursorUtil.getColumnIndexOrThrow(_cursor, "emailOther");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderTime");
      final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
      final int _cursorIndexOfEventImage = CursorUtil.getColumnIndexOrThrow(_cursor, "eventImage");
      final int _cursorIndexOfMonthlyRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyRequirement");
      final int _cursorIndexOfRatingNew = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingNew");
      // Each matching row still comes back as a full record, with the reminder in hostEmail and
      // the raw stored reminderTime in gate, not the value datetime() normalized.
      final List<VisitorRecord> _result = new ArrayList<VisitorRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VisitorRecord _item;
        _item = new VisitorRecord();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.company = _cursor.getString(_cursorIndexOfCompanyName);
        _item.phone = _cursor.getString(_cursorIndexOfDesignation);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.entryTime = _cursor.getString(_cursorIndexOfPhone);
        _item.purpose = _cursor.getString(_cursorIndexOfRating);
        _item.host = _cursor.getString(_cursorIndexOfDate);
        _item.hostName = _cursor.getString(_cursorIndexOfFeedback);
        _item.visitId = _cursor.getLong(_cursorIndexOfExhibitionId);
        _item.joinDate = _cursor.getString(_cursorIndexOfExhibitionName);
        _item.scanImage = _cursor.getString(_cursorIndexOfScanImage);
        _item.label = _cursor.getString(_cursorIndexOfVisitorImage);
        _item.memo = _cursor.getString(_cursorIndexOfVisitorImageBack);
        _item.note = _cursor.getString(_cursorIndexOfGalleryVisitorImage);
        _item.otp = _cursor.getString(_cursorIndexOfGalleryVisitorImageBack);
        _item.plateNumber = _cursor.getString(_cursorIndexOfRegion);
        _item.qrCode = _cursor.getString(_cursorIndexOfProduct);
        _item.remarks = _cursor.getString(_cursorIndexOfAction);
        _item.status = _cursor.getString(_cursorIndexOfAttandedBy);
        _item.time = _cursor.getString(_cursorIndexOfAddress);
        _item.uuid = _cursor.getString(_cursorIndexOfCity);
        _item.visitorType = _cursor.getString(_cursorIndexOfState);
        _item.location = _cursor.getString(_cursorIndexOfLink);
        _item.extra = _cursor.getString(_cursorIndexOfSync);
        _item.image = _cursor.getString(_cursorIndexOfLinkTwo);
        _item.zone = _cursor.getString(_cursorIndexOfOtherPhone);
        _item.photoPath = _cursor.getString(_cursorIndexOfWebsite);
        _item.badgeNumber = _cursor.getString(_cursorIndexOfRemarkAudio);
        _item.cardNumber = _cursor.getString(_cursorIndexOfRemarkAudioGallery);
        _item.department = _cursor.getString(_cursorIndexOfOtherPhoneSecond);
        _item.exitTime = _cursor.getString(_cursorIndexOfEmailOther);
        _item.vehicle = _cursor.getString(_cursorIndexOfCategory);
        _item.gate = _cursor.getString(_cursorIndexOfReminderTime);
        _item.hostEmail = _cursor.getString(_cursorIndexOfReminder);
        _item.idNumber = _cursor.getString(_cursorIndexOfEventImage);
        _item.jobTitle = _cursor.getString(_cursorIndexOfMonthlyRequirement);
        _item.kioskId = _cursor.getString(_cursorIndexOfRatingNew);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters on the sync column, which the read loop puts into extra. A null argument binds NULL,
   * and sync = NULL matches no row, including rows whose sync is NULL.
   */
  @Override
  public List<VisitorRecord> findBySync(String sync) {
    final String _sql = "SELECT `visitor`.`uid` AS `uid`, `visitor`.`Name` AS `Name`, `visitor`.`Company_Name` AS `Company_Name`, `visitor`.`Designation` AS `Designation`, `visitor`.`Email` AS `Email`, `visitor`.`Phone` AS `Phone`, `visitor`.`Rating` AS `Rating`, `visitor`.`Date` AS `Date`, `visitor`.`Feedback` AS `Feedback`, `visitor`.`Exhibition_Id` AS `Exhibition_Id`, `visitor`.`Exhibition_Name` AS `Exhibition_Name`, `visitor`.`Scan_Image` AS `Scan_Image`, `visitor`.`Visitor_Image` AS `Visitor_Image`, `visitor`.`Visitor_Image_back` AS `Visitor_Image_back`, `visitor`.`gallery_Visitor_Image` AS `gallery_Visitor_Image`, `visitor`.`gallery_Visitor_Image_back` AS `gallery_Visitor_Image_back`, `visitor`.`region` AS `region`, `visitor`.`product` AS `product`, `visitor`.`action` AS `action`, `visitor`.`attandedBy` AS `attandedBy`, `visitor`.`address` AS `address`, `visitor`.`city` AS `city`, `visitor`.`state` AS `state`, `visitor`.`link` AS `link`, `visitor`.`sync` AS `sync`, `visitor`.`link_two` AS `link_two`, `visitor`.`otherPhone` AS `otherPhone`, `visitor`.`website` AS `website`, `visitor`.`remarkAudio` AS `remarkAudio`, `visitor`.`remarkAudioGallery` AS `remarkAudioGallery`, `visitor`.`otherPhoneSecond` AS `otherPhoneSecond`, `visitor`.`emailOther` AS `emailOther`, `visitor`.`category` AS `category`, `visitor`.`reminderTime` AS `reminderTime`, `visitor`.`reminder` AS `reminder`, `visitor`.`eventImage` AS `eventImage`, `visitor`.`monthlyRequirement` AS `monthlyRequirement`, `visitor`.`ratingNew` AS `ratingNew` FROM visitor where sync = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only null or not null is checked. Any string, whatever its content, is bound as given and
    // compared exactly.
    if (sync == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sync);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "Company_Name");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "Designation");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "Email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "Phone");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "Rating");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "Feedback");
      final int _cursorIndexOfExhibitionId = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Id");
      final int _cursorIndexOfExhibitionName = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Name");
      final int _cursorIndexOfScanImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Scan_Image");
      final int _cursorIndexOfVisitorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Visitor_Image");
      final int _cursorIndexOfVisitorImageBack = CursorUtil.getColumnIndexOrThrow(_cursor, "Visitor_Image_back");
      final int _cursorIndexOfGalleryVisitorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery_Visitor_Image");
      final int _cursorIndexOfGalleryVisitorImageBack = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery_Visitor_Image_back");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfAttandedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "attandedBy");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfLinkTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "link_two");
      final int _cursorIndexOfOtherPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "otherPhone");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfRemarkAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkAudio");
      final int _cursorIndexOfRemarkAudioGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkAudioGallery");
      final int _cursorIndexOfOtherPhoneSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "otherPhoneSecond");
      final int _cursorIndexOfEmailOther = CursorUtil.getColumnIndexOrThrow(_cursor, "emailOther");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderTime");
      final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
      final int _cursorIndexOfEventImage = CursorUtil.getColumnIndexOrThrow(_cursor, "eventImage");
      final int _cursorIndexOfMonthlyRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyRequirement");
      final int _cursorIndexOfRatingNew = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingNew");
      // An argument that matches nothing gives an empty list.
      final List<VisitorRecord> _result = new ArrayList<VisitorRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VisitorRecord _item;
        _item = new VisitorRecord();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.company = _cursor.getString(_cursorIndexOfCompanyName);
        _item.phone = _cursor.getString(_cursorIndexOfDesignation);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.entryTime = _cursor.getString(_cursorIndexOfPhone);
        _item.purpose = _cursor.getString(_cursorIndexOfRating);
        _item.host = _cursor.getString(_cursorIndexOfDate);
        _item.hostName = _cursor.getString(_cursorIndexOfFeedback);
        _item.visitId = _cursor.getLong(_cursorIndexOfExhibitionId);
        _item.joinDate = _cursor.getString(_cursorIndexOfExhibitionName);
        _item.scanImage = _cursor.getString(_cursorIndexOfScanImage);
        _item.label = _cursor.getString(_cursorIndexOfVisitorImage);
        _item.memo = _cursor.getString(_cursorIndexOfVisitorImageBack);
        _item.note = _cursor.getString(_cursorIndexOfGalleryVisitorImage);
        _item.otp = _cursor.getString(_cursorIndexOfGalleryVisitorImageBack);
        _item.plateNumber = _cursor.getString(_cursorIndexOfRegion);
        _item.qrCode = _cursor.getString(_cursorIndexOfProduct);
        _item.remarks = _cursor.getString(_cursorIndexOfAction);
        _item.status = _cursor.getString(_cursorIndexOfAttandedBy);
        _item.time = _cursor.getString(_cursorIndexOfAddress);
        _item.uuid = _cursor.getString(_cursorIndexOfCity);
        _item.visitorType = _cursor.getString(_cursorIndexOfState);
        _item.location = _cursor.getString(_cursorIndexOfLink);
        _item.extra = _cursor.getString(_cursorIndexOfSync);
        _item.image = _cursor.getString(_cursorIndexOfLinkTwo);
        _item.zone = _cursor.getString(_cursorIndexOfOtherPhone);
        _item.photoPath = _cursor.getString(_cursorIndexOfWebsite);
        _item.badgeNumber = _cursor.getString(_cursorIndexOfRemarkAudio);
        _item.cardNumber = _cursor.getString(_cursorIndexOfRemarkAudioGallery);
        _item.department = _cursor.getString(_cursorIndexOfOtherPhoneSecond);
        _item.exitTime = _cursor.getString(_cursorIndexOfEmailOther);
        _item.vehicle = _cursor.getString(_cursorIndexOfCategory);
        _item.gate = _cursor.getString(_cursorIndexOfReminderTime);
        _item.hostEmail = _cursor.getString(_cursorIndexOfReminder);
        _item.idNumber = _cursor.getString(_cursorIndexOfEventImage);
        _item.jobTitle = _cursor.getString(_cursorIndexOfMonthlyRequirement);
        _item.kioskId = _cursor.getString(_cursorIndexOfRatingNew);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Arguments arrive as uid, reminderTime, reminder but bind as reminderTime, reminder, uid to
   * follow the SQL. Storing a reminderTime that datetime() can parse, together with a reminder
   * value, is what makes the row visible to findByReminder and findDueReminders for that value.
   */
  @Override
  public void updateReminderTime(long uid, String reminderTime, String reminder) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemindTime.acquire();
    int _argIndex = 1;
    if (reminderTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reminderTime);
    }
    _argIndex = 2;
    // A null reminder binds NULL here too, which keeps the row out of both reminder queries even
    // if reminderTime is valid.
    if (reminder == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reminder);
    }
    _argIndex = 3;
    // uid is bound last, at index 3, for WHERE uid = ?. A uid with no row leaves both columns
    // unchanged everywhere.
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRemindTime.release(_stmt);
    }
  }

  /**
   * Same SQL and row mapping as getAll, so the two return identical lists for the same table
   * contents.
   */
  @Override
  public List<VisitorRecord> findAll() {
    final String _sql = "SELECT `visitor`.`uid` AS `uid`, `visitor`.`Name` AS `Name`, `visitor`.`Company_Name` AS `Company_Name`, `visitor`.`Designation` AS `Designation`, `visitor`.`Email` AS `Email`, `visitor`.`Phone` AS `Phone`, `visitor`.`Rating` AS `Rating`, `visitor`.`Date` AS `Date`, `visitor`.`Feedback` AS `Feedback`, `visitor`.`Exhibition_Id` AS `Exhibition_Id`, `visitor`.`Exhibition_Name` AS `Exhibition_Name`, `visitor`.`Scan_Image` AS `Scan_Image`, `visitor`.`Visitor_Image` AS `Visitor_Image`, `visitor`.`Visitor_Image_back` AS `Visitor_Image_back`, `visitor`.`gallery_Visitor_Image` AS `gallery_Visitor_Image`, `visitor`.`gallery_Visitor_Image_back` AS `gallery_Visitor_Image_back`, `visitor`.`region` AS `region`, `visitor`.`product` AS `product`, `visitor`.`action` AS `action`, `visitor`.`attandedBy` AS `attandedBy`, `visitor`.`address` AS `address`, `visitor`.`city` AS `city`, `visitor`.`state` AS `state`, `visitor`.`link` AS `link`, `visitor`.`sync` AS `sync`, `visitor`.`link_two` AS `link_two`, `visitor`.`otherPhone` AS `otherPhone`, `visitor`.`website` AS `website`, `visitor`.`remarkAudio` AS `remarkAudio`, `visitor`.`remarkAudioGallery` AS `remarkAudioGallery`, `visitor`.`otherPhoneSecond` AS `otherPhoneSecond`, `visitor`.`emailOther` AS `emailOther`, `visitor`.`category` AS `category`, `visitor`.`reminderTime` AS `reminderTime`, `visitor`.`reminder` AS `reminder`, `visitor`.`eventImage` AS `eventImage`, `visitor`.`monthlyRequirement` AS `monthlyRequirement`, `visitor`.`ratingNew` AS `ratingNew` FROM visitor";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "Company_Name");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "Designation");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "Email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "Phone");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "Rating");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "Feedback");
      final int _cursorIndexOfExhibitionId = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Id");
      final int _cursorIndexOfExhibitionName = CursorUtil.getColumnIndexOrThrow(_cursor, "Exhibition_Name");
      final int _cursorIndexOfScanImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Scan_Image");
      final int _cursorIndexOfVisitorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Visitor_Image");
      final int _cursorIndexOfVisitorImageBack = CursorUtil.getColumnIndexOrThrow(_cursor, "Visitor_Image_back");
      final int _cursorIndexOfGalleryVisitorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery_Visitor_Image");
      final int _cursorIndexOfGalleryVisitorImageBack = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery_Visitor_Image_back");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfAttandedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "attandedBy");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfLinkTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "link_two");
      final int _cursorIndexOfOtherPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "otherPhone");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfRemarkAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkAudio");
      final int _cursorIndexOfRemarkAudioGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkAudioGallery");
      final int _cursorIndexOfOtherPhoneSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "otherPhoneSecond");
      final int _cursorIndexOfEmailOther = CursorUtil.getColumnIndexOrThrow(_cursor, "emailOther");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderTime");
      final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
      final int _cursorIndexOfEventImage = CursorUtil.getColumnIndexOrThrow(_cursor, "eventImage");
      final int _cursorIndexOfMonthlyRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyRequirement");
      final int _cursorIndexOfRatingNew = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingNew");
      // Reading stops once moveToNext returns false, and the finally block below closes the cursor
      // and returns the pooled query in every case.
      final List<VisitorRecord> _result = new ArrayList<VisitorRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VisitorRecord _item;
        _item = new VisitorRecord();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.company = _cursor.getString(_cursorIndexOfCompanyName);
        _item.phone = _cursor.getString(_cursorIndexOfDesignation);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.entryTime = _cursor.getString(_cursorIndexOfPhone);
        _item.purpose = _cursor.getString(_cursorIndexOfRating);
        _item.host = _cursor.getString(_cursorIndexOfDate);
        _item.hostName = _cursor.getString(_cursorIndexOfFeedback);
        _item.visitId = _cursor.getLong(_cursorIndexOfExhibitionId);
        _item.joinDate = _cursor.getString(_cursorIndexOfExhibitionName);
        _item.scanImage = _cursor.getString(_cursorIndexOfScanImage);
        _item.label = _cursor.getString(_cursorIndexOfVisitorImage);
        _item.memo = _cursor.getString(_cursorIndexOfVisitorImageBack);
        _item.note = _cursor.getString(_cursorIndexOfGalleryVisitorImage);
        _item.otp = _cursor.getString(_cursorIndexOfGalleryVisitorImageBack);
        _item.plateNumber = _cursor.getString(_cursorIndexOfRegion);
        _item.qrCode = _cursor.getString(_cursorIndexOfProduct);
        _item.remarks = _cursor.getString(_cursorIndexOfAction);
        _item.status = _cursor.getString(_cursorIndexOfAttandedBy);
        _item.time = _cursor.getString(_cursorIndexOfAddress);
        _item.uuid = _cursor.getString(_cursorIndexOfCity);
        _item.visitorType = _cursor.getString(_cursorIndexOfState);
        _item.location = _cursor.getString(_cursorIndexOfLink);
        _item.extra = _cursor.getString(_cursorIndexOfSync);
        _item.image = _cursor.getString(_cursorIndexOfLinkTwo);
        _item.zone = _cursor.getString(_cursorIndexOfOtherPhone);
        _item.photoPath = _cursor.getString(_cursorIndexOfWebsite);
        _item.badgeNumber = _cursor.getString(_cursorIndexOfRemarkAudio);
        _item.cardNumber = _cursor.getString(_cursorIndexOfRemarkAudioGallery);
        _item.department = _cursor.getString(_cursorIndexOfOtherPhoneSecond);
        _item.exitTime = _cursor.getString(_cursorIndexOfEmailOther);
        _item.vehicle = _cursor.getString(_cursorIndexOfCategory);
        _item.gate = _cursor.getString(_cursorIndexOfReminderTime);
        _item.hostEmail = _cursor.getString(_cursorIndexOfReminder);
        _item.idNumber = _cursor.getString(_cursorIndexOfEventImage);
        _item.jobTitle = _cursor.getString(_cursorIndexOfMonthlyRequirement);
        _item.kioskId = _cursor.getString(_cursorIndexOfRatingNew);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
