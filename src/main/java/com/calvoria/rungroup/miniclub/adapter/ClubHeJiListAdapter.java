/*
 * Lists club collections by name. Tapping a row opens SeeHeJiActivity for that row's club_id and
 * id.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.SeeHeJiActivity;
import com.calvoria.zbase.bean.ClubHeJiListBean;

public class ClubHeJiListAdapter extends RecyclerArrayAdapter<ClubHeJiListBean> {


    public ClubHeJiListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MiniClubInfoTypeViewHolder(parent);
    }

    public class MiniClubInfoTypeViewHolder extends BaseViewHolder<ClubHeJiListBean> {
        private TextView tvName;

        public MiniClubInfoTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_club_heji_list);
            tvName = $(R.id.tvName);
        }

        @Override
        public void setData(ClubHeJiListBean data) {
            super.setData(data);
            tvName.setText(data.name);
            // The listener is set again on every bind so it captures the current bean. A recycled
            // row therefore opens the item it now shows, not the one it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SeeHeJiActivity.startAct(getContext(), data.club_id, data.id);
                }
            });

        }

    }
}
