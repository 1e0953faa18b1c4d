/*
 * Binds one alliance record into a row. The logo is loaded through FrescoUtil with 45×45
 * arguments, the name is shown as is, and org_id is shown after the prefix "ID：", which uses a
 * full-width colon. No base-class setData call is made.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.bean.UnionListBean;
import com.calvoria.zbase.utils.FrescoUtil;

/**
 * 跑团联盟列表Item
 */
public class UnionListViewHolder extends BaseViewHolder<UnionListBean> {

    private SimpleDraweeView pic = (SimpleDraweeView) $(R.id.pic);
    private TextView mName = (TextView) $(R.id.name);
    private TextView tvId = (TextView) $(R.id.id);

    public UnionListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_union_list);
    }

    @Override
    public void setData(UnionListBean data) {
        FrescoUtil.load(data.logo_url, pic, 45, 45);
        mName.setText(data.name);
        tvId.setText("ID：" + data.org_id);
    }
}
