/*
 * Puts a full-screen window over other apps to say that an item is blocked, and takes it down
 * again. show inflates the blocked-screen layout and wraps it in a container that swallows the
 * back key. It then fills one of three panels (a preset image, a Lottie animation or a user-chosen
 * image file), as chosen by SharedPreferences flags, may start a native ad load, and adds the
 * wrapper to the WindowManager. The buttons and dismiss rely on the windowManager, wrapperView and
 * blockedView fields that show sets, so dismiss only has an effect after show on the same
 * instance.
 */
package app.blocker.screen

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.evvirio.website.blocker.app.R
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout

import app.ads.NativeAdManager
import logging.ErrorLogger

import java.io.File

class BlockScreenOverlay {
    /**
     * Built anew on every show and set back to null by dismiss.
     */
    var layoutParams: LayoutParams? = null
    private var windowManager: WindowManager? = null
    /**
     * The BackKeyLayout that is attached to the window; blockedView is the child it holds.
     */
    private var wrapperView: ViewGroup? = null
    private var blockedView: ViewGroup? = null
    /**
     * A new instance is made in each show, and dismiss does not clear it, so destroyNativeAd can
     * run even after the window is gone.
     */
    private var shimmerHelper: NativeAdManager? = null
    var shimmerLayout: ShimmerFrameLayout? = null
    var shimmerBackup: ShimmerFrameLayout? = null
    var frameLayout: FrameLayout? = null
    var linearLayout: LinearLayout? = null
    var relativeLayout: RelativeLayout? = null

