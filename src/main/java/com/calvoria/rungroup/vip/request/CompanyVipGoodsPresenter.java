/*
 * Loads the goods for one label of a shop mall and reports them to an ICompanyVipGoodsView. init
 * must create the Retrofit model before getShopLabelGoods is called. The request asks for page 1
 * with a limit of 100, and there is no further paging. A transport failure calls
 * setShopLabelGoodsFailed. A response that ServerErrorUtil rejects produces no view callback at
 * all.
 */
package com.calvoria.rungroup.vip.request;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.HomeShopResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CompanyVipGoodsPresenter extends BasePresenter<ICompanyVipGoodsView> {
    private ICompanyVipGoodsModel model;

    public CompanyVipGoodsPresenter(ICompanyVipGoodsView view) {
        super(view);
    }

    @Override
    public void init() {
        model = BaseApplication.instance().getApiRetrofit().create(ICompanyVipGoodsModel.class);
    }

    public void getShopLabelGoods(String shopId, String label_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("shop_mall_id", shopId);
        map.put("label_id", label_id);
        // Only the first page is ever requested, with the limit fixed at 100.
        map.put("page", 1);
        map.put("limit", 100);
        model.getShopLabelGoods(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<HomeShopResultBean>>(){
                    @Override
                    public void onFail(Throwable throwable) {
                        if(getView() == null){return;}
                        getView().setShopLabelGoodsFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<HomeShopResultBean> homeShopResultBeanBaseResult) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(homeShopResultBeanBaseResult,true)){
                            HomeShopResultBean shopResultBean = homeShopResultBeanBaseResult.data;
                            // The label id is stamped onto the result and also passed alongside
                            // it. This lets the view match each response to its label when several
                            // labels are loading.
                            shopResultBean.label_id = label_id;
                            getView().setShopLabelGoods(shopResultBean,label_id);
                        }
                    }
                });
    }
}
