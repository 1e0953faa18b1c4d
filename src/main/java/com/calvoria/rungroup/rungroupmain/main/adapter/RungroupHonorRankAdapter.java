/*
 * Displays a ranked list of run-group companies, one row per RungroupHonorCompanyList, with logo,
 * name, score, like count, a medal or rank text, and a like icon. The adapter stores the
 * OnLikeClickListener passed to its constructor and hands it to each holder it creates. The
 * holder's setData fills the row and installs a click handler that reports the row's data position
 * to that listener, but only for rows not yet liked. The holder never changes is_like itself, so a
 * row's like state only changes when its bean is updated and the row is bound again.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rank.view.OnLikeClickListener;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorCompanyList;
import com.calvoria.zbase.utils.FrescoUtil;

public class RungroupHonorRankAdapter extends RecyclerArrayAdapter<RungroupHonorCompanyList> {
    public RungroupHonorRankAdapter(Context context, OnLikeClickListener onLikeClickListener) {
        super(context);
        this.onLikeClickListener = onLikeClickListener;
    }

    /**
     * Shared by every holder this adapter creates; when it is null, clicks on the like icon do
     * nothing.
     */
    private OnLikeClickListener onLikeClickListener;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RunGroupNewTaskHolder(parent, onLikeClickListener);
    }

    /**
     * Static, so it holds no reference to the adapter and receives the listener through its
     * constructor instead.
     */
    public static class RunGroupNewTaskHolder extends BaseViewHolder<RungroupHonorCompanyList> {
        private final SimpleDraweeView iv_pic;
        private final TextView tv_rank;
        private final ImageView iv_rank;
        private final TextView tv_name;
        private final TextView tv_score;
        private final ImageView iv_like;
        private final TextView tv_like_str;
        private final TextView tv_like_num;
        private final OnLikeClickListener mOnLikeClickListener;

        public RunGroupNewTaskHolder(ViewGroup parent, OnLikeClickListener onLikeClickListener) {
            super(parent, R.layout.item_rungroup_honor_rank);
            iv_pic = $(R.id.iv_pic);
            tv_rank = $(R.id.tv_rank);
            iv_rank = $(R.id.iv_rank);
            tv_name = $(R.id.tv_name);
            tv_score = $(R.id.tv_score);
            iv_like = $(R.id.iv_like);
            tv_like_str = $(R.id.tv_like_str);
            tv_like_num = $(R.id.tv_like_num);
            mOnLikeClickListener = onLikeClickListener;
        }

        @Override
        public void setData(final RungroupHonorCompanyList data) {
            // Runs on every bind of a recycled view, so each view whose look depends on the data
            // is set in both branches below; otherwise a row could keep the medal or color of the
            // item it showed before.
            super.setData(data);
            FrescoUtil.load(data.logo, iv_pic, 200, 200);
            tv_name.setText(data.company_name);
            tv_score.setText(data.power + "");
            tv_like_num.setText(data.like_count + "");
            int rank = data.rank;
            // Ranks 1 to 3 get a medal image in place of the text; for example, rank 2 hides
            // tv_rank and shows the silver drawable.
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
                // Rank 0 and any value outside 1..3, including negatives and 4 upward, fall
                // through here and are shown as text.
                tv_rank.setVisibility(View.VISIBLE);
                iv_rank.setVisibility(View.GONE);
                if (data.rank == 0) {
                    tv_rank.setText("未上榜");
                } else {
                    // Concatenating with an empty string turns the int into a String, so a rank of
                    // 7 is shown as "7" rather than being passed to the resource-ID overload of
                    // setText.
                    tv_rank.setText(data.rank + "");
                }
            }

            // 是否点赞 1 已点赞 2-未点
            if (data.is_like == 1) {
                iv_like.setImageResource(R.drawable.icon_common_like);
                tv_like_num.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_F84B62));
            } else {
                iv_like.setImageResource(R.drawable.icon_common_unlike);
                tv_like_num.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_9696A6));
            }

            // The listener is replaced on every bind, so the captured data always belongs to the
            // current row. A click only counts when is_like is exactly 2; liked rows (1) and any
            // other value are ignored.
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
