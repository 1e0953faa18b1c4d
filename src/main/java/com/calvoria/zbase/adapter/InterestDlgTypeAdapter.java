/*
 * Renders ClubActiveLevelBean items as chips with a name and, in some cases, a separator and a
 * level label. The level area appears when levels is non-empty, or when join_activity and has both
 * equal 1, in which case the placeholder text is shown. Colours then follow the has flag, and the
 * placeholder is drawn at reduced opacity.
 */
package com.calvoria.zbase.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.ClubActiveLevelBean;

public class InterestDlgTypeAdapter extends RecyclerArrayAdapter<ClubActiveLevelBean> {

    public InterestDlgTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreateMiniClubDlgTypeViewHolder(parent);
    }

    public class CreateMiniClubDlgTypeViewHolder extends BaseViewHolder<ClubActiveLevelBean> {

        private TextView tvClubType = $(R.id.tvClubType);
        private TextView tvLine = $(R.id.tvLine);
        private TextView tvLevel = $(R.id.tvLevel);

        public CreateMiniClubDlgTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_interest_dlg_type);
        }

        @Override
        public void setData(ClubActiveLevelBean data) {
            super.setData(data);
            tvClubType.setText(data.name);

            // Example: a bean with empty levels, join_activity 1 and has 0 hides both the
            // separator and the label. The same bean with has 1 shows the placeholder instead.
            if (!TextUtils.isEmpty(data.levels)) {
                tvLine.setVisibility(View.VISIBLE);
                tvLevel.setVisibility(View.VISIBLE);
                tvLevel.setText(data.levels);
            } else {
                if (data.join_activity == 1 && data.has == 1) {//俱乐部标签允许加入，并且是选中状态，显示待选
                    tvLine.setVisibility(View.VISIBLE);
                    tvLevel.setVisibility(View.VISIBLE);
                    tvLevel.setText("待选");
                } else {
                    tvLine.setVisibility(View.GONE);
                    tvLevel.setVisibility(View.GONE);
                }
            }

            if (data.has == 1) {
                // The background is set on itemView, so the whole chip changes and not only the
                // name. The name and separator switch to the dark colour.
                itemView.setBackgroundResource(R.drawable.bg_77f89b_round4);

                tvClubType.setTextColor(Color.parseColor("#292931"));
                tvLine.setBackgroundColor(Color.parseColor("#292931"));
                // This condition, with has already 1, matches exactly the placeholder case. The
                // 0x99 alpha prefix dims that text, while a real level string gets full-opacity
                // text.
                if (TextUtils.isEmpty(data.levels)&&data.join_activity == 1) {
                    tvLevel.setTextColor(Color.parseColor("#99292931"));
                } else {
                    tvLevel.setTextColor(Color.parseColor("#292931"));
                }

            } else {
                // Unselected chips use one grey for name, separator and label. The placeholder
                // never appears here, because it requires has to be 1.
                itemView.setBackgroundResource(R.drawable.bg_f7f8fa_4);

                tvClubType.setTextColor(Color.parseColor("#656573"));
                tvLine.setBackgroundColor(Color.parseColor("#656573"));
                tvLevel.setTextColor(Color.parseColor("#656573"));
            }
        }
    }
}
