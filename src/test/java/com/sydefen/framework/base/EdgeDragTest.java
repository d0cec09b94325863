/*
 * Robolectric tests of left-edge drags in the framework's base activities, using minimal
 * subclasses. MenuPage is a BaseSlidingActivity with empty content and behind frames that logs its
 * menu's open and close callbacks. SwipePage is a BaseActivity with swipe-back on. drag builds a
 * synthetic horizontal gesture, and settle runs the main looper for one second so pending
 * animations finish before state is checked.
 */
package com.sydefen.framework.base;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.it.quicklawyer.AppTestSupport;
import com.sydefen.framework.sliding.SlidingMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drags from the left edge: the sliding menu opens, a swipe-back page finishes. */
public class EdgeDragTest extends AppTestSupport {

    public static class MenuPage extends BaseSlidingActivity {
        View content;
        View behind;
        /**
         * The open and close listeners append here, so the string records both the order and the
         * count of callbacks.
         */
        final StringBuilder heard = new StringBuilder();

        @Override protected void initViews() {
            // Both frames are kept so the test can read the content's parent and translation and
            // the behind view's visibility.
            setContentView(content = new FrameLayout(this));
            setBehindContentView(behind = new FrameLayout(this));
        }
        @Override protected void initSliding() {
            // "open " keeps a trailing space so an open then a close reads "open close".
            slidingHelper.getSlidingMenu().setOnOpenListener(() -> heard.append("open "));
            slidingHelper.getSlidingMenu().setOnCloseListener(() -> heard.append("close"));
        }
        @Override protected void initData() {}
        @Override protected void initListeners() {}
        @Override public void onClick(View v) {}
    }

    public static class SwipePage extends BaseActivity {
        /**
         * Turns swipe-back on; the other overrides are empty or fixed so only that behaviour is
         * exercised.
         */
        @Override protected boolean isSwipeBackEnabled() { return true; }
        @Override protected void initViews() { setContentView(new FrameLayout(this)); }
        @Override protected void initData() {}
        @Override protected void readIntent() {}
        @Override protected boolean isFitsSystemWindows() { return false; }
        @Override protected int getTintColor() { return 0; }
        @Override public void onClick(View v) {}
    }

    @Test
    public void dragFromEdgeOpensMenuAndBackClosesIt() {
        ActivityController<MenuPage> controller = Robolectric.buildActivity(MenuPage.class).setup();
        MenuPage page = controller.get();
        // Lets layout and start-up posts run first, so sizes are known before dragging.
        settle();
        // A drag starting at x=100, away from the edge, must not open the menu.
        drag((View) page.content.getParent(), 100, 200, 300);
        assertMenuOpen(page, false);
        // Starting at x=5 and moving out to 300 should open it.
        drag((View) page.content.getParent(), 5, 40, 120, 300);
        settle();
        assertMenuOpen(page, true);
        assertEquals("open ", page.heard.toString());

        // The open menu survives a recreation, and back closes it.
        page = controller.recreate().get();
        settle();
        // recreate gives a new instance with an empty log. Ending at "open close" means restoring
        // the open menu fires the open listener again before back closes it.
        assertMenuOpen(page, true);
        // Back while the menu is open returns true and closes the menu instead of finishing the
        // page.
        assertTrue(page.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        settle();
        assertMenuOpen(page, false);
        assertEquals("open close", page.heard.toString());
        assertFalse(page.isFinishing());
    }

    private static void assertMenuOpen(MenuPage page, boolean open) {
        SlidingMenu menu = page.slidingHelper.getSlidingMenu();
        assertEquals(open, menu.isMenuShowing());
        // When closed, the behind view is expected to be INVISIBLE, not GONE.
        assertEquals(open ? View.VISIBLE : View.INVISIBLE, page.behind.getVisibility());
        // Open means content shifted past half the menu width; for a width of 480, translation
        // must exceed 240.
        assertEquals(open, page.content.getTranslationX() > menu.getWidth() / 2f);
    }

    @Test
    public void longEdgeDragFinishesShortOneDoesNot() {
        SwipePage page = Robolectric.buildActivity(SwipePage.class).setup().get();
        View root = page.getWindow().getDecorView();
        settle();
        // The first drag does not start at the edge, and the second, from 5 to 60, is too short;
        // neither should finish the page.
        drag(root, 100, 300);
        drag(root, 5, 30, 60);
        settle();
        assertFalse(page.isFinishing());
        // From the edge out to half the root's width finishes the page, checked without settling.
        drag(root, 5, 100, root.getWidth() / 2f);
        assertTrue(page.isFinishing());
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Down at the first x, moves through the others, up at the last. */
    private static void drag(View view, float... xs) {
        long t = SystemClock.uptimeMillis();
        // Sends xs.length + 1 events, 20 ms apart, at y 100. i=0 is DOWN at xs[0], the middle
        // values are MOVEs, and the last is UP reusing the final x via min. For example, (5, 40,
        // 120, 300) gives DOWN 5, MOVE 40, 120, 300, then UP 300.
        for (int i = 0; i <= xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < xs.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            MotionEvent event = MotionEvent.obtain(t, t + 20 * i, action, xs[Math.min(i, xs.length - 1)], 100, 0);
            view.dispatchTouchEvent(event);
            // Each event is returned to the pool once dispatched.
            event.recycle();
        }
    }
}
