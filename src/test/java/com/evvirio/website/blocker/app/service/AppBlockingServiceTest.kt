/*
 * Exercises the app blocking service through Robolectric's service controller, faking the app in
 * front with shadowed usage-stats events. setUp turns on the master switch and the preset app
 * image, installs two labelled packages and inserts one "app" row for the chess package. tearDown
 * destroys the service, clears the locked flag and drops the database singleton. Tests push the
 * main looper forward by the service's check interval between real sleeps, then look at window
 * overlays, started activities or registered receivers.
 */
package com.evvirio.website.blocker.app.service

import android.app.ActivityManager
import android.app.Application
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.blocker.screen.BlockedScreenOverlay
import app.blocker.screen.BlockerState
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.applanding.ActivityTryCompleteApex
import com.evvirio.website.blocker.app.applanding.ActivityTryOutApex
import com.evvirio.website.blocker.app.blockedscreens.ActivityBlockedScreenAppApex
import com.evvirio.website.blocker.app.database.RoomDBDatabaseApex
import java.time.Duration
import kotlin.concurrent.thread
import o6.BlockedApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import screenstate.ScreenStateReceiver

/** App blocking as the add screen's app tab starts it: usage stats name the app in front. */
@RunWith(RobolectricTestRunner::class)
class AppBlockingServiceTest {
    private lateinit var app: Application
    /**
     * Built in setUp but not created: each test calls create and startCommand itself, sometimes
     * with another intent.
     */
    private lateinit var service: ServiceController<AppBlockingServiceApex>
    private val blocked = "com.example.chess"

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // the master switch on, and the preset image for apps that the consent screen selects
        app.getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE).edit()
            .putBoolean("isEnabled", true).putBoolean("isImageAppSelected", true).apply()
        installApp(blocked, "Chess Club")
        installApp("com.example.notes", "Notes")
        service = Robolectric.buildService(AppBlockingServiceApex::class.java, Intent(app, AppBlockingServiceApex::class.java))
        thread { // the "app" row the add screen's app tab saves (Room refuses the main thread)
            RoomDBDatabaseApex.getInstance(app).blocklistDao()
                .insertApexEntry(BlockedApp("1", blocked, "app", "01-02-2024", "0", false, true))
        }.join()
    }

    @After
    fun tearDown() {
        service.destroy()
        // BlockerState is static and outlives the test, so it is reset to unlocked for the next
        // test.
        BlockerState.setLocked(false)
        RoomDBDatabaseApex.instance?.close()
        RoomDBDatabaseApex.instance = null
    }

    private fun installApp(pkg: String, label: String) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
    }

    private fun bringToFront(pkg: String) {
        val usage = app.getSystemService(UsageStatsManager::class.java)
        // The event is dated 100 ms in the past, so it falls inside the window of recent usage
        // events that the service reads.
        shadowOf(usage).addEvent(pkg, System.currentTimeMillis() - 100, UsageEvents.Event.ACTIVITY_RESUMED)
    }

    /**
     * Consumes the started activity, so each call returns the next one or null.
     */
    private fun startedScreen(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * Runs the watch loop for up to [checks] intervals, leaving the list load (on another thread)
     * time between them, and stops once [done] holds. The fake clock stays inside the service's
     * 10 s event window.
     */
    private fun watch(checks: Int = 3, done: () -> Boolean = { false }) {
        repeat(checks) {
            Thread.sleep(200)
            // Each round advances simulated time by one check interval. The 200 ms real sleep lets
            // the list load on the other thread land first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppBlockingServiceApex.CHECK_INTERVAL))
            if (done()) return
        }
    }

    /**
     * Uses peek, so the started screen is left in place for the test to read.
     */
    private fun watchUntilScreen() = watch(18) { shadowOf(app).peekNextStartedActivity() != null }

    private fun overlays(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views

    @Test
    fun blockedAppInFrontGetsTheOverlayWithItsLabelAndOthersNothing() {
        // With overlay permission, a blocked app gets a window overlay. The later tests, which do
        // not grant it, expect a started block activity instead.
        ShadowSettings.setCanDrawOverlays(true)
        val running = service.create().startCommand(0, 1).get()
        // The service runs in the foreground and posts a notification.
        assertNotNull(shadowOf(running).lastForegroundNotification)

        bringToFront(blocked)
        watch(18) { overlays().isNotEmpty() }
        val overlay = overlays().single()
        assertEquals("Chess Club", overlay.findViewById<TextView>(R.id.txtBlockedItem).text.toString())
        assertEquals(View.VISIBLE, overlay.findViewById<View>(R.id.layoutImage).visibility)

        overlay.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(overlays().isEmpty())
        // Back removes the overlay and sends the user to the home screen.
        assertTrue(startedScreen()!!.hasCategory(Intent.CATEGORY_HOME))

        bringToFront("com.example.notes")
        watch()
        assertTrue(overlays().isEmpty())
        // An app without a row gets neither an overlay nor a screen.
        assertNull(startedScreen())

        // shown twice on one overlay, the first window is taken down
        val twice = BlockedScreenOverlay()
        repeat(2) { twice.showBlockedScreen(app, "Chess Club", app.getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE)) }
        // Showing twice must leave one window; the first is removed before the second is added.
        assertEquals(1, overlays().size)
    }

    @Test
    fun screenOffStopsWatchingAndUnlockRestartsIt() {
        service.create().startCommand(0, 1)
        // the system lists the running service, as ActivityManager does on a device
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(
            ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, AppBlockingServiceApex::class.java) }))
        bringToFront(blocked)
        watchUntilScreen()
        // Without overlay permission, the block starts an activity.
        assertNotNull(startedScreen())

        // After screen off, the blocked app in front starts nothing, so watching has stopped.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        bringToFront("com.example.notes")
        watch()
        bringToFront(blocked)
        watch()
        assertNull(startedScreen())

        // Screen on alone is not enough here: the user-present broadcast follows before watching
        // is expected to resume.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        watchUntilScreen()
        // The restarted watcher puts the blocked package in the "dataBlocked" extra.
        assertEquals(blocked, startedScreen()!!.getStringExtra("dataBlocked"))
    }

    @Test
    fun stopExtraStopsTheServiceAndRemovesItsReceiver() {
        val running = service.create().startCommand(0, 1).get()
        // Starting the service registers a receiver for screen-off broadcasts.
        assertTrue(shadowOf(app).hasReceiverForIntent(Intent(Intent.ACTION_SCREEN_OFF)))

        // A second start command carrying "stop" makes the service stop itself and leave the
        // foreground.
        service.withIntent(Intent(app, AppBlockingServiceApex::class.java).putExtra("stop", true)).startCommand(0, 2)
        assertTrue(shadowOf(running).isStoppedBySelf)
        assertTrue(shadowOf(running).isForegroundStopped)
        service.destroy()
        // After destroy, no ScreenStateReceiver remains registered.
        assertFalse(shadowOf(app).registeredReceivers.any { it.broadcastReceiver is ScreenStateReceiver })
    }

    @Test
    fun tryOutWithAnAppEndsOnTheTryCompleteScreen() {
        val chess = ComponentName(blocked, "$blocked.Main")
        // A launcher activity for the chess package lets the try-out list the app and launch it.
        shadowOf(app.packageManager).addActivityIfNotPresent(chess)
        shadowOf(app.packageManager).addIntentFilterForActivity(chess, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val tryOut = Robolectric.buildActivity(ActivityTryOutApex::class.java).setup().get()
        // The main looper is idled inside done because the try-out fills its list asynchronously.
        watch(18) { shadowOf(Looper.getMainLooper()).idle(); tryOut.binding.appsList.adapter!!.itemCount > 0 }
        tryOut.binding.tryButton.performClick()
        assertEquals(chess, startedScreen()!!.component)

        // the try-out started the watcher, which sees the app come to the front
        service.withIntent(shadowOf(app).nextStartedService).create().startCommand(0, 1)
        bringToFront(blocked)
        watchUntilScreen()
        val complete = startedScreen()!!
        assertEquals(ActivityTryCompleteApex::class.java.name, complete.component!!.className)
        Robolectric.buildActivity(ActivityTryCompleteApex::class.java, complete).setup().get().binding.btnContinue.performClick()
        // Continue on the try-complete screen leaves the blocker unlocked.
        assertFalse(BlockerState.locked)
    }

    @Test
    fun leavingTheBlockScreenGoesHome() {
        service.create().startCommand(0, 1)
        bringToFront(blocked)
        watchUntilScreen()
        val intent = startedScreen()
        // The block screen is built from the intent the service started, so it reads the same
        // "dataBlocked" extra.
        val screen = Robolectric.buildActivity(ActivityBlockedScreenAppApex::class.java, intent).setup().get()
        assertEquals("Chess Club", screen.findViewById<TextView>(R.id.txtBlockedItem).text.toString())

        // the buttons show when the 4-second countdown ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layoutButtons).visibility)
        screen.findViewById<View>(R.id.btnBackApp).performClick()
        assertTrue(shadowOf(screen).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        // Leaving the block screen also finishes it.
        assertTrue(screen.isFinishing)

        // with no screen chosen it is the custom one: its own footer counts down, then Back leaves
        app.getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE).edit().putBoolean("isImageAppSelected", false).apply()
        val custom = Robolectric.buildActivity(ActivityBlockedScreenAppApex::class.java, intent).setup().get()
        // After 2 seconds the custom screen's timer text is filled in. After 3 more, 5 in all, its
        // buttons show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(custom.findViewById<TextView>(R.id.txtTimer2).text.isNotEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, custom.findViewById<View>(R.id.layoutButtons2).visibility)
        // Back finishes the custom screen once its buttons are showing.
        custom.onBackPressed()
        assertTrue(custom.isFinishing)
    }
}
