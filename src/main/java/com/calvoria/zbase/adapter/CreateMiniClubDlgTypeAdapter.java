/*
 * Shows MiniClubTypeBean entries as chips in a dialog. The holder displays the type name and uses
 * the highlighted background only when has equals 1.
 */
package com.calvoria.zbase.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.MiniClubTypeBean;

public class CreateMiniClubDlgTypeAdapter extends RecyclerArrayAdapter<MiniClubTypeBean> {
    public CreateMiniClubDlgTypeAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreateMiniClubDlgTypeViewHolder(parent);
    }

    public class CreateMiniClubDlgTypeViewHolder extends BaseViewHolder<MiniClubTypeBean> {

        private TextView tvClubType = $(R.id.tvClubType);

        public CreateMiniClubDlgTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_create_mini_club_dlg_type);
        }

        @Override
        public void setData(MiniClubTypeBean data) {
            super.setData(data);
            tvClubType.setText(data.name);
            // Only the value 1 counts as chosen. Any other value gets the grey background, and
            // that branch also clears the highlight from recycled rows.
            if(data.has==1){
                tvClubType.setBackgroundResource(R.drawable.bg_item_clubtype_dlg);
            }else{
                tvClubType.setBackgroundResource(R.drawable.bg_f4f4f4_6);
            }
        }
    }
}
