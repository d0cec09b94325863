/*
 * Forwards its three a methods to ShareManager for a zone share: the Object form ends the share as
 * complete, the error form ends it with a fixed message, and the empty form does nothing.
 */
package com.sydefen.framework.share.qq;

import com.sydefen.framework.share.ShareManager;

class QqZoneListener implements com.tencent.tauth.b {
        final QqZoneTask task;
        QqZoneListener(QqZoneTask qqZoneTask) {
                this.task = qqZoneTask;
        }
        @Override
        public void a(Object response) {
            ShareManager.getInstance().notifyComplete(response, null);
        }
        @Override
        public void a(com.tencent.tauth.d error) {
            ShareManager.getInstance().notifyError(new Exception("share to qq zone fail"));
        }
        @Override
        public void a() {
        }
}
