/*
 * Binds one AIRankBean into an item_ai_rank row: a medal image or a text rank taken from rank and
 * sort, the avatar, a display name, a score line, and the like count and like state. The is_one
 * value given at construction only decides whether the more icon shows. Each bind installs fresh
 * click listeners that capture the bound bean. A like tap goes to the shared OnLikeClickListener
 * with the adapter data position, and an avatar tap opens the personal info screen through
 * WillUriRouter.
 */
package com.calvoria.ai.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.rungroup.rank.view.OnLikeClickListener;
import com.calvoria.zbase.bean.AIRankBean;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.WillUriRouter;

public class AIRankViewHolder extends BaseViewHolder<AIRankBean> {

    private TextView tvRank;
    private ImageView ivRank;
    private SimpleDraweeView pic;
    private TextView tvName;
    private TextView tvLikeNum;
    private ImageView ivLike;
    private TextView department;
    private OnLikeClickListener onLikeClickListener;
    private ImageView more;
    /**
     * Only the value 1 makes the more icon visible; any other value hides it.
     */
    private int is_one;

    /**
     * The listener may be null; the like click checks for null before calling it.
     */
    public AIRankViewHolder(ViewGroup parent, int is_one, OnLikeClickListener onLikeClickListener) {
        super(parent, R.layout.item_ai_rank);
        this.is_one = is_one;
        tvRank = $(R.id.tv_rank);
        ivRank = $(R.id.iv_rank);
        pic = $(R.id.iv_pic);
        tvName = $(R.id.tv_name);
        tvLikeNum = $(R.id.tv_like_num);
        ivLike = $(R.id.iv_like);
        department = $(R.id.department);
        more = $(R.id.more);
        this.onLikeClickListener = onLikeClickListener;
    }

    @Override
    public void setData(final AIRankBean data) {
        super.setData(data);
        // A rank in 1..3 wins over sort, but sort is still tested inside each branch; for example,
        // rank 3 with sort 1 shows the gold medal because the first test is rank == 1 || sort ==
        // 1.
        int rank = data.rank;
        if (rank > 0 && rank <= 3) {
            tvRank.setVisibility(View.GONE);
            ivRank.setVisibility(View.VISIBLE);
            if (rank == 1 || data.sort == 1) {
                ivRank.setImageResource(R.drawable.run_solid_medal);
            } else if (rank == 2 || data.sort == 2) {
                ivRank.setImageResource(R.drawable.run_silver_medal);
            } else if (rank == 3 || data.sort == 3) {
                ivRank.setImageResource(R.drawable.run_bronze_medal);
            }
        } else if (data.sort > 0 && data.sort <= 3) {
            tvRank.setVisibility(View.GONE);
            ivRank.setVisibility(View.VISIBLE);
            if (rank == 1 || data.sort == 1) {
                ivRank.setImageResource(R.drawable.run_solid_medal);
            } else if (rank == 2 || data.sort == 2) {
                ivRank.setImageResource(R.drawable.run_silver_medal);
            } else if (rank == 3 || data.sort == 3) {
                ivRank.setImageResource(R.drawable.run_bronze_medal);
            }
        } else {
            // Neither value is in 1..3, so a number or the fixed label is shown as text instead.
            tvRank.setVisibility(View.VISIBLE);
            ivRank.setVisibility(View.GONE);
            // The fixed label needs both values to be exactly zero; rank -1 with sort 0 falls
            // through and shows "0".
            if (data.rank == 0 && data.sort == 0) {
                tvRank.setText("未上榜");
            } else {
                // A positive rank is preferred, otherwise sort is shown; for example, rank 0 with
                // sort 7 shows "7".
                tvRank.setText((rank > 0 ? rank : data.sort) + "");
            }
        }

        // A null or empty face URL shows the bundled default head instead of loading.
        if (TextUtils.isEmpty(data.face)) {
            pic.setImageResource(R.drawable.default_head);
        } else {
            FrescoUtil.load(data.face, pic, 100, 100);
        }
        if (is_one == 1) {
            more.setVisibility(View.VISIBLE);
        } else {
            more.setVisibility(View.GONE);
        }
        // A non-empty note name replaces the username.
        tvName.setText(TextUtils.isEmpty(data.username_mynotes) ? data.username : data.username_mynotes);

        // A non-empty score is used before value, and "--" shows when both are empty.
        String department_str = "";
        if (!TextUtils.isEmpty(data.score)) {
            department_str = data.score;
        } else {
            department_str = data.value;
        }
        department.setText(TextUtils.isEmpty(department_str) ? "--" : department_str);

        // like_num is the fallback when like_count is zero or negative; for example, like_count 0
        // with like_num 4 shows "4".
        int like_count = data.like_count <= 0 ? data.like_num : data.like_count;
        tvLikeNum.setText(like_count + "");

        // Only is_like == 1 counts as liked; every other value gets the unlike icon and the grey
        // count.
        if (data.is_like == 1) {
            ivLike.setImageResource(R.drawable.icon_common_like);
            tvLikeNum.setTextColor(ContextCompat.getColor(getContext(), R.color.color_F84B62));
        } else {
            ivLike.setImageResource(R.drawable.icon_common_unlike);
            tvLikeNum.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
        }
        // The listener is replaced on every bind, so a recycled holder acts on its current bean,
        // and the position is read at tap time.
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only is_like values 0 and 2 reach the listener; a tap on a liked row (1) does
                // nothing.
                if (onLikeClickListener != null && (data.is_like == 2 || data.is_like == 0)) {
                    onLikeClickListener.onLikeClick(getDataPosition());
                }
            }
        });
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target screen is named by class-name string and receives the bean's user_id.
                WillUriRouter.startAct(getContext(), "com.calvoria.setting.personaldata.PersonInfoActivity", new StartPersonalInfoActivity(data.user_id));
            }
        });
    }
}
