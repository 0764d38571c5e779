/* Stand-in for com.chaos.view.PinView (no registry serves it): the view class that layouts inflate. */
package com.chaos.view;

import android.content.Context;
import android.util.AttributeSet;

public class PinView extends androidx.appcompat.widget.AppCompatEditText {
    public PinView(Context context) { super(context); }
    public PinView(Context context, AttributeSet attrs) { super(context, attrs); }
}
