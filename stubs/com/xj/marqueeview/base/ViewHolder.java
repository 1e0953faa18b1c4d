// Stand-in for MarqueeView (com.xj): holds one inflated row.
package com.xj.marqueeview.base;

import android.view.View;

public class ViewHolder {

    private final View mConvertView;

    public ViewHolder(View convertView) {
        mConvertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) mConvertView.findViewById(viewId);
    }

}
