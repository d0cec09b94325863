/*
 * Binds a list of image address strings to rows of the item_ask_detail layout, one image per row.
 * getView inflates a row only when no recycled view is given. It caches that row's ImageView in an
 * AskDetailHolder stored as the view's tag. It then asks the shared ImageLoader to show the string
 * at the requested position.
 */
package com.it.quicklawyer.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.it.quicklawyer.R;
import com.sydefen.framework.adapter.BaseListAdapter;
import com.sydefen.framework.image.ImageLoader;

/**
 * 咨询详情页面图片的适配器
 * 
 */
public class AskDetailAdapter extends BaseListAdapter<String> {
    private LayoutInflater inflater;
    public AskDetailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AskDetailHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ask_detail, null);
            holder = new AskDetailHolder();
            holder.picture = (ImageView) convertView.findViewById(R.id.pic);
            convertView.setTag(holder);
        } else {
            holder = (AskDetailHolder) convertView.getTag();
        }
        ImageLoader.getInstance().display(holder.picture, items.get(position));
        return convertView;
    }
}
