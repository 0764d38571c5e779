/*
 * Keeps process-wide flags in the companion object and groups stateless helpers in the nested
 * Helper object, which the companion exposes as helper and mostly forwards to. Helper's focusPhase
 * and focusPaused read and write the companion's fields, so Kotlin and Java callers share one
 * value. All flags are plain in-memory fields and start false again in a new process. The language
 * is read from the prefBlockSite preferences that AccessChecker also uses, and premium routing
 * asks AccessChecker before it opens a screen.
 */
package app.blocker.screen

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.hardware.biometrics.BiometricManager
import android.hardware.fingerprint.FingerprintManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evvirio.website.blocker.app.activites.ActivityPremiumApex
import com.evvirio.website.blocker.app.activites.ActivitySelectLanguageApex
import com.evvirio.website.blocker.app.activites.MainActivity
import com.evvirio.website.blocker.app.service.MyAccessibilityServiceApex
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.util.Calendar
import java.util.Locale

/**
 * Process-wide state shared by the screens and services, and the helpers they reach through
 * [helper]: language, premium navigation, service checks, dates and the category lists.
 */
class BlockerState {

    object Helper {
        /**
         * Forwards to the companion's field instead of holding its own, so a write through either
         * name is seen through both.
         */
        var focusPhase: Boolean
            get() = BlockerState.focusPhase
            set(value) { BlockerState.focusPhase = value }

        var focusPaused: Boolean
            get() = BlockerState.focusPaused
            set(value) { BlockerState.focusPaused = value }

        /**
         * Keys are lowercase language names, the form applyLanguage compares after lowercasing the
         * stored value; values are the language codes it applies.
         */
        private val languageCodes = mapOf(
            "english" to "en", "spanish" to "es", "portuguese" to "pt", "arabic" to "ar", "chinese" to "zh",
            "french" to "fr", "russian" to "ru", "german" to "de", "polish" to "pl", "persian" to "fa",
            "turkish" to "tr", "indonesian" to "in", "japanese" to "ja", "hindi" to "hi", "urdu" to "ur",
            "korean" to "ko", "italian" to "it", "bengali" to "bn", "vietnamese" to "vi", "thai" to "th"
        )

        /** Applies the locale of the stored `selectedLang` to the activity's resources. */
        fun applyLanguage(activity: Activity) {
            // The stored name is lowercased first, so "French" and "french" both map to fr.
            val language = activity.getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE)
                .getString("selectedLang", "english")!!.lowercase(Locale.ROOT)
            // A name missing from the map falls back to English, so an unlisted name such as
            // "swahili" gives en.
            val locale = Locale(languageCodes[language] ?: "en")
            // This changes the default locale for the whole process, not just for this activity.
            Locale.setDefault(locale)
            // The configuration is copied, so the resources' own object is not edited in place
            // before the update.
            val configuration = Configuration(activity.resources.configuration)
            configuration.setLocale(locale)
            // Only this activity's resources are updated, so each activity has to call this
            // itself, and strings it loaded earlier keep the old language.
            @Suppress("DEPRECATION")
            activity.resources.updateConfiguration(configuration, activity.resources.displayMetrics)
        }

        fun setup(activity: Activity) = applyLanguage(activity)

        fun prepare(activity: Activity) = applyLanguage(activity)

        fun prepareActivity(activity: Activity) = applyLanguage(activity)

        fun setLanguageChanged(changed: Boolean) = ActivitySelectLanguageApex.setLanguageChanged(changed)

        /** A user with premium goes on (to the main screen when asked); anyone else sees the premium screen. */
        fun openPremiumOrMain(activity: Activity, fromSplash: Boolean) {
            // Premium here means the lifetime purchase or a subscription, as AccessChecker stores
            // them.
            if (AccessChecker.getInstance(activity).isPremium()) {
                // Only a call from the splash opens the main screen; a premium user coming from
                // anywhere else stays where they are.
                if (fromSplash) activity.startActivity(Intent(activity, MainActivity::class.java))
                return
            }
            // fromSplash is passed through, and fromMainActivity is false on this path.
            activity.startActivity(Intent(activity, ActivityPremiumApex::class.java)
                .putExtra("fromSplash", fromSplash).putExtra("fromMainActivity", false))
        }

        fun showPremiumDialog(activity: Activity, fromSplash: Boolean) = openPremiumOrMain(activity, fromSplash)

