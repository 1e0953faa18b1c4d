/*
 * Row view for one exchange code record. It inflates item_exchange_code_record and shows the
 * record's title, creation time and order id.
 */
package com.calvoria.mine.doctor.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.doctor.bean.ExchangeCodeRecordBean;

public class ExchangeCodeRecordViewHolder extends BaseViewHolder<ExchangeCodeRecordBean> {

    private TextView title;
    private TextView time;
    private TextView order;

    public ExchangeCodeRecordViewHolder(ViewGroup itemView) {
        super(itemView, R.layout.item_exchange_code_record);
        title = $(R.id.title);
        time = $(R.id.time);
        // The order id is shown in the view with id clOrder.
        order = $(R.id.clOrder);
    }

    @Override
    public void setData(ExchangeCodeRecordBean data) {
        super.setData(data);
        // Bean strings go straight to setText; TextView shows a null string as empty text.
        title.setText(data.title);
        time.setText(data.created_at);
        order.setText(data.order_id);

    }
}
