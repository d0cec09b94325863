/*
 * Binds the CategoryBean entries of the inherited items list to item_ask_category rows, each of
 * which shows only the category name. A new row is inflated once and its TextView is cached in a
 * CategoryViewHolder stored as the row's tag, and a recycled row reuses that holder.
 */
package com.it.quicklawyer.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.domain.CategoryBean;
import com.sydefen.framework.adapter.BaseListAdapter;

public class CategoryAdapter extends BaseListAdapter<CategoryBean> {
    private LayoutInflater inflater;

    public CategoryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder viewHolder;
        if (convertView == null) {
            // Because the parent is null, the layout_ attributes on the row layout's root are
            // ignored.
            convertView = inflater.inflate(R.layout.item_ask_category, null);
            viewHolder = new CategoryViewHolder();
            viewHolder.categoryName = (TextView) convertView.findViewById(R.id.category);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }

        // position comes from the list view and indexes items directly, so items must not shrink
        // between a count query and this call.
        CategoryBean bean = items.get(position);
        viewHolder.categoryName.setText(bean.getCategory_name());
        return convertView;
    }
}
