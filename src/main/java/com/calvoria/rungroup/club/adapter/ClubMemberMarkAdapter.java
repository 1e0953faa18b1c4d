/*
 * Lists one member's role names as chips: ClubMemberListAdapter passes in a member's group_name
 * strings, and each holder puts one string into its text view.
 */
package com.calvoria.rungroup.club.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;

/**
 * Role marks of a member (group names), shown as a row of chips.
 */
public class ClubMemberMarkAdapter extends RecyclerArrayAdapter<String> {

    public ClubMemberMarkAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubMemberMarkViewHolder(parent);
    }

    public class ClubMemberMarkViewHolder extends BaseViewHolder<String> {
        private TextView tvMark = $(R.id.tvMark);

        public ClubMemberMarkViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_club_member_mark);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            // The string is shown as given, and a null entry gives an empty chip.
            tvMark.setText(data);
        }
    }
}
