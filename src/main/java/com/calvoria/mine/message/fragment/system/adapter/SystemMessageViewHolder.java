/*
 * Renders one system message row. It inflates a single layout, looks up its views once at
 * construction, and on each setData fills in the text, an unread dot and a right-hand area whose
 * content depends on the message type.
 */
package com.calvoria.mine.message.fragment.system.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.message.fragment.system.model.SystemMessageBean;
import com.calvoria.zbase.utils.FrescoUtil;

public class SystemMessageViewHolder extends BaseViewHolder<SystemMessageBean> {


    /**
     * The $ lookups run as field initialisers, which execute after the super constructor has
     * inflated the layout, so the views exist by then.
     */
    private final SimpleDraweeView mIvImg = $(R.id.iv_img);
    private final SimpleDraweeView mIvHead = $(R.id.iv_head);

    private final TextView mTvName = $(R.id.tv_name);
    private final TextView mTvContent = $(R.id.tv_content);
    private final TextView mTvTime = $(R.id.tv_time);

    private final RelativeLayout mRlRight = $(R.id.rl_right);

    private final TextView mTvJoin = $(R.id.tv_join);

    private final ImageView mIvPoint = $(R.id.iv_point);

    public SystemMessageViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_system_message_more_type);
    }

    /**
     * Clears the unread dot without rebinding the row.
     */
    public void hidePoint() {
        mIvPoint.setVisibility(View.GONE);
    }

    @Override
    public void setData(SystemMessageBean video) {
        super.setData(video);
        FrescoUtil.load(video.getImg(), mIvImg, 60, 60);

        mTvContent.setText(video.getDescription());
        mTvTime.setText(video.getFrom_time());
        mTvName.setText(video.getTitle());

        // Only is_read == 1 hides the dot; 0 or any other value shows it.
        if (video.getIs_read() == 1) {
            mIvPoint.setVisibility(View.GONE);
        } else {
            mIvPoint.setVisibility(View.VISIBLE);
        }
        // The type picks the right-hand area. 1 hides it, 2 shows only the join label with the
        // details text, and 3 shows only the image. 6 behaves like 2 when a link is present and
        // like 1 otherwise. Any other type shows the join label with the alternate text.
        switch (video.getType()) {
            case 1:
                mRlRight.setVisibility(View.GONE);
                break;
            case 2:
                mRlRight.setVisibility(View.VISIBLE);
                mIvImg.setVisibility(View.GONE);
                mTvJoin.setVisibility(View.VISIBLE);
                mTvJoin.setText("详情");
                break;
            case 3:
                mRlRight.setVisibility(View.VISIBLE);
                mIvImg.setVisibility(View.VISIBLE);
                mTvJoin.setVisibility(View.GONE);
                break;
            case 6:
                if (TextUtils.isEmpty(video.getLink())) {
                    mRlRight.setVisibility(View.GONE);
                } else {
                    mRlRight.setVisibility(View.VISIBLE);
                    mIvImg.setVisibility(View.GONE);
                    mTvJoin.setVisibility(View.VISIBLE);
                    mTvJoin.setText("详情");
                }
                break;
            default:
                mRlRight.setVisibility(View.VISIBLE);
                mIvImg.setVisibility(View.GONE);
                mTvJoin.setVisibility(View.VISIBLE);
                mTvJoin.setText("参与");
                break;
        }

    }


}
