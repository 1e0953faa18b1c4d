/*
 * Adapter for extra selectable options in a member-selection list. Each row is built by the nested
 * holder, which shows a selected or unselected icon and the option's content text.
 */
package com.calvoria.rungroup.rungroupmain.manage.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.manage.bean.SelectMemberDataEnty;

public class SelectMemberExtraAdapter extends RecyclerArrayAdapter<SelectMemberDataEnty> {


    public SelectMemberExtraAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectMemberExtraViewHolder(parent);
    }


    /**
     * Static nested holder, so it carries no reference to an enclosing adapter instance. What it
     * shows depends only on the record's selected flag and content.
     */
    public static class SelectMemberExtraViewHolder extends BaseViewHolder<SelectMemberDataEnty> {
        private ImageView titleIcon;
        private TextView content;

        public SelectMemberExtraViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_select_memeber_extra);
            titleIcon = $(R.id.titleIcon);
            content = $(R.id.content);
        }


        @Override
        public void setData(SelectMemberDataEnty data) {
            super.setData(data);
            // The icon is set in both branches so that a recycled row never keeps the previous
            // record's selection state.
            if (data.selected) {
                titleIcon.setImageResource(R.drawable.icon_common_single_selected);
            } else {
                titleIcon.setImageResource(R.drawable.icon_common_single_unselected);
            }
            content.setText(data.content);
        }
    }

}
