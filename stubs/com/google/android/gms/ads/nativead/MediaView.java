/* Stand-in for com.google.android.gms.ads.nativead.MediaView (Google Mobile Ads, no registry serves it):
   a plain container; the blank ad's media content shows nothing. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends android.widget.FrameLayout {
    public MediaView(Context context) { super(context); }
    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setMediaContent(MediaContent mediaContent) {
    }
}
