/*
 * Draws a row of overlapping circular avatars for a club activity ranking. Each bound
 * MiniClubActiveRankBean either loads its face image with a white one-pixel border or shows a
 * fixed "more people" icon, which happens when it has no username and a user_id of 0. The holder
 * then pulls every avatar after the first 7dp to the left, so they stack.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.MiniClubActiveRankBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;

public class MiniClubFaceRankAdapter extends RecyclerArrayAdapter<MiniClubActiveRankBean> {
  public MiniClubFaceRankAdapter(Context context) {
    super(context);
  }

  @Override
  public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    return new MiniClubRankViewHolder(parent);
  }


  public class MiniClubRankViewHolder extends BaseViewHolder<MiniClubActiveRankBean> {
    private ImageView ivFace;
    private LinearLayout llParent;

    public MiniClubRankViewHolder(ViewGroup parent) {
      super(parent, R.layout.item_mini_club_face_rank);
      llParent = $(R.id.llParent);
      ivFace = $(R.id.ivFace);
    }

    @Override
    public void setData(MiniClubActiveRankBean data) {
      super.setData(data);
      // Both conditions must hold for the placeholder. An item with a username but user_id 0, or
      // the reverse, still goes through GlideUtils with its face value.
      if(TextUtils.isEmpty(data.username) && data.user_id == 0){
        ivFace.setImageResource(R.drawable.icon_more_person);
      }else{
        GlideUtils.loadCircleWithBorder(getContext(), ivFace, data.face, 1, Color.WHITE);

      }
      // The cast to RecyclerView.LayoutParams only succeeds when llParent is the item's root view
      // inside the RecyclerView.
      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llParent.getLayoutParams();
      RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) layoutParams;
      int dataPosition = getDataPosition();
      // Position 0 keeps a zero margin so the first avatar is not pulled past the list edge. For
      // example, if dp2px(7) returns 21, every later avatar starts 21px left of where it would
      // otherwise sit.
      if(dataPosition == 0){
        layoutParams2.leftMargin = 0;
      }else{
        layoutParams2.leftMargin = -SizeUtils.dp2px(7);
      }

    }
  }
}
