/*
 * Binds one AIVideoRankBean into the same item_ai_rank layout used for AIRankBean rows. The rank
 * comes from sort alone, and the score comes from value divided by ten. The more icon is always
 * hidden. As in the other rank holder, each bind installs click listeners that capture the bound
 * bean. A like tap goes to the shared OnLikeClickListener with the data position, and an avatar
 * tap opens the personal info screen through WillUriRouter.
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
import com.calvoria.zbase.bean.AIVideoRankBean;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.WillUriRouter;

public class AIVideoRankViewHolder extends BaseViewHolder<AIVideoRankBean> {

    private TextView tvRank;
    private ImageView ivRank;
    private SimpleDraweeView pic;
    private TextView tvName;
    private TextView tvLikeNum;
    private ImageView ivLike;
    private TextView department;
    private OnLikeClickListener onLikeClickListener;
    private ImageView more;

    public AIVideoRankViewHolder(ViewGroup parent, OnLikeClickListener onLikeClickListener) {
        super(parent, R.layout.item_ai_rank);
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
    public void setData(final AIVideoRankBean data) {
        super.setData(data);
        // A sort of 1, 2 or 3 picks the gold, silver or bronze medal image.
        if (data.sort > 0 && data.sort <= 3) {
            tvRank.setVisibility(View.GONE);
            ivRank.setVisibility(View.VISIBLE);
            if (data.sort == 1) {
                ivRank.setImageResource(R.drawable.run_solid_medal);
            } else if (data.sort == 2) {
                ivRank.setImageResource(R.drawable.run_silver_medal);
            } else if (data.sort == 3) {
                ivRank.setImageResource(R.drawable.run_bronze_medal);
            }
        } else {
            tvRank.setVisibility(View.VISIBLE);
            ivRank.setVisibility(View.GONE);
            // Only zero shows the fixed label; a negative sort such as -1 is shown as "-1".
            if (data.sort == 0) {
                tvRank.setText("未上榜");
            } else {
                tvRank.setText(data.sort + "");
            }
        }

        // A null or empty header URL shows the bundled default head instead of loading.
        if (TextUtils.isEmpty(data.header)) {
            pic.setImageResource(R.drawable.default_head);
        } else {
            FrescoUtil.load(data.header, pic, 100, 100);
        }
        more.setVisibility(View.GONE);

        tvName.setText(TextUtils.isEmpty(data.username_mynotes) ? data.username : data.username_mynotes);

        // The value is divided by 10 and shown with one decimal before the suffix; for example, a
        // value of 87 gives "8.7".
        department.setText(String.format("%.1f", data.value / 10f) + "分");

        // like_num is shown as is, with no fallback field.
        tvLikeNum.setText(data.like_num + "");

        // Only is_like == 1 counts as liked; every other value gets the unlike icon and the grey
        // count.
        if (data.is_like == 1) {
            ivLike.setImageResource(R.drawable.icon_common_like);
            tvLikeNum.setTextColor(ContextCompat.getColor(getContext(), R.color.color_F84B62));
        } else {
            ivLike.setImageResource(R.drawable.icon_common_unlike);
            tvLikeNum.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
        }
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only is_like == 0 reaches the listener, so a tap does nothing for any other
                // value.
                if (onLikeClickListener != null && data.is_like == 0) {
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
