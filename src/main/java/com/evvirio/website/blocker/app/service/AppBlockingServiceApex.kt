package com.evvirio.website.blocker.app.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.blocker.screen.BlockedScreenOverlay
import app.blocker.screen.BlockerState
import app.database.coroutines.RoomBlockListViewModel
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.applanding.ActivityTryCompleteApex
import com.evvirio.website.blocker.app.blockedscreens.ActivityBlockedScreenAppApex
import com.evvirio.website.blocker.app.focusmode.service.FocusModeServiceApex
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import screenstate.ScreenStateReceiver

/**
 * Foreground service that blocks the apps saved with type "app". AppBlockingFragment starts it
 * while prefBlockSite "isEnabled" is on and the list is not empty, and stops it by sending the
 * extra "stop" = true through another start.
 *
 * Every CHECK_INTERVAL ms it asks UsageStatsManager which package came to the foreground last.
 * When that package changes to one in the block list, the app block screen is shown: the
 * BlockedScreenOverlay window when overlays are allowed, otherwise ActivityBlockedScreenAppApex
 * with the extra "dataBlocked" = package name. During the try-out (BlockerState.locked) it opens
 * ActivityTryCompleteApex instead.
 *
 * FocusModeServiceApex starts it for a focus session: the focus list's "app" items are blocked in
 * the focus phase whatever "isEnabled" says, and neither that switch nor "stop" ends the watcher
 * while the session runs.
 *
 * LocalBroadcast "refreshEvents": "refreshListApp" reloads the list (AppBlockingFragment),
 * "stopMonitoring" and "startMonitoring" pause and restart the loop (ScreenStateReceiver on screen
 * off and unlock). LocalBroadcast "receiverEvents": "refreshListFocusApps" reloads the focus apps
 * (the focus list's add screen). ScreenStateReceiver is registered here, because screen on/off broadcasts are
 * not delivered to manifest receivers.
 */
class AppBlockingServiceApex : Service() {

    companion object {
        private const val TAG = "appBlockingTest"
        const val CHANNEL_ID = "app_blocking_channel"
        const val NOTIFICATION_ID = 1020
        const val CHECK_INTERVAL = 500L

        // How far back each query looks for foreground events.
        private const val EVENT_WINDOW = 10_000L

        /** Starts the service, or with [stop] asks it to stop; from Android O on as a foreground service. */
        fun start(context: Context, stop: Boolean = false) {
            val intent = Intent(context, AppBlockingServiceApex::class.java).putExtra("stop", stop)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }
    }

    private lateinit var prefs: SharedPreferences
    private var blockListStore: RoomBlockListViewModel? = null
    private val handler = Handler(Looper.getMainLooper())
    private val loader: ExecutorService = Executors.newSingleThreadExecutor()
    private var screenStateReceiver: ScreenStateReceiver? = null
    private var overlay: BlockedScreenOverlay? = null

    @Volatile
    private var blockedPackages: Set<String> = emptySet()
    @Volatile
    private var focusPackages: Set<String> = emptySet()
    private var lastForegroundPackage: String? = null
    private var watching = false

