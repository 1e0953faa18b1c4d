/*
 * Lists interest labels in a RecyclerView the same way as PersonInterestAdapter, except that each
 * row uses item_person_interest2. OnCreateViewHolder makes one holder per row, and setData puts
 * that row's string into its TextView.
 */
package com.calvoria.setting.personaldata.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.setting.R;

public class PersonInterestAdapter2 extends RecyclerArrayAdapter<String> {

    public PersonInterestAdapter2(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonInterestViewHolder(parent);
    }

    public class PersonInterestViewHolder extends BaseViewHolder<String> {

        /**
         * Runs after the super constructor returns, so the row layout passed to super is already
         * in place.
         */
        private TextView tvInterest = $(R.id.tvInterest);

        public PersonInterestViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_person_interest2);
        }

        @Override
        public void setData(String data) {
            super.setData(data);

            tvInterest.setText(data);
        }
    }
}
