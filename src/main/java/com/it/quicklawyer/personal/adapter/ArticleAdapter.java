/*
 * List adapter for ArticleBean titles, each row with a delete button that is shown or hidden for
 * the whole list at once. One click listener, given in the constructor, serves every delete
 * button. Each button carries its row position as its tag, so the listener can tell which item was
 * hit.
 */
package com.it.quicklawyer.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.domain.ArticleBean;
import com.sydefen.framework.adapter.BaseListAdapter;

public class ArticleAdapter extends BaseListAdapter<ArticleBean> {
    private boolean deleteVisible = false;
    private Context context;
    private OnClickListener deleteListener;

    public ArticleAdapter(Context context, OnClickListener listener) {
        super();
        this.context = context;
        this.deleteListener = listener;
    }


    /**
     * Only stores the flag. Rows change at their next getView, so the list must be refreshed (for
     * example with notifyDataSetChanged) for the change to show at once.
     */
    public void setDeleteVisible(boolean visible) {
        this.deleteVisible = visible;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_article, null);
            holder = new ArticleViewHolder();
            holder.deleteButton = (ImageButton) convertView.findViewById(R.id.item_article_delete_ib);
            // The listener is attached once per inflated view and survives reuse. The position
            // tag, however, is reset on every getView because a recycled button may belong to a
            // different row.
            holder.deleteButton.setOnClickListener(deleteListener);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_article_title_tv);
            convertView.setTag(holder);
        } else {
            holder = (ArticleViewHolder) convertView.getTag();
        }
        // delete button
        holder.deleteButton.setTag(position);
        // GONE frees the button's space, so titles take the full width when delete mode is off.
        if (deleteVisible) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        holder.titleView.setText(getItems().get(position).getTitle());
        return convertView;
    }

}
