/*
 * Binds a row of member avatars that overlap one another. An item with no face URL shows a local
 * "more people" icon instead of a photo.
 */
package com.calvoria.zbase.im.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.MiniClubActiveJoinedFaceBean2;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;

/**
 * 已加入成员头像列表适配器
 */
public class MiniClubListJoinedFaceAdapter2 extends RecyclerArrayAdapter<MiniClubActiveJoinedFaceBean2> {

    public MiniClubListJoinedFaceAdapter2(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MiniClubJoinedFaceViewHolder(parent);
    }

    public class MiniClubJoinedFaceViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<MiniClubActiveJoinedFaceBean2> {

        private LinearLayout llParent = $(R.id.llParent);
        private ImageView ivFace = $(R.id.ivFace);

        public MiniClubJoinedFaceViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_find_near_person_active_face);
        }

        @Override
        public void setData(MiniClubActiveJoinedFaceBean2 data) {
            super.setData(data);
            // An empty face skips image loading and shows the bundled icon, so the same bean type
            // can also serve as a trailing "more" marker.
            if (TextUtils.isEmpty(data.face)) {
                ivFace.setImageResource(R.drawable.icon_more_person);
            } else {
                String img = data.face;
                if (TextUtils.isEmpty(img)) {
                    img = "https://img.example/20231130/default_face.png";
                }
                // The face is drawn as a circle with a white border, which keeps overlapping
                // avatars visually separated.
                GlideUtils.loadCircleWithBorder(getContext(), ivFace, img, 1, Color.WHITE);
            }
            // The cast assumes llParent is the row's root view, since only the root's params are
            // RecyclerView.LayoutParams.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llParent.getLayoutParams();
            //头像依次重叠
            if (getDataPosition() == 0) {
                layoutParams.leftMargin = 0;
            } else {
                // Every avatar after the first is pulled 5 dp left onto its predecessor, while the
                // first stays flush at 0.
                layoutParams.leftMargin = -SizeUtils.dp2px(5.0F);
            }
        }
    }
}
