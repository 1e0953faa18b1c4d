/*
 * Binds one row of a swipe-revealed course list and forwards taps on its operate button to a
 * listener, passing the row's data position. The description is desc when module_type is positive
 * and desc is non-empty. Otherwise it is the difficulty followed by duration / 60 minutes.
 */
package com.calvoria.course.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.course.bean.AlreadyCourseBean;
import com.calvoria.find.R;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.widget.slidedelete.SwipeLayoutManager;

public class ManageAlreadyCourseViewHolder extends BaseViewHolder<AlreadyCourseBean.DataBean> {
    private TextView desc;
    private TextView title;
    private TextView content;
    private TextView tvOperate;
    private OnOperateClickListener mOnOperateClickListener;
    private ImageView ivPic;

    public ManageAlreadyCourseViewHolder(ViewGroup parent, OnOperateClickListener itemOnClickListener) {
        super(parent, R.layout.item_manage_already_course);
        this.mOnOperateClickListener = itemOnClickListener;
        desc = (TextView) $(R.id.desc);
        title = (TextView) $(R.id.title);
        content = (TextView) $(R.id.content);
        tvOperate = (TextView) $(R.id.tvOperate);
        ivPic = (ImageView) $(R.id.ivPic);
    }

    @Override
    public void setData(AlreadyCourseBean.DataBean data) {
        super.setData(data);
        title.setText(data.title);
        content.setText(data.c_time);
        // For example, an item with module_type 0 always gets the difficulty line, even when desc
        // has text.
        if (data.module_type > 0 && !TextUtils.isEmpty(data.desc)) {
            desc.setText(data.desc);
        } else {
            desc.setText(data.difficulty + " • " + data.duration / 60 + "分钟");
        }
        // The image is loaded through GlideUtils with 8 passed as the rounding argument.
        GlideUtils.loadRoundImageView(getContext(), ivPic, data.logo_url, 8);
        if (mOnOperateClickListener != null) {
            // The listener is replaced on every bind. The position is read through getDataPosition
            // when the click happens, so a recycled row reports its current position.
            tvOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The open row tracked by the shared SwipeLayoutManager singleton is closed
                    // before the listener is told.
                    SwipeLayoutManager.getInstance().closeCurrentLayout();
                    mOnOperateClickListener.onOperateClick(getDataPosition());
                }
            });
        }
    }


    /**
     * Receives the row's data position, which the caller can use to index the adapter's items.
     */
    public interface OnOperateClickListener {
        void onOperateClick(int position);
    }
}
