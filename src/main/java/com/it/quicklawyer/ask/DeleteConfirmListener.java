/*
 * Removes one picked image when the delete dialog is confirmed; cancelling does nothing.
 */
package com.it.quicklawyer.ask;

class DeleteConfirmListener implements DialogActionListener {
    final int index;
    final AskQuestionActivity activity;

    DeleteConfirmListener(AskQuestionActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        // Removing the same index from both keeps the paths and the adapter aligned.
        activity.imagePaths.remove(index);
        activity.adapter.removeAt(index);
    }
}
