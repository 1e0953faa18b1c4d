/*
 * Binds membership purchase records into rows. Each row shows the tier, the goods name from the
 * order, and two formatted times, and says whether the purchase was made in the app or in a WeChat
 * mini program. Timestamps arrive in seconds and are converted to milliseconds for TimeUtils.
 */
package com.calvoria.zbase.im.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.VipBuyRecordBean;
import com.calvoria.zbase.utils.TimeUtils;

import java.text.SimpleDateFormat;

public class IMVipBuyRecordAdapter extends RecyclerArrayAdapter<VipBuyRecordBean>
{

    public IMVipBuyRecordAdapter(Context context)
    {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new VipPriceListViewHolder(parent);
    }

    public class VipPriceListViewHolder extends BaseViewHolder<VipBuyRecordBean>
    {

        private TextView tvTitle;
        private TextView tvTimeName;
        private TextView tvEndTimeValue;
        private TextView tvBuyTimeValue;
        private TextView tvFromValue;

        public VipPriceListViewHolder(ViewGroup parent)
        {
            super(parent, R.layout.item_im_vip_buy_list);
            tvTitle = $(R.id.tvTitle);
            tvTimeName = $(R.id.tvTimeName);
            tvEndTimeValue = $(R.id.tvEndTimeValue);
            tvBuyTimeValue = $(R.id.tvBuyTimeValue);
            tvFromValue = $(R.id.tvFromValue);
        }

        @Override
        public void setData(VipBuyRecordBean bean)
        {
            // vip_type 1 shows VIP; any other value, including 0, shows SVIP.
            if(bean.vip_type == 1){
                tvTitle.setText("开通 VIP");
            }else{
                tvTitle.setText("开通 SVIP");
            }
            // The 1000L makes the multiplication long. A seconds value around 1,700,000,000 times
            // 1000 would overflow int. A new SimpleDateFormat is built on each bind.
            tvEndTimeValue.setText(TimeUtils.millis2String(bean.created_at * 1000L,new SimpleDateFormat("yyyy.MM.dd HH:mm")));
            tvBuyTimeValue.setText(TimeUtils.millis2String(bean.end_time * 1000L,new SimpleDateFormat("yyyy.MM.dd HH:mm")));
            // order_info must be present; both lines read from it.
            tvTimeName.setText(bean.order_info.goods_name);
            // retail_id 0 marks an in-app purchase; any other value marks a mini-program purchase.
            tvFromValue.setText(bean.order_info.retail_id == 0?"APP 内购买":"微信小程序 内购买");
        }
    }
}
