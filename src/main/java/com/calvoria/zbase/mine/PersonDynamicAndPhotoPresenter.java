/*
 * Loads a user's dynamics and activity photos page by page, sends likes, and passes the results to
 * an IPersonDynamicAndPhotoView. Each list keeps its own page counter, which is sent as "pages"
 * and goes up by one only after a successful response, so the next call fetches the following
 * page. init must run before any request, because it creates the Retrofit service every method
 * uses. Requests run on the io scheduler and deliver on the Android main thread, and each callback
 * returns early when the view is gone.
 */
package com.calvoria.zbase.mine;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.PersonActivePhotoBean;
import com.calvoria.zbase.bean.PersonDynamicBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonDynamicAndPhotoPresenter extends BasePresenter<IPersonDynamicAndPhotoView> {

    /**
     * Both counters start at 1 and move independently. A caller that refreshes from the start
     * resets them through setDynamicPage or setPhotoPage.
     */
    private int dynamicPage = 1;
    private int photoPage = 1;

    public PersonDynamicAndPhotoApi mPersonDynamicAndPhotoApi;

    public PersonDynamicAndPhotoPresenter(IPersonDynamicAndPhotoView iPersonDynamicAndPhotoView) {
        super(iPersonDynamicAndPhotoView);
    }

    /**
     * A view_user_id of 0 or less sends no view_user_id field. Example: with photoPage at 1, a
     * success sends pages=1, raises photoPage to 2 and passes the list to setActivePhoto; the next
     * call asks for page 2.
     */
    public void getPersonActivePhotoData(int view_user_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("pages", photoPage);
        if (view_user_id > 0) {
            params.put("view_user_id", view_user_id);
        }
        mPersonDynamicAndPhotoApi.getPersonActivePhotoData(WillRequestUtil.getAppCommParams(params)).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<PersonActivePhotoBean>>>(){

                    @Override
                    public void onFail(Throwable e) {
                        // A failure leaves photoPage unchanged and tells the view.
                        if (getView() == null) {
                            return;
                        }
                        getView().setActivePhotoFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<PersonActivePhotoBean>> result) {
                        // A null view here also skips the page increment. A result that arrives
                        // after the view has detached is dropped, and the same page is requested
                        // again next time.
                        if (getView() == null) {
                            return;
                        }
                        // When isSuccess returns false, the page stays the same and neither
                        // setActivePhoto nor setActivePhotoFailed is called.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            photoPage++;
                            getView().setActivePhoto(result.data);
                        }
                    }
                });
    }


    /**
     * Follows the same flow as getPersonActivePhotoData, using dynamicPage, setDynamic and
     * setDynamicFailed. Two calls issued before the first one answers both send the same page
     * number.
     */
    public void getPersonDynamicData(int view_user_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("pages", dynamicPage);
        if (view_user_id > 0) {
            params.put("view_user_id", view_user_id);
        }
        mPersonDynamicAndPhotoApi.getPersonDynamicData(WillRequestUtil.getAppCommParams(params)).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<PersonDynamicBean>>>(){

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setDynamicFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<PersonDynamicBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            dynamicPage++;
                            getView().setDynamic(result.data);
                        }
                    }
                });
    }

    @Override
    public void init() {
        mPersonDynamicAndPhotoApi = BaseApplication.instance().getApiRetrofit().create(PersonDynamicAndPhotoApi.class);
    }

    public void setDynamicPage(int dynamicPage) {
        this.dynamicPage = dynamicPage;
    }

    public void setPhotoPage(int photoPage) {
        this.photoPage = photoPage;
    }

    /**
     * id and type go out as query parameters. position is only kept in the closure so that, on
     * success, likeDynamic can update the matching row with the same type. A failed call reports
     * nothing to the view.
     */
    public void likePersonDynamic(final int position, int id, final int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("id", id);
        params.put("type", type);
        mPersonDynamicAndPhotoApi.likePersonDynamic(WillRequestUtil.getAppCommParams(params)).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>(){

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().likeDynamic(position, type);
                        }
                    }
                });
    }
}
