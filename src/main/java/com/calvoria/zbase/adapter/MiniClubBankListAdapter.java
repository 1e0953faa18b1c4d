/*
 * Plain bank list. The holder inflates its row layout and writes each BankListBean's bank_name
 * into one text view, with no selection styling.
 */
package com.calvoria.zbase.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.BankListBean;

public class MiniClubBankListAdapter extends RecyclerArrayAdapter<BankListBean> {
    public MiniClubBankListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreateMiniClubDlgTypeViewHolder(parent);
    }

    public class CreateMiniClubDlgTypeViewHolder extends BaseViewHolder<BankListBean> {

        /**
         * Found in a field initializer, which runs after the superclass constructor has inflated
         * the row layout, so the view already exists.
         */
        private TextView tvClubType = $(R.id.tvClubType);

        public CreateMiniClubDlgTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mini_club_banklist);
        }

        @Override
        public void setData(BankListBean data) {
            super.setData(data);
            tvClubType.setText(data.bank_name);
        }
    }
}
