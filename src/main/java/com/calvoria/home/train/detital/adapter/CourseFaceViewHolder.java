/*
 * Binds one face URL to an image view, and swaps in a fixed "more" icon once the list is long
 * enough.
 */
package com.calvoria.home.train.detital.adapter;

import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.home.R;
import com.calvoria.zbase.utils.FrescoUtil;

public class CourseFaceViewHolder extends BaseViewHolder<String> {
    private SimpleDraweeView mImg;

    public CourseFaceViewHolder(ViewGroup itemView) {
        super(itemView, R.layout.item_course_face_layout);
        mImg = $(R.id.iv_face);
    }

    @Override
    public void setData(String data) {
        super.setData(data);
        // With more than 8 items, each row after index 8 shows the bundled icon through a res: URI
        // instead of its URL. For example, 12 items give faces at indexes 0 to 8 and the icon at 9
        // to 11, while 9 items show faces only.
        if (getOwnerAdapter() != null && getOwnerAdapter().getItemCount() > 8 && getDataPosition() > 8) {
            mImg.setImageURI(new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.icon_face_more))
                    .build());
        } else {
            FrescoUtil.load(data, mImg, 20, 20);
        }
    }
}
