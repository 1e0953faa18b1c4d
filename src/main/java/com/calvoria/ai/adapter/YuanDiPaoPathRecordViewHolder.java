/*
 * Fills one run record row by copying the bean's title, created_at and value straight into three
 * text views.
 */
package com.calvoria.ai.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.YuanDiPaoPathRunListBean;

public class YuanDiPaoPathRecordViewHolder extends BaseViewHolder<YuanDiPaoPathRunListBean> {

    private TextView title;
    private TextView date;
    private TextView value;

    public YuanDiPaoPathRecordViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_yuandipao_path_recored_layout);
        title = $(R.id.title);
        date = $(R.id.date);
        value = $(R.id.value);
    }

    @Override
    public void setData(YuanDiPaoPathRunListBean data) {
        super.setData(data);

        // created_at and value are shown exactly as stored, so any date or unit formatting must
        // already be in the bean.
        title.setText(data.title);
        date.setText(data.created_at);
        value.setText(data.value);
    }
}
