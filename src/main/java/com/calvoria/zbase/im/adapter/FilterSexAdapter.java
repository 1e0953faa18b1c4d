/*
 * Binds FilterSexBean items into sex-filter rows, each with a label and an icon. A selected item
 * gets a highlighted background, its resP icon, dark bold text. An unselected one gets a light
 * background, its resN icon, grey regular text. Every bind sets all four properties in both
 * branches, so a recycled row never keeps the style of its previous item.
 */
package com.calvoria.zbase.im.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.FilterSexBean;

public class FilterSexAdapter extends RecyclerArrayAdapter<FilterSexBean>
{
    public FilterSexAdapter(Context context)
    {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new HomeAccessViewHolder(parent);
    }

    public class HomeAccessViewHolder extends BaseViewHolder<FilterSexBean>
    {

        private TextView ivTxt;
        private ImageView ivSex;

        public HomeAccessViewHolder(ViewGroup parent)
        {
            super(parent, R.layout.item_filter_sex);
            ivTxt = $(R.id.ivTxt);
            ivSex = $(R.id.ivSex);
        }

        @Override
        public void setData(FilterSexBean info)
        {
            super.setData(info);
            ivTxt.setText(info.txt);
            // The selected flag is the only thing that switches the style; selection changes
            // appear only when the row is rebound.
            if (info.selected)
            {
                itemView.setBackgroundResource(R.drawable.bg_77f89b_round4);
                ivSex.setImageResource(info.resP);
                ivTxt.setTextColor(Color.parseColor("#292931"));
                ivTxt.setTypeface(Typeface.DEFAULT_BOLD);
            } else
            {
                itemView.setBackgroundResource(R.drawable.bg_f7f8fa_4);
                ivSex.setImageResource(info.resN);
                ivTxt.setTextColor(Color.parseColor("#656573"));
                ivTxt.setTypeface(Typeface.DEFAULT);
            }
        }
    }
}
