/*
 * Binds VIP benefit entries into rows: a circular icon loaded from the item's img URL, a title
 * from name and a description from desc. Each bind sets all three, so recycled rows show only the
 * current item.
 */
package com.calvoria.zbase.im.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.IMVipIntroListBean;
import com.calvoria.zbase.utils.GlideUtils;

public class IMVipIntroListAdapter extends RecyclerArrayAdapter<IMVipIntroListBean>
{

    public IMVipIntroListAdapter(Context context)
    {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new VipPriceListViewHolder(parent);
    }

    public class VipPriceListViewHolder extends BaseViewHolder<IMVipIntroListBean>
    {

        private ImageView ivLogo;
        private TextView tvTitle;
        private TextView tvContent;

        public VipPriceListViewHolder(ViewGroup parent)
        {
            super(parent, R.layout.item_im_vip_intro_list);
            ivLogo = $(R.id.ivLogo);
            tvTitle = $(R.id.tvTitle);
            tvContent = $(R.id.tvContent);
        }

        @Override
        public void setData(IMVipIntroListBean data)
        {
            // Glide loading is asynchronous; the icon appears once the image has loaded.
            GlideUtils.loadCircleImage(getContext(), ivLogo, data.img);
            tvTitle.setText(data.name);
            tvContent.setText(data.desc);
        }
    }
}
