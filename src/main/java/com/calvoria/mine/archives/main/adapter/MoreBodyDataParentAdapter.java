/*
 * Renders body-data records grouped by time: each parent row shows a time label and a nested list
 * of entries driven by its own child adapter. The title bean given at construction supplies the
 * unit to every child list, and the name and unit passed to the detail screen when a child entry
 * is tapped. The last parent row gets extra bottom spacing.
 */
package com.calvoria.mine.archives.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.mine.R;
import com.calvoria.mine.archives.main.BodyDataDetailActivity;
import com.calvoria.mine.archives.main.model.ArchiveTitleBean;
import com.calvoria.mine.archives.main.model.ArchiveTypeBean;
import com.calvoria.mine.archives.main.model.MoreBodyDataListBean;

public class MoreBodyDataParentAdapter extends RecyclerArrayAdapter<MoreBodyDataListBean> {

    /**
     * Shared by every row and assigned only in the constructor.
     */
    private ArchiveTitleBean titleBean;
    public MoreBodyDataParentAdapter(Context context, ArchiveTitleBean titleBean) {
        super(context);
        this.titleBean = titleBean;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(parent);
    }

    public class MyHolder extends BaseViewHolder<MoreBodyDataListBean> {

        private final TextView tvTime;
        private final RecyclerView rvList;
        private ArchivesTypeAdapter archivesTypeAdapter;

        public MyHolder(ViewGroup parent) {
            super(parent, R.layout.item_body_data_parent);
            tvTime = $(R.id.tvTime);
            rvList = $(R.id.rvList);
        }

        @Override
        public void setData(MoreBodyDataListBean data) {
            super.setData(data);

            tvTime.setText(data.getTime());

            // A new child adapter is created on every bind, so the entries, unit and click
            // listener below belong to the group being bound.
            archivesTypeAdapter = new ArchivesTypeAdapter(getContext());

            rvList.setAdapter(archivesTypeAdapter);

            // Holder views are recycled, so the divider is added only on the first bind; adding it
            // on every bind would stack duplicate dividers.
            if (rvList.getItemDecorationCount() == 0) {

                DividerDecoration dividerDecoration = new DividerDecoration(
                        ContextCompat.getColor(getContext(), R.color.color_E1E1E6),
                        1,
                        getContext().getResources().getDimensionPixelSize(R.dimen.margin_14),
                        getContext().getResources().getDimensionPixelSize(R.dimen.margin_14));
                dividerDecoration.setDrawLastItem(false);
                rvList.addItemDecoration(dividerDecoration);
            }

            archivesTypeAdapter.clear();
            archivesTypeAdapter.addAll(data.list);
            archivesTypeAdapter.setUnit(titleBean.getUnit());
            archivesTypeAdapter.setFrom(1);
            archivesTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    // The position is within the child list, so the tapped entry comes from this
                    // group's adapter.
                    BodyDataDetailActivity.startAct(getContext(), titleBean.getName(), titleBean.getUnit(), archivesTypeAdapter.getItem(position));
                }
            });

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // The bottom margin is set in both branches because a recycled view may still carry
            // the last row's margin; with three groups, only data position 2 gets the margin_20
            // spacing.
            if(getDataPosition() == getAllData().size() -1) {
                ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_20);
            } else {
                ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin = 0;
            }

        }
    }
}
