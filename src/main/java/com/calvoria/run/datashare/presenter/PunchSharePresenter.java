/*
 * Wraps the four IPunchShareModel endpoints for the punch-clock share screen. Each method puts the
 * login token from mLoginKey and its own arguments into a map, passes the map through
 * WillRequestUtil.getAppCommParams, runs the request on the io scheduler and handles the reply on
 * the main thread. A reply reaches IPunchShareView only when the view is still attached and
 * ServerErrorUtil.isSuccess accepts it; otherwise it is dropped without a message. The text and
 * share calls show nothing on failure, and the share log reply is not passed to the view.
 */
package com.calvoria.run.datashare.presenter;

import com.calvoria.run.datashare.bean.CheckTxtBean;
import com.calvoria.run.datashare.bean.PunchClockShareBean;
import com.calvoria.run.datashare.bean.PunchClockTxtBean;
import com.calvoria.run.datashare.model.IPunchShareModel;
import com.calvoria.run.datashare.view.IPunchShareView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PunchSharePresenter extends BasePresenter<IPunchShareView> {
    /**
     * Built from the application's shared Retrofit instance when the presenter is created, so
     * BaseApplication.instance() must already be set up by then.
     */
    private IPunchShareModel traceApi = BaseApplication.instance().getApiRetrofit().create(IPunchShareModel.class);

    public PunchSharePresenter(IPunchShareView base) {
        super(base);
    }

    @Override
    public void init() {

    }


    /**
     * The checked text goes back to the view with the result, so the view can match the verdict to
     * the text it was given.
     */
    public void checkTxt(String txt) {
        Map<String, Object> option = new HashMap<>();
        option.put("token", mLoginKey);
        option.put("text", txt);
        traceApi.checkTxt(WillRequestUtil.getAppCommParams(option)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<CheckTxtBean>>() {

            @Override
            public void onSuccess(BaseResult<CheckTxtBean> data) {
                // A reply that arrives after the view has detached is ignored here.
                if (getView() != null) {
                    if (data == null || !ServerErrorUtil.isSuccess(data, true)) {
                        return;
                    }
                    getView().checkTxt(data.data, txt);
                }
            }

            // A failed check is silent: no toast is shown and the view is not called.
            @Override
            public void onFail(Throwable e) {

            }
        });

    }

    /**
     * The arguments are sent as the form fields sign_type, activity_id and task_id, together with
     * the token.
     */
    public void getPunchClockShare(int sign_type, int activityId, int taskId) {
        Map<String, Object> option = new HashMap<>();
        option.put("token", mLoginKey);
        option.put("sign_type", sign_type);
        option.put("activity_id", activityId);
        option.put("task_id", taskId);

        traceApi.getPunchClockShare(WillRequestUtil.getAppCommParams(option)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<PunchClockShareBean>>() {

            // A network or parse failure shows a short toast, and the view gets no call.
            @Override
            public void onFail(Throwable e) {
                ToastUtil.showShort(AppUtils.getApp(), "内容获取失败");
            }

            @Override
            public void onSuccess(BaseResult<PunchClockShareBean> data) {
                if (getView() != null) {
                    if (data == null || !ServerErrorUtil.isSuccess(data, true)) {
                        return;
                    }
                    getView().getPunchClockShare(data.data);
                }
            }
        });
    }

    /**
     * Only sign_type and the token are sent; on success the view receives the whole list of texts.
     */
    public void getPunchClockTxt(int sign_type) {
        Map<String, Object> option = new HashMap<>();
        option.put("token", mLoginKey);
        option.put("sign_type", sign_type);
        traceApi.getPunchClockTxt(WillRequestUtil.getAppCommParams(option)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<List<PunchClockTxtBean>>>() {

            @Override
            public void onFail(Throwable e) {
                ToastUtil.showShort(AppUtils.getApp(), "内容获取失败");
            }

            @Override
            public void onSuccess(BaseResult<List<PunchClockTxtBean>> data) {
                if (getView() != null) {
                    if (data == null || !ServerErrorUtil.isSuccess(data, true)) {
                        return;
                    }
                    getView().getPunchClockTxt(data.data);
                }
            }
        });
    }


    /**
     * Sends the ids of the shared image and text; the reply is not passed on to the view.
     */
    public void share_sign_log(int image_id, int text_id) {
        Map<String, Object> option = new HashMap<>();
        option.put("token", mLoginKey);
        option.put("image_id", image_id);
        option.put("text_id", text_id);
        traceApi.share_sign_log(WillRequestUtil.getAppCommParams(option)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<Object>>() {

            @Override
            public void onSuccess(BaseResult<Object> data) {
                getView();
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }


}
