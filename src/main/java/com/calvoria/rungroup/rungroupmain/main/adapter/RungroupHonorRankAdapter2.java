/*
 * Displays the overall run-group company ranking using the same row logic as
 * RungroupHonorRankAdapter, but with a different layout, a fixed score color and different like
 * icons. The holder is an inner class, so at bind time it reads the adapter's from field to pick
 * the liked icon; from stays 0 when the two-argument constructor is used. Each holder receives the
 * adapter's OnLikeClickListener. When the like icon of an unliked row is clicked, the holder
 * reports that row's data position to the listener.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rank.view.OnLikeClickListener;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorCompanyList;
import com.calvoria.zbase.utils.FrescoUtil;

/**
 * 跑团 风云总排行
 */
public class RungroupHonorRankAdapter2 extends RecyclerArrayAdapter<RungroupHonorCompanyList> {
    /**
     * Leaves from at its default of 0, so liked rows get the icon_common_like2 drawable.
     */
    public RungroupHonorRankAdapter2(Context context, OnLikeClickListener onLikeClickListener) {
        super(context);
        this.onLikeClickListener = onLikeClickListener;
    }

    private OnLikeClickListener onLikeClickListener;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RunGroupNewTaskHolder2(parent, onLikeClickListener);
    }

    /**
     * Passing 1 as from gives liked rows the icon_common_like3 drawable; any other value behaves
     * like 0.
     */
    public RungroupHonorRankAdapter2(Context context, int from, OnLikeClickListener onLikeClickListener) {
        super(context);
        this.from = from;
        this.onLikeClickListener = onLikeClickListener;
    }

    /**
     * Set once by a constructor and only ever compared with 1 in setData.
     */
    private int from;

    /**
     * Non-static so that setData can read from; as a result, each holder keeps a reference to its
     * adapter.
     */
    public class RunGroupNewTaskHolder2 extends BaseViewHolder<RungroupHonorCompanyList> {
        private final com.facebook.drawee.view.SimpleDraweeView iv_pic;
        private final TextView tv_rank;
        private final ImageView iv_rank;
        private final TextView tv_name;
        private final TextView tv_score;
        private final ImageView iv_like;
        private final TextView tv_like_str;
        private final TextView tv_like_num;
        private final OnLikeClickListener mOnLikeClickListener;

        public RunGroupNewTaskHolder2(ViewGroup parent, OnLikeClickListener onLikeClickListener) {
            super(parent, R.layout.item_rungroup_honor_rank2);
            iv_pic = $(R.id.iv_pic);
            tv_rank = $(R.id.tv_rank);
            iv_rank = $(R.id.iv_rank);
            tv_name = $(R.id.tv_name);
            tv_score = $(R.id.tv_score);
            // Set once per holder rather than on each bind, because this color never depends on
            // the data.
            tv_score.setTextColor(Color.parseColor("#292931"));
            iv_like = $(R.id.iv_like);
            tv_like_str = $(R.id.tv_like_str);
            tv_like_num = $(R.id.tv_like_num);
            mOnLikeClickListener = onLikeClickListener;
        }

        @Override
        public void setData(final RungroupHonorCompanyList data) {
            super.setData(data);
            FrescoUtil.load(data.logo, iv_pic, 200, 200);
            tv_name.setText(data.company_name);
            tv_score.setText(data.power + "");
            tv_like_num.setText(data.like_count + "");
            int rank = data.rank;
            // Ranks 1 to 3 show a medal and hide the text. Rank 0 shows the fixed not-ranked
            // label, and any other value, such as 12 or -1, shows the number itself.
            if (rank > 0 && rank <= 3) {
                tv_rank.setVisibility(View.GONE);
                iv_rank.setVisibility(View.VISIBLE);
                // 1-奖牌、2-银牌、3-铜牌
                if (data.rank == 1) {
                    iv_rank.setImageResource(R.drawable.run_solid_medal);
                } else if (data.rank == 2) {
                    iv_rank.setImageResource(R.drawable.run_silver_medal);
                } else if (data.rank == 3) {
                    iv_rank.setImageResource(R.drawable.run_bronze_medal);
                }
            } else {
                tv_rank.setVisibility(View.VISIBLE);
                iv_rank.setVisibility(View.GONE);
                if (data.rank == 0) {
                    tv_rank.setText("未上榜");
                } else {
                    tv_rank.setText(data.rank + "");
                }
            }

            // 是否点赞 1 已点赞 2-未点
            if (data.is_like == 1) {
                if (from == 1) {
                    iv_like.setImageResource(R.drawable.icon_common_like3);
                } else {
                    iv_like.setImageResource(R.drawable.icon_common_like2);
                }
            } else {
                // Any is_like other than 1 shows the unliked icon, but the click handler below
                // only fires when is_like is exactly 2.
                iv_like.setImageResource(R.drawable.icon_common_unlike2);
            }

            // Replaced on each bind so that the captured data matches the current row; with a null
            // listener, clicks do nothing.
            iv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnLikeClickListener != null && data.is_like == 2) {
                        mOnLikeClickListener.onLikeClick(getDataPosition());
                    }
                }
            });
        }
    }
}
