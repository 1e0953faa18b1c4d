/*
 * Binds one row per club rating inside an activity type's nested list: a circular logo, the name,
 * the update time and the level.
 */
package com.calvoria.rungroup.club.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ClubTypeListClubBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.TimeUtils;

import java.text.SimpleDateFormat;

public class ClubActiveTypeListClubsAdapter extends RecyclerArrayAdapter<ClubTypeListClubBean> {

    public ClubActiveTypeListClubsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubMemberMartViewHolder(parent);
    }

    public class ClubMemberMartViewHolder extends BaseViewHolder<ClubTypeListClubBean> {
        private ImageView ivLogo = $(R.id.ivLogo);
        private TextView tvName = $(R.id.tvName);
        private TextView tvTime = $(R.id.tvTime);
        private TextView tvLevel = $(R.id.tvLevel);


        public ClubMemberMartViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_club_activity_type_clubs);
        }

        @Override
        public void setData(ClubTypeListClubBean data) {
            super.setData(data);
            GlideUtils.loadCircleImage(getContext(),ivLogo,data.logo);
            tvName.setText(data.name);
            // created is in seconds; multiplying by 1000L keeps the product in long, since in int
            // any value above 2147483 seconds would overflow. The result is formatted as
            // yyyy.MM.dd HH:mm.
            tvTime.setText("更新于"+TimeUtils.millis2String(data.created*1000L,new SimpleDateFormat("yyyy.MM.dd HH:mm")));
            tvLevel.setText(data.level);
        }
    }
}
