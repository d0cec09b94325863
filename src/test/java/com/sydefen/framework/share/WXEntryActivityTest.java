package com.sydefen.framework.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.sydefen.framework.share.domain.ShareData;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** WeChat answers the component <package>.wxapi.WXEntryActivity, the manifest's alias. */
    private static Activity answer(int errCode) throws Exception {
        ComponentName alias = new ComponentName("com.it.quicklawyer", "com.it.quicklawyer.wxapi.WXEntryActivity");
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(alias, 0);
        assertEquals(WXEntryActivity.class.getName(), info.targetActivity);
        Intent intent = new Intent().setComponent(alias).putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode);
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void wechatResultReachesTheShareListener() throws Exception {
        List<String> heard = new ArrayList<>();
        ShareData data = new ShareData();
        ShareListener listener = new ShareListener() {
            public void onStart() { heard.add("start"); }
            public void onComplete(Object response, ShareData shareData) { heard.add(shareData == data ? "complete" : "other"); }
            public void onCancel() { heard.add("cancel"); }
            public void onError(Exception e) { heard.add("error"); }
        };
        ShareManager.getInstance().setCurrentShare(data, listener);
        assertTrue(answer(BaseResp.ErrCode.ERR_OK).isFinishing());
        ShareManager.getInstance().setCurrentShare(data, listener);
        assertTrue(answer(BaseResp.ErrCode.ERR_SENT_FAILED).isFinishing());
        assertEquals(List.of("complete", "error"), heard);
    }
}
