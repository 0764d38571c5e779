/*
 * Concrete Room database behind RoomDBDatabaseApex. createOpenHelper hands RoomOpenHelper a
 * delegate that creates, drops and validates the three tables. Room opens the file, compares the
 * stored identity hash, runs create or migration steps, then calls onValidateSchema before use.
 * createInvalidationTracker tells observers which tables exist. clearAllTables and blocklistDao
 * act on the opened database.
 */
package com.evvirio.website.blocker.app.database;

import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.coroutines.BlockListDao;
import dao.BlockListDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.room.util.TableInfo;

public final class RoomDBDatabaseApex_Impl extends RoomDBDatabaseApex {
  public volatile BlockListDao _blockListDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The version 3 here matches the @Database version. A stored file with another version goes
    // through migrations, or through dropAllTables followed by createAllTables when a destructive
    // fallback applies.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops all three tables, then tells registered callbacks that data was destroyed.
        db.execSQL("DROP TABLE IF EXISTS `tbl_blocklist_apex`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_blocklist_apex_system`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_focus_blocklist_apex`");
        if (RoomDBDatabaseApex_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RoomDBDatabaseApex_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RoomDBDatabaseApex_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables, so user callbacks see the finished schema.
        if (RoomDBDatabaseApex_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RoomDBDatabaseApex_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RoomDBDatabaseApex_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database reference and invalidation tracking are set up before user onOpen
        // callbacks, so queries those callbacks run are tracked.
        RoomDBDatabaseApex_Impl.this.mDatabase = db;
        RoomDBDatabaseApex_Impl.this.internalInitInvalidationTracker(db);
        if (RoomDBDatabaseApex_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RoomDBDatabaseApex_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RoomDBDatabaseApex_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Rows are keyed by id, and the unique index also forbids two rows with the same data. A
        // second row with the same data but a different id breaks that index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_blocklist_apex` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, `type` TEXT NOT NULL, `date` TEXT NOT NULL, `Time` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_blocklist_apex_data` ON `tbl_blocklist_apex` (`data`)");
        // Keyed by data alone, so each data value can appear only once in this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_blocklist_apex_system` (`data` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`data`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_blocklist_apex_system_data` ON `tbl_blocklist_apex_system` (`data`)");
        // Same column layout and unique data index as tbl_blocklist_apex, in a separate table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_focus_blocklist_apex` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, `type` TEXT NOT NULL, `date` TEXT NOT NULL, `Time` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_focus_blocklist_apex_data` ON `tbl_focus_blocklist_apex` (`data`)");
        // Room reads the row in this table on each open to check that the file's schema matches
        // this code.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This string must stay equal to the first hash passed to the RoomOpenHelper constructor below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ff168e13bdabcbeb7b4a59ca2d8ef5ab')");
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Runs after any migration step, before the schema is validated.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. The first mismatch returns an invalid result carrying both descriptions,
        // and Room refuses to open the database. In each Column, the fourth argument is the
        // column's position in the primary key, 1 for id and 0 for the rest.
        final HashMap<String, TableInfo.Column> _columnsTblBlocklistApex = new HashMap<String, TableInfo.Column>(7);
        _columnsTblBlocklistApex.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblBlocklistApex.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        _columnsTblBlocklistApex.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsTblBlocklistApex.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsTblBlocklistApex.put("Time", new TableInfo.Column("Time", "TEXT", true, 0, null, 1));
        _columnsTblBlocklistApex.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
        _columnsTblBlocklistApex.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblBlocklistApex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblBlocklistApex = new HashSet<TableInfo.Index>(1);
        _indicesTblBlocklistApex.add(new TableInfo.Index("index_tbl_blocklist_apex_data", true, Arrays.asList("data")));
        final TableInfo _infoTblBlocklistApex = new TableInfo("tbl_blocklist_apex", _columnsTblBlocklistApex, _foreignKeysTblBlocklistApex, _indicesTblBlocklistApex);
        final TableInfo _existingTblBlocklistApex = TableInfo.read(db, "tbl_blocklist_apex");
        if (!_infoTblBlocklistApex.equals(_existingTblBlocklistApex)) {
          // The message names the table and the entity class, followed by the expected and found
          // layouts.
          return new RoomOpenHelper.ValidationResult(false, "tbl_blocklist_apex(com.evvirio.website.blocker.app.model.ModelBlocklistApex).\n"
                  + " Expected:\n" + _infoTblBlocklistApex + "\n"
                  + " Found:\n" + _existingTblBlocklistApex);
        }
        final HashMap<String, TableInfo.Column> _columnsTblBlocklistApexSystem = new HashMap<String, TableInfo.Column>(2);
        _columnsTblBlocklistApexSystem.put("data", new TableInfo.Column("data", "TEXT", true, 1, null, 1));
        _columnsTblBlocklistApexSystem.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblBlocklistApexSystem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblBlocklistApexSystem = new HashSet<TableInfo.Index>(1);
        _indicesTblBlocklistApexSystem.add(new TableInfo.Index("index_tbl_blocklist_apex_system_data", true, Arrays.asList("data")));
        final TableInfo _infoTblBlocklistApexSystem = new TableInfo("tbl_blocklist_apex_system", _columnsTblBlocklistApexSystem, _foreignKeysTblBlocklistApexSystem, _indicesTblBlocklistApexSystem);
        final TableInfo _existingTblBlocklistApexSystem = TableInfo.read(db, "tbl_blocklist_apex_system");
        if (!_infoTblBlocklistApexSystem.equals(_existingTblBlocklistApexSystem)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_blocklist_apex_system(com.evvirio.website.blocker.app.model.ModelBlocklistSystem).\n"
                  + " Expected:\n" + _infoTblBlocklistApexSystem + "\n"
                  + " Found:\n" + _existingTblBlocklistApexSystem);
        }
        final HashMap<String, TableInfo.Column> _columnsTblFocusBlocklistApex = new HashMap<String, TableInfo.Column>(7);
        _columnsTblFocusBlocklistApex.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblFocusBlocklistApex.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        _columnsTblFocusBlocklistApex.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsTblFocusBlocklistApex.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsTblFocusBlocklistApex.put("Time", new TableInfo.Column("Time", "TEXT", true, 0, null, 1));
        _columnsTblFocusBlocklistApex.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
        _columnsTblFocusBlocklistApex.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblFocusBlocklistApex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblFocusBlocklistApex = new HashSet<TableInfo.Index>(1);
        _indicesTblFocusBlocklistApex.add(new TableInfo.Index("index_tbl_focus_blocklist_apex_data", true, Arrays.asList("data")));
        final TableInfo _infoTblFocusBlocklistApex = new TableInfo("tbl_focus_blocklist_apex", _columnsTblFocusBlocklistApex, _foreignKeysTblFocusBlocklistApex, _indicesTblFocusBlocklistApex);
        final TableInfo _existingTblFocusBlocklistApex = TableInfo.read(db, "tbl_focus_blocklist_apex");
        if (!_infoTblFocusBlocklistApex.equals(_existingTblFocusBlocklistApex)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_focus_blocklist_apex(com.evvirio.website.blocker.app.focusmode.model.ModelFocusBlocklist).\n"
                  + " Expected:\n" + _infoTblFocusBlocklistApex + "\n"
                  + " Found:\n" + _existingTblFocusBlocklistApex);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ff168e13bdabcbeb7b4a59ca2d8ef5ab", "61dae10ab4a07513b9fc36e22e433f5c");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The helper comes from the factory in the configuration, carrying the file name and the open
    // callback built above.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The shadow-table and view maps are empty, so only the three base tables listed are watched
    // for changes that observers react to.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_blocklist_apex","tbl_blocklist_apex_system","tbl_focus_blocklist_apex");
  }

  @Override
  public void clearAllTables() {
    // Must be called off the main thread. The three deletes run in one transaction, so they are
    // applied together or not at all.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tbl_blocklist_apex`");
      _db.execSQL("DELETE FROM `tbl_blocklist_apex_system`");
      _db.execSQL("DELETE FROM `tbl_focus_blocklist_apex`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block always ends the transaction, even when a delete throws.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back to the main file before the space is
      // reclaimed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so it runs only when no outer transaction is
      // open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The DAO needs no type converters, so its list is empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BlockListDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * The DAO is created lazily under double-checked locking on the volatile field, so each database
   * instance has one DAO.
   */
  @Override
  public BlockListDao blocklistDao() {
    if (_blockListDao != null) {
      return _blockListDao;
    } else {
      synchronized(this) {
        if(_blockListDao == null) {
          _blockListDao = new BlockListDao_Impl(this);
        }
        return _blockListDao;
      }
    }
  }
}
