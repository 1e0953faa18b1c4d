/*
 * Binds rows of weekly recurring activities, each showing a weekday, a time range, a title and an
 * address. The type field chooses the mode: type 2 shows a selection circle, type 3 shows a logo
 * and, when manage is true, an edit icon and status badge, and other types show text only. The
 * hideFirst flag and the row's position decide its divider and border drawable. Edit taps go to
 * the OnStateClickListener with the bean and its data position.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.WeekActiveBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.WeekTextUtils;

public class MiniClubWeekActiveAdapter extends RecyclerArrayAdapter<WeekActiveBean> {

    /**
     * Only the four-argument constructor sets this, and the edit click checks it for null.
     */
    private OnStateClickListener mOnStateClickListener;
    private int type; //2显示选择框，3显示图片和管理项
    /**
     * Only matters in type 3, where it shows or hides both ivEdit and tvState. The two-argument
     * constructor leaves it false.
     */
    private boolean manage;

    public MiniClubWeekActiveAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, and setData alone chooses what is shown.
        return new MyiewHolder(parent);
    }

    public class MyiewHolder extends BaseViewHolder<WeekActiveBean> {

        private TextView tvLine = $(R.id.tvLine);
        private TextView tvWeek = $(R.id.tvWeek);
        private TextView tvTime = $(R.id.tvTime);
        private TextView tvTitle = $(R.id.tvTitle);
        private TextView tvAddress = $(R.id.tvAddress);
        private TextView tvState = $(R.id.tvState);
        private ImageView ivSelected = $(R.id.ivSelected);
        private ImageView ivPic = $(R.id.ivPic);
        private ImageView ivEdit = $(R.id.ivEdit);

        public MyiewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mini_club_week_active);
        }

        @Override
        public void setData(WeekActiveBean data) {
            super.setData(data);
            tvWeek.setText(WeekTextUtils.getWeekStr(data.week_int));
            // Both period times are printed as they are, joined by a dash, with no formatting.
            tvTime.setText(data.period_start_time + "-" + data.period_end_time);
            tvTitle.setText(data.title);
            tvAddress.setText(data.address);
            GlideUtils.loadRoundImageView(getContext(), ivPic,data.logo,4);
            // A period_status of 1 shows the enabled label and green badge, and any other value
            // shows the stopped label. The badge is only visible in type 3 with manage set.
            if (data.period_status == 1) {
                tvState.setText("已启用");
                tvState.setBackgroundResource(R.drawable.bg_33d4a2_2);
            } else {
                tvState.setText("已停用");
                tvState.setBackgroundResource(R.drawable.bg_ff5f5f_2);
            }

            if (data.hideFirst) {
                tvLine.setVisibility(View.GONE);
                // The weekday is made INVISIBLE rather than GONE, so it keeps its width and the
                // row stays aligned under the first row of the same day.
                tvWeek.setVisibility(View.INVISIBLE);
            } else {
                tvLine.setVisibility(View.VISIBLE);
                tvWeek.setVisibility(View.VISIBLE);
            }

            //边框背景的处理
            if (getDataPosition() == getCount() - 1&&type!=3) {
                // Only the last data row, where getDataPosition() equals getCount() - 1, gets the
                // bottom-rounded border, and only outside type 3. For example, with 4 items
                // position 3 takes it and positions 0 to 2 get the side-only border.
                itemView.setBackgroundResource(R.drawable.stoke_e1e1e6_bottom6);
            } else {
                itemView.setBackgroundResource(R.drawable.stoke_e1e1e6_leftright_6);
            }

            //圆圈的处理
            if (data.select) {
                // The circle image follows data.select on every bind. It is only visible in type
                // 2.
                ivSelected.setImageResource(R.drawable.icon_black_selected);
            }else {
                ivSelected.setImageResource(R.drawable.icon_noselected_gray);
            }


            // getDataPosition() is read when the tap happens, not when the row binds, so the
            // reported index follows the row's current place.
            ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnStateClickListener!=null){
                        mOnStateClickListener.onStateClick(data,getDataPosition());
                    }
                }
            });

            if (type == 2) {
                // Each mode sets the visibility of every toggled view, so a recycled holder never
                // keeps views from another mode.
                tvState.setVisibility(View.GONE);
                ivSelected.setVisibility(View.VISIBLE);
                ivPic.setVisibility(View.GONE);
                ivEdit.setVisibility(View.GONE);
                tvAddress.setVisibility(View.VISIBLE);
            } else if(type==3){
                // tvState and ivEdit are left to the manage flag here, while the other modes
                // always hide them.
                ivSelected.setVisibility(View.GONE);
                ivPic.setVisibility(View.VISIBLE);
                tvAddress.setVisibility(View.GONE);
                if(manage){
                    ivEdit.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                }else {
                    ivEdit.setVisibility(View.GONE);
                    tvState.setVisibility(View.GONE);
                }

            }else {
                tvState.setVisibility(View.GONE);
                ivSelected.setVisibility(View.GONE);
                ivPic.setVisibility(View.GONE);
                ivEdit.setVisibility(View.GONE);
                tvAddress.setVisibility(View.VISIBLE);
            }
            if(type==3){
                // Type 3 insets the row by margin_6 on the left and right, and the other modes
                // reset the padding to zero, which keeps recycled rows correct.
                itemView.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.margin_6),0,getContext().getResources().getDimensionPixelSize(R.dimen.margin_6),0);
            }else {
                itemView.setPadding(0,0,0,0);
            }


        }
    }

    /**
     * The only constructor that sets manage and the edit listener. Without it, edit taps do
     * nothing.
     */
    public MiniClubWeekActiveAdapter(Context context, int type, boolean manage, OnStateClickListener onStateClickListener) {
        super(context);
        this.type = type;
        this.manage = manage;
        this.mOnStateClickListener = onStateClickListener;

    }

    /**
     * Receives the bound bean and its data position at tap time. Only the edit icon calls it.
     */
    public  interface  OnStateClickListener{

        public void onStateClick(WeekActiveBean bean,int pos) ;
    }
}
