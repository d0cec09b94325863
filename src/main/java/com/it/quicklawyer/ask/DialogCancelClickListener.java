/*
 * Closes the owning DeleteDialog when its cancel area is tapped, without notifying the dialog's
 * action listener.
 */
package com.it.quicklawyer.ask;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {

    final DeleteDialog dialog;

    DialogCancelClickListener(DeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
