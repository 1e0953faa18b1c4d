/*
 * Binds one member of a run group to a circular avatar in a list of faces. When the owning adapter
 * holds more than six members, rows at position six and later show a fixed more-people icon
 * instead of an avatar. Otherwise the member's face URL is loaded, or a default head when the URL
 * is empty.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.utils.GlideUtils;

public class RunGroupFaceViewHolder extends BaseViewHolder<RunGroupDetailBean.UserListBean> {

    private ImageView mImg;

    public RunGroupFaceViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_rungroup_face);
        mImg = $(R.id.iv_face);
    }

    @Override
    public void setData(RunGroupDetailBean.UserListBean data) {
        super.setData(data);
        if (getOwnerAdapter() != null && getOwnerAdapter().getItemCount() > 6 && getDataPosition() > 5) {
            mImg.setImageResource(R.drawable.icon_more_people);
        } else if (TextUtils.isEmpty(data.face)) {
            GlideUtils.loadCircleImageFromRes(getContext(),mImg, R.drawable.default_head);
        } else {
            GlideUtils.loadCircleImage(getContext(),mImg,data.face);
        }
    }
}
