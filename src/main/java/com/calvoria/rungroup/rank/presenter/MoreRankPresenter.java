/*
 * Sends the ranking and like requests for the rank screens and hands the results to an
 * IMoreRankView. Each request builds a parameter map that includes the login token and wraps it
 * with WillRequestUtil.getAppCommParams. It runs on the io scheduler and delivers on the Android
 * main thread, where callbacks stop if the view is null. init must run before any request, because
 * it creates the Retrofit model that every request uses. Paging uses two counters: rankPage moves
 * only through updateRankPage or setRankPage, while childPage moves after each successful
 * department page.
 */
package com.calvoria.rungroup.rank.presenter;

import com.calvoria.rungroup.rank.bean.RankListDataBean;
import com.calvoria.rungroup.rank.model.IMoreRankModel;
import com.calvoria.rungroup.rank.view.IMoreRankView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MoreRankPresenter extends BasePresenter<IMoreRankView> {
    private IMoreRankModel mModel;
    /**
     * The page number sent by sportSortList starts at 1 and is not advanced by that request.
     * Unless updateRankPage runs between loads, the same page is fetched again.
     */
    private int rankPage=1;
    /**
     * The page number sent by departmentUserSportList is incremented in its success callback and
     * can be reset from outside with setChildPage.
     */
    private int childPage=1;

    public MoreRankPresenter(IMoreRankView mView) {
        super(mView);
    }

    /**
     * Sends a like for pid with status fixed at 1. A result that ServerErrorUtil does not accept
     * is reported through likeFail, the same as a transport failure. Unlike the ranking requests,
     * this one dismisses no loading dialog.
     */
    public void userLike(int companyid,String pid,int usertype){
        Map<String,Object> map=new HashMap<>();
        map.put("companyid",companyid);
        map.put("pid",pid);
        map.put("status",1);
        map.put("usertype",usertype);//1 个人 2部门
        map.put("token",mLoginKey);
        mModel.userLike(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView()==null){
                            return;
                        }
                        getView().likeFail();

                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if(getView()==null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(result,true)){
                            getView().likeSuccess();
                        }else {

                            getView().likeFail();
                        }
                    }
                });
    }

    public int getRankPage() {
        return rankPage;
    }

    public void setRankPage(int rankPage) {
        this.rankPage = rankPage;
    }

    @Override
    public void init() {
        // This is the only assignment of mModel, and the request methods use it without a null
        // check.
        mModel= BaseApplication.instance().getApiRetrofit().create(IMoreRankModel.class);

    }

    /**
     * 根据条件查询公司部门个人 步数 距离 时间排名榜
     *
     * @param companyid 公司id
     * @param usertype 1个人 2部门
     * @param sporttype 1步数 2距离 3持续时间
     * @param timetype 时间类型
     * @param time 时间
     */
    public void sportSortList(int companyid,int usertype,int sporttype,int timetype,String time){
        // Requests page rankPage with ten entries per page. On success, the query arguments are
        // passed back to setRankList together with the data.
        Map<String,Object> map=new HashMap<>();
        map.put("companyid",companyid);
        map.put("usertype",usertype);
        map.put("sporttype",sporttype);
        map.put("timetype",timetype);
        map.put("time",time);
        map.put("page",rankPage);
        map.put("size",10);
        map.put("token",mLoginKey);
        mModel.sportSortList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<RankListDataBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The loading dialog is dismissed before the null-view check, so it closes
                        // even when the view is gone.
                        LoadingDialogUtil.getInstance().dismiss();
                        if(getView()==null){
                            return;
                        }
                        getView().getRankFail();

                    }

                    @Override
                    public void onSuccess(BaseResult<RankListDataBean> result) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if(getView()==null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(result,true)){
                            getView().setRankList(result.data,companyid,usertype,sporttype,timetype,time);
                        }else {
                            // Server code 60001 also calls unJoinCompany before the failure
                            // callback. Any other unaccepted code calls only getRankFail.
                            if (result.code == 60001) {
                                getView().unJoinCompany();
                                getView().getRankFail();
                            }else {
                                getView().getRankFail();
                            }
                        }
                    }
                });
    }

    /**
     * 查询部门内个人 步数 距离 时间排名榜
     *
     * @param companyid 公司id
     * @param departmentid 部门id
     * @param sporttype 1步数 2距离 3持续时间
     * @param timetype 时间类型
     * @param time 时间
     */
    public void departmentUserSportList(int companyid,int departmentid,int sporttype,int timetype,String time){
        // Fetches page childPage of one department's members, ten entries per page.
        Map<String,Object> map=new HashMap<>();
        map.put("companyid",companyid);
        map.put("departmentid",departmentid);
        map.put("sporttype",sporttype);
        map.put("timetype",timetype);
        map.put("time",time);
        map.put("page",childPage);
        map.put("size",10);
        map.put("token",mLoginKey);
        mModel.departmentUserSportList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<RankListDataBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if(getView()==null){
                            return;
                        }
                        getView().getRankFail();

                    }

                    @Override
                    public void onSuccess(BaseResult<RankListDataBean> result) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if(getView()==null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(result,true)){
                            // This list reaches setRankList with zeros and an empty time instead
                            // of the query arguments. childPage advances only after a success, so
                            // a failed page is retried at the same number.
                            getView().setRankList(result.data,0,0,0,0,"");
                            childPage++;
                        }else {
                            getView().getRankFail();
                        }
                    }
                });
    }


    /**
     * 查询排名榜前三名
     *
     * @param companyid 公司id
     * @param usertype 1个人 2部门
     * @param sporttype 1步数 2距离 3持续时间
     * @param timetype 时间类型
     * @param time 时间
     */
    public void runGroupTabStepRank(int companyid,int usertype,int sporttype,int timetype,String time){
        // Calls the same sportSortList endpoint, always with page 1 and size 3, so it returns the
        // top three regardless of rankPage. Its callbacks, including the 60001 handling, match
        // those of sportSortList.
        Map<String,Object> map=new HashMap<>();
        map.put("companyid",companyid);
        map.put("usertype",usertype);
        map.put("sporttype",sporttype);
        map.put("timetype",timetype);
        map.put("time",time);
        map.put("page",1);
        map.put("size",3);
        map.put("token",mLoginKey);
        mModel.sportSortList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<RankListDataBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if(getView()==null){
                            return;
                        }
                        getView().getRankFail();

                    }

                    @Override
                    public void onSuccess(BaseResult<RankListDataBean> result) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if(getView()==null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(result,true)){
                            getView().setRankList(result.data,companyid,usertype,sporttype,timetype,time);
                        }else {
                            if (result.code == 60001) {
                                getView().unJoinCompany();
                                getView().getRankFail();
                            }else {
                                getView().getRankFail();
                            }
                        }
                    }
                });
    }

    public void setChildPage(int childPage) {
        this.childPage = childPage;
    }

    /**
     * Advances rankPage by one. sportSortList reads the counter when building its map, so this
     * must run between successive page requests.
     */
    public void updateRankPage(){
        rankPage ++;
    }
}
