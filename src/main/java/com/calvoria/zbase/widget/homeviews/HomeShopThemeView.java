/*
 * Shows a vertical list of shop themes on the home screen, filled through a presenter that calls
 * back into this view. initView binds the list and builds the adapter from the screen width. It
 * also creates the presenter with this view as its callback target, then sends the first request,
 * so data can only arrive after the list is bound. Each successful callback replaces the whole
 * list rather than appending to it, and onDestroy hands cleanup to the presenter.
 */
package com.calvoria.zbase.widget.homeviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.bean.NewShopThemeBean;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.widget.homeviews.adapter.ShopThemeListAdapter;
import com.calvoria.zbase.widget.homeviews.presenter.ShopThemeListPresenter;
import com.calvoria.zbase.widget.homeviews.view.IShopThemeListView;

import java.util.List;

public class HomeShopThemeView extends BaseWidget implements IShopThemeListView {
    private RecyclerView rvHomeShopTheme;
    private ShopThemeListPresenter mShopThemeListPresenter;
    private ShopThemeListAdapter mShopThemeListAdapter;

    public HomeShopThemeView(Context context) {
        super(context);
    }


    @Override
    public void initInnerEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_model_shop_theme;
    }

    @Override
    public void initView() {
        rvHomeShopTheme=findViewById(R.id.rvHomeShopTheme);
        // With nested scrolling off, the list leaves scrolling to any enclosing scrolling parent
        // instead of scrolling on its own.
        rvHomeShopTheme.setNestedScrollingEnabled(false);
        mShopThemeListAdapter=new ShopThemeListAdapter(getContext(), ScreenUtils.getScreenWidth());
        mShopThemeListPresenter=new ShopThemeListPresenter(this);
        rvHomeShopTheme.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHomeShopTheme.setAdapter(mShopThemeListAdapter);
        requestShop();
    }

    public void onDestroy() {
        // The presenter is only created in initView, so this guard covers a destroy that happens
        // before the view was set up.
        if(mShopThemeListPresenter!=null){
            mShopThemeListPresenter.onDestroy();
        }
    }

    public void requestShop(){
        // initView must have run first; before that the presenter is null and this call throws.
        mShopThemeListPresenter.getNewShopThemeList();
    }



    @Override
    public void setNewShopThemeList(List<NewShopThemeBean> mNewShopThemeResultBean) {
        // Clearing and calling cancelCountDown before adding makes each result replace the last
        // one, so a second callback with two themes leaves exactly two rows.
        mShopThemeListAdapter.clear();
        mShopThemeListAdapter.cancelCountDown();
        mShopThemeListAdapter.addAll(mNewShopThemeResultBean);
    }

    @Override
    public void setShopThemeFailed() {

    }

    public HomeShopThemeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
