/*
 * Shows a member's group names as small pill tags inside each member row's horizontal list.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;

public class MiniClubFansTypeAdapter extends RecyclerArrayAdapter<String> {
    /**
     * Set from the constructor; MiniClubFansAdapter passes true only for its first row.
     */
    private boolean mainManger;

    public MiniClubFansTypeAdapter(Context context, boolean mainManger) {
        super(context);
        this.mainManger = mainManger;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MiniClubFansViewHolder(parent);
    }

    public class MiniClubFansViewHolder extends BaseViewHolder<String> {
        private TextView tvName;

        public MiniClubFansViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mini_club_fans_type);
            tvName = $(R.id.tvName);

        }

        @Override
        public void setData(String data) {
            super.setData(data);
            tvName.setText(data);
            // Only the exact string "主理人" gets the 05a9fe background, and every other tag gets the
            // 826ffc one. Both branches set it, so recycled tags switch correctly. data.equals
            // throws NullPointerException if the list holds a null entry.
            if(data.equals("主理人")){
                tvName.setBackgroundResource(R.drawable.bg_05a9fe_round99);
            }else{
                tvName.setBackgroundResource(R.drawable.bg_826ffc_round99);

            }

        }
    }
}
