/*
 * Binds ConstellationBean rows in an EasyRecyclerView array adapter. Each holder shows the title
 * and shows one of two icon resources, chosen by the bean's select flag.
 */
package com.calvoria.zbase.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.ConstellationBean;

public class ConstellationListAdapter extends RecyclerArrayAdapter<ConstellationBean> {
    public ConstellationListAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<ConstellationBean> {
        /**
         * These views are looked up in field initializers, which run after the superclass
         * constructor has inflated the row layout.
         */
        private ImageView ivIcon = $(R.id.ivIcon);
        private TextView tvName = $(R.id.tvName);
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_constellation_list_adapter);
        }

        @Override
        public void setData(ConstellationBean data) {
            super.setData(data);

            tvName.setText(data.title);
            // resP is shown when the bean is selected and resN otherwise. The icon only changes
            // when the row is bound again after select changes.
            if(data.select){
                ivIcon.setImageResource(data.resP);
            }else{
                ivIcon.setImageResource(data.resN);
            }
        }
    }
}
