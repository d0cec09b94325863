/*
 * Handles the dialog's right text: dismisses the dialog first, then reports onConfirm to its
 * listener when one is set.
 */
package com.it.quicklawyer.ask;

import android.view.View;

class DialogRightClickListener implements View.OnClickListener {

    final DeleteDialog dialog;

    DialogRightClickListener(DeleteDialog dialog) {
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
