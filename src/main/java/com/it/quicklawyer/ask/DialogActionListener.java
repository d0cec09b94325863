/*
 * Receives the cancel or confirm choice from a DeleteDialog's two buttons.
 */
package com.it.quicklawyer.ask;

public interface DialogActionListener {
    void onCancel();

    void onConfirm();
}
