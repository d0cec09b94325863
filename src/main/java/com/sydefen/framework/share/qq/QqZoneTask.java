/*
 * Runnable that QqShare starts on a new thread for a zone share; it reads owner.tencentApi at run
 * time, which buildZoneParams sets before the thread starts.
 */
package com.sydefen.framework.share.qq;

import android.app.Activity;
import android.os.Bundle;

class QqZoneTask implements Runnable{
        final QqShare owner;
        final Activity activity;
        final Bundle params;
        QqZoneTask(QqShare owner, Activity activity, Bundle params){
                this.owner = owner;
                this.activity = activity;
                this.params = params;
        }
        @Override
        public void run() {
                owner.tencentApi.a(activity, this.params, new QqZoneListener(this));
        }
    }
