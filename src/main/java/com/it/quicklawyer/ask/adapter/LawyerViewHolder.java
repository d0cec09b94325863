/*
 * Holds the seven views of one lawyer row, found once when LawyerAdapter inflates the row and
 * reused afterwards through the row's tag.
 */
package com.it.quicklawyer.ask.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class LawyerViewHolder {
    ImageView avatar;
    TextView name;
    TextView company;
    TextView category;
    TextView price;
    RelativeLayout selectedLayout;
    TextView unselectedText;
}
