/*
 * Toggles the soft keyboard for the activity held by the given AskDetailItemClickListener; it is
 * posted with a delay after a reply popup opens.
 */
package com.it.quicklawyer.msg;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ToggleInputRunnable implements Runnable {
	AskDetailItemClickListener clickListener;
	
	ToggleInputRunnable(AskDetailItemClickListener clickListener){
		this.clickListener=clickListener;
	}
	
	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) clickListener.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so the
		// result depends on the keyboard's state when this runs.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
