/*
 * Renders leaderboard rows for an activity. Each row can highlight the current user, and shows a
 * display name, sign-in count, win rate, a stat column chosen by the type set through setType, and
 * a rank badge. Each row also holds a nested list of per-game records built with
 * MiniClubActiveRankDetailAdapter. That list is shown or hidden from the row's isOpenArrow flag.
 * Nothing here flips isOpenArrow: to expand or collapse a row, the caller must change the flag and
 * rebind the row.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ClubActiveRankBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;

public class MiniClubActiveRankAdapter extends RecyclerArrayAdapter<ClubActiveRankBean> {


    /**
     * Defaults to 0, which falls into the combined four-total display. setType does not refresh
     * the list, so the caller must notify the adapter for rows already shown to change.
     */
    private int type;

    public MiniClubActiveRankAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MiniClubRankViewHolder(parent);
    }

    public void setType(int type) {
        this.type = type;
    }

    public class MiniClubRankViewHolder extends BaseViewHolder<ClubActiveRankBean> {

        private ImageView ivRank, ivFace,ivArrow;
        private TextView tvRank, tvName, tvCount, tvWinRate, tvMine,tvZH;
        private LinearLayout llParent;
        private MiniClubActiveRankDetailAdapter adapter;
        private RecyclerView rvRecord;

        public MiniClubRankViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mini_club_active_rank);

            ivRank = $(R.id.ivRank);
            ivFace = $(R.id.ivFace);
            tvRank = $(R.id.tvRank);
            tvName = $(R.id.tvName);
            tvCount = $(R.id.tvCount);
            tvWinRate = $(R.id.tvWinRate);
            llParent = $(R.id.llParent);
            tvMine = $(R.id.tvMine);
            ivArrow = $(R.id.ivArrow);
            tvZH = $(R.id.tvZH);
            rvRecord = $(R.id.rvRecord);

        }

        @Override
        public void setData(ClubActiveRankBean data) {
            super.setData(data);

            // Both branches set visibility and background, so a recycled row from the current user
            // does not keep the highlight.
            if (data.isMine) {
                tvMine.setVisibility(View.VISIBLE);
                llParent.setBackgroundColor(Color.parseColor("#1a78F99C"));
            } else {
                tvMine.setVisibility(View.GONE);
                llParent.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            // The user's own note name wins when non-empty; otherwise realname is shown.
            tvName.setText(!TextUtils.isEmpty(data.username_mynotes) ? data.username_mynotes : data.realname);
            tvCount.setText(data.sign_count + "");


            // The value is printed as-is with a percent sign, so a win_rate of 45 shows "45%".
            tvWinRate.setText(data.win_rate + "%");

            // 按排序类型显示对应的单项总数，其余类型显示全部四项
            if (type == 1 || type == 7) {
                tvZH.setText(data.hit_enemy_total + "");
            } else if (type == 10 || type == 4) {
                tvZH.setText(data.pass_hit_total + "");
            } else if (type == 3 || type == 9) {
                tvZH.setText(data.shooting_practice_total + "");
            } else if (type == 2 || type == 8) {
                tvZH.setText(data.receive_arrow_total + "");
            } else {
                // Any other type, including the default 0, joins all four totals in a fixed order:
                // hit_enemy, pass_hit, shooting_practice and receive_arrow. Totals of 12, 3, 5 and
                // 0 show as "12/3/5/0".
                tvZH.setText(data.hit_enemy_total + "/" + data.pass_hit_total + "/" + data.shooting_practice_total + "/" + data.receive_arrow_total );
            }

            // Rank 0 means not ranked and shows a text label at 11sp. Ranks 1 to 3 show a medal
            // image. Any other value, including a negative one, falls to the last branch and shows
            // the number at 13sp. Every branch sets text size and both visibilities because views
            // are recycled.
            if (data.rank == 0) {
                ivRank.setVisibility(View.INVISIBLE);
                tvRank.setVisibility(View.VISIBLE);
                tvRank.setText("未上榜");
                tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                GlideUtils.loadCircleImage(getContext(), ivFace, data.logo);
            } else if (data.rank > 0 && data.rank <= 3) {
                ivRank.setVisibility(View.VISIBLE);
                tvRank.setVisibility(View.INVISIBLE);
                // Each medal place pairs its medal drawable with a matching 1dp avatar border
                // colour.
                if (data.rank == 1) {
                    ivRank.setImageResource(R.drawable.run_solid_medal);
                    GlideUtils.loadCircleWithBorder(getContext(), ivFace, data.logo, SizeUtils.dp2px(1), Color.parseColor("#FEDF5F"));
                } else if (data.rank == 2) {
                    ivRank.setImageResource(R.drawable.run_silver_medal);
                    GlideUtils.loadCircleWithBorder(getContext(), ivFace, data.logo, SizeUtils.dp2px(1), Color.parseColor("#B4CAD3"));
                } else {
                    ivRank.setImageResource(R.drawable.run_bronze_medal);
                    GlideUtils.loadCircleWithBorder(getContext(), ivFace, data.logo, SizeUtils.dp2px(1), Color.parseColor("#F1C989"));
                }
            } else {
                GlideUtils.loadCircleImage(getContext(), ivFace, data.logo);
                ivRank.setVisibility(View.INVISIBLE);
                tvRank.setVisibility(View.VISIBLE);
                tvRank.setText(data.rank + "");
                tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }

            // A new detail adapter is made per bind, so records from the previous row bound to
            // this view are not kept.
            adapter = new MiniClubActiveRankDetailAdapter(getContext());
            rvRecord.setAdapter(adapter);
            adapter.addAll(data.records);

            // An up arrow marks the expanded state, a down arrow the collapsed one; the arrow and
            // the record list always change together.
            if (data.isOpenArrow) {
                ivArrow.setImageResource(R.drawable.icon_new_gray_arrow_up);
                rvRecord.setVisibility(View.VISIBLE);
            } else {
                ivArrow.setImageResource(R.drawable.icon_new_gray_arrow_down);
                rvRecord.setVisibility(View.GONE);
            }

        }
    }
}