    private val watchRunnable = object : Runnable {
        override fun run() {
            checkForegroundApp()
            handler.postDelayed(this, CHECK_INTERVAL)
        }
    }

    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when {
                intent.getBooleanExtra("refreshListApp", false) -> loadBlockedApps()
                intent.getBooleanExtra("refreshListFocusApps", false) -> loadBlockedApps()
                intent.getBooleanExtra("stopMonitoring", false) -> stopWatching()
                intent.getBooleanExtra("startMonitoring", false) -> startWatching()
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        prefs = getSharedPreferences("prefBlockSite", MODE_PRIVATE)
        blockListStore = RoomBlockListViewModel(this)
        createChannel()

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(refreshReceiver, IntentFilter("refreshEvents").apply { addAction("receiverEvents") })

        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        screenStateReceiver = ScreenStateReceiver()
        // System broadcasts still reach a receiver that is not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(screenStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(screenStateReceiver, filter)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The stop request also comes through startForegroundService, so startForeground is
        // called before anything else.
        if (!startInForeground()) {
            stopSelf()
            return START_NOT_STICKY
        }
        val stop = intent?.getBooleanExtra("stop", false) ?: false
        // A sticky restart has a null intent; it keeps running only while blocking is enabled or a
        // focus session runs.
        if ((stop || !prefs.getBoolean("isEnabled", false)) && !inFocusSession()) {
            Log.d(TAG, "stopping, stop=$stop")
            stopWatching()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            } else {
                @Suppress("DEPRECATION")
                stopForeground(true)
            }
            stopSelf()
            return START_NOT_STICKY
        }
        loadBlockedApps()
        startWatching()
        return START_STICKY
    }

    /** Reads the "app" rows and focus items on a background thread; the loop keeps the old sets until it is done. */
    private fun loadBlockedApps() {
        loader.execute {
            try {
                // With type 1 the typed query reads the "app" rows (getTypedItems("app")).
                val apps = blockListStore?.loadTypedBlockList(this, "app", 1)
                blockedPackages = apps?.mapNotNull { it?.value }?.toHashSet() ?: emptySet()
                focusPackages = blockListStore?.loadFocusedBlockList(this, "app", 1)?.map { it.value }?.toHashSet() ?: emptySet()
                Log.d(TAG, "blocked apps : ${blockedPackages.size}, focus apps : ${focusPackages.size}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The app in front is checked again against the new list, on the loop's thread.
            handler.post { lastForegroundPackage = null }
        }
    }

    private fun startWatching() {
        if (watching) return
        watching = true
        // After unlock the app on top is resumed again, so it is checked afresh.
        lastForegroundPackage = null
        handler.post(watchRunnable)
    }

    private fun stopWatching() {
        watching = false
        handler.removeCallbacks(watchRunnable)
    }

    private fun checkForegroundApp() {
        val pkg = getForegroundPackage() ?: return
        // Each app is handled once per arrival in the foreground; it is checked again only after
        // another app (the launcher, the block screen) has come to the front.
        if (pkg == lastForegroundPackage) return
        lastForegroundPackage = pkg
        if (pkg == packageName) return
        // The focus phase, as MyAccessibilityServiceApex tells it for focus URLs and keywords.
        val focusBlocked = focusPackages.contains(pkg) && BlockerState.focusPhase &&
            !BlockerState.focusPaused && inFocusSession()
        if (focusBlocked || prefs.getBoolean("isEnabled", false) && blockedPackages.contains(pkg)) {
            Log.d(TAG, "blocked app opened : $pkg")
            showBlockScreen(pkg)
        }
    }

    private fun inFocusSession() = BlockerState.isServiceRunning(FocusModeServiceApex::class.java, this)

    /** Package of the last activity moved to the foreground in the last EVENT_WINDOW ms, or null. */
    private fun getForegroundPackage(): String? {
        val usageStatsManager = getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager ?: return null
        val end = System.currentTimeMillis()
        val foregroundType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UsageEvents.Event.ACTIVITY_RESUMED
        } else {
            @Suppress("DEPRECATION")
            UsageEvents.Event.MOVE_TO_FOREGROUND
        }
        var foreground: String? = null
        try {
            val events = usageStatsManager.queryEvents(end - EVENT_WINDOW, end)
            val event = UsageEvents.Event()
            while (events.hasNextEvent()) {
                events.getNextEvent(event)
                if (event.eventType == foregroundType) {
                    foreground = event.packageName
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return foreground
    }

    private fun showBlockScreen(pkg: String) {
        val canDraw = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)
        if (BlockerState.locked) {
            // The try-out ends on its own screen, as MyAccessibilityServiceApex does for a site.
            val intent = Intent(this, ActivityTryCompleteApex::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        } else if (canDraw) {
            // One window at a time: the previous one is taken down before a new one is added.
            overlay?.removeOverlay()
            val shown = overlay ?: BlockedScreenOverlay().also { overlay = it }
            shown.showBlockedScreen(this, appLabel(pkg), prefs)
        } else {
            val intent = Intent(this, ActivityBlockedScreenAppApex::class.java)
            intent.putExtra("dataBlocked", pkg)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    private fun appLabel(pkg: String): String {
        return try {
            packageManager.getApplicationLabel(packageManager.getApplicationInfo(pkg, 0)).toString()
        } catch (e: Exception) {
            pkg
        }
    }

    override fun onDestroy() {
        stopWatching()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
        screenStateReceiver?.let {
            try {
                unregisterReceiver(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        screenStateReceiver = null
        overlay?.removeOverlay()
        overlay = null
        loader.shutdownNow()
        super.onDestroy()
    }

    private fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                getString(R.string.app_blocking_channel),
                NotificationManager.IMPORTANCE_LOW
            )
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
    }

    private fun buildNotification(): Notification {
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.app_icon_small)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.app_blocking_running))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            builder.setContentIntent(
                PendingIntent.getActivity(
                    this, 0, it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
        return builder.build()
    }

    /** Returns false when the system refuses a foreground start (for example a sticky restart in the background on API 31+). */
    private fun startInForeground(): Boolean {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(NOTIFICATION_ID, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
            } else {
                startForeground(NOTIFICATION_ID, buildNotification())
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "startForeground failed : ${e.message}")
            false
        }
    }
}
