package com.sydefen.framework.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.it.quicklawyer.AppTestSupport;
import com.it.quicklawyer.R;
import com.it.quicklawyer.subject.SubjectDetailActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class WXEntryActivityTest extends AppTestSupport {

    /** An article shared from its WeChat icon; WeChat answers the manifest's alias, which closes when it has passed the result on. */
    @Test
    public void wechatAnswersTheArticleShareThroughTheAlias() throws Exception {
        WXAPIFactory.reset();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SubjectDetailActivity.class)
                .putExtra("subject_id", "1").putExtra("subject_title", "离婚时夫妻共同财产如何分割");
        start(open, SubjectDetailActivity.class).findViewById(R.id.activity_subject_detail_weixin_iv).performClick();
        assertNotNull(WXAPIFactory.getLastReq());

        ComponentName alias = new ComponentName("com.it.quicklawyer", "com.it.quicklawyer.wxapi.WXEntryActivity");
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(alias, 0);
        assertEquals(WXEntryActivity.class.getName(), info.targetActivity);
        Intent answer = new Intent().setComponent(alias).putExtra(WXAPIFactory.EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
    }
}
