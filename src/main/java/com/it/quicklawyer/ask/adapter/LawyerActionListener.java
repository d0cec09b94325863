package com.it.quicklawyer.ask.adapter;

import com.it.quicklawyer.domain.LawyerBean;

/**
 * LawyerAdapter does not toggle a row when it is tapped, so the implementer must update the view
 * state.
 */
public interface LawyerActionListener {
    void onSelected(LawyerBean lawyer);

    void onUnselected(LawyerBean lawyer);

    /**
     * Whether the row of this lawyer shows as chosen when it is bound.
     */
    boolean isChosen(LawyerBean lawyer);
}
