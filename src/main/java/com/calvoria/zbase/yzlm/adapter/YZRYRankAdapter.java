/*
 * Binds YZRYRankBean rows of a ranking list into the item_yzlm_rank layout through a single
 * view-holder type. For each row, setData highlights the user's own entry, formats the level, and
 * colours the rank change by its sign. It shows a medal for ranks 1 to 3, text for other ranks,
 * and the face image, which opens the person's profile when tapped. Because holders are recycled,
 * every branch sets the visibility, image and colour of each view it touches, so no state carries
 * over from a previous row.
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

public class YZRYRankAdapter extends RecyclerArrayAdapter<YZRYRankBean> {

    public YZRYRankAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same holder, regardless of viewType.
        return new MiniClubRankViewHolder(parent);
    }

    public class MiniClubRankViewHolder extends BaseViewHolder<YZRYRankBean> {

        private ImageView ivRank;
        private ImageView ivFace;
        private TextView tvRank;
        private TextView tvName;
        private TextView tvCount;
        private TextView tvJF;
        private LinearLayout llParent;
        private TextView tvMine;
        private ImageView ivSex;
        private TextView tvLevel;
        private ImageView ivUp;
        private TextView tvUp;
        private TextView tvPer;

        public MiniClubRankViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_yzlm_rank);
            ivRank = $(R.id.ivRank);
            ivFace = $(R.id.ivFace);
            tvRank = $(R.id.tvRank);
            tvName = $(R.id.tvName);
            tvCount = $(R.id.tvCount);
            tvJF = $(R.id.tvJF);
            llParent = $(R.id.llParent);
            tvMine = $(R.id.tvMine);
            ivSex = $(R.id.ivSex);
            tvLevel = $(R.id.tvLevel);
            ivUp = $(R.id.ivUp);
            tvUp = $(R.id.tvUp);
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
            tvName.setText(data.nickname);
            tvCount.setText("" + data.game_total);
            tvPer.setText(data.win_rate + "%");
            tvJF.setText("" + data.integral);

            // Level text always gets one decimal: "3" becomes "L3.0", "3.5" stays "L3.5", and a
            // null or empty level shows "L0.0".
            if (!TextUtils.isEmpty(data.level)) {
                if (data.level.contains(".")) {
                    tvLevel.setText("L" + data.level);
                } else {
                    tvLevel.setText("L" + data.level + ".0");
                }
            } else {
                tvLevel.setText("L" + "0.0");
            }
            // The text shows only the size of the change, e.g. -4 shows "4". The sign is shown by
            // the arrow image and the colour chosen below.
            tvUp.setText("" + Math.abs(data.up_rank));
            // A sex value of 1 picks the man icon; any other value, including 0, picks the woman
            // icon.
            if (data.sex == 1) {
                ivSex.setImageResource(R.drawable.img_yzry_man);
            } else {
                ivSex.setImageResource(R.drawable.img_yzry_up_woman);
            }
            // Zero gives grey, a rise (positive) gives green, and a fall (negative) gives red.
            if (data.up_rank == 0) {
                ivUp.setImageResource(R.drawable.img_yzry_up_gray);
                tvUp.setTextColor(Color.parseColor("#C4C4CE"));
            } else if (data.up_rank > 0) {
                ivUp.setImageResource(R.drawable.img_yzry_up_green);
                tvUp.setTextColor(Color.parseColor("#00C588"));
            } else {
                ivUp.setImageResource(R.drawable.img_yzry_up_red);
                tvUp.setTextColor(Color.parseColor("#FF4646"));
            }
            // Rank 0 means not ranked and shows text at 11sp. Ranks 1 to 3 replace the text with a
            // gold, silver or bronze medal. Any other value, including a negative one, shows the
            // number at 13sp.
            if (data.rank == 0) {
                ivRank.setVisibility(View.GONE);
                tvRank.setVisibility(View.VISIBLE);
                tvRank.setText("未上榜");
                tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            } else if (data.rank > 0 && data.rank <= 3) {
                ivRank.setVisibility(View.VISIBLE);
                tvRank.setVisibility(View.GONE);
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
            // The face is loaded as a circular image through GlideUtils.
            GlideUtils.loadCircleImage(getContext(),ivFace,data.face);
            // Each bind replaces the listener, so a tap always opens the profile of the user_id of
            // the row currently bound.
            ivFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WillUriRouter.startAct(MiniClubRankViewHolder.this.getContext(), "com.calvoria.setting.personaldata.PersonInfoActivity", new StartPersonalInfoActivity(data.user_id));
                }
            });
        }
    }

}
