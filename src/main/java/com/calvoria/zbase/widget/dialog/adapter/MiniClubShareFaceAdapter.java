/*
 * Shows a row of fan avatars loaded as bordered circles from each bean's header URL, drawing every
 * item except the last with a negative left margin so the faces stack over one another. Margins
 * are decided on each bind from the item's position against the full data size.
 */
package com.calvoria.zbase.widget.dialog.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.MiniClubFansBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;

public class MiniClubShareFaceAdapter extends RecyclerArrayAdapter<MiniClubFansBean> {


    public MiniClubShareFaceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<MiniClubFansBean> {

        private ImageView ivFace = $(R.id.ivFace);
        private LinearLayout llParent = $(R.id.llParent);

        public MyViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_miniclub_share_face);
        }

        @Override
        public void setData(MiniClubFansBean bean) {
            super.setData(bean);

            // The cast needs llParent's params to be RecyclerView.LayoutParams, otherwise it
            // throws ClassCastException; the object is then edited in place.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llParent.getLayoutParams();

            GlideUtils.loadCircleWithBorder(getContext(), ivFace, bean.header, 1, -1);

            // Example with five items: positions 0 to 3 get a left margin of -5dp converted to
            // pixels, position 4 gets 0.
            if (getDataPosition() == getAllData().size() - 1) {
                layoutParams.leftMargin = 0;

            } else {
                layoutParams.leftMargin = -SizeUtils.dp2px(5);
            }
        }
    }

}
