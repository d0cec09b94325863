/*
 * Binds LawyerBean items to item_ask_lawyer rows that show an avatar, name, firm, practice areas
 * and a price line, plus either a selected layout or an unselected text.
 * LawyerActionListener.isChosen decides which of the two shows. Taps on them go back to the same
 * listener through SelectClickListener and UnselectClickListener, which read the package-private
 * listener field at click time.
 */
package com.it.quicklawyer.ask.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.domain.LawyerBean;
import com.sydefen.framework.adapter.BaseListAdapter;
import com.sydefen.framework.image.ImageLoader;
import com.sydefen.framework.util.ColorSpanUtil;

public class LawyerAdapter extends BaseListAdapter<LawyerBean> {
    private LayoutInflater inflater;
    /**
     * May be null; then every row shows as unselected and taps on it do nothing.
     */
    LawyerActionListener listener;

    public LawyerAdapter(Context context, LawyerActionListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LawyerViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ask_lawyer, null);
            viewHolder = new LawyerViewHolder();
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.company = (TextView) convertView.findViewById(R.id.company);
            viewHolder.category = (TextView) convertView.findViewById(R.id.category);
            viewHolder.price = (TextView) convertView.findViewById(R.id.price);
            viewHolder.selectedLayout = (RelativeLayout) convertView.findViewById(R.id.selected);
            viewHolder.unselectedText = (TextView) convertView.findViewById(R.id.unselected);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LawyerViewHolder) convertView.getTag();
        }

        LawyerBean bean = items.get(position);
        // Tags are rebuilt from the bean id on every bind, so id "15" gives "15select" and
        // "15unselect", and a recycled row never keeps a previous lawyer's tags.
        viewHolder.selectedLayout.setTag(bean.getId() + "select");
        viewHolder.unselectedText.setTag(bean.getId() + "unselect");
        // The default icon is set first, so a recycled row does not keep the previous lawyer's
        // photo when head_img is empty or while the new image loads.
        viewHolder.avatar.setImageResource(R.drawable.icon_user_default);
        if (!TextUtils.isEmpty(bean.getHead_img())) {
            ImageLoader.getInstance().display(viewHolder.avatar, bean.getHead_img());
        }
        viewHolder.name.setText(bean.getFull_name());
        viewHolder.company.setText(bean.getCompany());
        viewHolder.category.setText(bean.getCategory_text());
        // With price "200" and unit "次" this gives "咨询报价：200元/次"; a null price or unit is written
        // out as the text "null".
        String priceText = "咨询报价：" + bean.getPrice() + "元/" + bean.getPrice_unit();
        viewHolder.price.setText(ColorSpanUtil.colorFrom(priceText, "：", "#ff6600", false));
        // Every bind shows the listener's choice for this row's bean and attaches listeners for
        // it, so a recycled row never shows or acts on a previous lawyer.
        boolean chosen = listener != null && listener.isChosen(bean);
        viewHolder.selectedLayout.setVisibility(chosen ? View.VISIBLE : View.GONE);
        viewHolder.unselectedText.setVisibility(chosen ? View.GONE : View.VISIBLE);

        // A tap on the selected layout reports onUnselected and a tap on the unselected text
        // reports onSelected; neither changes what the row shows until getView runs for it again.
        viewHolder.selectedLayout.setOnClickListener(new SelectClickListener(this, bean));
        viewHolder.unselectedText.setOnClickListener(new UnselectClickListener(this, bean));
        return convertView;
    }
}
