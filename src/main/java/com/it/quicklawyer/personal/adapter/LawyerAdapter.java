/*
 * Fills lawyer list rows from LawyerBean with a portrait, name, company, category and
 * recommendation count. The portrait comes through ImageLoader, or a default icon when there is no
 * image URL. The category text depends on user type: type "2" joins the bean's category list with
 * spaces, and any other type uses its ready-made category text.
 */
package com.it.quicklawyer.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.domain.LawyerBean;
import com.sydefen.framework.adapter.BaseListAdapter;
import com.sydefen.framework.image.ImageLoader;

import java.util.List;

public class LawyerAdapter extends BaseListAdapter<LawyerBean> {

	private Context context;
	private OnClickListener clickListener;

	public LawyerAdapter(Context context, OnClickListener clickListener) {
		super();
		this.context = context;
		this.clickListener = clickListener;
	}

	/**
	 * Joins the items with single spaces and no space at either end. For ["a","b","c"] the loop
	 * appends a, then " b", then " c", giving "a b c". An empty list gives an empty string.
	 */
	public static String joinWithSpaces(List<String> list) {
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < list.size(); i++) {
			//separate with a space.
			if (i != 0) {
				sb.append(" ");
			}

			sb.append(list.get(i));

		}
		return sb.toString();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LawyerViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_clawyer, null);
			holder = new LawyerViewHolder();
			holder.portraitView = (ImageView) convertView.findViewById(R.id.item_clawyer_portrait_iv);
			holder.usernameView = (TextView) convertView.findViewById(R.id.item_clawyer_username_tv);
			holder.companyView = (TextView) convertView.findViewById(R.id.item_clawyer_company_tv);
			holder.yearsView = (TextView) convertView.findViewById(R.id.item_clawyer_years_tv);
			holder.categoryView = (TextView) convertView.findViewById(R.id.item_clawyer_category_tv);
			holder.praiseIcon = (ImageView) convertView.findViewById(R.id.item_clawyer_praise_iv);
			holder.praiseCountView = (TextView) convertView.findViewById(R.id.item_clawyer_praise_tv);
			convertView.setTag(holder);
		} else {
			holder = (LawyerViewHolder) convertView.getTag();
		}
		LawyerBean bean = getItems().get(position);

		String headImg = bean.getHead_img();

		// No load is started for a null or empty URL; the row shows the default portrait.
		if (!TextUtils.isEmpty(headImg)) {
			ImageLoader.getInstance().display(holder.portraitView, headImg);
		} else {
			// Setting the default icon also replaces any portrait left behind by a recycled row.
			holder.portraitView.setImageResource(R.drawable.icon_user_default);
		}
		holder.usernameView.setText(bean.getFull_name());

		holder.companyView.setText(bean.getCompany());

		// The constant-first equals means a null user type does not throw; it simply takes the
		// else branch.
		if ("2".equals(bean.getUser_type())) {

			holder.categoryView.setText(joinWithSpaces(bean.getCategory()));

		} else {
			holder.categoryView.setText(bean.getCategory_text());
		}

		holder.praiseCountView.setText(bean.getRecommend_num());

		return convertView;
	}

}
