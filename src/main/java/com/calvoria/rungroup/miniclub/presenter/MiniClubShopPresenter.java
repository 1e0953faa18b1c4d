/*
 * Loads the goods shown in a mini club's shop: a label list for a brand, and paged goods lists
 * either by brand and label or by club. Each request builds a parameter map with the inherited
 * login key as token and passes it through WillRequestUtil.getAppCommParams. The Retrofit call
 * runs on the RxJava IO scheduler, and its result is delivered to the attached view on the Android
 * main thread. The two goods-list requests share one page counter, which advances only after a
 * successful response and is reset through setGoodsPages. init must run before any request,
 * because only init creates the service.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IMiniClubShopModel;
import com.calvoria.rungroup.miniclub.view.IMiniClubShopView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubShopLabelResultBean;
import com.calvoria.zbase.bean.HomeShopResultBean;
import com.calvoria.zbase.bean.NewGoodsBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MiniClubShopPresenter extends BasePresenter<IMiniClubShopView> {

    /**
     * Retrofit-generated service for the shop endpoints; it stays null until init runs.
     */
    private IMiniClubShopModel mModel;

    /**
     * Next page to request, used by both getGoodsList and getClubGoodsList. It starts at 1 and
     * grows by one for each successful page. A failure leaves it unchanged, so a retry asks for
     * the same page again.
     */
    private int goodsPages = 1;

    public MiniClubShopPresenter(IMiniClubShopView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubShopModel.class);
    }

    public void getGoodsLabel(int brand_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("brand_id", brand_id);
        // The label request uses fixed values: mall 1, the first page, up to 100 labels and label
        // id 0. Only brand_id varies between calls.
        map.put("shop_mall_id", 1);
        map.put("page", 1);
        map.put("limit", 100);
        map.put("shop_label_id", 0);
        mModel.getGoodsLabel(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubShopLabelResultBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The response may arrive when no view is attached; in that case it is
                        // dropped.
                        if (getView() == null) {
                            return;
                        }
                        getView().setGoodsLabelFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<ClubShopLabelResultBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        // A failed network call reaches setGoodsLabelFailed, but a server result
                        // that fails isSuccess calls neither view method.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setGoodsLabel(result.data);
                        }
                    }
                });
    }

    public void getGoodsList(int brand_id, int active_type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("brand_id", brand_id);
        map.put("label_id", active_type); //标签id
        map.put("shop_mall_id", 1);
        map.put("is_all", 1);
        // The page comes from the shared counter, at ten goods per page. After a reset to 1 and
        // two successful loads, pages 1 and 2 have been fetched and the next call asks for page 3.
        map.put("page", goodsPages);
        map.put("limit", 10);
        mModel.getGoodsList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<HomeShopResultBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setGoodsListFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<HomeShopResultBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // The counter advances only on success, and before the view receives
                            // the list.
                            goodsPages++;
                            // The goods list sits two levels down in the response, under goods and
                            // then data.
                            getView().setGoodsList(result.data.goods.data);
                        }
                    }
                });
    }

    public void getClubGoodsList(int club_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        // The club request sends only the club id and paging, without the brand, mall and label
        // fields that getGoodsList sends.
        map.put("club_id", club_id);
        map.put("page", goodsPages);
        map.put("limit", 10);
        mModel.getClubGoodsList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<NewGoodsBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setGoodsListFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<NewGoodsBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            goodsPages++;
                            // Here the response data is itself the list, unlike in getGoodsList.
                            getView().setGoodsList(result.data);
                        }
                    }
                });
    }

    /**
     * Replaces the shared counter, for example with 1 to start again from the first page. The new
     * value is used by whichever list request runs next.
     */
    public void setGoodsPages(int goodsPages) {
        this.goodsPages = goodsPages;
    }
}
