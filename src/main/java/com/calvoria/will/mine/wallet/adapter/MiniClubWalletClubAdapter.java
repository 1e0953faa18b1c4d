/*
 * Adapter for a ClubListBean list whose inner holder shows each club's name. It colors the name
 * green when the bean's checked flag is set and dark otherwise, so the highlight follows the flags
 * held in the list data.
 */
package com.calvoria.will.mine.wallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.will.R;
import com.calvoria.zbase.bean.ClubListBean;

public class MiniClubWalletClubAdapter extends RecyclerArrayAdapter<ClubListBean> {


    public MiniClubWalletClubAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its enclosing adapter.
     */
    public class MyViewHolder extends BaseViewHolder<ClubListBean> {

        private TextView tvName = $(R.id.tvName);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mini_club_wallet_club);
        }

        @Override
        public void setData(ClubListBean data) {
            super.setData(data);
            tvName.setText(data.name);
            // Both branches set a color, so a recycled row never keeps the highlight from a club
            // it showed before.
            if (data.checked) {
                tvName.setTextColor(Color.parseColor("#0FE6A3"));
            } else {
                tvName.setTextColor(Color.parseColor("#292931"));
            }
        }
    }

}
