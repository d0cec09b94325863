package com.sydefen.framework.share;

import com.sydefen.framework.share.domain.ShareData;

/**
 * Share callbacks. Every caller of ShareManager.notifyComplete passes null, so onComplete gets null
 * as shareData.
 */
public interface ShareListener {
        void onStart();
        void onComplete(Object response, ShareData shareData);
        void onCancel();
        void onError(Exception e);
}
