/* Stand-in for com.andrognito.patternlockview.PatternLockView (no registry serves it): the view class that layouts inflate. */
package com.andrognito.patternlockview;

import android.content.Context;
import android.util.AttributeSet;

public class PatternLockView extends android.view.View {
    public PatternLockView(Context context) { super(context); }
    public PatternLockView(Context context, AttributeSet attrs) { super(context, attrs); }
}
