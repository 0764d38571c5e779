package com.evvirio.website.blocker.app.database;

import androidx.room.InvalidationTracker;

import app.database.coroutines.BlockListDao;
import dao.BlockListDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import t3.n0_2;
import t3.p2_2;

import w3.h_2;

public final class RoomDBDatabaseApex_Impl extends RoomDBDatabaseApex {
  public volatile BlockListDao _blockListDao;

  @Override
  public z3.e_2 j(n0_2 config) {
    final p2_2 _openCallback = new p2_2(config, new p2_2.a_2(3) {
      @Override
      public void b(z3.c_2 db) {
        // Drops all three tables. A table added to the CREATE statements must also be dropped
        // here, or a stale copy survives.
        db.A("DROP TABLE IF EXISTS `tbl_blocklist_apex`");
        db.A("DROP TABLE IF EXISTS `tbl_blocklist_apex_system`");
        db.A("DROP TABLE IF EXISTS `tbl_focus_blocklist_apex`");
        if (RoomDBDatabaseApex_Impl.this.h != null) {
          for (int _i = 0, _size = RoomDBDatabaseApex_Impl.this.h.size(); _i < _size; _i++) {
            RoomDBDatabaseApex_Impl.this.h.get(_i).b(db);
          }
        }
      }

      @Override
      public void c(z3.c_2 db) {
        if (RoomDBDatabaseApex_Impl.this.h != null) {
          for (int _i = 0, _size = RoomDBDatabaseApex_Impl.this.h.size(); _i < _size; _i++) {
            RoomDBDatabaseApex_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(z3.c_2 db) {
        RoomDBDatabaseApex_Impl.this.a = db;
        RoomDBDatabaseApex_Impl.this.y(db);
        if (RoomDBDatabaseApex_Impl.this.h != null) {
          for (int _i = 0, _size = RoomDBDatabaseApex_Impl.this.h.size(); _i < _size; _i++) {
            RoomDBDatabaseApex_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void a(z3.c_2 db) {
        db.A("CREATE TABLE IF NOT EXISTS `tbl_blocklist_apex` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, `type` TEXT NOT NULL, `date` TEXT NOT NULL, `Time` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The unique index on data rejects a second row with the same data even when its id
        // differs.
        db.A("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_blocklist_apex_data` ON `tbl_blocklist_apex` (`data`)");
        db.A("CREATE TABLE IF NOT EXISTS `tbl_blocklist_apex_system` (`data` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`data`))");
        // data is already the primary key here, so this index adds no further constraint.
        db.A("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_blocklist_apex_system_data` ON `tbl_blocklist_apex_system` (`data`)");
        // Same columns and keys as tbl_blocklist_apex. The check in g() below expects them
        // identical.
        db.A("CREATE TABLE IF NOT EXISTS `tbl_focus_blocklist_apex` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, `type` TEXT NOT NULL, `date` TEXT NOT NULL, `Time` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.A("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_focus_blocklist_apex_data` ON `tbl_focus_blocklist_apex` (`data`)");
        db.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This string must stay equal to the first hash passed to the p2_2 constructor below.
        db.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ff168e13bdabcbeb7b4a59ca2d8ef5ab')");
      }

      @Override
      public void e(z3.c_2 db) {
      }

      @Override
      public void f(z3.c_2 db) {
        w3.c_2.b(db);
      }

      @Override
      public p2_2.b_2 g(z3.c_2 db) {
        // Expected specs must match the CREATE statements above exactly: name, type, NOT NULL, and
        // primary key position (1 for id, 0 otherwise). If a CREATE statement changes without
        // this, the comparison fails.
        final HashMap<String, h_2.a_2> _columnsTblBlocklistApex = new HashMap<String, h_2.a_2>(7);
        _columnsTblBlocklistApex.put("id", new h_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTblBlocklistApex.put("data", new h_2.a_2("data", "TEXT", true, 0, null, 1));
        _columnsTblBlocklistApex.put("type", new h_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsTblBlocklistApex.put("date", new h_2.a_2("date", "TEXT", true, 0, null, 1));
        _columnsTblBlocklistApex.put("Time", new h_2.a_2("Time", "TEXT", true, 0, null, 1));
        _columnsTblBlocklistApex.put("isSelected", new h_2.a_2("isSelected", "INTEGER", true, 0, null, 1));
        _columnsTblBlocklistApex.put("isEnabled", new h_2.a_2("isEnabled", "INTEGER", true, 0, null, 1));
        final HashSet<h_2.b_2> _foreignKeysTblBlocklistApex = new HashSet<h_2.b_2>(0);
        final HashSet<h_2.d_2> _indicesTblBlocklistApex = new HashSet<h_2.d_2>(1);
        _indicesTblBlocklistApex.add(new h_2.d_2("index_tbl_blocklist_apex_data", true, Arrays.asList("data")));
        final h_2 _infoTblBlocklistApex = new h_2("tbl_blocklist_apex", _columnsTblBlocklistApex, _foreignKeysTblBlocklistApex, _indicesTblBlocklistApex);
        final h_2 _existingTblBlocklistApex = h_2.a(db, "tbl_blocklist_apex");
        // The first mismatch returns false with expected and found table info, so later tables are
        // not checked.
        if (!_infoTblBlocklistApex.equals(_existingTblBlocklistApex)) {
          return new p2_2.b_2(false, "tbl_blocklist_apex(com.evvirio.website.blocker.app.model.ModelBlocklistApex).\n"
                  + " Expected:\n" + _infoTblBlocklistApex + "\n"
                  + " Found:\n" + _existingTblBlocklistApex);
        }
        final HashMap<String, h_2.a_2> _columnsTblBlocklistApexSystem = new HashMap<String, h_2.a_2>(2);
        _columnsTblBlocklistApexSystem.put("data", new h_2.a_2("data", "TEXT", true, 1, null, 1));
        _columnsTblBlocklistApexSystem.put("type", new h_2.a_2("type", "TEXT", true, 0, null, 1));
        final HashSet<h_2.b_2> _foreignKeysTblBlocklistApexSystem = new HashSet<h_2.b_2>(0);
        final HashSet<h_2.d_2> _indicesTblBlocklistApexSystem = new HashSet<h_2.d_2>(1);
        _indicesTblBlocklistApexSystem.add(new h_2.d_2("index_tbl_blocklist_apex_system_data", true, Arrays.asList("data")));
        final h_2 _infoTblBlocklistApexSystem = new h_2("tbl_blocklist_apex_system", _columnsTblBlocklistApexSystem, _foreignKeysTblBlocklistApexSystem, _indicesTblBlocklistApexSystem);
        final h_2 _existingTblBlocklistApexSystem = h_2.a(db, "tbl_blocklist_apex_system");
        if (!_infoTblBlocklistApexSystem.equals(_existingTblBlocklistApexSystem)) {
          return new p2_2.b_2(false, "tbl_blocklist_apex_system(com.evvirio.website.blocker.app.model.ModelBlocklistSystem).\n"
                  + " Expected:\n" + _infoTblBlocklistApexSystem + "\n"
                  + " Found:\n" + _existingTblBlocklistApexSystem);
        }
        final HashMap<String, h_2.a_2> _columnsTblFocusBlocklistApex = new HashMap<String, h_2.a_2>(7);
        _columnsTblFocusBlocklistApex.put("id", new h_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTblFocusBlocklistApex.put("data", new h_2.a_2("data", "TEXT", true, 0, null, 1));
        _columnsTblFocusBlocklistApex.put("type", new h_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsTblFocusBlocklistApex.put("date", new h_2.a_2("date", "TEXT", true, 0, null, 1));
        _columnsTblFocusBlocklistApex.put("Time", new h_2.a_2("Time", "TEXT", true, 0, null, 1));
        _columnsTblFocusBlocklistApex.put("isSelected", new h_2.a_2("isSelected", "INTEGER", true, 0, null, 1));
        _columnsTblFocusBlocklistApex.put("isEnabled", new h_2.a_2("isEnabled", "INTEGER", true, 0, null, 1));
        final HashSet<h_2.b_2> _foreignKeysTblFocusBlocklistApex = new HashSet<h_2.b_2>(0);
        final HashSet<h_2.d_2> _indicesTblFocusBlocklistApex = new HashSet<h_2.d_2>(1);
        _indicesTblFocusBlocklistApex.add(new h_2.d_2("index_tbl_focus_blocklist_apex_data", true, Arrays.asList("data")));
        final h_2 _infoTblFocusBlocklistApex = new h_2("tbl_focus_blocklist_apex", _columnsTblFocusBlocklistApex, _foreignKeysTblFocusBlocklistApex, _indicesTblFocusBlocklistApex);
        final h_2 _existingTblFocusBlocklistApex = h_2.a(db, "tbl_focus_blocklist_apex");
        if (!_infoTblFocusBlocklistApex.equals(_existingTblFocusBlocklistApex)) {
          return new p2_2.b_2(false, "tbl_focus_blocklist_apex(com.evvirio.website.blocker.app.focusmode.model.ModelFocusBlocklist).\n"
                  + " Expected:\n" + _infoTblFocusBlocklistApex + "\n"
                  + " Found:\n" + _existingTblFocusBlocklistApex);
        }
        // Reached only when all three tables match.
        return new p2_2.b_2(true, null);
      }
    }, "ff168e13bdabcbeb7b4a59ca2d8ef5ab", "61dae10ab4a07513b9fc36e22e433f5c");
    final z3.e_2.b_2.a_2 _sqliteConfigBuilder = new z3.e_2.b_2.a_2(config.b);
    _sqliteConfigBuilder.b = config.c;
    _sqliteConfigBuilder.c = _openCallback;
    final z3.e_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final z3.e_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker i() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views, so exactly these three tables are tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_blocklist_apex","tbl_blocklist_apex_system","tbl_focus_blocklist_apex");
  }

  @Override
  public void f() {
    super.c();
    final z3.c_2 _db = d.C0();
    try {
      super.e();
      // The foreign key sets below are all empty, so the delete order carries no constraint.
      _db.A("DELETE FROM `tbl_blocklist_apex`");
      _db.A("DELETE FROM `tbl_blocklist_apex_system`");
      _db.A("DELETE FROM `tbl_focus_blocklist_apex`");
      super.I();
    } finally {
      super.k();
      // The checkpoint's cursor is closed at once; only its effect of writing WAL content back to
      // the database file is wanted.
      _db.F0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.i1()) {
        // SQLite refuses VACUUM inside an open transaction, which is why it sits in the finally
        // block after super.k().
        _db.A("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO uses no type converters.
    _typeConvertersMap.put(BlockListDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Created once under this. The volatile field lets the unlocked fast path see a fully built DAO.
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
