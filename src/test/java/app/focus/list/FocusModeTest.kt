/*
 * Drives focus mode through its screens under Robolectric. It adds focus items from the keyword,
 * URL and app tabs and deletes them from the list, and it runs a focus timer whose service starts
 * the app watcher and limits blocking to focus time. The helpers stand in for the system: idle
 * drains the main looper while background loads finish. runStartedServices hands each queued
 * startForegroundService intent to one ServiceController per service and reports those to
 * ActivityManager as running, and openApp feeds foreground events to UsageStatsManager and
 * advances the watcher by its check interval. tearDown destroys the services still running, closes
 * and drops the Room singleton and deletes its file.
 */
package app.focus.list

import android.Manifest
import android.accessibilityservice.AccessibilityService
import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.Service
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.blocked.ui.BlockedDataAdapter
import app.blocker.screen.BlockerState
import com.animsh.animatedcheckbox.AnimatedCheckBox
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.activites.MainActivity
import com.evvirio.website.blocker.app.database.RoomDBDatabaseApex
import com.evvirio.website.blocker.app.focusmode.ActivityAddFocusListApex
import com.evvirio.website.blocker.app.focusmode.ActivityFocusModeApex
import com.evvirio.website.blocker.app.focusmode.service.FocusModeServiceApex
import com.evvirio.website.blocker.app.service.AppBlockingServiceApex
import com.evvirio.website.blocker.app.service.MyAccessibilityServiceApex
import d6.FocusItem
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** Focus mode from the main screen: the focus list (J17) and the focus timer with strict blocking (J18). */
@RunWith(RobolectricTestRunner::class)
class FocusModeTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The preferences the timer writes focusTime, breakTime and remainingTime to.
     */
    private val prefs = app.getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE)
    /**
     * Set only while the service runs: runStartedServices sets it back to null once the service
     * stops itself.
     */
    private var focusService: ServiceController<FocusModeServiceApex>? = null
    private var watcher: ServiceController<AppBlockingServiceApex>? = null

    @After
    fun tearDown() {
        focusService?.destroy()
        watcher?.destroy()
        RoomDBDatabaseApex.instance?.close()
        RoomDBDatabaseApex.instance = null
        // Deleting the file gives the next test an empty database, since rows outlive the closed
        // instance.
        app.deleteDatabase("room_database_apex")
    }

    /** Room's LiveData and the app list load finish on background threads, then post to the main looper. */
    private fun idle() = repeat(60) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    /**
     * single() fails unless exactly one fragment of type T is attached.
     */
    private inline fun <reified T> AppCompatActivity.page(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().single()

    private fun openFocusMode(): ActivityController<ActivityFocusModeApex> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btnFocusMode).performClick()
        // The click only records the intent on the shadow, so the focus screen is built from that
        // intent with its extras.
        return Robolectric.buildActivity(ActivityFocusModeApex::class.java, shadowOf(main).nextStartedActivity)
            .setup().also { idle() }
    }

    /** The system's part of startForegroundService: each intent reaches its one service, which ActivityManager lists while it runs. */
    private fun runStartedServices() {
        idle()
        while (true) {
            // Before each delivery ActivityManager lists the services held here, so code that asks
            // whether a service runs sees them.
            shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOfNotNull(focusService, watcher).map {
                ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, it.get().javaClass) }
            })
            // The loop ends once no started-service intent is left.
            val intent = shadowOf(app).nextStartedService ?: break
            // Intents for AppBlockingServiceApex go to the watcher; any other goes to the focus
            // service.
            if (intent.component!!.className == AppBlockingServiceApex::class.java.name) watcher = startCommand(watcher, intent)
            else focusService = startCommand(focusService, intent)
        }
        idle()
    }

    private inline fun <reified T : Service> startCommand(running: ServiceController<T>?, intent: Intent): ServiceController<T>? {
        // A running controller is reused, so a second start reaches the same instance, as on a
        // device; otherwise one is created.
        val service = running ?: Robolectric.buildService(T::class.java).create()
        service.withIntent(intent).startCommand(0, 1)
        // A service that stopped itself is destroyed and dropped, so its variable becomes null.
        return if (shadowOf(service.get()).isStoppedBySelf) null.also { service.destroy() } else service
    }

    /** The launcher, then [pkg], come to the front while the app watcher runs: the block screen it opened, or null. */
    private fun openApp(pkg: String): Intent? {
        // Cleared first, so only an activity started during this check is returned.
        shadowOf(app).clearNextStartedActivities()
        for (front in listOf("com.android.launcher", pkg)) {
            shadowOf(app.getSystemService(UsageStatsManager::class.java))
                .addEvent(front, System.currentTimeMillis() - 100, UsageEvents.Event.ACTIVITY_RESUMED)
            // Real sleeps let the watcher's background work finish, and each idleFor advances the
            // main looper by one check interval.
            repeat(3) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppBlockingServiceApex.CHECK_INTERVAL)) }
        }
        return shadowOf(app).nextStartedActivity
    }

    /**
     * onServiceConnected is protected, so the test calls it by reflection after setup.
     */
    private fun accessibilityService(): MyAccessibilityServiceApex =
        Robolectric.setupService(MyAccessibilityServiceApex::class.java)
            .also { ReflectionHelpers.callInstanceMethod<Any>(it, "onServiceConnected") }

    /**
     * The insert runs on its own thread and is joined, as Room refuses queries on the main thread
     * and the row must exist before the test goes on.
     */
    private fun addFocusUrl(url: String, type: String = "url") = thread {
        RoomDBDatabaseApex.getInstance(app).blocklistDao().insertFocusItem(FocusItem(url, url, type, "01-01-2025", "0", false, false))
    }.join()

    /**
     * Sets the usage-stats app op for this app's uid and package; MODE_DEFAULT is used as not yet
     * given.
     */
    private fun usageAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)

    @Test
    fun focusItemsAddedFromEachTabShowInTheFocusListAndDeleteRemovesThem() {
        // an installed app; usage access is not given yet
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.game"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.example.game"; flags = ApplicationInfo.FLAG_INSTALLED; nonLocalizedLabel = "Game"
            }
        })
        usageAccess(AppOpsManager.MODE_DEFAULT)
        val accessibility = accessibilityService()
        val focusMode = openFocusMode().get()
        val focusList = focusMode.page<FocusListFragment>()

        focusList.binding.addButton.performClick()
        idle()
        val addScreen = Robolectric.buildActivity(ActivityAddFocusListApex::class.java, shadowOf(focusMode).nextStartedActivity).setup()
        val add = addScreen.get()
        idle()
        // A keyword and two URLs are saved from their tabs.
        add.page<KeywordFocusFragment>().binding.apply { edKeyword.setText("Casino"); btnSave.performClick() }
        add.page<AddUrlFocusListFragment>().binding.apply {
            urlEditText.setText("https://www.example.com/page"); saveButton.performClick()
            urlEditText.setText("http://news.net/today"); saveButton.performClick()
        }
        val apps = add.page<AddAppFocusListFragment>().requireView().findViewById<RecyclerView>(R.id.recycleViewApps)
        idle()
        // Measure and layout make the RecyclerView create its rows, so child 0 exists.
        apps.measure(0, 0); apps.layout(0, 0, 480, 800)
        val box = apps.getChildAt(0).findViewById<AnimatedCheckBox>(R.id.cbApps)
        // without usage access a tap asks for it; the app is added when the user comes back from Settings with it given
        box.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnEnable).performClick()
        usageAccess(AppOpsManager.MODE_ALLOWED)
        // Pausing and resuming stands in for coming back from Settings.
        addScreen.pause().resume()
        assertTrue(box.isChecked)
        // a tap takes it off the list, the next puts it back
        box.performClick()
        assertFalse(box.isChecked)
        box.performClick()
        assertTrue(box.isChecked)
        add.binding.imgBack.performClick()
        addScreen.pause().stop().destroy()
        idle()

        val rows = focusList.binding.keywordsRecycler.adapter as BlockedDataAdapter
        // The keyword is lowercased, the URLs are kept as host without scheme, www or path, and
        // the app is kept by package name.
        assertEquals(setOf("casino" to "keyword", "example.com" to "url", "news.net" to "url", "com.example.game" to "app"),
            rows.items!!.map { it.title to it.type }.toSet())
        // the accessibility service was told, and keeps each type in its own list
        assertEquals(listOf("casino"), accessibility.focusKeywords!!.map { it!!.value })
        assertEquals(setOf("example.com", "news.net"), accessibility.focusUrls!!.map { it!!.value }.toSet())

        focusList.binding.selectAllText.performClick()
        // Select all, delete, then confirm in the dialog removes every row from the adapter and
        // the table.
        focusList.binding.deleteButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(0, rows.itemCount)
        var left = listOf<FocusItem>()
        // Read on a thread of its own, since Room refuses main-thread queries.
        thread { left = RoomDBDatabaseApex.getInstance(app).blocklistDao().getFocusList() }.join()
        assertEquals(0, left.size)
    }

    @Test
    fun timerRefusesAnEmptyListThenCountsDownPausesAndStops() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val focusModeScreen = openFocusMode()
        var timer = focusModeScreen.get().page<FocusTimerFragment>()
        // With an empty focus list the start button only shows a toast and starts no service.
        timer.binding.btnStart.performClick()
        assertEquals(app.getString(R.string.empty_focus_list), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).peekNextStartedService())

        addFocusUrl("example.com")
        idle()
        // An empty focus time is rejected as invalid input, even with a break time given.
        timer.binding.edFocusTime.setText("")
        timer.binding.edBreakTime.setText("2")
        timer.binding.btnStart.performClick()
        assertEquals(app.getString(R.string.invalid_input), ShadowToast.getTextOfLatestToast())
        timer.binding.edFocusTime.setText("1")
        timer.binding.edBreakTime.setText("2")
        timer.binding.btnStart.performClick()
        // A valid start stores both times as entered and finishes the focus screen.
        assertEquals(1, prefs.getInt("focusTime", 0))
        assertEquals(2, prefs.getInt("breakTime", 0))
        assertTrue(focusModeScreen.get().isFinishing)
        focusModeScreen.pause().stop().destroy()
        // Delivers the queued start intents, which creates the focus service and whatever it
        // starts.
        runStartedServices()

        // the user comes back through the service's notification
        val notification = shadowOf(focusService!!.get()).lastForegroundNotification
        // The notification's content PendingIntent holds the intent that reopens the focus screen.
        timer = Robolectric.buildActivity(ActivityFocusModeApex::class.java, shadowOf(notification.contentIntent).savedIntent)
            .setup().get().page<FocusTimerFragment>()
        assertEquals(View.VISIBLE, timer.binding.layoutTimer.visibility)
        fun secondsShown() = timer.binding.txtTimer.text.toString().toLong()
        // One second of looper time lowers the shown seconds by one, with the unit shown as sec.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val shown = secondsShown()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(shown - 1, secondsShown())
        assertEquals("sec", timer.binding.txtDial.text.toString())

        timer.binding.btnPauseResume.performClick()
        runStartedServices()
        // After pausing, five seconds pass without the count changing, and remainingTime, kept in
        // milliseconds, matches what is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(shown - 1, secondsShown())
        assertEquals(shown - 1, prefs.getLong("remainingTime", 0) / 1000)

        timer.binding.btnStop.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming stop makes the service stop itself, the screen go back to setup with the
        // button reading pause, and the blocker leave focus phase.
        runStartedServices()
        assertNull(focusService)
        assertEquals(View.VISIBLE, timer.binding.layoutSetup.visibility)
        assertEquals(app.getString(R.string.pause), timer.binding.btnPauseResume.text.toString())
        assertFalse(BlockerState.focusPhase)
    }

    @Test
    fun focusUrlAndAppAreCaughtOnlyWhileFocusTimeRuns() {
        addFocusUrl("example.com")
        addFocusUrl("com.example.game", "app")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val accessibility = accessibilityService()
        val screen = openFocusMode()
        val timer = screen.get().page<FocusTimerFragment>()
        timer.binding.edFocusTime.setText("1")
        timer.binding.edBreakTime.setText("5")
        // the main screen's switch is off: the session starts the app watcher all the same
        timer.binding.btnStart.performClick()
        screen.pause().stop().destroy()
        runStartedServices()
        // Once the session runs, bringing the game to the front opens the block screen with the
        // package in dataBlocked.
        assertEquals("com.example.game", openApp("com.example.game")!!.getStringExtra("dataBlocked"))
        val backs = shadowOf(accessibility).globalActionsPerformed

        // A content change from Chrome whose source node shows a URL on the focus list.
        fun browse() = accessibility.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED).apply {
            packageName = "com.android.chrome"
            shadowOf(this).setSourceNode(AccessibilityNodeInfo.obtain().apply { text = "https://www.example.com/news" })
        })
        browse()
        // The service answers by pressing back.
        assertTrue(backs.contains(AccessibilityService.GLOBAL_ACTION_BACK))

        val caught = backs.size
        // 61 seconds carry past the one-minute focus time into the break, where neither the URL
        // nor the app is blocked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        browse()
        assertEquals(caught, backs.size)
        assertNull(openApp("com.example.game"))

        // Stopping the service through its events extra ends the session; after that the game
        // isn't blocked either.
        app.startForegroundService(Intent(app, FocusModeServiceApex::class.java).putExtra("events", "stop"))
        runStartedServices()
        assertNull(focusService)
        assertNull(openApp("com.example.game"))
    }
}
