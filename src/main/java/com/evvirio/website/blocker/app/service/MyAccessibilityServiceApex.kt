/*
 * Watches click and content-change events from other apps, reads the text of the node that fired,
 * and, when that text names a site on a block or focus list, sends the user back and shows a block
 * screen. Each event enters onAccessibilityEvent, which takes one of two paths. The focus path
 * goes through scanNodeText in strict mode to checkFocusUrl. The scheduled path goes through
 * handleNode, gated by the enabled flag, the day list and the time window, then scanNodeText in
 * normal mode to checkUrl. Both paths end at openScreen. The lists live in service fields that
 * onCreate loads and refreshReceiver reloads; the receiver also handles back and redirect
 * requests. useHttps and currentPackage are written while events are scanned and read later by
 * formatUrl and the redirect handler, so they always describe the most recent event that set them.
 */
package com.evvirio.website.blocker.app.service

import android.accessibilityservice.AccessibilityService
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.util.Patterns
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.evvirio.website.blocker.app.applanding.ActivityTryCompleteApex
import com.evvirio.website.blocker.app.blockedscreens.ActivityBlockedScreenSiteApex
import com.evvirio.website.blocker.app.focusmode.service.FocusModeServiceApex
import d6.FocusItem
import logging.ErrorLogger
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o6.BlockedApp
import o6.BlockedItem
import app.blocker.screen.AccessChecker
import app.blocker.screen.BlockScreenOverlay
import app.blocker.screen.BlockerState
import app.blocker.screen.BlockerUtils
import app.blocker.screen.UsageTracker
import app.database.coroutines.RoomBlockListViewModel

/**
 * Runs as the system-bound accessibility service. onCreate loads preferences and lists,
 * onServiceConnected registers refreshReceiver and onUnbind removes it, so broadcasts are only
 * handled between binding and unbinding.
 */
class MyAccessibilityServiceApex : AccessibilityService() {

    companion object {
        /**
         * Process-wide flag, true from onServiceConnected until onUnbind; isRunning reports it,
         * and onDestroy leaves it unchanged.
         */
        var connected = false

        fun isRunning() = connected
    }

    /**
     * Created in onCreate; onCreate and refreshReceiver load every list through it, and their !!
     * uses rely on onCreate having run first.
     */
    private var keywordStore: RoomBlockListViewModel? = null
    /**
     * The prefBlockSite store read for isEnabled, days, startBlockTime, stopBlockTime,
     * isSiteRedirectEnabled and urlToRedirect; the !! reads elsewhere assume onCreate set it.
     */
    private var prefs: SharedPreferences? = null
    /**
     * Used only in onCreate to choose which list argument to load; refreshReceiver builds its own
     * AccessChecker for each broadcast.
     */
    private var licenseChecker: AccessChecker? = null
    private var usageTracker: UsageTracker? = null

    /**
     * Package of the last handled event other than com.android.systemui; backPressedRedirect
     * redirects inside this package, so it is whichever app last produced a click or content
     * change.
     */
    private var currentPackage: String = ""

    /**
     * Regular and category lists, loaded in onCreate and replaced by refreshReceiver. Elements are
     * read with !!, so a null element throws; checkUrl catches this and that check ends without
     * blocking.
     */
    var blockedKeywords: List<BlockedApp?>? = mutableListOf()
    var keywordCategories: List<BlockedItem?>? = mutableListOf()
    var blockedUrls: List<BlockedApp?>? = mutableListOf()
    var urlCategories: List<BlockedItem?>? = mutableListOf()

    /**
     * Focus lists start empty and are filled only by the refreshListFocusKeyword and
     * refreshListFocusURL broadcasts; while both are empty, focus mode falls back to the scheduled
     * path.
     */
    var focusKeywords: List<FocusItem?>? = mutableListOf()
    var focusUrls: List<FocusItem?>? = mutableListOf()

