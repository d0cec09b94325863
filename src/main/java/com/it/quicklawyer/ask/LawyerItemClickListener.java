/*
 * Opens the detail screen for the lawyer in the tapped row of step two's list, passing only that
 * lawyer's id, which the detail screen then loads itself.
 */
package com.it.quicklawyer.ask;

import android.view.View;
import android.widget.AdapterView;

class LawyerItemClickListener implements AdapterView.OnItemClickListener {

    final AskLawyerStepTwoActivity activity;

    LawyerItemClickListener(AskLawyerStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the adapter index.
        LawyerDetailActivity.launch(activity, activity.adapter.getItems().get(position).getId());
    }
}
