/*
 * Lists daily sign-in tasks in a row whose first item is inset from the left edge. Each row picks
 * its look from is_special, is_receive, special_status and adv_status: special tasks show a coin
 * amount and an open state, and plain tasks show a finished or unfinished icon and sometimes a
 * double-up prompt. Every path sets the visibility of all four text views and the image, so a
 * recycled row never keeps these from its previous item.
 */
package com.calvoria.home.train.main.adsgold.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.home.train.main.adsgold.bean.SignTaskListBean;
import com.calvoria.zbase.utils.SizeUtils;

public class AdSignTaskAdapter extends RecyclerArrayAdapter<SignTaskListBean> {

    public AdSignTaskAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<SignTaskListBean> OnCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder type serves every row, since viewType is ignored.
        ADSignListHolder ADSignListHolder = new ADSignListHolder(parent);//这里不是前面的baseviewholder
        return ADSignListHolder;
    }

    public static class ADSignListHolder extends BaseViewHolder<SignTaskListBean> {
        private final ImageView signState;
        private final TextView tvSpecialNum;
        private final TextView hint;
        private final TextView tvState;
        private final TextView tvSpecialState;


        public ADSignListHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_ad_singtask_layout);
            signState = $(R.id.signState);
            tvSpecialNum = $(R.id.tvSpecialNum);
            hint = $(R.id.hint);
            tvState = $(R.id.tvState);
            tvSpecialState = $(R.id.tvSpecialState);

        }

        @Override
        public void setData(SignTaskListBean item) {
            super.setData(item);

            // An is_special of 1 marks a special task; any other value takes the plain layout
            // below.
            if (item.is_special == 1) {
                if (item.is_receive == 1) {
                    tvSpecialNum.setVisibility(View.VISIBLE);
                    hint.setVisibility(View.VISIBLE);
                    // A special_status of 1 shows num with "金币" (coins) in red and "待领取" (to
                    // claim). Any other value shows special_num with "最高" (up to) in faded white
                    // and "待开启" (not yet open).
                    if (item.special_status == 1) {
                        tvSpecialState.setVisibility(View.GONE);
                        tvState.setVisibility(View.VISIBLE);
                        tvSpecialNum.setText(item.num + "");
                        hint.setText("金币");

                        tvSpecialNum.setTextColor(Color.parseColor("#FFF3492C"));
                        hint.setTextColor(Color.parseColor("#FFF3492C"));
                        tvState.setText("待领取");
                        signState.setImageResource(R.drawable.icon_ad_special_singtask_finished);
                    } else {
                        tvState.setVisibility(View.GONE);
                        tvSpecialState.setVisibility(View.VISIBLE);
                        tvSpecialNum.setText(item.special_num + "");
                        hint.setText("最高");
                        tvSpecialNum.setTextColor(Color.parseColor("#CCFFFFFF"));
                        hint.setTextColor(Color.parseColor("#CCFFFFFF"));
                        tvSpecialState.setText("待开启");
                        signState.setImageResource(R.drawable.icon_ad_special_singtask_unfinished);
                    }
                } else {
                    // Any is_receive other than 1 on a special task shows num in red with "金币",
                    // the text "已开" (opened) and the finished special icon.
                    tvState.setVisibility(View.GONE);
                    signState.setImageResource(R.drawable.icon_ad_special_singtask_finished);
                    tvSpecialNum.setVisibility(View.VISIBLE);
                    hint.setVisibility(View.VISIBLE);
                    tvSpecialState.setVisibility(View.VISIBLE);
                    tvSpecialNum.setText(item.num + "");
                    tvSpecialNum.setTextColor(Color.parseColor("#FFF3492C"));
                    hint.setText("金币");
                    hint.setTextColor(Color.parseColor("#FFF3492C"));
                    tvSpecialState.setText("已开");
                }

            } else {
                // Plain tasks hide the amount, the hint and the special state.
                tvSpecialNum.setVisibility(View.GONE);
                hint.setVisibility(View.GONE);
                tvSpecialState.setVisibility(View.GONE);
                if (item.is_receive == 1) {
                    signState.setImageResource(R.drawable.icon_ad_singtask_unfinished);
                    tvState.setVisibility(View.GONE);
                } else {
                    signState.setImageResource(R.drawable.icon_ad_singtask_finished);
                    // When is_receive is not 1, tvState shows "去翻倍" (go double) only if adv_status
                    // is not 1.
                    if (item.adv_status == 1) {
                        tvState.setVisibility(View.GONE);
                    } else {
                        tvState.setVisibility(View.VISIBLE);
                        tvState.setText("去翻倍");
                    }
                }

            }

            // Only the row at data position 0 gets a 16dp left margin. Other rows reset the margin
            // to 0, because a recycled holder could still carry it from position 0.
            if (getDataPosition() == 0) {
                // The cast assumes the item view sits directly in a RecyclerView.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.leftMargin = SizeUtils.dp2px(16.0F);
                itemView.setLayoutParams(layoutParams);
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.leftMargin = 0;
                itemView.setLayoutParams(layoutParams);
            }
        }
    }
}
