/*
 * Binds report reasons into a list where each row shows the reason text and a check icon. The icon
 * is chosen from the item's select flag on each bind, so changing the flag and rebinding the row
 * updates the mark.
 */
package com.calvoria.zbase.im.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.IMReportTitleBean;

public class IMReportTitleListAdapter extends RecyclerArrayAdapter<IMReportTitleBean>
{

    public IMReportTitleListAdapter(Context context)
    {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new VipPriceListViewHolder(parent);
    }

    public class VipPriceListViewHolder extends BaseViewHolder<IMReportTitleBean>
    {

        private TextView tvTitle;
        private ImageView ivSelect;

        public VipPriceListViewHolder(ViewGroup parent)
        {
            super(parent, R.layout.item_im_reprot_title_list);
            tvTitle = $(R.id.tvTitle);
            ivSelect = $(R.id.ivSelect);
        }

        @Override
        public void setData(IMReportTitleBean bean)
        {
            tvTitle.setText(bean.content);
            // Both branches set an image, so a recycled row never keeps the previous item's check
            // state.
            if(bean.select){
                ivSelect.setImageResource(R.drawable.icon_black_selected);
            }else{
                ivSelect.setImageResource(R.drawable.icon_selected_normal);
            }
        }
    }
}
