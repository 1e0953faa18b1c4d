/*
 * Row for run groups with status 3 that shows only the company name in the content view of
 * item_my_run_group_import.
 */
package com.calvoria.rungroup.fragment.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.MyRunGroupBean;

public class MyRunGroupImportViewHolder extends BaseViewHolder<MyRunGroupBean> {

    private TextView content;

    public MyRunGroupImportViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_my_run_group_import);
        content = $(R.id.content);
    }

    @Override
    public void setData(MyRunGroupBean item) {
        // No other bean field is bound in this row.
        content.setText(item.company_name);
    }
}
