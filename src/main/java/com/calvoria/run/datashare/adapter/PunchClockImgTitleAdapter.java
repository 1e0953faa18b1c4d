/*
 * Lists titled groups, and each title row holds its own nested three-column grid of images. Every
 * row holder owns one PunchClockImgAdapter, fills it on each bind from bean.urls, and forwards
 * image clicks to the shared listener as the pair (outer row data position, inner image position).
 * The listener given to the outer adapter is the one every holder receives.
 */
package com.calvoria.run.datashare.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.run.R;
import com.calvoria.run.datashare.bean.PunchClockImgTitleBean;
import com.calvoria.run.datashare.view.OnPunchClockImgClickListener;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.stickyheader.GridBottomSpaceItemDecoration;

public class PunchClockImgTitleAdapter extends RecyclerArrayAdapter<PunchClockImgTitleBean> {


    /**
     * May be null. Clicks are then ignored, because the holder checks for null before calling it.
     */
    private OnPunchClockImgClickListener mListener;

    public PunchClockImgTitleAdapter(Context context, OnPunchClockImgClickListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PunchClockImgTitleViewHolder(parent, mListener);
    }

    public static class PunchClockImgTitleViewHolder extends BaseViewHolder<PunchClockImgTitleBean> {
        private TextView tvTitle = $(R.id.title);
        private RecyclerView rvData = $(R.id.rvData);
        private PunchClockImgAdapter mPunchClockImgAdapter;
        private OnPunchClockImgClickListener mListener;

        public PunchClockImgTitleViewHolder(ViewGroup parent, OnPunchClockImgClickListener listener) {
            super(parent, R.layout.header_punchclock_img);
            // Decorations are added once in the constructor rather than in setData. Adding them on
            // each bind would stack another copy every time the holder is reused.
            SpaceDecoration decoration = new SpaceDecoration(SizeUtils.dp2px(10));
            decoration.setPaddingStart(false);
            decoration.setPaddingEdgeSide(false);
            rvData.addItemDecoration(decoration);
            rvData.addItemDecoration(new GridBottomSpaceItemDecoration(50, 3));
            // One child adapter per holder, reused across binds instead of being rebuilt.
            mPunchClockImgAdapter = new PunchClockImgAdapter(getContext());
            mListener = listener;
        }

        /**
         * Lets callers reach the nested adapter, for example to refresh selection overlays after a
         * click.
         */
        public PunchClockImgAdapter getChildAdapter() {
            return mPunchClockImgAdapter;
        }

        @Override
        public void setData(PunchClockImgTitleBean bean) {
            super.setData(bean);
            tvTitle.setText(bean.title);
            // A new GridLayoutManager with 3 spans is attached on every bind. The same child
            // adapter is reattached each time.
            rvData.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rvData.setAdapter(mPunchClockImgAdapter);
            // Cleared first because the child adapter outlives binds. Without this, a recycled
            // holder would append the new group's images after the old ones.
            mPunchClockImgAdapter.clear();

            mPunchClockImgAdapter.addAll(bean.urls);
            // Replaced on every bind. getDataPosition() is read at click time, so the reported row
            // matches the holder's current item.
            mPunchClockImgAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (mListener != null) {
                        // Example: tapping the third image in the second group calls
                        // onPunchImgClick(1, 2).
                        mListener.onPunchImgClick(getDataPosition(), position);
                    }
                }
            });
        }
    }
}
