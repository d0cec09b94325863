package com.sydefen.framework.share;

import com.sydefen.framework.share.domain.ShareData;

/**
 * Share callbacks. The shown callers pass null as shareData to onComplete.
 */
public interface ShareListener {
        void onStart();
        void onComplete(Object response, ShareData shareData);
        void onCancel();
        void onError(Exception e);
}
