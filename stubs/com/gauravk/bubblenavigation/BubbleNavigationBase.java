/* Not part of BubbleNavigation: what the stand-ins BubbleNavigationConstraintView and BubbleNavigationLinearView share.
   The BubbleToggleView children are the items, in order; the first is active at the start. Tapping another item
   activates it and tells the BubbleNavigationChangeListener its view and position; setCurrentActiveItem(position)
   taps that item, as the library does (so the listener hears it too). Tapping the active item does nothing. */
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

import java.util.ArrayList;
import java.util.List;

abstract class BubbleNavigationBase extends LinearLayout implements View.OnClickListener {
    private BubbleNavigationChangeListener navigationChangeListener;
    private int currentActiveItemPosition;

    BubbleNavigationBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener navigationChangeListener) {
        this.navigationChangeListener = navigationChangeListener;
    }

    public void setCurrentActiveItem(int position) {
        List<BubbleToggleView> items = items();
        if (position < 0 || position >= items.size() || position == currentActiveItemPosition) return;
        items.get(position).performClick();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof BubbleToggleView) {
            child.setOnClickListener(this);
            BubbleToggleView item = (BubbleToggleView) child;
            if (items().indexOf(item) == currentActiveItemPosition) item.activate(); else item.deactivate();
        }
    }

    @Override
    public void onClick(View view) {
        List<BubbleToggleView> items = items();
        int position = items.indexOf(view);
        if (position < 0 || position == currentActiveItemPosition) return;
        if (currentActiveItemPosition < items.size()) items.get(currentActiveItemPosition).deactivate();
        items.get(position).activate();
        currentActiveItemPosition = position;
        if (navigationChangeListener != null) navigationChangeListener.onNavigationChanged(view, position);
    }

    private List<BubbleToggleView> items() {
        List<BubbleToggleView> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BubbleToggleView) items.add((BubbleToggleView) getChildAt(i));
        }
        return items;
    }
}
