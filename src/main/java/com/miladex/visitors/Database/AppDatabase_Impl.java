/*
 * Sets up the SQLite open helper, creates, drops and checks seven tables, and hands out one lazily
 * built DAO per table group. On open, RoomOpenHelper drives the delegate: createAllTables for a
 * new file, onValidateSchema to compare the stored schema with the expected one, and onOpen to
 * record the database and start invalidation tracking. The same seven table names appear in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * so adding or renaming a table means editing all five. The DAO getters all lock on this one
 * instance.
 */
package com.miladex.visitors.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Silences unchecked and deprecation warnings for every member of the class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Each DAO field caches one instance built on first request; volatile lets the unlocked null
    // check in its getter see an object fully built by another thread.
    private volatile com.miladex.visitors.Database.ActionDao _actionDao;

    private volatile com.miladex.visitors.Database.AddressDao _addressDao;

    private volatile CategoryDao _categoryDao;

    // Typed SessionDao although its getter is exhibitionDao and the object stored is an
    // ExhibitionDaoImpl.
    private volatile SessionDao _exhibitionDao;

    // Named _product, unlike its siblings; only productDao reads and writes it.
    private volatile ProductDao _product;

    private volatile TeamDao _teamDao;

    private volatile VisitorDao _visitorDao;

    // Wraps the schema callbacks in a RoomOpenHelper, then asks the configured factory for a
    // SQLite helper that uses it as callback; building the helper runs none of the callbacks, they
    // fire when the helper first opens the database.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 13 is the schema version the delegate reports; a different stored version makes
        // RoomOpenHelper look for migrations, and a destructive fallback ends in dropAllTables
        // followed by createAllTables. The first of the two strings after the delegate must equal
        // the value written into room_master_table below.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(13) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS means a rerun leaves existing tables and rows untouched; every
                // table keys on INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite never hands a deleted
                // id out again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `exhibition` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Exhibition_Name` TEXT, `Exhibition_Image` TEXT, `Exhibition_Address` TEXT, `Exhibition_About` TEXT, `From_Date` TEXT, `To_Date` TEXT)");
                // Exhibition_Id is NOT NULL, so inserts must supply a number, but no foreign key
                // ties it to an existing exhibition uid.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `team` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `Image` TEXT, `Designation` TEXT, `Exhibition_Id` INTEGER NOT NULL, `Exhibition_Name` TEXT)");
                // The visitor table has 38 columns, all nullable TEXT except the uid key and the
                // NOT NULL Exhibition_Id integer; the validation map below is sized to the same
                // 38.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `visitor` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `Company_Name` TEXT, `Designation` TEXT, `Email` TEXT, `Phone` TEXT, `Rating` TEXT, `Date` TEXT, `Feedback` TEXT, `Exhibition_Id` INTEGER NOT NULL, `Exhibition_Name` TEXT, `Scan_Image` TEXT, `Visitor_Image` TEXT, `Visitor_Image_back` TEXT, `gallery_Visitor_Image` TEXT, `gallery_Visitor_Image_back` TEXT, `region` TEXT, `product` TEXT, `action` TEXT, `attandedBy` TEXT, `address` TEXT, `city` TEXT, `state` TEXT, `link` TEXT, `sync` TEXT, `link_two` TEXT, `otherPhone` TEXT, `website` TEXT, `remarkAudio` TEXT, `remarkAudioGallery` TEXT, `otherPhoneSecond` TEXT, `emailOther` TEXT, `category` TEXT, `reminderTime` TEXT, `reminder` TEXT, `eventImage` TEXT, `monthlyRequirement` TEXT, `ratingNew` TEXT)");
                // ProductTBL keys on pid rather than uid or id; every other column is nullable
                // TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductTBL` (`pid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_name` TEXT, `product_price` TEXT, `product_description` TEXT, `product_image` TEXT, `product_image_name` TEXT, `product_isImage` TEXT, `product_isImage_two` TEXT, `product_selected` TEXT)");
                // isDefault is INTEGER without NOT NULL, so it may hold null; onValidateSchema
                // expects the same nullable shape.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ActionTBL` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `action_name` TEXT, `action_whatsapp` TEXT, `isDefault` INTEGER)");
                // pin_code is a NOT NULL INTEGER, so each row needs a numeric code, while district
                // and state may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AddressDataTBL` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pin_code` INTEGER NOT NULL, `district` TEXT, `state` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CategoryTBL` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_name` TEXT)");
                // room_master_table sits outside the seven app tables: nothing here drops or
                // clears it, and it holds the identity string RoomOpenHelper checks on later
                // opens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on id 42 overwrites the single identity row instead of adding
                // a second one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '581edc10077e97c7cbf8033a6430b08d')");
            }

            // Drops the seven app tables in creation order, then reports a destructive migration
            // to each registered callback before the tables are rebuilt.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `exhibition`");
                _db.execSQL("DROP TABLE IF EXISTS `team`");
                _db.execSQL("DROP TABLE IF EXISTS `visitor`");
                _db.execSQL("DROP TABLE IF EXISTS `ProductTBL`");
                _db.execSQL("DROP TABLE IF EXISTS `ActionTBL`");
                _db.execSQL("DROP TABLE IF EXISTS `AddressDataTBL`");
                _db.execSQL("DROP TABLE IF EXISTS `CategoryTBL`");
                // mCallbacks is null when none were registered; the loop reads the size once
                // before iterating.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a new file and only forwards to the registered
            // callbacks; creating tables is not done here.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set first because the tracker setup and the callbacks that follow
                // work on this same connection.
                mDatabase = _db;
                // Starts change tracking for the tables listed in createInvalidationTracker before
                // any callback runs.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Nothing needs preparing before migrations run.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            // After migrations, removes any FTS sync triggers through DBUtil; this schema declares
            // no FTS table.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks the seven tables in a fixed order and returns false at the first mismatch,
            // with expected and found descriptions; only when all seven match does it return true.
            // For each table it builds the expected TableInfo from a column map and compares it
            // with TableInfo.read on the open database.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column arguments are name, declared type, not-null flag, primary key position
                // and default value; uid sits at key position 1 as the only key column, every
                // other column has 0, and none has a default.
                final HashMap<String, TableInfo.Column> _columnsExhibition = new HashMap<String, TableInfo.Column>(7);
                _columnsExhibition.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExhibition.put("Exhibition_Name", new TableInfo.Column("Exhibition_Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExhibition.put("Exhibition_Image", new TableInfo.Column("Exhibition_Image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExhibition.put("Exhibition_Address", new TableInfo.Column("Exhibition_Address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExhibition.put("Exhibition_About", new TableInfo.Column("Exhibition_About", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExhibition.put("From_Date", new TableInfo.Column("From_Date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExhibition.put("To_Date", new TableInfo.Column("To_Date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty foreign key and index sets mean the expected table declares neither.
                final HashSet<TableInfo.ForeignKey> _foreignKeysExhibition = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesExhibition = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoExhibition = new TableInfo("exhibition", _columnsExhibition, _foreignKeysExhibition, _indicesExhibition);
                final TableInfo _existingExhibition = TableInfo.read(_db, "exhibition");
                // On a difference the message names the table and its entity class, then prints
                // both descriptions, for example
                // "exhibition(com.miladex.visitors.Database.Exhibition)." followed by the Expected
                // and Found blocks.
                if (!_infoExhibition.equals(_existingExhibition)) {
                    return new RoomOpenHelper.ValidationResult(false, "exhibition(com.miladex.visitors.Database.Exhibition).\n"
                            + " Expected:\n" + _infoExhibition + "\n"
                            + " Found:\n" + _existingExhibition);
                }
                final HashMap<String, TableInfo.Column> _columnsTeam = new HashMap<String, TableInfo.Column>(6);
                _columnsTeam.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTeam.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTeam.put("Image", new TableInfo.Column("Image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTeam.put("Designation", new TableInfo.Column("Designation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Exhibition_Id is the only non-key column here marked not-null, matching NOT NULL
                // in the create statement.
                _columnsTeam.put("Exhibition_Id", new TableInfo.Column("Exhibition_Id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTeam.put("Exhibition_Name", new TableInfo.Column("Exhibition_Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTeam = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTeam = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTeam = new TableInfo("team", _columnsTeam, _foreignKeysTeam, _indicesTeam);
                final TableInfo _existingTeam = TableInfo.read(_db, "team");
                if (!_infoTeam.equals(_existingTeam)) {
                    return new RoomOpenHelper.ValidationResult(false, "team(com.miladex.visitors.Database.Team).\n"
                            + " Expected:\n" + _infoTeam + "\n"
                            + " Found:\n" + _existingTeam);
                }
                // Capacity 38 equals the number of visitor columns put below, so a new column
                // belongs here, in createAllTables and in this count.
                final HashMap<String, TableInfo.Column> _columnsVisitor = new HashMap<String, TableInfo.Column>(38);
                _columnsVisitor.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("Company_Name", new TableInfo.Column("Company_Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("Designation", new TableInfo.Column("Designation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("Email", new TableInfo.Column("Email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("Phone", new TableInfo.Column("Phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("Rating", new TableInfo.Column("Rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("Date", new TableInfo.Column("Date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("Feedback", new TableInfo.Column("Feedback", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("Exhibition_Id", new TableInfo.Column("Exhibition_Id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("Exhibition_Name", new TableInfo.Column("Exhibition_Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("Scan_Image", new TableInfo.Column("Scan_Image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("Visitor_Image", new TableInfo.Column("Visitor_Image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("Visitor_Image_back", new TableInfo.Column("Visitor_Image_back", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("gallery_Visitor_Image", new TableInfo.Column("gallery_Visitor_Image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("gallery_Visitor_Image_back", new TableInfo.Column("gallery_Visitor_Image_back", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("product", new TableInfo.Column("product", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("attandedBy", new TableInfo.Column("attandedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("sync", new TableInfo.Column("sync", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("link_two", new TableInfo.Column("link_two", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("otherPhone", new TableInfo.Column("otherPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("remarkAudio", new TableInfo.Column("remarkAudio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("remarkAudioGallery", new TableInfo.Column("remarkAudioGallery", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("otherPhoneSecond", new TableInfo.Column("otherPhoneSecond", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("emailOther", new TableInfo.Column("emailOther", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("reminderTime", new TableInfo.Column("reminderTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("reminder", new TableInfo.Column("reminder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("eventImage", new TableInfo.Column("eventImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("monthlyRequirement", new TableInfo.Column("monthlyRequirement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVisitor.put("ratingNew", new TableInfo.Column("ratingNew", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVisitor = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVisitor = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVisitor = new TableInfo("visitor", _columnsVisitor, _foreignKeysVisitor, _indicesVisitor);
                final TableInfo _existingVisitor = TableInfo.read(_db, "visitor");
                // A failed visitor check returns before ProductTBL and the later tables are read,
                // so a report names only the first mismatched table.
                if (!_infoVisitor.equals(_existingVisitor)) {
                    return new RoomOpenHelper.ValidationResult(false, "visitor(com.miladex.visitors.Database.Visitor).\n"
                            + " Expected:\n" + _infoVisitor + "\n"
                            + " Found:\n" + _existingVisitor);
                }
                final HashMap<String, TableInfo.Column> _columnsProductTBL = new HashMap<String, TableInfo.Column>(9);
                _columnsProductTBL.put("pid", new TableInfo.Column("pid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProductTBL.put("product_name", new TableInfo.Column("product_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProductTBL.put("product_price", new TableInfo.Column("product_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProductTBL.put("product_description", new TableInfo.Column("product_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProductTBL.put("product_image", new TableInfo.Column("product_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProductTBL.put("product_image_name", new TableInfo.Column("product_image_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProductTBL.put("product_isImage", new TableInfo.Column("product_isImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProductTBL.put("product_isImage_two", new TableInfo.Column("product_isImage_two", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProductTBL.put("product_selected", new TableInfo.Column("product_selected", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProductTBL = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProductTBL = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProductTBL = new TableInfo("ProductTBL", _columnsProductTBL, _foreignKeysProductTBL, _indicesProductTBL);
                final TableInfo _existingProductTBL = TableInfo.read(_db, "ProductTBL");
                if (!_infoProductTBL.equals(_existingProductTBL)) {
                    return new RoomOpenHelper.ValidationResult(false, "ProductTBL(com.miladex.visitors.Database.ProductTBL).\n"
                            + " Expected:\n" + _infoProductTBL + "\n"
                            + " Found:\n" + _existingProductTBL);
                }
                // isDefault is expected as INTEGER with notNull false; adding NOT NULL to its
                // create statement would make fresh files fail this check.
                final HashMap<String, TableInfo.Column> _columnsActionTBL = new HashMap<String, TableInfo.Column>(4);
                _columnsActionTBL.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActionTBL.put("action_name", new TableInfo.Column("action_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActionTBL.put("action_whatsapp", new TableInfo.Column("action_whatsapp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActionTBL.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysActionTBL = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesActionTBL = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoActionTBL = new TableInfo("ActionTBL", _columnsActionTBL, _foreignKeysActionTBL, _indicesActionTBL);
                final TableInfo _existingActionTBL = TableInfo.read(_db, "ActionTBL");
                if (!_infoActionTBL.equals(_existingActionTBL)) {
                    return new RoomOpenHelper.ValidationResult(false, "ActionTBL(com.miladex.visitors.Database.ActionTBL).\n"
                            + " Expected:\n" + _infoActionTBL + "\n"
                            + " Found:\n" + _existingActionTBL);
                }
                final HashMap<String, TableInfo.Column> _columnsAddressDataTBL = new HashMap<String, TableInfo.Column>(4);
                _columnsAddressDataTBL.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // pin_code is the one not-null column in AddressDataTBL besides the key.
                _columnsAddressDataTBL.put("pin_code", new TableInfo.Column("pin_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAddressDataTBL.put("district", new TableInfo.Column("district", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAddressDataTBL.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAddressDataTBL = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAddressDataTBL = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAddressDataTBL = new TableInfo("AddressDataTBL", _columnsAddressDataTBL, _foreignKeysAddressDataTBL, _indicesAddressDataTBL);
                final TableInfo _existingAddressDataTBL = TableInfo.read(_db, "AddressDataTBL");
                if (!_infoAddressDataTBL.equals(_existingAddressDataTBL)) {
                    return new RoomOpenHelper.ValidationResult(false, "AddressDataTBL(com.miladex.visitors.Database.AddressDataTBL).\n"
                            + " Expected:\n" + _infoAddressDataTBL + "\n"
                            + " Found:\n" + _existingAddressDataTBL);
                }
                // CategoryTBL is checked last; it holds only the key and a nullable name.
                final HashMap<String, TableInfo.Column> _columnsCategoryTBL = new HashMap<String, TableInfo.Column>(2);
                _columnsCategoryTBL.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCategoryTBL.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryTBL = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCategoryTBL = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCategoryTBL = new TableInfo("CategoryTBL", _columnsCategoryTBL, _foreignKeysCategoryTBL, _indicesCategoryTBL);
                final TableInfo _existingCategoryTBL = TableInfo.read(_db, "CategoryTBL");
                if (!_infoCategoryTBL.equals(_existingCategoryTBL)) {
                    return new RoomOpenHelper.ValidationResult(false, "CategoryTBL(com.miladex.visitors.Database.CategoryTBL).\n"
                            + " Expected:\n" + _infoCategoryTBL + "\n"
                            + " Found:\n" + _existingCategoryTBL);
                }
                // Reached only when all seven tables matched, so there is no message to report.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "581edc10077e97c7cbf8033a6430b08d", "e703fcdb5daa82903269e7e81be9266f");
        // The helper gets the database name from config and the RoomOpenHelper as its callback,
        // which is how the schema callbacks above run when the file opens.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqliteConfigBuilder.name(config.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // config.sqliteOpenHelperFactory chooses the SQLite implementation; this method only
        // supplies the configuration.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Observes the seven app tables with no FTS shadow tables and no views; a table left out of
    // this list would not notify its observers when its rows change.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "exhibition","team","visitor","ProductTBL","ActionTBL","AddressDataTBL","CategoryTBL");
    }

    // Empties the seven app tables in one transaction, then compacts the file.
    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread unless the database allows them, since the deletes and
        // VACUUM block.
        super.assertNotMainThread();
        // The writable handle is taken before the transaction so the finally block can still
        // checkpoint and vacuum through it.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // room_master_table is not in this list, so the identity row survives; deleting rows
            // does not reset AUTOINCREMENT counters, so new ids continue after the highest ever
            // used.
            for (String _table : new String[] {"exhibition", "team", "visitor", "ProductTBL", "ActionTBL", "AddressDataTBL", "CategoryTBL"}) {
                _db.execSQL("DELETE FROM `" + _table + "`");
            }
            // If any DELETE throws, this is skipped and endTransaction rolls every delete back.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM sit in finally, so they run even after a failed delete,
            // before the exception leaves the method; the cursor is closed at once because only
            // the checkpoint's side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction opened by the caller is still active.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Double-checked locking: the fast path reads the volatile field without a lock; only a null
    // field takes the lock, and the second check stops two threads from each building an
    // ActionDaoImpl.
    @Override
    public com.miladex.visitors.Database.ActionDao actionDao() {
        if (_actionDao != null) {
            return _actionDao;
        } else {
            // Every DAO getter locks this same database object, so first calls to different
            // getters also wait on each other.
            synchronized(this) {
                if(_actionDao == null) {
                    _actionDao = new ActionDaoImpl(this);
                }
                return _actionDao;
            }
        }
    }

    // Same lazy, lock-guarded single instance as actionDao, cached in _addressDao.
    @Override
    public com.miladex.visitors.Database.AddressDao addressDao() {
        if (_addressDao != null) {
            return _addressDao;
        } else {
            synchronized(this) {
                if(_addressDao == null) {
                    _addressDao = new AddressDaoImpl(this);
                }
                return _addressDao;
            }
        }
    }

    // Builds one CategoryDaoImpl under the instance lock and returns it on every later call.
    @Override
    public CategoryDao categoryDao() {
        if (_categoryDao != null) {
            return _categoryDao;
        } else {
            synchronized(this) {
                if(_categoryDao == null) {
                    _categoryDao = new CategoryDaoImpl(this);
                }
                return _categoryDao;
            }
        }
    }

    // Returns the SessionDao-typed _exhibitionDao, backed by an ExhibitionDaoImpl built once under
    // the instance lock.
    @Override
    public SessionDao exhibitionDao() {
        if (_exhibitionDao != null) {
            return _exhibitionDao;
        } else {
            synchronized(this) {
                if(_exhibitionDao == null) {
                    _exhibitionDao = new ExhibitionDaoImpl(this);
                }
                return _exhibitionDao;
            }
        }
    }

    // Builds one ProductDaoImpl on first call and keeps it in _product for every later call.
    @Override
    public ProductDao productDao() {
        if (_product != null) {
            return _product;
        } else {
            synchronized(this) {
                if(_product == null) {
                    _product = new ProductDaoImpl(this);
                }
                return _product;
            }
        }
    }

    // Builds one TeamDaoImpl on first call; later calls take the unlocked fast path.
    @Override
    public TeamDao teamDao() {
        if (_teamDao != null) {
            return _teamDao;
        } else {
            synchronized(this) {
                if(_teamDao == null) {
                    _teamDao = new TeamDaoImpl(this);
                }
                return _teamDao;
            }
        }
    }

    // Builds one VisitorDaoImpl on first call, following the same double-checked pattern as the
    // other getters.
    @Override
    public VisitorDao visitorDao() {
        if (_visitorDao != null) {
            return _visitorDao;
        } else {
            synchronized(this) {
                if(_visitorDao == null) {
                    _visitorDao = new VisitorDaoImpl(this);
                }
                return _visitorDao;
            }
        }
    }
}
