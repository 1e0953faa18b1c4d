/*
 * Builds activity rows that inflate item_active_new_common and look up its picture, belong icon,
 * status, title, time and belong views. setData only passes the bean to the base holder, so none
 * of these views is filled and each keeps its layout default.
 */
package com.calvoria.active.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ActiveCommonListBean;
import com.calvoria.zbase.widget.imageview.RatioImageView;

public class ActiveCompanyListAdapter extends RecyclerArrayAdapter<ActiveCommonListBean> {
    public ActiveCompanyListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActiveCompanyListViewHolder(parent);
    }

    public class ActiveCompanyListViewHolder extends BaseViewHolder<ActiveCommonListBean> {
        private RatioImageView ivPic;
        private ImageView ivBelong;
        private TextView tvStatus;
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvBelong;

        public ActiveCompanyListViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_active_new_common);
            ivPic = (RatioImageView) $(R.id.ivPic);
            ivBelong = (ImageView) $(R.id.ivBelong);
            tvStatus = (TextView) $(R.id.tvStatus);
            // The title field is bound to the tvTopMsg view id.
            tvTitle = (TextView) $(R.id.tvTopMsg);
            tvTime = (TextView) $(R.id.tvTime);
            tvBelong = (TextView) $(R.id.tvBelong);
        }

        /**
         * No view is written here, so recycled rows show whatever the layout gives them.
         */
        @Override
        public void setData(ActiveCommonListBean activeCommonListBean) {
            super.setData(activeCommonListBean);

        }
    }
}
