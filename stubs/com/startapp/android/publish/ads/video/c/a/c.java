// Stand-in for StartApp's ad SDK (not served): the base of its media file orderings. a and b are the screen's width and height in pixels.
package com.startapp.android.publish.ads.video.c.a;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Comparator;

public abstract class c {
    protected final int a;
    protected final int b;

    public c(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.a = metrics.widthPixels;
        this.b = metrics.heightPixels;
    }

    protected abstract Comparator<com.startapp.android.publish.ads.video.c.a.a.a> a();
}
