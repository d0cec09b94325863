package com.it.quicklawyer.subject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one article row, cached on the row view's tag.
 */
class SubjectViewHolder {
    ImageView coverView;
    TextView titleView;
}
