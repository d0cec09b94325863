/*
 * Robolectric tests of the personal centre screen. Logged out, every listed entry except settings
 * should start the login screen. Logged in, the screen should show the user's name, location and
 * avatar, and a picture picked through the picker should replace the avatar. The static helpers
 * text, shownColour and pickPicture are also imported by SettingsTest.
 */
package com.it.quicklawyer.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.quicklawyer.AppTestSupport;
import com.it.quicklawyer.R;
import com.it.quicklawyer.login.LoginAcitivity;
import com.sydefen.framework.activity.GetPicActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PersonalActivityTest extends AppTestSupport {

    /**
     * Reads the current text of the TextView with this id; a view of another type fails the cast.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The colour of the picture an image view shows, or 0 before one is loaded. */
    static int shownColour(ImageView view) {
        // Anything other than a TransitionDrawable counts as not loaded, including no drawable,
        // because null fails instanceof.
        if (!(view.getDrawable() instanceof TransitionDrawable)) {
            return 0;
        }
        // Layer 1 of the transition is the incoming picture. The test pictures are one solid
        // colour, so pixel (0,0) stands for the whole image. An opaque colour such as 0xFF4A90D9
        // is never 0, so it cannot be confused with the not-loaded result.
        return ((BitmapDrawable) ((TransitionDrawable) view.getDrawable()).getDrawable(1)).getBitmap().getPixel(0, 0);
    }

    /** Picks a small picture of this colour from GetPicActivity, which the activity just opened. */
    static void pickPicture(Activity activity, int colour) throws Exception {
        // Takes the next pending start-for-result from the activity, so this must run right after
        // the click that opens the picker. Otherwise the assertion on the target class fails.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GetPicActivity.class.getName(), pick.intent.getComponent().getClassName());
        // An 8x8 bitmap filled with one colour, saved as PNG. PNG is lossless, so the colour reads
        // back exactly; the quality 100 has no effect for PNG.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(activity.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the picker request with RESULT_OK and the saved file's path under the image_path
        // extra, which is where the activity under test is expected to read it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("image_path", file.getPath()));
    }

    @Test
    public void loggedOutEntriesOpenLogin() {
        PersonalActivity personal = start(PersonalActivity.class);
        assertEquals("未登录", text(personal, R.id.activity_personal_username_tv));
        // The portrait and the four list entries all require login when logged out.
        int[] entries = {R.id.activity_personal_portrait_iv, R.id.activity_personal_myorder_tv, R.id.activity_personal_myask_tv,
                R.id.activity_personal_mylawyer_tv, R.id.activity_personal_myarticle_tv};
        for (int id : entries) {
            personal.findViewById(id).performClick();
            // getNextStartedActivity consumes the intent it returns, so each pass of the loop
            // checks only its own click.
            assertEquals(LoginAcitivity.class.getName(), shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
        }
        // Settings is the one entry still reachable while logged out.
        personal.findViewById(R.id.activity_personal_setting_tv).performClick();
        next(personal, SettingActivity.class);
    }

    @Test
    public void loggedInShowsUserAndUploadsPickedAvatar() throws Exception {
        loginSeededUser();
        PersonalActivity personal = start(PersonalActivity.class);
        assertEquals("张三", text(personal, R.id.activity_personal_username_tv));
        // The name is asserted with no wait, while location and avatar arrive later and are waited
        // for.
        waitFor(() -> text(personal, R.id.activity_personal_location_tv).equals("北京市,海淀区"));
        waitFor(() -> shownColour(personal.portraitView) == 0xFF4A90D9);

        personal.portraitView.performClick();
        // A colour different from the first avatar proves the portrait now shows the upload, not
        // the old picture.
        pickPicture(personal, 0xFF11AA33);
        waitFor(() -> shownColour(personal.portraitView) == 0xFF11AA33);
    }
}
