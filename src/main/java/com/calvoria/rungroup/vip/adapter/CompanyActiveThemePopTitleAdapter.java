/*
 * Fills the theme popup with one section per category, made of a heading and a nested list of that
 * category's themes. A tap on a nested theme sends that theme's id to the OnThemeClick passed to
 * the constructor. The fragment then uses the id to select the theme in its strip.
 */
package com.calvoria.rungroup.vip.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.CompanyActiveExampleThemeBean;
import com.calvoria.zbase.bean.CompanyActiveExampleThemeResultBean;
import com.calvoria.zbase.itemdecoration.GridItemDecoration;

public class CompanyActiveThemePopTitleAdapter extends RecyclerArrayAdapter<CompanyActiveExampleThemeResultBean> {
    /**
     * May be null, in which case taps on themes are ignored.
     */
    public OnThemeClick onThemeClick;
    public CompanyActiveThemePopTitleAdapter(Context context,OnThemeClick onThemeClick) {
        super(context);
        this.onThemeClick = onThemeClick;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubPhotoViewHolder(parent);
    }

    public class ClubPhotoViewHolder extends BaseViewHolder<CompanyActiveExampleThemeResultBean> {
        private TextView tvTitle;
        private RecyclerView rvttList;

        public ClubPhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_company_active_pop_title_theme);
            tvTitle = $(R.id.tvTitle);
            rvttList = $(R.id.rvttList);
        }

        @Override
        public void setData(CompanyActiveExampleThemeResultBean data) {
            super.setData(data);
            tvTitle.setText(data.name);
            // A new inner adapter per bind replaces whatever a recycled holder showed before.
            CompanyActiveThemePopListAdapter adapter = new CompanyActiveThemePopListAdapter(getContext());
            rvttList.setAdapter(adapter);
            adapter.addAll(data.list);
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (onThemeClick != null) {
                        // position indexes the inner adapter, so the id comes from this category's
                        // list and not from the outer one.
                        onThemeClick.onThemeClick(adapter.getItem(position).id);
                    }
                }
            });
            int space = getContext().getResources().getDimensionPixelSize(R.dimen.margin_8);
            GridItemDecoration decoration = new GridItemDecoration(space);
            decoration.setPaddingEdgeSide(false);
            decoration.setPaddingStart(false);
            // A decoration is built on every bind but added only when the list has none, so
            // rebinding a recycled holder does not stack spacing.
            if (rvttList.getItemDecorationCount() == 0) {
                rvttList.addItemDecoration(decoration);
            }
        }
    }
}
