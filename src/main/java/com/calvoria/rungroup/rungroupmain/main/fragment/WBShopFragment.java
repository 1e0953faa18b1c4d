/*
 * Loads a company's shop goods and shows them in a two-column staggered grid, with banner entries
 * placed ahead of the goods. inVisiableLoad reads the company id and the activity banners from the
 * arguments and asks WBShopPresenter for data. getWBShopData then turns each shop banner, and the
 * activity banner list if there is one, into WBShopGoodsBean rows flagged isBanner or
 * isActiveBanner, so a single adapter renders all three kinds. initData creates the presenter and
 * adapter, so it must run before inVisiableLoad.
 */
package com.calvoria.rungroup.rungroupmain.main.fragment;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.adapter.WBShopAdapter;
import com.calvoria.rungroup.rungroupmain.main.presenter.WBShopPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IWBShopView;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.RunGroupActiveBannerBean;
import com.calvoria.zbase.bean.WBResultBean;
import com.calvoria.zbase.bean.WBShopBannerBean;
import com.calvoria.zbase.bean.WBShopGoodsBean;
import com.calvoria.zbase.bean.WBShopResultBean;
import com.calvoria.zbase.itemdecoration.StaggeredDividerItemDecorationFind;

import java.util.List;

public class WBShopFragment extends BaseLazyFragment implements IWBShopView {
    private RecyclerView rvWbShopList;
    private WBShopAdapter mWBShopAdapter;
    private WBShopPresenter mWBShopPresenter;
    /**
     * Set in inVisiableLoad before the fetch starts, so it is already in place when getWBShopData
     * builds the rows.
     */
    public List<RunGroupActiveBannerBean> activity_banner;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wb_shop;
    }
    @Override
    public void getWBInfo(WBResultBean bean) {

    }

    @Override
    public void getWBShopData(WBShopResultBean bean) {
        // A response without goods or goods.data is dropped entirely, banners included.
        if (bean.goods != null && bean.goods.data != null) {
            if (bean.banner != null) {
                for (WBShopBannerBean wbShopBannerBean : bean.banner) {
                    WBShopGoodsBean goods = new WBShopGoodsBean();
                    goods.isBanner = true;
                    goods.small_pic_url = wbShopBannerBean.url;
                    goods.jump_url = wbShopBannerBean.link;
                    // Each banner is inserted at index 0, so they end up in reverse order: banners
                    // A, B, C give C, B, A, followed by the goods.
                    bean.goods.data.add(0, goods);
                }
            }
            if (activity_banner != null && activity_banner.size() > 0) {
                WBShopGoodsBean goods = new WBShopGoodsBean();
                goods.isActiveBanner = true;
                goods.activity_banner = activity_banner;
                // Inserted last at index 0, so the single activity-banner row, which holds the
                // whole list, comes before the shop banners.
                bean.goods.data.add(0, goods);
            }
            // The adapter receives the response's own goods.data list, which was modified in place
            // above.
            mWBShopAdapter.addAll(bean.goods.data);
        }
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void inVisiableLoad() {
        int company_id = getArguments().getInt("id");
        activity_banner = getArguments().getParcelableArrayList("RunGroupActiveBannerBean");
        mWBShopPresenter.getWBShopData(company_id);
    }

    @Override
    public void init() {
        rvWbShopList = getView().findViewById(R.id.rvWbShopList);
    }

    @Override
    public void initData() {
        StaggeredGridLayoutManager lm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvWbShopList.setLayoutManager(lm);
        mWBShopAdapter = new WBShopAdapter(requireContext());
        rvWbShopList.setAdapter(mWBShopAdapter);
        // The decoration sets the spacing between grid cells, using a value of 5.
        StaggeredDividerItemDecorationFind staggeredDividerItemDecoration = new StaggeredDividerItemDecorationFind(requireContext(), 5);
        rvWbShopList.addItemDecoration(staggeredDividerItemDecoration);
        // With nested scrolling disabled, this grid takes no part in nested scroll dispatch with
        // an enclosing scrolling parent.
        rvWbShopList.setNestedScrollingEnabled(false);
        mWBShopPresenter = new WBShopPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWBShopPresenter != null) {
            mWBShopPresenter.onDestroy();
        }
    }
}
