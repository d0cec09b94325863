/*
 * Each test adds five records for user 1 through the test server's HTTP API, then opens one list
 * screen from the logged-in personal centre. It scrolls until a second page arrives and checks
 * rows plus one action per list: order status and code, a failed page request retried on the next
 * scroll, a lawyer removed after being unfavourited on its page, and an article deleted in edit
 * mode. The helpers are used in the order addFive, then open, then pages.
 */
package com.it.quicklawyer.personal;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.it.quicklawyer.AppTestSupport;
import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.ask.LawyerDetailActivity;
import com.it.quicklawyer.msg.AskDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.function.IntFunction;

import static com.it.quicklawyer.msg.MsgActivityTest.row;
import static com.it.quicklawyer.msg.MsgActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My orders, my questions, favourite lawyers and favourite articles, each with six items (pages of 5 and 1). */
public class PersonalListsTest extends AppTestSupport {

    /** Five more rows for user 1, made on the server as the app's other screens make them. */
    private void addFive(IntFunction<String> action) throws Exception {
        // i runs from 1 to 5 so the action can vary its query, for example content=Q1..Q5 or
        // lawyer ids 102..106.
        for (int i = 1; i <= 5; i++) {
            // The body is read to the end and discarded, so each request has completed before the
            // next one is sent and before the screen loads.
            try (InputStream in = new URL(server.getBaseUrl() + "?r=" + action.apply(i)).openStream()) {
                in.readAllBytes();
            }
        }
    }

    /**
     * Logs in, starts the personal centre and clicks the entry; next is expected to return the
     * started activity of class cls, so the entry id and class must match.
     */
    private static <T extends Activity> T open(int entry, Class<T> cls) {
        loginSeededUser();
        PersonalActivity personal = start(PersonalActivity.class);
        personal.findViewById(entry).performClick();
        return next(personal, cls);
    }

    /** Scrolls to the end of the first page and waits for the second. */
    private static void pages(ListView list, BaseAdapter adapter) {
        // Waiting for five rows first keeps the scroll from happening on an empty list. The second
        // wait needs exactly six, so an extra page or duplicated rows would never satisfy it.
        waitFor(() -> adapter.getCount() >= 5);
        row(list, 4);
        waitFor(() -> adapter.getCount() == 6);
    }

    @Test
    public void myOrders() throws Exception {
        addFive(i -> "apiOrder/createOrder&uid=1&lawyer_ids=102&category_id=1");
        MyorderActivity orders = open(R.id.activity_personal_myorder_tv, MyorderActivity.class);
        pages(orders.listView, orders.adapter);
        // The expectations put a newly created unpaid order at row 0 and the paid order with a
        // fixed code last at row 5.
        assertEquals("状态:未支付", text(row(orders.listView, 0), R.id.item_myorder_status_tv));
        assertEquals("QL20240509103000001", text(row(orders.listView, 5), R.id.item_myorder_code_tv));
        assertEquals("状态:支付完成", text(row(orders.listView, 5), R.id.item_myorder_status_tv));
    }

    @Test
    public void myQuestionsOpenTheirDetail() throws Exception {
        addFive(i -> "apiConsult/createConsult&uid=1&category_id=2&content=Q" + i);
        MyaskActivity asks = open(R.id.activity_personal_myask_tv, MyaskActivity.class);
        // The second page fails once; scrolled to again, it is asked for again.
        waitFor(() -> asks.adapter.getCount() >= 5);
        // Pointing the client at a script the server does not serve makes the next page request
        // fail.
        ApiClient.setBaseUrl(server.getBaseUrl().replace("index.php", "gone.php"));
        row(asks.listView, 4);
        // With five rows already shown, the failed page is expected to leave the empty view
        // invisible rather than visible.
        waitFor(() -> asks.emptyView.getVisibility() == View.INVISIBLE);
        // Restoring the URL and scrolling back to the top lets the later scroll to row 4 count as
        // reaching the end again, which retries the page.
        ApiClient.setBaseUrl(server.getBaseUrl());
        row(asks.listView, 0);
        pages(asks.listView, asks.adapter);
        // Q5 was created last and is first, so the list runs newest first.
        assertEquals("Q5", text(row(asks.listView, 0), R.id.item_myask_title_tv));
        // Row 5 is the one question not added here; its detail type and description are checked
        // below.
        asks.listView.performItemClick(row(asks.listView, 5), 5, 0);
        AskDetailActivity detail = next(asks, AskDetailActivity.class);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.type).equals("婚姻家庭"));
        assertEquals(true, text(detail.getWindow().getDecorView(), R.id.desc).startsWith("我和妻子准备协议离婚"));
    }

    @Test
    public void favouriteLawyerUnfavouritedOnItsPageLeavesTheList() throws Exception {
        // With i from 1 to 5 this favourites lawyers 102 to 106.
        addFive(i -> "apiConsult/addFavLawyer&uid=1&lawyer_id=" + (101 + i));
        CollectLawyerActivity lawyers = open(R.id.activity_personal_mylawyer_tv, CollectLawyerActivity.class);
        pages(lawyers.listView, lawyers.adapter);
        assertEquals("张伟", text(row(lawyers.listView, 5), R.id.item_clawyer_username_tv));
        lawyers.listView.performItemClick(row(lawyers.listView, 5), 5, 0);
        // The detail page is started for a result, so the test builds it from that intent and
        // later hands its result code back.
        ShadowActivity.IntentForResult open = shadowOf(lawyers).getNextStartedActivityForResult();
        LawyerDetailActivity page = Robolectric.buildActivity(LawyerDetailActivity.class, open.intent).setup().get();
        // The collect label is selected while the lawyer is a favourite; clicking the collect row
        // is expected to clear it.
        waitFor(() -> page.findViewById(R.id.activity_lawyer_detail_collect_tv).isSelected());
        page.findViewById(R.id.activity_lawyer_detail_collect_ll).performClick();
        waitFor(() -> !page.findViewById(R.id.activity_lawyer_detail_collect_tv).isSelected());
        page.finish();
        // Handing the page's result code back is what should make the list drop the lawyer,
        // leaving five rows with another lawyer last.
        shadowOf(lawyers).receiveResult(open.intent, shadowOf(page).getResultCode(), null);
        waitFor(() -> lawyers.adapter.getCount() == 5);
        assertEquals("王芳", text(row(lawyers.listView, 4), R.id.item_clawyer_username_tv));
        assertEquals("27", text(row(lawyers.listView, 4), R.id.item_clawyer_praise_tv));
    }

    @Test
    public void favouriteArticleDeletedInEditMode() throws Exception {
        // Article ids traced: i=1→1, 2→2, 3→4, 4→5, 5→6, so id 3 is not added here.
        addFive(i -> "apiArticle/addFavArticle&uid=1&article_id=" + (i < 3 ? i : i + 1));
        CollectArticleActivity articles = open(R.id.activity_personal_myarticle_tv, CollectArticleActivity.class);
        pages(articles.listView, articles.adapter);
        // The title's right button switches the list into edit mode, which gives each row a delete
        // button.
        articles.findViewById(R.id.title_common_right_tv).performClick();
        row(articles.listView, 5).findViewById(R.id.item_article_delete_ib).performClick();
        waitForToast("删除成功");
        // Deleting row 5 of six leaves five.
        assertEquals(5, articles.adapter.getCount());
    }
}
