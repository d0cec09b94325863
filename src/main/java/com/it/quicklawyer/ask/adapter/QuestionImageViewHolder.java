/*
 * Caches the ImageView of one question image row for reuse.
 */
package com.it.quicklawyer.ask.adapter;

import android.widget.ImageView;

class QuestionImageViewHolder {
    ImageView picture;
}