    /**
     * Scheme of the last text that carried one, set in scanNodeText and read by formatUrl. It
     * starts true, so text seen without a scheme is formatted with https until a text with plain
     * http appears.
     */
    var useHttps: Boolean = true

    /**
     * Formatted site root of the last URL passed to openScreen, as built by formatUrl.
     */
    var blockedUrl: String = ""


    /**
     * All checks and the back presses in openScreen run on the thread that delivers accessibility
     * events, so each event is handled to completion before the next one.
     */
    @SuppressLint("SwitchIntDef")
    override fun onAccessibilityEvent(event: AccessibilityEvent) {

        // Only clicks and content changes are handled; every other event type is ignored without
        // reading event.source.
        when (event.eventType) {

            AccessibilityEvent.TYPE_VIEW_CLICKED,
            AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED -> {
                // Only this source node's own text is examined later; its child nodes are never
                // walked.
                val parentNodeInfo: AccessibilityNodeInfo? = event.source

                if (parentNodeInfo == null) {
                    Log.d(
                        "accessibilityError",
                        "Parent node info is null for package: ${event.packageName}"
                    )
                    return
                }

                try {
                    // System UI events are skipped so that currentPackage keeps naming the app the
                    // user is in. The node is still recycled in the finally block.
                    if (event.packageName != null && event.packageName.toString() != "com.android.systemui") {
                        currentPackage = event.packageName.toString()
                        Log.d(
                            "searchDataTest",
                            "currentBrowser: $currentPackage"
                        )

                        val serviceRunning = BlockerState.isServiceRunning(
                            FocusModeServiceApex::class.java,
                            this@MyAccessibilityServiceApex
                        )

                        // Strict focus checking needs all four conditions: the focus service is
                        // running, the focus phase is on, it is not paused, and at least one focus
                        // list has entries. Every other combination takes the scheduled path
                        // through handleNode.
                        if (serviceRunning) {
                            if (BlockerState.focusPhase) {
                                if (!BlockerState.focusPaused) {
                                    if (focusKeywords.isNullOrEmpty() && focusUrls.isNullOrEmpty()) {
                                        handleNode(parentNodeInfo)
                                    } else {
                                        scanNodeText(parentNodeInfo, true)
                                    }
                                } else {
                                    handleNode(parentNodeInfo)
                                }
                            } else {
                                handleNode(parentNodeInfo)
                            }
                        } else {
                            handleNode(parentNodeInfo)
                        }

                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Handle other exceptions that may occur
                    Log.d("filterURLTest", "**** CRASH ****: ${e.message}")
                } finally {
                    // Runs on every path after the null check, including the early return above
                    // and any exception. The scan may already have recycled the node.
                    try {
                        parentNodeInfo.recycle()
                    } catch (e: IllegalStateException) {
                        Log.d("accessibilityError", "Node already recycled")
                    }
                }
            }
        }
    }

    /**
     * Scheduled path. Each gate returns early, leaving the node to the finally block in
     * onAccessibilityEvent. Example: isEnabled true, days containing today, a 09:00 to 17:00
     * window and a current time of 12:30 reach scanNodeText in normal mode.
     */
    fun handleNode(info: AccessibilityNodeInfo?) {
        // First check if filter is enabled and scheduled for today
        if (!prefs!!.getBoolean("isEnabled", false) || !isScheduledToday()) {
            return
        }

        // Get current time and compare with schedule
        val startTime = prefs!!.getString("startBlockTime", "00:00")!!
        // The defaults 00:00 and 23:59 apply only when these keys were never written.
        val endTime = prefs!!.getString("stopBlockTime", "23:59")!!
        val currentTime = currentTime()

        // Only proceed if current time is within the blocking range
        if (!isTimeInRange(startTime, endTime, currentTime)) return

        scanNodeText(info, false)
    }

    /**
     * Today's name comes from java.time's DayOfWeek enum, such as MONDAY, and must equal one
     * trimmed, comma-separated entry exactly, case included. The default list is
     * BlockerUtils.joinWithComma(BlockerState.weekDays). An empty stored string returns false, as
     * does a list without today.
     */
    fun isScheduledToday(): Boolean {
        val scheduleDays = prefs?.getString("days", BlockerUtils.joinWithComma(BlockerState.weekDays))
        if (scheduleDays!!.isNotEmpty()) {
            val scheduledDays = prefs?.getString("days", BlockerUtils.joinWithComma(BlockerState.weekDays))!!
                .split(",")
                .map { it.trim() }

            val currentDay = LocalDate.now().dayOfWeek.name
            return scheduledDays.contains(currentDay)
        }
        return false
    }

    /**
     * Produces 24-hour text such as 14:05 in the same pattern isTimeInRange parses, so all three
     * times parse to the same date and compare by minute.
     */
    fun currentTime(): String {
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        val currentDate = sdf.format(Calendar.getInstance().time)
        return currentDate
    }

    /**
     * True only when start is strictly before current and end is strictly after it. Example: 09:00
     * to 17:00 gives true at 12:30 but false at exactly 09:00 or 17:00. A window that crosses
     * midnight, such as 22:00 to 06:00, gives false at 23:00 because 06:00 is not after 23:00. A
     * parse failure is logged and returns false.
     */
    fun isTimeInRange(startTime: String, endTime: String, currentTime: String): Boolean {
        try {
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            val start = sdf.parse(startTime)!!
            val current = sdf.parse(currentTime)!!

            if (start.before(current)) {
                val end = sdf.parse(endTime)!!
                val current = sdf.parse(currentTime)!!
                if (end.after(current)) {
                    Log.d("scheduleTesting", "yes time found")
                    return true
                }
            }

            Log.d("scheduleTesting", "nope")

            return false
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e, StringBuilder("****   CRASH  8  ****"), "formatterTest")
        }

        return false
    }

