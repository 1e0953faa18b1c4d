/*
 * Builds one of three guide tips for the people-finding card from a single inflated layout,
 * choosing the image and texts by the type given at construction. The guide library calls getView
 * for the tip and the fixed anchor, fit-position and offset getters to place it.
 */
package com.calvoria.zbase.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.binioter.guideview.Component;
import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.SizeUtils;

/**
 * 找人卡片的各个引导提示界面
 */

public class PeopleCardLeftGuideView implements Component {

    /**
     * Selects the tip: 1 and 2 pick the two slide hints, and any other value falls through to the
     * upward-slide hint.
     */
    private int type;

    public PeopleCardLeftGuideView(int type) {
        this.type = type;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.view_guide_new_find_people_card_left, null);

        ImageView ivTip = (ImageView) ll.findViewById(R.id.ivTip);
        TextView tvTip = (TextView) ll.findViewById(R.id.tvTip);
        TextView tvDesc = (TextView) ll.findViewById(R.id.tvDesc);
        ImageView ivGif = (ImageView) ll.findViewById(R.id.ivGif);


        if (type == 1) {
            ivTip.setImageResource(R.drawable.img_pick_list_play);
            tvTip.setText("右滑“一起玩”");
            tvDesc.setText("互相想一起玩，即可成为好友聊天啦~");
        } else if (type == 2) {
            ivTip.setImageResource(R.drawable.img_card_slide_unlike);
            tvTip.setText("左滑“不感兴趣”");
            tvDesc.setText("找到兴趣相同的运动搭子继续滑动吧~");
        } else {
            ivTip.setImageResource(R.drawable.line_person_dynamic);
            ivTip.getLayoutParams().width = SizeUtils.dp2px(10);
            ivTip.getLayoutParams().height = SizeUtils.dp2px(100);
            tvTip.setText("上滑“查看更多资料”");
            tvDesc.setVisibility(View.GONE);
            ivGif.setVisibility(View.GONE);
        }

        return ll;
    }

    @Override
    public int getAnchor() {
        return 5;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
