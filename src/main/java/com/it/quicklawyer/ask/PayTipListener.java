package com.it.quicklawyer.ask;

/**
 * PayTipDialog calls onConfirm after a left tap and onCancel after a right tap.
 */
public interface PayTipListener {
    void onConfirm();

    void onCancel();
}
