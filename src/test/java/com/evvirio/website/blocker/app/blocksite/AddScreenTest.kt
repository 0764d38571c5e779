/*
 * Drives the add screen under Robolectric as a user would: it opens the screen from the main
 * screen's add button, types into the URL and keyword tabs, selects categories, ticks apps and
 * walks the try-out to the try-complete screen, then checks what the Room blocklist holds. Each
 * test gets its own database, because setUp opens the singleton with the current Application and
 * tearDown closes and clears it. tearDown also restores the default time zone, which one test
 * changes. Room's LiveData answers from a background thread, so the helpers go through waitFor,
 * which idles the main looper until the stored rows show up on screen.
 */
package com.evvirio.website.blocker.app.blocksite

import android.app.Activity
import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.blocker.screen.AccessChecker
import app.blocker.ui2.AppBlockingFragment
import app.blocker.ui2.BlockSiteFragment
import app.blocker.ui2.KeywordBlockingFragment
import app.blocker.ui2.UrlBlockingFragment
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.activites.ActivityPremiumApex
import com.evvirio.website.blocker.app.activites.ActivitySplashApex
import com.evvirio.website.blocker.app.activites.MainActivity
import com.evvirio.website.blocker.app.applanding.ActivitySetupPromptApex
import com.evvirio.website.blocker.app.applanding.ActivityTryCompleteApex
import com.evvirio.website.blocker.app.applanding.ActivityTryOutApex
import com.evvirio.website.blocker.app.database.RoomDBDatabaseApex
import com.evvirio.website.blocker.app.service.AppBlockingServiceApex
import com.evvirio.website.blocker.app.service.MyAccessibilityServiceApex
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The add screen's four tabs and the try-out, as a user reaches them. */
@RunWith(RobolectricTestRunner::class)
class AddScreenTest {
    /**
     * A getter rather than a stored value, so each read returns the Application Robolectric
     * created for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Also a getter, because tearDown nulls the singleton and the next read must fetch the new
     * instance.
     */
    private val dao get() = RoomDBDatabaseApex.getInstance(app).blocklistDao()
    /**
     * The empty set of (data, type) pairs, compared against rows() or systemRows() to assert that
     * a list holds nothing.
     */
    private val none = emptySet<Pair<String, String>>()
    /**
     * Captured when the test instance is built, before any test body runs, so tearDown can undo
     * the zone that the category test sets.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        // opened here with this test's Application: the screens' view-model factory keeps the first test's one
        RoomDBDatabaseApex.getInstance(app)
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        // Closing and nulling the singleton makes the next getInstance build a fresh database on
        // the next test's Application.
        RoomDBDatabaseApex.instance?.close()
        RoomDBDatabaseApex.instance = null
    }

    /** Idles the main looper until [done] holds (Room's LiveData answers from a background thread). */
    private fun <T> waitFor(value: () -> T, done: (T) -> Boolean = { it != null }): T {
        // A ten second cap. On timeout the last value is returned unchanged, so the caller's
        // assertion fails instead of the test hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val v = value()
            // done is checked before the deadline, so a value that already satisfies it returns
            // after a single idle.
            if (done(v) || System.currentTimeMillis() > deadline) return v
            Thread.sleep(10)
        }
    }

    /**
     * Room queries run on Dispatchers.IO because Room refuses the main thread. Rows become (data,
     * type) pairs in a set, so order and duplicates do not affect comparisons.
     */
    private fun rows() = runBlocking(Dispatchers.IO) { dao.getApexList() }.map { it.data to it.type }.toSet()

    /**
     * Same shape as rows(), but reads the system list, where category selections store their own
     * entries.
     */
    private fun systemRows() = runBlocking(Dispatchers.IO) { dao.getApexListSystem() }.map { it.data to it.type }.toSet()

    /**
     * Each call consumes the started intent, so the next call returns the following one.
     */
    private fun next(from: Activity): Intent = shadowOf(from).nextStartedActivity

    private fun <T : Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get().also { waitFor({ true }) }

    private fun openAddScreen(): ActivityAddApex {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btnAdd).performClick()
        // The add screen is built from the intent the main screen actually started, so any extras
        // that intent carries reach the screen.
        return start(ActivityAddApex::class.java, next(main))
    }

    /**
     * single() throws when the tab is absent or present twice, so a changed tab set fails loudly.
     */
    private inline fun <reified T : Fragment> ActivityAddApex.tab(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().single()

    /** Select all, delete, yes: the list is empty again. */
    private fun deleteAll(selectAll: View, delete: View) {
        selectAll.performClick()
        delete.performClick()
        (waitFor({ ShadowDialog.getLatestDialog() }) as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(none, waitFor({ rows() }) { it.isEmpty() })
    }

    private fun assertRefused(message: Int) {
        // A refusal must produce the toast with that string and leave the user list empty.
        assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast())
        assertEquals(none, rows())
    }

    private fun saveUrl(tab: UrlBlockingFragment, text: String) {
        val before = rows().size
        tab.binding.urlEdit.setText(text)
        tab.binding.btnSave.performClick()
        // Waits until the tab's count equals the stored row count or grows past the count from
        // before this save. A refused input already has both at 0, so the wait returns at once.
        waitFor({ tab.itemCount }) { it == rows().size || it > before }
    }

    private fun saveKeyword(tab: KeywordBlockingFragment, text: String) {
        tab.binding.keywordInput.setText(text)
        tab.binding.btnSave.performClick()
        // Waits until the tab's keyword count matches the number of rows whose type is "keyword".
        waitFor({ tab.keywordCount }) { it == rows().count { r -> r.second == "keyword" } }
    }

    @Test
    fun urlIsSavedWithoutSchemeWwwAndPathThenSearchedAndDeleted() {
        val told = ArrayList<Intent>()
        // Collects every local broadcast on "refreshEvents", so the test can check that saving
        // tells the list to refresh.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { told.add(intent) }
        }, IntentFilter("refreshEvents"))
        val tab = openAddScreen().tab<UrlBlockingFragment>()
        saveUrl(tab, "https://www.example.com/news/today")
        saveUrl(tab, "test.org")
        saveUrl(tab, "http://news.net/today")
        assertEquals(setOf("example.com" to "url", "test.org" to "url", "news.net" to "url"), rows())
        assertTrue(told.any { it.getBooleanExtra("refreshListURL", false) })

        tab.binding.searchEdit.setText("test")
        // Only "test.org" contains "test", so the filtered adapter shows 1 of the 3 rows.
        assertEquals(1, tab.binding.recyclerUrl.adapter!!.itemCount)
        // The search is cleared so that select-all covers every row before deleting.
        tab.binding.searchEdit.setText("")
        deleteAll(tab.binding.selectAll, tab.binding.deleteButtonLayout)
    }

    @Test
    fun invalidUrlIsRefused() {
        val tab = openAddScreen().tab<UrlBlockingFragment>()
        saveUrl(tab, "not a url")
        assertRefused(R.string.txt_invalidurl)
    }

    @Test
    fun keywordIsLoweredOrWrappedAnywhereThenDeleted() {
        val tab = openAddScreen().tab<KeywordBlockingFragment>()
        saveKeyword(tab, "Casino")
        tab.binding.switchAnyWhere.isChecked = true
        saveKeyword(tab, "poker")
        // "Casino" is lowercased, and with the anywhere switch on, "poker" is stored wrapped in
        // slashes as "/poker/".
        assertEquals(setOf("casino" to "keyword", "/poker/" to "keyword"), rows())
        deleteAll(tab.binding.selectAll, tab.binding.deleteBtn)
    }

    @Test
    fun keywordUnderThreeCharactersIsRefused() {
        val tab = openAddScreen().tab<KeywordBlockingFragment>()
        // Two characters is below the three-character minimum, so nothing is saved.
        saveKeyword(tab, "ab")
        assertRefused(R.string.txt_limit_keyword_below)
    }

    @Test
    fun freeLimitsAndLockedCategoriesOpenThePremiumScreen() {
        val add = openAddScreen()
        val urls = add.tab<UrlBlockingFragment>()
        // Six saves: the first five are kept and the sixth opens the premium screen.
        for (i in 1..6) saveUrl(urls, "site$i.com")
        assertEquals(ActivityPremiumApex::class.java.name, next(add).component!!.className)
        val keywords = add.tab<KeywordBlockingFragment>()
        // Of the three keywords only two are kept, and the third opens the premium screen.
        for (word in listOf("one", "two", "three")) saveKeyword(keywords, word)
        assertEquals(ActivityPremiumApex::class.java.name, next(add).component!!.className)
        add.tab<BlockSiteFragment>().binding.shoppingButton.performClick()
        assertEquals(ActivityPremiumApex::class.java.name, next(add).component!!.className)
        // The worked total: 5 URLs plus 2 keywords, with nothing from the locked category.
        assertEquals(5 + 2, rows().size)

        // once subscribed (as the billing callback records it) a third keyword goes in, "anywhere" too
        AccessChecker(app).setSubscribed(true)
        keywords.binding.switchAnyWhere.isChecked = true
        saveKeyword(keywords, "three")
        // After subscribing, the refused "three" is accepted and wrapped as "/three/".
        assertTrue(rows().contains("/three/" to "keyword"))
    }

    @Test
    fun adultAndSocialCategoriesStoreTheirOwnEntriesBlockOnlyTheirSitesAndAreRemoved() {
        AccessChecker(app).setSubscribed(true) // social is premium
        val add = openAddScreen()
        val keywords = add.tab<KeywordBlockingFragment>()
        saveKeyword(keywords, "porn") // the user's own keyword does not keep the category from storing its own
        val tab = add.tab<BlockSiteFragment>()
        tab.binding.adultButton.performClick()
        tab.binding.socialButton.performClick()
        tab.binding.saveButton.performClick()
        assertTrue(app.getSharedPreferences("prefBlockSite", 0).getBoolean("isAdultSelected", false))
        // The category's own rows land in the system list even though the user list already holds
        // "porn".
        assertTrue(systemRows().containsAll(listOf("pornhub.com" to "url", "porn" to "keyword")))
        // Deleting all on the keyword tab empties only the user list. The category rows in the
        // system list stay for the service check below.
        deleteAll(keywords.binding.selectAll, keywords.binding.deleteBtn)

        // the service, switched on at local noon: the category alone blocks, social spares unrelated sites
        app.getSharedPreferences("prefBlockSite", 0).edit().putBoolean("isEnabled", true).commit()
        // Picks an offset that makes local time noon. If the UTC hour is 3, the offset is +9, and
        // 3 + 9 gives 12. The offset stays between -11 and +12, inside ZoneOffset's allowed range.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).hour)))
        val service = Robolectric.setupService(MyAccessibilityServiceApex::class.java)
        // Keeps each text whose event made the service perform a new global action, meaning it was
        // blocked.
        val blocked = listOf("free porn videos", "dropbox.com", "netflix.com").filter { text ->
            val before = shadowOf(service).globalActionsPerformed.size
            val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
            event.packageName = "com.android.chrome"
            shadowOf(event).setSourceNode(AccessibilityNodeInfo.obtain().apply { this.text = text })
            service.onAccessibilityEvent(event)
            shadowOf(service).globalActionsPerformed.size > before
        }
        // Only the adult text is blocked; the two unrelated sites pass even though social is
        // selected.
        assertEquals(listOf("free porn videos"), blocked)

        // Clicking both categories again deselects them, and saving must then remove their system
        // rows.
        tab.binding.adultButton.performClick()
        tab.binding.socialButton.performClick()
        tab.binding.saveButton.performClick()
        assertEquals(none, systemRows())
    }

    /**
     * Installs a package whose ApplicationInfo carries the given flags, so the app tab can tell
     * system apps from user apps.
     */
    private fun install(name: String, flags: Int) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = name
        applicationInfo = ApplicationInfo().apply { packageName = name; this.flags = flags }
    })

    @Test
    fun tickedAppIsBlockedWithUsageAccessAndUntickedUnblocked() {
        install("com.example.game", ApplicationInfo.FLAG_INSTALLED)
        install("com.example.system", ApplicationInfo.FLAG_INSTALLED or ApplicationInfo.FLAG_SYSTEM)
        app.getSharedPreferences("prefBlockSite", 0).edit().putBoolean("isEnabled", true).commit()
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // Usage access is denied first, so ticking an app must ask for it rather than save.
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        val tab = openAddScreen().tab<AppBlockingFragment>()
        // The adapter is attached asynchronously after the installed apps are loaded.
        waitFor({ tab.adapter })
        // The FLAG_SYSTEM package is left out of the list.
        assertEquals(listOf("com.example.game"), tab.adapter!!.apps.map { it.packageName })
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycleViewApps)
        // Measure and layout make the RecyclerView bind its rows; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The icon loads asynchronously, so the test waits for a drawable before using the row.
        assertTrue(waitFor({ row.findViewById<ImageView>(R.id.appicon).drawable }) != null)
        val box = row.findViewById<View>(R.id.cbApps)

        box.performClick() // without usage access the dialog asks for it
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(none, rows())

        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        box.performClick()
        // With access granted, the tick stores an "app" row and starts the app blocking service.
        assertEquals(setOf("com.example.game" to "app"), rows())
        val started = waitFor({ shadowOf(app).nextStartedService })
        assertEquals(AppBlockingServiceApex::class.java.name, started.component!!.className)

        // Makes ActivityManager report the service as running. Unticking the last app is then
        // expected to send that service an intent with "stop" set.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(ActivityManager.RunningServiceInfo().apply {
            service = ComponentName(app, AppBlockingServiceApex::class.java)
        }))
        box.performClick()
        assertEquals(none, rows())
        assertTrue(waitFor({ shadowOf(app).nextStartedService })!!.getBooleanExtra("stop", false))
    }

    @Test
    fun tryOutEndsOnTheTryCompleteScreen() {
        val prompt = Robolectric.buildActivity(ActivitySetupPromptApex::class.java).setup().get()
        // Reaching the add screen through the setup prompt, rather than through the main screen,
        // is what shows the try-out layout checked below.
        prompt.binding.btnSetup.performClick()
        val add = start(ActivityAddApex::class.java, next(prompt))
        val urls = add.tab<UrlBlockingFragment>()
        assertEquals(View.VISIBLE, urls.binding.layoutTryOut.visibility)
        saveUrl(urls, "example.com")
        urls.binding.btnTry.performClick()
        val tryOut = start(ActivityTryOutApex::class.java, next(add))
        tryOut.binding.tryButton.performClick()
        // The try-out button opens the site with a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, next(tryOut).action)

        // the browser shows the site: the accessibility service sees it
        val service = Robolectric.setupService(MyAccessibilityServiceApex::class.java)
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
        event.packageName = "com.android.chrome"
        shadowOf(event).setSourceNode(AccessibilityNodeInfo.obtain().apply { text = "https://example.com" })
        service.onAccessibilityEvent(event)
        // Seeing the saved site in the browser makes the service start the try-complete screen.
        val complete = start(ActivityTryCompleteApex::class.java, shadowOf(service).nextStartedActivity)
        complete.binding.btnContinue.performClick()
        val splash = next(complete)
        assertEquals(ActivitySplashApex::class.java.name, splash.component!!.className)
        // Continue starts the splash screen with fromType 1.
        assertEquals(1, splash.getIntExtra("fromType", 0))
    }
}
