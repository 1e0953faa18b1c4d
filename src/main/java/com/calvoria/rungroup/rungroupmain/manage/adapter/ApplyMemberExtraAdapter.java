/*
 * Shows the extra answers attached to one application as label and value rows, one per
 * ApplyRequired entry. ApplyPersonListViewHolder creates it once and refills it with the
 * applicant's required list on every bind.
 */
package com.calvoria.rungroup.rungroupmain.manage.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.manage.bean.ApplyPersonListBean;

public class ApplyMemberExtraAdapter extends RecyclerArrayAdapter<ApplyPersonListBean.ApplyRequired> {

    public ApplyMemberExtraAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectMemberExtraViewHolder(parent);
    }


    public static class SelectMemberExtraViewHolder extends BaseViewHolder<ApplyPersonListBean.ApplyRequired> {


        private TextView title;
        private TextView content;

        public SelectMemberExtraViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_apply_memeber_extra);
            title = $(R.id.title);
            content = $(R.id.content);
        }

        @Override
        public void setData(ApplyPersonListBean.ApplyRequired data) {
            super.setData(data);
            // A full-width colon is appended to the title, so a title "Age" shows as "Age：" in
            // front of its content.
            title.setText(data.title + "：");
            content.setText(data.content);
        }
    }
}
