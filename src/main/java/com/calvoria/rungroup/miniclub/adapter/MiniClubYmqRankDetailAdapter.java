/*
 * Binds one match record per row of a nested list: win or loss, the home:guest score, and two
 * player names per side. A tap opens a mini program page for that game. MiniclubYmqRankAdapter
 * creates one of these adapters on each bind and fills it with that entry's records.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.YZRYRankDetailBean;
import com.calvoria.zbase.utils.OpenAppUtils;

public class MiniClubYmqRankDetailAdapter extends RecyclerArrayAdapter<YZRYRankDetailBean> {

    public MiniClubYmqRankDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MiniClubRankViewHolder(parent);
    }


    public class MiniClubRankViewHolder extends BaseViewHolder<YZRYRankDetailBean> {

        /**
         * Field initializers run only after the super constructor has inflated the item layout, so
         * $(...) can already find these views.
         */
        private TextView tvWinState = $(R.id.tvWinState);
        private TextView tvWinScore = $(R.id.tvWinScore);
        private TextView tvLeftPersons = $(R.id.tvLeftPersons);
        private TextView tvRightPersons = $(R.id.tvRightPersons);
        private View vLine = $(R.id.vLine);

        public MiniClubRankViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mini_club_ymq_rank_detail);
        }

        @Override
        public void setData(final YZRYRankDetailBean data) {
            super.setData(data);

            // The divider is hidden for the first record only, so lines separate rows but none
            // sits above the top row. Both branches set visibility because holders are reused.
            if (getDataPosition() == 0) {
                vLine.setVisibility(View.GONE);
            } else {
                vLine.setVisibility(View.VISIBLE);
            }

            // Only is_win == 1 counts as a win. Any other value, including 0, shows the loss label
            // in the dark color.
            if (data.is_win == 1) {
                tvWinState.setTextColor(Color.parseColor("#0FE6A3"));
                tvWinState.setText("胜利");
            } else {
                tvWinState.setTextColor(Color.parseColor("#292931"));
                tvWinState.setText("失败");
            }

            // The home score comes first, wrapped in full-width parentheses with a full-width
            // colon. For example, home 21 and guest 18 shows （21：18）.
            tvWinScore.setText("（" + data.home_group_score + "：" + data.guest_group_score + "）");

            // This expects at least two players per side. With a null list or fewer than two
            // entries, the exception is caught, and any name not yet set stays empty.
            tvLeftPersons.setText("");
            tvRightPersons.setText("");
            try {
                tvLeftPersons.setText(data.home_user_list.get(0).nickname + "&" + data.home_user_list.get(1).nickname);
                tvRightPersons.setText(data.guest_user_list.get(0).nickname + "&" + data.guest_user_list.get(1).nickname);
            } catch (Exception e) {
                e.printStackTrace();
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The route carries the record id, activity_id and game_id as query
                    // parameters. Each bind installs a new listener that captures this call's
                    // bean, so a recycled row opens its current record.
                    String url = "/packageMiniClub2/pages/badmintonSZcreate/gameInfo?id=" + data.id + "&acid=" + data.activity_id + "&gid=" + data.game_id;
                    OpenAppUtils.openMiniProgram(getContext(), "YOUR_MINI_PROGRAM_ID", url);
                }
            });
        }
    }
}
