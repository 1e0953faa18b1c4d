/*
 * Variant of the club-type chip list with its own row layout. It marks the chosen state with both
 * a highlighted background and bold text, and shows unchosen rows with a grey background and
 * normal weight.
 */
package com.calvoria.zbase.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.MiniClubTypeBean;

public class CreateMiniClubDlgTypeAdapter2 extends RecyclerArrayAdapter<MiniClubTypeBean> {
    public CreateMiniClubDlgTypeAdapter2(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreateMiniClubDlgTypeViewHolder(parent);
    }

    public class CreateMiniClubDlgTypeViewHolder extends BaseViewHolder<MiniClubTypeBean> {

        private TextView tvClubType = $(R.id.tvClubType);

        public CreateMiniClubDlgTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_create_mini_club_dlg_type2);
        }

        @Override
        public void setData(MiniClubTypeBean data) {
            super.setData(data);
            tvClubType.setText(data.name);
            // Background and typeface are set together in each branch. This way a recycled holder
            // never shows a highlighted background with normal text, or a grey background with
            // bold text.
            if (data.has == 1) {
                tvClubType.setBackgroundResource(R.drawable.bg_77f89b_round4);
                tvClubType.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                tvClubType.setBackgroundResource(R.drawable.bg_f7f8fa_4);
                tvClubType.setTypeface(Typeface.DEFAULT);
            }
        }
    }
}