        fun requestPermission(activity: Activity, fromSplash: Boolean) = openPremiumOrMain(activity, fromSplash)

        /** Tells the accessibility service to reload a list: "category" sends refreshListCategory. */
        fun broadcastRefresh(activity: Activity, list: String) {
            // Only the first character is uppercased: "url" gives refreshListUrl, and an empty
            // string gives refreshList.
            val name = "refreshList" + list.replaceFirstChar { it.uppercase() }
            // The broadcast stays inside this process, under the action refreshEvents, with one
            // boolean extra set to true.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("refreshEvents").putExtra(name, true))
        }

        @Suppress("DEPRECATION")
        fun isServiceRunning(serviceClass: Class<*>, context: Context): Boolean {
            // getRunningServices is deprecated, and on newer Android versions it lists only the
            // caller's own services.
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Services are matched on their fully qualified class name.
            return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
        }

        fun shouldShowNativeAd(context: Context): Boolean =
            isNetworkAvailable(context) && AccessChecker.getInstance(context).canShowAds()

        /**
         * Any space fails the check before the pattern runs: "example.com" passes and "my
         * site.com" does not.
         */
        fun isValidUrl(url: String): Boolean =
            url.isNotBlank() && !url.contains(" ") && android.util.Patterns.WEB_URL.matcher(url).matches()

        fun isNetworkAvailable(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            // This checks the declared internet capability, not that the network has been
            // validated to reach the internet.
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

        /** The try-out lock: while it holds, block screens lead to the try-out's end screen. */
        fun isStrictLocked(): Boolean = locked

        /** hh:mm:ss, mm:ss or ss, matching [getDurationLevel]. */
        fun formatDuration(millis: Long): String {
            val seconds = millis / 1000
            return when (getDurationLevel(millis)) {
                // Example: 3_725_000 ms is 3725 s, which gives 01:02:05; hours are not capped, so
                // 100 hours shows 100:00:00.
                1 -> String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
                // Example: 125_000 ms is 125 s, which gives 02:05.
                2 -> String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
                else -> String.format(Locale.US, "%02d", seconds)
            }
        }

        /** 1 for an hour or more, 2 for a minute or more, 3 for less. */
        fun getDurationLevel(millis: Long): Int = when {
            // The boundaries are inclusive: exactly 60_000 ms is level 2 and shows 01:00.
            millis >= 3_600_000 -> 1
            millis >= 60_000 -> 2
            else -> 3
        }

        /**
         * Created once with the default locale of that moment and used both to write and to parse,
         * so strings from getCurrentDate parse back.
         */
        private val dateFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.getDefault())

        fun getCurrentDate(): String = dateFormat.format(Calendar.getInstance().time)

        /** True when [later] comes after [date] (both as getCurrentDate writes them). */
        fun isDateAfter(date: String, later: String): Boolean = try {
            // A string that fails to parse throws, and the catch turns that into false; equal
            // times also give false, since after is strict.
            dateFormat.parse(later)!!.after(dateFormat.parse(date))
        } catch (e: Exception) {
            false
        }

        /** "Verified" when a biometric can authenticate; otherwise the reason, shown to the user. */
        fun getBiometricStatus(context: Context): String {
            // BiometricManager exists from Android 10 (Q) on; older devices use the fingerprint
            // manager instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return getFingerprintStatus(context)
            val manager = context.getSystemService(BiometricManager::class.java)
            // A null manager, or any result other than the two named codes (such as hardware
            // unavailable), reports no sensor.
            return when (manager?.canAuthenticate()) {
                BiometricManager.BIOMETRIC_SUCCESS -> "Verified"
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> "No fingerprint is enrolled on this device"
                else -> "This device has no fingerprint sensor"
            }
        }

        @Suppress("DEPRECATION")
        fun getFingerprintStatus(context: Context): String {
            // The cast is to a nullable type, so a device without the service gets the no-sensor
            // message instead of a crash.
            val manager = context.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager?
            return when {
                manager == null || !manager.isHardwareDetected -> "This device has no fingerprint sensor"
                !manager.hasEnrolledFingerprints() -> "No fingerprint is enrolled on this device"
                else -> "Verified"
            }
        }

