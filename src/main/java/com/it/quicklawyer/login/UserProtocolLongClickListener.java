/*
 * Long-press handler for the agreement page. It returns true, which consumes the event, so the
 * WebView's own long-press handling, such as text selection, never runs.
 */
package com.it.quicklawyer.login;

import android.view.View;

class UserProtocolLongClickListener implements View.OnLongClickListener {

	final UserProtocolActivity activity;

	UserProtocolLongClickListener(UserProtocolActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
