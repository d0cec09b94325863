package com.it.quicklawyer.subject;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.it.quicklawyer.AppTestSupport;
import com.it.quicklawyer.MainActivity;
import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.domain.SubjectBean;
import com.it.quicklawyer.view.MoreListView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SubjectActivityTest extends AppTestSupport {

    /** Starts the app and taps the 专题 tab; waits for the first page. */
    private static SubjectActivity openSubjectTab() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.main_tab_subject).performClick();
        SubjectActivity subject = (SubjectActivity) main.getLocalActivityManager().getActivity("SubjectActivity");
        waitFor(() -> subject.adapter.getCount() > 0);
        return subject;
    }

    /** What the list does when its last row becomes visible. */
    private static void scrollToEnd(MoreListView list) {
        list.onScroll(list, 0, list.getCount(), list.getCount());
    }

    /** A finger pulls the list down from its top. */
    private static void pullDown(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    private static String rowTitle(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.item_subject_title_tv)).getText().toString();
    }

    @Test
    public void firstPageShowsFiveArticlesAndATapOpensOne() {
        SubjectActivity subject = openSubjectTab();
        // The first page is the five newest; the next may follow at once, as the fifth row shows.
        List<String> ids = new ArrayList<>();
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
        assertEquals("http://127.0.0.1:" + server.getPort() + "/files/cover_7.png", intent.getStringExtra("subject_cover"));
    }

    @Test
    public void pagingEndsAtAShortPageAndRefreshStartsOver() throws Exception {
        SubjectActivity subject = openSubjectTab();
        scrollToEnd(subject.listView);
        waitFor(() -> subject.adapter.getCount() == 7);
        assertEquals("离婚时夫妻共同财产如何分割", rowTitle(subject.listView, 6));
        // A server with no articles that notes what it is asked.
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getQuery());
            byte[] reply = "{\"code\":200,\"message\":\"\",\"data\":[]}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        empty.start();
        try {
            ApiClient.setBaseUrl("http://127.0.0.1:" + empty.getAddress().getPort() + "/index.php");
            scrollToEnd(subject.listView);
            shadowOf(Looper.getMainLooper()).idle();
            pullDown(subject.refreshLayout);
            waitFor(() -> subject.emptyView.getVisibility() == View.VISIBLE);
        } finally {
            empty.stop(0);
        }
        assertEquals(0, subject.adapter.getCount());
        assertEquals(1, asked.size());
        assertTrue(asked.get(0).contains("page=1"));
    }
}
