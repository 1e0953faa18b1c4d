/*
 * Handles one club's member screen through IClubMemberListModel: a paged, keyword-filtered member
 * list, removing a member, and granting a member a role. init() must build the service first.
 * getClubMemberList shares a pages counter with setPages; it starts at 1 and advances after each
 * accepted page. Every request runs on the io scheduler with callbacks on the main thread, and
 * each callback returns early when getView() is null.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IClubMemberListModel;
import com.calvoria.rungroup.club.view.IClubMemberListView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubMemberListResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ClubMemberListPresenter extends BasePresenter<IClubMemberListView> {

    private IClubMemberListModel mModel;
    /**
     * Next member page to request. It advances only in getClubMemberList's success path, so a
     * failure leaves it in place and the next call retries that page. For example, after accepted
     * calls for pages 1 and 2, it holds 3.
     */
    private int pages = 1;

    public ClubMemberListPresenter(IClubMemberListView mView) {
        super(mView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubMemberListModel.class);
    }

    /**
     * Reset to 1 before reloading or changing the search key; otherwise a new keyword continues
     * from the page the old one reached.
     */
    public void setPages(int pages){
        this.pages = pages;
    }


    /**
     * 俱乐部成员列表
     * @param company_id   站点id
     * @param club_id      俱乐部id
     * @param search_key   搜索关键字
     */
    public void getClubMemberList(int company_id,int club_id,String search_key){
        HashMap<String,Object> params = new HashMap<>();
        params.put("token",mLoginKey);
        params.put("company_id",company_id);
        params.put("club_id",club_id);
        // The search keyword travels in the keys field together with the current page.
        params.put("keys",search_key);
        params.put("pages",pages);
        Observable<BaseResult<ClubMemberListResultBean>> observable = mModel.getClubMemberList(WillRequestUtil.getAppCommParams(params));
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubMemberListResultBean>>() {
                    @Override
                    public void onSuccess(BaseResult<ClubMemberListResultBean> baseResult) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(baseResult,true)){
                            pages++;
                            getView().getClubMemberList(baseResult.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                    }
                });
    }


    /**
     * 删除俱乐部成员
     * @param club_id
     * @param user_id
     */
    public void deleteClubMember(int club_id,int user_id){
        HashMap<String,Object> params = new HashMap<>();
        params.put("token",mLoginKey);
        params.put("club_id",club_id);
        params.put("user_id",user_id);
        Observable<BaseResult<Object>> observable = mModel.deleteClubMember(WillRequestUtil.getAppCommParams(params));
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> baseResult) {
                        if (getView() == null) return;
                        // A rejected result and a transport error both end in
                        // deleteClubMemberFailed, so the view handles one failure path.
                        if (ServerErrorUtil.isSuccess(baseResult,true)){
                            getView().deleteClubMemberSuccess();
                        }else {
                            getView().deleteClubMemberFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().deleteClubMemberFailed();
                    }
                });
    }

    /**
     * 添加俱乐部角色
     * @param club_id
     * @param group_id
     * @param user_id
     */
    public void addUserRole(int club_id,int group_id,int user_id){
        HashMap<String,Object> params = new HashMap<>();
        params.put("token",mLoginKey);
        params.put("club_id",club_id);
        params.put("group_id",group_id);
        params.put("user_id",user_id);
        Observable<BaseResult<Object>> observable = mModel.addUserRole(WillRequestUtil.getAppCommParams(params));
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> baseResult) {
                        if (getView() == null) return;
                        // addUserRoleSuccess is called only for an accepted result; a rejected one
                        // calls nothing on the view.
                        if (ServerErrorUtil.isSuccess(baseResult,true)){
                            getView().addUserRoleSuccess();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        // On a transport error the shared LoadingDialogUtil instance is dismissed,
                        // which closes any loading dialog that singleton is showing.
                        LoadingDialogUtil.getInstance().dismiss();
                    }
                });
    }

}
