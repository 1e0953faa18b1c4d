/*
 * Shows one shop channel as a two-column grid of goods, with a title and a "more" link. initView
 * prepares the grid, the ShopGoodsListAdapter and a ShopListPresenter that reports back to this
 * view. requestShop takes a HomeModuleResultBean, sets the title, asks the presenter for goods
 * using the bean's mall id, label id and limit, and makes "more" open the bean's shop URL. The
 * presenter then delivers the goods to setShopLabelGoods, which appends them to the grid.
 */
package com.calvoria.zbase.widget.homeviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.bean.HomeModuleResultBean;
import com.calvoria.zbase.bean.HomeShopResultBean;
import com.calvoria.zbase.itemdecoration.GridSpaceItemDecoration;
import com.calvoria.zbase.widget.homeviews.adapter.ShopGoodsListAdapter;
import com.calvoria.zbase.widget.homeviews.presenter.ShopListPresenter;
import com.calvoria.zbase.widget.homeviews.view.IShopListView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

public class HomeShopChannelView extends BaseWidget implements IShopListView {
    private RecyclerView rvHomeShopChannel;
    private ShopGoodsListAdapter mShopGoodsListAdapter;
    private ShopListPresenter mShopListPresenter;
    private TextView tvTitle;
    private TextView tvMore;

    public HomeShopChannelView(Context context) {
        super(context);
    }

    public HomeShopChannelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_model_shop_channel;
    }

    @Override
    public void initInnerEvent() {

    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.title);
        tvMore = findViewById(R.id.seeMore);
        rvHomeShopChannel = findViewById(R.id.rvHomeShopChannel);
        rvHomeShopChannel.setNestedScrollingEnabled(false);
        mShopListPresenter = new ShopListPresenter(this);
        mShopGoodsListAdapter = new ShopGoodsListAdapter(getContext(), 2);
        // Items are separated by margin_10, and the start, end and left-and-right padding are all
        // turned off, so only the gaps between items get spacing.
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.margin_10));
        gridSpaceItemDecoration.setPaddingStart(false);
        gridSpaceItemDecoration.setPaddingEnd(false);
        gridSpaceItemDecoration.setPaddingLeftAndRight(false);
        rvHomeShopChannel.addItemDecoration(gridSpaceItemDecoration);
        // The span count of 2 here gives the two-column grid.
        rvHomeShopChannel.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvHomeShopChannel.setAdapter(mShopGoodsListAdapter);
    }

    public void onDestroy() {
        if (mShopListPresenter != null) {
            mShopListPresenter.onDestroy();
        }
    }

    /**
     * Expects the bean's mark_obj to be present, since its fields are read for the request and the
     * link. Each call sets a new click listener that uses the latest bean.
     */
    public void requestShop(final HomeModuleResultBean homeModuleResultBean) {

        tvTitle.setText(homeModuleResultBean.title);
        mShopListPresenter.getShopLabelGoods(homeModuleResultBean.mark_obj.shop_mall_id,homeModuleResultBean.mark_obj.shop_label_id,homeModuleResultBean.mark_obj.limit);

        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link opens in the in-app web view with an empty background color.
                WebViewActivity.startFromInside(getContext(), homeModuleResultBean.mark_obj.jump_shop_url, "", "");
            }
        });
    }

    @Override
    public void setShopLabelGoods(HomeShopResultBean homeShopResultBean) {
        // Goods are added after the existing items and are not cleared first, so a second
        // requestShop adds a second batch to the grid.
        mShopGoodsListAdapter.addAll(homeShopResultBean.goods.data);
    }

    @Override
    public void setShopLabelGoodsFailed() {

    }

}
