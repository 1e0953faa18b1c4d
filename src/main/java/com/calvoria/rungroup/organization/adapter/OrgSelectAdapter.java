/*
 * Lists organizations by name and draws the selected one in red text, with the rest in dark text.
 * Selection comes from each item's selected flag, which the caller maintains.
 */
package com.calvoria.rungroup.organization.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.OrgListBean;

public class OrgSelectAdapter extends RecyclerArrayAdapter<OrgListBean> {

    public OrgSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<OrgListBean> {
        private TextView tvName = $(R.id.tvName);
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_org_select);
        }

        @Override
        public void setData(OrgListBean data) {
            super.setData(data);
            tvName.setText(data.name);
            // Both branches set the colour, so recycled rows do not keep another item's highlight.
            if(data.selected){
                tvName.setTextColor(Color.parseColor("#DF4736"));
            }else{
                tvName.setTextColor(Color.parseColor("#292931"));
            }

        }
    }
}
