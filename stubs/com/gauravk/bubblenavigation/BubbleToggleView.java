/* Stand-in for com.gauravk.bubblenavigation.BubbleToggleView (no registry serves it): the view class that layouts inflate. */
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;

public class BubbleToggleView extends android.widget.RelativeLayout {
    public BubbleToggleView(Context context) { super(context); }
    public BubbleToggleView(Context context, AttributeSet attrs) { super(context, attrs); }
}
