/*
 * Fills a shop list in which each WBShopGoodsBean is one of three kinds. isBanner gives a single
 * rounded image, isActiveBanner gives a rotating pager of activity_banner entries, and any other
 * bean is a goods card. A goods card shows the price split into yuan and fraction parts and a
 * struck-through suggested price. Banner sizes are fixed once per holder in its constructor from
 * the screen width. Each of the three kinds sets visibility for all three areas, and every kind
 * opens jump_url in WebViewActivity when the row is tapped.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.RunGroupActiveBannerBean;
import com.calvoria.zbase.bean.WBShopGoodsBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.imageview.RatioImageView;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.zhpan.bannerview.BannerViewPager;

public class WBShopAdapter extends RecyclerArrayAdapter<WBShopGoodsBean> {

    public WBShopAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new WBShopViewHolder(parent);
    }

    public class WBShopViewHolder extends BaseViewHolder<WBShopGoodsBean> {
        /**
         * Three areas share one layout: llGoods for goods, ivBanner for a single image and bpAD
         * for the pager; setData shows exactly one of them.
         */
        private TextView tvName = (TextView) $(R.id.tvName);
        private ImageView ivBanner = (ImageView) $(R.id.ivBanner);
        private RatioImageView ivGoods = (RatioImageView) $(R.id.ivGoods);
        private LinearLayout llGoods = (LinearLayout) $(R.id.llGoods);
        private TextView tvMoneyYuan = (TextView) $(R.id.tvMoneyYuan);
        private TextView tvMoneyFen = (TextView) $(R.id.tvMoneyFen);
        private TextView tvDeletePrice = (TextView) $(R.id.tvDeletePrice);

        // RungroupActiveBanner 轮播图
        private BannerViewPager<RunGroupActiveBannerBean> bpAD = (BannerViewPager<RunGroupActiveBannerBean>) $(R.id.bpAD);

        public WBShopViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_wb_shop);

            // Half of the screen width minus both margin_14 margins, plus 5dp, with height = width
            // × 1.256. For example, on a 1080px screen with margin_14 at 42px and 5dp at 15px,
            // (1080 − 84 + 15) / 2 = 505 and the height is 634.
            int bannerWidth = (ScreenUtils.getScreenWidth() - getContext().getResources().getDimensionPixelSize(R.dimen.margin_14) * 2 + SizeUtils.dp2px(5)) / 2;
            bpAD.getLayoutParams().width = bannerWidth;
            int bannerHeight = (int) (bannerWidth * 1.256f);
            bpAD.getLayoutParams().height = bannerHeight;
            ivBanner.getLayoutParams().width = bannerWidth;
            ivBanner.getLayoutParams().height = bannerHeight;
        }

        @Override
        public void setData(final WBShopGoodsBean data) {
            if (data.isBanner) {
                llGoods.setVisibility(View.GONE);
                ivBanner.setVisibility(View.VISIBLE);
                bpAD.setVisibility(View.GONE);

                // Posting waits for layout, so getWidth and getHeight return measured sizes to
                // pass as Glide's override size instead of 0.
                ivBanner.post(() -> {
                    GlideUtils.loadRoundImageViewOverride(getContext(), ivBanner, data.small_pic_url, 6, ivBanner.getWidth(), ivBanner.getHeight());
                });

            } else if (data.isActiveBanner) { // RungroupActiveBanner 轮播图
                llGoods.setVisibility(View.GONE);
                ivBanner.setVisibility(View.GONE);
                bpAD.setVisibility(View.VISIBLE);

                // A new pager adapter is created and create() is called on every bind. The
                // lifecycle cast requires the adapter's context to be an AppCompatActivity, or it
                // throws ClassCastException.
                bpAD.setAdapter(new RungroupActiveBannerAdapter(getContext()))
                        // 设置指示器高度
                        .setIndicatorHeight(SizeUtils.dp2px(4))
                        // 设置指示器选中和未选中宽度
                        .setIndicatorSliderWidth(SizeUtils.dp2px(12), SizeUtils.dp2px(4))
                        // 设置指示器之间的间距
                        .setIndicatorSliderGap(SizeUtils.dp2px(6))
                        // 设置指示器 外边距
                        .setIndicatorMargin(0, 0, SizeUtils.dp2px(4), SizeUtils.dp2px(2))
                        // 关联到生命周期
                        .setLifecycleRegistry(((AppCompatActivity) getContext()).getLifecycle())
                        // 创建
                        .create();

                // Replaces the pager's pages with this bean's activity_banner list.
                bpAD.refreshData(data.activity_banner);

            } else {
                GlideUtils.loadRoundImageView(getContext(), ivGoods, data.small_pic_url, 6);

                llGoods.setVisibility(View.VISIBLE);
                ivBanner.setVisibility(View.GONE);
                bpAD.setVisibility(View.GONE);

                tvName.setText(data.goods_name);

                // The price is split at the dot. For "29.9", yuan is "29" and the fraction is
                // ".9". For "29.00", the fraction parses to 0 and is left blank. A fraction that
                // is not digits throws, because this block has no catch.
                String price = NumberUtils.stripZero(data.convert_price);
                if (price.contains(".")) {
                    String left = price.split("\\.")[0];
                    String right = price.split("\\.")[1];

                    tvMoneyYuan.setText(left);

                    int fen = Integer.parseInt(right);
                    if (fen > 0) {
                        tvMoneyFen.setText("." + right);
                    } else {
                        tvMoneyFen.setText("");
                    }
                } else {
                    tvMoneyYuan.setText("" + price);
                    tvMoneyFen.setText("");
                }

                // The strikethrough price is shown only when the suggested price is higher than
                // the selling price. If either value fails to parse, it is hidden.
                try {
                    float originalMoney = Float.valueOf(data.goods_proposal_price);
                    float convertMoney = Float.valueOf(data.convert_price);
                    if (originalMoney <= convertMoney) {
                        tvDeletePrice.setVisibility(View.GONE);
                    } else {
                        tvDeletePrice.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tvDeletePrice.setVisibility(View.GONE);
                }

                // The text is set even when the view is hidden. setFlags replaces every paint flag
                // with strike-through alone, which is why anti-aliasing is switched back on right
                // after.
                String deletePrice = "¥" + NumberUtils.stripZero(data.goods_proposal_price);
                tvDeletePrice.setText(deletePrice);
                tvDeletePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvDeletePrice.getPaint().setAntiAlias(true);
            }

            // Every row kind, banner or goods, opens jump_url in the in-app web view when tapped,
            // with empty title and extra arguments.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.startFromInside(getContext(), data.jump_url, "", "");
                }
            });
        }
    }
}
