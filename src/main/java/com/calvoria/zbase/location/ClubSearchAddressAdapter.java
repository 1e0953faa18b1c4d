/*
 * Shows club address search results as rows holding a name, a distance with the address, and a
 * selection mark. The adapter creates the same holder for every view type. Each holder looks up
 * its three views once, and setData fills them from one ClubAddressBean.
 */
package com.calvoria.zbase.location;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.ClubAddressBean;
import com.calvoria.zbase.utils.NumberUtils;

public class ClubSearchAddressAdapter extends RecyclerArrayAdapter<ClubAddressBean> {

    public ClubSearchAddressAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubSearchAddressViewHolder(parent);
    }

    public class ClubSearchAddressViewHolder extends BaseViewHolder<ClubAddressBean> {
        private TextView tvTitle;
        private TextView tvDetail;
        private ImageView ivSelect;

        public ClubSearchAddressViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_club_searchaddress);
            tvTitle = $(R.id.tvTopMsg);
            tvDetail = $(R.id.tvDetail);
            ivSelect = $(R.id.ivSelect);
        }

        @Override
        public void setData(ClubAddressBean rsg) {
            super.setData(rsg);
            tvTitle.setText(rsg.name);
            // AMapUtils.calculateLineDistance returns metres between the two points, and dividing
            // by 1000 gives kilometres: 2345 m becomes 2.345.
            float distance = AMapUtils.calculateLineDistance(rsg.mCurrentLatLng, rsg.mSearchLatLng) / 1000f;

            // The detail line shows the formatted distance, then "km | ", then the address.
            tvDetail.setText(NumberUtils.formatTwoDecimalDown(distance) + "km | " + rsg.address);
            // GONE rather than INVISIBLE, so an unselected row leaves no space for the mark.
            if (rsg.select) {
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setVisibility(View.GONE);
            }
        }
    }
}
