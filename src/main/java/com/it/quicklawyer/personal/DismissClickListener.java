/*
 * Click listener that dismisses the UpdateDialog it was built with, whatever view is clicked.
 */
package com.it.quicklawyer.personal;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final UpdateDialog dialog;

	DismissClickListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
