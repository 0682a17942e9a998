// Stand-in for StartApp's ad SDK (not served): one media file of a video ad.
package com.startapp.android.publish.ads.video.c.a.a;

public class a {
    private final int width;
    private final int height;
    private final Integer value;

    public a(int width, int height, Integer value) {
        this.width = width;
        this.height = height;
        this.value = value;
    }

    public Integer c() {
        return this.value;
    }

    public int d() {
        return this.width;
    }

    public int e() {
        return this.height;
    }
}
