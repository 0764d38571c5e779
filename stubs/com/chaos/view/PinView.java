/* Stand-in for com.chaos.view.PinView (ChaosLeong PinView 1.4.4, no registry serves it): a plain EditText whose item
   count (4 unless set) caps the length of the text, as in the library; no boxes are drawn. */
package com.chaos.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

public class PinView extends androidx.appcompat.widget.AppCompatEditText {
    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setItemCount(4);
    }

    public void setItemCount(int count) {
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(count)});
        requestLayout();
    }
}
