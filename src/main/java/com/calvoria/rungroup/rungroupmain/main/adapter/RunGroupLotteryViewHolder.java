/*
 * Binds one lottery entry as a clickable banner sized to a width supplied by its adapter. The
 * constructor fixes the banner's width and height once in its layout params. Each bind loads the
 * three images, then shows or hides the draw date and prize strip, moving the banner down when the
 * strip is visible. A click opens the entry's link in an in-app web view, and rows that lack a
 * logo or a link are hidden entirely.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.RunGroupLotteryBean;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class RunGroupLotteryViewHolder extends BaseViewHolder<RunGroupLotteryBean> {

    public SimpleDraweeView iv_lottery,bg_open_time,bg_special_reward;
    public TextView open_time;
    public TextView special_reward;
    public int mWidth;
    public int height;
    public int topMargin;

    /**
     * These are the layout params of iv_lottery, kept and changed across binds. Width and height
     * are set once here, and only topMargin changes per bind.
     */
    public RelativeLayout.LayoutParams mLotteryParam ;

    public RunGroupLotteryViewHolder(ViewGroup parent,int width) {
        super(parent, R.layout.item_rungroup_lottery);
        iv_lottery = $(R.id.iv_lottery);
        open_time = $(R.id.open_time);
        special_reward = $(R.id.special_reward);
        bg_open_time = $(R.id.bg_open_time);
        bg_special_reward = $(R.id.bg_special_reward);
        mLotteryParam = (RelativeLayout.LayoutParams) iv_lottery.getLayoutParams();
        mWidth=width;
        // Height follows a fixed ratio to the width and is truncated to an int, so a width of 932
        // px gives 200 px.
        height=(int) (mWidth/4.66);
        topMargin= SizeUtils.dp2px(10);
        mLotteryParam.width=mWidth;
        mLotteryParam.height=height;
    }

    @Override
    public void setData(final RunGroupLotteryBean data) {
        super.setData(data);
        FrescoUtil.load(data.logo, iv_lottery, 60, 60);
        FrescoUtil.load(data.upper_img, bg_open_time, 312, 40);
        FrescoUtil.load(data.lower_img, bg_special_reward, 312, 40);

        iv_lottery.setLayoutParams(mLotteryParam);

        String mSpecialReward = data.prize_name;
        // The draw date and prize strip appear only when open_time is positive and a prize name
        // exists. Both branches set every view and the margin because holders are reused.
        if (data.open_time > 0 && !TextUtils.isEmpty(mSpecialReward)) {
            open_time.setVisibility(View.VISIBLE);
            bg_open_time.setVisibility(View.VISIBLE);
            special_reward.setVisibility(View.VISIBLE);
            bg_special_reward.setVisibility(View.VISIBLE);
            mLotteryParam.topMargin=topMargin;
        } else {
            open_time.setVisibility(View.GONE);
            special_reward.setVisibility(View.GONE);
            bg_open_time.setVisibility(View.GONE);
            bg_special_reward.setVisibility(View.GONE);
            mLotteryParam.topMargin=0;
        }
        iv_lottery.setLayoutParams(mLotteryParam);

        // open_time is in seconds, and the long literal makes the product a long, so large
        // timestamps do not overflow an int.
        open_time.setText("本期开奖日：" + TimeUtils.millisToString(data.open_time * 1000L, new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())));
        special_reward.setText("本期大奖：" + mSpecialReward);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startFromInside(getContext(), data.link, "", "");
            }
        });

        if (!TextUtils.isEmpty(data.logo) && !TextUtils.isEmpty(data.link)) {
            itemView.setVisibility(View.VISIBLE);
        }else {
            itemView.setVisibility(View.GONE);
        }
    }
}
