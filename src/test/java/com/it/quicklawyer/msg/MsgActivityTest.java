/*
 * Tests the messages list: paging by five with a "没有更多了" footer, a system notice marked read once
 * opened, and reloading by pull-to-refresh or by a push broadcast after the server gets a new
 * answer. It also checks that an empty messages tab fills after login. row, text and unread are
 * shared helpers; AskDetailActivityTest uses row and text too.
 */
package com.it.quicklawyer.msg;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.it.quicklawyer.AppTestSupport;
import com.it.quicklawyer.MainActivity;
import com.it.quicklawyer.MainActivityTest;
import com.it.quicklawyer.R;
import com.it.quicklawyer.login.LoginAcitivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;

public class MsgActivityTest extends AppTestSupport {

    /** The list row at this position, scrolled into view. */
    public static View row(ListView list, int pos) {
        // A ListView has child views only for visible rows. So the helper scrolls, waits until pos
        // is in the visible range, and maps it to a child index by subtracting the first visible
        // position: pos 6 with first visible 3 gives child 3.
        list.setSelection(pos);
        waitFor(() -> list.getFirstVisiblePosition() <= pos && pos <= list.getLastVisiblePosition());
        return list.getChildAt(pos - list.getFirstVisiblePosition());
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static boolean unread(View row) {
        // A row counts as unread while its unread marker is visible.
        return row.findViewById(R.id.unread).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listPagesByFiveAndBroadcastIsMarkedRead() {
        loginSeededUser();
        MsgActivity msg = start(MsgActivity.class);
        ListView list = msg.listView;
        // The first page brings at least five messages; row 0 must be unread and row 3 read.
        waitFor(() -> msg.msgAdapter.getCount() >= 5);
        assertEquals("平台公告", text(row(list, 0), R.id.title));
        assertEquals(true, unread(row(list, 0)));
        assertEquals(false, unread(row(list, 3)));
        // Scrolling to row 4, the last of the first page, loads the next page, bringing the total
        // to 7 and switching the footer to "没有更多了".
        row(list, 4);
        waitFor(() -> msg.msgAdapter.getCount() == 7);
        assertEquals("欢迎加入快问律师", text(row(list, 6), R.id.title));
        // text is called on the list itself here because its findViewById also searches the
        // footer.
        assertEquals("没有更多了", text(list, R.id.view_more_footer_tv));

        // Opening the notice marks it read. The row is fetched again inside the wait, so the check
        // sees the rebound view.
        list.performItemClick(row(list, 0), 0, 0);
        SystemNotifyActivity notice = next(msg, SystemNotifyActivity.class);
        waitFor(() -> notice.descView.getText().toString().startsWith("快问律师2.0上线啦"));
        waitFor(() -> !unread(row(list, 0)));
    }

    /**
     * The list paged to its end, then lawyer 101 answers consultation 1 on the server (as from the
     * lawyer's own app) and the list is reloaded: it shows the answer first and pages to its end again.
     */
    private void reloadPagesToTheEnd(MsgActivity msg, String answer, Runnable reload) throws Exception {
        waitFor(() -> msg.msgAdapter.getCount() >= 5);
        row(msg.listView, 4);
        waitFor(() -> text(msg.listView, R.id.view_more_footer_tv).equals("没有更多了"));
        // count is the full length after paging, so the reload must bring exactly one more: the
        // new answer.
        int count = msg.msgAdapter.getCount();
        // The answer reaches the server as a plain HTTP request, as another client would send it.
        // Reading all bytes lets the request complete before the reload.
        try (InputStream in = new URL(server.getBaseUrl()
                + "?r=apiConsult/createConsultComment&uid=101&consult_id=1&to_uid=1&comment=" + answer).openStream()) {
            in.readAllBytes();
        }
        reload.run();
        // After the reload the answer is at row 0. Paging to row 4 again must still reach the end.
        waitFor(() -> text(row(msg.listView, 0), R.id.desc).equals(answer));
        assertEquals("张伟律师回复了您的咨询", text(row(msg.listView, 0), R.id.title));
        row(msg.listView, 4);
        waitFor(() -> msg.msgAdapter.getCount() == count + 1);
        assertEquals("没有更多了", text(msg.listView, R.id.view_more_footer_tv));
    }

    @Test
    public void pullAndPushReloadTheListAndItPagesAgain() throws Exception {
        loginSeededUser();
        MsgActivity msg = start(MsgActivity.class);
        // The same check runs twice: once through onRefresh, as a pull would trigger it, and once
        // on a new activity through a JPush message broadcast with the app's package as category.
        reloadPagesToTheEnd(msg, "OK", msg::onRefresh);
        MsgActivity pushed = start(MsgActivity.class);
        reloadPagesToTheEnd(pushed, "Thanks", () -> RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory("com.it.quicklawyer")));
    }

    @Test
    public void loginFillsTheMessagesTab() throws Exception {
        // The app starts logged out, so the messages tab is empty. Logging in on a separate login
        // screen must fill that same activity, found by its id in the LocalActivityManager,
        // without reopening the tab.
        MainActivity main = (MainActivity) MainActivityTest.startLauncher();
        main.findViewById(R.id.main_tab_msg).performClick();
        MsgActivity msg = (MsgActivity) main.getLocalActivityManager().getActivity("MsgActivity");
        assertEquals(0, msg.msgAdapter.getCount());
        LoginAcitivity login = start(LoginAcitivity.class);
        ((TextView) login.findViewById(R.id.activity_login_phone_et)).setText("13800000000");
        ((TextView) login.findViewById(R.id.activity_login_password_et)).setText("123456");
        login.findViewById(R.id.activity_login_login_btn).performClick();
        waitFor(() -> msg.msgAdapter.getCount() >= 5);
        assertEquals("平台公告", text(row(msg.listView, 0), R.id.title));
    }
}
