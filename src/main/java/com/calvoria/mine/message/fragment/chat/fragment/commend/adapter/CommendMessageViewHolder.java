/*
 * Binds a single comment row: the author's avatar and name, the time, the comment text and the
 * image of the commented item. It forwards taps on the avatar or name to headClick and taps on the
 * image to videoClick, so the screen that owns the listener decides where each tap leads.
 */
package com.calvoria.mine.message.fragment.chat.fragment.commend.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.message.fragment.chat.fragment.commend.listener.OnReportListener;
import com.calvoria.zbase.bean.Commend;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.GlideUtils;

public class CommendMessageViewHolder extends BaseViewHolder<Commend> {
     /**
      * Supplied by the adapter and shared by every row it creates.
      */
     private OnReportListener onReportListener;
    /**
     * 头像
     */
    private final SimpleDraweeView head;
    /**
     * 留言内容
     */
    private final TextView content;
    /**
     * 时间
     */
    private final TextView time;
    /**
     * 昵称
     */
    private final TextView mTvName;

    /**
     * 留言图片
     */
    private final ImageView pic;

    /**
     * 当前对象
     */
    private Commend commend;
    public CommendMessageViewHolder(ViewGroup viewGroup,OnReportListener onRinputListener) {
        // Inflates the row layout through the base holder before the child views are looked up.
        super(viewGroup, R.layout.item_commend_image);
        this.onReportListener=onRinputListener;
        head=$(R.id.iv_fans_avatar);
        content=$(R.id.tv_content);
        time=$(R.id.tv_time);
        mTvName=$(R.id.tv_name);
        pic=$(R.id.iv_img);
    }
    @Override
    public void setData(final Commend data) {
        super.setData(data);
        commend = data;
        mTvName.setText(data.getFrom_uid_uname());
        // Loads the avatar through Fresco at 40 by 40.
        FrescoUtil.load(data.getFrom_uid_face(), head, 40,40);
        time.setText(data.getFrom_time());
        String url=data.getDynamic_img();
        // Loads the item image with rounded corners of radius 2, showing the default avatar
        // drawable while it loads or if it fails.
        GlideUtils.loadRoundTransformImage(getContext(),url,2,pic,R.drawable.iv_default_avatar);
        content.setText(data.getContext());
        // The listeners are set again on every bind so each one captures the current data, since
        // holders are recycled across rows.
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReportListener.headClick(data);
            }
        });
        // The name and the avatar lead to the same callback.
        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReportListener.headClick(data);
            }
        });
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReportListener.videoClick(data);
            }
        });
    }
}
