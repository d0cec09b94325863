/*
 * Tests the question form. A signed-in user picks a category, writes text, attaches two pictures
 * through the picker screen, deletes one and submits; the question must then head the user's own
 * question list. A second test checks that the form refuses a missing category or text. picture
 * writes real small PNG files into the cache dir, so the form gets paths to existing images, as
 * the picker would return.
 */
package com.it.quicklawyer.ask;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.it.quicklawyer.AppTestSupport;
import com.it.quicklawyer.R;
import com.it.quicklawyer.domain.MyaskBean;
import com.it.quicklawyer.personal.MyaskActivity;
import com.it.quicklawyer.personal.PersonalActivity;
import com.sydefen.framework.activity.GetPicActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AskQuestionTest extends AppTestSupport {

    @Test
    public void questionWithPicturesIsListed() throws Exception {
        loginSeededUser();
        AskActivity home = start(AskActivity.class);
        home.findViewById(R.id.activity_ask_question_tv).performClick();
        AskQuestionActivity ask = next(home, AskQuestionActivity.class);
        GridView categories = ask.findViewById(R.id.activity_ask_question_category_gv);
        // Categories load from the server; the test waits for six category cells before clicking.
        waitFor(() -> categories.getChildCount() == 6);
        // Position 1 is the category that the final check expects back as "劳动纠纷".
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        ((EditText) ask.findViewById(R.id.activity_ask_question_content_et)).setText("加班费怎么算");
        GridView images = ask.findViewById(R.id.activity_ask_question_image_gv);
        String[] paths = {picture(ask, 0), picture(ask, 1)};
        for (String path : paths) {
            // The last cell of the image grid is taken as the add cell. Each round clicks it,
            // checks it asked GetPicActivity for a result, and feeds back an image_path extra as
            // that screen would.
            images.performItemClick(null, images.getCount() - 1, 0);
            Intent pick = shadowOf(ask).getNextStartedActivityForResult().intent;
            assertEquals(GetPicActivity.class.getName(), pick.getComponent().getClassName());
            shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("image_path", path));
        }
        // Clicking position 0, the first picture, opens the delete dialog. Confirming leaves the
        // second picture first and two cells in all.
        images.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_right_tv).performClick();
        assertEquals(2, images.getCount());
        assertEquals(paths[1], images.getItemAtPosition(0));
        ask.findViewById(R.id.activity_ask_question_submit_tv).performClick();
        waitForToast("提交成功");
        assertTrue(ask.isFinishing());

        PersonalActivity personal = start(PersonalActivity.class);
        personal.findViewById(R.id.activity_personal_myask_tv).performClick();
        MyaskActivity mine = next(personal, MyaskActivity.class);
        ListView list = mine.findViewById(R.id.activity_myask_content_lv);
        // The test waits for more than one row, then reads position 0 as the question just
        // submitted.
        waitFor(() -> list.getCount() > 1);
        MyaskBean latest = (MyaskBean) list.getItemAtPosition(0);
        assertEquals("加班费怎么算", latest.getContent());
        assertEquals("劳动纠纷", latest.getCategory_name());
        // One attachment is expected because one of the two pictures was deleted before
        // submitting.
        assertEquals(1, latest.getAttachment().size());
    }

    @Test
    public void refusesMissingCategoryOrText() {
        loginSeededUser();
        AskQuestionActivity ask = start(AskQuestionActivity.class);
        GridView categories = ask.findViewById(R.id.activity_ask_question_category_gv);
        waitFor(() -> categories.getChildCount() == 6);
        ((EditText) ask.findViewById(R.id.activity_ask_question_content_et)).setText("  ");
        ask.findViewById(R.id.activity_ask_question_submit_tv).performClick();
        waitForToast("请选择问题类别");
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        ask.findViewById(R.id.activity_ask_question_submit_tv).performClick();
        waitForToast("请输入问题内容");
        // Neither refusal may close the form.
        assertTrue(!ask.isFinishing());
    }

    /** A small PNG in the app's cache dir, as the picker leaves one. */
    private static String picture(Activity activity, int n) throws Exception {
        // n keeps the two files apart. Try-with-resources closes the stream, so the PNG is fully
        // written before its path is returned.
        File file = new File(activity.getCacheDir(), "pick" + n + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
