/*
 * Shows one photo thumbnail, loaded at 60×60 through FrescoUtil. On the last cell of a batch with
 * more than one cell, it overlays the total photo count.
 */
package com.calvoria.mine.archives.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoChildBean;
import com.calvoria.zbase.utils.FrescoUtil;

public class ArchivesViewHolder extends BaseViewHolder<PrivatePhotoChildBean> {

    private final SimpleDraweeView mImg;
    private final RelativeLayout mRlLayout;
    private final TextView mNum;
    /**
     * Static fields, so every instance shares them. Each constructor call or setSize call changes
     * the values for all holders.
     */
    private static int mTotal,mSize;

    public ArchivesViewHolder(ViewGroup parent, int total, int size) {
        super(parent, R.layout.item_archives_img);
        mTotal = total;
        mSize = size;
        mImg = $(R.id.iv_img);
        mRlLayout = $(R.id.rl_layout);
        mNum = $(R.id.tv_num);
    }

    public static void setSize(int total,int size){
        mSize = size;
        mTotal = total;
    }
    @Override
    public void setData(PrivatePhotoChildBean data) {
        super.setData(data);
        int position = getDataPosition();
        // With mSize 9 and mTotal 20, position 8 shows the overlay with "20" and every other
        // position hides it. When mSize is 1, no cell shows the overlay.
        if(position == mSize-1 && mSize!=1){
            mRlLayout.setVisibility(View.VISIBLE);
            mNum.setText(mTotal+"");
        }else{
            mRlLayout.setVisibility(View.GONE);
        }
        FrescoUtil.load(data.url,mImg,60,60);
    }
}
