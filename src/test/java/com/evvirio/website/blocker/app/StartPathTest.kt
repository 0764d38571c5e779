/*
 * Walks the start path under Robolectric, building each screen from the intent the previous one
 * started. It plays the user's part in system screens by setting overlay, notification and
 * accessibility state through shadows and Settings.Secure. Routing depends on the 'prefBlockSite'
 * preferences and that system state, so the routing test satisfies one requirement at a time and
 * checks where the consent screen sends the user next. Static flags on the accessibility service
 * and the screen-state receiver persist across tests, so they are reset before and after each one.
 */
package com.evvirio.website.blocker.app

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.evvirio.website.blocker.app.activites.ActivityFaqsApex
import com.evvirio.website.blocker.app.activites.ActivityMenuApex
import com.evvirio.website.blocker.app.activites.ActivityPremiumApex
import com.evvirio.website.blocker.app.activites.ActivityScheduleApex
import com.evvirio.website.blocker.app.activites.ActivitySettingsApex
import com.evvirio.website.blocker.app.activites.ActivitySplashApex
import com.evvirio.website.blocker.app.activites.MainActivity
import com.evvirio.website.blocker.app.applanding.ActivityBlockingFeaturesApex
import com.evvirio.website.blocker.app.applanding.ActivitySetupPromptApex
import com.evvirio.website.blocker.app.blocksite.ActivityAddApex
import com.evvirio.website.blocker.app.customscreens.ActivityCustomScreensApex
import com.evvirio.website.blocker.app.focusmode.ActivityFocusModeApex
import com.evvirio.website.blocker.app.insights.ActivityInsightsApex
import com.evvirio.website.blocker.app.permissions.ActivityOverlayPermissionApex
import com.evvirio.website.blocker.app.database.RoomDBDatabaseApex
import com.evvirio.website.blocker.app.permissions.ActivityPermissionsApex
import com.evvirio.website.blocker.app.service.AppBlockingServiceApex
import com.evvirio.website.blocker.app.service.MyAccessibilityServiceApex
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import screenstate.ScreenStateReceiver
import java.time.Duration
import kotlin.concurrent.thread
import o6.BlockedApp

