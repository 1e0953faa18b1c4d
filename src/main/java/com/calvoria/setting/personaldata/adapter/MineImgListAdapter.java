/*
 * Shows a grid of album images with an add placeholder, a face badge or a delete button, and
 * forwards deletes and drag moves to one listener. Each MineImgListViewHolder chooses its icons
 * from PersonAlbumBean.addIcon and is_face. As a HeadPicMoveListener, the adapter receives
 * onItemMove during a drag and onItemMoveFinished at its end, and passes both to the same
 * OnImgDeleteClickListener.
 */
package com.calvoria.setting.personaldata.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.setting.R;
import com.calvoria.setting.personaldata.widget.HeadPicMoveListener;
import com.calvoria.zbase.bean.PersonAlbumBean;
import com.calvoria.zbase.utils.GlideUtils;

public class MineImgListAdapter extends RecyclerArrayAdapter<PersonAlbumBean> implements HeadPicMoveListener {

    /**
     * Null is allowed: deletes and move callbacks are then dropped, and onItemMove still animates
     * the move.
     */
    public OnImgDeleteClickListener mOnImgDeleteClickListener;

    public MineImgListAdapter(Context context, OnImgDeleteClickListener onImgDeleteClickListener) {
        super(context);
        mOnImgDeleteClickListener = onImgDeleteClickListener;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineImgListViewHolder(parent);
    }

    public class MineImgListViewHolder extends BaseViewHolder<PersonAlbumBean> {

        private ImageView ivLogo = $(R.id.ivLogo);
        private ImageView ivDel = $(R.id.ivDel);
        private ImageView ivType = $(R.id.ivType);

        public MineImgListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mine_img_list);
        }

        @Override
        public void setData(PersonAlbumBean data) {
            super.setData(data);

            // The add placeholder item loads a local drawable and hides both the delete and type
            // icons, so it cannot be deleted from this row.
            if (data.addIcon) {
                ivDel.setVisibility(View.INVISIBLE);
                ivType.setVisibility(View.INVISIBLE);
                ivLogo.setImageResource(R.drawable.img_gray_add_face);
            } else {
                GlideUtils.loadRoundImageView(getContext(), ivLogo, data.img_url, 8);
                // A face image (is_face 1) shows the type badge instead of the delete button; any
                // other value shows delete.
                if (data.is_face == 1) {
                    ivDel.setVisibility(View.INVISIBLE);
                    ivType.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.VISIBLE);
                    ivType.setVisibility(View.INVISIBLE);
                }
            }

            // Attached on every bind, including placeholder and face rows where ivDel is invisible
            // and so gets no taps; the null check runs at tap time.
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnImgDeleteClickListener) {
                        mOnImgDeleteClickListener.onImgDeleteClick(data.id);
                    }
                }
            });

        }
    }

    public interface OnImgDeleteClickListener {
        void onImgDeleteClick(int id);

        /**
         * Receives adapter positions, as passed by onItemMove, despite the parameter names.
         */
        void onImgMove(int fromId, int toId);

        void onImgMoveFinished();
    }

    /**
     * Only tells the RecyclerView to animate the move; the adapter's data list is not reordered
     * here, so keeping it in step is left to the listener.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
        if (null != mOnImgDeleteClickListener) {
            mOnImgDeleteClickListener.onImgMove(fromPosition, toPosition);
        }
    }

    /**
     * Fired once a drag ends, so the listener can act on the final order after the stream of
     * onImgMove calls.
     */
    @Override
    public void onItemMoveFinished() {
        if (null != mOnImgDeleteClickListener) {
            mOnImgDeleteClickListener.onImgMoveFinished();
        }
    }
}
