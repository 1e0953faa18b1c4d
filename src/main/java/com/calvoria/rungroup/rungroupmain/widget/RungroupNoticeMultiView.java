/*
 * Binds a marquee item that shows only the bean's text in the notice layout.
 */
package com.calvoria.rungroup.rungroupmain.widget;

import android.content.Context;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.widget.multiview.MultiTypeBean;
import com.xj.marqueeview.base.ItemViewDelegate;
import com.xj.marqueeview.base.ViewHolder;

public class RungroupNoticeMultiView implements ItemViewDelegate<MultiTypeBean> {
    private Context mContext;

    public RungroupNoticeMultiView(Context mContext) {
        this.mContext = mContext;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_multi_rungroup_notice;
    }

    @Override
    public boolean isForViewType(MultiTypeBean item, int position) {
        // Returns true for every item, so any bean given to this delegate is drawn as a notice
        // line.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, MultiTypeBean bean, int position) {
        TextView text=holder.getView(R.id.text);
        text.setText(bean.text);
    }
}
