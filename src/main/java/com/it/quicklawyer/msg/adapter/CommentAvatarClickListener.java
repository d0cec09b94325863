/*
 * Click handler bound to one comment row. On tap it looks up the adapter's action listener at that
 * moment and, if one is set, passes the comment author's user id.
 */
package com.it.quicklawyer.msg.adapter;

import android.view.View;

import com.it.quicklawyer.domain.CommentBean;

/**
* 点击评论头像
* 
*
*/
class CommentAvatarClickListener implements View.OnClickListener {
    final CommentAdapter commentAdapter;
    final CommentBean bean;

    CommentAvatarClickListener(CommentAdapter adapter, CommentBean comment) {
        this.commentAdapter = adapter;
        this.bean = comment;
    }

    @Override
    public void onClick(View v) {
        if (commentAdapter.actionListener != null) {
            commentAdapter.actionListener.onAvatarClick(bean.getUser_id());
        }
    }

}
