/* Stand-in for com.gauravk.bubblenavigation.BubbleNavigationConstraintView (no registry serves it): the view class that layouts inflate. */
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;

public class BubbleNavigationConstraintView extends android.widget.LinearLayout {
    public BubbleNavigationConstraintView(Context context) { super(context); }
    public BubbleNavigationConstraintView(Context context, AttributeSet attrs) { super(context, attrs); }
}
