/*
 * Shows a full-screen system overlay window saying an item is blocked, and takes it down when one
 * of its buttons is pressed. showBlockedScreen inflates the layout and wraps it in a BackKeyLayout
 * that swallows the back key. It then picks one of three looks (stock image, Lottie animation or a
 * custom image file) from SharedPreferences flags, loads a native ad unless offline, premium or on
 * trial, and adds the window. The window manager, container, content view and layout params live
 * in this instance from showBlockedScreen until removeOverlay clears them. Each button removes the
 * overlay and opens the home screen.
 */
package app.blocker.screen

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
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

class BlockedScreenOverlay {


    /**
     * These four fields are filled by showBlockedScreen and nulled together by removeOverlay, so a
     * non-null windowManager and container mean an overlay may be attached.
     */
    private var windowManager: WindowManager? = null
    private var container: ViewGroup? = null
    private var contentView: ViewGroup? = null
    var layoutParams: WindowManager.LayoutParams? = null

    //Native Ad Initialize
    private var adController: NativeAdManager? = null
    /**
     * Both views are hidden together when no ad is wanted; otherwise both are handed to
     * loadNativeAd.
     */
    var frameLayout: FrameLayout? = null
    var shimmerFrameLayout: ShimmerFrameLayout? = null
    /**
     * dataBlocked is written into the text view of whichever look is chosen. prefBlocker decides
     * that look through its isImageAppSelected and isAnimAppSelected flags and its index keys.
     */
    @SuppressLint("WrongConstant")
    fun showBlockedScreen(
        context: Context,
        dataBlocked: String,
        prefBlocker: SharedPreferences
    ) {
        try {
            Log.d("verTest","Site Screen Opened : "+Build.MANUFACTURER)
            val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // Inflated with no parent, so it is attached only when added to the BackKeyLayout
            // container below.
            contentView = li.inflate(R.layout.layout_blockedscreen_blockedapp, null) as RelativeLayout
            windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val size = Point()
            windowManager!!.defaultDisplay.getSize(size)
            // From API 26 on, app overlays must use TYPE_APPLICATION_OVERLAY; older versions use
            // TYPE_SYSTEM_ALERT. Both branches set the same flags, keeping the screen on and
            // showing the window over the lock screen.
            layoutParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                    PixelFormat.RGBA_8888
                )
            } else {
                WindowManager.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                    PixelFormat.RGBA_8888
                )
            }
            // Anchored at the top-left with zero offset, so with MATCH_PARENT in both directions
            // the window covers the whole display.
            layoutParams!!.gravity = Gravity.LEFT or Gravity.TOP
            layoutParams!!.x = 0
            layoutParams!!.y = 0
            // The old container is saved before the field is overwritten, so it can be taken off
            // screen after the new window is built.
            val previousContainer = container
            // Back presses are consumed by this container, so the buttons are the only way out of
            // the overlay.
            container = BackKeyLayout(context)
            container!!.addView(contentView)
            val layoutImage = contentView!!.findViewById<RelativeLayout>(R.id.layoutImage)
            val layoutAnim = contentView!!.findViewById<RelativeLayout>(R.id.layoutAnim)
            val layoutCustomImage =
                contentView!!.findViewById<RelativeLayout>(R.id.layoutCustomImage)

            val btnBack = contentView!!.findViewById<Button>(R.id.btnBack)
            // The three buttons route through different companion handlers, but every path ends
            // the same way: removeOverlay, then the home intent.
            btnBack?.setOnClickListener { view: View -> handleBtnBack(this, context, view) }
            val btnBack1 = contentView!!.findViewById<Button>(R.id.btnBack1)
            btnBack1?.setOnClickListener { view: View -> handleBtnBack1(this, context, view) }
            val btnBack2 = contentView!!.findViewById<Button>(R.id.btnBack2)
            btnBack2?.setOnClickListener { view: View -> handleBtnBack2(this, context, view) }
            //native adv
            adController = NativeAdManager()
            frameLayout = contentView?.findViewById(R.id.frameLayout)
            shimmerFrameLayout = contentView?.findViewById(R.id.shimmerFrameLayout)
            // The ad is skipped when there is no network, the user is premium, or a trial is
            // active; otherwise loadNativeAd fills frameLayout.
            if (!BlockerState.helper.isNetworkAvailable(context) || AccessChecker.getInstance(context).isPremium() || AccessChecker.getInstance(context).isTrialActive()) {
                shimmerFrameLayout?.visibility = View.GONE
                frameLayout?.visibility = View.GONE
            }else{
                adController?.loadNativeAd(context, frameLayout, shimmerFrameLayout, false)
            }
            // The image flag wins over the animation flag, and if neither is set the custom-image
            // look is used. Each branch shows its own layout, hides the other two and writes
            // dataBlocked into its own text view.
            if (prefBlocker.getBoolean("isImageAppSelected", false)) {

                val imgSite = contentView!!.findViewById<ImageView>(R.id.img_site_block)
                layoutImage?.visibility = View.VISIBLE
                layoutAnim?.visibility = View.GONE
                layoutCustomImage?.visibility = View.GONE
                val txtBlockedItem = contentView!!.findViewById<TextView>(R.id.txtBlockedItem)
                txtBlockedItem.text = dataBlocked
                val selectedImage = prefBlocker.getInt("imageAppSelected", 0)
                // Index 0..9 maps to image1..image10. Any other stored value loads nothing, and the
                // ImageView keeps whatever the layout gives it.
                if (selectedImage == 0) {
                    Glide.with(context).load(R.drawable.image1)
                        .into(imgSite!!)
                } else if (selectedImage == 1) {
                    Glide.with(context).load(R.drawable.image2)
                        .into(imgSite!!)
                } else if (selectedImage == 2) {
                    Glide.with(context).load(R.drawable.image3)
                        .into(imgSite!!)
                } else if (selectedImage == 3) {
                    Glide.with(context).load(R.drawable.image4)
                        .into(imgSite!!)
                } else if (selectedImage == 4) {
                    Glide.with(context).load(R.drawable.image5)
                        .into(imgSite!!)
                } else if (selectedImage == 5) {
                    Glide.with(context).load(R.drawable.image6)
                        .into(imgSite!!)
                } else if (selectedImage in 6..9) {
                    val images = intArrayOf(R.drawable.image7, R.drawable.image8, R.drawable.image9, R.drawable.image10)
                    Glide.with(context).load(images[selectedImage - 6]).into(imgSite!!)
                }

            } else if (prefBlocker.getBoolean("isAnimAppSelected", false)) {
                val animSite = contentView!!.findViewById<LottieAnimationView>(R.id.animSite)
                layoutImage?.visibility = View.GONE
                layoutAnim?.visibility = View.VISIBLE
                layoutCustomImage?.visibility = View.GONE
                val txtBlockedItem = contentView!!.findViewById<TextView>(R.id.txtBlockedItem1)
                txtBlockedItem.text = dataBlocked
                val selectedAnim = prefBlocker.getInt("animAppSelected", 0)
                // Values 0 to 11 pick anim1 to anim12. Unlike the image branch, any other value
                // falls back to anim1.
                when (selectedAnim) {
                    0 -> animSite?.setAnimation(R.raw.anim1)
                    1 -> animSite?.setAnimation(R.raw.anim2)
                    2 -> animSite?.setAnimation(R.raw.anim3)
                    3 -> animSite?.setAnimation(R.raw.anim4)
                    4 -> animSite?.setAnimation(R.raw.anim5)
                    5 -> animSite?.setAnimation(R.raw.anim6)
                    6 -> animSite?.setAnimation(R.raw.anim7)
                    7 -> animSite?.setAnimation(R.raw.anim8)
                    8 -> animSite?.setAnimation(R.raw.anim9)
                    9 -> animSite?.setAnimation(R.raw.anim10)
                    10 -> animSite?.setAnimation(R.raw.anim11)
                    11 -> animSite?.setAnimation(R.raw.anim12)
                    else -> animSite?.setAnimation(R.raw.anim1)
                }

                animSite?.playAnimation()
            } else {
                val customImgSite =
                    contentView!!.findViewById<ImageView>(R.id.customImg_site_block)
                layoutImage?.visibility = View.GONE
                layoutAnim?.visibility = View.GONE
                layoutCustomImage?.visibility = View.VISIBLE
                val txtBlockedItem =
                    contentView!!.findViewById<TextView>(R.id.txtBlockedItem2)
                txtBlockedItem.text = dataBlocked
                // With a stored path, the placeholder view is hidden and Glide loads the file into
                // the custom ImageView; with no path, the placeholder is shown and no image is
                // loaded.
                if (CustomScreenPrefs(context).getImagePath() != "") {
                    contentView!!.findViewById<ImageView>(R.id.imageNotFound).visibility =
                        View.GONE
                    val file = File(CustomScreenPrefs(context).getImagePath())
                    Glide.with(context).load(file).into(customImgSite!!)
                } else {
                    contentView!!.findViewById<ImageView>(R.id.imageNotFound).visibility =
                        View.VISIBLE
                }

            }
            Log.d("viewTest", "check 1")
            // The old container is removed only if it is still attached and shown. Since this
            // comes after the new view is fully built, an exception above leaves the old overlay
            // on screen.
            if (windowManager != null && previousContainer != null && previousContainer.isShown) {
                windowManager!!.removeViewImmediate(previousContainer)
            }
            Log.d("viewTest", "check 2")
            // addView throws if the app may not draw overlays; the catch below logs the error and
            // nothing is shown.
            windowManager!!.addView(container, layoutParams)
            // This lays the content out as though the navigation bar were hidden, so it can extend
            // behind it.
            contentView!!.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        } catch (e: Exception) {
            // Exceptions are logged and not rethrown, so the caller gets no signal that the
            // overlay failed to appear.
            e.printStackTrace()
            Log.d("viewTest", "crash : " + e.message)
            ErrorLogger.logError(
                e,
                StringBuilder("****   CRASH  6 ****"),
                "accessibilityTest"
            )
        }
    }

    /**
     * Button handlers: btnBack goes to goHome2, btnBack1 to goHome, and btnBack2 to goHome1; the
     * three goHome bodies are identical.
     */
    companion object {
        private fun handleBtnBack(
            overlay: BlockedScreenOverlay,
            context: Context,
            view: View
        ) {
            goHome2(overlay, context, view)
        }

        private fun goHome(
            overlay: BlockedScreenOverlay,
            context: Context,
            view: View
        ) {
            // The overlay is removed before home is launched so the window does not stay drawn
            // above the launcher.
            overlay.removeOverlay()
            val startanotherapp = Intent(Intent.ACTION_MAIN)
            startanotherapp.addCategory(Intent.CATEGORY_HOME)
            // NEW_TASK is required when the context is not an Activity; CLEAR_TASK clears the
            // existing task before the home activity starts.
            startanotherapp.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(startanotherapp)
        }

        private fun handleBtnBack1(
            overlay: BlockedScreenOverlay,
            context: Context,
            view: View
        ) {
            goHome(overlay, context, view)
        }

        private fun goHome1(
            overlay: BlockedScreenOverlay,
            context: Context,
            view: View
        ) {
            overlay.removeOverlay()
            val startanotherapp = Intent(Intent.ACTION_MAIN)
            startanotherapp.addCategory(Intent.CATEGORY_HOME)
            startanotherapp.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(startanotherapp)
        }

        private fun handleBtnBack2(
            overlay: BlockedScreenOverlay,
            context: Context,
            view: View
        ) {
            goHome1(overlay, context, view)
        }

        private fun goHome2(
            overlay: BlockedScreenOverlay,
            context: Context,
            view: View
        ) {
            overlay.removeOverlay()
            val startanotherapp = Intent(Intent.ACTION_MAIN)
            startanotherapp.addCategory(Intent.CATEGORY_HOME)
            startanotherapp.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(startanotherapp)
        }
    }

    /**
     * The ad is destroyed on every call. Window teardown runs only while both windowManager and
     * container are set, so a second call skips it. Nulling the fields afterwards means the next
     * showBlockedScreen sees no previous container.
     */
    fun removeOverlay() {
        adController?.destroyNativeAd()
        if (windowManager != null && container != null) {
            // The content view is detached from the container before the container is removed from
            // the window manager.
            container!!.removeView(contentView)
            windowManager!!.removeViewImmediate(container)
            contentView = null
            container = null
            windowManager = null
            layoutParams = null
        }
    }

    /**
     * This is the root view of the overlay window, so it sees key events before any child does.
     */
    internal class BackKeyLayout(context: Context?) : LinearLayout(context) {
        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                Log.i("accessiError", " Back Press parent")
                // Returning true for every back event, both down and up, marks it handled, so the
                // back key never reaches the children or default handling.
                return true
            }
            return super.dispatchKeyEvent(event)
        }
    }
}
