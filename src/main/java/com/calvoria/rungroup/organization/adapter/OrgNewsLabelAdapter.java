/*
 * Renders news label chips whose look depends on each label's selected flag: filled with white
 * text when selected, outlined with dark text otherwise. The adapter never changes selection
 * itself, so the caller must update selected and refresh the list.
 */
package com.calvoria.rungroup.organization.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.OrganizationLabelBean;

public class OrgNewsLabelAdapter extends RecyclerArrayAdapter<OrganizationLabelBean> {

    public OrgNewsLabelAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<OrganizationLabelBean> {
        /**
         * Field initializers run after the superclass constructor has inflated the item layout, so
         * $ can find the view here.
         */
        private TextView tvName = $(R.id.tvName);
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_org_news_label);
        }

        @Override
        public void setData(OrganizationLabelBean data) {
            super.setData(data);
            tvName.setText(data.title);
            // Both branches set both colour and background, which a recycled holder needs so it
            // does not keep the previous label's style.
            if(data.selected){
                tvName.setTextColor(Color.parseColor("#FFFFFF"));
                tvName.setBackgroundResource(R.drawable.bg_df4736_round99);
            }else{
                tvName.setTextColor(Color.parseColor("#292931"));
                tvName.setBackgroundResource(R.drawable.stoke_1a292931_99);
            }
        }
    }
}
