/*
 * Caches a comment row's five child views; CommentAdapter stores it as the row's tag.
 */
package com.it.quicklawyer.msg.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CommentHolder {
//  CHECKSTYLE:OFF
    ImageView avatar;
    TextView title;
    TextView content;
    TextView time;
    TextView replyView;
//  CHECKSTYLE:ON
}
