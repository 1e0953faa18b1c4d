/*
 * Shows a grid of picked images that can end in an add tile. It keeps its own copy of the starting
 * list. While the list holds fewer than maxCount images, an extra last position opens the picker
 * through the listener. The delete and tap callbacks report positions, and the adapter never edits
 * the list itself, so the caller must change getData() and notify.
 */
package com.calvoria.rungroup.miniclub.adapter;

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

public class MiniClubSelectPicAdapter extends RecyclerView.Adapter<MiniClubSelectPicAdapter.ClubSelectPicViewHolder> {

    /**
     * TYPE_CAMERA marks the add tile and TYPE_PICTURE marks a real image. getItemViewType tells
     * them apart by position alone.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    /**
     * Filled once in the constructor from the caller's list, so later changes to that list are not
     * seen here.
     */
    private final ArrayList<CommonSelectImg> list = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private final int maxCount;
    private int type; //1不能删除，2 可以删除

    public MiniClubSelectPicAdapter(Context context, int type, int maxCount, List<CommonSelectImg> list) {
        this.type = type;
        this.maxCount = maxCount;
        mInflater = LayoutInflater.from(context);
        this.list.addAll(list);
    }

    /**
     * The add tile can only sit at index size, one past the last image, and getItemCount only
     * creates that index while below maxCount.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size();
        return position == size;
    }

    /**
     * Returns the live backing list, so any change made through it needs a notify call before the
     * grid updates.
     */
    public ArrayList<CommonSelectImg> getData() {
        return list;
    }

    @Override
    public int getItemCount() {
        // With maxCount 9 and 4 images the count is 5 and position 4 is the add tile. With 9
        // images the count is 9 and no tile appears.
        if (list.size() < maxCount) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ClubSelectPicViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.ivDelete.setVisibility(View.GONE);
            // The add tile hides the delete icon and routes taps to openPicture, and it does
            // nothing if no listener is set.
            holder.ivPic.setImageResource(R.drawable.icon_select_img_add);
            holder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.openPicture();
                    }
                }
            });
        } else {
            // This branch only runs for positions below size, so get(position) stays in range.
            CommonSelectImg bean = list.get(position);
            if (type == 1) {
                holder.ivDelete.setVisibility(View.GONE);
            } else {
                holder.ivDelete.setVisibility(View.VISIBLE);
            }
            // A non-empty remote url wins. Otherwise the local path is loaded with the same 6
            // corner radius.
            if(!TextUtils.isEmpty(bean.url)){
                GlideUtils.loadRoundImageView(holder.itemView.getContext(), holder.ivPic, bean.url, 6);
            }else {
                GlideUtils.loadRoundImageView(holder.itemView.getContext(), holder.ivPic, bean.localPath, 6);
            }
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read again at click time, because earlier deletions may have
                    // shifted this holder. NO_POSITION and indexes at or past size are ignored.
                    int position = holder.getAbsoluteAdapterPosition();

                    if (position != RecyclerView.NO_POSITION && list.size() > position){
                        if(mItemClickListener != null){
                            mItemClickListener.onDelete(position);
                        }
                    }
                }
            });
            // The row tap is wired only if a listener was set before this bind, so
            // setOnItemClickListener should come before the first layout.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAbsoluteAdapterPosition();
                        mItemClickListener.onItemClick(position);
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public ClubSelectPicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the inflated view to the parent itself.
        View v = mInflater.inflate(R.layout.item_miniclub_selectpic_layout, parent, false);
        return new ClubSelectPicViewHolder(v);
    }

    public static class ClubSelectPicViewHolder extends RecyclerView.ViewHolder {

        public RatioImageView ivPic;
        public ImageView ivDelete;

        public ClubSelectPicViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.ivPic);
            ivDelete = itemView.findViewById(R.id.ivDelete);
        }
    }

    /**
     * onDelete and onItemClick receive adapter positions that match indexes in getData(), because
     * the add tile only ever comes last.
     */
    public interface OnItemClickListener {
        void onDelete(int position);

        void openPicture();

        void onItemClick(int position);
    }
}
