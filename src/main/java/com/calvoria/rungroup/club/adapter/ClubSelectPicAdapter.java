/*
 * Drives an image picker grid: the adapter owns a list of selected images and adds one add-button
 * slot at the end while fewer than maxCount images are held. getItemViewType marks that last slot,
 * and onBindViewHolder shows either the add button, which asks the listener to open a picker, or
 * an image with a delete icon. Deleting removes the image from the adapter's own list and sends
 * the matching notify calls, and callers read the current list through getData.
 */
package com.calvoria.rungroup.club.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.find.R;
import com.calvoria.zbase.bean.CommonSelectImg;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.widget.imageview.RatioImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片的adapter，未达到上限时末尾显示添加按钮
 */
public class ClubSelectPicAdapter extends RecyclerView.Adapter<ClubSelectPicAdapter.ClubSelectPicViewHolder> {
    private final LayoutInflater mInflater;
    private final int maxCount;
    /**
     * Filled once from the constructor argument and then changed only by delete taps here; it
     * holds the given list's entries, not that list itself.
     */
    private final ArrayList<CommonSelectImg> list = new ArrayList<>();

    //item type: 1 图片选择器按钮； 2 图片item
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    /**
     * 是否是最后一个 返回true的时候显示相机 返回false显示图片
     */
    private boolean isShowAddItem(int position) {
        // Positions 0 to size-1 are images, so position == size is the slot after the last image,
        // which exists only when getItemCount has added it.
        return position == list.size();
    }
 
    public ArrayList<CommonSelectImg> getData() {
        // Returns the live internal list, so changes made through it are not announced to the
        // RecyclerView.
        return list;
    }

    @Override
    public int getItemCount() {
        int size = list.size();
        // With maxCount 9: 3 images give 4 items, the last being the add slot; 9 images give 9
        // items and no add slot.
        if (size < maxCount) {
            return list.size() + 1;
        }
        return list.size();
    }

    // 末尾为选择按钮，其余为图片
    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {

        void onItemClick(int position);  // 点击事件

        void onDelete(int position); // 删除事件
        void openPicture();   //打开选图片选择器
    }

    @Override
    public void onBindViewHolder(@NonNull ClubSelectPicViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.ivDelete.setVisibility(View.GONE);
            viewHolder.ivPic.setImageResource(R.drawable.icon_default_select_img);
            viewHolder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.openPicture();
                    }
                }
            });
        } else {
            final CommonSelectImg img = list.get(position);

            viewHolder.ivDelete.setVisibility(View.VISIBLE);
            // A non-empty url is preferred; otherwise the local file path is loaded.
            if (!TextUtils.isEmpty(img.url)) {
                GlideUtils.loadRoundImageView(viewHolder.itemView.getContext(), viewHolder.ivPic, img.url, 6);
            } else {
                GlideUtils.loadRoundImageView(viewHolder.itemView.getContext(), viewHolder.ivPic, img.localPath, 6);
            }

            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, and the check skips a holder that is no
                    // longer bound or an index past the list end, e.g. after a quick double tap.
                    int removedPosition = viewHolder.getAbsoluteAdapterPosition();
                    if (removedPosition != RecyclerView.NO_POSITION && list.size() > removedPosition) {
                        // The listener is told before removal, so at that index it still sees the
                        // image being deleted.
                        if (mItemClickListener != null) {
                            mItemClickListener.onDelete(removedPosition);
                        }
                        list.remove(removedPosition);
                        notifyItemRemoved(removedPosition);
                        // A full list had no add button; it comes back at the end.
                        if (list.size() + 1 == maxCount) {
                            notifyItemInserted(list.size());
                        }

                        //刷新后续条目的position，避免删除图片后position序号错乱
                        notifyItemRangeChanged(removedPosition, list.size());
                    }
                }
            });

            // The row click is attached only if a listener was set before this bind.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int removedPosition = viewHolder.getAbsoluteAdapterPosition();
                        mItemClickListener.onItemClick(removedPosition);
                    }
                });
            }
        }
    }

    /**
     * 创建ViewHolder，并且把Views加到layout布局中
     */
    @NonNull
    @Override
    public ClubSelectPicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Passing attachToRoot false lets RecyclerView add the view itself while the parent's
        // layout params still apply.
        final View itemView = mInflater.inflate(R.layout.item_club_selectpic_layout, parent, false);
        return new ClubSelectPicViewHolder(itemView);
    }


    public static class ClubSelectPicViewHolder extends RecyclerView.ViewHolder {
        public RatioImageView ivPic;
        public ImageView ivDelete;

        public ClubSelectPicViewHolder(View view) {
            super(view);
            this.ivPic = view.findViewById(R.id.ivPic);
            this.ivDelete = view.findViewById(R.id.ivDelete);
        }
    }

    /**
     * dealSelectImgList must not be null, since its entries are copied with addAll; a list longer
     * than dealMaxCount is kept whole and simply shows no add slot.
     */
    public ClubSelectPicAdapter(Context context, int dealMaxCount, List<CommonSelectImg> dealSelectImgList) {
        this.maxCount = dealMaxCount;
        mInflater = LayoutInflater.from(context);
        this.list.addAll(dealSelectImgList);
    }
}