    /**
     * Strict entry point, identical to scanNodeText with strict true, which sends scheme-bearing
     * URLs to the focus checks.
     */
    fun scanNodeStrict(info: AccessibilityNodeInfo?) {

        scanNodeText(info, true)
    }

    /**
     * Trims characters up to and including space from both ends of the node text, then routes it.
     * Text with a scheme has the scheme cut off, must match Patterns.WEB_URL, and then goes to
     * checkFocusUrl in strict mode or checkUrl otherwise. Text without a scheme goes straight to
     * checkUrl in either mode, so the regular lists apply to it even in strict mode.
     */
    fun scanNodeText(info: AccessibilityNodeInfo?, strict: Boolean) {
        Log.d("myDataTest", "info text : ${info?.text}")
        try {
            if (info != null && info.text != null && info.text.isNotEmpty()) { // Trim spaces and control characters from both ends
                val url = info.text.toString().trim { it <= ' ' }

                Log.d("myDataTest", "url : $url")

                if (url.contains("https://") || url.contains("http://")) {
                    val actualUrl: String

                    if (url.contains("https://")) {
                        actualUrl = url.substringAfter("https://")
                        useHttps = true
                    } else {
                        actualUrl = url.substringAfter("http://")
                        useHttps = false
                    }

                    val webUrlPattern = Patterns.WEB_URL

                    val matcher = webUrlPattern.matcher(actualUrl)
                    // The whole remainder must match, so text with spaces or extra words after the
                    // URL stops here and is checked against no list.
                    if (matcher.matches()) {
                        // Perform actions with the valid URL
                        if (strict) {
                            checkFocusUrl(actualUrl, info)
                        } else {
                            info.recycle()
                            checkUrl(actualUrl, info)
                        }
                    } else {
                        // Handle the case where the URL does not match expected patterns
                        Log.d("myDataTest", "URL not matched after processing")
                    }
                    // This branch returns before the trailing recycle. Recycling here is left to
                    // checkFocusUrl, to the recycle call above, or to the finally block in
                    // onAccessibilityEvent.
                    return
                } else {
                    checkUrl(url, info)
                }
            }
            // Reached for empty text and after the schemeless checkUrl call. The finally block in
            // onAccessibilityEvent tolerates the second recycle by catching IllegalStateException.
            info?.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e, StringBuilder("error : "), "myDataTest")
        }
    }

    /**
     * Checks focus keywords first through FocusUrlCheckTask; get() waits for the background
     * result, so this call runs synchronously. It then checks focus URLs as substrings of the host
     * part before the first slash. A hit on either opens the block screen. With no hit, the node
     * goes to handleNode, so the scheduled regular lists still apply.
     */
    private fun checkFocusUrl(url: String?, info: AccessibilityNodeInfo?) {
        if (url == null) return
        try {
            val detectedFocusKeywords = FocusUrlCheckTask(
                weakRefURL = WeakReference(url),
                weakRefListKeywords = WeakReference(this@MyAccessibilityServiceApex.focusKeywords)
            ).execute().get()

            if (detectedFocusKeywords) {
                info?.recycle()
            } else {
                val detectedFocusUrls = focusUrls!!.any { urlItem ->
                    url.substringBefore("/").lowercase().contains(urlItem!!.value.lowercase())
                }

                if (!detectedFocusUrls) {
                    // info!! throws if the node is null; the catch below logs it.
                    handleNode(info!!)
                    return
                } else {
                    info?.recycle()
                }
            }

            openScreen(url, info)
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e, StringBuilder("****   CRASH  3 ****"), "accessibilityTest")
        }
    }


    /**
     * Called when the system binds the service. Refresh broadcasts sent before the receiver is
     * registered here are not seen, so the lists keep their onCreate contents until the next one
     * arrives.
     */
    override fun onServiceConnected() {
        Log.d("accessTest", "on connected")
        super.onServiceConnected()
        connected = true
        // While the service runs, its notification leads back into the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) BlockerUtils.showNotification(this)
        // The receiver is registered here and unregistered in onUnbind.
        LocalBroadcastManager.getInstance(this@MyAccessibilityServiceApex)
            .registerReceiver(refreshReceiver, IntentFilter("refreshEvents"))
    }

    /**
     * Handles local broadcasts on the refreshEvents action. Only the first true flag in the
     * else-if chain is acted on, so a broadcast carrying two flags reloads just one list. Users
     * who are neither premium nor on trial load the user lists with argument 0; everyone else uses
     * 1. Category lists always use 1. An intent without extras does nothing.
     */
    val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.extras != null) {
                if (intent.getBooleanExtra("refreshListKeyword", false)) {
                    val accessChecker = AccessChecker(context)
                    // Load block list based on premium or trial state
                    blockedKeywords = if (!accessChecker.isPremium() && !accessChecker.isTrial()) {
                        keywordStore!!.loadTypedBlockList(context, "keyword", 0)
                    } else {
                        keywordStore!!.loadTypedBlockList(context, "keyword", 1)
                    }

                    Log.d("observerTest", "keywords : ${blockedKeywords?.size}")

                } else if (intent.getBooleanExtra("refreshListFocusKeyword", false)) {
                    val accessChecker = AccessChecker(context)
                    // Load block list based on premium or trial state
                    focusKeywords = if (!accessChecker.isPremium() && !accessChecker.isTrial()) {
                        keywordStore!!.loadFocusedBlockList(context, "keyword", 0)
                    } else {
                        keywordStore!!.loadFocusedBlockList(context, "keyword", 1)
                    }

                    Log.d("observerTest", "listFocusKeywords : ${focusKeywords?.size}")

                } else if (intent.getBooleanExtra("refreshListURL", false)) {
                    val accessChecker = AccessChecker(context)
                    // Load block list based on premium or trial state
                    blockedUrls = if (!accessChecker.isPremium() && !accessChecker.isTrial()) {
                        keywordStore!!.loadTypedBlockList(context, "url", 0)
                    } else {
                        keywordStore!!.loadTypedBlockList(context, "url", 1)
                    }

                    Log.d("observerTest", "listURL : ${blockedUrls?.size}")

                } else if (intent.getBooleanExtra("refreshListFocusURL", false)) {
                    val accessChecker = AccessChecker(context)
                    // Load block list based on premium or trial state
                    focusUrls = if (!accessChecker.isPremium() && !accessChecker.isTrial()) {
                        keywordStore!!.loadFocusedBlockList(context, "url", 0)
                    } else {
                        keywordStore!!.loadFocusedBlockList(context, "url", 1)
                    }

                } else if (intent.getBooleanExtra("refreshListCategory", false)) {

                    // One flag reloads both category lists together.
                    keywordCategories = keywordStore!!.loadTypedSystemBlockList(
                        context,
                        "keyword", 1
                    )

                    urlCategories = keywordStore!!.loadTypedSystemBlockList(
                        context,
                        "url", 1
                    )

                } else if (intent.getBooleanExtra("backPressed", false)) {
                    Log.d("verTest", "back btn pressed")
                    // runBlocking holds the receiver's thread. Its body sends the first back at
                    // once and then waits for the launched child, which sends the second back
                    // about 200 ms later.
                    runBlocking {
                        this.launch {
                            delay(200)
                            Log.d("delayTest", "2nd")
                            performGlobalAction(GLOBAL_ACTION_BACK)
                        }
                        Log.d("delayTest", "1st")
                        performGlobalAction(GLOBAL_ACTION_BACK)
                    }

                } else if (intent.getBooleanExtra("backPressedRedirect", false)) {
                    Log.d("redirectTest","pkg : $currentPackage")
                    val url = prefs?.getString("urlToRedirect", "https://www.google.com")
                    url?.let {
                        BlockerState.redirectToUrl(context, currentPackage, it)
                    }
                } else {
                    // Reached when extras are present but none of the known flags is true.
                    Log.d("broadTest", "broadStop")
                }
            }
        }
    }


    fun openScreen(formattedUrl: String, info: AccessibilityNodeInfo?) {
        try {
            Log.d("verTest", "Site Screen Opened : ${Build.MANUFACTURER}")

            blockedUrl = formatUrl(formattedUrl)

            Log.d("urlTest", "blocked : $blockedUrl")

            // When BlockerState.locked is set, the second back press is followed by
            // ActivityTryCompleteApex in a cleared new task, and the overlay or block activity
            // below is still shown afterwards.
            if (BlockerState.locked) {
                runBlocking {
                    launch {
                        delay(200)
                        Log.d("delayTest", "2nd")
                        performGlobalAction(GLOBAL_ACTION_BACK)
                        val intent = Intent(
                            this@MyAccessibilityServiceApex,
                            ActivityTryCompleteApex::class.java
                        )
                        // NEW_TASK is needed to start an activity from a service context;
                        // CLEAR_TASK clears that task before the activity starts.
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                        startActivity(intent)
                    }
                    Log.d("delayTest", "1st")
                    performGlobalAction(GLOBAL_ACTION_BACK)
                }
            } else {
                runBlocking {
                    launch {
                        delay(200)
                        Log.d("delayTest", "2nd")
                        performGlobalAction(GLOBAL_ACTION_BACK)
                    }
                    Log.d("delayTest", "1st")
                    performGlobalAction(GLOBAL_ACTION_BACK)
                }
            }

            // The overlay is shown only after runBlocking returns, which is about 200 ms after the
            // first back press.
            // Without the overlay permission, or with redirect on, the site block screen shows
            // instead; its exit sends backPressed or backPressedRedirect to refreshReceiver.
            if (Settings.canDrawOverlays(this) && !prefs!!.getBoolean("isSiteRedirectEnabled", false)) {
                val overlay = BlockScreenOverlay()
                overlay.show(this, formattedUrl, prefs!!)
            } else {
                // NEW_TASK is required here as well, because the service is not an activity.
                startActivity(Intent(this, ActivityBlockedScreenSiteApex::class.java)
                    .putExtra("dataBlocked", formattedUrl).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("viewTest", "crash : ${e.message}")
            ErrorLogger.log(e, StringBuilder("****   CRASH  6 ****"), "accessibilityTest")
        }
    }

    /**
     * Nothing to stop on interruption, because each event is fully handled within
     * onAccessibilityEvent.
     */
    override fun onInterrupt() {
    }


        class KeywordUrlCheckTask(
            private val weakRefURL: WeakReference<String>,
            private val weakRefListKeywords: WeakReference<List<BlockedApp?>?>
        ) : AsyncTask<Void, Void, Boolean>() {

            override fun doInBackground(vararg params: Void?): Boolean {
                return weakRefURL.get()?.let { url ->
                    val keywords = weakRefListKeywords.get()

                    if (keywords.isNullOrEmpty()) {
                        false
                    } else {
                        var isBlocked = false
                        for (i in keywords.indices) {
                            // The Regex here only detects an entry wrapped in slashes with at
                            // least one character between them. The entry is then searched as
                            // plain text, not used as a pattern.
                            val isRegex = keywords[i]!!.value.lowercase()
                                .matches(Regex("^/.+/$"))
                            if (isRegex) {
                                val removedSlashes =
                                    BlockerUtils.trimSlashes(keywords[i]!!.value.lowercase())

                                val detectedRegex = url.lowercase().contains(removedSlashes)

                                if (detectedRegex) {
                                    isBlocked = true
                                    break // Exit early if a match is found
                                }
                            } else {
                                val urlPart = url.substringBefore("/")

                                val detectedSubword =
                                    urlPart.lowercase().contains(keywords[i]!!.value.lowercase())
                                if (detectedSubword) {
                                    isBlocked = true
                                    break // Exit early if a match is found
                                }
                            }
                        }
                        isBlocked
                    }
                } ?: false
            }
        }

     /**
      * Applies the same matching as KeywordUrlCheckTask to FocusItem entries; checkFocusUrl runs
      * it and waits for the result with get().
      */
     class FocusUrlCheckTask(
            private val weakRefURL: WeakReference<String>,
            private val weakRefListKeywords: WeakReference<List<FocusItem?>?>
        ) : AsyncTask<Void, Void, Boolean>() {

            override fun doInBackground(vararg params: Void?): Boolean {
                return weakRefURL.get()?.let { url ->
                    val keywords = weakRefListKeywords.get()

                    if (keywords.isNullOrEmpty()) {
                        false
                    } else {
                        var isBlocked = false
                        for (i in keywords.indices) {
                            val isRegex = keywords[i]!!.value.lowercase()
                                .matches(Regex("^/.+/$"))
                            if (isRegex) {
                                Log.d("listTest", "1")

                                Log.d("listTest", "url : ${url.lowercase()}")

                                val removedSlashes =
                                    BlockerUtils.trimSlashes(keywords[i]!!.value.lowercase())

                                Log.d("listTest", "slashedRemoved : ${removedSlashes}")

                                val detectedRegex = url.lowercase().contains(removedSlashes)

                                if (detectedRegex) {
                                    Log.d("listTest", "2")
                                    isBlocked = true
                                    break // Exit early if a match is found
                                }
                            } else {
                                val urlPart = url.substringBefore("/")

                                val detectedSubword =
                                    urlPart.lowercase().contains(keywords[i]!!.value.lowercase())
                                if (detectedSubword) {
                                    isBlocked = true
                                    break // Exit early if a match is found
                                }
                            }
                        }
                        isBlocked
                    }
                } ?: false
            }
        }

    class CategoryUrlCheckTask(
        private val weakRefURL: WeakReference<String>,
        private val weakRefListKeywords: WeakReference<List<BlockedItem?>?>
    ) : AsyncTask<Void, Void, Boolean>() {

        override fun doInBackground(vararg params: Void?): Boolean {
            return weakRefURL.get()?.let { url ->
                val categories = weakRefListKeywords.get()
                if (categories.isNullOrEmpty()) {
                    false
                } else {
                    var isBlocked = false
                    for (i in categories.indices) {
                        val isRegex = categories[i]!!.value.lowercase()
                            .matches(Regex("^/.+/$"))
                        if (isRegex) {
                            val detectedRegex =
                                url.lowercase().contains(categories[i]!!.value.lowercase())

                            if (detectedRegex) {
                                isBlocked = true
                                break // Exit early if a match is found
                            }
                        } else {
                            val urlPart = url.substringBefore("/")

                            val detectedSubword =
                                urlPart.lowercase().contains(categories[i]!!.value.lowercase())
                            if (detectedSubword) {
                                isBlocked = true
                                break // Exit early if a match is found
                            }
                        }
                    }
                    isBlocked
                }
            } ?: false
        }
    }

    /**
     * Synchronous form of CategoryUrlCheckTask over keywordCategories that returns at the first
     * hit; a null URL or an empty list gives false.
     */
    private fun isBlockedByCategory(formattedUrl: String?): Boolean {
        if (formattedUrl == null || keywordCategories.isNullOrEmpty()) return false

        for (i in keywordCategories!!.indices) {
            val isRegex = keywordCategories!![i]!!.value.lowercase()
                .matches(Regex("^/.+/$"))
            if (isRegex) {
                if (formattedUrl.lowercase().contains(keywordCategories!![i]!!.value.lowercase())) {
                    return true
                }
            } else {
                val urlPart = formattedUrl.substringBefore("/")

                if (urlPart.lowercase().contains(keywordCategories!![i]!!.value.lowercase())) {
                    return true
                }
            }
        }

        return false
    }

    private fun isBlockedByUrlCategory(formattedUrl: String?): Boolean {
        val mainUrl = formattedUrl?.substringBefore("/")


        // mainUrl is non-null only once this check passes, which the !! below relies on.
        if (formattedUrl == null || urlCategories.isNullOrEmpty()) return false

        for (i in urlCategories!!.indices) {
            if (mainUrl!!.lowercase().contains(urlCategories!![i]!!.value.lowercase())) {
                return true
            }
        }

        return false
    }

    /**
     * Applies the same host-substring match as isBlockedByUrlCategory to the user's URL list.
     */
    private fun isBlockedByUrl(formattedUrl: String?): Boolean {
        val mainUrl = formattedUrl?.substringBefore("/")

        return if (formattedUrl != null && !blockedUrls.isNullOrEmpty()) {
            Log.d("valTest", "listURL size : ${blockedUrls?.size}")

            for (i in blockedUrls!!.indices) {
                Log.d("valTest", "startingURL: $mainUrl")
                Log.d("valTest", "data: ${blockedUrls!![i]!!.value}")

                if (mainUrl!!.lowercase().contains(blockedUrls!![i]!!.value.lowercase())) {
                    return true
                }
            }
            false
        } else {
            false
        }
    }

    /**
     * Synchronous form of KeywordUrlCheckTask over blockedKeywords, called from checkUrl.
     */
    private fun isBlockedByKeyword(url: String?): Boolean {
        return url?.let { checkUrl ->
            if (blockedKeywords.isNullOrEmpty()) {
                false
            } else {
                var isBlocked = false
                for (i in blockedKeywords!!.indices) {
                    val isRegex = blockedKeywords!![i]!!.value.lowercase()
                        .matches(Regex("^/.+/$"))
                    if (isRegex) {
                        Log.d("listTest", "1")

                        Log.d("listTest", "url : ${checkUrl.lowercase()}")

                        val removedSlashes =
                            BlockerUtils.trimSlashes(blockedKeywords!![i]!!.value.lowercase())

                        Log.d("listTest", "slashedRemoved : ${removedSlashes}")


                        val detectedRegex = checkUrl.lowercase().contains(removedSlashes)

                        if (detectedRegex) {
                            Log.d("listTest", "2")
                            isBlocked = true
                            break // Exit early if a match is found
                        }
                    } else {
                        val urlPart = checkUrl.substringBefore("/")

                        val detectedSubword =
                            urlPart.lowercase().contains(blockedKeywords!![i]!!.value.lowercase())
                        if (detectedSubword) {
                            isBlocked = true
                            break // Exit early if a match is found
                        }
                    }
                }
                isBlocked
            }
        } ?: false
    }


    /**
     * Checks the four regular lists in this order: keyword, keyword category, URL, URL category.
     * The || stops at the first hit, which opens the block screen. Exceptions, such as a null list
     * element reached by !!, are printed and end the check without blocking.
     */
    private fun checkUrl(url: String?, info: AccessibilityNodeInfo?) {
        url?.let {
            try {
                Log.d("valTest", "url: $url")

                if (isBlockedByKeyword(url) ||
                    isBlockedByCategory(url) ||
                    isBlockedByUrl(url) ||
                    isBlockedByUrlCategory(url)
                ) {
                    openScreen(it, info)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Clears the running flag and removes the receiver registered in onServiceConnected, keeping
     * registration paired with binding.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        connected = false
        LocalBroadcastManager.getInstance(this@MyAccessibilityServiceApex).unregisterReceiver(refreshReceiver)
        Log.d("accessTest", "on unbind")
        return super.onUnbind(intent)
    }

    /**
     * Runs before any event is delivered, which the later !! uses of prefs and keywordStore rely
     * on. Loads the regular and category lists; the focus lists stay empty until a broadcast fills
     * them.
     */
    override fun onCreate() {
        super.onCreate()
        Log.d("accessTest", "on create")
        keywordStore = RoomBlockListViewModel(this)
        licenseChecker = AccessChecker(this)
        usageTracker = UsageTracker(this)
        prefs = getSharedPreferences(
            "prefBlockSite",
            MODE_PRIVATE,
        )

        // Load all the block lists

        blockedKeywords = if (!licenseChecker!!.isPremium() && !licenseChecker!!.isTrial()) {
            keywordStore!!.loadTypedBlockList(this, "keyword", 0)
        } else {
            keywordStore!!.loadTypedBlockList(this, "keyword", 1)
        }

        keywordCategories = keywordStore!!.loadTypedSystemBlockList(this, "keyword", 1)



        blockedUrls = if (!licenseChecker!!.isPremium() && !licenseChecker!!.isTrial()) {
            keywordStore!!.loadTypedBlockList(this, "url", 0)
        } else {
            keywordStore!!.loadTypedBlockList(this, "url", 1)
        }

        urlCategories = keywordStore!!.loadTypedSystemBlockList(this, "url", 1)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        Log.d("accessTest", "on taskremoved")
        super.onTaskRemoved(rootIntent)

    }

    /**
     * connected is not reset here; only onUnbind clears it.
     */
    override fun onDestroy() {
        Log.d("accessTest", "on destroy")
        super.onDestroy()
    }

    fun formatUrl(data: String): String {
        var url = data.substringBefore("/")

        url = if (!data.contains("www.")) {
            "www.$url"
        } else {
            url
        }

        url = if (useHttps) {
            if (!url.contains("https://")) {
                "https://$url"
            } else {
                url
            }
        } else {
            if (!url.contains("http://")) {
                "http://$url"
            } else {
                url
            }
        }

        return url
    }
}
