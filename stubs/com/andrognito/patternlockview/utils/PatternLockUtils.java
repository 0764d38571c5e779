/* Stand-in for com.andrognito.patternlockview.utils.PatternLockUtils (PatternLockView 1.0.0, no registry serves it). */
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public final class PatternLockUtils {
    private PatternLockUtils() {}

    /** The library's string form: each dot's id (row * dot count + column) in order, e.g. "03678" for an L down the left and along the bottom; "" for null. */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        if (pattern == null) return "";
        StringBuilder builder = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            builder.append(dot.getRow() * patternLockView.getDotCount() + dot.getColumn());
        }
        return builder.toString();
    }
}
