/*
 * Shows a bottom-anchored upgrade prompt built from a RunGroupVipTipResult. initData fills the tip
 * texts, preselects the first goods entry and shows its price, then lists every entry in a
 * horizontal RecyclerView whose clicks move the selection. The selected entry's goods_id is kept
 * in goodsId. The pay button combines it with the order number, month count and activity id into a
 * web page address. initView binds the views that initData and the click handlers read, so it must
 * run first. The dialog never closes itself: the close, never-show and pay buttons, and a missing
 * result, each call the listener's closeVipUpdate.
 */
package com.calvoria.ai.widget;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.ai.adapter.VipUpdateListAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.RunGroupVipTipBean;
import com.calvoria.zbase.bean.RunGroupVipTipGoodsResult;
import com.calvoria.zbase.bean.RunGroupVipTipResult;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.List;

/**
 * 功能: vip升级提示
 */

public class VipTipsDlg extends WillBaseDialog implements View.OnClickListener{

    private Context mContext;
    private RunGroupVipTipResult mData;
    private TextView tvNeverShow,tvTip1,tvTip2,tvMoney,tvToPay;
    private ImageView ivClose;
    private RecyclerView rvList;
    /**
     * goods_id of the selected entry. It keeps its default 0 until initData reaches a first entry
     * with a non-null repairPrice, and the pay button reads it.
     */
    private int goodsId;

    /**
     * data may be null, in which case initData only asks the listener to close. listener may be
     * null, in which case button clicks report nothing to it.
     */
    public VipTipsDlg(Context context, RunGroupVipTipResult data, OnVipUpdateClickListener listener) {
        super(context);
        this.mContext = context;
        this.mData = data;
        this.mListener = listener;
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        // Back presses and outside taps are turned off, so neither gesture can close the prompt
        // and closing is left to the listener's closeVipUpdate.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return R.layout.dlg_ai_vip_tips;
    }

    @Override
    public void initData() {
        if (null != mData){
            // pay_type 1 shows only the first tip, ending on a request to upgrade. Any other value
            // also shows the second tip, with the remaining time and the number of months to pay
            // for.
            if (mData.pay_type == 1){
                tvTip2.setVisibility(View.GONE);
                tvTip1.setText("您发起的［"+ mData.activity_name + "］活动，已超出人数限制，如需参与更多人员，请升级为：");
            }else {
                tvTip1.setText("您发起的［"+ mData.activity_name + "］活动，已超出人数限制，如需参与更多人员，请升级VIP规模。");
                tvTip2.setVisibility(View.VISIBLE);
                String daysStr = "剩余"+mData.month+"月"+"" +mData.day+"天";
                // The billed month count is never below 1: month 3 gives "【3个月】", while month 0 or
                // a negative month gives "【1个月】". The pay address applies the same rule.
                String moneyStr = "【" + (mData.month > 0 ? mData.month : 1) + "个月】";
                String content = "当前年度服务<font color='#F84B62'>"+daysStr+"</font>，仅需支付<font color='#F84B62'>"+moneyStr+"</font>的差价，即可升级为：";
                // Html.fromHtml renders the font tags, so the remaining time and the month count
                // appear in red.
                tvTip2.setText(Html.fromHtml(content));
            }
            RunGroupVipTipGoodsResult shopInfo = mData.shop_info;
            if (shopInfo != null){
                final List<RunGroupVipTipBean> data = shopInfo.data;
                if (data != null && data.size() > 0){
                    // The first entry starts selected so that the shown price and goodsId match
                    // the row the list highlights.
                    mData.shop_info.data.get(0).isSelected = true;
                    String repairPrice = mData.shop_info.data.get(0).repairPrice;
                    // A null price on the first entry stops setup here: no price is shown, goodsId
                    // keeps 0 and the RecyclerView gets no adapter.
                    if (repairPrice == null){
                        return;
                    }
                    goodsId = mData.shop_info.data.get(0).goods_id;
                    // A price with a zero fraction drops it: "199.00" goes through Float.valueOf
                    // to 199 and shows "199", while "199.50" is shown as given.
                    if (repairPrice.endsWith(".00")) {
                        tvMoney.setText(Float.valueOf(repairPrice).intValue() + "");
                    } else {
                        tvMoney.setText(repairPrice);
                    }

                    final VipUpdateListAdapter mVipUpdateListAdapter = new VipUpdateListAdapter(mContext);
                    LinearLayoutManager mLiearLayoutManager = new LinearLayoutManager(mContext);
                    mLiearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvList.setLayoutManager(mLiearLayoutManager);
                    rvList.setAdapter(mVipUpdateListAdapter);
                    mVipUpdateListAdapter.addAll(mData.shop_info.data);
                    mVipUpdateListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // A click on an entry with a null price is ignored, leaving the
                            // previous selection, price and goodsId in place.
                            String repairPrice = mVipUpdateListAdapter.getItem(position).repairPrice;
                            if (repairPrice == null){
                                return;
                            }
                            goodsId = mVipUpdateListAdapter.getItem(position).goods_id;
                            if (repairPrice.endsWith(".00")) {
                                tvMoney.setText(Float.valueOf(repairPrice).intValue() + "");
                            } else {
                                tvMoney.setText(repairPrice);
                            }
                            // Marks only the clicked position as selected, then redraws all rows
                            // so the old highlight clears.
                            for (int i = 0; i < mVipUpdateListAdapter.getAllData().size(); i++){
                                mVipUpdateListAdapter.getAllData().get(i).isSelected = i == position;
                            }
                            mVipUpdateListAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }else {
            if (mListener != null) {
                mListener.closeVipUpdate();
            }
        }
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.closeVipUpdate();
                }
            }
        });
        tvNeverShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // neverShow receives the activity id before closeVipUpdate is called.
                    mListener.neverShow(mData.activity_id);
                    mListener.closeVipUpdate();
                }
            }
        });

        tvToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens URL_VIP_UPDATE/goodsId/order_no/months/activity_id, where months uses the
                // same floor of 1. For example, goodsId 12 and month 0 give
                // .../12/<order_no>/1/<activity_id>. The page opens whether or not a listener is
                // set.
                WebViewActivity.startFromInside(mContext, WebViewUrls.URL_VIP_UPDATE + "/" + goodsId + "/" + mData.order_no+"/"+(mData.month > 0 ? mData.month : 1)+"/"+mData.activity_id+"", "", "");
                if (mListener != null) {
                    mListener.closeVipUpdate();
                }
            }
        });
    }

    @Override
    public void initView() {
        tvNeverShow = getmView().findViewById(R.id.tvNeverShow);
        tvTip1 = getmView().findViewById(R.id.tvTip1);
        tvTip2 = getmView().findViewById(R.id.tvTip2);
        tvMoney = getmView().findViewById(R.id.tvMoney);
        tvToPay = getmView().findViewById(R.id.tvToPay);
        ivClose = getmView().findViewById(R.id.ivClose);
        rvList = getmView().findViewById(R.id.rvList);
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Callbacks the dialog relies on instead of dismissing itself.
     */
    public interface OnVipUpdateClickListener {
        void neverShow(int activity_id);

        void closeVipUpdate();
    }

    private OnVipUpdateClickListener mListener;

}
