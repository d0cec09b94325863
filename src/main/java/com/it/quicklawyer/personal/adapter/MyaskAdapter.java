/*
 * List adapter for the current user's own questions. Each row shows the logged-in user's avatar,
 * the question text, its posting date and its comment count. The user is read from LoginManager
 * for every row, so a user must be logged in while this list is shown.
 */
package com.it.quicklawyer.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.domain.MyaskBean;
import com.it.quicklawyer.login.LoginManager;
import com.sydefen.framework.adapter.BaseListAdapter;
import com.sydefen.framework.image.ImageLoader;

public class MyaskAdapter extends BaseListAdapter<MyaskBean> {
    private Context context;

    public MyaskAdapter(Context context) {
        super();
        this.context = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyaskViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_myask, null);
            holder = new MyaskViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_myask_image_iv);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_myask_title_tv);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_myask_time_tv);
            holder.commentView = (TextView) convertView.findViewById(R.id.item_myask_comment_tv);
            convertView.setTag(holder);
        } else {
            holder = (MyaskViewHolder) convertView.getTag();
        }
        MyaskBean bean = items.get(position);
        // The same avatar, the current user's, is loaded for every row rather than one taken from
        // the bean.
        ImageLoader.getInstance().display(holder.imageView, LoginManager.getInstance().getCurrentUser().getHead_img());
        holder.titleView.setText(bean.getContent());
        // Keeps only the text before the first space of create_time, so for a value of the form
        // "date time" only the date part is shown. A value with no space is shown whole.
        holder.timeView.setText("发布于 " + bean.getCreate_time().split(" ")[0]);
        holder.commentView.setText(bean.getComment_sum());
        return convertView;
    }

}
