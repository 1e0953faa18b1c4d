/*
 * Binds club notice rows: each holder inflates the notice item layout and shows a header line and
 * the notice content.
 */
package com.calvoria.rungroup.club.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ClubNoticeListBean;

public class ClubNoticeListAdapter extends RecyclerArrayAdapter<ClubNoticeListBean> {
    public ClubNoticeListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubNoticeListViewHolder(parent);
    }


    public class ClubNoticeListViewHolder extends BaseViewHolder<ClubNoticeListBean> {
        private TextView tvTitle = $(R.id.tvTopMsg);
        private TextView tvContent = $(R.id.tvContent);

        public ClubNoticeListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_club_noticelist_layout);
        }

        @Override
        public void setData(ClubNoticeListBean data) {
            super.setData(data);
            // The header joins the poster's username, a fixed label and the created value as given
            // in the bean, with no formatting; e.g. username A and created X give A, then the
            // label, then X.
            tvTitle.setText(data.username+" 发布于"+data.created);
            tvContent.setText(data.content);
        }
    }



}
