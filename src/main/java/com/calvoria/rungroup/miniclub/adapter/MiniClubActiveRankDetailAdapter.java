/*
 * Renders the per-game records shown inside a leaderboard row. Each record shows a divider (hidden
 * for the first record), a win or loss label, an MVP icon when the record's id equals mvp_user,
 * the formatted start time and four stat counts. Tapping a record opens a mini program page for
 * that game, keyed by the record id and activity id.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ClubActiveRankRecordBean;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.TimeUtils;

import java.text.SimpleDateFormat;

public class MiniClubActiveRankDetailAdapter extends RecyclerArrayAdapter<ClubActiveRankRecordBean> {

    public MiniClubActiveRankDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MiniClubRankViewHolder(parent);
    }

    public class MiniClubRankViewHolder extends BaseViewHolder<ClubActiveRankRecordBean> {

        private ImageView ivMVP;
        private TextView tvHit, tvBeHit, tvDaBa, tvJieJian, tvResult,tvTime;
        private View vLine;

        public MiniClubRankViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mini_club_active_rank_detail);

            ivMVP = $(R.id.ivMVP);
            tvResult = $(R.id.tvResult);
            tvHit = $(R.id.tvHit);
            tvBeHit = $(R.id.tvBeHit);
            tvDaBa = $(R.id.tvDaBa);
            tvJieJian = $(R.id.tvJieJian);
            vLine = $(R.id.vLine);
            tvTime = $(R.id.tvTime);
        }

        @Override
        public void setData(ClubActiveRankRecordBean data) {
            super.setData(data);

            // getDataPosition counts only data items, so the first record has no divider above it
            // and every later record does.
            if (getDataPosition() == 0) {
                vLine.setVisibility(View.GONE);
            } else {
                vLine.setVisibility(View.VISIBLE);
            }

            // Only is_win equal to 1 counts as a win; any other value shows the loss label in the
            // dark colour.
            if (data.is_win == 1) {
                tvResult.setTextColor(Color.parseColor("#0FE6A3"));
                tvResult.setText("胜利");
            } else {
                tvResult.setTextColor(Color.parseColor("#292931"));
                tvResult.setText("失败");
            }
            if (data.id == data.mvp_user) {
                ivMVP.setVisibility(View.VISIBLE);
            } else {
                ivMVP.setVisibility(View.GONE);
            }
            // start_time is in seconds and is converted to milliseconds as a long, then formatted
            // as year.month.day hour:minute.
            String times = TimeUtils.millis2String(data.start_time*1000L,new SimpleDateFormat("yyyy.MM.dd HH:mm"));
            tvTime.setText(times);

            tvHit.setText(data.hit_enemy + "");
            tvBeHit.setText(data.pass_hit + "");
            tvDaBa.setText(data.shooting_practice + "");
            tvJieJian.setText(data.receive_arrow + "");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userName = "YOUR_MINI_PROGRAM_ID"; //拉起的小程序的username
                    // For a record with id 15 and activity_id 3, the path ends
                    // "index?id=15&aid=3".
                    String path = "/packageMiniClub2/pages/gameGFJ/index?id=" + data.id + "&aid=" + data.activity_id;
                    OpenAppUtils.openMiniProgram(getContext(), userName, path);
                }
            });
        }
    }
}
