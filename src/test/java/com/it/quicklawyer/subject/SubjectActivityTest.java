/*
 * Tests the subject tab hosted inside MainActivity. The first page should list the newest
 * articles, and a tap should open the detail with its id, title and cover URL. Scrolling to the
 * end should load a short second page that ends paging, and a pull-down refresh after the server's
 * articles are cleared should show the empty view. Both tests start with openSubjectTab; pullDown
 * and rowTitle help with gestures and reading rows.
 */
package com.it.quicklawyer.subject;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.it.quicklawyer.AppTestSupport;
import com.it.quicklawyer.MainActivity;
import com.it.quicklawyer.R;
import com.it.quicklawyer.domain.SubjectBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.it.quicklawyer.msg.MsgActivityTest.row;
import static com.it.quicklawyer.msg.MsgActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SubjectActivityTest extends AppTestSupport {

    /** Starts the app and taps the 专题 tab; waits for the first page. */
    private static SubjectActivity openSubjectTab() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.main_tab_subject).performClick();
        // The tab hosts SubjectActivity in the LocalActivityManager under this id; the cast fails
        // if another class is hosted there.
        SubjectActivity subject = (SubjectActivity) main.getLocalActivityManager().getActivity("SubjectActivity");
        waitFor(() -> subject.adapter.getCount() > 0);
        return subject;
    }

    /** A finger pulls the list down from its top. */
    private static void pullDown(View view) {
        // Down at y 10, a move to y 400 50 ms later, and up there: a 390 px downward drag meant to
        // be long enough to start a refresh.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    private static String rowTitle(ListView list, int position) {
        // Builds a fresh row from the adapter instead of reading an on-screen child, so any
        // position works, visible or not.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.item_subject_title_tv)).getText().toString();
    }

    @Test
    public void firstPageShowsFiveArticlesAndATapOpensOne() {
        SubjectActivity subject = openSubjectTab();
        // The first page is the five newest; the next may follow at once, as the fifth row shows.
        List<String> ids = new ArrayList<>();
        // Only the first five are checked, since the second page may already have been appended.
        for (SubjectBean article : subject.adapter.getItems().subList(0, 5)) {
            ids.add(article.getId());
        }
        assertEquals(List.of("7", "6", "5", "4", "3"), ids);
        assertEquals("孩子抚养权归属看哪些因素", rowTitle(subject.listView, 0));
        subject.listView.performItemClick(subject.listView.getChildAt(0), 0, 0);
        Intent intent = shadowOf(subject).getNextStartedActivity();
        assertEquals(SubjectDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("subject_id"));
        assertEquals("孩子抚养权归属看哪些因素", intent.getStringExtra("subject_title"));
        // The cover URL carries the test server's port, so it points at that server's files path.
        assertEquals("http://127.0.0.1:" + server.getPort() + "/files/cover_7.png", intent.getStringExtra("subject_cover"));
    }

    @Test
    public void pagingEndsAtAShortPageAndAnEmptyRefreshShowsTheEmptyView() {
        SubjectActivity subject = openSubjectTab();
        ListView list = subject.listView;
        row(list, 4);
        // Seven rows: five plus a second page of two. Two is fewer than the first page's five,
        // which is what ends paging.
        waitFor(() -> subject.adapter.getCount() == 7);
        assertEquals("离婚时夫妻共同财产如何分割", text(row(list, 6), R.id.item_subject_title_tv));
        // The second page was short, so the end of the list asks for no third: no loading footer.
        assertEquals(View.GONE, list.findViewById(R.id.view_more_footer_tv).getVisibility());

        // After the articles are cleared, the list is scrolled back to the top so the drag counts
        // as a pull-down from the top. The refreshed empty first page should empty the adapter and
        // show the empty view.
        server.clearArticles();
        row(list, 0);
        pullDown(subject.refreshLayout);
        waitFor(() -> subject.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, subject.adapter.getCount());
    }
}
