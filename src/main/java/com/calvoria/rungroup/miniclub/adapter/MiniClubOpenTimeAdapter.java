/*
 * Lays out weekday cells for a club's opening hours as one joined strip. Each ClubOpenTime
 * supplies its label and a checked flag. Checked cells get a dark background whose rounded corners
 * depend on the cell's position, and unchecked cells lose the background.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ClubOpenTime;

public class MiniClubOpenTimeAdapter extends RecyclerArrayAdapter<ClubOpenTime> {
    public MiniClubOpenTimeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreateMiniClubTypeViewHolder(parent);
    }


    public class CreateMiniClubTypeViewHolder extends BaseViewHolder<ClubOpenTime> {
        private TextView tvWeek;


        public CreateMiniClubTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_club_open_time);
            tvWeek = $(R.id.tvWeek);

        }

        @Override
        public void setData(ClubOpenTime data) {
            super.setData(data);
            tvWeek.setText(data.weekStr);
            if (data.checked) {
                // The first cell rounds its left corners and the last its right. For example, with
                // 7 items position 0 is left-rounded, 6 is right-rounded, and 1 to 5 are square. A
                // single checked item counts as first, so only its left side is rounded.
                if(getDataPosition() == 0){
                    tvWeek.setBackgroundResource(R.drawable.bg_292931_round_left_4);

                }else if(getDataPosition() == getCount() - 1){
                    tvWeek.setBackgroundResource(R.drawable.bg_292931_round_right_4);

                }else{
                    tvWeek.setBackgroundResource(R.drawable.bg_292931);

                }
                tvWeek.setTextColor(Color.parseColor("#77F99B"));

            } else {
                // Resource 0 removes the background, so a recycled cell drops any earlier
                // highlight.
                tvWeek.setBackgroundResource(0);
                tvWeek.setTextColor(Color.parseColor("#292931"));

            }
        }
    }
}
