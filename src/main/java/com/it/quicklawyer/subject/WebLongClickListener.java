/*
 * Long-press handler for the detail WebView. It returns true to consume every long press, so the
 * WebView's default long-press handling does not run.
 */
package com.it.quicklawyer.subject;

import android.view.View;

class WebLongClickListener implements View.OnLongClickListener {

	final SubjectDetailActivity activity;

	WebLongClickListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
