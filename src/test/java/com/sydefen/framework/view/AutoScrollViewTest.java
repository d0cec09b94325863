package com.sydefen.framework.view;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.it.quicklawyer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutoScrollViewTest {

    /** The home page's banner of three pages cycles on its timer; a touch holds it. */
    @Test
    public void bannerAdvancesOnTimerAndPausesOnTouch() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_ask);
        AutoScrollView banner = activity.findViewById(R.id.activity_ask_banner_asv);
        LinearLayout indicator = activity.findViewById(R.id.activity_ask_indicator_ll);
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            pages.add(new TextView(activity));
        }
        banner.setup(activity, pages, 50, indicator);
        try {
            assertEquals(3, indicator.getChildCount());
            for (int position : new int[] {1, 2, 0, 1}) {
                assertTrue(waitFor(() -> banner.getCurrentPosition() == position && banner.getCurrentItem() == position, 5000));
            }
            banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            waitFor(() -> false, 20); // a tick already under way
            int held = banner.getCurrentPosition();
            assertFalse(waitFor(() -> banner.getCurrentPosition() != held, 300));
            banner.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
            assertTrue(waitFor(() -> banner.getCurrentPosition() != held, 5000));
        } finally {
            banner.stopAutoScroll();
        }
    }

    /** Idles the main looper until the condition holds; false after the time is up. */
    private static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return true;
    }
}
