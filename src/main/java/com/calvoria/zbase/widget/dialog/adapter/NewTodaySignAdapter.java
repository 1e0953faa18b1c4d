/*
 * Lays out daily sign-in reward cards, each showing its gold amount followed by 金币 and a label
 * chosen from the bean's status. Status 1 shows the tip icon, the 已领取 label and the _p background;
 * any other status hides the tip, uses the _n background and shows either the bean's words or a
 * day number derived from the row's position.
 */
package com.calvoria.zbase.widget.dialog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.UserSignListBean;

public class NewTodaySignAdapter extends RecyclerArrayAdapter<UserSignListBean> {


    public NewTodaySignAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new StepHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        return super.getViewType(position);
    }

    public class StepHolder extends BaseViewHolder<UserSignListBean> {

        private ImageView ivTip = $(R.id.ivTip);
        private ImageView ivIcon = $(R.id.ivIcon);
        private TextView tvGold = $(R.id.tvGold);
        private TextView tvDay = $(R.id.tvDay);
        private ConstraintLayout clParent = $(R.id.clParent);


        public StepHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_new_today_sign);
        }

        @Override
        public void setData(final UserSignListBean bean) {
            super.setData(bean);
            tvGold.setText(bean.gold_amount + "金币");


            if (bean.status == 1) {
                ivTip.setVisibility(View.VISIBLE);
                tvDay.setText("已领取");
                clParent.setBackgroundResource(R.drawable.bg_today_sign_item_p);

            } else {
                // Both branches set tip visibility and background, so recycled cards don't keep a
                // previous card's state.
                ivTip.setVisibility(View.GONE);
                clParent.setBackgroundResource(R.drawable.bg_today_sign_item_n);

                // The last card never shows words, even when they are present.
                if (!TextUtils.isEmpty(bean.words) && getDataPosition() != getCount() - 1) {
                    tvDay.setText(bean.words);

                } else {
                    // The day number is the position plus one, e.g. position 0 shows 第1天 and
                    // position 6 shows 第7天.
                    tvDay.setText("第" + (getDataPosition() + 1) + "天");
                }
            }
        }
    }


}
