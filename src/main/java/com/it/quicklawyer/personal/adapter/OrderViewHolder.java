/*
 * Caches the four text views of one order row for OrderAdapter.
 */
package com.it.quicklawyer.personal.adapter;

import android.widget.TextView;

class OrderViewHolder {

	TextView codeView;
	TextView priceView;
	TextView statusView;
	TextView timeView;
}
