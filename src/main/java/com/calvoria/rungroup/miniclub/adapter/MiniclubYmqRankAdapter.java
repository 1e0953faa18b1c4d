/*
 * Binds each ranking entry to a row showing a medal or numeric rank, avatar, name, sex, level,
 * games played, win rate, points and a rank-change arrow, and tints the current user's row. Each
 * bind also builds a fresh MiniClubYmqRankDetailAdapter over the entry's records. It shows or
 * hides that nested list from the entry's isOpenArrow flag. That flag is only read here, so code
 * that changes it must rebind the row to update the arrow and list. Tapping the avatar routes to a
 * personal info screen by class name, passing the entry's user_id.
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
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.YZRYRankBean;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.WillUriRouter;

public class MiniclubYmqRankAdapter extends RecyclerArrayAdapter<YZRYRankBean> {


    public MiniclubYmqRankAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MiniClubRankViewHolder(parent);
    }


    public class MiniClubRankViewHolder extends BaseViewHolder<YZRYRankBean> {

        /**
         * Field initializers run only after the super constructor has inflated the layout, so
         * $(...) can find each view here.
         */
        private ImageView ivRank = $(R.id.ivRank);
        private ImageView ivFace = $(R.id.ivFace);
        private TextView tvRank = $(R.id.tvRank);
        private TextView tvName = $(R.id.tvName);
        private TextView tvCount = $(R.id.tvCount);
        private TextView tvJF = $(R.id.tvJF);
        private LinearLayout llParent = $(R.id.llParent);
        private TextView tvMine = $(R.id.tvMine);

        private ImageView ivSex = $(R.id.ivSex);
        private TextView tvLevel = $(R.id.tvLevel);

        private ImageView ivUp = $(R.id.ivUp);
        private TextView tvUp = $(R.id.tvUp);
        private TextView tvPer = $(R.id.tvPer);

        //for detail
        private RecyclerView rvRecord = $(R.id.rvRecord);
        private ImageView ivArrow = $(R.id.ivArrow);


        public MiniClubRankViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_miniclub_ymq_rank);
        }

        @Override
        public void setData(final YZRYRankBean data) {
            super.setData(data);

            // Both branches set visibility and background because a recycled holder may still show
            // the previous entry's highlight.
            if (data.isMine) {
                tvMine.setVisibility(View.VISIBLE);
                llParent.setBackgroundColor(Color.parseColor("#EEFFFA"));
            } else {
                tvMine.setVisibility(View.GONE);
                llParent.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            tvName.setText(data.nickname);
            tvCount.setText(data.game_total + "");
            tvPer.setText(data.win_rate + "%");
            tvJF.setText(data.integral + "");

            // The level gets an L prefix and at least one decimal: "3" becomes L3.0, "3.5" stays
            // L3.5, and a null or empty level gives L0.0.
            if (!TextUtils.isEmpty(data.level)) {
                if (data.level.contains(".")) {
                    tvLevel.setText("L" + data.level);
                } else {
                    tvLevel.setText("L" + data.level + ".0");
                }
            } else {
                tvLevel.setText("L" + 0 + ".0");
            }
            // Only the size of the change is printed, and its sign picks the arrow and color
            // below. For example, up_rank -2 shows 2 with the red arrow.
            tvUp.setText(Math.abs(data.up_rank) + "");

            if (data.sex == 1) {
                ivSex.setImageResource(R.drawable.img_yzry_man);
            } else {
                ivSex.setImageResource(R.drawable.img_yzry_up_woman);
            }


            // Zero gets the gray arrow, a positive change the green arrow and a negative change
            // the red arrow. Each branch also sets the text color so reused rows don't keep the
            // old one.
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

            // Rank 0 shows the unranked label at 11sp. Ranks 1 to 3 hide the text and show the
            // gold, silver or bronze medal. Any other value, including a negative one, prints the
            // number at 13sp. Text size is set in both text branches because holders are reused.
            if (data.rank == 0) {
                ivRank.setVisibility(View.GONE);
                tvRank.setVisibility(View.VISIBLE);
                tvRank.setText("未上榜");
                tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            } else if (data.rank > 0 && data.rank <= 3) {
                ivRank.setVisibility(View.VISIBLE);
                tvRank.setVisibility(View.GONE);
                if (data.rank == 1) {
                    ivRank.setImageResource(R.drawable.img_yzlm_medal_gold);
                } else if (data.rank == 2) {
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


            GlideUtils.loadCircleImage(getContext(), ivFace, data.face);

            // A new adapter is created on every bind rather than reused, so the nested list holds
            // only this entry's records and none left over from a recycled row.
            MiniClubYmqRankDetailAdapter adapter = new MiniClubYmqRankDetailAdapter(getContext());
            rvRecord.setAdapter(adapter);
            adapter.addAll(data.records);

            // Expanded state is read from the bean, so it survives recycling. The arrow drawables
            // come from com.calvoria.find.R, not the zbase R imported here.
            if (data.isOpenArrow) {
                ivArrow.setImageResource(com.calvoria.find.R.drawable.icon_new_gray_arrow_up);
                rvRecord.setVisibility(View.VISIBLE);
            } else {
                ivArrow.setImageResource(com.calvoria.find.R.drawable.icon_new_gray_arrow_down);
                rvRecord.setVisibility(View.GONE);
            }

            // Only the avatar gets a click handler here. The target activity is named by a string,
            // so renaming that class would break this route without a compile error.
            ivFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WillUriRouter.startAct(getContext(),
                            "com.calvoria.setting.personaldata.PersonInfoActivity",
                            new StartPersonalInfoActivity(data.user_id));
                }
            });
        }
    }
}
