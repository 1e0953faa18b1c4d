/*
 * Shows selectable style thumbnails. Each item's layout holds two image slots, each with its own
 * selection overlay, and bean.lon picks which slot is used. The holder hides the unused slot and
 * its overlay, loads bean.res into the active slot as a rounded image, and shows that slot's
 * overlay only when the bean is selected.
 */
package com.calvoria.run.datashare.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.run.R;
import com.calvoria.run.datashare.bean.PunchStyleBean;
import com.calvoria.zbase.utils.GlideUtils;

public class PunchClockStyleAdapter extends RecyclerArrayAdapter<PunchStyleBean> {

    public PunchClockStyleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PunchClockImgViewHolder(parent);
    }

    /**
     * Shares its simple name with holders nested in other adapters here, but as a nested class it
     * is a separate type.
     */
    public static class PunchClockImgViewHolder extends BaseViewHolder<PunchStyleBean> {
        private ImageView ivImg1 = $(R.id.ivImg1);
        private ImageView ivImg2 = $(R.id.ivImg2);
        private RelativeLayout rlSelected1 = $(R.id.rlSelected1);
        private RelativeLayout rlSelected2 = $(R.id.rlSelected2);

        public PunchClockImgViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_punchclock_style);
        }

        @Override
        public void setData(PunchStyleBean bean) {
            super.setData(bean);
            // A true lon uses the second slot. Both parts of the first slot are hidden so a
            // recycled holder never shows two images.
            if (bean.lon) {
                ivImg1.setVisibility(View.GONE);
                rlSelected1.setVisibility(View.GONE);
                ivImg2.setVisibility(View.VISIBLE);
                // 8 is passed through as the rounding argument, as in the image grid adapter.
                GlideUtils.loadRoundImageView(getContext(), ivImg2, bean.res, 8);
                if (bean.selected) {
                    rlSelected2.setVisibility(View.VISIBLE);
                } else {
                    rlSelected2.setVisibility(View.GONE);
                }
            } else {
                // A false lon mirrors the branch above, hiding the second slot and its overlay.
                ivImg2.setVisibility(View.GONE);
                rlSelected2.setVisibility(View.GONE);
                ivImg1.setVisibility(View.VISIBLE);
                GlideUtils.loadRoundImageView(getContext(), ivImg1, bean.res, 8);
                if (bean.selected) {
                    rlSelected1.setVisibility(View.VISIBLE);
                } else {
                    rlSelected1.setVisibility(View.GONE);
                }
            }
        }
    }
}
