/*
 * Feeds a vertical city list in which the first character of each item's section picks the row
 * type. "定" gives a location row, "最" gives a row holding a four-column grid of recently used
 * cities, and any other character gives a plain name row. Name and grid taps are passed to the
 * InnerListener. scrollToSection uses the layout manager supplied through setLayoutManager to
 * bring a section's first item to the top.
 */
package com.calvoria.zbase.widget.citybar;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.CityBean;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.BaseViewHolder> {

    /**
     * Both custom types differ from the 0 that super.getItemViewType returns, which
     * onCreateViewHolder treats as a plain row.
     */
    private static final int VIEW_TYPE_LOCATION = 10;//定位，
    private static final int VIEW_TYPE_RECENTLY = 11;//最近访问
    private List<CityBean> recentlyUsedData;
    private List<CityBean> mData;
    private Context mContext;
    private LinearLayoutManager mLayoutManager;
    private InnerListener mInnerListener;

    /**
     * The third list is what the recently-used row shows in its grid.
     */
    public CityListAdapter(Context context, List<CityBean> mData, List<CityBean> hotCityData) {
        this.mData = mData;
        this.mContext = context;
        this.recentlyUsedData = hotCityData;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Each item's section must be non-null and non-empty, since substring(0, 1) is taken from it.
     */
    @Override
    public int getItemViewType(int position) {
        if (TextUtils.equals("定", mData.get(position).getSection().substring(0, 1))) {
            return VIEW_TYPE_LOCATION;
        } else if (TextUtils.equals("最", mData.get(position).getSection().substring(0, 1))) {
            return VIEW_TYPE_RECENTLY;
        }
        return super.getItemViewType(position);
    }
    private boolean stateChanged;
    /**
     * Matches on the first character only: "B" scrolls to the first item whose section starts with
     * "B", and "最近" to the recent header. Nothing happens if no layout manager is set or nothing
     * matches. The delayed refresh uses a Handler on the calling thread's looper.
     */
    public void scrollToSection(String section) {
        if (mData == null || mData.isEmpty()) return;
        if (TextUtils.isEmpty(section)) return;

        final int count = mData.size();
        for (int i = 0; i < count; i++) {
            if (TextUtils.equals(section.substring(0, 1), mData.get(i).getSection().substring(0, 1))) {
                if (mLayoutManager != null) {
                    mLayoutManager.scrollToPositionWithOffset(i, 0);
                    if (TextUtils.equals(section.substring(0, 1), "最")) {
                        //移动到最近访问时，1秒后刷新第一项
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (stateChanged) notifyItemChanged(0);
                            }
                        }, 1000);
                    }
                    // Stops at the first match, so the earliest item of the section is the one
                    // brought to the top.
                    return;
                }
            }
        }
    }

    public void setInnerListener(InnerListener listener) {
        mInnerListener = listener;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    /**
     * The list is replaced rather than copied, and every row is rebound.
     */
    public void updateData(List<CityBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * The click handler captures the position and item at bind time. Plain rows with a null item
     * are left unbound.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof DefaultViewHolder) {
            final int pos = holder.getAdapterPosition();
            final CityBean data = mData.get(pos);
            if (data == null) return;
            DefaultViewHolder h = (DefaultViewHolder) holder;
            h.name.setText(data.Name);
            h.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mInnerListener != null) mInnerListener.dismiss(pos, data);
                }
            });
        }
        if (holder instanceof LocationViewHolder) {
            int pos = holder.getAdapterPosition();
            CityBean data = mData.get(pos);
        }
        if (holder instanceof RecentlyUsedViewHolder) {
            int pos = holder.getAdapterPosition();
            CityBean data = mData.get(pos);
            if (data == null) return;
            // A new grid adapter is built on each bind and shares mInnerListener, so grid taps
            // reach the same listener as plain rows.
            GridListAdapter adapter = new GridListAdapter(mContext, recentlyUsedData);
            adapter.setInnerListener(mInnerListener);
            ((RecentlyUsedViewHolder) holder).mRecyclerView.setAdapter(adapter);
        }

    }

    /**
     * Each row type inflates its own layout. Any type other than the two constants gets the
     * plain-name layout.
     */
    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_RECENTLY:
                View recentlyUsedView = LayoutInflater.from(mContext)
                        .inflate(R.layout.cp_list_item_hot_layout, parent, false);
                holder = new RecentlyUsedViewHolder(recentlyUsedView);
                break;

            case VIEW_TYPE_LOCATION:
                View locationView = LayoutInflater.from(mContext)
                        .inflate(R.layout.cp_list_item_location_layout, parent, false);
                holder = new LocationViewHolder(locationView);
                break;
            default:
                View defaultView = LayoutInflater.from(mContext)
                        .inflate(R.layout.cp_list_item_default_layout, parent, false);
                holder = new DefaultViewHolder(defaultView);
                break;
        }

        return holder;
    }

    /**
     * Common holder type, so that one adapter can return all three row holders.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class DefaultViewHolder extends BaseViewHolder {
        public TextView name;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.cp_list_item_name);
        }
    }

    public static class LocationViewHolder extends BaseViewHolder {

        public FrameLayout container;
        public TextView current;

        public LocationViewHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.cp_list_item_location_layout);
            current = (TextView) itemView.findViewById(R.id.cp_list_item_location);
        }
    }

    public static class RecentlyUsedViewHolder extends BaseViewHolder {

        public RecyclerView mRecyclerView;

        public RecentlyUsedViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.cp_hot_list);
            mRecyclerView.setHasFixedSize(true);
            // Sets the recent cities grid to four columns. The grid's layout manager is set once
            // here, so each bind only needs to attach an adapter.
            mRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        }
    }

}
