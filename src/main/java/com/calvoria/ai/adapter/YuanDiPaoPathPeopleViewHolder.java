/*
 * Shows one user's face for a path, or a default head when the face field is empty.
 */
package com.calvoria.ai.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.YuanDiPaoPathUserListBean;
import com.calvoria.zbase.utils.FrescoUtil;

public class YuanDiPaoPathPeopleViewHolder extends BaseViewHolder<YuanDiPaoPathUserListBean> {

    private SimpleDraweeView iv_face;

    public YuanDiPaoPathPeopleViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_yuandipao_path_people_layout);
        iv_face = $(R.id.iv_face);
    }

    @Override
    public void setData(YuanDiPaoPathUserListBean data) {
        super.setData(data);

        // When the owner adapter holds more than five items, data positions 5 and up show the more
        // icon instead of a face, through a res URI built from its resource id. With eight items,
        // positions 0 to 4 show faces and positions 5 to 7 show the icon.
        if(getOwnerAdapter() !=null && getOwnerAdapter().getItemCount() >5 && getDataPosition() >4){
            Uri uri = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.icon_more_people))
                    .build();
            iv_face.setImageURI(uri);
        }else{
            if (TextUtils.isEmpty(data.face)){
                FrescoUtil.loadResPic(iv_face, R.drawable.default_head);
            }else {
                // Faces load with 24 by 24 size arguments.
                FrescoUtil.load(data.face,iv_face,24,24);
            }
        }
    }
}
