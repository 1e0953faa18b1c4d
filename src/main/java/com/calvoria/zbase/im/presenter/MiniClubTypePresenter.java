/*
 * Loads the types for one club id and gives them to the view on the main thread. The response is a
 * BaseResult wrapping a BaseListResultBean, whose list field holds the types. init must run before
 * the request, because it creates the Retrofit service held in mModel.
 */
package com.calvoria.zbase.im.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseListResultBean;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubTypeBean;
import com.calvoria.zbase.im.model.IMiniClubTypeModel;
import com.calvoria.zbase.im.view.IMiniClubTypeView;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MiniClubTypePresenter extends BasePresenter<IMiniClubTypeView> {
    private IMiniClubTypeModel mModel;
    public MiniClubTypePresenter(IMiniClubTypeView view) {
        super(view);
    }

    /**
     * Sends the request through getMiniClubType, and the view receives the resulting list through
     * setMiniCLubType.
     */
    public void getHotMiniClubList(int clubId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        // The club id is sent as club_id without validation.
        params.put("club_id",clubId);
        mModel.getMiniClubType(WillRequestUtil.getAppCommParams(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BaseListResultBean<List<MiniClubTypeBean>>>>() {
                    @Override
                    public void onSuccess(BaseResult<BaseListResultBean<List<MiniClubTypeBean>>> result) {

                        if(getView() == null){
                            return;
                        }

                        // Only the inner list is handed on; the other fields of the list wrapper
                        // are not used. A non-success status gives the view no call.
                        if(ServerErrorUtil.isSuccess(result,true)){
                            getView().setMiniCLubType(result.data.list);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        getView();
                    }
                });
    }

    @Override
    public void init() {
        mModel=BaseApplication.instance().getApiRetrofit().create(IMiniClubTypeModel.class);

    }
}
