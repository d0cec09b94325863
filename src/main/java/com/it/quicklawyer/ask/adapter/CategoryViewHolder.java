/*
 * Caches a category row's TextView so recycled rows skip findViewById.
 */
package com.it.quicklawyer.ask.adapter;

import android.widget.TextView;

class CategoryViewHolder {
    TextView categoryName;
}
