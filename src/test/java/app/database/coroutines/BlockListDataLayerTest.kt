/*
 * Checks the block-list data layer against real SQLite under Robolectric, driving the Room
 * singleton through AppBlockingViewModel, RoomBlockListViewModel, ViewModelApex and the nested
 * coroutine helpers. Each test gets new view models from setUp; tearDown removes every
 * forever-observer that await registered, clears the ViewModelStore and then closes and drops the
 * singleton. Writes go through the view models' calls, which the tests treat as done once they
 * return. Reads come either from load and search helpers that return values directly, or from
 * LiveData that await polls while draining the main looper. The last test opens a separate file
 * with Room to exercise schema validation during a 2 to 3 migration.
 */
package app.database.coroutines

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.evvirio.website.blocker.app.database.RoomDBDatabaseApex
import d6.FocusItem
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import o6.BlockedApp
import o6.BlockedItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import viewmodels.ViewModelApex
import kotlin.jvm.internal.Ref

/** The data layer on real SQLite: RoomDBDatabaseApex(_Impl), BlockListDao_Impl and the view models. */
@RunWith(RobolectricTestRunner::class)
class BlockListDataLayerTest {
    private lateinit var app: Application
    /**
     * Owns the view models the providers create here; tearDown clears it before closing the
     * database, so each test starts with new ones.
     */
    private val store = ViewModelStore()
    private lateinit var blocking: AppBlockingViewModel
    private lateinit var lists: RoomBlockListViewModel
    /**
     * Each LiveData that await observes, paired with its observer, so tearDown can remove every
     * forever-observer it added.
     */
    private val observed = ArrayList<Pair<LiveData<*>, Observer<Any?>>>()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // as the fragments get it: through a ViewModelProvider with the default Android factory
        val provider = ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory(app))
        blocking = provider.get(AppBlockingViewModel::class.java)
        lists = RoomBlockListViewModel(app)
    }

    @After
    fun tearDown() {
        // Observers go first, so no LiveData stays active on a database that is about to close.
        observed.forEach { (live, observer) -> live.removeObserver(observer) }
        store.clear()
        // the singleton outlives the test's Application: close it so the next test opens its own
        RoomDBDatabaseApex.instance?.close()
        RoomDBDatabaseApex.instance = null
    }

    /**
     * The id is derived from data, so app("casino", "keyword") has id "id-casino"; date and time
     * are fixed strings the tests read back.
     */
    private fun app(data: String, type: String) =
        BlockedApp("id-$data", data, type, "01-02-2024", "1706745600000", false, false)

    private fun focus(data: String, type: String) =
        FocusItem("focus-$data", data, type, "01-02-2024", "1706745600000", false, false)

    /** Observes [live] as a screen would and waits (idling the main looper) until [condition] holds. */
    private fun <T> await(live: LiveData<T>, condition: (T) -> Boolean): T {
        // LiveData are compared by identity, so a second await on the same instance reuses its
        // observer instead of adding one.
        if (observed.none { it.first === live }) {
            // The observer does nothing: being registered is what makes the LiveData active, so
            // Room runs its query and sets value.
            val observer = Observer<Any?> { }
            @Suppress("UNCHECKED_CAST")
            live.observeForever(observer as Observer<in T>)
            observed.add(live to observer)
        }
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // Room finishes the query on a background thread and posts the result to the main
            // looper, so the looper is drained before each look.
            shadowOf(Looper.getMainLooper()).idle()
            val value = live.value
            // A null value counts as not loaded yet, so even a condition that always holds waits
            // for the first result.
            if (value != null && condition(value)) return value
            check(System.currentTimeMillis() < deadline) { "LiveData never matched; last value: $value" }
            Thread.sleep(10)
        }
    }

    private fun List<BlockedApp>?.data() = orEmpty().map { it.data }

    @Test
    fun itemAddedThroughTheViewModelIsLoadedAndObservedUntilDeleted() {
        // The !! fails the test at once if getByType returns null.
        val urls = blocking.getByType("url")!!
        // the fragments observe and remove under different names: one LiveData per type
        assertSame(urls, blocking.getBlockedAppsFor("url"))
        assertSame(urls, blocking.getItemsByType("url"))
        val keywords = blocking.getItemsByType("keyword")!!
        // Waiting for the first empty result here means the later wait for a non-empty list can
        // only end after the insert.
        await(urls) { it.isEmpty() }

        val item = app("example.com", "url")
        blocking.add(app, item)

        assertEquals(listOf("example.com"), lists.loadTypedBlockList(app, "url", 0).data())
        assertEquals(emptyList<String>(), lists.loadTypedBlockList(app, "keyword", 0).data())
        // single() also fails unless exactly one row arrived; the row exposes its data as url.
        val seen = await(urls) { it.isNotEmpty() }.single()
        assertEquals("example.com", seen.url)
        assertEquals("url", seen.type)
        assertEquals("01-02-2024", seen.date)
        assertEquals("1706745600000", seen.time)
        assertTrue(await(keywords) { true }.isEmpty())
        assertTrue(blocking.exists("example.com"))
        assertTrue(blocking.isBlocked("example.com", "url"))

        // Deleting by the same BlockedApp object removes the row from the direct query and from
        // the LiveData.
        blocking.delete(item)

        assertEquals(emptyList<String>(), lists.loadTypedBlockList(app, "url", 0).data())
        await(urls) { it.isEmpty() }
        assertFalse(blocking.exists("example.com"))
    }

    @Test
    fun appBlockedByPackageIsRemovedByPackage() {
        val apps = blocking.getBlockedAppsFor("app")!!
        blocking.insertBlockedItem(app, app("com.example.game", "app"))
        assertTrue(blocking.isBlocked("com.example.game", "app"))
        assertEquals("com.example.game", await(apps) { it.isNotEmpty() }.single().data)

        blocking.deleteBlockedItem("com.example.game")

        assertFalse(blocking.isBlocked("com.example.game", "app"))
        await(apps) { it.isEmpty() }
    }

    @Test
    fun uniqueIndexOnDataRefusesASecondRowWithTheSameData() {
        blocking.addItem(app, app("casino", "keyword"))
        assertTrue(blocking.containsKeyword("casino"))

        // another id, another type: the unique index on data still refuses it
        val second = BlockedApp("other-id", "casino", "url", "02-02-2024", "0", false, false)
        // The SQLiteConstraintException comes out of the view model's add, so callers see the
        // refusal.
        assertThrows(SQLiteConstraintException::class.java) { blocking.add(app, second) }
        val focusTwin = focus("casino", "keyword")
        // The focus table has its own unique index on data: a focus row with data casino is
        // accepted although the block list holds casino, and a second focus row with it is
        // refused.
        blocking.addFocusItem(focusTwin)
        assertThrows(SQLiteConstraintException::class.java) {
            blocking.insertItem(FocusItem("other-id", "casino", "url", "d", "t", false, false))
        }

        // Only the first row remains, with its own id, so the refused inserts left nothing behind.
        assertEquals(listOf("casino"), lists.loadBlockList(app, 1).data())
        assertEquals(listOf("id-casino"), lists.loadBlockList(app, 1).orEmpty().map { it.id })
        // FocusItem exposes its data as keyword here, and as packageName, title, name and value
        // further down.
        assertEquals(listOf("casino"), lists.loadFocusedBlockList(app, "keyword", 0).orEmpty().map { it.keyword })
    }

    @Test
    fun systemAndFocusTablesKeepTheirOwnRows() {
        val allFocus = ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory(app))
            .get(ViewModelApex::class.java).getAllItems()
        val focusUrls = blocking.getItemsLiveData("url")!!
        assertSame(focusUrls, blocking.getFocusItems("url"))

        blocking.add(app, app("shared.com", "url"))
        blocking.insert(BlockedItem("shared.com", "url"))
        blocking.insert(BlockedItem("poker", "keyword"))
        val focusItem = focus("shared.com", "url")
        blocking.addBlock(focusItem)
        blocking.addFocusItem(focus("chess", "keyword"))

        // each table holds its own rows (the same data may stand in all three)
        assertEquals(listOf("shared.com"), lists.loadBlockList(app, 1).data())
        // The assertion expects shared.com before poker; BlockedItem's data is also readable as
        // value.
        assertEquals(listOf("shared.com", "poker"), lists.loadSystemBlockList(app).orEmpty().map { it.value })
        assertEquals(listOf("poker"), lists.loadTypedSystemBlockList(app, "keyword", 0).orEmpty().map { it.data })
        assertEquals(listOf("shared.com"), lists.loadFocusedBlockList(app, "url", 1).orEmpty().map { it.packageName })
        assertEquals(listOf("shared.com"), await(focusUrls) { it.isNotEmpty() }.map { it.title })
        assertEquals(2, await(allFocus) { it.size == 2 }.size)
        assertTrue(blocking.containsUrl("shared.com"))
        assertTrue(blocking.containsFocusKeyword("chess"))
        assertFalse(blocking.containsKeyword("chess"))

        // deleting from one table leaves the others alone
        blocking.delete(BlockedItem("shared.com", "url"))
        // Deleting the system url row by value leaves poker, and the block list's shared.com row
        // is still there below.
        assertEquals(listOf("poker"), lists.loadSystemBlockList(app).orEmpty().map { it.data })
        // Deleting the focus url row empties the url focus LiveData and leaves chess as the one
        // focus row.
        blocking.deleteFocusItem(focusItem)
        await(focusUrls) { it.isEmpty() }
        assertEquals(listOf("chess"), await(allFocus) { it.size == 1 }.map { it.name })
        assertEquals(listOf("shared.com"), lists.loadTypedBlockList(app, "url", 0).data())
        assertTrue(blocking.exists("shared.com"))

        blocking.addBlock(focus("com.example.app", "app"))
        // addBlock writes to the focus table, so only the focus check sees the app; isBlocked
        // reads the block list.
        assertTrue(blocking.isFocusBlocked("com.example.app", "app"))
        assertFalse(blocking.isBlocked("com.example.app", "app"))
        blocking.removeBlock("com.example.app")
        assertFalse(blocking.isFocusBlocked("com.example.app", "app"))
    }

    @Test
    fun searchByExactValueAndByPattern() {
        blocking.add(app, app("www.facebook.com", "url"))
        blocking.addItem(app, app("gambling", "keyword"))
        blocking.insert(BlockedItem("casino.com", "url"))
        val dao = RoomDBDatabaseApex.getInstance(app).blocklistDao()

        fun search(data: String, type: Int): Boolean? {
            // SearchBlockListExecuteLaunch runs SearchBlockListExecuteInner on the coroutine
            val coroutine = RoomBlockListViewModel.SearchBlockListCoroutine(app, WeakReference(dao), data, type)
            // The launch lambda stores its Boolean in this holder, which stays null if it never
            // sets it.
            val result = Ref.ObjectRef<Boolean?>()
            // Invoking the launch with the runBlocking scope gives a Job; join waits for the
            // search to finish before result is read.
            runBlocking { SearchBlockListExecuteLaunch(result, coroutine)(this).join() }
            return result.element
        }
        // type 1: exact match on url rows; any other type: the url data contains the term
        assertEquals(true, search("www.facebook.com", 1))
        assertEquals(false, search("facebook", 1))
        assertEquals(true, search("facebook", 0))
        assertEquals(true, search("face%.com", 0))
        assertEquals(false, search("gambling", 0))
        assertEquals(false, search("twitter", 0))

        assertTrue(lists.searchBlockList(app, "www.facebook.com", 1))
        assertFalse(lists.searchBlockList(app, "facebook", 1))
        assertTrue(lists.searchBlockList(app, "casino.com", 0))
        // The system search matches whole data only: casino.com is found, casino is not.
        assertTrue(lists.searchSystemBlockList(app, "casino.com"))
        assertFalse(lists.searchSystemBlockList(app, "casino"))
        assertTrue(lists.searchKeyword(app, "gambling"))
        assertFalse(lists.searchKeyword(app, "www.facebook.com"))
        runBlocking {
            withContext(Dispatchers.IO) {
                // searchLike matches part of the data where searchExact needs all of it.
                assertTrue(dao.searchLike("keyword", "gamb"))
                assertFalse(dao.searchExact("keyword", "gamb"))
                // searchByType filters by its first argument: casino.com is found as url, not as
                // keyword.
                assertTrue(dao.searchByType("url", "casino.com"))
                assertFalse(dao.searchByType("keyword", "casino.com"))
            }
        }
    }

    @Test
    fun coroutineHelpersRunAgainstTheMergedViewModel() {
        blocking.add(app, app("example.com", "url"))
        blocking.addItem(app, app("poker", "keyword"))
        blocking.addFocusItem(focus("chess", "keyword"))
        val dao = RoomDBDatabaseApex.getInstance(app).blocklistDao()
        val ref = WeakReference(dao)
        runBlocking {
            val typed = RoomBlockListViewModel.GetAllTypedBlockListDataCoroutine(app, ref, "url", 0)
            assertEquals("url", typed.dataType)
            val typedResult = Ref.ObjectRef<List<BlockedApp>>()
            // The launch lambda runs the url query in a coroutine of this scope and writes the
            // list to typedResult; join waits for it.
            TypedBlockListLaunchLambda(typedResult, typed).run(this).join()
            assertEquals(listOf("example.com"), typedResult.element.data())
            withContext(Dispatchers.IO) {
                // The success, alt and fallback lambdas query the DAO directly and must each
                // return the same url row.
                assertEquals(listOf("example.com"), TypedBlockListSuccessLambda(dao, typed).run().data())
                assertEquals(listOf("example.com"), TypedBlockListAltLambda(dao, typed).run().data())
                assertEquals(listOf("example.com"), TypedBlockListFallbackLambda(dao, typed).run().data())
                assertEquals(listOf("poker"), GetAllKeywordsSuccess(dao)().data())
                assertEquals(listOf("poker"), GetAllKeywordsFallbackSuccess(dao)().data())
            }

            val focused = RoomBlockListViewModel.GetAllTypeFocusedBlockListDataCoroutine(app, ref, "keyword", 0)
            val focusedResult = Ref.ObjectRef<List<FocusItem>>()
            FocusedBlockListLaunchLambda(focusedResult, focused).run(this).join()
            assertEquals(listOf("chess"), focusedResult.element.map { it.value })
            withContext(Dispatchers.IO) {
                assertEquals(listOf("chess"), FocusedBlockListSuccessLambda(dao, focused).run().orEmpty().map { it.value })
            }

            val keywords = Ref.ObjectRef<List<BlockedApp>?>()
            // The collect lambda is a suspend call with no Job: keywords is filled once it
            // returns.
            GetAllKeywordsCollect(keywords, RoomBlockListViewModel.GetAllKeywordsCoroutine(app, ref, 0))()
            assertEquals(listOf("poker"), keywords.element.data())

            val found = Ref.ObjectRef<Boolean?>()
            val keywordSearch = RoomBlockListViewModel.SearchBlockListKeywordCoroutine(app, ref, "poker")
            SearchBlockListKeywordExecuteLaunch(found, keywordSearch)(this).join()
            assertEquals(true, found.element)
            withContext(Dispatchers.IO) { assertEquals(true, SearchBlockListKeywordSuccess(dao, keywordSearch)()) }
        }

        // the .kt variants merged into the same nested classes
        val system = RoomBlockListViewModel.GetAllTypedSystemDataCoroutine()
        blocking.insert(BlockedItem("casino", "keyword"))
        system.execute()
        val remove = RoomBlockListViewModel.RemoveBlockListCoroutine(app, ref, app("poker", "keyword"))
        // Swapping item for a system BlockedItem makes execute remove casino from the system list,
        // which is then empty, while poker stays in the block list.
        remove.item = BlockedItem("casino", "keyword")
        remove.execute()
        assertEquals(emptyList<BlockedItem>(), lists.loadSystemBlockList(app))
        assertEquals(1, lists.removeBlock(app, app("poker", "keyword")))
        assertEquals(listOf("example.com"), lists.loadBlockList(app, 1).data())
        RoomBlockListViewModel.InsertBlockListCoroutine(app, ref, app("com.example.chess", "app")).insertBlocking()
        assertTrue(lists.searchBlockList(app, "com.example.chess", 1))
    }

    @Test
    fun implSchemaValidatesAgainstTheTablesItCreates() {
        val name = "validate.db"
        fun open(vararg migrations: Migration) = Room.databaseBuilder(app, RoomDBDatabaseApex::class.java, name)
            .addMigrations(*migrations).build()
        runBlocking(Dispatchers.IO) {
            // version 3 tables made by createAllTables, then marked as version 2
            open().apply { openHelper.writableDatabase.version = 2; close() }
            // the 2 -> 3 upgrade runs onValidateSchema against those tables
            val upgraded = open(object : Migration(2, 3) {
                // An empty migration keeps the tables createAllTables made, so validation must
                // accept them.
                override fun migrate(database: SupportSQLiteDatabase) {}
            })
            upgraded.blocklistDao().insertApexEntry(app("example.com", "url"))
            assertEquals(1, upgraded.blocklistDao().getApexList().size)
            // Set back to 2 so the next open runs the 2 to 3 migration again.
            upgraded.openHelper.writableDatabase.version = 2
            upgraded.close()

            // a table whose unique index is gone no longer matches the expected TableInfo
            val broken = open(object : Migration(2, 3) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("DROP INDEX `index_tbl_blocklist_apex_data`")
                }
            })
            // Validation runs when the database is first opened, so asking for writableDatabase
            // throws.
            val error = assertThrows(IllegalStateException::class.java) { broken.openHelper.writableDatabase }
            // The message names the table and its entity class; passing it as the assertion
            // message shows it on failure.
            assertTrue(error.message, error.message!!.contains("tbl_blocklist_apex(com.evvirio.website.blocker.app.model.ModelBlocklistApex)"))
            broken.close()
        }
    }
}
