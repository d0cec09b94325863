/*
 * Renders message rows from MsgBean items with a title, content, date, an unread marker and an
 * avatar. Rows are recycled through a MsgHolder in the view tag, so every field is rewritten on
 * each call, including visibility and the avatar image.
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
import com.it.quicklawyer.domain.MsgBean;
import com.sydefen.framework.adapter.BaseListAdapter;
import com.sydefen.framework.image.ImageLoader;

/**
 * 消息适配器
 * 
 */
public class MsgAdapter extends BaseListAdapter<MsgBean> {
    private LayoutInflater inflater;
    private Context context;
    public MsgAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    } 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_msg, null);
            holder = new MsgHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.unreadIcon = (ImageView) convertView.findViewById(R.id.unread);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.desc = (TextView) convertView.findViewById(R.id.desc);
            convertView.setTag(holder);
        } else {
            holder = (MsgHolder) convertView.getTag();
        }
        MsgBean msg = items.get(position);
        holder.title.setText(msg.getMsgtitle());
        holder.desc.setText(msg.getMsg_content());
        holder.time.setText(msg.getCreate_date());
        // A read_status of "1" shows the unread marker. Any other value, including null, hides it,
        // because equals is called on the literal.
        if ("1".equals(msg.getRead_status())) {
            holder.unreadIcon.setVisibility(View.VISIBLE);
        } else {
            holder.unreadIcon.setVisibility(View.GONE);
        }
        // A msg_type of "1" uses the built-in system icon. Other types start from the default
        // avatar and load from_uid_cover only when it is non-empty, so type "2" with an empty
        // cover keeps the default.
        if ("1".equals(msg.getMsg_type())) {
            holder.avatar.setImageResource(R.drawable.icon_sys_msg);
        } else {
            holder.avatar.setImageResource(R.drawable.icon_user_default);
            String avatar = msg.getFrom_uid_cover();
            if (!TextUtils.isEmpty(avatar)) {
                ImageLoader.getInstance().display(holder.avatar, avatar);
            }
        }
        return convertView;
    }
    
}
