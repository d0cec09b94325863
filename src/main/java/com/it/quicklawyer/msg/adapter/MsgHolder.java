/*
 * Caches a message row's five child views; MsgAdapter stores it as the row's tag.
 */
package com.it.quicklawyer.msg.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MsgHolder {
//  CHECKSTYLE:OFF
    ImageView avatar;
    ImageView unreadIcon;
    TextView time;
    TextView title;
    TextView desc;
//  CHECKSTYLE:ON
}
