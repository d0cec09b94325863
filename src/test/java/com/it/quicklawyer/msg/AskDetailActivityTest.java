/*
 * Follows a consultation from the messages list into its detail screen. It checks the question's
 * time, category, text and single picture, and the comment titles. Replying is offered only on
 * another user's comment, an empty reply is refused, and a sent reply is added as a new comment. A
 * commenter's avatar opens their lawyer page. row and text come from MsgActivityTest.
 */
package com.it.quicklawyer.msg;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.it.quicklawyer.AppTestSupport;
import com.it.quicklawyer.R;
import com.it.quicklawyer.ask.LawyerDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.it.quicklawyer.msg.MsgActivityTest.row;
import static com.it.quicklawyer.msg.MsgActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AskDetailActivityTest extends AppTestSupport {

    @Test
    public void consultationShowsQuestionAndCommentsAndTakesAReply() {
        loginSeededUser();
        MsgActivity msg = start(MsgActivity.class);
        waitFor(() -> msg.msgAdapter.getCount() >= 5);
        // Message row 1 is the consultation. Passing the row view to performItemClick mirrors a
        // tap on it.
        msg.listView.performItemClick(row(msg.listView, 1), 1, 0);
        AskDetailActivity detail = next(msg, AskDetailActivity.class);
        ListView list = detail.findViewById(R.id.listView);
        // The four comments and the question text both load asynchronously, so the wait covers
        // both.
        waitFor(() -> detail.commentAdapter.getCount() == 4 && detail.descView.length() > 0);
        assertEquals("2024-05-20 09:30:00", detail.timeView.getText().toString());
        assertEquals("婚姻家庭", detail.typeView.getText().toString());
        assertEquals(true, detail.descView.getText().toString().startsWith("我和妻子准备协议离婚"));
        assertEquals(1, ((GridView) detail.findViewById(R.id.gridView)).getAdapter().getCount());
        assertEquals("张伟 回复 张三", text(row(list, 1), R.id.title));

        // The user's own comment takes no reply; another user's opens the reply box.
        list.performItemClick(row(list, 2), 2, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        list.performItemClick(row(list, 3), 3, 0);
        // The popup's edit text and submit view are found through its content view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View submit = popup.getContentView().findViewById(R.id.popup_reply_tv);
        submit.performClick();
        waitForToast("请输入回复内容");
        ((TextView) popup.getContentView().findViewById(R.id.popup_reply_et)).setText("谢谢王律师");
        submit.performClick();
        waitForToast("回复评论成功");
        // After the reply succeeds the list must hold five comments, the popup must close, and the
        // new reply shows at row 5 with its title and text.
        waitFor(() -> detail.commentAdapter.getCount() == 5);
        assertEquals(false, popup.isShowing());
        assertEquals("张三 回复 王芳", text(row(list, 5), R.id.title));
        assertEquals("谢谢王律师", text(row(list, 5), R.id.desc));

        // The avatar on row 3 opens LawyerDetailActivity with lawyer_id "102". The wait checks
        // that the page then shows that lawyer's name.
        row(list, 3).findViewById(R.id.avatar).performClick();
        LawyerDetailActivity lawyer = next(detail, LawyerDetailActivity.class);
        assertEquals("102", lawyer.getIntent().getStringExtra("lawyer_id"));
        waitFor(() -> text(lawyer.getWindow().getDecorView(), R.id.activity_lawyer_detail_username_tv).equals("王芳"));
    }
}
