/*
 * Lists the tag strings of one example card, one TextView per tag. ClubExampleAdapter creates a
 * new instance for each card it binds and fills it with that card's tags.
 */
package com.calvoria.rungroup.club.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;

/**
 * Tag chips under an example card, one text per tag.
 */
public class ClubExampleTagsAdapter extends RecyclerArrayAdapter<String> {

    public ClubExampleTagsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubExampleTagsViewHolder(parent);
    }

    public class ClubExampleTagsViewHolder extends BaseViewHolder<String> {
        /**
         * The tag view is looked up once, when the holder is created.
         */
        private TextView tvTag = $(R.id.tvTag);

        public ClubExampleTagsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_club_example_tag);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            // The tag string is shown exactly as given, with no formatting.
            tvTag.setText(data);
        }
    }
}
