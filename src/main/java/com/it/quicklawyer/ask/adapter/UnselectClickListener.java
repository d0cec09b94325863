/*
 * Handles a tap on the unselected text of a LawyerAdapter row by reporting that row's lawyer to
 * onSelected. It reads the listener at tap time and does nothing when it is null.
 */
package com.it.quicklawyer.ask.adapter;

import android.view.View;

import com.it.quicklawyer.domain.LawyerBean;

class UnselectClickListener implements View.OnClickListener {
    final LawyerAdapter adapter;
    final LawyerBean lawyer;

    UnselectClickListener(LawyerAdapter adapter, LawyerBean lawyer) {
        this.adapter = adapter;
        this.lawyer = lawyer;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onSelected(lawyer);
        }
    }
}
