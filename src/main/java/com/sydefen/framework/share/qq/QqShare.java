/*
 * Builds the request bundle for a QQ friend or QQ zone share from ShareData and runs the send on a
 * new thread through QqFriendTask or QqZoneTask, whose listeners report back to ShareManager. Each
 * public share method first registers the caller's listener and fires onStart, then builds the
 * params from the stored shareData.
 */
package com.sydefen.framework.share.qq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.sydefen.framework.share.ShareConfig;
import com.sydefen.framework.share.ShareListener;
import com.sydefen.framework.share.ShareManager;
import com.sydefen.framework.share.domain.ShareData;
import com.tencent.connect.b.m;

import java.util.ArrayList;

public class QqShare {
    private Context context;
    private ShareData shareData;
    private int shareFlags = 0;
    public static m qqApi;
    public com.tencent.tauth.c tencentApi;
    
    public QqShare(Context context) {
        this.context = context;
        // qqApi is static, so each new QqShare replaces the value that every other instance sees.
        qqApi = m.a(ShareConfig.getQqAppId(), this.context);
        qqShare = new com.tencent.connect.c.a_2(this.context, qqApi.a());
    }    
    private void startFriendShare() {        
        Bundle params = buildFriendParams();
        // context must be an Activity; any other Context makes this cast throw ClassCastException
        // on the caller's thread, after onStart has already fired.
        Activity activity = (Activity) context;
        new Thread(new QqFriendTask(this, activity, params)).start();
    }
    private void startZoneShare() {
        final Bundle params = buildZoneParams();
        final Activity activity = (Activity) context;
        new Thread(new QqZoneTask(this, activity, params)).start();
    }
    
    private Bundle buildFriendParams() {
        // 清除标志位 1
        shareFlags &= ~1;
        Bundle params = new Bundle();
        params.putString("title", shareData.getTitle());
        params.putString("targetUrl", shareData.getTargetUrl());
        params.putString("summary", shareData.getContent());
        
        if (!TextUtils.isEmpty(shareData.getPicUrl())) {
                // Any pic URL containing http goes out as imageUrl; anything else, such as a file
                // path, goes out as imageLocalUrl.
                if (shareData.getPicUrl().contains("http")) {
                        params.putString("imageUrl", shareData.getPicUrl());
                } else {
                        params.putString("imageLocalUrl", shareData.getPicUrl());
                }
        }
        params.putString("appName", "");
        params.putInt("req_type", 1);
        params.putInt("cflag", shareFlags);
        return params;
}
com.tencent.connect.c.a_2 qqShare = null;
private Bundle buildZoneParams() {
        // tencentApi is assigned here, and QqZoneTask can use it only because startZoneShare
        // builds the params before it starts the thread.
        tencentApi = com.tencent.tauth.c.a(ShareConfig.getQqAppId(), context);
    Bundle params = new Bundle();
    params.putInt("req_type", 1);
    params.putString("title", shareData.getTitle());
    params.putString("summary", shareData.getContent());
    // A null or empty targetUrl is replaced by a fixed download page.
    if (!TextUtils.isEmpty(shareData.getTargetUrl())) {
            params.putString("targetUrl", shareData.getTargetUrl());
    } else {
            params.putString("targetUrl", "http://share.example/block_mobileClient_download.htm");
    }
    ArrayList<String> imageUrls = new ArrayList<String>();
    imageUrls.add(shareData.getPicUrl());
    params.putStringArrayList("imageUrl", imageUrls);
    return params;
}
    
public void shareToQqFriend(ShareData shareData, ShareListener shareListener) {
        if (null == context || null == shareData) {
                return;
        }
        // shareData must be stored before starting, because the build methods read the field
        // rather than a parameter.
        this.shareData = shareData;
        ShareManager.getInstance().setCurrentShare(shareData, shareListener);
        ShareManager.getInstance().notifyStart();
        startFriendShare();
}
public void shareToQqZone(ShareData shareData, ShareListener shareListener) {
        if (null == context || null == shareData) {
                return;
        }
        this.shareData = shareData;
        ShareManager.getInstance().setCurrentShare(shareData, shareListener);
        ShareManager.getInstance().notifyStart();
        startZoneShare();
}
}
