/* Stand-in for com.gauravk.bubblenavigation.BubbleNavigationLinearView (BubbleNavigation, no registry serves it): a row of
   BubbleToggleView items; the behaviour is in BubbleNavigationBase. */
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;

public class BubbleNavigationLinearView extends BubbleNavigationBase {
    public BubbleNavigationLinearView(Context context) { super(context, null); }
    public BubbleNavigationLinearView(Context context, AttributeSet attrs) { super(context, attrs); }
}
