/*
 * On a tap of the left text, dismisses the dialog first and then calls onConfirm when a
 * PayTipListener is set; without one it only dismisses.
 */
package com.it.quicklawyer.ask;

import android.view.View;

class PayTipLeftListener implements View.OnClickListener {
    final PayTipDialog dialog;

    PayTipLeftListener(PayTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onConfirm();
        }
    }
}
