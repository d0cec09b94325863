/*
 * List adapter for AreaBean rows with two layouts, chosen once by cityMode in the constructor.
 * Outside city mode a row has a highlight, an arrow and a divider that follow the selected
 * position. In city mode a row holds only a centred name. The selected position is shared state:
 * selectPosition stores it and redraws the list, while setSelectedPosition only stores it.
 */
package com.it.quicklawyer.personal.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.domain.AreaBean;
import com.sydefen.framework.adapter.BaseListAdapter;

public class AreaAdapter extends BaseListAdapter<AreaBean> {

    private Context context;
    /**
     * Row index drawn as selected outside city mode, starting at the first row. It is not checked
     * against the item count, so a value outside it leaves every row unselected.
     */
    private int selectedPosition = 0;
    /**
     * Set only in the constructor. It picks both the inflated layout and whether any selection
     * styling is applied.
     */
    private boolean cityMode = false;


    public AreaAdapter(Context context, boolean cityMode) {
        super();
        this.context = context;
        this.cityMode = cityMode;
    }


    public void selectPosition(int position) {
        setSelectedPosition(position);
        notifyDataSetChanged();
    }


    /**
     * Stores the position without notifying the list, so rows change only at their next redraw.
     * Use selectPosition to refresh at once.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaViewHolder holder = null;
        if (convertView == null) {
            holder = new AreaViewHolder();
            if (!cityMode) {
                convertView = View.inflate(context, R.layout.item_area, null);
                holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.item_area_content_ll);
                holder.nameView = (TextView) convertView.findViewById(R.id.item_area_content_tv);
                holder.rightArrowView = (TextView) convertView.findViewById(R.id.item_area_right_tv);
                holder.lineView = (TextView) convertView.findViewById(R.id.item_area_line_tv);
                holder.lineLayout = convertView.findViewById(R.id.item_area_line_ll);
            } else {
                convertView = View.inflate(context, R.layout.item_area_city, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.item_area_city_content_tv);
            }
            convertView.setTag(holder);
        } else {
            holder = (AreaViewHolder) convertView.getTag();
        }
        holder.nameView.setText(getItems().get(position).getName());
        holder.nameView.setGravity(Gravity.CENTER);
        if (!cityMode) {
            //selected
            if (selectedPosition == position) {
                holder.contentLayout.setSelected(true);
                holder.nameView.setSelected(true);
                holder.rightArrowView.setVisibility(View.VISIBLE);
                holder.lineLayout.setVisibility(View.INVISIBLE);
            } else {
                holder.contentLayout.setSelected(false);
                holder.nameView.setSelected(false);
                holder.rightArrowView.setVisibility(View.INVISIBLE);
                holder.lineLayout.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

}
