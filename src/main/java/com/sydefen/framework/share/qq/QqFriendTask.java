/*
 * Runnable that QqShare starts on a new thread, handing the friend-share params, the activity and
 * a fresh QqFriendListener to the owner's qqShare field.
 */
package com.sydefen.framework.share.qq;

import android.app.Activity;
import android.os.Bundle;

class QqFriendTask implements Runnable{
        final QqShare owner;
        final Activity activity;
        final Bundle params;
        QqFriendTask(QqShare owner, Activity activity, Bundle params){
                this.owner = owner;
                this.activity = activity;
                this.params = params;
        }
        @Override
        public void run() {
                owner.qqShare.a(activity, this.params, new QqFriendListener(this));
        }
}
