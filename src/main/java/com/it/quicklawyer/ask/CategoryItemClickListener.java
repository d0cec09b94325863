/*
 * Opens step two for the tapped category, mapping list rows to adapter items with an offset of
 * three.
 */
package com.it.quicklawyer.ask;

import android.view.View;
import android.widget.AdapterView;

import com.it.quicklawyer.domain.CategoryBean;

/**
 * Handles taps on the category list of step one.
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final AskLawyerStepOneActivity activity;

    CategoryItemClickListener(AskLawyerStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows 0 to 2 do nothing; row 5, for example, picks adapter item 2.
        if (position >= 3) {
            CategoryBean category = activity.adapter.getItems().get(position - 3);
            AskLawyerStepTwoActivity.launch(activity, category);
        }
    }
}
