/*
 * Tests the article detail screen opened with the same extras the article list sends. It checks
 * the loaded page URL, favouriting when logged in (remembered on a second visit) and when logged
 * out (login opens). It also checks the share icons, each of which should hand the title and page
 * URL to its platform's SDK. openArticle builds the intent and favLabel reads the title bar's
 * favourite label.
 */
package com.it.quicklawyer.subject;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.it.quicklawyer.AppTestSupport;
import com.it.quicklawyer.R;
import com.it.quicklawyer.login.LoginAcitivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class SubjectDetailActivityTest extends AppTestSupport {

    private static final String TITLE = "离婚时夫妻共同财产如何分割";
    /**
     * The page URL expected for id 1; each share also carries it as the article's link.
     */
    private static final String PAGE = "http://portal.example/index.php?r=apiArticle/articleDetail&id=1";

    /** Opens article 1 as the article list does. */
    private SubjectDetailActivity openArticle() {
        // The three extras match those SubjectActivityTest checks on the list's intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectDetailActivity.class)
                .putExtra("subject_id", "1").putExtra("subject_title", TITLE)
                .putExtra("subject_cover", "http://127.0.0.1:" + server.getPort() + "/files/cover_1.png");
        return start(intent, SubjectDetailActivity.class);
    }

    private static String favLabel(SubjectDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.title_common_right_tv)).getText().toString();
    }

    @Test
    public void loggedInFavouriteIsShownOnTheNextVisit() {
        loginSeededUser();
        SubjectDetailActivity detail = openArticle();
        WebView page = detail.findViewById(R.id.activity_subject_detail_content_wb);
        // The web view loads the article URL built from the id, not a test-server URL.
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
        assertEquals("收藏", favLabel(detail));
        detail.favoriteView.performClick();
        waitForToast("收藏成功");
        assertEquals("已收藏", favLabel(detail));
        // A second screen for the same article starts unfavourited and should switch to the
        // favourited label once its request answers, so the favourite is kept beyond the first
        // screen.
        SubjectDetailActivity again = openArticle();
        waitFor(() -> "已收藏".equals(favLabel(again)));
    }

    @Test
    public void loggedOutArticleOpensAndFavouriteAsksToLogIn() {
        // Logged out, the article still opens, but favouriting starts the login screen.
        SubjectDetailActivity detail = openArticle();
        detail.favoriteView.performClick();
        next(detail, LoginAcitivity.class);
    }

    @Test
    public void shareIconsHandTheArticleToEachPlatform() {
        // Cleared before the screen opens, so getLastReq reflects only this test's clicks.
        WXAPIFactory.reset();
        com.tencent.connect.c.a_2.reset();
        com.sina.weibo.sdk.a.a.a_2.reset();
        com.sina.weibo.sdk.openapi.b.reset();
        SubjectDetailActivity detail = openArticle();
        int[] icons = {R.id.activity_subject_detail_weixin_iv, R.id.activity_subject_detail_frinds_iv};
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        // The two WeChat icons differ only in scene, chat session versus timeline; both send the
        // same title and page URL.
        for (int i = 0; i < icons.length; i++) {
            detail.findViewById(icons[i]).performClick();
            SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getLastReq();
            assertEquals(scenes[i], req.scene);
            assertEquals(TITLE, req.message.title);
            assertEquals(PAGE, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        }
        detail.findViewById(R.id.activity_subject_detail_qq_iv).performClick();
        // The QQ parameters are waited for, then their title and targetUrl keys are checked.
        waitFor(() -> com.tencent.connect.c.a_2.getLastParams() != null);
        assertEquals(TITLE, com.tencent.connect.c.a_2.getLastParams().getString("title"));
        assertEquals(PAGE, com.tencent.connect.c.a_2.getLastParams().getString("targetUrl"));

        detail.findViewById(R.id.activity_subject_detail_sina_iv).performClick();
        // The Weibo icon is expected to leave a listener behind. The test answers it with a bundle
        // of uid, access token and expiry, after which a status equal to the title should appear.
        assertNotNull(com.sina.weibo.sdk.a.a.a_2.getLastListener());
        Bundle token = new Bundle();
        token.putString("uid", "5001");
        token.putString("access_token", "token-1");
        token.putString("expires_in", "3600");
        com.sina.weibo.sdk.a.a.a_2.getLastListener().a(token);
        waitFor(() -> com.sina.weibo.sdk.openapi.b.getLastStatus() != null);
        assertEquals(TITLE, com.sina.weibo.sdk.openapi.b.getLastStatus());
    }
}
