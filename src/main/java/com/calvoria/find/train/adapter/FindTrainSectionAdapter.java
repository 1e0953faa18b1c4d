/*
 * Binds a sectioned course list with BaseSectionQuickAdapter. Header rows get their section title
 * from convertHead. Course rows get a name, a picture, a length and calories from convert. The
 * picture width is worked out once in the constructor, so every course picture gets the same
 * width.
 */
package com.calvoria.find.train.adapter;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.find.R;
import com.calvoria.find.train.bean.FindTrainBean;
import com.calvoria.find.train.bean.FindTrainSection;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;

import java.util.List;

public class FindTrainSectionAdapter extends BaseSectionQuickAdapter<FindTrainSection, BaseViewHolder> {

    private int mWidth;

    public FindTrainSectionAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
        // Half of the screen width left after three 14dp gaps. For a 1080px screen at 3x density,
        // 14dp is 42px, giving (1080 - 126) / 2 = 477px. It is set once, so a later change in
        // screen width is not picked up.
        mWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(14) * 3) / 2;
    }

    @Override
    public void convert(BaseViewHolder helper, FindTrainSection item) {
        // Course rows carry their bean in t, while header rows go to convertHead instead.
        FindTrainBean.ListBean bean = item.t;
        helper.setText(R.id.tv_name, bean.name);

        SimpleDraweeView draweeView = helper.getView(R.id.iv_pic);
        // The cast requires the picture's parent in the item layout to be a RelativeLayout. Only
        // the width is overridden, and the height comes from the layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) draweeView.getLayoutParams();
        layoutParams.width = mWidth;
        draweeView.setLayoutParams(layoutParams);
        FrescoUtil.load(bean.list_img, draweeView, 96,64);
        helper.setText(R.id.tv_time, bean.course_length + "分钟");
        // The int cast truncates rather than rounds, so 45.9 calories shows as 45.
        helper.setText(R.id.tv_ka, "消耗" + (int) bean.calories + "千卡");
    }

    @Override
    public void convertHead(BaseViewHolder baseViewHolder, FindTrainSection item) {
        baseViewHolder.setText(R.id.tv_header, item.header);
    }
}
