/*
 * Builds each article row from item_subject, reusing row views through a holder kept in the view's
 * tag, and fills the cover and title from the item at the requested position.
 */
package com.it.quicklawyer.subject.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.domain.SubjectBean;
import com.sydefen.framework.adapter.BaseListAdapter;
import com.sydefen.framework.image.ImageLoader;

/**
 * One row per article: its cover and its title.
 */
public class SubjectAdapter extends BaseListAdapter<SubjectBean> {
    private Context context;

    public SubjectAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectViewHolder holder;
        // A null convertView means there is no row to reuse: one is inflated and its two views are
        // cached, so reused rows skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_subject, null);
            holder = new SubjectViewHolder();
            holder.coverView = (ImageView) convertView.findViewById(R.id.item_subject_cover_iv);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_subject_title_tv);
            convertView.setTag(holder);
        } else {
            holder = (SubjectViewHolder) convertView.getTag();
        }
        SubjectBean bean = items.get(position);
        // Runs on every bind, new or reused, so a reused row's old cover and title are replaced by
        // this position's.
        ImageLoader.getInstance().display(holder.coverView, bean.getCover());
        holder.titleView.setText(bean.getTitle());
        return convertView;
    }
}
