/*
 * Shows one feedback image slot. A non-empty string is loaded as an image URI and shown with a
 * delete button, while an empty string shows the capture icon and hides the button. Delete taps go
 * to the listener with the row's current position.
 */
package com.calvoria.setting.feedback.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.setting.R;

public class FeedBackImgViewHolder extends BaseViewHolder<String>  {
    private ImageView img;
    private ImageView close;
    private OnDeleteClickListener mOnDeleteClickListener; // 删除监听接口



    public interface OnDeleteClickListener {
        public void onDeleteClick(int i);
    }

    public FeedBackImgViewHolder(ViewGroup parent, OnDeleteClickListener onDeleteClickListener) {
        super(parent, R.layout.view_feedback_item);
        mOnDeleteClickListener=onDeleteClickListener;
        img = (ImageView) itemView.findViewById(R.id.img);
        close = (ImageView) itemView.findViewById(R.id.close);
    }


    @Override
    public void setData(String data) {
        // TextUtils.isEmpty treats null and "" alike, so both produce the capture placeholder.
        if (TextUtils.isEmpty(data)){
            img.setImageResource(R.drawable.icon_capture_green);
            close.setVisibility(View.GONE);
        }else {
            img.setImageURI(Uri.parse(data));
            close.setVisibility(View.VISIBLE);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteClickListener != null) {
                    // The position is read when the button is tapped rather than when the row is
                    // bound, so it follows rows shifted by earlier deletions.
                    mOnDeleteClickListener.onDeleteClick(getAdapterPosition());
                }
            }
        });
    }



}
