/*
 * Supplies a comparator that ranks items by how close the ratio d()/e() is to the ratio of the
 * inherited fields a and b, and how close the product d()*e() is to their product. Both distances
 * are measured as absolute logarithms and weighted 40 and 60. When scores are equal, items with a
 * null c() sort after the rest, and the remaining ties go by the distance of c() from targetWidth.
 * Sorting with it puts the lowest-scoring item first.
 */
package com.startapp.android.publish.ads.video.c.a;

import android.content.Context;

import java.util.Comparator;

public final class d extends c {
    private final int targetWidth;
    private final double ratio;
    private final int area;

    public d(Context context, int targetWidth) {
        super(context);
        this.targetWidth = targetWidth;
        // The cast makes this a floating-point division, so a=1280 and b=720 give about 1.778
        // rather than 1; area is an int product and overflows for products above
        // Integer.MAX_VALUE.
        this.ratio = (double) this.a / this.b;
        this.area = this.a * this.b;
    }

    @Override
    protected final Comparator<com.startapp.android.publish.ads.video.c.a.a.a> a() {
        return new Comparator<com.startapp.android.publish.ads.video.c.a.a.a>() {
            @Override
            public final int compare(com.startapp.android.publish.ads.video.c.a.a.a first,
                    com.startapp.android.publish.ads.video.c.a.a.a second) {
                // Lower score means closer to the target aspect ratio (weight 40) and area (weight 60)
                double firstScore = Math.abs(Math.log((double) first.d() / first.e() / ratio)) * 40.0
                        + Math.abs(Math.log((double) (first.d() * first.e()) / area)) * 60.0;
                // Example with a=1280 and b=720: an item with d()=640 and e()=360 has a ratio term
                // of 0 and a product term of |ln 0.25|×60 ≈ 83.2; because the log is taken,
                // halving and doubling cost the same.
                double secondScore = Math.abs(Math.log((double) second.d() / second.e() / ratio)) * 40.0
                        + Math.abs(Math.log((double) (second.d() * second.e()) / area)) * 60.0;
                // If either score is NaN, both comparisons are false and the order falls through
                // to the c() tie-break.
                if (firstScore < secondScore) {
                    return -1;
                }
                if (firstScore > secondScore) {
                    return 1;
                }
                Integer firstValue = first.c();
                Integer secondValue = second.c();
                if (firstValue == null && secondValue == null) {
                    return 0;
                }
                // A null c() sorts after any non-null value.
                if (firstValue == null) {
                    return 1;
                }
                if (secondValue == null) {
                    return -1;
                }
                // On a tie, prefer the one closest to the requested width
                int firstDistance = Math.abs(targetWidth - firstValue);
                int secondDistance = Math.abs(targetWidth - secondValue);
                if (firstDistance < secondDistance) {
                    return -1;
                }
                // With targetWidth 800 and c() values 720 and 1000, the distances are 80 and 200,
                // so the first item sorts first.
                return firstDistance == secondDistance ? 0 : 1;
            }
        };
    }
}
