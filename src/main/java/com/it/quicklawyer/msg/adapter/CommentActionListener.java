/*
 * Callback that CommentAdapter rows use to report an avatar tap, passing the comment author's user
 * id.
 */
package com.it.quicklawyer.msg.adapter;

public interface CommentActionListener {
    void onAvatarClick(String userId);
}
