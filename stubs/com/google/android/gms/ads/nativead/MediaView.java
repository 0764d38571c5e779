/* Stand-in for com.google.android.gms.ads.nativead.MediaView (no registry serves it): the view class that layouts inflate. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;

public class MediaView extends android.widget.FrameLayout {
    public MediaView(Context context) { super(context); }
    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }
}
