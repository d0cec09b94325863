/*
 * Covers ordering lawyers: choosing a category, picking lawyers, submitting, paying through
 * PayTask with an outcome the test sets, then finding the orders under the personal tab. A second
 * test covers the lawyer list's paging and whether a chosen lawyer stays marked after scrolling.
 * pay is the shared step: it waits for the rows, selects them by tag, submits, confirms the pay
 * dialog and returns the order code the activity kept. The @After resets PayTask so a paid flag
 * does not carry into the next test.
 */
package com.it.quicklawyer.ask;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.it.quicklawyer.AppTestSupport;
import com.it.quicklawyer.R;
import com.it.quicklawyer.domain.LawyerBean;
import com.it.quicklawyer.personal.MyorderActivity;
import com.it.quicklawyer.personal.PersonalActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AskLawyerTest extends AppTestSupport {

    @After
    public void unpaid() {
        PayTask.setPaid(false);
    }

    @Test
    public void choosesLawyersOrdersAndPays() {
        loginSeededUser();
        AskActivity home = start(AskActivity.class);
        home.findViewById(R.id.activity_ask_lawyer_tv).performClick();
        AskLawyerStepOneActivity one = next(home, AskLawyerStepOneActivity.class);
        ListView categories = one.findViewById(R.id.activity_ask_lawyer_step_one_content_lv);
        // The expected count is 3 + 6. The click goes to position 3, the first after the leading
        // three, and step two then shows "婚姻家庭" as its title.
        waitFor(() -> categories.getCount() == 3 + 6);
        categories.performItemClick(null, 3, 0);
        AskLawyerStepTwoActivity two = next(one, AskLawyerStepTwoActivity.class);
        assertEquals("婚姻家庭", ((TextView) two.findViewById(R.id.title_common_title_tv)).getText().toString());
        waitFor(() -> two.adapter.getCount() == 10);

        // Submitting with no lawyer chosen must be refused with a toast.
        two.findViewById(R.id.activity_ask_lawyer_step_two_submit_tv).performClick();
        waitForToast("请选择律师");

        // The first order takes two lawyers and its payment fails. The second restarts step two
        // from the same intent, takes one lawyer and succeeds, so an unpaid and a paid order both
        // exist.
        String first = pay(two, false, "101", "102");
        String second = pay(start(two.getIntent(), AskLawyerStepTwoActivity.class), true, "102");

        PersonalActivity personal = start(PersonalActivity.class);
        personal.findViewById(R.id.activity_personal_myorder_tv).performClick();
        MyorderActivity orders = next(personal, MyorderActivity.class);
        // The wait is for the first code. The assertion then needs the second code and both
        // amounts, so each order is listed with its own price.
        waitFor(() -> visibleTexts(orders.getWindow().getDecorView()).contains(first));
        List<String> texts = visibleTexts(orders.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(second) && texts.contains("250￥") && texts.contains("150￥"));
    }

    @Test
    public void lawyersPageByPageSize() {
        // Starting step two directly with category_id "1" skips the category screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskLawyerStepTwoActivity.class).putExtra("category_id", "1");
        AskLawyerStepTwoActivity two = start(intent, AskLawyerStepTwoActivity.class);
        ListView lawyers = two.findViewById(R.id.activity_ask_lawyer_step_two_content_lv);
        waitFor(() -> two.adapter.getCount() == 10);
        String chosen = ((LawyerBean) two.adapter.getItem(0)).getId();
        // Each row's views are tagged with the lawyer id plus "unselect" or "select". Clicking the
        // "unselect" view chooses that lawyer.
        lawyers.findViewWithTag(chosen + "unselect").performClick();
        // Scrolling to the last of the 10 rows loads the next page, giving 12 in all.
        lawyers.setSelection(9);
        waitFor(() -> two.adapter.getCount() == 12);
        TextView footer = two.findViewById(R.id.view_more_footer_tv);
        // Reaching the end twice must load nothing more: the footer says "没有更多了" and the count
        // stays at 12 both times.
        for (int i = 0; i < 2; i++) {
            lawyers.setSelection(11);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("没有更多了", footer.getText().toString());
            assertEquals(12, two.adapter.getCount());
        }
        // Back at the top the rows are bound again, and the chosen lawyer's "select" view must
        // still show, so the choice survives rebinding.
        lawyers.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, lawyers.findViewWithTag(chosen + "select").getVisibility());
        assertEquals(View.GONE, lawyers.findViewWithTag(chosen + "unselect").getVisibility());
    }

    /** Chooses the lawyers, submits and pays with the stand-in set to paid or not; returns the order code. */
    private static String pay(AskLawyerStepTwoActivity two, boolean paid, String... lawyerIds) {
        ListView lawyers = two.findViewById(R.id.activity_ask_lawyer_step_two_content_lv);
        // Lawyers load asynchronously, so the helper waits for the first requested lawyer's row to
        // exist.
        waitFor(() -> lawyers.findViewWithTag(lawyerIds[0] + "unselect") != null);
        for (String id : lawyerIds) {
            lawyers.findViewWithTag(id + "unselect").performClick();
        }
        two.findViewById(R.id.activity_ask_lawyer_step_two_submit_tv).performClick();
        // A dialog counts only if it is a showing PayTipDialog, which appears after submitting.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayTipDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog tip = ShadowDialog.getLatestDialog();
        // The flag is set just before confirming so PayTask reports the chosen outcome. Either way
        // the step-two screen must finish.
        PayTask.setPaid(paid);
        tip.findViewById(R.id.dialog_paytip_left_tv).performClick();
        waitForToast(paid ? "支付成功" : "支付失败");
        assertTrue(two.isFinishing());
        return two.orderCode;
    }
}
