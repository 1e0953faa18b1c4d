/*
 * Loads private messages page by page and sends reports, turning each response into a callback on
 * the attached IPrivateMessageView. init builds the Retrofit model, so it must run before
 * getPrivateMessage or reportUser. Both requests run on the IO scheduler and deliver on the main
 * thread, and transport failures and non-success results both go to the view's fail callback. The
 * page counter is shared state: a successful load increments it, and the view resets it with
 * setCurrentPage(1) to refresh.
 */
package com.calvoria.mine.message.fragment.chat.fragment.privatemessage.presenter;

import com.calvoria.mine.message.fragment.chat.fragment.privatemessage.bean.PrivateMessage;
import com.calvoria.mine.message.fragment.chat.fragment.privatemessage.model.IPrivateMessageModel;
import com.calvoria.mine.message.fragment.chat.fragment.privatemessage.view.IPrivateMessageView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivateMessagePresenter extends BasePresenter<IPrivateMessageView> {

    private IPrivateMessageModel mIPrivateMessageModel;
    /**
     * Next page to request, starting at 1; it advances only after a successful load, so a failed
     * page is asked for again with the same number.
     */
    private int currentPage = 1;
    /**
     * Page size sent as limit on every list request.
     */
    private int limit = 15;

    public PrivateMessagePresenter(IPrivateMessageView mView) {
        super(mView);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void getPrivateMessage() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", mLoginKey);
        // Page and limit are sent as strings because the form fields form a String map, e.g. page
        // 3 with limit 15 sends "3" and "15".
        paramMap.put("page", currentPage + "");
        paramMap.put("limit", limit + "");
        // The raw map goes through WillRequestUtil.getAppCommParamsASecurity before being posted.
        mIPrivateMessageModel.requestData(WillRequestUtil.getAppCommParamsASecurity(paramMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<PrivateMessage>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        getView().getPrivateMessageFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<PrivateMessage>> baseResult) {
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            // The counter is incremented before the view is notified, so
                            // getCurrentPage already returns the next page inside
                            // setPrivateMessage, e.g. 2 right after page 1 arrives.
                            currentPage++;
                            getView().setPrivateMessage(baseResult.data);
                        } else {
                            getView().getPrivateMessageFail();
                        }
                    }
                });
    }

    @Override
    public void init() {
        // Creates the model from the application's API Retrofit; both request methods dereference
        // it.
        mIPrivateMessageModel = BaseApplication.instance().getApiRetrofit().create(IPrivateMessageModel.class);
    }

    /**
     * Reports the sender of the given message, sending its from_uid as other_uid, its
     * report_content as context and its refer_id.
     */
    public void reportUser(PrivateMessage privateMessage) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", mLoginKey);
        paramMap.put("other_uid", privateMessage.getFrom_uid());
        paramMap.put("context", privateMessage.getReport_content());
        paramMap.put("refer_id", privateMessage.getRefer_id());
        mIPrivateMessageModel.report(WillRequestUtil.getAppCommParamsASecurity(paramMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult>() {
                    @Override
                    public void onFail(Throwable e) {
                        getView().reportFail();
                    }

                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        // A non-success result calls reportFail, as onFail does.
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            getView().reportSucess();
                        } else {
                            getView().reportFail();
                        }
                    }
                });
    }

    /**
     * Callers pass 1 to restart from the first page on refresh.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
