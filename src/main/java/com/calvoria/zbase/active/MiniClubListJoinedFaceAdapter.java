/*
 * Binds the avatars of members who joined a mini club activity into a horizontal row of
 * overlapping circular faces. OnCreateViewHolder builds one holder per item from item_active_face.
 * Each holder's setData sizes the face and marker images, then shows either a "more people" icon
 * or a bordered avatar, then sets the item's left margin. The holder is an inner class, so every
 * holder reads the from value given to the adapter's constructor, and that value picks the small
 * or large size set.
 */
package com.calvoria.zbase.active;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.MiniClubActiveJoinedFaceBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;

public class MiniClubListJoinedFaceAdapter extends RecyclerArrayAdapter<MiniClubActiveJoinedFaceBean> {


    /**
     * A value of 1 selects the smaller size set in setData; any other value selects the larger
     * one, including the 0 left by the single-argument constructor.
     */
    private int from;
    public MiniClubListJoinedFaceAdapter(Context context) {
        super(context);
    }

    public MiniClubListJoinedFaceAdapter(Context context,int from) {
        super(context);

        this.from = from;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return  new MiniClubJoinedFaceViewHolder(parent);
    }

    public class MiniClubJoinedFaceViewHolder extends BaseViewHolder<MiniClubActiveJoinedFaceBean> {

        private RelativeLayout llParent;
        private ImageView ivFace;
        private ImageView ivMine;

        public MiniClubJoinedFaceViewHolder(ViewGroup parent){
            super(parent, R.layout.item_active_face);
            llParent = $(R.id.llParent);
            ivFace = $(R.id.ivFace);
            ivMine = $(R.id.ivMine);
        }



        @Override
        public void setData(MiniClubActiveJoinedFaceBean dataBean) {
            super.setData(dataBean);

            // Face and marker are kept square and are written on every bind. With from 1 the face
            // is margin_16 and the marker margin_6; otherwise they are margin_20 and margin_8.
            if (from==1){
                ivFace.getLayoutParams().width = getContext().getResources().getDimensionPixelSize(R.dimen.margin_16);
                ivFace.getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.margin_16);
                ivMine.getLayoutParams().width = getContext().getResources().getDimensionPixelSize(R.dimen.margin_6);
                ivMine.getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.margin_6);
            }else {
                ivFace.getLayoutParams().width = getContext().getResources().getDimensionPixelSize(R.dimen.margin_20);
                ivFace.getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.margin_20);
                ivMine.getLayoutParams().width = getContext().getResources().getDimensionPixelSize(R.dimen.margin_8);
                ivMine.getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.margin_8);
            }

            // An item with no header and a positive user_id becomes the "more people" icon, with
            // the marker hidden. An empty header with user_id 0 or less falls to the else branch
            // and gets the default avatar instead.
            if (TextUtils.isEmpty(dataBean.header) && dataBean.user_id>0) {
                ivFace.setImageResource(R.drawable.icon_more_person);
                ivMine.setVisibility(View.GONE);
            }else {
                String head = dataBean.header;
                if (TextUtils.isEmpty(head)){
                    head = "https://images.example/default/avatar.png";
                }
                // Items with isMine get a 0.5dp border in a distinct color and show the ivMine
                // marker; all others get a white border with the marker hidden.
                if (dataBean.isMine){
                    GlideUtils.loadCircleWithBorder(getContext(),ivFace,head, SizeUtils.dp2px(0.5f), Color.parseColor("#77F99B"));
                    ivMine.setVisibility(View.VISIBLE);
                }else {
                    GlideUtils.loadCircleWithBorder(getContext(),ivFace,head,SizeUtils.dp2px(0.5f), Color.parseColor("#ffffff"));
                    ivMine.setVisibility(View.GONE);
                }
            }

            //头像rv间距
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) llParent.getLayoutParams();
            // Every item after the first is pulled 5dp left so the faces overlap. For example,
            // three faces together take their normal widths minus 10dp.
            if(getDataPosition()==0) {
                params.leftMargin = 0;
            }else{
                params.leftMargin = -SizeUtils.dp2px(5f);
            }


        }
    }

}
