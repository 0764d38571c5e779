/*
 * Reads and writes three block-list tables of the database it is given: tbl_blocklist_apex as
 * BlockedApp, tbl_blocklist_apex_system as BlockedItem and tbl_focus_blocklist_apex as FocusItem.
 * The constructor builds, once per instance, an insert adapter and a delete-by-key adapter for
 * each table, plus three shared delete-by-column statements. Each public method either calls one
 * of these in its own transaction or hands its SQL to the private helpers at the end. Those
 * helpers acquire a pooled query, bind the arguments in order, read the cursor into new objects
 * and release the query. The two LiveData methods re-run their query whenever their table changes.
 */
package dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.database.coroutines.BlockListDao;
import d6.FocusItem;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import o6.BlockedApp;
import o6.BlockedItem;

/**
 * BlockListDao for RoomDBDatabaseApex, written by hand in the form Room 2.3's compiler gives a
 * generated DAO (the compiler does not run on this database: it would write a second
 * RoomDBDatabaseApex_Impl). Every SQL string is the one of the matching @Query in BlockListDao, and
 * every value reaches SQLite as a bound argument.
 */
public final class BlockListDao_Impl implements BlockListDao {
  /**
   * Every adapter and statement below is compiled against this database, and every transaction
   * here begins and ends on it.
   */
  private final RoomDatabase __db;

  /**
   * The insert adapters use OR ABORT, so a row whose key or unique data is already stored makes
   * the insert throw instead of replacing the stored row.
   */
  private final EntityInsertionAdapter<BlockedApp> __insertionAdapterOfBlockedApp;

  private final EntityInsertionAdapter<BlockedItem> __insertionAdapterOfBlockedItem;

  private final EntityInsertionAdapter<FocusItem> __insertionAdapterOfFocusItem;

  /**
   * The deletion adapters match on the primary key only: id for the two seven-column tables and
   * data for the system table. The other fields of the object passed in play no part.
   */
  private final EntityDeletionOrUpdateAdapter<BlockedApp> __deletionAdapterOfBlockedApp;

  private final EntityDeletionOrUpdateAdapter<BlockedItem> __deletionAdapterOfBlockedItem;

  private final EntityDeletionOrUpdateAdapter<FocusItem> __deletionAdapterOfFocusItem;

