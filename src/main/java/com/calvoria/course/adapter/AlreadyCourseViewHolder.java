/*
 * Shows one course row with a cover image requested at 54 by 54, a title, a time text and a
 * difficulty-plus-minutes line. Tapping the row opens the course detail screen for that course.
 */
package com.calvoria.course.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.course.bean.AlreadyCourseBean;
import com.calvoria.find.R;
import com.calvoria.zbase.data.StartNewCourseDetailActivity;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.WillUriRouter;

public class AlreadyCourseViewHolder extends BaseViewHolder<AlreadyCourseBean.DataBean> {
    private SimpleDraweeView pic;
    private TextView desc;
    private TextView title;
    private TextView content;

    public AlreadyCourseViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_already_course);
        pic = $(R.id.pic);
        desc = $(R.id.desc);
        title = $(R.id.title);
        content = $(R.id.content);
    }

    @Override
    public void setData(final AlreadyCourseBean.DataBean data) {
        super.setData(data);
        FrescoUtil.load(data.detail_logo_url, pic, 54, 54);
        title.setText(data.title);
        content.setText(data.c_time);
        // The minute figure is duration divided by 60, followed by the minutes suffix.
        desc.setText(data.difficulty + " • " + data.duration / 60 + "分钟");
        // A new listener replaces the old one on every bind, so a recycled row opens the course it
        // currently shows. data is final so the anonymous class can capture it.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartNewCourseDetailActivity startNewCourseDetailActivity = new
                        StartNewCourseDetailActivity(data.curriculum_id);
                // The detail screen is started by its class name through WillUriRouter. The
                // curriculum id travels inside the StartNewCourseDetailActivity argument object.
                WillUriRouter.startAct(getContext(),
                        "com.calvoria.course.NewCourseDetailActivity",
                        startNewCourseDetailActivity);
            }
        });
    }
}
