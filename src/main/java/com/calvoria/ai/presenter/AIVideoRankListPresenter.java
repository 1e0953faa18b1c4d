/*
 * Presenter for the AI video rank list, keyed by a gid. getAIVideoRankData fetches one fixed page
 * of results and passes the body to setAIVideoRankData. aiRankUserLike sends a like for one entry
 * and reports the affected row position back through the view's aiRankUserLike. Both methods build
 * a parameter map with the login token, pass it through WillRequestUtil.getAppCommParams, call the
 * Retrofit model created in init on the io scheduler, and handle the result on the main thread.
 * The view is touched only when it is still attached and ServerErrorUtil.isSuccess accepts the
 * response.
 */
package com.calvoria.ai.presenter;

import com.calvoria.ai.model.IAIVideoRankListModel;
import com.calvoria.ai.view.IAIVideoRankListView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AIVideoRankResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AIVideoRankListPresenter extends BasePresenter<IAIVideoRankListView> {

    /**
     * Assigned only in init, and both request methods need it to be set.
     */
    private IAIVideoRankListModel model;

    public AIVideoRankListPresenter(IAIVideoRankListView view) {
        super(view);
    }

    /**
     * position stays on the client and is returned to the view on success; the request carries
     * gid, to_userid, status and the token. For example, aiRankUserLike(7, 42, 3, 1) sends gid=3,
     * to_userid=42 and status=1, and a successful reply calls view.aiRankUserLike(7).
     */
    public void aiRankUserLike(final int position, int toUserId, int gid,  int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("gid", gid);
        map.put("to_userid", toUserId);
        map.put("status", status);
        map.put("token", mLoginKey);
        model.aiRankUserLike(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // A failed request leaves the view unchanged; this lookup only guards
                        // against a detached view.
                        IAIVideoRankListView view = getView();
                        if (view == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> value) {
                        IAIVideoRankListView view = getView();
                        if (view == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(value, true)) {
                            view.aiRankUserLike(position);
                        }
                    }
                });
    }

    /**
     * Always requests page 1 with size 100, so at most 100 entries are asked for and this method
     * does no paging beyond that.
     */
    public void getAIVideoRankData(int gid) {
        Map<String, Object> map = new HashMap<>();
        map.put("gid", gid);
        map.put("token", mLoginKey);
        map.put("page", 1);
        map.put("size", 100);
        model.getAIVideoRankData(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AIVideoRankResultBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        IAIVideoRankListView view = getView();
                        if (view == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<AIVideoRankResultBean> value) {
                        IAIVideoRankListView view = getView();
                        if (view == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(value, true)) {
                            // The whole result bean is forwarded without a null check on
                            // value.data.
                            view.setAIVideoRankData(value.data);
                        }
                    }
                });
    }

    @Override
    public void init() {
        model = BaseApplication.instance().getApiRetrofit().create(IAIVideoRankListModel.class);
    }
}
