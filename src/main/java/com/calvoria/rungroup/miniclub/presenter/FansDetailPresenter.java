/*
 * Backs a club fan-detail screen with three independent requests that share one Retrofit model.
 * getFansDetail loads a MiniClubFansDetailsBean, edit_black sends an is_black value, and
 * changeBalance sends a money adjustment. Each method builds its own parameter map with the login
 * token and club_id, subscribes on the IO scheduler and observes on the Android main thread. Only
 * accepted responses reach the view. Every failure path, thrown or rejected, returns without any
 * view call.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IEditFansModel;
import com.calvoria.rungroup.miniclub.view.IFansDetailView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubFansDetailsBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FansDetailPresenter extends BasePresenter<IFansDetailView> {


    /**
     * One model serves all three methods; it is assigned only in init, so init must run before any
     * of them.
     */
    private IEditFansModel mModel;

    public FansDetailPresenter(IFansDetailView view) {
        super(view);
    }

    /**
     * Sends club_id and user_id under their own names and passes o.data straight to setFansDetail
     * when ServerErrorUtil accepts the response.
     */
    public void getFansDetail(int club_id,int user_id){
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("club_id", club_id);
        params.put("user_id",user_id);
        mModel.getFansDetail(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MiniClubFansDetailsBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Failure handlers in this class only check the view and return, so the
                        // screen gets no failure signal from any of the three requests.
                        if (getView() == null){
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<MiniClubFansDetailsBean> o) {
                        if (getView() == null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(o,false)){
                            getView().setFansDetail(o.data);
                        }
                    }
                });
    }

    /**
     * is_black is sent as given, with no range check. edit_blackSuccess takes no arguments, so the
     * view gets no echo of the value that was sent.
     */
    public void edit_black(int club_id,int user_id,int is_black){
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("club_id", club_id);
        params.put("user_id",user_id);
        params.put("is_black",is_black);
        mModel.edit_black(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null){
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> o) {
                        if (getView() == null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(o,false)){
                            getView().edit_blackSuccess();
                        }
                    }
                });
    }

    /**
     * The keys differ from the method's parameter names: user_id goes out as to_user_id and type
     * as add_type, while remark is passed unchanged. Success calls changeBalanceSuccess with no
     * arguments.
     */
    public void changeBalance(int club_id ,int user_id,int type,float money,String remark){
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("club_id", club_id);
        params.put("to_user_id",user_id);
        params.put("add_type",type);
        // money passes through NumberUtils.formatFloatNumberUp before it enters the map, so the
        // server receives that formatted value rather than the raw float.
        params.put("money", NumberUtils.formatFloatNumberUp(money));
        params.put("remark",remark);
        mModel.changeBalance(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null){
                            return;
                        }

                    }

                    @Override
                    public void onSuccess(BaseResult<Object> o) {
                        if (getView() == null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(o,false)){
                            getView().changeBalanceSuccess();
                        }
                    }
                });


    }


    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IEditFansModel.class);
    }
}