/** The start path: consent and onboarding to the main screen, a returning user's routing, the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    /**
     * Read per test instance; JUnit makes a new instance for every test method, each with a fresh
     * application.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE)

    @Before
    @After
    fun resetStatics() {
        // These static fields outlive a test, so each test starts and ends with the service
        // disconnected and the screen on and unlocked.
        MyAccessibilityServiceApex.connected = false
        ScreenStateReceiver.screenOn = true
        ScreenStateReceiver.unlocked = true
    }

    /** Checks that the screen [from] started last is [screen] and starts it, as the system would. */
    private fun <T : Activity> next(from: Activity, screen: Class<T>): ActivityController<T> {
        // nextStartedActivity pops the newest start, so two calls on the same screen read two
        // different starts.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup()
    }

    private fun click(activity: Activity, id: Int) = assertTrue(activity.findViewById<View>(id).performClick())

    @Test
    fun firstRunLeadsFromTheLauncherToTheMainScreen() {
        // With no stored preferences this is a first run: the consent screen shows, and agreeing
        // finishes it.
        val consent = Robolectric.buildActivity(ActivityUserConsentApex::class.java).setup().get()
        click(consent, R.id.btnAgree)
        assertTrue(consent.isFinishing)

        val features = next(consent, ActivityBlockingFeaturesApex::class.java).get()
        click(features, R.id.btnContinue)

        val overlay = next(features, ActivityOverlayPermissionApex::class.java).get()
        click(overlay, R.id.btnTurnOnOverlay)
        // The settings screen and the hint are both started; the pop returns the newest first, so
        // this call discards the hint and the next reads the settings intent.
        shadowOf(overlay).nextStartedActivity // the hint drawn over the settings screen (started last)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(overlay).nextStartedActivity.action)
        ShadowSettings.setCanDrawOverlays(true) // the user allows it in the system screen
        click(overlay, R.id.btnNotificationPermission)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS) // the user allows it in the system dialog
        // Robolectric shows no system dialog, so the result callback is fed directly; 0 is
        // PackageManager.PERMISSION_GRANTED.
        overlay.onRequestPermissionsResult(101, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(0))
        click(overlay, R.id.btnContinue)

        val permissionsScreen = next(overlay, ActivityPermissionsApex::class.java)
        val permissions = permissionsScreen.get()
        // Ticks the acceptance box before Continue; unlike click, its return value is not checked.
        permissions.findViewById<View>(R.id.cb_accept).performClick()
        click(permissions, R.id.btnContinue)
        shadowOf(permissions).nextStartedActivity // the hint again
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(permissions).nextStartedActivity.action)
        enableAccessibilityService() // the user switches the service on, then comes back
        // Resuming after the pause lets the screen check the accessibility setting again and move
        // on to the setup prompt.
        permissionsScreen.pause().resume()

        val prompt = next(permissions, ActivitySetupPromptApex::class.java).get()
        click(prompt, R.id.btnSkip)

        val splash = next(prompt, ActivitySplashApex::class.java).get()
        // Runs the work the splash screen posts within three simulated seconds before Next is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        click(splash, R.id.btnNext)
        next(splash, MainActivity::class.java)
    }

    private fun enableAccessibilityService() {
        // Sets both secure settings the system uses for enabled accessibility services: the master
        // flag, and the service list, which here holds one flattened component name.
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(app, MyAccessibilityServiceApex::class.java).flattenToString())
    }

    @Test
    fun returningUserIsRoutedByWhatIsStillMissing() {
        // Each call builds a fresh consent screen, which for a returning user finishes at once,
        // and returns the class it started.
        fun route(): String {
            val consent = Robolectric.buildActivity(ActivityUserConsentApex::class.java).setup().get()
            assertTrue(consent.isFinishing)
            return shadowOf(consent).nextStartedActivity.component!!.className
        }
        // firstTimeInside false marks a returning user; each later step meets one more
        // requirement, so the route moves through features, overlay, permissions, setup prompt and
        // splash.
        prefs.edit().putBoolean("firstTimeInside", false).commit()
        assertEquals(ActivityBlockingFeaturesApex::class.java.name, route())
        prefs.edit().putBoolean("isBlockingFeaturesShown", true).commit()
        assertEquals(ActivityOverlayPermissionApex::class.java.name, route())
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertEquals(ActivityPermissionsApex::class.java.name, route())
        enableAccessibilityService()
        // Both the secure setting and the connected flag are set before the setup prompt is
        // expected.
        MyAccessibilityServiceApex.connected = true // the system has bound the service
        assertEquals(ActivitySetupPromptApex::class.java.name, route())
        prefs.edit().putBoolean("isSetupGuideShown", true).commit()
        assertEquals(ActivitySplashApex::class.java.name, route())
    }

    @Test
    fun mainScreenButtonsOpenTheirScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Each click is followed by its own pop, so every loop step reads only the start caused by
        // that click.
        mapOf(
            R.id.btnAdd to ActivityAddApex::class.java, R.id.btnFocusMode to ActivityFocusModeApex::class.java,
            R.id.btnSchedule to ActivityScheduleApex::class.java, R.id.btnCustomScreens to ActivityCustomScreensApex::class.java,
            R.id.btnSettings to ActivitySettingsApex::class.java, R.id.btnMenu to ActivityMenuApex::class.java,
            R.id.btnInsights to ActivityInsightsApex::class.java, R.id.btnFaqs to ActivityFaqsApex::class.java,
            R.id.img_noAds to ActivityPremiumApex::class.java,
        ).forEach { (id, screen) ->
            click(main, id)
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        click(main, R.id.btnFeedback)
        // Feedback opens a dialog rather than a screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun masterSwitchTurnsBlockingOnAndOff() {
        // an app saved while the switch was off
        thread { RoomDBDatabaseApex.getInstance(app).blocklistDao().insertApexEntry(BlockedApp("1", "com.example.chess", "app", "01-02-2024", "0", false, true)) }.join()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // About 400 ms of real time (20 times 20 ms), idling the looper each time so results
        // posted from background database work reach the screen before the switch is read.
        repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        val switch = main.findViewById<SwitchCompat>(R.id.switch_enable)
        val screenOff = Intent(Intent.ACTION_SCREEN_OFF)

        assertFalse(switch.isChecked)
        // With blocking off, a screen-off broadcast leaves screenOn true.
        ScreenStateReceiver().onReceive(app, screenOff)
        assertTrue("blocking off: the screen receiver ignores the screen", ScreenStateReceiver.screenOn)

        // Turning the switch on stores isEnabled, makes the receiver follow the screen, and starts
        // the watcher service; default true makes a missing stop extra fail the check.
        switch.performClick()
        assertTrue(prefs.getBoolean("isEnabled", false))
        ScreenStateReceiver().onReceive(app, screenOff)
        assertFalse(ScreenStateReceiver.screenOn)
        val watcher = shadowOf(app).nextStartedService
        assertEquals(AppBlockingServiceApex::class.java.name, watcher.component!!.className)
        assertFalse(watcher.getBooleanExtra("stop", true))

        // Marks the watcher as running, so turning the switch off finds it and sends a start with
        // stop true; the default false makes a missing extra fail.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(
            ActivityManager.RunningServiceInfo().apply { service = watcher.component }))
        switch.performClick()
        assertFalse(prefs.getBoolean("isEnabled", true))
        assertTrue(shadowOf(app).nextStartedService.getBooleanExtra("stop", false))
        // Removes the row again so it is not left in the database.
        thread { RoomDBDatabaseApex.getInstance(app).blocklistDao().deleteApexEntryByData("com.example.chess", "app") }.join()
    }
}
