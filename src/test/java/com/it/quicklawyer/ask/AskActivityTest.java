/*
 * Exercises the home screen's banner and entry points. The banner loads its articles from the
 * server, and a tap on the showing page opens that article's detail with its id. It advances on a
 * timer and pauses under a drag, and signed-out users are sent to login. showingPage finds the
 * visible page by comparing each child's left edge with the pager's scroll offset, because
 * neighbouring pages are laid out as children too.
 */
package com.it.quicklawyer.ask;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.it.quicklawyer.AppTestSupport;
import com.it.quicklawyer.R;
import com.it.quicklawyer.login.LoginAcitivity;
import com.it.quicklawyer.subject.SubjectDetailActivity;
import com.sydefen.framework.view.AutoScrollView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AskActivityTest extends AppTestSupport {

    @Test
    public void bannerShowsArticlesAndOpensTheOneShowing() {
        AskActivity home = start(AskActivity.class);
        AutoScrollView banner = home.findViewById(R.id.activity_ask_banner_asv);
        waitFor(() -> banner.getAdapter() != null);
        assertEquals(5, banner.getAdapter().getCount());
        // Auto-scroll is stopped so the chosen page stays put while it is read. Passing false
        // makes the jump happen without animation.
        banner.stopAutoScroll();
        banner.setCurrentItem(1, false);
        // The page may not be laid out right after the jump, so the test waits until showingPage
        // finds it.
        waitFor(() -> showingPage(banner) != null);
        ViewGroup page = showingPage(banner);
        // Child 1 of the page is read as its title. The next checks expect the detail screen to
        // get subject_id "6" for this article.
        assertEquals("被刑事拘留后家属能做什么", ((TextView) page.getChildAt(1)).getText().toString());
        page.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SubjectDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("6", intent.getStringExtra("subject_id"));
    }

    /**
     * The banner moves on by itself every four seconds; a finger dragging it holds it there until
     * lifted. The drag goes right, where the first page has nothing to show.
     */
    @Test
    public void bannerAdvancesOnItsTimerAndHoldsWhileDragged() throws Exception {
        AskActivity home = start(AskActivity.class);
        AutoScrollView banner = home.findViewById(R.id.activity_ask_banner_asv);
        waitFor(() -> banner.getAdapter() != null);
        try {
            // All three events share one downTime, so they form one gesture. x grows from 100 to
            // 200, a rightward drag.
            long t = SystemClock.uptimeMillis();
            banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
            banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 150, 50, 0));
            banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, 200, 50, 0));
            // Sleeping past the four-second interval and then idling the main looper runs any
            // timer that is due. The item must still be 0 while the finger is down.
            Thread.sleep(4500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, banner.getCurrentItem());
            // Lifting the finger releases the hold, after which the timer moves the banner to item
            // 1.
            banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 200, 50, 0));
            waitFor(() -> banner.getCurrentItem() == 1);
        } finally {
            // The finally stops the banner's timer even when an assertion fails.
            banner.stopAutoScroll();
        }
    }

    @Test
    public void loggedOutEntriesOpenLogin() {
        AskActivity home = start(AskActivity.class);
        for (int id : new int[]{R.id.activity_ask_lawyer_tv, R.id.activity_ask_question_tv}) {
            home.findViewById(id).performClick();
            assertEquals(LoginAcitivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The banner page laid out where the pager is scrolled to. */
    private static ViewGroup showingPage(AutoScrollView banner) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            View page = banner.getChildAt(i);
            // A child counts only once it has been measured (width above zero) and its left edge
            // equals scrollX. When none matches the method returns null, and the waits above rely
            // on that.
            if (page.getWidth() > 0 && page.getLeft() == banner.getScrollX()) {
                return (ViewGroup) page;
            }
        }
        return null;
    }
}
