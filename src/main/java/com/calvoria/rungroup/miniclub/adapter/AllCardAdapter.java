/*
 * Binds each card bean to one row of item_all_card. The logo is loaded as a circle, and the
 * background is a fixed drawable drawn with rounded corners and a white border. The card's name
 * and balance are shown as text.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.AllCardBean;
import com.calvoria.zbase.utils.GlideUtils;

public class AllCardAdapter extends RecyclerArrayAdapter<AllCardBean> {


    public AllCardAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MiniClubInfoTypeViewHolder(parent);
    }

    public class MiniClubInfoTypeViewHolder extends BaseViewHolder<AllCardBean> {
        private ImageView ivLogo;
        private ImageView ivBg;
        private TextView tvName, tvBalance;

        public MiniClubInfoTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_all_card);
            ivLogo = $(R.id.ivLogo);
            ivBg = $(R.id.ivBg);
            tvName = $(R.id.tvName);
            tvBalance = $(R.id.tvBalance);
        }

        @Override
        public void setData(AllCardBean data) {
            super.setData(data);
            GlideUtils.loadCircleImage(getContext(), ivLogo, data.logo);
            // The background does not depend on the data; it is reloaded with radius 8 and border
            // width 1 on every bind.
            GlideUtils.loadCircleResWithRadiusAndBorder(getContext(), ivBg, R.drawable.bg_all_card, 8, 1, Color.parseColor("#FFFFFF"));
            tvName.setText(data.name);
            // The balance follows a fixed label and is shown as member_money's plain string form,
            // with no number formatting.
            tvBalance.setText("余额：" + data.member_money);

        }

    }
}
