/*
 * Shows one row of a ranking list: an avatar, a user name, a value line chosen by a type code, and
 * either a medal image or a rank number. initView looks up the child views, and initData fills
 * them from a Ranking, so initView must run before initData. No click or other inner events are
 * wired.
 */
package com.calvoria.zbase.widget.rankingview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.StringUtils;
import com.calvoria.zbase.widget.rankingview.bean.Ranking;

public class RankingView extends BaseWidget {

    private SimpleDraweeView mIvPic;
    private TextView mTvName;
    private TextView mTvContent;
    private TextView mTvRank;
    private ImageView mIvIcon;


    public RankingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_ranking;
    }

    @Override
    public void initInnerEvent() {

    }

    /**
     * A type other than 1, 2 or 101 leaves mTvContent with whatever text it had before. Type 101
     * shows whole minutes because duration / 60 is integer division, so a duration of 125 becomes
     * 2.
     */
    public void initData(int type, Ranking bean) {
        // An empty or null face falls back to the bundled default head image instead of a network
        // load.
        if (TextUtils.isEmpty(bean.face)) {
            FrescoUtil.loadResPic(mIvPic, R.drawable.default_head);
        } else {
            FrescoUtil.load(bean.face, mIvPic, 40, 40);
        }
        mTvName.setText(bean.username);
        if (type == 1) {
            mTvContent.setText(StringUtils.format(R.string.ranking_distance, bean.movement_distance) + "千米");
        } else if (type == 2) {
            mTvContent.setText(StringUtils.format(R.string.ranking_bu, bean.step) + "步");
        } else if (type == 101) {
            mTvContent.setText(StringUtils.format(R.string.ranking_bu, bean.duration / 60) + "分钟");
        }


        // Ranks 1 to 3 swap the text for a medal drawable. Any other index, including 0 or a
        // negative value, is shown as plain text.
        if (bean.index == 1 || bean.index == 2 || bean.index == 3) {
            mTvRank.setVisibility(GONE);
            mIvIcon.setVisibility(VISIBLE);
            if (bean.index == 1) {
                mIvIcon.setImageResource(R.drawable.no1);
            } else if (bean.index == 2) {
                mIvIcon.setImageResource(R.drawable.no2);

            } else if (bean.index == 3) {
                mIvIcon.setImageResource(R.drawable.no3);

            }
        } else {
            mTvRank.setVisibility(VISIBLE);
            mIvIcon.setVisibility(GONE);
            // Appending an empty string turns the int into text, so setText is not given a
            // resource id.
            mTvRank.setText(bean.index + "");
        }
    }
    @Override
    public void initView() {
        mIvPic = getView().findViewById(R.id.iv_pic);
        mTvName = getView().findViewById(R.id.tv_name);
        mTvContent = getView().findViewById(R.id.tv_content);
        mTvRank = getView().findViewById(R.id.tv_rank);
        mIvIcon = getView().findViewById(R.id.iv_icon);
    }


}