    /**
     * dataBlocked is written into the text view of whichever panel is chosen. Any Exception thrown
     * inside is caught and logged, not passed to the caller.
     */
    @SuppressLint("WrongConstant")
    fun show(context: Context, dataBlocked: String, prefBlockSite: SharedPreferences) {
        try {
            Log.d("verTest", "Site Screen Opened : ${Build.MANUFACTURER}")
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with no parent, and the cast needs the layout root to be a RelativeLayout;
            // a mismatch throws into the catch below.
            blockedView = inflater
                .inflate(R.layout.layout_blockedscreen, null) as RelativeLayout
            windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager!!.getDefaultDisplay().getSize(Point())

            /* window manager layoutparam  type variable*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 on, apps must use TYPE_APPLICATION_OVERLAY for windows over other
                // apps, and TYPE_SYSTEM_ALERT is only used below that level. FLAG_NOT_FOCUSABLE is
                // not set, so the window takes key focus, which lets BackKeyLayout see the back
                // key.
                layoutParams = LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                    PixelFormat.RGBA_8888
                )
            } else {
                layoutParams = LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                    PixelFormat.RGBA_8888
                )
            }

            // With a top-left anchor, zero offsets and MATCH_PARENT on both axes, the window
            // covers the whole display.
            layoutParams!!.gravity = Gravity.TOP or Gravity.LEFT
            layoutParams!!.x = 0
            layoutParams!!.y = 0



            // A new wrapper is made on each call, and blockedView is its only child.
            wrapperView = BackKeyLayout(context)
            (wrapperView as BackKeyLayout).addView(blockedView)

            // Exactly one of these three panels is made VISIBLE below, and the other two are set
            // to GONE.
            val layoutImage = blockedView!!.findViewById<RelativeLayout>(R.id.layoutImage)
            val layoutAnim = blockedView!!.findViewById<RelativeLayout>(R.id.layoutAnim)
            val layoutCustomImage =
                blockedView!!.findViewById<RelativeLayout>(R.id.layoutCustomImage)


            // The safe call skips a button that is missing from the layout. Every one of the three
            // buttons leads to dismiss.
            blockedView!!.findViewById<Button>(R.id.btnBack)?.setOnClickListener {
                onBackButtonClicked(it)
            }
            blockedView!!.findViewById<Button>(R.id.btnBack1)?.setOnClickListener {
                onBackButton1Clicked(it)
            }
            blockedView!!.findViewById<Button>(R.id.btnBack2)?.setOnClickListener {
                onBackButton2Clicked(it)
            }

            /* Shimmer Layout and Native ad Layout Visibility Logic*/
            shimmerHelper = NativeAdManager()
            // If these IDs are missing, null is what gets passed to loadNativeAd.
            frameLayout = blockedView?.findViewById(R.id.frameLayout)
            shimmerLayout = blockedView?.findViewById(R.id.shimmerFrameLayout)


            // The ad is loaded only when canShowAds is true and both the subscription check and
            // the purchase check are false. Otherwise both ad containers become GONE, so they take
            // no space.
            if (AnalyticsLogger.canShowAds(context) && !AccessChecker.getInstance(context).isBillingSubscribed() && !AccessChecker.getInstance(context).isAlreadyPurchased()) {
                shimmerHelper?.loadNativeAd(
                    context,
                    frameLayout,
                    shimmerLayout,
                    false
                )
            } else {
                shimmerLayout?.visibility = View.GONE
                frameLayout?.visibility = View.GONE
            }

            // The flags are checked in order: the image flag wins over the animation flag. For
            // example, if both are true, the preset image panel is shown. If neither is true, the
            // custom image panel is used.
            if (prefBlockSite.getBoolean("isImageSiteSelected", false)) {
                val img_SiteBlocker = blockedView!!.findViewById<ImageView>(R.id.img_site_block)
                layoutImage?.visibility = View.VISIBLE
                layoutAnim?.visibility = View.GONE
                layoutCustomImage?.visibility = View.GONE
                val txt_siteBlocker = blockedView!!.findViewById<TextView>(R.id.txtBlockedItem)
                // Each panel has its own text view (txtBlockedItem, txtBlockedItem1,
                // txtBlockedItem2), so the text must go to the one that matches the visible panel.
                txt_siteBlocker.text = dataBlocked
                // Values 0 to 9 pick image1 to image10, and a missing value defaults to 0. Any
                // other value loads nothing, so the ImageView keeps whatever the layout gives it.
                if (prefBlockSite.getInt("imageSiteSelected", 0)==0) {
                    Glide.with(context).load(R.drawable.image1)
                        .into(img_SiteBlocker)
                } else if (prefBlockSite.getInt("imageSiteSelected", 0)==1) {
                    Glide.with(context).load(R.drawable.image2)
                        .into(img_SiteBlocker)
                } else if (prefBlockSite.getInt("imageSiteSelected", 0)==2) {
                    Glide.with(context).load(R.drawable.image3)
                        .into(img_SiteBlocker)
                } else if (prefBlockSite.getInt("imageSiteSelected", 0)==3) {
                    Glide.with(context).load(R.drawable.image4)
                        .into(img_SiteBlocker)
                } else if (prefBlockSite.getInt("imageSiteSelected", 0)==4) {
                    Glide.with(context).load(R.drawable.image5)
                        .into(img_SiteBlocker)
                } else if (prefBlockSite.getInt("imageSiteSelected", 0)==5) {
                    Glide.with(context).load(R.drawable.image6)
                        .into(img_SiteBlocker)
                } else if (prefBlockSite.getInt("imageSiteSelected", 0) in 6..9) {
                    val images = intArrayOf(R.drawable.image7, R.drawable.image8, R.drawable.image9, R.drawable.image10)
                    // Subtracting 6 gives an index into the four-item array; for example, a stored
                    // 8 gives index 2, which is image9.
                    Glide.with(context).load(images[prefBlockSite.getInt("imageSiteSelected", 0) - 6]).into(img_SiteBlocker)
                }
            } else if (prefBlockSite.getBoolean("isAnimSiteSelected", false)) {
                val anim_SiteBlocker = blockedView!!.findViewById<LottieAnimationView>(R.id.animSite)
                layoutImage?.visibility = View.GONE
                layoutAnim?.visibility = View.VISIBLE
                layoutCustomImage?.visibility = View.GONE
                val txt_siteBlocker = blockedView!!.findViewById<TextView>(R.id.txtBlockedItem1)
                txt_siteBlocker.text = dataBlocked
                // Values 0 to 11 pick anim1 to anim12. Any other value, such as 12 or -1, falls
                // back to anim1.
                when (prefBlockSite.getInt("animSiteSelected", 0)) {
                    0 -> anim_SiteBlocker?.setAnimation(R.raw.anim1)
                    1 -> anim_SiteBlocker?.setAnimation(R.raw.anim2)
                    2 -> anim_SiteBlocker?.setAnimation(R.raw.anim3)
                    3 -> anim_SiteBlocker?.setAnimation(R.raw.anim4)
                    4 -> anim_SiteBlocker?.setAnimation(R.raw.anim5)
                    5 -> anim_SiteBlocker?.setAnimation(R.raw.anim6)
                    6 -> anim_SiteBlocker?.setAnimation(R.raw.anim7)
                    7 -> anim_SiteBlocker?.setAnimation(R.raw.anim8)
                    8 -> anim_SiteBlocker?.setAnimation(R.raw.anim9)
                    9 -> anim_SiteBlocker?.setAnimation(R.raw.anim10)
                    10 -> anim_SiteBlocker?.setAnimation(R.raw.anim11)
                    11 -> anim_SiteBlocker?.setAnimation(R.raw.anim12)
                    else -> anim_SiteBlocker?.setAnimation(R.raw.anim1)
                }
                anim_SiteBlocker?.playAnimation()
            } else {
                val customImage_SiteBlocker =
                    blockedView!!.findViewById<ImageView>(R.id.customImg_site_block)
                layoutImage?.visibility = View.GONE
                layoutAnim?.visibility = View.GONE
                layoutCustomImage?.visibility = View.VISIBLE
                val txt_siteBlocker = blockedView!!.findViewById<TextView>(R.id.txtBlockedItem2)
                txt_siteBlocker.text = dataBlocked
                // An empty path means no custom image was saved, so the imageNotFound placeholder
                // is shown in its place.
                if (!CustomScreenPrefs(context).getImagePath().equals("")) {
                    blockedView!!.findViewById<ImageView>(R.id.imageNotFound).visibility = View.GONE
                    // Glide loads the file asynchronously, so a missing or unreadable file does
                    // not reach the catch below.
                    val file = File(CustomScreenPrefs(context).getImagePath())
                    Glide.with(context)
                        .load(file)
                        .into(customImage_SiteBlocker)
                } else {
                    blockedView!!.findViewById<ImageView>(R.id.imageNotFound).visibility =
                        View.VISIBLE
                }
            }

            //Show the block screen overlay
            Log.d("viewTest", "check 1")
            // The wrapper is removed first if it is already shown, because addView throws for a
            // view that is already attached to a window.
            if (wrapperView != null && windowManager != null) {
                val isWrapperViewShown: Boolean = wrapperView!!.isShown()
                if (isWrapperViewShown) {
                    windowManager!!.removeViewImmediate(wrapperView)
                }
            }
            Log.d("viewTest", "check 2")
            // If the app lacks permission to draw over other apps, this throws, and the catch logs
            // the exception.
            windowManager!!.addView(wrapperView, layoutParams)
            // Set after attaching, this asks for the content to be laid out as if the navigation
            // bar were hidden.
            blockedView!!.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.d("viewTest", "crash : " + e.message)
            ErrorLogger.logCrash(e, StringBuilder("****   CRASH  6 ****"), "accessibilityTest")
        }
    }

