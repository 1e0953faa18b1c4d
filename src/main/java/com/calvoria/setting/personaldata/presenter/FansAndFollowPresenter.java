/*
 * Loads a user's fan list page by page and sends follow requests with a type code, both through a
 * Retrofit service that init creates. The page field is the state kept between calls. Each
 * successful list load advances it, so repeated getFansList calls move forward ten items at a time
 * until setPage moves it back. Responses arrive on the main thread and reach the view only when
 * the server result is accepted and the view is still attached.
 */
package com.calvoria.setting.personaldata.presenter;

import com.calvoria.setting.personaldata.model.IFansAndFollowModel;
import com.calvoria.setting.personaldata.view.IFansAndFollowView;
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

public class FansAndFollowPresenter extends BasePresenter<IFansAndFollowView> {
    private IFansAndFollowModel mIFansAndFollowModel;
    /**
     * Next page to request, counted from 1. Example: it starts at 1, a successful load sends page
     * 1 and leaves 2 here. A failed load leaves it unchanged, so the same page is requested again.
     */
    private int page = 1;
    /**
     * Lets the caller restart paging, for example setPage(1) before reloading from the top. The
     * value is used as given.
     */
    public void setPage(int page){
        this.page = page;
    }

    public FansAndFollowPresenter(IFansAndFollowView iView) {
        super(iView);
    }

    @Override
    public void init() {
        mIFansAndFollowModel = BaseApplication.instance().getApiRetrofit().create(IFansAndFollowModel.class);
    }

    /**
     * 获取粉丝列表
     * @param userID 是谁的粉丝
     */
    public void getFansList(int userID){
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("limit",10);
        map.put("page",page);
        // Zero or a negative id leaves view_user_id out of the request entirely rather than
        // sending it.
        if(userID > 0){
            map.put("view_user_id",userID);
        }
        mIFansAndFollowModel.getFansList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BaseListDataBean<List<FansAndFollowBean>>>>() {
                    @Override
                    public void onSuccess(BaseResult<BaseListDataBean<List<FansAndFollowBean>>> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // Advanced before the list is handed over, and only on success, so the
                            // counter tracks pages actually delivered.
                            page++;
                            // Passes the inner list from the paged wrapper. There is no check here
                            // for an empty or null list.
                            getView().setFansAndFollow(result.data.data);
                        }
                    }
                    @Override
                    public void onFail(Throwable e) {
                        getView();
                    }
                });
    }
    /**
     * Only userId and type are sent. recordPosition and recordFollowStatus stay local and are
     * echoed to followUserSuccess, so the view can match the reply to the item that started it. A
     * userId of zero or less omits follow_user_id.
     */
    public void followUser(int userId , int type , int recordPosition , int recordFollowStatus){
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        if(userId > 0){
            map.put("follow_user_id",userId);
        }
        map.put("type",type);
        mIFansAndFollowModel.followUser(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().followUserSuccess(recordPosition,recordFollowStatus);
                        }
                    }
                    @Override
                    public void onFail(Throwable e) {
                        getView();
                    }
                });
    }
}
