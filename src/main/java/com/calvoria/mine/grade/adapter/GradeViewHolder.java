/*
 * Binds one GradeItemBean to an item_grade row. It loads the item's image into the icon view,
 * shows its name, and picks the text colour from the item's is_light flag.
 */
package com.calvoria.mine.grade.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.grade.model.GradeItemBean;
import com.calvoria.zbase.utils.FrescoUtil;

public class GradeViewHolder extends BaseViewHolder<GradeItemBean> {

    private SimpleDraweeView mGradeIcon;
    private TextView mGradeText;


    /**
     * The base holder inflates the row layout, and both child views are looked up once here so
     * that setData does not repeat the lookup on every bind.
     */
    public GradeViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_grade);
        mGradeIcon = itemView.findViewById(R.id.grade_icon);
        mGradeText = itemView.findViewById(R.id.grade_text);
    }

    @Override
    public void setData(GradeItemBean object) {
        // 50 and 58 are the same size arguments that every grade icon load in this code passes to
        // FrescoUtil.
        FrescoUtil.load(object.getImg(), mGradeIcon, 50, 58);
        mGradeText.setText(object.getName());
        // Only an is_light value of exactly 1 gets the common_black_333 colour, and every other
        // value, including 0, gets common_black_ba.
        if (object.getIs_light() == 1)
            mGradeText.setTextColor(getContext().getResources().getColor(R.color.common_black_333));
        else
            mGradeText.setTextColor(getContext().getResources().getColor(R.color.common_black_ba));
    }
}
