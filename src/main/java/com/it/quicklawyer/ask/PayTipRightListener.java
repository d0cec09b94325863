/*
 * On a tap of the right text, dismisses the dialog and then calls onCancel if a listener is set;
 * this text stays visible even when cancelling is disabled.
 */
package com.it.quicklawyer.ask;

import android.view.View;

class PayTipRightListener implements View.OnClickListener {
    final PayTipDialog dialog;

    PayTipRightListener(PayTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
    }
}
