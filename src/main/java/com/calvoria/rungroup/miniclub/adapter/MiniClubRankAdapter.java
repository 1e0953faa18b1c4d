/*
 * Binds leaderboard rows, one per member, each with a name, a count, a unit and a rank display
 * chosen by rank. Rank 0 shows the 未上榜 text, ranks 1 to 3 show a medal and a bordered avatar, and
 * any other rank shows its number. Rows marked isMine get a tinted background and a mine label.
 * Tapping the avatar opens that user's profile.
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

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.MiniClubActiveRankBean;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillUriRouter;

/**
 * Gets its items through the inherited RecyclerArrayAdapter list, and each holder reads only the
 * bean it is bound to.
 */
public class MiniClubRankAdapter extends RecyclerArrayAdapter<MiniClubActiveRankBean> {

    public MiniClubRankAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
       return new MiniClubRankViewHolder(parent);
    }

    public class MiniClubRankViewHolder extends BaseViewHolder<MiniClubActiveRankBean>{

        private ImageView ivRank = $(R.id.ivRank);
        private ImageView ivFace = $(R.id.ivFace);
        private TextView tvRank = $(R.id.tvRank);
        private TextView tvName = $(R.id.tvName);
        private TextView tvCount = $(R.id.tvCount);
        private TextView tvUnit = $(R.id.tvUnit);
        private LinearLayout llParent = $(R.id.llParent);
        private TextView tvMine = $(R.id.tvMine);


        public MiniClubRankViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mini_club_rank);
        }

        @Override
        public void setData(MiniClubActiveRankBean data) {
            super.setData(data);
            //是否我的
            if (data.isMine) {
                tvMine.setVisibility(View.VISIBLE);
                // Every branch sets both the background and the visibility of the mine label, so a
                // recycled row never keeps another member's highlight.
                llParent.setBackgroundColor(Color.parseColor("#1a78F99C"));
            } else {
                tvMine.setVisibility(View.GONE);
                llParent.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            //设置名称
            String name = "";
            // A non-empty username_mynotes takes precedence over username. For example, notes
            // "Coach" with username "runner01" shows "Coach".
            if (!TextUtils.isEmpty(data.username_mynotes)) {
                name = data.username_mynotes;
            } else {
                name = data.username;
            }
            tvName.setText(name);

            //数值
            tvCount.setText(data.rank_count + "");

            //单位
            tvUnit.setText(data.unit);

            //名次
            if (data.rank == 0) {
                // ivRank is made INVISIBLE rather than GONE here and in the last branch, so it
                // keeps its space and the rank column stays aligned with medal rows.
                ivRank.setVisibility(View.INVISIBLE);
                tvRank.setVisibility(View.VISIBLE);
                tvRank.setText("未上榜");
                // The text size is set again in each text branch: 11sp for the longer 未上榜 label
                // and 13sp for plain numbers.
                tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                GlideUtils.loadCircleImage(getContext(), ivFace, data.face);
            } else if(data.rank > 0 && data.rank <= 3){
                // Only ranks 1, 2 and 3 reach this branch, and each gets its own medal drawable
                // and a 1dp avatar border in its own colour.
                ivRank.setVisibility(View.VISIBLE);
                tvRank.setVisibility(View.INVISIBLE);
                if(data.rank == 1){
                    ivRank.setImageResource(R.drawable.run_solid_medal);
                    GlideUtils.loadCircleWithBorder(getContext(),
                            ivFace,
                            data.face,
                            SizeUtils.dp2px(1),
                            Color.parseColor("#FEDF5F"));
                }else if(data.rank == 2){
                    ivRank.setImageResource(R.drawable.run_silver_medal);
                    GlideUtils.loadCircleWithBorder(getContext(),
                            ivFace,
                            data.face,
                            SizeUtils.dp2px(1),
                            Color.parseColor("#B4CAD3"));
                }else {
                    ivRank.setImageResource(R.drawable.run_bronze_medal);
                    GlideUtils.loadCircleWithBorder(getContext(),
                            ivFace,
                            data.face,
                            SizeUtils.dp2px(1),
                            Color.parseColor("#F1C989"));
                }
            } else {
                //其他
                GlideUtils.loadCircleImage(getContext(), ivFace, data.face);
                // Covers ranks above 3 and negative ranks, which are printed as they are. For
                // example, rank 7 shows "7".
                ivRank.setVisibility(View.INVISIBLE);
                tvRank.setVisibility(View.VISIBLE);
                tvRank.setText(data.rank + "");
                tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }
            // The listener is attached only to the avatar, not the whole row, and uses the user_id
            // of the bean bound at that moment.
            ivFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看用户信息
                    WillUriRouter.startAct(getContext(),
                            "com.calvoria.setting.personaldata.PersonInfoActivity",
                            new StartPersonalInfoActivity(data.user_id));
                }
            });
        }
    }
}
