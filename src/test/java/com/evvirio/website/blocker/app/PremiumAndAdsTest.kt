/*
 * Drives the premium and ad paths under Robolectric and advances the main looper by hand so that
 * posted billing and ad callbacks run. Later screens are built from the intents that earlier
 * screens start. Results are read from the AccessChecker flags, the shared preferences and the
 * app-open manager's request count. Purchases are seeded with StubBilling.addPurchase before the
 * screen or restore step that queries them. The purchases and the interstitial manager are static,
 * so the @After method clears both; otherwise one test's purchase would make the next test's user
 * premium.
 */
package com.evvirio.website.blocker.app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import app.ads.InterstitialAdManager
import app.blocker.screen.AccessChecker
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.StubBilling
import com.evvirio.website.blocker.app.activites.ActivityMenuApex
import com.evvirio.website.blocker.app.activites.ActivityPremiumApex
import com.evvirio.website.blocker.app.activites.ActivitySettingsApex
import com.evvirio.website.blocker.app.activites.ActivitySplashApex
import com.evvirio.website.blocker.app.activites.ActivityTroubleshootApex
import com.evvirio.website.blocker.app.blockedscreens.ActivityBlockedScreenSiteApex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Premium purchase, restore, premium gates and ads, through the Play Billing and Mobile Ads stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PremiumAndAdsTest {

    /**
     * A getter, so each use reads the current application; the cast requires the manifest's
     * application class to be MyApplication.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApplication
    private val access get() = AccessChecker.getInstance(app)

    @After
    fun forgetPurchasesAndAds() {
        StubBilling.clearPurchases()
        InterstitialAdManager.getInstance().reset()
    }

    /**
     * Runs the main-looper tasks that fall due within the given simulated seconds; the default 0
     * runs only tasks that are already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Pops the most recent started intent, so each call uses it up; null when nothing was started.
     */
    private fun opened(from: Activity): String? = shadowOf(from).nextStartedActivity?.component?.className

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Troubleshoot's restore button. */
    private fun restore() {
        Robolectric.setupActivity(ActivityTroubleshootApex::class.java).findViewById<View>(R.id.btn3).performClick()
        // Lets the posted billing results arrive so the restored flags are set before the caller
        // checks them.
        idle()
    }

    @Test
    fun premiumScreenShowsThePricesAndAPurchaseAttemptLeavesTheUserUnpaid() {
        val blocked = Robolectric.setupActivity(ActivityBlockedScreenSiteApex::class.java)
        blocked.findViewById<View>(R.id.btnUpgrade1).performClick()
        val intent = shadowOf(blocked).nextStartedActivity
        assertEquals(ActivityPremiumApex::class.java.name, intent.component!!.className)

        // Built from the started intent so the premium screen gets the same extras a real launch
        // would pass.
        val premium = Robolectric.buildActivity(ActivityPremiumApex::class.java, intent).setup().get()
        idle()
        assertEquals("$2.99", text(premium, R.id.txtMonthAmount))
        assertEquals("$19.99", text(premium, R.id.txtYearAmount))
        assertEquals("$29.99", text(premium, R.id.txtLifeTimeAmount))

        // No purchase is seeded, so the attempt grants nothing and the screen stays open.
        premium.findViewById<View>(R.id.txtPurchase1).performClick()
        idle()
        assertFalse(access.isPremium())
        assertFalse(premium.isFinishing)
    }

    @Test
    fun aTestAddedPurchaseIsAcknowledgedAndTheGateThenLetsTheUserThrough() {
        val menu = Robolectric.setupActivity(ActivityMenuApex::class.java)
        menu.findViewById<View>(R.id.btnPremium).performClick()
        val premium = Robolectric.buildActivity(ActivityPremiumApex::class.java, shadowOf(menu).nextStartedActivity).setup()
        idle()

        // Bought in Play's purchase sheet, which pauses the screen while it is up.
        val purchase = StubBilling.addPurchase("blocker_subs_yearly", ProductType.SUBS)
        premium.get().findViewById<View>(R.id.txtPurchase1).performClick()
        // Pausing and resuming imitates the sheet closing; after the idle, the seeded purchase is
        // expected to be acknowledged and the screen to finish.
        premium.pause().resume()
        idle()
        assertTrue(purchase.isAcknowledged)
        assertTrue(access.isSubscribed())
        assertTrue(premium.get().isFinishing)

        // Settings' quick-settings switch is a premium gate.
        val settings = Robolectric.setupActivity(ActivitySettingsApex::class.java)
        settings.findViewById<CompoundButton>(R.id.switch_quick_settings).isChecked = true
        // A subscribed user passes the gate: the switch opens no premium screen and its flag is
        // stored.
        assertNull(opened(settings))
        assertTrue(app.getSharedPreferences("prefBlockSite", 0).getBoolean("isQuickSettingsEnabled", false))
    }

    @Test
    fun restoreSetsTheFlagsFromATestAddedPurchase() {
        StubBilling.addPurchase("blocker_premium_purchase_id", ProductType.INAPP)
        restore()
        assertTrue(access.isPurchased())
        assertFalse(access.isSubscribed())
    }

    @Test
    fun anInterstitialShownBeforeTroubleshootOpensItAfterItCloses() {
        // The splash screen runs first so the work it posts is done before the menu is used.
        Robolectric.setupActivity(ActivitySplashApex::class.java)
        idle()
        val menu = Robolectric.setupActivity(ActivityMenuApex::class.java)
        val troubleshoot = menu.findViewById<View>(R.id.btnTroubleshoot)
        // Every tap up to the threshold opens troubleshoot at once; for example, with a threshold
        // of 3, taps 1 to 3 open it directly.
        repeat(access.getActionThreshold()) {
            troubleshoot.performClick()
            assertEquals(ActivityTroubleshootApex::class.java.name, opened(menu))
        }

        // The tap after the threshold starts nothing at once; after one simulated second the ad
        // has closed, troubleshoot opens and the action counter is back to 0.
        troubleshoot.performClick()
        assertNull(opened(menu))
        idle(1)
        assertEquals(ActivityTroubleshootApex::class.java.name, opened(menu))
        assertEquals(0, access.getActionCounter())
    }

    @Test
    fun aPremiumUserIsShownNoAds() {
        StubBilling.addPurchase("blocker_subs_monthly", ProductType.SUBS)
        restore()

        val settings = Robolectric.setupActivity(ActivitySettingsApex::class.java)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.layoutBottomAd).visibility)

        val menu = Robolectric.setupActivity(ActivityMenuApex::class.java)
        // One tap more than the threshold still opens the screen directly each time, and the
        // counter stays at 0, because a premium user skips the interstitial.
        repeat(access.getActionThreshold() + 1) {
            menu.findViewById<View>(R.id.btnTroubleshoot).performClick()
            assertEquals(ActivityTroubleshootApex::class.java.name, opened(menu))
        }
        assertEquals(0, access.getActionCounter())

        app.appOpenManager.onMoveToForeground()
        idle(2)
        // A premium user's return to the foreground makes no ad request at all.
        assertEquals(0, app.appOpenManager.requestCount)
    }

    @Test
    fun theAppOpenAdShowsWhenTheAppReturnsToTheForeground() {
        val manager = app.appOpenManager
        val menu = Robolectric.buildActivity(ActivityMenuApex::class.java).setup()
        // The first foreground event loads an ad; pausing and stopping the menu then sends the app
        // to the background.
        manager.onMoveToForeground()
        idle(1)
        menu.pause().stop()

        menu.restart().start().resume()
        // Coming back shows the loaded ad. The loading dialog is dismissed, and requestCount 2
        // means the first load plus the reload after showing.
        manager.onMoveToForeground()
        idle(1)
        val loading = ShadowDialog.getLatestDialog()
        assertFalse(loading.isShowing)
        assertNotNull(loading.findViewById<View>(R.id.img))
        // The shown ad is gone and the next one loads.
        assertEquals(2, manager.requestCount)
    }
}
