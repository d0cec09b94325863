/*
 * Tests the share flows. A WeChat share from the subject detail screen leaves a request. A
 * callback sent to the manifest alias reaches WXEntryActivity, which then finishes. WeChat and
 * Weibo shares whose picture cannot be read or fetched report onError to a listener. The tests use
 * AppTestSupport's start, waitFor and server, and the Weibo test stores a token first.
 */
package com.sydefen.framework.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.it.quicklawyer.AppTestSupport;
import com.it.quicklawyer.R;
import com.it.quicklawyer.subject.SubjectDetailActivity;
import com.sydefen.framework.share.domain.ShareData;
import com.sydefen.framework.share.wechat.WechatShare;
import com.sydefen.framework.share.weibo.SinaShareHandler;
import com.sydefen.framework.share.weibo.WeiboTokenStore;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class WXEntryActivityTest extends AppTestSupport {

    /** An article shared from its WeChat icon; WeChat answers the manifest's alias, which closes when it has passed the result on. */
    @Test
    public void wechatAnswersTheArticleShareThroughTheAlias() throws Exception {
        // Reset comes before the click, so a request left by an earlier test cannot satisfy the
        // check below.
        WXAPIFactory.reset();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SubjectDetailActivity.class)
                .putExtra("subject_id", "1").putExtra("subject_title", "离婚时夫妻共同财产如何分割");
        start(open, SubjectDetailActivity.class).findViewById(R.id.activity_subject_detail_weixin_iv).performClick();
        assertNotNull(WXAPIFactory.getLastReq());

        // WeChat calls back a fixed class name under the app's wxapi package. The manifest
        // declares it as an alias, and this checks that the alias resolves to WXEntryActivity.
        ComponentName alias = new ComponentName("com.it.quicklawyer", "com.it.quicklawyer.wxapi.WXEntryActivity");
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(alias, 0);
        assertEquals(WXEntryActivity.class.getName(), info.targetActivity);
        // Imitates WeChat's answer: the alias as component and ERR_OK in the error-code extra.
        Intent answer = new Intent().setComponent(alias).putExtra(WXAPIFactory.EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // setup runs create, start and resume, so the entry activity must already have finished
        // within those steps.
        assertTrue(entry.isFinishing());
    }

    /** Records what a share's listener hears. */
    private static class Heard implements ShareListener {
        /**
         * volatile so that an error set on another thread is seen by waitFor's polling.
         */
        volatile Exception error;

        /**
         * Only errors matter to these tests; the other events are ignored.
         */
        @Override public void onStart() { }
        @Override public void onComplete(Object response, ShareData shareData) { }
        @Override public void onCancel() { }
        @Override public void onError(Exception e) { error = e; }
    }

    /** A WeChat picture share whose picture is missing ends in an error. */
    @Test
    public void wechatTellsTheListenerWhenThePictureIsMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareData data = new ShareData();
        data.setWxType(1);
        // A path in the cache dir that nothing writes, so the picture is missing.
        data.setPicUrl(new File(activity.getCacheDir(), "gone.png").getPath());
        Heard missing = new Heard();
        new WechatShare(activity).shareToSession(data, missing);
        // Passes only once onError has been heard; completion or cancellation never sets error.
        waitFor(() -> missing.error != null);
    }

    /** A Weibo share whose picture is not served, or whose address has a space, ends in an error. */
    @Test
    public void weiboTellsTheListenerWhenThePictureCannotBeFetched() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle token = new Bundle();
        token.putString("uid", "5001");
        token.putString("access_token", "token-1");
        token.putString("expires_in", "3600");
        // b.a turns expires_in 3600 into an expiry of now plus 3,600,000 ms, so the stored token
        // is not expired when the shares run.
        WeiboTokenStore.saveToken(activity, com.sina.weibo.sdk.a.b.a(token));
        // One name is not served and the other has a space in its address; each gets its own share
        // and listener.
        for (String name : new String[] {"gone.png", "cover 1.png"}) {
            ShareData data = new ShareData();
            data.setContent("离婚时夫妻共同财产如何分割");
            data.setPicUrl("http://127.0.0.1:" + server.getPort() + "/files/" + name);
            Heard heard = new Heard();
            new SinaShareHandler(activity).shareContent(data, heard, false);
            waitFor(() -> heard.error != null);
        }
    }
}
