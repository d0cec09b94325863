/*
 * Handles a tap on the selected layout of a LawyerAdapter row by reporting that row's lawyer to
 * onUnselected. It reads the listener at tap time and does nothing when it is null.
 */
package com.it.quicklawyer.ask.adapter;

import android.view.View;

import com.it.quicklawyer.domain.LawyerBean;

class SelectClickListener implements View.OnClickListener {
    final LawyerAdapter adapter;
    final LawyerBean lawyer;

    SelectClickListener(LawyerAdapter adapter, LawyerBean lawyer) {
        this.adapter = adapter;
        this.lawyer = lawyer;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onUnselected(lawyer);
        }
    }
}
