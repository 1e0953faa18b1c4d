/*
 * Club-type chip list with a VIP badge added. The has flag sets the background and text weight of
 * the name. The vip level decides whether a badge icon appears and which drawable it uses.
 */
package com.calvoria.zbase.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.MiniClubTypeBean;

public class CreateMiniClubDlgTypeAdapter3 extends RecyclerArrayAdapter<MiniClubTypeBean> {
    public CreateMiniClubDlgTypeAdapter3(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreateMiniClubDlgTypeViewHolder(parent);
    }


    public class CreateMiniClubDlgTypeViewHolder extends BaseViewHolder<MiniClubTypeBean> {

        private TextView tvClubType = $(R.id.tvClubType);
        private ImageView ivVip = $(R.id.ivVip);
        public CreateMiniClubDlgTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_create_mini_club_dlg_type3);
        }

        @Override
        public void setData(MiniClubTypeBean data) {
            super.setData(data);
            tvClubType.setText(data.name);
            if (data.has == 1) {
                tvClubType.setBackgroundResource(R.drawable.bg_77f89b_round4);
                tvClubType.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                tvClubType.setBackgroundResource(R.drawable.bg_f7f8fa_4);
                tvClubType.setTypeface(Typeface.DEFAULT);
            }

            // A vip of 0 or below hides the badge with GONE, so it takes no space. A vip of 1
            // shows the vip logo, and any higher value, for example 2, shows the svip logo. Both
            // branches set visibility so recycled rows are reset.
            if (data.vip>0){
                ivVip.setVisibility(View.VISIBLE);
                if (data.vip==1){
                    ivVip.setImageResource(R.drawable.im_filter_vip_logo);
                }else {
                    ivVip.setImageResource(R.drawable.im_filter_svip_logo);
                }
            }else {
                ivVip.setVisibility(View.GONE);
            }
        }
    }
}
