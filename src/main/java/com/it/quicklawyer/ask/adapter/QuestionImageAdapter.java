package com.it.quicklawyer.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.it.quicklawyer.R;
import com.sydefen.framework.adapter.BaseListAdapter;
import com.sydefen.framework.image.ImageLoader;

/**
 * Items are file paths followed by one trailing entry for the upload button. For example, three
 * photos need four items: positions 0 to 2 load, and position 3 shows the icon.
 */
public class QuestionImageAdapter extends BaseListAdapter<String> {
    private LayoutInflater inflater;

    public QuestionImageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionImageViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ask_question, null);
            viewHolder = new QuestionImageViewHolder();
            viewHolder.picture = (ImageView) convertView.findViewById(R.id.pic);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (QuestionImageViewHolder) convertView.getTag();
        }

        // the last item is the upload button
        if (position == items.size() - 1) {
            viewHolder.picture.setImageResource(R.drawable.icon_upfile);
        } else {
            ImageLoader.getInstance().display(viewHolder.picture, items.get(position));
        }
        return convertView;
    }
}
