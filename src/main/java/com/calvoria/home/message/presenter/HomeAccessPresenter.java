/*
 * Runs two requests for its view: following a user, and loading FansAndFollowBean entries 20 at a
 * time. Both build a token-based map, merge the common app parameters, run on the io scheduler and
 * report back on the main thread. The page field holds the paging state: getHomeAccessList reads
 * it and advances it only on an accepted response, and setPage resets it. init has to create the
 * model before either request is sent.
 */
package com.calvoria.home.message.presenter;

import com.calvoria.home.message.model.IHomeAccessModel;
import com.calvoria.home.message.view.IHomeAccessView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseListDataBean;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.FansAndFollowBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeAccessPresenter extends BasePresenter<IHomeAccessView> {
    private IHomeAccessModel mModel;
    /**
     * Next page to request; it starts at 1.
     */
    private int page=1;
    public void setPage(int page) {
        this.page = page;
    }
    public HomeAccessPresenter(IHomeAccessView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel= BaseApplication.instance().getApiRetrofit().create(IHomeAccessModel.class);
    }
    public void followUser(int id, int type){
        String key=mLoginKey;
        Map<String,Object> params=new HashMap<>();
        params.put("token",key);
        // follow_user_id is sent only for a positive id; with 0 or a negative id, the request
        // carries only the token and type.
        if(id>0){
            params.put("follow_user_id",id);
        }
        params.put("type",type);

        mModel.followUser(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    // A network failure reaches no view callback; followUserSuccess is the only
                    // signal the view gets.
                    @Override
                    public void onFail(Throwable throwable) {
                        getView();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if(getView()==null) return;
                        boolean isSuccess= ServerErrorUtil.isSuccess(result,true);
                        if(isSuccess){
                            getView().followUserSuccess();
                        }
                    }
                });
    }

    public void getHomeAccessList(){
        String key=mLoginKey;
        HashMap<String,Object> params=new HashMap<>();
        params.put("token",key);
        params.put("page",page);
        // Page size is fixed at 20, so page 3 covers entries 41 to 60.
        params.put("limit",20);
        mModel.getHomeAccessList(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BaseListDataBean<List<FansAndFollowBean>>>>() {
                    // Failures leave page unchanged, so the next call retries the same page.
                    @Override
                    public void onFail(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(BaseResult<BaseListDataBean<List<FansAndFollowBean>>> result) {
                        if (getView() == null) return;
                        boolean isSuccess = ServerErrorUtil.isSuccess(result, true);
                        if (isSuccess) {
                            // The page is advanced before the view callback, so a load started
                            // from inside setHomeAccessList already asks for the following page.
                            page++;
                            // The list sits one level inside the BaseListDataBean wrapper, hence
                            // data.data.
                            getView().setHomeAccessList(result.data.data);
                        }
                    }
                });
    }

}
