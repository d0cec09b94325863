/*
 * Caches the views of one lawyer row so LawyerAdapter can fill recycled rows without lookups.
 */
package com.it.quicklawyer.personal.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LawyerViewHolder {

	ImageView portraitView;
	TextView usernameView;
	TextView companyView;
	TextView yearsView;

	ImageView praiseIcon;
	TextView praiseCountView;
	TextView categoryView;
}
