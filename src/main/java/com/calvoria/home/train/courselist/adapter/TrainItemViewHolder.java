/*
 * One group row of the training filter popup: a title plus a horizontal inner list of that group's
 * tags. The constructor sets up the inner list and its TrainPopupAdapter once per holder, and
 * setData swaps in the group's tags on each bind. A tag click first records the clicked position
 * on the inner adapter, which rebinds its rows, and then forwards the same arguments to the outer
 * listener.
 */
package com.calvoria.home.train.courselist.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.home.R;
import com.calvoria.home.train.courselist.bean.CourseTagDetail;
import com.calvoria.home.train.courselist.listener.OnTrainClickListener;
import com.calvoria.zbase.utils.SizeUtils;

public class TrainItemViewHolder extends BaseViewHolder<CourseTagDetail.TagInfo> {

    public TextView mTvFilterName;
    private EasyRecyclerView mRvFilterList;
    public OnTrainClickListener onTrainClickListener;
    private TrainPopupAdapter adapter;

    public TrainItemViewHolder(ViewGroup parent, OnTrainClickListener onTrainClickListener) {
        super(parent, R.layout.popup_item_train);
        this.onTrainClickListener = onTrainClickListener;
        mTvFilterName = $(R.id.tv_item_name);
        mRvFilterList = $(R.id.rv_filter_list);

        mRvFilterList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvFilterList.setHorizontalScrollBarEnabled(false);
        mRvFilterList.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Items are spaced 10dp apart, with no padding at the outer edges or before the first
        // item.
        SpaceDecoration space = new SpaceDecoration(SizeUtils.dp2px(10));
        space.setPaddingEdgeSide(false);
        space.setPaddingStart(false);
        mRvFilterList.addItemDecoration(space);

        // The anonymous listener reads the adapter field only at click time, after the assignment
        // below has completed, so by then the field holds this adapter.
        adapter = new TrainPopupAdapter(getContext(), new OnTrainClickListener() {
            @Override
            public void trainClick(boolean selected, int tag_id, int position,String filter_name) {
                adapter.setSelection(position);
                onTrainClickListener.trainClick(selected, tag_id, position,filter_name);//点击回调


            }
        });
        mRvFilterList.setAdapter(adapter);



    }

    @Override
    public void setData(CourseTagDetail.TagInfo data) {
        super.setData(data);
        mTvFilterName.setText(data.title_name);
        // Replaces the items of the inner adapter with this group's tag_list.
        adapter.clear();
        adapter.addAll(data.tag_list);

    }
}
