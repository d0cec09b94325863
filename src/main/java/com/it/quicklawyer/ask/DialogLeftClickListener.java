/*
 * Handles the dialog's left text: dismisses the dialog first, then reports onCancel to its
 * listener when one is set.
 */
package com.it.quicklawyer.ask;

import android.view.View;

class DialogLeftClickListener implements View.OnClickListener {

    final DeleteDialog dialog;

    DialogLeftClickListener(DeleteDialog dialog) {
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
