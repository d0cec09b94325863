/*
 * Tests the settings screen and the pages it leads to, each opened from a logged-in personal
 * centre whose profile has loaded. Profile edits (name, area picked in AreasActivity, avatar)
 * should show up on the personal centre. A password change logs out, the version check offers only
 * a newer release, and feedback needs login and text. Further tests cover the law page URL, the
 * market entry with no market, the push switch and logout. Activities started for a result are
 * built from the captured intent, and their result is fed back by hand.
 */
package com.it.quicklawyer.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.it.quicklawyer.AppTestSupport;
import com.it.quicklawyer.R;
import com.it.quicklawyer.login.LoginAcitivity;
import com.it.quicklawyer.login.LoginManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import static com.it.quicklawyer.msg.MsgActivityTest.row;
import static com.it.quicklawyer.personal.PersonalActivityTest.pickPicture;
import static com.it.quicklawyer.personal.PersonalActivityTest.shownColour;
import static com.it.quicklawyer.personal.PersonalActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestSupport {

    /**
     * Ids of the personal centre's name and location labels, checked after settings pages change
     * them.
     */
    private static final int NAME = R.id.activity_personal_username_tv;
    private static final int PLACE = R.id.activity_personal_location_tv;

    /**
     * Set by settings(), so it is null in a test until settings() has run; tests read it
     * afterwards.
     */
    private PersonalActivity personal;

    /** The seeded user's personal centre, once its profile has loaded, and its settings. */
    private SettingActivity settings() {
        loginSeededUser();
        personal = start(PersonalActivity.class);
        // Waiting for a non-empty location means the profile has loaded before settings opens. The
        // later checks then see edited values replacing loaded ones, not a late load overwriting
        // them.
        waitFor(() -> text(personal, PLACE).length() > 0);
        return open(personal, R.id.activity_personal_setting_tv, SettingActivity.class);
    }

    /**
     * Clicks an entry and returns the activity it started, typed by the caller; calls nest, as in
     * the feedback test.
     */
    private static <T extends Activity> T open(Activity from, int entry, Class<T> cls) {
        from.findViewById(entry).performClick();
        return next(from, cls);
    }

    /**
     * Sets the text directly on the field; no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void editedProfileIsSavedAndShown() throws Exception {
        ChangeProfileActivity profile = open(settings(), R.id.activity_setting_edit_tv, ChangeProfileActivity.class);
        type(profile, R.id.activity_change_profile_username_et, "李四");
        profile.findViewById(R.id.activity_change_profile_location_tv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        // AreasActivity is built from the captured for-result intent so the test can read the
        // result it sets.
        AreasActivity areas = start(pick.intent, AreasActivity.class);
        ListView provinces = areas.findViewById(R.id.activity_areas_provinces_lv);
        waitFor(() -> provinces.getAdapter().getCount() == 4);
        // Third province, then second city; picking the city is expected to finish the activity at
        // once.
        provinces.performItemClick(row(provinces, 2), 2, 0);
        areas.citiesList.performItemClick(row(areas.citiesList, 1), 1, 0);
        assertEquals(true, areas.isFinishing());
        // The result code and intent are passed back to the profile screen by hand.
        shadowOf(profile).receiveResult(pick.intent, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        // The edit screen joins province and city with a space, while the personal centre below
        // shows them joined by a comma.
        assertEquals("广东省 深圳市", text(profile, R.id.activity_change_profile_location_tv));
        profile.avatarImage.performClick();
        pickPicture(profile, 0xFF2244CC);
        waitFor(() -> shownColour(profile.avatarImage) == 0xFF2244CC);

        // After OK, the server confirms, the screen finishes, and the personal centre still
        // underneath shows the new name, place and avatar colour.
        profile.findViewById(R.id.activity_change_profile_ok_btn).performClick();
        waitForToast("修改成功");
        assertEquals(true, profile.isFinishing());
        assertEquals("李四", text(personal, NAME));
        assertEquals("广东省,深圳市", text(personal, PLACE));
        waitFor(() -> shownColour(personal.portraitView) == 0xFF2244CC);
    }

    @Test
    public void changedPasswordLogsOut() {
        ChangePwdActivity pwd = open(settings(), R.id.activity_setting_change_tv, ChangePwdActivity.class);
        // The first attempt uses a wrong old password, so the server refuses with a toast and the
        // user stays logged in; the second uses the right one.
        type(pwd, R.id.activity_change_pwd_oldpwd_et, "111111");
        type(pwd, R.id.activity_change_pwd_newpwd_et, "654321");
        type(pwd, R.id.activity_change_pwd_renewpwd_et, "654321");
        pwd.findViewById(R.id.activity_change_pwd_ok_btn).performClick();
        waitForToast("原密码错误");
        type(pwd, R.id.activity_change_pwd_oldpwd_et, "123456");
        pwd.findViewById(R.id.activity_change_pwd_ok_btn).performClick();
        waitForToast("修改成功");
        // The new password's plain text must not appear in the query the server last received.
        assertEquals(false, server.getLastQuery().contains("654321"));
        // A successful change logs out, opens the login screen and resets the personal centre to
        // its logged-out label.
        assertEquals(false, LoginManager.getInstance().isLoggedIn());
        assertEquals(LoginAcitivity.class.getName(), shadowOf(pwd).getNextStartedActivity().getComponent().getClassName());
        assertEquals("未登录", text(personal, NAME));
    }

    @Test
    public void versionCheckOffersTheNewerVersionOnly() {
        VersionActivity version = open(settings(), R.id.activity_setting_version_tv, VersionActivity.class);
        // Registers an activity for https VIEW intents so the download link resolves to something
        // when the update dialog opens it.
        ShadowPackageManager packages = shadowOf(version.getPackageManager());
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);

        version.findViewById(R.id.activity_version_update_tv).performClick();
        // The dialog appears only after the server answers, so the test waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("快问律师 2.0 发布", ((TextView) dialog.findViewById(R.id.dialog_update_title_tv)).getText().toString());
        // The dialog's right button should open the download link with ACTION_VIEW.
        dialog.findViewById(R.id.dialog_update_right_tv).performClick();
        Intent opened = shadowOf(version).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.quicklawyer.example/download/quicklawyer-2.0.apk", opened.getDataString());

        // The installed app is 2.0, as the server's newest.
        packages.getInternalMutablePackageInfo(version.getPackageName()).versionName = "2.0";
        // With the installed version equal to the newest, the same click should give the
        // up-to-date toast and no dialog.
        version.findViewById(R.id.activity_version_update_tv).performClick();
        waitForToast("已经是最新版本");
    }

    @Test
    public void feedbackAsksToLogInThenRefusesEmptyTextAndSendsOne() {
        // Logged out, the path settings, version, feedback should end at the login screen.
        SettingActivity loggedOut = open(start(PersonalActivity.class), R.id.activity_personal_setting_tv, SettingActivity.class);
        open(open(loggedOut, R.id.activity_setting_version_tv, VersionActivity.class), R.id.activity_version_feedback_tv, LoginAcitivity.class);
        // After login, the same path reaches the feedback page.
        VersionActivity version = open(settings(), R.id.activity_setting_version_tv, VersionActivity.class);
        FeedbackActivity feedback = open(version, R.id.activity_version_feedback_tv, FeedbackActivity.class);
        feedback.findViewById(R.id.activity_feedback_ok_btn).performClick();
        // The empty-text refusal is checked without waiting, so it comes before any request.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.activity_feedback_content_et, "希望增加夜间模式");
        feedback.findViewById(R.id.activity_feedback_ok_btn).performClick();
        waitForToast("反馈成功");
        assertEquals(true, feedback.isFinishing());
    }

    @Test
    public void lawPageLoadsItsUrl() {
        LawProvisionActivity law = open(settings(), R.id.activity_setting_lawyer_tv, LawProvisionActivity.class);
        WebView web = law.findViewById(R.id.activity_law_provision_content_wb);
        // The law page is expected to load this fixed URL rather than one on the test server.
        assertEquals("http://api.lawapp.example/index.php?r=apiUser/law", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void marketEntryWithoutAMarket() {
        settings().findViewById(R.id.activity_setting_support_tv).performClick();
        // Nothing here registers a market app, so the entry can only toast.
        assertEquals("未找到任何市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushSwitchFlipsOnceTheServerAccepts() {
        SettingActivity settings = settings();
        // The switch starts on and is still on right after the click. It flips only once the
        // success toast arrives, and the stored user's push status becomes "0".
        assertEquals(true, settings.pushSwitchView.isSelected());
        settings.findViewById(R.id.activity_setting_stop_rl).performClick();
        assertEquals(true, settings.pushSwitchView.isSelected());
        waitForToast("设置成功");
        assertEquals(false, settings.pushSwitchView.isSelected());
        assertEquals("0", LoginManager.getInstance().getCurrentUser().getPush_status());
    }

    @Test
    public void logoutShowsThePersonalCentreLoggedOut() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.activity_setting_logout_btn).performClick();
        // Settings finishes at once, but the personal centre's label changes later, so it is
        // waited for.
        assertEquals(true, settings.isFinishing());
        waitFor(() -> text(personal, NAME).equals("未登录"));
    }
}
