/*
 * Declares the queries over three tables: tbl_blocklist_apex for the user's apps, URLs and
 * keywords, tbl_blocklist_apex_system for category entries, and tbl_focus_blocklist_apex for focus
 * mode. Each table gets an insert, deletes by entity or by data, typed lists and EXISTS checks.
 * Methods that do not return LiveData hand back their result directly and so block the calling
 * thread, which is why AppBlockingViewModel runs them on Dispatchers.IO.
 */
package app.database.coroutines

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import d6.FocusItem
import o6.BlockedApp
import o6.BlockedItem

/**
 * The queries of RoomDBDatabaseApex. Its implementation is dao.BlockListDao_Impl, written by hand
 * in the style of Room's generated code (the Room compiler does not run on this database). Several
 * names run the same query: each is a name a caller uses.
 */
@Dao
interface BlockListDao {
    // tbl_blocklist_apex: blocked apps, URLs and keywords

    @Insert
    fun insertApexEntry(item: BlockedApp): Long

    /**
     * Matches the row by the entity's primary key and returns how many rows were removed, 0 when
     * none matched.
     */
    @Delete
    fun deleteApexEntry(item: BlockedApp?): Int

    /**
     * Both columns must match, so removing an app's package as type app leaves a URL or keyword
     * with the same text.
     */
    @Query("DELETE FROM tbl_blocklist_apex WHERE data = :data AND type = :type")
    fun deleteApexEntryByData(data: String, type: String): Int

    @Query("SELECT * FROM tbl_blocklist_apex")
    fun getApexList(): List<BlockedApp>

    /**
     * The type is fixed to the literal keyword, so this returns the same rows as
     * getTypedItems("keyword").
     */
    @Query("SELECT * FROM tbl_blocklist_apex WHERE type = 'keyword'")
    fun getApexListKeywords(): List<BlockedApp>

    /**
     * This query and the six below it are identical apart from their names, so an edit to one does
     * not reach the others.
     */
    @Query("SELECT * FROM tbl_blocklist_apex WHERE type = :type")
    fun getTypedItems(type: String): List<BlockedApp>

    @Query("SELECT * FROM tbl_blocklist_apex WHERE type = :type")
    fun getAllData(type: String): List<BlockedApp>

    @Query("SELECT * FROM tbl_blocklist_apex WHERE type = :type")
    fun getBlockList(type: String): List<BlockedApp>

    @Query("SELECT * FROM tbl_blocklist_apex WHERE type = :type")
    fun getBlockListAll(type: String): List<BlockedApp>

    @Query("SELECT * FROM tbl_blocklist_apex WHERE type = :type")
    fun getBlockListByType(type: String): List<BlockedApp>

    @Query("SELECT * FROM tbl_blocklist_apex WHERE type = :type")
    fun getByType(type: String): List<BlockedApp>

    @Query("SELECT * FROM tbl_blocklist_apex WHERE type = :type")
    fun getAllByType(type: String): List<BlockedApp>

    /**
     * The LiveData re-runs the query whenever the table changes and delivers the fresh rows to its
     * observers.
     */
    @Query("SELECT * FROM tbl_blocklist_apex WHERE type = :type")
    fun getLiveByType(type: String): LiveData<List<BlockedApp>>

    /**
     * The type is ignored, so a URL entry makes the same text count as present for keywords too.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM tbl_blocklist_apex WHERE data = :data)")
    fun getSearchedItem(data: String): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM tbl_blocklist_apex WHERE type = 'keyword' AND data = :keyword)")
    fun getSearchedKeyword(keyword: String): Boolean

    /**
     * Same query as getSearchedKeyword; a null keyword never equals data in SQL, so it gives
     * false.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM tbl_blocklist_apex WHERE type = 'keyword' AND data = :keyword)")
    fun searchKeyword(keyword: String?): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM tbl_blocklist_apex WHERE type = :type AND data = :data)")
    fun searchExact(type: String, data: String): Boolean

    /** True when some data of this type contains [data] (a LIKE pattern: % and _ are wildcards). */
    @Query("SELECT EXISTS(SELECT 1 FROM tbl_blocklist_apex WHERE type = :type AND data LIKE '%' || :data || '%')")
    fun searchLike(type: String, data: String): Boolean

    // tbl_blocklist_apex_system: keywords and URLs of the enabled categories

    @Insert
    fun insertItemSystem(item: BlockedItem): Long

    @Delete
    fun deleteBlock(item: BlockedItem): Int

    /**
     * Removes rows of every type whose data matches, unlike the typed deletes of the other two
     * tables.
     */
    @Query("DELETE FROM tbl_blocklist_apex_system WHERE data = :data")
    fun deleteItemSystem(data: String): Int

    @Query("SELECT * FROM tbl_blocklist_apex_system")
    fun getApexListSystem(): List<BlockedItem>

    @Query("SELECT * FROM tbl_blocklist_apex_system WHERE type = :type")
    fun getTypedItemsSystem(type: String): List<BlockedItem>

    @Query("SELECT * FROM tbl_blocklist_apex_system WHERE type = :type")
    fun getAllDataSystem(type: String): List<BlockedItem>

    /**
     * Any type counts; AppBlockingViewModel.exists combines this with getSearchedItem to cover
     * both lists.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM tbl_blocklist_apex_system WHERE data = :data)")
    fun getSearchedItemSystem(data: String): Boolean

    /**
     * A null data matches no row, since data = NULL is never true in SQL.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM tbl_blocklist_apex_system WHERE type = :type AND data = :data)")
    fun searchByType(type: String, data: String?): Boolean

    // tbl_focus_blocklist_apex: the focus-mode block list

    @Insert
    fun insertFocusItem(item: FocusItem): Long

    @Delete
    fun deleteFocusItem(item: FocusItem): Int

    /**
     * Keyed on data and type, like deleteApexEntryByData on the main list.
     */
    @Query("DELETE FROM tbl_focus_blocklist_apex WHERE data = :data AND type = :type")
    fun deleteFocusItemByData(data: String, type: String): Int

    @Query("SELECT * FROM tbl_focus_blocklist_apex")
    fun getFocusList(): List<FocusItem>

    @Query("SELECT * FROM tbl_focus_blocklist_apex WHERE type = :type")
    fun getFocusedBlockList(type: String): List<FocusItem>

    @Query("SELECT * FROM tbl_focus_blocklist_apex WHERE type = :type")
    fun getFocusedBlockListByType(type: String): List<FocusItem>

    @Query("SELECT * FROM tbl_focus_blocklist_apex WHERE type = :type")
    fun getLiveFocusByType(type: String): LiveData<List<FocusItem>>

    /**
     * Emits all focus rows, of every type, on each change of the table.
     */
    @Query("SELECT * FROM tbl_focus_blocklist_apex")
    fun getLiveFocusList(): LiveData<List<FocusItem>>

    /**
     * The type is ignored, so AppBlockingViewModel's containsUrl and containsFocusKeyword run the
     * same check.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM tbl_focus_blocklist_apex WHERE data = :data)")
    fun getSearchedFocusItem(data: String): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM tbl_focus_blocklist_apex WHERE type = :type AND data = :data)")
    fun searchFocusExact(type: String, data: String): Boolean
}
