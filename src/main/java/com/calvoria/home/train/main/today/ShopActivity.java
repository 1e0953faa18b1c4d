/*
 * Shows a points shop as a vertical list of theme sections loaded by ShopThemeListPresenter into
 * ShopThemeListAdapter. initView binds the title and list, initData starts the load and sets up
 * the list, and setNewShopThemeList replaces the content when the data arrives. The adapter runs
 * countdowns, so they are cancelled both before new data is added and when the screen is
 * destroyed.
 */
package com.calvoria.home.train.main.today;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.home.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.NewShopThemeBean;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.homeviews.adapter.ShopThemeListAdapter;
import com.calvoria.zbase.widget.homeviews.presenter.ShopThemeListPresenter;
import com.calvoria.zbase.widget.homeviews.view.IShopThemeListView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

public class ShopActivity extends BaseActivity implements IShopThemeListView {

    private CommonTitleView titleView;
    private RecyclerView rv_shop;

    private ShopThemeListAdapter mShopThemeListAdapter;
    private ShopThemeListPresenter mShopThemeListPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    public void initData() {
        titleView.setTitleText("积分放肆购");
        mShopThemeListPresenter = new ShopThemeListPresenter(this);
        mShopThemeListPresenter.getNewShopThemeList();
        // The adapter is given the screen width for sizing its items.
        mShopThemeListAdapter = new ShopThemeListAdapter(this, ScreenUtils.getScreenWidth());
        rv_shop.setLayoutManager(new LinearLayoutManager(this));
        rv_shop.setAdapter(mShopThemeListAdapter);
        // Items are separated by 12dp, with no padding at the start or on the side edges.
        SpaceDecoration mItemDecoration = new SpaceDecoration(SizeUtils.dp2px(12.0F));
        mItemDecoration.setPaddingStart(false);
        mItemDecoration.setPaddingEdgeSide(false);
        rv_shop.addItemDecoration(mItemDecoration);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        rv_shop = findViewById(R.id.rv_shop);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks cover a destroy before initData has created the presenter and adapter.
        if (null != mShopThemeListPresenter) {
            mShopThemeListPresenter.onDestroy();
        }
        if (null != mShopThemeListAdapter) {
            mShopThemeListAdapter.cancelCountDown();
        }
    }

    @Override
    public void setNewShopThemeList(List<NewShopThemeBean> list) {
        mShopThemeListAdapter.clear();
        // Stops the countdowns of the replaced items before the new list is added.
        mShopThemeListAdapter.cancelCountDown();
        mShopThemeListAdapter.addAll(list);
    }

    @Override
    public void setShopThemeFailed() {

    }

}
