/* Stand-in for com.animsh.animatedcheckbox.AnimatedCheckBox (no registry serves it): the view class that layouts inflate. */
package com.animsh.animatedcheckbox;

import android.content.Context;
import android.util.AttributeSet;

public class AnimatedCheckBox extends android.widget.CompoundButton {
    public AnimatedCheckBox(Context context) { super(context); }
    public AnimatedCheckBox(Context context, AttributeSet attrs) { super(context, attrs); }
}
