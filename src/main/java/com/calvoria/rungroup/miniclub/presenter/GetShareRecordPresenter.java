/*
 * Pages through a club's share records, a list of ActiveShareRecordBean, for an
 * IGetShareRecordView. Each getSharePeopleList call requests the current page of 20 and, when
 * ServerErrorUtil accepts the response, advances the page before handing the list to the view. The
 * page counter is the only state kept between calls. Requests run on the IO scheduler and results
 * arrive on the Android main thread.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IGetShareRecordModel;
import com.calvoria.rungroup.miniclub.view.IGetShareRecordView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ActiveShareRecordBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class GetShareRecordPresenter extends BasePresenter<IGetShareRecordView> {

    /**
     * Assigned only in init, which must run before getSharePeopleList.
     */
    private IGetShareRecordModel mModel;

    /**
     * This is the next page to request, starting at 1. It is incremented only after an accepted
     * response, so two successful calls ask for page 1 and then page 2, and a failure leaves it
     * unchanged so a retry asks for the same page. No method resets it.
     */
    private int page = 1;

    public GetShareRecordPresenter(IGetShareRecordView iGetShareRecordView) {
        super(iGetShareRecordView);
    }

    public void getSharePeopleList(int club_id,int active_id){

        HashMap<String, Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("club_id",club_id);
        // active_id is sent under the key type, not under an id key.
        map.put("type",active_id);
        map.put("page",page);
        map.put("limit",20);
        mModel.getSharePeopleList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<ActiveShareRecordBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().setShareRecordFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<ActiveShareRecordBean>> o) {
                        if (getView() == null) return;
                        // Passes true as the second argument of ServerErrorUtil.isSuccess; what
                        // that flag changes is decided inside ServerErrorUtil.
                        if (ServerErrorUtil.isSuccess(o,true)){
                            // The counter is bumped before the view is called, so a view that
                            // immediately requests more already gets the following page.
                            page ++;
                            getView().setShareRecord(o.data);
                        }else{
                            getView().setShareRecordFailed();
                        }
                    }
                });
    }


    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IGetShareRecordModel.class);
    }
}
