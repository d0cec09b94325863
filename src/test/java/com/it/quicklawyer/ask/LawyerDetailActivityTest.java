/*
 * Checks the lawyer detail screen for a signed-in user. Recommending toggles the count and the
 * selected state, and the opposite choice is refused while a recommendation stands. Favouriting
 * toggles the lawyer's favourite count, and the title's right button opens the dialler with the
 * lawyer's number.
 */
package com.it.quicklawyer.ask;

import android.content.Intent;
import android.widget.TextView;

import com.it.quicklawyer.AppTestSupport;
import com.it.quicklawyer.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LawyerDetailActivityTest extends AppTestSupport {

    @Test
    public void recommendFavouriteAndCall() {
        loginSeededUser();
        LawyerDetailActivity page = start(new Intent(RuntimeEnvironment.getApplication(), LawyerDetailActivity.class)
                .putExtra("lawyer_id", "102"), LawyerDetailActivity.class);
        TextView recommend = page.findViewById(R.id.activity_lawyer_detail_recommend_tv);
        TextView collect = page.findViewById(R.id.activity_lawyer_detail_collect_tv);
        // The count starts at 27 and unselected; each tap on recommend moves it by one, 27 to 28
        // and back.
        waitFor(() -> "27".equals(recommend.getText().toString()));
        assertEquals(false, recommend.isSelected());

        page.findViewById(R.id.activity_lawyer_detail_recommend_ll).performClick();
        waitFor(() -> "28".equals(recommend.getText().toString()));
        assertEquals(true, recommend.isSelected());
        page.findViewById(R.id.activity_lawyer_detail_norecommend_ll).performClick();
        // While the recommendation is on, not-recommending is refused with a toast, so the
        // recommendation has to be taken back first.
        waitForToast("您已推荐该律师，请先取消");
        page.findViewById(R.id.activity_lawyer_detail_recommend_ll).performClick();
        waitFor(() -> "27".equals(recommend.getText().toString()));
        assertEquals(false, recommend.isSelected());

        page.findViewById(R.id.activity_lawyer_detail_collect_ll).performClick();
        waitFor(collect::isSelected);
        // The favourite count is read from the activity's lawyer field, going from 8 to 9 and back
        // to 8.
        assertEquals("9", page.lawyer.getFav_count());
        page.findViewById(R.id.activity_lawyer_detail_collect_ll).performClick();
        waitFor(() -> !collect.isSelected());
        assertEquals("8", page.lawyer.getFav_count());

        page.findViewById(R.id.title_common_right_ib).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        // ACTION_DIAL with a tel: URI opens the dialler without placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000101", dial.getDataString());
    }
}
