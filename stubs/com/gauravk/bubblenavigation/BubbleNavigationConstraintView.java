/* Stand-in for com.gauravk.bubblenavigation.BubbleNavigationConstraintView (BubbleNavigation, no registry serves it): a row of
   BubbleToggleView items; the behaviour is in BubbleNavigationBase. */
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;

public class BubbleNavigationConstraintView extends BubbleNavigationBase {
    public BubbleNavigationConstraintView(Context context) { super(context, null); }
    public BubbleNavigationConstraintView(Context context, AttributeSet attrs) { super(context, attrs); }
}
