/*
 * Binds CategoryBean items to item_ask_lawyer_step_one rows, each of which shows only the category
 * name. A new row is inflated once and its TextView is cached in a StepOneViewHolder kept as the
 * row's tag, and a recycled row reads it back from there.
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

public class StepOneAdapter extends BaseListAdapter<CategoryBean> {
    private LayoutInflater inflater;

    public StepOneAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StepOneViewHolder viewHolder;
        if (convertView == null) {
            // Because the parent is null, the layout_ attributes on the row layout's root are
            // ignored.
            convertView = inflater.inflate(R.layout.item_ask_lawyer_step_one, null);
            viewHolder = new StepOneViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StepOneViewHolder) convertView.getTag();
        }

        // position indexes items directly, so the list must keep the size the view last saw.
        CategoryBean bean = items.get(position);
        viewHolder.name.setText(bean.getCategory_name());
        return convertView;
    }
}
