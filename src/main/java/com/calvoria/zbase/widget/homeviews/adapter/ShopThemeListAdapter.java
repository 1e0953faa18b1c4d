/*
 * Binds theme sections, each with a title, subtitle, logo, an optional countdown and a horizontal
 * strip of goods cards. On every bind the holder builds a new type 1 ShopGoodsListAdapter. It
 * fills it by turning the theme's goods (types 1 and 3) or labels (type 2) into NewGoodsBean
 * items. All holders share adapter-level state: one CountDownTimer, the stored countdown ends, the
 * goodsBeans list and the last goods adapter created. Binding one row therefore replaces what
 * another row left there. Only the most recently bound type 3 theme has a running timer;
 * cancelCountDown stops it.
 */
package com.calvoria.zbase.widget.homeviews.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.DataEnty;
import com.calvoria.zbase.bean.DataEntyX;
import com.calvoria.zbase.bean.LabelEntyXX;
import com.calvoria.zbase.bean.NewGoodsBean;
import com.calvoria.zbase.bean.NewShopThemeBean;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ShopThemeListAdapter extends RecyclerArrayAdapter<NewShopThemeBean> {

    private int width=0;
    private ShopGoodsListAdapter mShopGoodsListAdapter;
    /**
     * Shared by all holders; its callbacks write into the labels of the holder that created it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Where each type 3 theme's countdown ends on the elapsed-time clock, fixed at its first bind,
     * so a later bind goes on from there instead of starting the whole span again.
     */
    private Map<NewShopThemeBean, Long> mCountDownEnds = new WeakHashMap<>();
    /**
     * Reused by every bind: cleared, filled with the theme's converted goods, then handed to the
     * new goods adapter.
     */
    private List<NewGoodsBean> goodsBeans;
    public ShopThemeListAdapter(Context context,int width) {
        super(context);
        this.width=width;
        goodsBeans=new ArrayList<>();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopThemeListViewHolder(parent,width);
    }

    /**
     * 关闭倒计时
     */
    public void cancelCountDown(){
        // Does nothing before the first type 3 bind. The stored ends are kept, so a later bind of
        // the same bean resumes from its end.
        if(mCountDownTimer!=null){
            mCountDownTimer.cancel();
        }
    }

    /**
     * 主题列表
     */
    public class ShopThemeListViewHolder extends BaseViewHolder<NewShopThemeBean> {

        private TextView title,content,seeMore,tvHonor,tvMinute,tvSecond;
        private SimpleDraweeView logoPic;
        private RecyclerView rvGoods;
        private LinearLayout llCountDown;

        public ShopThemeListViewHolder(ViewGroup parent,int width) {
            super(parent, R.layout.item_shop_theme_list);
            title=$(R.id.title);
            content=$(R.id.content);
            seeMore=$(R.id.seeMore);
            logoPic=$(R.id.logoPic);
            rvGoods=$(R.id.rvGoods);
            llCountDown=$(R.id.llCountDown);
            tvHonor=$(R.id.tvHonor);
            tvMinute=$(R.id.tvMinute);
            tvSecond=$(R.id.tvSecond);
        }

        @Override
        public void setData(NewShopThemeBean data) {
            super.setData(data);
            title.setText(data.title);
            // Any other type hides the countdown block, which matters because a recycled holder
            // may last have shown a type 3 theme.
            if (data.type==3){
                llCountDown.setVisibility(View.VISIBLE);
                try {
                    // Cancelling first keeps a single timer alive, so the previous type 3 row's
                    // labels stop updating once another type 3 theme is bound.
                    if(mCountDownTimer!=null){
                        mCountDownTimer.cancel();
                    }
                    // end_time and now_time are taken as seconds and turned into milliseconds. For
                    // example, an end 3600 after now counts down 3,600,000 ms from the first bind,
                    // ticking once a second; a bind 600 s later counts down the 3,000,000 ms left.
                    // A zero or negative span finishes without a tick and leaves the labels
                    // unchanged.
                    Long end=mCountDownEnds.get(data);
                    // Ends are kept in a weak map, so an entry lasts only while its bean is still
                    // referenced elsewhere. A bean that is dropped and loaded anew starts again
                    // from its own end_time and now_time.
                    if (end==null){
                        end=SystemClock.elapsedRealtime()+1000L*(data.end_time-data.now_time);
                        mCountDownEnds.put(data,end);
                    }
                    mCountDownTimer=new CountDownTimer(end-SystemClock.elapsedRealtime(), 1000) {
                        @Override
                        public void onTick(long millSeconds) {
                            // Expects three colon-separated fields, used in order for tvHonor,
                            // tvMinute and tvSecond.
                            String time= TimeUtils.formatLongToTimeStr(millSeconds);
                            String[] strs=time.split(":");
                            tvHonor.setText(strs[0]);
                            tvMinute.setText(strs[1]);
                            tvSecond.setText(strs[2]);
                        }
                        @Override
                        public void onFinish() {

                        }
                    };
                    mCountDownTimer.start();
                }catch (Exception e){
                    e.printStackTrace();
                    WillLogger.d("ShopThemeListAdapter-1",e.getMessage());
                }
            }else {
                llCountDown.setVisibility(View.GONE);
            }


            content.setText(data.subtitle);

            FrescoUtil.load(data.logo, logoPic);

            // A new layout manager and a new type 1 goods adapter are set on each bind, so the
            // strip never shows the previous theme's items. Its cards take the fixed-width
            // horizontal shape and open bean.url, which every branch below fills.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvGoods.setLayoutManager(mLayoutManager);
            goodsBeans.clear();
            mShopGoodsListAdapter = new ShopGoodsListAdapter(getContext(),1);
            rvGoods.setAdapter(mShopGoodsListAdapter);

            try{
                // Type 1: each non-null entry of goods.data becomes a card with its own picture,
                // prices and url. A null or empty list leaves the strip empty.
                if (data.type==1){
                    List<DataEnty> data1 = data.goods.data;
                    if (data1!=null){
                        if (data1.size()>0){
                            for (DataEnty goodsinfo:data.goods.data){
                                if (goodsinfo!=null){
                                    NewGoodsBean bean=new NewGoodsBean();
                                    bean.type=data.type;
                                    bean.goods_name=goodsinfo.goods_name;
                                    bean.small_pic_url=goodsinfo.small_pic_url;
                                    bean.integral=goodsinfo.integral;
                                    bean.convert_price=goodsinfo.convert_price;
                                    bean.goods_proposal_price=goodsinfo.goods_proposal_price;
                                    bean.url=goodsinfo.url;
                                    goodsBeans.add(bean);
                                }
                            }
                        }
                    }
                    mShopGoodsListAdapter.clear();
                    mShopGoodsListAdapter.addAll(goodsBeans);
                }

                // Type 2: each label becomes a card whose picture and url come from the label
                // itself, while name and prices come from the first entry of goods_info.data.
                if (data.type==2){
                    List<LabelEntyXX> label = data.label;
                    if (label!=null){
                        if (label.size()>0){
                            for (LabelEntyXX labelEnty:data.label){
                                if (labelEnty!=null){
                                    NewGoodsBean bean=new NewGoodsBean();
                                    // get(0) needs goods_info.data to have an entry. Otherwise the
                                    // exception jumps to the catch below before clear and addAll
                                    // run, and the strip stays empty for this theme.
                                    DataEntyX goodsinfo=labelEnty.goods_info.data.get(0);
                                    bean.type=data.type;
                                    bean.goods_name=goodsinfo.goods_name;
                                    bean.small_pic_url=labelEnty.img;
                                    bean.integral=goodsinfo.integral;
                                    bean.convert_price=goodsinfo.convert_price;
                                    bean.goods_proposal_price=goodsinfo.goods_proposal_price;
                                    bean.url=labelEnty.url;
                                    goodsBeans.add(bean);
                                }
                            }
                        }
                    }
                    mShopGoodsListAdapter.clear();
                    mShopGoodsListAdapter.addAll(goodsBeans);
                }

                // Type 3 works like type 1, but the card shows seckill_price. goods.data must be
                // non-null here; a null list ends in the catch below with an empty strip.
                if (data.type==3){
                    if (data.goods.data.size()>0){
                        for (DataEnty goodsinfo:data.goods.data){
                            if (goodsinfo!=null){
                                NewGoodsBean bean=new NewGoodsBean();
                                bean.type=data.type;
                                bean.goods_name=goodsinfo.goods_name;
                                bean.small_pic_url=goodsinfo.small_pic_url;
                                bean.integral=goodsinfo.integral;
                                bean.convert_price=goodsinfo.seckill_price;
                                bean.goods_proposal_price=goodsinfo.goods_proposal_price;
                                bean.url=goodsinfo.url;
                                goodsBeans.add(bean);
                            }
                        }
                    }
                    mShopGoodsListAdapter.clear();
                    mShopGoodsListAdapter.addAll(goodsBeans);
                }
            }catch (Exception e){
                // Logged under tag ShopThemeListAdapter-2; the click handlers below are still set
                // after a failure.
                e.printStackTrace();
                WillLogger.d("ShopThemeListAdapter-2",e.getMessage());
            }


            // An empty or null link makes both the see-more text and the logo do nothing when
            // clicked.
            seeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(data.link)){
                        WebViewActivity.startFromInside(getContext(),data.link,"","");
                    }
                }
            });

            logoPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(data.link)){
                        WebViewActivity.startFromInside(getContext(),data.link,"","");
                    }
                }
            });
        }
    }
}