  /**
   * These delete by column values rather than by entity. __executeUpdateDelete acquires one around
   * each call and releases it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteApexEntryByData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItemSystem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFocusItemByData;

  /**
   * Each adapter only holds its SQL at this point; the statement behind it is compiled the first
   * time it is acquired.
   */
  public BlockListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlockedApp = new EntityInsertionAdapter<BlockedApp>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tbl_blocklist_apex` (`id`,`data`,`type`,`date`,`Time`,`isSelected`,`isEnabled`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockedApp value) {
        // Placeholders follow the column list in createQuery: 1 id, 2 data, 3 type, 4 date, 5
        // Time, 6 isSelected, 7 isEnabled.
        bindNullable(stmt, 1, value.getId());
        bindNullable(stmt, 2, value.getData());
        bindNullable(stmt, 3, value.getType());
        bindNullable(stmt, 4, value.getDate());
        bindNullable(stmt, 5, value.getTime());
        // Booleans are stored as 1 or 0; __readBlockedApps turns any non-zero value back into
        // true.
        stmt.bindLong(6, value.isSelected() ? 1 : 0);
        stmt.bindLong(7, value.isEnabled() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfBlockedItem = new EntityInsertionAdapter<BlockedItem>(__db) {
      @Override
      public String createQuery() {
        // This table has only data and type, and data is its key, so inserting a data value that
        // is already present aborts.
        return "INSERT OR ABORT INTO `tbl_blocklist_apex_system` (`data`,`type`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockedItem value) {
        bindNullable(stmt, 1, value.getData());
        bindNullable(stmt, 2, value.getType());
      }
    };
    this.__insertionAdapterOfFocusItem = new EntityInsertionAdapter<FocusItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tbl_focus_blocklist_apex` (`id`,`data`,`type`,`date`,`Time`,`isSelected`,`isEnabled`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FocusItem value) {
        bindNullable(stmt, 1, value.getId());
        // packageName fills the data column and orderId fills the Time column, the mapping
        // FocusItem declares.
        bindNullable(stmt, 2, value.getPackageName());
        bindNullable(stmt, 3, value.getType());
        bindNullable(stmt, 4, value.getDate());
        bindNullable(stmt, 5, value.getOrderId());
        stmt.bindLong(6, value.isSelected() ? 1 : 0);
        stmt.bindLong(7, value.isEnabled() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfBlockedApp = new EntityDeletionOrUpdateAdapter<BlockedApp>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_blocklist_apex` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockedApp value) {
        bindNullable(stmt, 1, value.getId());
      }
    };
    this.__deletionAdapterOfBlockedItem = new EntityDeletionOrUpdateAdapter<BlockedItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_blocklist_apex_system` WHERE `data` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockedItem value) {
        bindNullable(stmt, 1, value.getData());
      }
    };
    this.__deletionAdapterOfFocusItem = new EntityDeletionOrUpdateAdapter<FocusItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_focus_blocklist_apex` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FocusItem value) {
        bindNullable(stmt, 1, value.getId());
      }
    };
    // Both values must match. Example: a row with data "example.com" and type "url" is removed by
    // ("example.com", "url"), while ("example.com", "keyword") removes nothing and returns 0.
    this.__preparedStmtOfDeleteApexEntryByData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM tbl_blocklist_apex WHERE data = ? AND type = ?";
      }
    };
    this.__preparedStmtOfDeleteItemSystem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM tbl_blocklist_apex_system WHERE data = ?";
      }
    };
    this.__preparedStmtOfDeleteFocusItemByData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM tbl_focus_blocklist_apex WHERE data = ? AND type = ?";
      }
    };
  }

  // ---------------------------------------------------------------- tbl_blocklist_apex

  @Override
  public long insertApexEntry(final BlockedApp item) {
    // This is Room's check that a blocking call is not made from inside a suspending transaction.
    // Every path in this class makes the check before it touches the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the new row, not its String id. If the insert throws,
      // setTransactionSuccessful is skipped, so endTransaction rolls the transaction back.
      long _result = __insertionAdapterOfBlockedApp.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A null item returns 0 without opening a transaction. Otherwise the result is 1 when a row with
   * the item's id existed and 0 when none did, since id is the primary key.
   */
  @Override
  public int deleteApexEntry(final BlockedApp item) {
    if (item == null) {
      return 0;
    }
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfBlockedApp.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteApexEntryByData(final String data, final String type) {
    return __executeUpdateDelete(__preparedStmtOfDeleteApexEntryByData, data, type);
  }

  @Override
  public List<BlockedApp> getApexList() {
    return __queryBlockedApps("SELECT * FROM tbl_blocklist_apex");
  }

  /**
   * Uses the literal 'keyword' in the SQL, so it gives the same rows as getTypedItems("keyword").
   */
  @Override
  public List<BlockedApp> getApexListKeywords() {
    return __queryBlockedApps("SELECT * FROM tbl_blocklist_apex WHERE type = 'keyword'");
  }

  /**
   * getTypedItems and the six methods after it, through getAllByType, all run this same query.
   * Each returns a new list, which is empty when no row has that type. A null type binds NULL, and
   * type = NULL is never true in SQL, so that list is also empty.
   */
  @Override
  public List<BlockedApp> getTypedItems(final String type) {
    return __queryBlockedApps("SELECT * FROM tbl_blocklist_apex WHERE type = ?", type);
  }

  @Override
  public List<BlockedApp> getAllData(final String type) {
    return __queryBlockedApps("SELECT * FROM tbl_blocklist_apex WHERE type = ?", type);
  }

  @Override
  public List<BlockedApp> getBlockList(final String type) {
    return __queryBlockedApps("SELECT * FROM tbl_blocklist_apex WHERE type = ?", type);
  }

  @Override
  public List<BlockedApp> getBlockListAll(final String type) {
    return __queryBlockedApps("SELECT * FROM tbl_blocklist_apex WHERE type = ?", type);
  }

  @Override
  public List<BlockedApp> getBlockListByType(final String type) {
    return __queryBlockedApps("SELECT * FROM tbl_blocklist_apex WHERE type = ?", type);
  }

  @Override
  public List<BlockedApp> getByType(final String type) {
    return __queryBlockedApps("SELECT * FROM tbl_blocklist_apex WHERE type = ?", type);
  }

  @Override
  public List<BlockedApp> getAllByType(final String type) {
    return __queryBlockedApps("SELECT * FROM tbl_blocklist_apex WHERE type = ?", type);
  }

  /**
   * The query is bound once and reused on every re-run, so it is released only when the callable
   * is finalized, not after each run. The callable runs again each time tbl_blocklist_apex is
   * invalidated while the LiveData is observed. The false argument means the query runs outside a
   * transaction.
   */
  @Override
  public LiveData<List<BlockedApp>> getLiveByType(final String type) {
    final RoomSQLiteQuery _statement = __acquire("SELECT * FROM tbl_blocklist_apex WHERE type = ?", type);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_blocklist_apex"}, false, new Callable<List<BlockedApp>>() {
      @Override
      public List<BlockedApp> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readBlockedApps(_cursor);
        } finally {
          // Only the cursor is closed here; the bound statement must survive for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * EXISTS always yields one row holding 0 or 1, which __queryExists reads. This matches data of
   * any type.
   */
  @Override
  public boolean getSearchedItem(final String data) {
    return __queryExists("SELECT EXISTS(SELECT 1 FROM tbl_blocklist_apex WHERE data = ?)", data);
  }

  /**
   * searchKeyword below runs the same query.
   */
  @Override
  public boolean getSearchedKeyword(final String keyword) {
    return __queryExists("SELECT EXISTS(SELECT 1 FROM tbl_blocklist_apex WHERE type = 'keyword' AND data = ?)", keyword);
  }

  @Override
  public boolean searchKeyword(final String keyword) {
    return __queryExists("SELECT EXISTS(SELECT 1 FROM tbl_blocklist_apex WHERE type = 'keyword' AND data = ?)", keyword);
  }

  /**
   * The arguments go type first, then data, in the order of the placeholders. Swapping them binds
   * data to type and usually yields false.
   */
  @Override
  public boolean searchExact(final String type, final String data) {
    return __queryExists("SELECT EXISTS(SELECT 1 FROM tbl_blocklist_apex WHERE type = ? AND data = ?)", type, data);
  }

  /**
   * This is a substring match, because the bound value is wrapped in % on both sides. Example:
   * "book" matches a row whose data is "notebook.example". SQLite's LIKE ignores ASCII case, and a
   * % or _ inside the value acts as a wildcard.
   */
  @Override
  public boolean searchLike(final String type, final String data) {
    return __queryExists("SELECT EXISTS(SELECT 1 FROM tbl_blocklist_apex WHERE type = ? AND data LIKE '%' || ? || '%')", type, data);
  }

  // ---------------------------------------------------------------- tbl_blocklist_apex_system

  @Override
  public long insertItemSystem(final BlockedItem item) {
    // Same transaction pattern as insertApexEntry. Here data is the primary key, so a repeated
    // data value makes the insert throw.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfBlockedItem.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBlock(final BlockedItem item) {
    // Matches on data alone and returns 1 or 0.
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfBlockedItem.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row with this data whatever its type, the same effect as deleteBlock with an item
   * holding that data.
   */
  @Override
  public int deleteItemSystem(final String data) {
    return __executeUpdateDelete(__preparedStmtOfDeleteItemSystem, data);
  }

  @Override
  public List<BlockedItem> getApexListSystem() {
    return __queryBlockedItems("SELECT * FROM tbl_blocklist_apex_system");
  }

  /**
   * getAllDataSystem below runs the same query.
   */
  @Override
  public List<BlockedItem> getTypedItemsSystem(final String type) {
    return __queryBlockedItems("SELECT * FROM tbl_blocklist_apex_system WHERE type = ?", type);
  }

  @Override
  public List<BlockedItem> getAllDataSystem(final String type) {
    return __queryBlockedItems("SELECT * FROM tbl_blocklist_apex_system WHERE type = ?", type);
  }

  @Override
  public boolean getSearchedItemSystem(final String data) {
    return __queryExists("SELECT EXISTS(SELECT 1 FROM tbl_blocklist_apex_system WHERE data = ?)", data);
  }

  /**
   * In this table data is the key, so true means that the single row with this data also has this
   * type.
   */
  @Override
  public boolean searchByType(final String type, final String data) {
    return __queryExists("SELECT EXISTS(SELECT 1 FROM tbl_blocklist_apex_system WHERE type = ? AND data = ?)", type, data);
  }

  // ---------------------------------------------------------------- tbl_focus_blocklist_apex

  @Override
  public long insertFocusItem(final FocusItem item) {
    // Same pattern as insertApexEntry, applied to the focus table.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFocusItem.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteFocusItem(final FocusItem item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfFocusItem.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes a focus row only when both its data and its type match.
   */
  @Override
  public int deleteFocusItemByData(final String data, final String type) {
    return __executeUpdateDelete(__preparedStmtOfDeleteFocusItemByData, data, type);
  }

  @Override
  public List<FocusItem> getFocusList() {
    return __queryFocusItems("SELECT * FROM tbl_focus_blocklist_apex");
  }

  @Override
  public List<FocusItem> getFocusedBlockList(final String type) {
    return __queryFocusItems("SELECT * FROM tbl_focus_blocklist_apex WHERE type = ?", type);
  }

  /**
   * Same query as getFocusedBlockList.
   */
  @Override
  public List<FocusItem> getFocusedBlockListByType(final String type) {
    return __queryFocusItems("SELECT * FROM tbl_focus_blocklist_apex WHERE type = ?", type);
  }

  /**
   * The statement is bound here and handed to __liveFocusItems, which keeps it and releases it
   * later.
   */
  @Override
  public LiveData<List<FocusItem>> getLiveFocusByType(final String type) {
    return __liveFocusItems(__acquire("SELECT * FROM tbl_focus_blocklist_apex WHERE type = ?", type));
  }

  @Override
  public LiveData<List<FocusItem>> getLiveFocusList() {
    return __liveFocusItems(__acquire("SELECT * FROM tbl_focus_blocklist_apex"));
  }

  @Override
  public boolean getSearchedFocusItem(final String data) {
    return __queryExists("SELECT EXISTS(SELECT 1 FROM tbl_focus_blocklist_apex WHERE data = ?)", data);
  }

  @Override
  public boolean searchFocusExact(final String type, final String data) {
    return __queryExists("SELECT EXISTS(SELECT 1 FROM tbl_focus_blocklist_apex WHERE type = ? AND data = ?)", type, data);
  }

  // ---------------------------------------------------------------- shared query code

  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    // Keeps NULL apart from an empty string. A null value binds SQL NULL, which no = comparison
    // matches.
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * RoomSQLiteQuery.acquire takes a query from a shared pool, so every caller must release it. The
   * blocking helpers release it in finally and the LiveData callables in finalize. Arguments bind
   * to placeholders 1 to n in the order given.
   */
  private static RoomSQLiteQuery __acquire(final String _sql, final String... _args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _args.length);
    for (int _argIndex = 1; _argIndex <= _args.length; _argIndex++) {
      if (_args[_argIndex - 1] == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _args[_argIndex - 1]);
      }
    }
    return _statement;
  }

  /**
   * Returns the number of rows SQLite changed. Arguments are bound before the transaction opens,
   * and the statement is released after endTransaction inside finally, so an exception still
   * returns it for reuse.
   */
  private int __executeUpdateDelete(final SharedSQLiteStatement _prepared, final String... _args) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the one compiled statement when it is free, and a fresh one when another
    // caller holds it.
    final SupportSQLiteStatement _stmt = _prepared.acquire();
    for (int _argIndex = 1; _argIndex <= _args.length; _argIndex++) {
      bindNullable(_stmt, _argIndex, _args[_argIndex - 1]);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      _prepared.release(_stmt);
    }
  }

  /**
   * Reads column 0 of the first row as an int, where any non-zero value means true. If the cursor
   * has no row, the result is false.
   */
  private boolean __queryExists(final String _sql, final String... _args) {
    final RoomSQLiteQuery _statement = __acquire(_sql, _args);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor and then releasing the query in finally returns the query to the pool
      // even when reading threw.
      _statement.release();
    }
  }

  private List<BlockedApp> __queryBlockedApps(final String _sql, final String... _args) {
    final RoomSQLiteQuery _statement = __acquire(_sql, _args);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readBlockedApps(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps only data and type, the two columns of the system table. Each column index is looked up
   * by name once, before the loop.
   */
  private List<BlockedItem> __queryBlockedItems(final String _sql, final String... _args) {
    final RoomSQLiteQuery _statement = __acquire(_sql, _args);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<BlockedItem> _result = new ArrayList<BlockedItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpData = _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData);
        final String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
        _result.add(new BlockedItem(_tmpData, _tmpType));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<FocusItem> __queryFocusItems(final String _sql, final String... _args) {
    final RoomSQLiteQuery _statement = __acquire(_sql, _args);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readFocusItems(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Registers on the whole tbl_focus_blocklist_apex table, so getLiveFocusByType re-runs after any
   * change to it, including changes to rows of other types.
   */
  private LiveData<List<FocusItem>> __liveFocusItems(final RoomSQLiteQuery _statement) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_focus_blocklist_apex"}, false, new Callable<List<FocusItem>>() {
      @Override
      public List<FocusItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readFocusItems(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Column indexes are found by name, so SELECT * works whatever the column order. A missing
   * column throws IllegalArgumentException. The list is sized to the row count and filled in
   * cursor order.
   */
  private static List<BlockedApp> __readBlockedApps(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "Time");
    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
    final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
    final List<BlockedApp> _result = new ArrayList<BlockedApp>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
      final String _tmpData = _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData);
      final String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
      final String _tmpDate = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate);
      final String _tmpTime = _cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime);
      // A NULL in a boolean column reads as 0 and so becomes false.
      final boolean _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
      final boolean _tmpIsEnabled = _cursor.getInt(_cursorIndexOfIsEnabled) != 0;
      _result.add(new BlockedApp(_tmpId, _tmpData, _tmpType, _tmpDate, _tmpTime, _tmpIsSelected, _tmpIsEnabled));
    }
    return _result;
  }

  /**
   * Reads data into packageName and Time into orderId, the reverse of the mapping the FocusItem
   * insert adapter binds.
   */
  private static List<FocusItem> __readFocusItems(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "Time");
    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
    final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
    final List<FocusItem> _result = new ArrayList<FocusItem>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
      final String _tmpPackageName = _cursor.isNull(_cursorIndexOfPackageName) ? null : _cursor.getString(_cursorIndexOfPackageName);
      final String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
      final String _tmpDate = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate);
      final String _tmpOrderId = _cursor.isNull(_cursorIndexOfOrderId) ? null : _cursor.getString(_cursorIndexOfOrderId);
      final boolean _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
      final boolean _tmpIsEnabled = _cursor.getInt(_cursorIndexOfIsEnabled) != 0;
      _result.add(new FocusItem(_tmpId, _tmpPackageName, _tmpType, _tmpDate, _tmpOrderId, _tmpIsSelected, _tmpIsEnabled));
    }
    return _result;
  }
}