    /**
     * All three back buttons lead to the same dismiss, and the view argument is not read.
     */
    fun onBackButton1Clicked(view: View) {
        dismiss()
    }

    fun onBackButtonClicked(view: View) {
        dismiss()
    }

    fun onBackButton2Clicked(view: View) {
        dismiss()
    }


    //Dismiss the Blocked Overlay here
    fun dismiss() {
        // Runs before the null check, so the ad helper is torn down even when no window is
        // attached.
        shimmerHelper?.destroyNativeAd()
        // After one dismiss these fields are null, so a second call returns here. A later show
        // rebuilds everything.
        if (windowManager == null || wrapperView == null) return
        wrapperView!!.removeView(blockedView)
        // The immediate variant removes the window before dismiss returns, rather than on a later
        // frame.
        windowManager!!.removeViewImmediate(wrapperView)
        blockedView = null
        wrapperView = null
        windowManager = null
        layoutParams = null
    }

    // Consumes the back key so the overlay cannot be dismissed with it
    internal class BackKeyLayout(context: Context?) : LinearLayout(context) {
        /**
         * The back key returns true for both its down and up events, so the event stops here. All
         * other keys go on to the normal LinearLayout dispatch.
         */
        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                Log.i("accessiError", " Back Press parent")
                return true
            }
            return super.dispatchKeyEvent(event)
        }
    }
}
