/*
 * Binds one honor entry in a marquee list, like the plain honor view, but any circular image gets
 * a thin white border. The name and text are always set from the bean.
 */
package com.calvoria.rungroup.rungroupmain.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.multiview.MultiTypeBean;
import com.xj.marqueeview.base.ItemViewDelegate;
import com.xj.marqueeview.base.ViewHolder;

public class RungroupHonorMultiView2 implements ItemViewDelegate<MultiTypeBean> {
    private Context mContext;

    public RungroupHonorMultiView2(Context mContext) {
        this.mContext = mContext;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_multi_rungroup_honor2;
    }

    @Override
    public boolean isForViewType(MultiTypeBean item, int position) {
        // Returns true for every item, so any bean given to this delegate is drawn with the second
        // honor layout.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, MultiTypeBean bean, int position) {
        TextView name=holder.getView(R.id.name);
        TextView text=holder.getView(R.id.text);
        ImageView img=holder.getView(R.id.img);
        // The image shows only for type 1 with a non-empty URL; the 1dp border width is converted
        // to pixels for the screen density.
        if(bean.type==1 && !TextUtils.isEmpty(bean.url)){
            img.setVisibility(View.VISIBLE);
            GlideUtils.loadCircleWithBorder(mContext,img,bean.url, SizeUtils.dp2px(1),Color.parseColor("#ffffff"));
        }else{
            // Hidden in every other case, so the visibility always matches the current bean.
            img.setVisibility(View.GONE);
        }
        name.setText(bean.name);
        text.setText(bean.text);
    }
}
