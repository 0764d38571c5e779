/*
 * Walks the custom block screens: from the main screen's button to the images, animation and
 * own-image pages, through the full-screen previews and their apply dialog, and on to the site
 * overlay or app block screen that should show the choice. The choice reaches the block screens
 * only through the "prefBlockSite" preferences and CustomScreenPrefs. Glide, Lottie and AsyncTask
 * work finishes off the main thread, so each navigation step ends with settle. Unpaid users
 * tapping a locked preset are sent to the premium screen and no preference may change.
 */
package com.evvirio.website.blocker.app.customscreens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.blocker.image.ImageBlockFragment
import app.blocker.screen.AccessChecker
import app.blocker.screen.BlockScreenOverlay
import app.blocker.screen.CustomScreenPrefs
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.activites.ActivityPremiumApex
import com.evvirio.website.blocker.app.activites.MainActivity
import com.evvirio.website.blocker.app.blockedscreens.ActivityBlockedScreenAppApex
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl

/** Custom block screens from the main screen's button to the block screens that show them. */
@RunWith(RobolectricTestRunner::class)
class CustomScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE)

    /** Lets Glide, Lottie and AsyncTask threads finish and the main looper run frames and what they post. */
    private fun settle() = repeat(30) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun <T : Activity> open(from: Activity, button: View, screen: Class<T>): T {
        button.performClick()
        val intent = shadowOf(from).nextStartedActivity
        // Asserts that the click started exactly the expected screen before building it from that
        // same intent.
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get().also { settle() }
    }

    private fun customScreens(page: Int): ActivityCustomScreensApex {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screens = open(main, main.findViewById(R.id.btnCustomScreens), ActivityCustomScreensApex::class.java)
        // page is a bottom navigation item id that switches the screen to that page.
        screens.findViewById<View>(page).performClick()
        return screens.also { settle() }
    }

    private fun <T : Activity> tapItem(screens: Activity, list: Int, position: Int, preview: Class<T>): T {
        val recycler = screens.findViewById<RecyclerView>(list)
        // Scrolling and settling make the RecyclerView bind a holder for the position, which may
        // lie offscreen.
        recycler.scrollToPosition(position)
        settle()
        return open(screens, recycler.findViewHolderForAdapterPosition(position)!!.itemView, preview)
    }

    private fun chooseInApplyDialog(target: Int) {
        // The latest dialog is the apply dialog. target picks whether the choice applies to sites
        // or to apps.
        ShadowDialog.getLatestDialog().findViewById<View>(target).performClick()
        settle()
    }

    private fun siteOverlay(blocked: String): View {
        BlockScreenOverlay().show(app, blocked, prefs)
        settle()
        // The overlay is added to the window manager, so the last added view is the one just
        // shown.
        return Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views.last()
    }

    /** The view holds a loaded image from the same Glide request as [load] makes. */
    private fun shows(view: ImageView, load: (RequestManager) -> RequestBuilder<Drawable>): Boolean {
        // The probe ImageView receives the same Glide request. isEquivalentTo compares the
        // request's model and options, and the drawable check confirms that a load finished.
        val probe = ImageView(app)
        load(Glide.with(app)).into(probe)
        return view.drawable != null &&
            DrawableImageViewTarget(view).request!!.isEquivalentTo(DrawableImageViewTarget(probe).request)
    }

    @Test
    fun presetImageAppliedForSitesShowsOnSiteOverlay() {
        AccessChecker(app).setInAppPurchased(true)
        val screens = customScreens(R.id.nav_images)
        val thumb = screens.findViewById<RecyclerView>(R.id.recycleImages).findViewHolderForAdapterPosition(0)!!.itemView
        // A BitmapDrawable shows that Glide replaced the placeholder with the loaded thumbnail.
        assertTrue(thumb.findViewById<ImageView>(R.id.img).drawable is BitmapDrawable) // drawn by Glide, not the placeholder
        // Position 7 is a paid preset, unlocked by the purchase above. The test expects it to be
        // R.drawable.image8.
        val preview = tapItem(screens, R.id.recycleImages, 7, ActivityFullScreenImageApex::class.java)
        preview.findViewById<View>(R.id.btnApply).performClick()
        chooseInApplyDialog(R.id.btnWebBlocker)

        val overlay = siteOverlay("example.com")
        assertEquals(View.VISIBLE, overlay.findViewById<View>(R.id.layoutImage).visibility)
        assertTrue(shows(overlay.findViewById(R.id.img_site_block)) { it.load(R.drawable.image8) })
    }

    @Test
    fun animationAppliedForAppsPlaysOnAppBlockScreen() {
        val screens = customScreens(R.id.nav_animation)
        // Position 1 is applied without any purchase, and the block screen is expected to show
        // R.raw.anim2.
        val preview = tapItem(screens, R.id.recycleAnim, 1, ActivityFullScreenAnimApex::class.java)
        preview.findViewById<View>(R.id.btnApply).performClick()
        chooseInApplyDialog(R.id.btnAppBlocker)

        // The test's own package is passed as the blocked one, so the screen has an installed
        // package to show.
        val blocked = Intent(app, ActivityBlockedScreenAppApex::class.java).putExtra("dataBlocked", app.packageName)
        val screen = Robolectric.buildActivity(ActivityBlockedScreenAppApex::class.java, blocked).setup().get()
        val anim = screen.findViewById<LottieAnimationView>(R.id.animApp)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layoutAnimApp).visibility)
        assertTrue(anim.frame > 0) // played: Robolectric runs it through as the screen shows
        var anim2: LottieComposition? = null
        // assertSame depends on Lottie handing back its cached composition for the same raw
        // resource.
        LottieCompositionFactory.fromRawRes(app, R.raw.anim2).addListener { anim2 = it }
        settle()
        assertSame(anim2, anim.composition)
    }

    @Test
    fun ownImageIsCopiedShownOnSiteOverlayAndDeleted() {
        AccessChecker(app).setInAppPurchased(true)
        val picked = File(app.cacheDir, "holiday.png")
        // Copies a drawable resource into the cache directory to stand as the file the user picks.
        app.resources.openRawResource(R.drawable.image3).use { input -> picked.outputStream().use { input.copyTo(it) } }
        val screens = customScreens(R.id.nav_custom)
        val page = screens.supportFragmentManager.fragments.filterIsInstance<ImageBlockFragment>().single().requireView()

        page.findViewById<View>(R.id.btnNoImage).performClick()
        val pick = shadowOf(screens).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        // Feeds the pick result back with a file Uri, as a gallery would.
        shadowOf(screens).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        settle()
        val copy = File(CustomScreenPrefs(app).getImagePath())
        // The picked image is copied under filesDir/customImagesBlockSite and keeps its file name.
        assertEquals(File(app.filesDir, "customImagesBlockSite/holiday.png"), copy)
        assertTrue(copy.exists())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.img).visibility)

        page.findViewById<View>(R.id.btnApply).performClick()
        chooseInApplyDialog(R.id.btnWebBlocker)
        val overlay = siteOverlay("example.com")
        assertEquals(View.VISIBLE, overlay.findViewById<View>(R.id.layoutCustomImage).visibility)
        assertTrue(shows(overlay.findViewById(R.id.customImg_site_block)) { it.load(copy) })

        // Delete must remove the copy, clear the stored path, show the pick button again and turn
        // off the site flag.
        page.findViewById<View>(R.id.deletebtn).performClick()
        assertFalse(copy.exists())
        assertEquals("", CustomScreenPrefs(app).getImagePath())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.btnNoImage).visibility)
        assertFalse(prefs.getBoolean("isCustomImageSiteSelected", true))
    }

    @Test
    fun lockedPresetsOpenPremiumScreenForUnpaidUserAndChangeNothing() {
        // A snapshot of every preference. The unpaid flow below must leave it unchanged.
        val before = prefs.all.toMap()
        val images = customScreens(R.id.nav_images)
        // Positions 2 and 5 are locked for an unpaid user, so Apply opens the premium screen.
        val image = tapItem(images, R.id.recycleImages, 2, ActivityFullScreenImageApex::class.java)
        open(image, image.findViewById(R.id.btnApply), ActivityPremiumApex::class.java)

        val anims = customScreens(R.id.nav_animation)
        val anim = tapItem(anims, R.id.recycleAnim, 5, ActivityFullScreenAnimApex::class.java)
        open(anim, anim.findViewById(R.id.btnApply), ActivityPremiumApex::class.java)
        assertEquals(before, prefs.all)
    }
}
