/*
 * Binds one honor entry in a marquee list. The name and text are always set, and a circular image
 * is loaded from the bean's URL only when type is 1 and the URL is non-empty.
 */
package com.calvoria.rungroup.rungroupmain.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.widget.multiview.MultiTypeBean;
import com.xj.marqueeview.base.ItemViewDelegate;
import com.xj.marqueeview.base.ViewHolder;

public class RungroupHonorMultiView implements ItemViewDelegate<MultiTypeBean> {
    private Context mContext;

    public RungroupHonorMultiView(Context mContext) {
        this.mContext = mContext;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_multi_rungroup_honor;
    }

    @Override
    public boolean isForViewType(MultiTypeBean item, int position) {
        // Returns true for every item, so any bean given to this delegate is drawn with the honor
        // layout.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, MultiTypeBean bean, int position) {
        TextView name=holder.getView(R.id.name);
        TextView text=holder.getView(R.id.text);
        ImageView img=holder.getView(R.id.img);
        // Otherwise the image is hidden, so its visibility always matches the current bean.
        if(bean.type==1 && !TextUtils.isEmpty(bean.url)){
            img.setVisibility(View.VISIBLE);
            GlideUtils.loadCircleImage(mContext,img,bean.url);
        }else{
            img.setVisibility(View.GONE);
        }
        name.setText(bean.name);
        text.setText(bean.text);
    }
}
