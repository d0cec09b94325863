/*
 * Closes the PayTipDialog on a tap without calling its PayTipListener; setCancelEnabled(true)
 * attaches it to the cancel area.
 */
package com.it.quicklawyer.ask;

import android.view.View;

class PayTipCancelListener implements View.OnClickListener {
    final PayTipDialog dialog;

    PayTipCancelListener(PayTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
