/*
 * Callback that ReplyCallback invokes after a reply is posted successfully.
 */
package com.it.quicklawyer.view;

public interface ReplyListener {
	public void onReplied();
}
