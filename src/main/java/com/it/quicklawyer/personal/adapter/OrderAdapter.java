/*
 * List adapter for order rows. Each row shows the order code, the price with a currency sign
 * appended, a payment status line and the pay date. formatStatus turns the status code into
 * display text.
 */
package com.it.quicklawyer.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.domain.OrderBean;
import com.sydefen.framework.adapter.BaseListAdapter;

public class OrderAdapter extends BaseListAdapter<OrderBean> {
    private Context context;

    public OrderAdapter(Context context) {
        super();
        this.context = context;
    }


    /**
     * 支付状态文字
     */
    private String formatStatus(String status) {
        // Status "2" gives the paid text and "1" gives the unpaid text. Any other value, including
        // null, falls through to the failed text. For example, with status "3" notPaidText becomes
        // the failure text, the outer test fails, and that text is returned after the prefix.
        String notPaidText = "1".equals(status) ? "未支付" : "支付失败";
        return "状态:" + ("2".equals(status) ? "支付完成" : notPaidText);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_myorder, null);
            holder = new OrderViewHolder();

            holder.codeView = (TextView) convertView.findViewById(R.id.item_myorder_code_tv);
            holder.priceView = (TextView) convertView.findViewById(R.id.item_myorder_price_tv);
            holder.statusView = (TextView) convertView.findViewById(R.id.item_myorder_status_tv);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_myorder_time_tv);

            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        OrderBean bean = items.get(position);

        holder.codeView.setText(bean.getOrder_code());

        // The sign follows the number, so a price of 100 shows as "100￥".
        holder.priceView.setText(bean.getPrice() + "￥");

        holder.statusView.setText(formatStatus(bean.getStatus()));
        holder.timeView.setText(bean.getPay_date());

        return convertView;
    }

}
