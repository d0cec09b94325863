/*
 * Confirm button handler: it dismisses the dialog, then asks the dialog's listener, if set, to
 * open the update address. The listener is read at click time, so it may be set after
 * construction.
 */
package com.it.quicklawyer.personal;

import android.view.View;

/**
 * 对话框的“确认”按钮被点击时执行的事件处理。
 */
class UpdateDialogConfirmListener implements View.OnClickListener {

    final UpdateDialog dialog;

    UpdateDialogConfirmListener(
            UpdateDialog dialog
    ) {
        this.dialog = dialog;
    }

    @Override
    public void onClick (
            View v
    ) {
        this.dialog.dismiss();

        if (this.dialog.listener != null) {
            this.dialog.listener.openUpdateUrl();
        }
    }

}
