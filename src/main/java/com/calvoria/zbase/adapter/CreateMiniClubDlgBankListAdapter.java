/*
 * Lists banks for a selection dialog. The holder writes bank_name into a single text view and
 * gives the selected bank an outlined background, while every other bank gets a plain grey
 * background.
 */
package com.calvoria.zbase.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.BankListBean;

public class CreateMiniClubDlgBankListAdapter extends RecyclerArrayAdapter<BankListBean> {
    public CreateMiniClubDlgBankListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreateMiniClubDlgTypeViewHolder(parent);
    }

    public class CreateMiniClubDlgTypeViewHolder extends BaseViewHolder<BankListBean> {

        private TextView tvClubType = $(R.id.tvClubType);

        public CreateMiniClubDlgTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mini_club_dlg_banklist);
        }

        @Override
        public void setData(BankListBean data) {
            super.setData(data);
            tvClubType.setText(data.bank_name);
            // Both branches set a background because holders are recycled. Without the else, a
            // reused row would keep the outline of the row it showed before.
            if(data.selected){
                tvClubType.setBackgroundResource(R.drawable.stoke_1d1d27_6);
            }else{
                tvClubType.setBackgroundResource(R.drawable.bg_f4f4f4_6);
            }
        }
    }
}
