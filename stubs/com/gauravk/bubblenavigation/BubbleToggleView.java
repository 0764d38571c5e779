/* Stand-in for com.gauravk.bubblenavigation.BubbleToggleView (BubbleNavigation, no registry serves it): a plain
   item of the bar; the active one is shown selected (setSelected). */
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;

public class BubbleToggleView extends android.widget.RelativeLayout {
    private boolean active;

    public BubbleToggleView(Context context) { super(context); }
    public BubbleToggleView(Context context, AttributeSet attrs) { super(context, attrs); }

    public boolean isActive() {
        return active;
    }

    public void activate() {
        active = true;
        setSelected(true);
    }

    public void deactivate() {
        active = false;
        setSelected(false);
    }
}
