/*
 * Shows achievements in a list. OnCreateViewHolder returns a RungroupAttainmentViewHolder for
 * every view type, and each holder sets the name text and loads the logo through GlideUtils.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.mine.attainment.presenter.AttainmentBean;
import com.calvoria.zbase.utils.GlideUtils;

/**
 * 成就适配器
 */

public class RungroupAttainmentAdapter extends RecyclerArrayAdapter<AttainmentBean> {

    public RungroupAttainmentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RungroupAttainmentViewHolder(parent);
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter; it inflates
     * item_rungroup_attainment_layout.
     */
    public class RungroupAttainmentViewHolder extends BaseViewHolder<AttainmentBean> {
        /**
         * These lookups run once per holder, after the superclass constructor has inflated the
         * layout, since Java runs field initialisers after super().
         */
        private TextView tvName = $(R.id.tvName);
        private ImageView ivPic = $(R.id.ivPic);

        public RungroupAttainmentViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_rungroup_attainment_layout);
        }

        @Override
        public void setData(AttainmentBean data) {
            super.setData(data);
            tvName.setText(data.name);
            GlideUtils.loadImageView(getContext(),ivPic,data.logo);
        }
    }
}
