/*
 * Caches a row's delete button and title view so ArticleAdapter can reuse them.
 */
package com.it.quicklawyer.personal.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

class ArticleViewHolder {

	ImageButton deleteButton;
	TextView titleView;
}
