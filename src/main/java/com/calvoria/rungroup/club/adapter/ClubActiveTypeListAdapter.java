/*
 * Lists activity types, each with a level and, when the type has clubs, a nested list of per-club
 * ratings shown by ClubActiveTypeListClubsAdapter. canExpend picks one of two display modes. In
 * expandable mode the level row shows data.levels and tapping the club header toggles the nested
 * list. Otherwise the self-rating is appended to the name, and the level shown is that of the club
 * matching data.club_id. Tapping the top row reports the position, the name and the level as
 * displayed to OnItemClick.
 */
package com.calvoria.rungroup.club.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ClubActiveLevelBean;
import com.calvoria.zbase.bean.ClubTypeListClubBean;

public class ClubActiveTypeListAdapter extends RecyclerArrayAdapter<ClubActiveLevelBean> {
    /**
     * Fixed at construction; it selects the display mode for every row.
     */
    public boolean canExpend;
    public OnItemClick mOnItemClick;

    public ClubActiveTypeListAdapter(Context context,boolean canExpend,OnItemClick listener) {
        super(context);
        this.canExpend = canExpend;
        mOnItemClick = listener;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubMemberMartViewHolder(parent);
    }

    public class ClubMemberMartViewHolder extends BaseViewHolder<ClubActiveLevelBean> {
        private TextView tvType = $(R.id.tvType);
        private TextView tvLevel = $(R.id.tvLevel);

        private TextView tvClubCount = $(R.id.tvClubCount);
        private TextView tvClubLevel = $(R.id.tvClubLevel);
        private LinearLayout llClub = $(R.id.llClub);
        private ImageView ivArrow = $(R.id.ivArrow);
        private RecyclerView rvClub = $(R.id.rvClub);
        private LinearLayout llClubTop = $(R.id.llClubTop);
        private LinearLayout llTop = $(R.id.llTop);


        public ClubMemberMartViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_club_activity_type);
        }

        @Override
        public void setData(ClubActiveLevelBean data) {
            super.setData(data);

            // In the non-expandable mode the self-rating is added to the name, e.g. name A with
            // levels B shows "A（自评：B）"; an empty or null levels shows only the name.
            if (canExpend){
                tvType.setText(data.name);
            }else {
                if (TextUtils.isEmpty(data.levels)){
                    tvType.setText(data.name);
                }else {
                    tvType.setText(data.name+"（自评："+data.levels+"）");
                }
            }


            if (canExpend){
                if (!TextUtils.isEmpty(data.levels)){
                    tvLevel.setText(data.levels);
                }
                else{
                    tvLevel.setText("");
                }
            }else {
                // Cleared first so a recycled holder never keeps an earlier row's level when no
                // club matches; the first club whose club_id equals data.club_id wins.
                tvLevel.setText("");
                if (data.club_list!=null&&data.club_list.size()>0){
                    for (ClubTypeListClubBean clubBean : data.club_list) {
                        if (clubBean.club_id.equals(data.club_id)) {
                            tvLevel.setText(clubBean.level);
                            break;
                        }
                    }
                }else {
                    tvLevel.setText("");
                }
            }




            if (data.club_list != null && data.club_list.size() > 0) {

                // A fresh nested adapter is attached on every bind, so the nested list always
                // shows this row's club_list and never a recycled one's.
                RecyclerArrayAdapter<ClubTypeListClubBean> mAdapter1 = new ClubActiveTypeListClubsAdapter(getContext());
                rvClub.setAdapter(mAdapter1);
                mAdapter1.addAll(data.club_list);
                // The count label shows the number of clubs, e.g. three clubs give "俱乐部评级 (3家)".
                tvClubCount.setText("俱乐部评级 (" + data.club_list.size() + "家)");
                tvClubLevel.setText(data.avg_level);
                llClub.setVisibility(View.VISIBLE);
                if (canExpend){
                    ivArrow.setVisibility(View.VISIBLE);
                    // The toggle keeps its state in the bean and rebinds the row, so the expanded
                    // state survives recycling and the code below draws it.
                    llClubTop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            data.expend = !data.expend;
                            notifyItemChanged(getDataPosition());
                        }
                    });
                }else {
                    // INVISIBLE keeps the arrow's space in the layout, so the header layout
                    // matches the expandable mode.
                    ivArrow.setVisibility(View.INVISIBLE);
                }

            } else {
                llClub.setVisibility(View.GONE);
            }


            // Runs in both modes: the nested list and arrow follow data.expend whether or not the
            // header can toggle it.
            if (data.expend){
                rvClub.setVisibility(View.VISIBLE);
                ivArrow.setImageResource(R.drawable.icon_new_gray_arrow_up);
            }else {
                rvClub.setVisibility(View.GONE);
                ivArrow.setImageResource(R.drawable.icon_new_gray_arrow_down);
            }
            // The level passed on is the displayed text, trimmed, so it is an empty string
            // whenever no level was shown.
            llTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClick!=null){
                        mOnItemClick.onItemClick(getDataPosition(),data.name,tvLevel.getText().toString().trim());
                    }
                }
            });
        }
    }

    public interface OnItemClick{
        void onItemClick(int position,String name,String lever);
    }
}
