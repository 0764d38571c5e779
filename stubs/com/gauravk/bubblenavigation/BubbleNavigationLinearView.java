/* Stand-in for com.gauravk.bubblenavigation.BubbleNavigationLinearView (no registry serves it): the view class that layouts inflate. */
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;

public class BubbleNavigationLinearView extends android.widget.LinearLayout {
    public BubbleNavigationLinearView(Context context) { super(context); }
    public BubbleNavigationLinearView(Context context, AttributeSet attrs) { super(context, attrs); }
}
