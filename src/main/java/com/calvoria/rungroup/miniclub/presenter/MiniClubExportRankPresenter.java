/*
 * Asks the server to export club ranking or sign-in data and stores the email address used for
 * exports. explode_gfj and explode_sign_data both return a MiniClubExportRankBean. They use the
 * same pair of view callbacks, so the view cannot tell from the callback which export produced the
 * result. set_email has its own success and failure callbacks. All three put the inherited login
 * token in a map, send it through WillRequestUtil.getAppCommParams to the Retrofit model made in
 * init, and handle the answer on the Android main thread.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IMiniClubExportRankModel;
import com.calvoria.rungroup.miniclub.view.IMiniClubExportRankView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubExportRankBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MiniClubExportRankPresenter extends BasePresenter<IMiniClubExportRankView> {

    private IMiniClubExportRankModel mModel;

    public MiniClubExportRankPresenter(IMiniClubExportRankView v) {
        super(v);
    }

    @Override
    public void init() {
        // mModel is assigned only here, and every request method dereferences it, so init must run
        // before any of them.
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubExportRankModel.class);
    }

    public void explode_gfj(int clubId,
                            int type,
                            int sendType,
                            int timeType,
                            int startTime,
                            int activityType) {
        // Each of the six int arguments goes under its own snake_case key, so startTime is sent as
        // the int start_time with no conversion.
        HashMap<String,Object> parameters = new HashMap<>();
        parameters.put("token",mLoginKey);
        parameters.put("club_id",clubId);
        parameters.put("type",type);
        parameters.put("send_type",sendType);
        parameters.put("time_type",timeType);
        parameters.put("start_time",startTime);
        parameters.put("activity_type",activityType);
        mModel.explode_gfj(WillRequestUtil.getAppCommParams(parameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MiniClubExportRankBean>>() {
                    @Override
                    public void onSuccess(BaseResult<MiniClubExportRankBean> data) {
                        // A response that arrives after the view is gone is dropped.
                        if (getView() == null) {
                            return;
                        }
                        boolean success = ServerErrorUtil.isSuccess(data, true);
                        if (success) {
                            getView().exportMiniCLubRank(data.data);
                        }else {
                            // While the view is attached, exactly one of exportMiniCLubRank or
                            // exportMiniCLubRankFailed is called per request.
                            getView().exportMiniCLubRankFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                        if (getView() == null) {
                            return;
                        }
                        getView().exportMiniCLubRankFailed();
                    }
                });
    }

    /**
     * The keys differ from the argument names: planId goes under time_type, and type under
     * type_id. Both stay Strings, while companyId and sendType stay ints.
     */
    public void explode_sign_data(int companyId,int sendType,String planId,String type,String times) {
        HashMap<String,Object> parameters = new HashMap<>();
        parameters.put("token",mLoginKey);
        parameters.put("club_id",companyId);
        parameters.put("send_type",sendType);
        parameters.put("time_type",planId);
        parameters.put("type_id",type);
        parameters.put("times",times);
        // This export yields the same bean type as explode_gfj and feeds the same view methods.
        mModel.explode_sign_data(WillRequestUtil.getAppCommParams(parameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MiniClubExportRankBean>>() {
                    @Override
                    public void onSuccess(BaseResult<MiniClubExportRankBean> data) {
                        if (getView() == null) {
                            return;
                        }
                        boolean success = ServerErrorUtil.isSuccess(data, true);
                        if (success) {
                            getView().exportMiniCLubRank(data.data);
                        }else {
                            getView().exportMiniCLubRankFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                        if (getView() == null) {
                            return;
                        }
                        // A transport failure reports the same failure callback as a server
                        // rejection.
                        getView().exportMiniCLubRankFailed();
                    }
                });
    }

    public void set_email(int companyId,String email) {
        HashMap<String,Object> parameters = new HashMap<>();
        parameters.put("token",mLoginKey);
        parameters.put("club_id",companyId);
        // The email string is sent unchanged under email, together with the club id under club_id.
        parameters.put("email",email);
        mModel.set_email(WillRequestUtil.getAppCommParams(parameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> data) {
                        if (getView() == null) {
                            return;
                        }
                        boolean success = ServerErrorUtil.isSuccess(data, true);
                        if (success) {
                            // set_email reports through its own pair of view callbacks, separate
                            // from the export results.
                            getView().set_emailSuccess();
                        }else {
                            getView().set_emailFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                        if (getView() == null) {
                            return;
                        }
                        // Like the exports, a transport failure and a rejected result both end in
                        // set_emailFailed.
                        getView().set_emailFailed();
                    }
                });
    }
}
