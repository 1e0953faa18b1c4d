/*
 * Binds one ShareBean to a row inflated from the item_share layout: the constructor looks up the
 * icon and title views once, and setData fills them from the bean each time the row is bound.
 */
package com.calvoria.zbase.widget.dialog.share.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.zbase.R;
import com.calvoria.zbase.widget.dialog.share.bean.ShareBean;

public class ShareItemHolder extends BaseViewHolder<ShareBean> {
    public ImageView mIcon;

    private TextView mTitle;

    public ShareItemHolder(ViewGroup parent) {
        super(parent, R.layout.item_share);
        this.mIcon = $(R.id.share_icon);
        this.mTitle = $(R.id.share_title);
    }

    @Override
    public void setData(ShareBean item) {
        // Both values are ints, so they are used as resource ids: setImageResource loads a
        // drawable and the int overload of setText loads a string resource.
        this.mIcon.setImageResource(item.getShareIcon());
        this.mTitle.setText(item.getShareTitle());
    }
}
