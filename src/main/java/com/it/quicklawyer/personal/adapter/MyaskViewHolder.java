/*
 * Caches one question row's avatar, text, time and comment-count views for reuse.
 */
package com.it.quicklawyer.personal.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MyaskViewHolder {
    ImageView imageView;
    TextView titleView;
    TextView timeView;
    TextView commentView;
}
