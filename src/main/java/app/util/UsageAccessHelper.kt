package app.util

import android.app.AppOpsManager
import android.content.Context
import android.os.Process

/** Whether the user gave this app usage access (needed to see which app is in front). */
class UsageAccessHelper {
    companion object {
        @Suppress("DEPRECATION")
        fun hasUsageAccess(context: Context): Boolean {
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
            return mode == AppOpsManager.MODE_ALLOWED
        }
    }
}
