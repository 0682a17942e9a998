/*
 * Checks the media file ordering that the test gets from d for a target value. The qualifiers fix
 * the screen at mdpi, where one dp is one pixel, so c reads the sizes given there. sorted copies
 * the files into a mutable list, because List.of cannot be sorted.
 */
package com.startapp.android.publish.ads.video.c.a;

import static org.junit.Assert.assertEquals;

import com.startapp.android.publish.ads.video.c.a.a.a;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The screen is 640 x 360 pixels.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-mdpi")
public class DTest {
    private static List<a> sorted(int target, a... files) {
        List<a> list = new ArrayList<>(List.of(files));
        list.sort(new d(RuntimeEnvironment.getApplication(), target).a());
        return list;
    }

    @Test
    public void ordersFilesByClosenessToTheScreensRatioAndArea() {
        a huge = new a(1920, 1080, 1);
        a portrait = new a(360, 640, 1);
        a screen = new a(640, 360, 1);
        a larger = new a(854, 480, 1);
        // Expected: the exact screen size first, then 854 x 480 with nearly the same ratio, then
        // 360 x 640 with equal area but the inverted ratio, and last 1920 x 1080, whose ratio
        // matches but whose area is nine times the screen's.
        assertEquals(List.of(screen, larger, portrait, huge), sorted(1, huge, portrait, screen, larger));
    }

    @Test
    public void equalScoresGoByClosenessToTheTargetWithNullLast() {
        a none = new a(640, 360, null);
        a far = new a(640, 360, 700);
        a near = new a(640, 360, 550);
        a below = new a(640, 360, 400);
        // All four have the screen's size, so the third value decides: 550 is 50 from 500, 400 is
        // 100, 700 is 200, and null goes last.
        assertEquals(List.of(near, below, far, none), sorted(500, none, far, near, below));
        Comparator<a> order = new d(RuntimeEnvironment.getApplication(), 500).a();
        assertEquals(1, order.compare(none, far));
        assertEquals(-1, order.compare(far, none));
        assertEquals(0, order.compare(none, new a(640, 360, null)));
        // 400 and 600 are both 100 from 500, so the test expects a tie on distance whichever side
        // of the target a value lies.
        assertEquals(0, order.compare(below, new a(640, 360, 600)));
    }
}
