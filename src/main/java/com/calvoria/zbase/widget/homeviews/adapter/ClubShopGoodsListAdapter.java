/*
 * Binds goods entries into list cards showing a name, a rounded picture, a split price, a
 * struck-through suggested price, an optional icon and an optional muted, looping video preview.
 * The adapter makes one holder per row, and setData fills that holder's views from a NewGoodsBean.
 * When a video_url is present, the row's VideoView is pointed at a cached proxy URL and then
 * started or paused according to needPlayVideo. The cover picture is hidden only after the player
 * reports that it is playing, and recycled rows have their player paused and released.
 */
package com.calvoria.zbase.widget.homeviews.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.NewGoodsBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.videocache.ProxyVideoCacheManager;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.calvoria.zbase.widget.imageview.RatioImageView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import xyz.doikki.videoplayer.player.VideoView;

public class ClubShopGoodsListAdapter extends RecyclerArrayAdapter<NewGoodsBean> {

    public ClubShopGoodsListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopGoodsListViewHolder(parent);
    }

    /**
     * Stops and frees the row's player as it leaves the screen, so a reused holder does not keep
     * decoding the previous item's video.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ShopGoodsListViewHolder) {
            ShopGoodsListViewHolder holder1 = (ShopGoodsListViewHolder) holder;
            if (holder1.mPlayer != null) {
                holder1.mPlayer.pause();
                holder1.mPlayer.release();
            }
        }
    }

    public class ShopGoodsListViewHolder extends BaseViewHolder<NewGoodsBean> {

        private final RelativeLayout rlGoods1;
        private final TextView goodsName1;
        private final RatioImageView goodsPic1;
        private ImageView ivVideoIcon;
        private final TextView tvMoneyYuan;
        private final TextView tvMoneyFen;
        private final TextView tvDeletePrice;
        /**
         * One player per holder, reused across every item bound to it; it stays in the layout even
         * for items without video and is just hidden.
         */
        private VideoView mPlayer;
        private ImageView iconDis;

        public ShopGoodsListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_club_shop_goods_list);
            rlGoods1 = $(R.id.rlGoods1);
            goodsName1 = $(R.id.goodsName1);
            tvMoneyYuan = $(R.id.tvMoneyYuan);
            tvMoneyFen = $(R.id.tvMoneyFen);
            tvDeletePrice = $(R.id.tvDeletePrice);
            goodsPic1 = $(R.id.goodsPic1);
            iconDis = $(R.id.iconDis);

            ivVideoIcon = $(R.id.ivVideoIcon);
            mPlayer = $(R.id.player);
            // Clips the video surface to the same 8 dp rounded corners used for the cover image,
            // so both look alike when swapped.
            mPlayer.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(8)));
            mPlayer.setClipToOutline(true);
        }

        @Override
        public void setData(NewGoodsBean data) {
            super.setData(data);
            goodsName1.setText(data.goods_name);
            GlideUtils.loadRoundImageView(getContext(), goodsPic1, data.small_pic_url, 8);

            // A decimal price is shown in two views, e.g. "12.5" gives "12" and ".5", while "12.0"
            // gives "12" and an empty fraction because its part after the dot parses to 0.
            String price = NumberUtils.stripZero(data.convert_price);
            if (price.contains(".")) {
                String yuanPrice = price.split("\\.")[0];
                String fenPrice = price.split("\\.")[1];
                tvMoneyYuan.setText(yuanPrice);
                if (Integer.parseInt(fenPrice) > 0) {
                    tvMoneyFen.setText("." + fenPrice);
                } else {
                    tvMoneyFen.setText("");
                }
            } else {
                tvMoneyYuan.setText("" + price);
                tvMoneyFen.setText("");
            }

            // The suggested price always gets a "¥" prefix, unlike the main price, whose currency
            // sign is not set here.
            String deletePrice = "¥" + NumberUtils.stripZero(data.goods_proposal_price);
            tvDeletePrice.setText(deletePrice);
            //中间加横线
            tvDeletePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvDeletePrice.getPaint().setAntiAlias(true);//抗锯齿

            //添加点击事件
            rlGoods1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.startFromInside(getContext(), data.jump_url, "", "");
                }
            });

            // Only a value of exactly 1 shows the icon; any other value hides it and frees its
            // space.
            if (data.is_dis == 1) {
                iconDis.setVisibility(View.VISIBLE);
            } else {
                iconDis.setVisibility(View.GONE);
            }

            //设置图片宽度
            ViewGroup.LayoutParams layoutParams1 = goodsPic1.getLayoutParams();
            // Sizes the picture to half the screen width less a margin, e.g. a 1080 px screen with
            // the dimension resolving to 40 px gives 520 px.
            layoutParams1.width = (ScreenUtils.getScreenWidth() - getContext().getResources().getDimensionPixelSize(R.dimen.margin_40)) / 2;


            //视频播放
            String video_url = data.video_url;
            if (!TextUtils.isEmpty(video_url)) {
                ivVideoIcon.setVisibility(View.VISIBLE);
                mPlayer.setVisibility(View.VISIBLE);

                mPlayer.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
                mPlayer.setLooping(true);
                // Plays through the local caching proxy rather than the raw URL, so repeated binds
                // of the same video can reuse cached data.
                String proxyUrl = ProxyVideoCacheManager.getProxy(getContext()).getProxyUrl(video_url);
                mPlayer.setUrl(proxyUrl);//设置视频地址
                mPlayer.setEnableAudioFocus(false);

                // The listener is replaced on every bind, so it reads the currently bound data
                // rather than an earlier item's.
                mPlayer.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
                    @Override
                    public void onPlayerStateChanged(int playerState) {

                    }

                    @Override
                    public void onPlayStateChanged(int playState) {
                        System.out.println("==========playState:" + playState);
                        // The cover is swapped for the player only once it plays, and only while this
                        // item still wants video.
                        if (playState == VideoView.STATE_PLAYING) {
                            if (data.needPlayVideo) {
                                mPlayer.setVisibility(View.VISIBLE);
                                goodsPic1.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });

                // Fades the play icon out over one second while the preview starts.
                if (data.needPlayVideo) {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivVideoIcon, "alpha", 0);
                    objectAnimator.setDuration(1000);
                    objectAnimator.start();

                    // Releasing first clears whatever this reused player was doing before, so
                    // start opens the URL just set.
                    mPlayer.release();
                    mPlayer.start();
                    // Volume is muted after start on every bind, since audio focus is also
                    // disabled above.
                    mPlayer.setVolume(0f, 0f);  //静音
                } else {
                    // Restores the cover picture, which the playing-state callback may have made
                    // invisible for an earlier item.
                    goodsPic1.setVisibility(View.VISIBLE);
                    goodsPic1.setVisibility(View.VISIBLE);

                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivVideoIcon, "alpha", 1);
                    objectAnimator.setDuration(1000);
                    objectAnimator.start();

                    // Pausing keeps the player visible over the picture but frozen, while the icon
                    // fades back in.
                    mPlayer.pause();
                }
            } else {
                // Items without video show only the picture, and the player is removed from the
                // layout.
                goodsPic1.setVisibility(View.VISIBLE);
                ivVideoIcon.setVisibility(View.GONE);
                mPlayer.setVisibility(View.GONE);
            }

        }
    }
}
