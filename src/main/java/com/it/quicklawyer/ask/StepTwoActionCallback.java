/*
 * Starts payment for the consultation when the pay tip is confirmed; cancelling does nothing.
 */
package com.it.quicklawyer.ask;

class StepTwoActionCallback implements PayTipListener {
    final AskLawyerStepTwoActivity activity;

    StepTwoActionCallback(AskLawyerStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        activity.payForConsult();
    }
}
