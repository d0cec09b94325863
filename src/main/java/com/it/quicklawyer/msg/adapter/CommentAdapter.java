/*
 * Renders comment rows with an avatar, a "sender 回复 receiver" title, the comment text, the time
 * and a reply marker. Rows are recycled through a CommentHolder kept in the view tag, so every
 * field is rewritten on each call. For comments not written by the logged-in user, the avatar gets
 * a CommentAvatarClickListener. That listener forwards the author's id to the
 * CommentActionListener given at construction.
 */
package com.it.quicklawyer.msg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.domain.CommentBean;
import com.it.quicklawyer.login.LoginManager;
import com.sydefen.framework.adapter.BaseListAdapter;
import com.sydefen.framework.image.ImageLoader;
import com.sydefen.framework.util.ColorSpanUtil;

/**
* 留言适配器
*
*/
public class CommentAdapter extends BaseListAdapter<CommentBean> {
   private LayoutInflater inflater;
   /**
    * Package-private so CommentAvatarClickListener can read it at click time; it may be null,
    * which that listener checks.
    */
   CommentActionListener actionListener;
   public CommentAdapter(Context context,CommentActionListener listener) {
       inflater = LayoutInflater.from(context);
       actionListener = listener;
   } 
   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
       CommentHolder holder;
       if (convertView == null) {
           convertView = inflater.inflate(R.layout.item_comment, null);
           holder = new CommentHolder();
           holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
           holder.title = (TextView) convertView.findViewById(R.id.title);
           holder.content = (TextView) convertView.findViewById(R.id.desc);
           holder.time = (TextView) convertView.findViewById(R.id.time);
           holder.replyView = (TextView) convertView.findViewById(R.id.reply);
           convertView.setTag(holder);
       } else {
           holder = (CommentHolder) convertView.getTag();
       }
       CommentBean comment = items.get(position);
       // Reset to the default image first, because a recycled row still shows the previous
       // comment's avatar and the remote load is skipped for an empty address.
       holder.avatar.setImageResource(R.drawable.icon_user_default);
       String avatar = comment.getUser_head_img();
       if (!TextUtils.isEmpty(avatar)) {
           ImageLoader.getInstance().display(holder.avatar,avatar);
       }
       // Any exception while building the colored title blanks the title rather than failing the
       // row.
       try {
           String title = comment.getUser_name() + " 回复 " +comment.getTo_user_name();
           holder.title.setText(ColorSpanUtil.colorPrefix(title, "回复", "#1292ff"));
       } catch (Exception e) {
           e.printStackTrace();
           holder.title.setText(null);
       }
       holder.content.setText(comment.getComment());
       holder.time.setText(comment.getCreate_time());
       // The reply marker and avatar tap apply only to other users' comments. Otherwise the
       // listener is cleared, so a recycled row cannot keep a listener bound to an earlier
       // comment.
       if (!LoginManager.getInstance().getCurrentUser().getId().equals(comment.getUser_id())) {
           holder.replyView.setVisibility(View.VISIBLE);
           holder.avatar.setOnClickListener(new CommentAvatarClickListener(this,comment));
       } else {
           holder.replyView.setVisibility(View.GONE);
           holder.avatar.setOnClickListener(null);
       }
       return convertView;
   }
   
 
}
