/*
 * Binds YZRYRankBean rows of a pair ranking into the item_yzlm_worker layout, showing two members
 * per row from user_list. Row-level fields (games, win rate, points, rank and rank change) are
 * shown once. Level, face, sex and name are read separately from user_list entries 0 and 1, so
 * every bound row needs at least two entries. Rank and highlight handling follows the single-user
 * ranking adapter, with one visibility difference for top-three rows.
 */
package com.calvoria.zbase.yzlm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.YZRYRankBean;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.WillUriRouter;

public class YZRYWorkerAdapter extends RecyclerArrayAdapter<YZRYRankBean> {

    public YZRYWorkerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same holder, regardless of viewType.
        return new MiniClubRankViewHolder(parent);
    }

    public class MiniClubRankViewHolder extends BaseViewHolder<YZRYRankBean> {

        private ImageView ivRank;
        private ImageView ivFace1;
        private ImageView ivFace2;
        private TextView tvRank;
        private TextView tvName1;
        private TextView tvName2;
        private TextView tvCount;
        private TextView tvJF;
        private LinearLayout llParent;
        private TextView tvMine;
        private ImageView ivSex1;
        private ImageView ivSex2;
        private TextView tvLevel1;
        private TextView tvLevel2;
        private ImageView ivUp1;
        private ImageView ivUp2;
        private TextView tvUp1;
        private TextView tvUp2;
        private TextView tvPer;

        public MiniClubRankViewHolder(ViewGroup itemView) {
            // The first member uses the ids without a suffix and the second member uses the ids
            // ending in 2.
            super(itemView, R.layout.item_yzlm_worker);
            ivRank = $(R.id.ivRank);
            ivFace1 = $(R.id.ivFace);

            ivFace2 = $(R.id.ivFace2);
            tvRank = $(R.id.tvRank);
            tvName1 = $(R.id.tvName);
            tvName2 = $(R.id.tvName2);
            tvCount = $(R.id.tvCount);
            tvJF = $(R.id.tvJF);
            llParent = $(R.id.llParent);
            tvMine = $(R.id.tvMine);
            ivSex1 = $(R.id.ivSex);
            ivSex2 = $(R.id.ivSex2);
            tvLevel1 = $(R.id.tvLevel);
            tvLevel2 = $(R.id.tvLevel2);
            ivUp1 = $(R.id.ivUp);
            ivUp2 = $(R.id.ivUp2);
            tvUp1 = $(R.id.tvUp);
            tvUp2 = $(R.id.tvUp2);
            tvPer = $(R.id.tvPer);
        }

        @Override
        public void setData(final YZRYRankBean data) {
            super.setData(data);
            // Both branches set the background and the "mine" label, so a recycled holder never
            // keeps the highlight from another row.
            if (data.isMine) {
                tvMine.setVisibility(View.VISIBLE);
                llParent.setBackgroundColor(Color.parseColor("#EEFFFA"));
            } else {
                tvMine.setVisibility(View.GONE);
                llParent.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            tvCount.setText("" + data.game_total);
            tvPer.setText(data.win_rate + "%");
            tvJF.setText("" + data.integral);

            // Levels are formatted per member with one decimal: "2" becomes "L2.0", "2.5" stays
            // "L2.5", and an empty level shows "L0.0".
            if (!TextUtils.isEmpty(data.user_list.get(0).level)) {
                if (data.user_list.get(0).level.contains(".")) {
                    tvLevel1.setText("L" + data.user_list.get(0).level);
                } else {
                    tvLevel1.setText("L" + data.user_list.get(0).level + ".0");
                }
            } else {
                tvLevel1.setText("L" + "0.0");
            }

            if (!TextUtils.isEmpty(data.user_list.get(1).level)) {
                if (data.user_list.get(1).level.contains(".")) {
                    tvLevel2.setText("L" + data.user_list.get(1).level);
                } else {
                    tvLevel2.setText("L" + data.user_list.get(1).level + ".0");
                }
            } else {
                tvLevel2.setText("L" + "0.0");
            }

            // Both members show the same row-level up_rank, so the two arrows and colours always
            // match. Zero gives grey, a rise gives green and a fall gives red, and the text shows
            // the magnitude, e.g. -3 shows "3".
            tvUp1.setText("" + Math.abs(data.up_rank));
            tvUp2.setText("" + Math.abs(data.up_rank));
            if (data.up_rank == 0) {
                ivUp1.setImageResource(R.drawable.img_yzry_up_gray);
                tvUp1.setTextColor(Color.parseColor("#C4C4CE"));

                ivUp2.setImageResource(R.drawable.img_yzry_up_gray);
                tvUp2.setTextColor(Color.parseColor("#C4C4CE"));

            } else if (data.up_rank > 0) {
                ivUp1.setImageResource(R.drawable.img_yzry_up_green);
                tvUp1.setTextColor(Color.parseColor("#00C588"));

                ivUp2.setImageResource(R.drawable.img_yzry_up_green);
                tvUp2.setTextColor(Color.parseColor("#00C588"));

            } else {
                ivUp1.setImageResource(R.drawable.img_yzry_up_red);
                tvUp1.setTextColor(Color.parseColor("#FF4646"));

                ivUp2.setImageResource(R.drawable.img_yzry_up_red);
                tvUp2.setTextColor(Color.parseColor("#FF4646"));

            }
            // Rank 0 shows "未上榜" at 11sp. Ranks 1 to 3 show a medal. Any other rank shows the
            // number at 13sp.
            if (data.rank == 0) {
                ivRank.setVisibility(View.GONE);
                tvRank.setVisibility(View.VISIBLE);
                tvRank.setText("未上榜");
                tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            } else if (data.rank > 0 && data.rank <= 3) {
                ivRank.setVisibility(View.VISIBLE);
                // For a medal row, the rank text is GONE in the user's own row but only INVISIBLE
                // in other rows, so in other rows it still takes up its space in the layout.
                if(data.isMine) {
                    tvRank.setVisibility(View.GONE);
                }else {
                    tvRank.setVisibility(View.INVISIBLE);
                }
                if (data.rank == 1)
                    ivRank.setImageResource(R.drawable.img_yzlm_medal_gold);
                else if (data.rank == 2) {
                    ivRank.setImageResource(R.drawable.img_yzlm_medal_silver);
                } else {
                    ivRank.setImageResource(R.drawable.img_yzlm_medal_bronze);
                }
            } else {
                ivRank.setVisibility(View.GONE);
                tvRank.setVisibility(View.VISIBLE);
                tvRank.setText(data.rank + "");
                tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }
            // Faces are loaded as circular images, member 0 into ivFace1 and member 1 into
            // ivFace2.
            GlideUtils.loadCircleImage(getContext(),ivFace1,data.user_list.get(0).face);
            GlideUtils.loadCircleImage(getContext(),ivFace2,data.user_list.get(1).face);
            // For each member, a sex value of 1 shows the man icon and any other value shows the
            // woman icon.
            if(data.user_list.get(0).sex == 1) {
                ivSex1.setImageResource(R.drawable.img_yzry_man);
            }else {
                ivSex1.setImageResource(R.drawable.img_yzry_up_woman);
            }
            if(data.user_list.get(1).sex == 1) {
                ivSex2.setImageResource(R.drawable.img_yzry_man);
            }else {
                ivSex2.setImageResource(R.drawable.img_yzry_up_woman);
            }
            tvName1.setText(data.user_list.get(0).nickname);
            tvName2.setText(data.user_list.get(1).nickname);
            // Only the first face gets a click listener. It opens the profile of the row-level
            // user_id, not of a user_list entry.
            ivFace1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WillUriRouter.startAct(MiniClubRankViewHolder.this.getContext(), "com.calvoria.setting.personaldata.PersonInfoActivity", new StartPersonalInfoActivity(data.user_id));
                }
            });
        }
    }
}
