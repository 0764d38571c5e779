/*
 * Adds one flag that controls both touch paths of a ScrollView. While the flag is false, the view
 * neither takes touches away from its children nor scrolls itself, so every gesture goes to the
 * child under the finger.
 */
package com.evvirio.website.blocker.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/** A ScrollView whose scrolling can be switched off (the pattern lock screen does while a pattern is drawn). */
public class CustomScrollViewApex extends ScrollView {
    private boolean enableScrolling = true;

    public CustomScrollViewApex(Context context) { super(context); }

    public CustomScrollViewApex(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setEnableScrolling(boolean enableScrolling) { this.enableScrolling = enableScrolling; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && skips the super call when scrolling is off, so false is returned before
        // ScrollView can start tracking a drag.
        return enableScrolling && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enableScrolling && super.onTouchEvent(ev);
    }
}
