/*
 * Exercises several smaller screens and components under Robolectric: the language choice and the
 * restarts it causes, the accessibility service's notification, the settings switches and their
 * dialogs, and the menu's rate, share and repair actions. It also covers troubleshoot intents,
 * usage insights and the FAQ expander. Each check builds a screen, clicks views by id, and reads
 * the result from a started intent, the latest dialog or the 'prefBlockSite' preferences. The next
 * helper pops starts from the application shadow, so it sees starts made by any screen.
 */
package com.evvirio.website.blocker.app.activites

import android.app.Activity
import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ShortcutManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.blocker.screen.AccessChecker
import com.evvirio.website.blocker.app.ActivityUserConsentApex
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.insights.ActivityInsightsApex
import com.evvirio.website.blocker.app.utils.DeviceAdminApex
import me.zhanghai.android.materialratingbar.MaterialRatingBar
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
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SmallJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE)

    /** LocalBroadcastManager outlives each test, with the receivers of earlier tests' screens. */
    @Before
    fun freshBroadcasts() {
        // Sets the private static field mInstance to null by reflection, so the next getInstance
        // call builds a manager with no receivers.
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Builds the screen with no intent and runs it through resume.
     */
    private fun <T : Activity> open(cls: Class<T>): T = Robolectric.buildActivity(cls).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Pops the newest start recorded on the application, whichever context made it.
     */
    private fun next(activity: Activity): Intent = shadowOf(app).nextStartedActivity

    /**
     * Searches only the most recently created dialog; the casts at the call sites fail if the view
     * has another type.
     */
    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    @Test
    fun languagePickedOnTheConsentPathIsStoredAndShown() {
        val consent = open(ActivityUserConsentApex::class.java)
        consent.findViewById<View>(R.id.layoutLanguage).performClick()
        val pick = Robolectric.buildActivity(ActivitySelectLanguageApex::class.java, next(consent)).setup().get()
        val list = pick.findViewById<RecyclerView>(R.id.recycleViewLanguages)
        // RecyclerView binds rows only after measure and layout; an exact 1000 by 5000 px size
        // leaves room for row 1, so its view holder is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1000, 5000)
        // The second row, which the assertion below expects to store 'spanish'.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("spanish", prefs.getString("selectedLang", null))
        assertTrue(pick.isFinishing)

        val controller = Robolectric.buildActivity(ActivityUserConsentApex::class.java).setup()
        // The pause and resume let the consent screen notice the new language and start itself
        // again; that start is popped and built as restarted.
        controller.pause().resume()
        val restarted = Robolectric.buildActivity(ActivityUserConsentApex::class.java, next(controller.get())).setup().get()
        assertEquals("Espa\u00f1ol", restarted.findViewById<TextView>(R.id.txtLanguage).text.toString())
        assertEquals("es", restarted.resources.configuration.locales[0].language)
        // The layout's own words follow too.
        assertEquals("Acepto", restarted.findViewById<TextView>(R.id.btnAgree).text.toString())

        // Settings' spinner: the pick is stored, Settings restarts and the main screen redraws.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val settings = open(ActivitySettingsApex::class.java)
        idle()
        // Index 8, which is expected to store 'polish'; the idle after it lets the spinner's
        // selection listener run.
        settings.findViewById<android.widget.Spinner>(R.id.spinner).setSelection(8, false)
        idle()
        assertEquals("polish", prefs.getString("selectedLang", null))
        assertTrue(settings.isFinishing)
        assertEquals(ActivitySettingsApex::class.java.name, next(settings).component!!.className)
        // Either state means the main screen is being replaced so that it redraws in the new
        // language.
        assertTrue(main.isFinishing || main.isChangingConfigurations)
        // The restarted Settings reads its words in Polish.
        assertEquals("Bez ochrony", open(ActivitySettingsApex::class.java).findViewById<TextView>(R.id.txtStatus).text.toString())
        // The language-changed flag and the default Locale are static, so they are reset to keep
        // the choice out of later tests.
        ActivitySelectLanguageApex.setLanguageChanged(false)
        Locale.setDefault(Locale.US)
    }

    @Test
    fun theServiceNotificationOpensTheConsentScreen() {
        val service = Robolectric.buildService(com.evvirio.website.blocker.app.service.MyAccessibilityServiceApex::class.java).create().get()
        // onServiceConnected is protected, so it is called by reflection here; it posts
        // notification 1018, which is read next.
        android.accessibilityservice.AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        val notification = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).getNotification(1018)
        // The PendingIntent's saved intent shows which screen a tap on the notification opens.
        val target = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ActivityUserConsentApex::class.java.name, target.component!!.className)
    }

    @Test
    fun settingsSwitchesStoreTheirFlagsAndOpenTheirDialogs() {
        // A free user's Update Redirect stores nothing: a user can tap it only where it shows.
        val update = open(ActivitySettingsApex::class.java).findViewById<View>(R.id.btnUpdateRedirect)
        // isShown is true only if the view and all its ancestors are visible, so a hidden button
        // is not tapped.
        if (update.isShown) {
            update.performClick()
            (dialogView(R.id.editTextURL) as EditText).setText("news.example.com")
            dialogView(R.id.btnUpdate).performClick()
            idle()
        }
        assertFalse(prefs.getBoolean("isSiteRedirectEnabled", false))
        assertNull(prefs.getString("urlToRedirect", null))

        // Set before the screen opens, so Settings reads the premium state when it is created.
        AccessChecker.getInstance(app).setSubscribed(true)
        val settings = open(ActivitySettingsApex::class.java)
        fun switch(id: Int) = settings.findViewById<SwitchCompat>(id)

        // Setting isChecked runs the switch's listener just as a tap would.
        switch(R.id.switch_quick_settings).isChecked = true
        assertTrue(prefs.getBoolean("isQuickSettingsEnabled", false))
        assertNotNull(dialogView(R.id.btnWatchTutorial))

        switch(R.id.switch_shortcut).isChecked = true
        val shortcuts = app.getSystemService(ShortcutManager::class.java)
        // Sorted because the order of dynamic shortcuts is not part of the check.
        assertEquals(listOf("shortcut1", "shortcut2", "shortcut3"), shortcuts.dynamicShortcuts.map { it.id }.sorted())
        switch(R.id.switch_shortcut).isChecked = false
        assertTrue(shortcuts.dynamicShortcuts.isEmpty())

        switch(R.id.switch_site_redirect).isChecked = true
        (dialogView(R.id.editTextURL) as EditText).setText("example.org")
        dialogView(R.id.btnUpdate).performClick()
        idle()
        // A bare host is stored with an https scheme added.
        assertEquals("https://example.org", prefs.getString("urlToRedirect", null))
        assertTrue(prefs.getBoolean("isSiteRedirectEnabled", false))

        switch(R.id.switch_adminapp).isChecked = true
        (dialogView(R.id.cb_accept) as android.widget.CheckBox).isChecked = true
        dialogView(R.id.btnEnable).performClick()
        assertEquals("android.app.action.ADD_DEVICE_ADMIN", next(settings).action)

        settings.findViewById<View>(R.id.btnUninstall).performClick()
        // -1 is DialogInterface.BUTTON_POSITIVE.
        ShadowDialog.getLatestDialog().let { (it as androidx.appcompat.app.AlertDialog).getButton(-1).performClick() }
        idle()
        assertEquals(Intent.ACTION_DELETE, next(settings).action)

        // The admin callbacks are called directly; each one sets or clears isAdminEnabled.
        val admin = DeviceAdminApex()
        admin.onEnabled(app, Intent())
        assertTrue(prefs.getBoolean("isAdminEnabled", false))
        admin.onDisabled(app, Intent())
        assertFalse(prefs.getBoolean("isAdminEnabled", true))
    }

    /**
     * Opens the menu, gives the stars and taps Allow, then returns the menu and the decor view of
     * whichever dialog is newest after that tap.
     */
    private fun rate(stars: Float): Pair<ActivityMenuApex, View> {
        val menu = open(ActivityMenuApex::class.java)
        menu.findViewById<View>(R.id.btnRate).performClick()
        (dialogView(R.id.rateStars) as MaterialRatingBar).rating = stars
        dialogView(R.id.rateUsAllow).performClick()
        return menu to ShadowDialog.getLatestDialog().window!!.decorView
    }

    @Test
    fun menuRatesSharesAndRepairs() {
        // Five stars lead to the store page that names this package.
        assertTrue(next(rate(5f).first).data.toString().contains("details?id=" + app.packageName))

        // Two stars lead to a feedback dialog instead of the store.
        val (menu, feedback) = rate(2f)
        feedback.findViewById<EditText>(R.id.etMessage).setText("Too many ads")
        feedback.findViewById<View>(R.id.btnSend).performClick()
        val mail = next(menu)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The message travels URL-encoded in the mail URI, so its spaces appear as %20.
        assertTrue(mail.data.toString().contains("Too%20many%20ads"))

        menu.findViewById<View>(R.id.btnShare).performClick()
        // Sharing wraps ACTION_SEND in a chooser, whose EXTRA_INTENT holds the inner intent.
        assertEquals(Intent.ACTION_SEND, next(menu).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        menu.findViewById<View>(R.id.btnRepair).performClick()
        dialogView(R.id.btnEnable).performClick()
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next(menu).action)
    }

    @Test
    fun troubleshootButtonsStartTheirIntents() {
        // The manufacturer is set before the screen opens, so btn5 targets the package asserted
        // below.
        ShadowBuild.setManufacturer("Xiaomi")
        val screen = open(ActivityTroubleshootApex::class.java)
        screen.findViewById<View>(R.id.btn1).performClick()
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, next(screen).action)
        screen.findViewById<View>(R.id.btn5).performClick()
        assertEquals("com.miui.securitycenter", next(screen).component!!.packageName)
        screen.findViewById<View>(R.id.btn4).performClick()
        assertEquals(Intent.ACTION_SENDTO, next(screen).action)
    }

    @Test
    fun insightsListsTheUsageOfToday() {
        // Allows the usage-stats app-op so the screen is permitted to query usage.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // Gives the package a launcher activity, like an installed app that users can open.
        val reader = ComponentName("com.example.reader", "com.example.reader.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(reader)
        shadowOf(app.packageManager).addIntentFilterForActivity(reader, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        val now = System.currentTimeMillis()
        // Resumed 10 minutes ago and paused 1 minute ago: 540 000 ms of foreground use today.
        usage.addEvent("com.example.reader", now - 600_000, UsageEvents.Event.ACTIVITY_RESUMED)
        usage.addEvent("com.example.reader", now - 60_000, UsageEvents.Event.ACTIVITY_PAUSED)
        val insights = open(ActivityInsightsApex::class.java)
        val list = insights.findViewById<RecyclerView>(R.id.recycler)
        // The usage is read on a background thread; wait up to 10 s for the list.
        for (i in 0 until 500) { if (list.adapter!!.itemCount > 0) break; Thread.sleep(20); ShadowLooper.idleMainLooper() }
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun faqQuestionExpandsItsAnswer() {
        val faq = open(ActivityFaqsApex::class.java)
        val complete = faq.findViewById<View>(R.id.answer1Complete)
        assertEquals(View.GONE, complete.visibility)
        // Tapping the question shows the full answer and hides the short one.
        faq.findViewById<View>(R.id.question1).performClick()
        assertEquals(View.VISIBLE, complete.visibility)
        assertEquals(View.GONE, faq.findViewById<View>(R.id.answer1Short).visibility)
    }
}
