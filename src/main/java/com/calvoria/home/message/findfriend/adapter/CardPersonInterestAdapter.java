/*
 * Shows interest tags as text chips. When a non-empty type_name was given at construction, the
 * chip at position 0 gets the highlighted background and darker text, and every other chip gets
 * the default style.
 */
package com.calvoria.home.message.findfriend.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;

public class CardPersonInterestAdapter extends RecyclerArrayAdapter<String> {

    /**
     * Only checked for emptiness and never displayed.
     */
    private String type_name;

    public CardPersonInterestAdapter(Context context, String type_name) {
        super(context);
        this.type_name = type_name;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeAccessViewHolder(parent);
    }

    public class HomeAccessViewHolder extends BaseViewHolder<String> {
        /**
         * Field initialisers run after the super constructor has inflated the layout, so $ can
         * find the view.
         */
        private TextView tvActType = (TextView) $(R.id.tvActType);

        public HomeAccessViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_card_person_interest);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            tvActType.setText(data);

            // Both branches set the colour and background, so a reused holder loses the highlight
            // when it leaves position 0.
            if (!TextUtils.isEmpty(type_name) && getDataPosition() == 0) {
                tvActType.setTextColor(Color.parseColor("#292931"));
                tvActType.setBackgroundResource(R.drawable.bg_77f89b_round99);
            } else {
                tvActType.setTextColor(Color.parseColor("#FFFFFF"));
                tvActType.setBackgroundResource(R.drawable.bg_66000000_99);
            }
        }
    }
}
