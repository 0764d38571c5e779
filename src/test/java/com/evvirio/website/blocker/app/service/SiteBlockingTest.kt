/*
 * Runs the site-blocking accessibility service under Robolectric. The block rows are written
 * through AppBlockingViewModel, and the settings go to the prefBlockSite preferences. Each test
 * stores its rows and settings before connect(), so they are already in place when the service
 * connects. The sees helper sends one event from the browser's package whose source node carries
 * the text. It counts a block when the shadow records a new global action. setUp shifts the
 * default time zone so the local clock reads about noon, and tearDown restores it and drops the
 * database and broadcast singletons.
 */
package com.evvirio.website.blocker.app.service

import android.accessibilityservice.AccessibilityService
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.blocker.screen.AccessChecker
import app.blocker.screen.BlockerState
import app.database.coroutines.AppBlockingViewModel
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.applanding.ActivityTryCompleteApex
import com.evvirio.website.blocker.app.blockedscreens.ActivityBlockedScreenSiteApex
import com.evvirio.website.blocker.app.database.RoomDBDatabaseApex
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import o6.BlockedApp
import o6.BlockedItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow

/**
 * The accessibility service as the system binds it, fed the text a browser shows, against block
 * lists written through the screens' view model.
 */
@RunWith(RobolectricTestRunner::class)
class SiteBlockingTest {
    private lateinit var app: Application
    /**
     * Owns the view model made in setUp; clearing it in tearDown ends that view model's life with
     * the test.
     */
    private val store = ViewModelStore()
    private lateinit var lists: AppBlockingViewModel
    /**
     * The default zone, captured when the test instance is built and before setUp replaces it, so
     * tearDown can put it back.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        freshLocalBroadcasts()
        // An AndroidViewModel from the stock factory over this test's Application; block rows are
        // written through it.
        lists = ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory(app)).get(AppBlockingViewModel::class.java)
        // local clock at noon, so the all-day schedule (00:00 to 23:59, both exclusive) holds
        val utc = ZonedDateTime.now(ZoneOffset.UTC)
        // Minutes to add to UTC so the local time reads 12:00, folded into -720..719 so the offset
        // is a valid ZoneOffset. At 03:30 UTC: 720 - 210 + 720 = 1230, floorMod 1440 keeps 1230,
        // minus 720 gives 510, an offset of +08:30. At 20:00 UTC the same steps give -480, or
        // -08:00. Seconds are ignored, so noon holds to within the minute.
        val minutes = Math.floorMod(12 * 60 - (utc.hour * 60 + utc.minute) + 720, 1440) - 720
        // From here on, local time in every test, LocalDate.now() included, is read in this
        // shifted zone, whose date can differ from the UTC one.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(minutes * 60)))
        // Blocking starts switched on; the schedule test turns it off once to check that nothing
        // is caught.
        prefs().edit().putBoolean("isEnabled", true).apply()
        // Grants the overlay permission in the shadow, so the service can add its overlay window.
        ShadowSettings.setCanDrawOverlays(true)
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        // BlockerState is process-wide and the first test locks it, so it is unlocked here before
        // the next test runs.
        BlockerState.setLocked(false)
        store.clear()
        // Closes the singleton database and clears the reference so the next test opens its own
        // instead of reusing this one.
        RoomDBDatabaseApex.instance?.close()
        RoomDBDatabaseApex.instance = null
        // Reset again so the next test gets a new instance rather than the one this test's service
        // used.
        freshLocalBroadcasts()
    }

    /** LocalBroadcastManager keeps the first test's Application (and its prefs) for the JVM's life. */
    private fun freshLocalBroadcasts() =
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)

    private fun prefs() = app.getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE)

    /**
     * The id is built from the data, so rows with different data get different ids; the date and
     * the remaining fields are fixed.
     */
    private fun row(data: String, type: String) = BlockedApp("id-$data", data, type, "01-02-2024", "0", false, false)

    /** Created and connected as the system does once the user turns the service on. */
    private fun connect(): MyAccessibilityServiceApex {
        // setupService only creates the service and runs onCreate; onServiceConnected is
        // protected, so reflection calls it to reach the connected state.
        val service = Robolectric.setupService(MyAccessibilityServiceApex::class.java)
        AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        return service
    }

    /** The browser's window reports a view whose text is [text]; true when the service blocked it. */
    private fun MyAccessibilityServiceApex.sees(text: String, type: Int = AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED): Boolean {
        // Blocks from earlier calls on the same service are already counted here, so only this
        // event's actions decide the result.
        val before = shadowOf(this).globalActionsPerformed.size
        val node = AccessibilityNodeInfo.obtain().apply { this.text = text }
        // Each event reports Chrome's package as its source app.
        val event = AccessibilityEvent.obtain(type).apply { packageName = "com.android.chrome" }
        shadowOf(event).setSourceNode(node)
        onAccessibilityEvent(event)
        // True if at least one new global action was recorded, of any kind; the first test checks
        // the kinds itself.
        return shadowOf(this).globalActionsPerformed.size > before
    }

    @Test
    fun blockedUrlTypedInTheAddressBarGoesBackTwiceAndShowsTheOverlay() {
        AccessChecker(app).setInAppPurchased(true) // as the billing callback records a purchase
        // Selects the image overlay, which is why layoutImage is expected visible below.
        prefs().edit().putBoolean("isImageSiteSelected", true).putInt("imageSiteSelected", 1).apply()
        lists.add(app, row("example.com", "url"))
        val service = connect()

        // A click event rather than a content change, as when the address bar is tapped.
        assertTrue(service.sees("https://www.example.com/news", AccessibilityEvent.TYPE_VIEW_CLICKED))

        // Exactly two BACK actions and nothing else, in order.
        assertEquals(listOf(AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_BACK),
            shadowOf(service).globalActionsPerformed)
        // single() fails unless the service added exactly one window to the shadow window manager.
        val overlay = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(Context.WINDOW_SERVICE)).views.single()
        assertEquals(View.VISIBLE, overlay.findViewById<View>(R.id.layoutImage).visibility)
        // The shown text drops the scheme but keeps www and the path.
        assertEquals("www.example.com/news", overlay.findViewById<TextView>(R.id.txtBlockedItem).text)

        // the try-out screen locks BlockerState: a detection then ends the try-out
        BlockerState.setLocked(true)
        assertTrue(service.sees("https://www.example.com/"))
        // Taken from the application's queue of started activities.
        assertEquals(ActivityTryCompleteApex::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun blockedKeywordInPageTextIsCaughtAndAnUnlistedOneIsNot() {
        // Keyword rows are written with addItem, where the URL rows in other tests use add.
        lists.addItem(app, row("casino", "keyword"))
        val service = connect()

        // Checked first, so that a block here cannot be confused with one left over from an
        // earlier event.
        assertFalse(service.sees("Chess openings for beginners"))
        assertTrue(service.sees("Best casino games tonight"))
    }

    @Test
    fun savedCategoryUrlAndKeywordAreCaught() {
        AccessChecker(app).setInAppPurchased(true) // the sports category is premium
        // as BlockSiteFragment saves the sports category
        lists.insert(BlockedItem("espn.com", "url"))
        // BlockedItem carries only the data and its type, unlike the BlockedApp rows of the other
        // tests.
        lists.insert(BlockedItem("cricket", "keyword"))
        val service = connect()

        assertTrue(service.sees("https://www.espn.com/nba/"))
        assertTrue(service.sees("Live cricket scores"))
    }

    @Test
    fun nothingIsCaughtWithTheSwitchOffOrOutsideTheScheduledDaysAndHours() {
        lists.add(app, row("example.com", "url"))
        val service = connect()
        // Read in the shifted zone from setUp, which gives the day the local clock at noon falls
        // on.
        val today = LocalDate.now().dayOfWeek

        prefs().edit().putBoolean("isEnabled", false).apply()
        // All four checks reuse one connected service, so each result depends on the settings
        // being read again for that event rather than kept from connect time.
        assertFalse(service.sees("https://www.example.com/"))

        prefs().edit().putBoolean("isEnabled", true)
            .putString("days", DayOfWeek.values().filter { it != today }.joinToString(",")).apply()
        assertFalse(service.sees("https://www.example.com/"))

        // Today only, but starting at 13:00; with the clock near noon the window has not opened
        // yet.
        prefs().edit().putString("days", today.name).putString("startBlockTime", "13:00").putString("stopBlockTime", "17:59").apply()
        assertFalse(service.sees("https://www.example.com/"))

        // 09:00 to 17:59 now covers noon on an allowed day, so the same URL is caught.
        prefs().edit().putString("startBlockTime", "09:00").apply()
        assertTrue(service.sees("https://www.example.com/"))
    }

    @Test
    fun refreshBroadcastAfterAddingAUrlIsCaughtWithoutRestart() {
        val service = connect()
        // The list is empty when the service connects, so nothing is caught yet.
        assertFalse(service.sees("https://www.example.com/"))

        lists.add(app, row("example.com", "url"))
        // as UrlBlockingFragment's list observer announces the change
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("refreshEvents").putExtra("refreshListURL", true))
        // LocalBroadcastManager delivers through a main-thread handler, so the receiver runs only
        // once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(service.sees("https://www.example.com/"))
    }

    @Test
    fun leavingTheSiteBlockScreenWithRedirectOnOpensTheRedirectUrl() {
        AccessChecker(app).setInAppPurchased(true) // the redirect setting is premium
        // as ActivitySettingsApex saves the redirect URL and turns the switch on
        prefs().edit().putString("urlToRedirect", "https://www.example.org").putBoolean("isSiteRedirectEnabled", true).apply()
        lists.add(app, row("example.com", "url"))
        val service = connect()

        // The blocked URL starts the site block screen as an activity, which is read from the
        // started-activity queue next.
        assertTrue(service.sees("https://www.example.com/"))
        val screen = shadowOf(app).nextStartedActivity
        assertEquals(ActivityBlockedScreenSiteApex::class.java.name, screen.component!!.className)
        // Built from the same intent the service sent, so any extras in that intent reach the
        // activity.
        val activity = Robolectric.buildActivity(ActivityBlockedScreenSiteApex::class.java, screen).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)) // the countdown before the back buttons
        activity.findViewById<View>(R.id.btnBack).performClick()
        // Runs the work the click posted before the redirect intent is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Expected: a VIEW intent for the stored URL, aimed at Chrome's package, the browser the
        // blocked event came from.
        val redirect = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, redirect.action)
        assertEquals("https://www.example.org", redirect.dataString)
        assertEquals("com.android.chrome", redirect.`package`)
    }
}
