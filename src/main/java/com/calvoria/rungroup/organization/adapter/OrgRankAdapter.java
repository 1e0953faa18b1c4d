/*
 * Renders leaderboard rows in one of three modes chosen by checkType. Mode 1 shows a person with
 * name, company, face, day count, sub_count and calories; mode 2 shows a company with member count
 * and score; any other value shows an organization with its group count and score. The rank string
 * is shown as a medal image for 1 to 3 and as text otherwise.
 */
package com.calvoria.rungroup.organization.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.OrgRankBean;
import com.calvoria.zbase.utils.GlideUtils;

public class OrgRankAdapter extends RecyclerArrayAdapter<OrgRankBean> {
    /**
     * Defaults to 0, which draws rows like mode 3 except that the left rank column stays visible,
     * since only the value 3 hides it.
     */
    private int checkType;
    private MyViewHolder holder;
    public OrgRankAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        holder = new MyViewHolder(parent);
        return holder;
    }

    public class MyViewHolder extends BaseViewHolder<OrgRankBean> {
        private LinearLayout llMine = $(R.id.llMine);
        private ImageView ivRank = $(R.id.ivRank);
        private ImageView ivHead = $(R.id.ivHead);
        private TextView tvRank = $(R.id.tvRank);
        private TextView tvName = $(R.id.tvName);
        private TextView tvDept = $(R.id.tvDept);
        private TextView tvDays = $(R.id.tvDays);
        private TextView tvDaysUnit = $(R.id.tvDaysUnit);
        private TextView tvScore = $(R.id.tvScore);
        private TextView tvScoreUnit = $(R.id.tvScoreUnit);
        private TextView tvKcal = $(R.id.tvKcal);
        private RelativeLayout rl_left = $(R.id.rl_left);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_org_rank);
        }

        @Override
        public void setData(OrgRankBean data) {
            super.setData(data);

            // The avatar's layout params are changed in place on every bind, so recycled rows
            // switch cleanly between modes.
            LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) ivHead.getLayoutParams();
            // Mode 3 hides the left rank column and gives the avatar a left margin in its place;
            // other modes show the column and clear the margin.
            if (checkType==3){
                rl_left.setVisibility(View.GONE);
                lp.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
            }else {
                rl_left.setVisibility(View.VISIBLE);
                lp.leftMargin= 0;
            }

            if (data.isMine){
                llMine.setVisibility(View.VISIBLE);
            }else {
                llMine.setVisibility(View.GONE);
            }
            // Text and size are reset first because a recycled row may still hold the smaller "not
            // ranked" style.
            tvRank.setText("" + data.rank);
            tvRank.setTextSize(15);
            // rank must be empty, "未上榜" or a decimal integer, because every other value goes to
            // Integer.parseInt, which throws on anything else.
            if(!TextUtils.isEmpty(data.rank) && !data.rank.equals("未上榜")){
                // Ranks 1 to 3 swap the number for a medal image; for example, "2" hides the text
                // and shows img_org_rank2.
                if(Integer.parseInt(data.rank) < 4){
                    tvRank.setVisibility(View.GONE);
                    ivRank.setVisibility(View.VISIBLE);
                    if(Integer.parseInt(data.rank) == 1){
                        ivRank.setImageResource(R.drawable.img_org_rank1);
                    }else if(Integer.parseInt(data.rank) == 2){
                        ivRank.setImageResource(R.drawable.img_org_rank2);
                    }else if(Integer.parseInt(data.rank) == 3){
                        ivRank.setImageResource(R.drawable.img_org_rank3);
                    }
                }else{
                    // Large ranks are capped for display, so "123456" shows as 99999.
                    if(Integer.parseInt(data.rank) > 99999){
                        tvRank.setText("99999");
                    }

                    tvRank.setVisibility(View.VISIBLE);
                    ivRank.setVisibility(View.GONE);
                }
            }else{
                tvRank.setText("未上榜");
                tvRank.setTextSize(11);
                tvRank.setVisibility(View.VISIBLE);
                ivRank.setVisibility(View.GONE);
            }

            // The optional day, unit and calorie views start hidden on every bind, and only mode 1
            // shows them again.
            tvDays.setVisibility(View.GONE);
            tvDaysUnit.setVisibility(View.GONE);
            tvKcal.setVisibility(View.GONE);
            if(checkType==1){
                tvName.setText(data.realname);
                tvDept.setText(data.company_name);
                GlideUtils.loadCircleImage(getContext(), ivHead, data.face);
                tvDays.setVisibility(View.VISIBLE);
                tvDaysUnit.setVisibility(View.VISIBLE);
                tvKcal.setVisibility(View.VISIBLE);
                tvDays.setText("" + data.count);
                // In mode 1 the score column shows sub_count rather than score.
                tvScore.setText("" + data.sub_count);
                tvKcal.setText("累计消耗" + data.calorie + "千卡");
            }else if(checkType==2){
                tvName.setText(data.company_name);
                tvDept.setText(data.user_count + "人");
                GlideUtils.loadCircleImage(getContext(), ivHead, data.logo_url);
                tvScore.setText("" + data.score);
            }else {
                tvName.setText(data.org_name);
                tvDept.setText(data.company_count + "个运动团");
                GlideUtils.loadCircleImage(getContext(), ivHead, data.logo_url);
                tvScore.setText("" + data.score);
            }
        }
    }

    /**
     * Only stores the mode; rows already bound keep their old layout until the adapter is
     * refreshed.
     */
    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }
}
