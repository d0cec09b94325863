/*
 * Cancel button handler: it dismisses the dialog first, then calls onCancel on the dialog's
 * listener if one is set. With no listener it only dismisses.
 */
package com.it.quicklawyer.personal;

import android.view.View;

/**
 * 对话框“取消”按钮被点击时执行的事件处理。
 */
class UpdateDialogCancelListener implements View.OnClickListener {

    final UpdateDialog dialog;

    UpdateDialogCancelListener(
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
            this.dialog.listener.onCancel();
        }
    }

}