        /**
         * Each category has a keyword list, and most also have a list of domains; alcohol,
         * politics and weapons have keywords only.
         */
        val adultKeywords = listOf("porn", "xxx", "sex", "nude", "adult", "hentai", "nsfw")
        val adultUrls = listOf("pornhub.com", "xvideos.com", "xnxx.com", "xhamster.com", "redtube.com", "youporn.com")
        val gamblingKeywords = listOf("casino", "poker", "betting", "roulette", "jackpot", "slots")
        val gamblingUrls = listOf("bet365.com", "pokerstars.com", "888casino.com", "williamhill.com", "betway.com")
        val newsKeywords = listOf("breaking news", "headlines", "newspaper")
        val newsUrls = listOf("cnn.com", "bbc.com", "foxnews.com", "nytimes.com", "theguardian.com")
        val shoppingKeywords = listOf("shopping", "buy online", "discount")
        val shoppingUrls = listOf("amazon.com", "ebay.com", "aliexpress.com", "walmart.com", "etsy.com")
        val socialKeywords = listOf("facebook", "instagram", "tiktok", "snapchat", "twitter")
        val socialUrls = listOf("facebook.com", "instagram.com", "tiktok.com", "twitter.com", "snapchat.com")
        val sportsKeywords = listOf("football", "cricket", "basketball", "live score")
        val sportsUrls = listOf("espn.com", "skysports.com", "cricbuzz.com", "nba.com")
        val alcoholKeywords = listOf("alcohol", "beer", "vodka", "whiskey", "liquor")
        val politicsKeywords = listOf("politics", "election", "parliament", "senate")
        val weaponKeywords = listOf("weapon", "gun shop", "firearm", "rifle", "ammunition")
    }

    companion object {
        @JvmField
        val helper = Helper

        /** The focus phase of the focus timer (FocusModeServiceApex): true while focusing. */
        @JvmStatic
        var focusPhase = false

        @JvmStatic
        var focusPaused = false

        @JvmStatic
        val weekDays: List<String> = DayOfWeek.values().map { it.name }

        /**
         * Only setLocked writes this field.
         */
        private var lockedState = false

        /**
         * The getter is renamed for Java because getLocked() below already takes the JVM name the
         * property getter would get.
         */
        @get:JvmName("lockedProperty")
        val locked: Boolean
            get() = lockedState

        @JvmStatic
        fun getLocked(): Boolean = lockedState

        @JvmStatic
        fun setLocked(locked: Boolean) {
            lockedState = locked
        }

        @JvmStatic
        fun setLocked(context: Context, locked: Boolean) = setLocked(locked)

        /** Called by the consent, language and premium screens; no line of the app reads these flags. */
        @JvmStatic
        fun setEnabled(enabled: Boolean) {
        }

        @JvmStatic
        fun setAdEnabled(enabled: Boolean) {
        }

        @JvmStatic
        fun setupActivity(activity: Activity) = helper.applyLanguage(activity)

        @JvmStatic
        fun setup(activity: Activity) = helper.applyLanguage(activity)

        @JvmStatic
        fun attach(activity: Activity) = helper.applyLanguage(activity)

        @JvmStatic
        fun applyLanguage(activity: Activity) = helper.applyLanguage(activity)

        @JvmStatic
        fun openPremiumOrMain(activity: Activity, fromSplash: Boolean) = helper.openPremiumOrMain(activity, fromSplash)

        @JvmStatic
        fun isServiceRunning(serviceClass: Class<*>, context: Context): Boolean = helper.isServiceRunning(serviceClass, context)

        @JvmStatic
        fun isInternetAvailable(context: Context): Boolean = helper.isNetworkAvailable(context)

        /** Overlay permission and the accessibility service, which every blocking job needs. */
        @JvmStatic
        fun hasRequiredPermissions(context: Context): Boolean = Settings.canDrawOverlays(context) &&
            BlockerUtils.getAccessibilityStatus(context, MyAccessibilityServiceApex::class.java) == 0

        /** Opens [url] in the browser [pkg] that showed a blocked site. */
        @JvmStatic
        fun redirectToUrl(context: Context, pkg: String, url: String) {
            val address = if (url.startsWith("http")) url else "https://$url"
            // NEW_TASK lets a service or other non-activity context start the browser; if that
            // browser cannot handle the link, startActivity throws ActivityNotFoundException.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(address)).setPackage(pkg)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
