/*
 * Lists the theme names of one category as text cells inside the popup. It has no click handling;
 * the title adapter that creates it attaches the listener.
 */
package com.calvoria.rungroup.vip.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.CompanyActiveExampleThemeBean;

public class CompanyActiveThemePopListAdapter extends RecyclerArrayAdapter<CompanyActiveExampleThemeBean> {

    public CompanyActiveThemePopListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubPhotoViewHolder(parent);
    }

    public class ClubPhotoViewHolder extends BaseViewHolder<CompanyActiveExampleThemeBean> {
        private TextView tvTitle;

        public ClubPhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_company_active_pop_list_theme);
            tvTitle = $(R.id.tvTitle);
        }

        @Override
        public void setData(CompanyActiveExampleThemeBean data) {
            super.setData(data);
            // Only the name is bound; selection is not shown in the popup.
            tvTitle.setText(data.name);
        }
    }
}
