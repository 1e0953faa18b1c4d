/*
 * Binds each hot-search entry's keyword to a marquee item's text view. Because isForViewType
 * always returns true, this one layout is used for every entry.
 */
package com.calvoria.active;

import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.zbase.bean.ActiveHotSearchBean;
import com.xj.marqueeview.base.ItemViewDelegate;
import com.xj.marqueeview.base.ViewHolder;

public class HotSearchNoticeMultiView implements ItemViewDelegate<ActiveHotSearchBean>
{
    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.item_multi_hot_search_notice;
    }

    @Override
    public void convert(ViewHolder holder, ActiveHotSearchBean bean, int position)
    {
        TextView text = (TextView) holder.getView(R.id.text);
        text.setText(bean.keyword);
    }

    @Override
    public boolean isForViewType(ActiveHotSearchBean bean, int position)
    {
        // Accepts every entry regardless of its position.
        return true;
    }
}
