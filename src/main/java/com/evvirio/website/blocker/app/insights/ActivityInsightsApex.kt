package com.evvirio.website.blocker.app.insights

import android.Manifest
import android.app.AppOpsManager
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.BannerAdManager
import app.blocker.screen.AccessChecker
import app.blocker.screen.BlockerState
import app.ui.binding.AppUsageItemBinding
import app.ui.binding.InsightDetailBinding
import app.ui.binding.InsightsBinding
import app.ui.binding.TimelineItemBinding
import com.evvirio.website.blocker.app.TransparentActivityApex
import com.evvirio.website.blocker.app.activites.MainActivity
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Usage insights from UsageStatsManager: time in each app for today, yesterday or the last 7
 * days, and per app the launches as a timeline. Needs usage access (PACKAGE_USAGE_STATS).
 */
class ActivityInsightsApex : AppCompatActivity() {

    private lateinit var binding: InsightsBinding
    private var detailBinding: InsightDetailBinding? = null
    private var adManager: BannerAdManager? = null
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    private var loadJob: Job? = null
    private val usageAdapter = UsageAdapter()
    private var periodStart = 0L
    private var periodEnd = 0L

    class Session(val launch: Long, val exit: Long)

    class AppUsage(val packageName: String, val label: String, val totalTime: Long, val sessions: List<Session>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BlockerState.helper.applyLanguage(this)
        binding = InsightsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backImageView.setOnClickListener { onBackPressed() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = usageAdapter

        val periodAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, PERIODS)
        periodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinner.adapter = periodAdapter
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                loadUsage(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        binding.usageStatusText.setOnClickListener {
            if (!hasUsageAccess()) openUsageAccessSettings()
        }

        loadBanner(binding.adLayout, binding.shimmer.shimmer, binding.bottomAdLayout)
    }

    override fun onResume() {
        super.onResume()
        if (MainActivity.isAwaitingUsageAccess) {
            // Cleared after the app-open ad check, which runs about a second after return.
            Handler(Looper.getMainLooper()).postDelayed({ MainActivity.isAwaitingUsageAccess = false }, 2000)
        }
        // Picks up a permission granted in the settings meanwhile.
        loadUsage(binding.spinner.selectedItemPosition)
    }

    private fun loadBanner(container: LinearLayout, shimmer: ShimmerFrameLayout, bottomLayout: View) {
        val accessChecker = AccessChecker.getInstance(this)
        if (accessChecker.isPurchased() || accessChecker.isSubscribed()) {
            bottomLayout.visibility = View.GONE
            return
        }
        adManager?.destroyBanner()
        adManager = BannerAdManager(this)
        adManager?.loadBanner(container, shimmer, false)
    }

    fun hasUsageAccess(): Boolean {
        val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), packageName)
        } else {
            @Suppress("DEPRECATION")
            appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), packageName)
        }
        // MODE_DEFAULT defers to the permission itself.
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) ==
                    PackageManager.PERMISSION_GRANTED
        }
        return mode == AppOpsManager.MODE_ALLOWED
    }

    private fun openUsageAccessSettings() {
        try {
            MainActivity.isAwaitingUsageAccess = true
            startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
            startActivity(Intent(this, TransparentActivityApex::class.java))
        } catch (e: Exception) {
            MainActivity.isAwaitingUsageAccess = false
            e.printStackTrace()
        }
    }

    /**
     * 0 today, 1 yesterday, 2 the last 7 days including today.
     */
    private fun loadUsage(period: Int) {
        if (!hasUsageAccess()) {
            binding.totalUsageText.text = formatDuration(0)
            binding.usageStatusText.text = "Tap here to allow usage access"
            usageAdapter.setItems(emptyList(), 0)
            return
        }
        val midnightCal = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val midnight = midnightCal.timeInMillis
        val now = System.currentTimeMillis()
        periodStart = when (period) {
            1 -> midnightCal.apply { add(Calendar.DAY_OF_MONTH, -1) }.timeInMillis
            2 -> midnightCal.apply { add(Calendar.DAY_OF_MONTH, -6) }.timeInMillis
            else -> midnight
        }
        periodEnd = if (period == 1) midnight else now

        val start = periodStart
        val end = periodEnd
        loadJob?.cancel()
        loadJob = scope.launch {
            val apps = withContext(Dispatchers.IO) { collectUsage(start, end) }
            val total = apps.sumOf { it.totalTime }
            binding.totalUsageText.text = formatDuration(total)
            binding.usageStatusText.text = "${apps.size} apps used"
            usageAdapter.setItems(apps, total)
        }
    }

    /**
     * Sessions are rebuilt from resume and pause events. An app stays in the foreground while
     * any of its activities is resumed, and a gap under two seconds (moving between two of its
     * activities) does not count as a new launch.
     */
    @Suppress("DEPRECATION")
    private fun collectUsage(start: Long, end: Long): List<AppUsage> {
        val usageStatsManager = getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val events = usageStatsManager.queryEvents(start, end) ?: return emptyList()
        val event = UsageEvents.Event()
        val resumedActivities = HashMap<String, MutableSet<String>>()
        val openSince = HashMap<String, Long>()
        val sessions = HashMap<String, MutableList<Session>>()

        while (events.hasNextEvent()) {
            events.getNextEvent(event)
            val pkg = event.packageName ?: continue
            val activity = event.className ?: ""
            when (event.eventType) {
                UsageEvents.Event.MOVE_TO_FOREGROUND -> {
                    val resumed = resumedActivities.getOrPut(pkg) { mutableSetOf() }
                    if (resumed.isEmpty()) {
                        val list = sessions.getOrPut(pkg) { mutableListOf() }
                        val last = list.lastOrNull()
                        if (last != null && event.timeStamp - last.exit < 2000) {
                            list.removeAt(list.size - 1)
                            openSince[pkg] = last.launch
                        } else {
                            openSince[pkg] = event.timeStamp
                        }
                    }
                    resumed.add(activity)
                }

                UsageEvents.Event.MOVE_TO_BACKGROUND -> {
                    val resumed = resumedActivities[pkg] ?: continue
                    resumed.remove(activity)
                    if (resumed.isEmpty()) {
                        openSince.remove(pkg)?.let { since ->
                            sessions.getOrPut(pkg) { mutableListOf() }.add(Session(since, event.timeStamp))
                        }
                    }
                }
            }
        }
        // Apps still in the foreground at the end of the period.
        for ((pkg, since) in openSince) {
            sessions.getOrPut(pkg) { mutableListOf() }.add(Session(since, end))
        }

        return sessions.mapNotNull { (pkg, list) ->
            if (pkg == packageName || packageManager.getLaunchIntentForPackage(pkg) == null) {
                return@mapNotNull null
            }
            val label = try {
                packageManager.getApplicationLabel(packageManager.getApplicationInfo(pkg, 0)).toString()
            } catch (e: Exception) {
                return@mapNotNull null
            }
            val total = list.sumOf { it.exit - it.launch }
            if (total <= 0) null else AppUsage(pkg, label, total, list)
        }.sortedByDescending { it.totalTime }
    }

    /**
     * Bytes sent and received by the app over Wi-Fi and mobile data in the period, or -1 when
     * unknown.
     */
    @Suppress("DEPRECATION")
    private fun dataUsage(pkg: String, start: Long, end: Long): Long {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return -1
        val uid = try {
            packageManager.getApplicationInfo(pkg, 0).uid
        } catch (e: Exception) {
            return -1
        }
        val networkStatsManager = getSystemService(Context.NETWORK_STATS_SERVICE) as? NetworkStatsManager ?: return -1
        var total = 0L
        for (type in intArrayOf(ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE)) {
            try {
                val stats = networkStatsManager.querySummary(type, null, start, end)
                val bucket = NetworkStats.Bucket()
                while (stats.hasNextBucket()) {
                    stats.getNextBucket(bucket)
                    if (bucket.uid == uid) total += bucket.rxBytes + bucket.txBytes
                }
                stats.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return total
    }

    /**
     * The detail replaces the list in this activity; back returns to the list.
     */
    private fun showDetail(usage: AppUsage) {
        val detail = InsightDetailBinding.inflate(layoutInflater)
        detailBinding = detail
        setContentView(detail.root)

        detail.imgBack.setOnClickListener { closeDetail() }
        detail.name.text = usage.label
        try {
            detail.icon.setImageDrawable(packageManager.getApplicationIcon(usage.packageName))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        detail.totalUsageTime.text = formatDuration(usage.totalTime)
        detail.totalTimesLaunched.text = usage.sessions.size.toString()
        detail.lastLaunched.text = formatTime(usage.sessions.maxOf { it.launch })
        detail.timelineRecyclerView.layoutManager = LinearLayoutManager(this)
        detail.timelineRecyclerView.adapter = TimelineAdapter(usage.sessions.sortedByDescending { it.launch })

        val start = periodStart
        val end = periodEnd
        scope.launch {
            val bytes = withContext(Dispatchers.IO) { dataUsage(usage.packageName, start, end) }
            detail.dataUsed.text = if (bytes < 0) "N/A" else Formatter.formatShortFileSize(this@ActivityInsightsApex, bytes)
        }

        loadBanner(detail.layoutAd, detail.layoutShimmer.shimmer, detail.layoutBottomAd)
    }

    private fun closeDetail() {
        detailBinding = null
        setContentView(binding.root)
        loadBanner(binding.adLayout, binding.shimmer.shimmer, binding.bottomAdLayout)
    }

    override fun onBackPressed() {
        if (detailBinding != null) closeDetail() else finish()
    }

    override fun onDestroy() {
        scope.cancel()
        adManager?.destroyBanner()
        super.onDestroy()
    }

    private fun formatDuration(millis: Long): String {
        val seconds = millis / 1000
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        return when {
            hours > 0 -> "${hours}h ${minutes}m"
            minutes > 0 -> "${minutes}m ${seconds % 60}s"
            else -> "${seconds}s"
        }
    }

    private fun formatTime(millis: Long): String =
        SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault()).format(Date(millis))

    private inner class UsageAdapter : RecyclerView.Adapter<UsageAdapter.Holder>() {
        private var items: List<AppUsage> = emptyList()
        private var total = 0L

        inner class Holder(val itemBinding: AppUsageItemBinding) : RecyclerView.ViewHolder(itemBinding.root)

        fun setItems(list: List<AppUsage>, totalTime: Long) {
            items = list
            total = totalTime
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(AppUsageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val usage = items[position]
            holder.itemBinding.apply {
                appName.text = usage.label
                appTime.text = formatDuration(usage.totalTime)
                appUsage.text = if (total > 0) "${usage.totalTime * 100 / total}%" else "0%"
                launchCount.text = "Opened ${usage.sessions.size} times"
                try {
                    appImage.setImageDrawable(packageManager.getApplicationIcon(usage.packageName))
                } catch (e: Exception) {
                    appImage.setImageDrawable(null)
                }
                root.setOnClickListener { showDetail(usage) }
            }
        }

        override fun getItemCount(): Int = items.size
    }

    private inner class TimelineAdapter(private val items: List<Session>) :
        RecyclerView.Adapter<TimelineAdapter.Holder>() {

        inner class Holder(val itemBinding: TimelineItemBinding) : RecyclerView.ViewHolder(itemBinding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(TimelineItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val session = items[position]
            holder.itemBinding.apply {
                launchTimeText.text = formatTime(session.launch)
                exitTimeText.text = formatTime(session.exit)
                usageTimeText.text = formatDuration(session.exit - session.launch)
                // The line joins an entry to the next one, so the last entry has none.
                dottedLine.visibility = if (position == items.size - 1) View.INVISIBLE else View.VISIBLE
            }
        }

        override fun getItemCount(): Int = items.size
    }

    companion object {
        val PERIODS = arrayOf("Today", "Yesterday", "Last 7 days")
    }
}
