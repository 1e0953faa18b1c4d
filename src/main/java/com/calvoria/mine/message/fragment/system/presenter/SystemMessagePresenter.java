/*
 * Drives the system-message screen. Each method builds a request map carrying the login token,
 * adds common parameters through WillRequestUtil, runs the call on the IO scheduler and delivers
 * the result to the ISystemMessageView on the Android main thread. The presenter also tracks the
 * next list page. The service field stays null until init creates it, so init must run before any
 * request.
 */
package com.calvoria.mine.message.fragment.system.presenter;

import com.calvoria.mine.message.fragment.system.model.ISystemMessageModel;
import com.calvoria.mine.message.fragment.system.model.SystemMessageBean;
import com.calvoria.mine.message.fragment.system.view.ISystemMessageView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.Video;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMessagePresenter extends BasePresenter<ISystemMessageView> {


    private ISystemMessageModel mISystemMessageModel;
    /**
     * The 1-based page to request next; getSysetmMessage advances it only on success, and
     * setCurrentPage overwrites it.
     */
    private int currentPage = 1;
    private int limit = 15;

    public SystemMessagePresenter(ISystemMessageView view) {
        super(view);
    }

    /**
     * 设置已读消息
     *
     * @param message_id
     */
    public void addSystemClick(int message_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("message_id", message_id);

        // Failures are ignored here, and a successful result is only checked by ServerErrorUtil;
        // no view callback follows.
        mISystemMessageModel.requestAddClickRecord(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        ServerErrorUtil.isSuccess(result, true);
                    }
                });
    }


    /**
     * 删除消息
     *
     * @param message_id
     */
    public void deleteMessage(final int message_id, final int position) {
        // position is not sent to the server; it is only passed back to deleteSucess.
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("message_id", message_id);

        mISystemMessageModel.delete(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The view may be detached by the time the response arrives, so each
                        // callback checks getView() first.
                        if (getView() == null) {
                            return;
                        }
                        getView().deleteFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        // A server-level failure produces no callback here, whereas a transport
                        // failure calls deleteFail.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().deleteSucess(position);
                        }
                    }
                });
    }

    /**
     * Returns the page the next list request will ask for: 1 before any success, then one past the
     * last loaded page.
     */
    public int getCurrent() {
        return currentPage;
    }

    /**
     * 获取系统消息
     */
    public void getSysetmMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        // Limit and page are sent as strings, for example "15" and "1" on the first load.
        map.put("limit", limit + "");
        map.put("page", currentPage + "");

        mISystemMessageModel.requestSystemData(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<SystemMessageBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getSystemFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<SystemMessageBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // The page advances before the view is notified, so a load started
                            // from inside getSysetmSucess already asks for the next page; the
                            // first success moves it from 1 to 2.
                            currentPage++;
                            getView().getSysetmSucess(result.data);
                        } else {
                            // Unlike deleteMessage, a server-level failure is reported the same
                            // way as a network failure.
                            getView().getSystemFail();
                        }
                    }
                });
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * 根据id获取视频
     * @param did 视频id
     */
    public void getVideo(int did) {
        Map map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("did", did + "");

        // Uses getAppCommParamsASecurity and isSuccess(result, false); only a successful result
        // reaches the view, and failures give no view callback.
        mISystemMessageModel.requestVideo(WillRequestUtil.getAppCommParamsASecurity(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Video>>() {
                    @Override
                    public void onFail(Throwable e) {
                        System.out.println("1");
                    }

                    @Override
                    public void onSuccess(BaseResult<Video> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, false)) {
                            getView().getVideoSuccess(result.data);
                        }
                    }
                });
    }


    @Override
    public void init() {
        // Creates the Retrofit service from the application's shared Retrofit instance.
        mISystemMessageModel = BaseApplication.instance().getApiRetrofit().create(ISystemMessageModel.class);
    }
}
