package app.blocker.screen;

import android.app.usage.UsageStatsManager;
import android.content.Context;

/** Holds the usage-stats service for the accessibility service. */
public class UsageTracker {
    final UsageStatsManager usageStatsManager;

    public UsageTracker(Context context) {
        usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
    }
}
