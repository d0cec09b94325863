/*
 * Caches the views of one area row so getView skips repeated lookups; in city mode only nameView
 * is set.
 */
package com.it.quicklawyer.personal.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class AreaViewHolder {

	LinearLayout contentLayout;
	TextView nameView;
	TextView rightArrowView;
	TextView lineView;
	View lineLayout;
}
