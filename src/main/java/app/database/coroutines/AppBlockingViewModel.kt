package app.database.coroutines

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.evvirio.website.blocker.app.database.RoomDBDatabaseApex
import d6.FocusItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import o6.BlockedApp
import o6.BlockedItem

/**
 * The block lists as the blocking and focus screens see them (obtained through ViewModelProvider).
 * Reads and writes run on Dispatchers.IO while the caller waits, as RoomBlockListViewModel does,
 * so a screen sees its change as soon as the call returns and Room never runs on the main thread.
 * Several names serve one purpose: each is the name a screen or adapter calls.
 */
class AppBlockingViewModel(application: Application) : AndroidViewModel(application) {
    private val dao: BlockListDao = RoomDBDatabaseApex.getInstance(application).blocklistDao()

    // One LiveData per type, so that a screen's removeObserver reaches the LiveData it observed.
    private val appLists = HashMap<String, LiveData<List<BlockedApp>>>()
    private val focusLists = HashMap<String, LiveData<List<FocusItem>>>()

    private fun <T> io(block: (BlockListDao) -> T): T = runBlocking(Dispatchers.IO) { block(dao) }

    // tbl_blocklist_apex (apps, URLs, keywords)

    /** The rows of one type ("app", "url", "keyword"), updated on every change of the table. */
    fun getBlockedAppsFor(type: String): LiveData<List<BlockedApp>>? =
        synchronized(appLists) { appLists.getOrPut(type) { dao.getLiveByType(type) } }
    fun getByType(type: String) = getBlockedAppsFor(type)
    fun getItemsByType(type: String) = getBlockedAppsFor(type)

    /** Inserts the row; throws SQLiteConstraintException when its data is already listed. */
    fun insertBlockedItem(context: Context, item: BlockedApp) {
        io { it.insertApexEntry(item) }
    }
    fun addBlockedApp(context: Context, item: BlockedApp) = insertBlockedItem(context, item)
    fun add(context: Context, item: BlockedApp) = insertBlockedItem(context, item)
    fun addItem(context: Context, item: BlockedApp) = insertBlockedItem(context, item)

    fun delete(item: BlockedApp) {
        io { it.deleteApexEntry(item) }
    }
    fun deleteItem(item: BlockedApp) = delete(item)

    /** Unblocks an app of the app-blocking list by its package name. */
    fun deleteBlockedItem(packageName: String) {
        io { it.deleteApexEntryByData(packageName, "app") }
    }

    fun isBlocked(data: String, type: String): Boolean = io { it.searchExact(type, data) }

    /** Whether a keyword can no longer be added to the list (its data is there, of any type). */
    fun containsKeyword(keyword: String): Boolean = io { it.getSearchedItem(keyword) }

    /** Whether the data is blocked already, by the list (tbl_blocklist_apex) or by a category. */
    fun exists(data: String): Boolean = io { it.getSearchedItem(data) || it.getSearchedItemSystem(data) }

    // tbl_blocklist_apex_system (category keywords and URLs)

    /** Whether a category has stored the data already (tbl_blocklist_apex_system only). */
    fun existsInCategory(data: String): Boolean = io { it.getSearchedItemSystem(data) }

    fun insert(item: BlockedItem) {
        io { it.insertItemSystem(item) }
    }

    fun delete(item: BlockedItem) {
        io { it.deleteBlock(item) }
    }

    // tbl_focus_blocklist_apex (focus mode)

    fun getItemsLiveData(type: String): LiveData<List<FocusItem>>? =
        synchronized(focusLists) { focusLists.getOrPut(type) { dao.getLiveFocusByType(type) } }
    fun getFocusItems(type: String) = getItemsLiveData(type)

    /** Inserts the row; throws SQLiteConstraintException when its data is already listed. */
    fun addBlock(item: FocusItem) {
        io { it.insertFocusItem(item) }
    }
    fun insertItem(item: FocusItem) = addBlock(item)
    fun addFocusItem(item: FocusItem) = addBlock(item)

    fun deleteItem(item: FocusItem) {
        io { it.deleteFocusItem(item) }
    }
    fun deleteFocusItem(item: FocusItem) = deleteItem(item)

    /** Takes an app off the focus list by its package name. */
    fun removeBlock(packageName: String) {
        io { it.deleteFocusItemByData(packageName, "app") }
    }

    fun isFocusBlocked(data: String, type: String): Boolean = io { it.searchFocusExact(type, data) }

    /** Whether a URL or keyword can no longer be added to the focus list. */
    fun containsUrl(url: String): Boolean = io { it.getSearchedFocusItem(url) }
    fun containsFocusKeyword(keyword: String): Boolean = io { it.getSearchedFocusItem(keyword) }
}
