/*
 * Saves one body measurement of a given type through the SaveBodyRecordModel Retrofit service
 * created in init(). It sends the token, type, value and source through
 * WillRequestUtil.getAppCommParams. The request runs on the io scheduler and its result is handled
 * on the main thread. On an accepted result the presenter builds the new list entry itself from
 * its inputs and the current time, without reading data from the response, and passes that entry
 * to the view.
 */
package com.calvoria.mine.archives.main.presenter;

import com.calvoria.mine.archives.main.model.ArchiveTypeBean;
import com.calvoria.mine.archives.main.model.SaveBodyRecordModel;
import com.calvoria.mine.archives.main.view.ISaveBodyRecordView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class SaveBodyRecordPresenter extends BasePresenter<ISaveBodyRecordView> {

    private SaveBodyRecordModel mModel;

    public SaveBodyRecordPresenter(ISaveBodyRecordView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit()
                .create(SaveBodyRecordModel.class);
    }

    /**
     * saveData must parse as a double, because an accepted save converts it with
     * Double.parseDouble. type is sent as a string and source as an Integer.
     */
    public void saveRecord(final String saveData, final int type, int source) {
        Map<String,Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("type", type+"");
        params.put("value", saveData);
        params.put("source", source);

        mModel.save(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null) {
                            return;
                        }
                        getView().saveFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if(getView() == null) {
                            return;
                        }
                        // A rejected result gives no callback; only a network failure calls
                        // saveFail.
                        if(ServerErrorUtil.isSuccess(result, true)) {
                            ArchiveTypeBean.ListBean beans = new ArchiveTypeBean.ListBean();
                            // For example, a saveData of "65.5" becomes the value 65.5.
                            beans.setValue(Double.parseDouble(saveData));
                            // Stamps the entry with the device's current time, formatted as
                            // year/month/day separated by slashes, rather than a time taken from
                            // the server.
                            String formatTime =
                                    TimeUtils.millisToString(TimeUtils.getNowMills(), new SimpleDateFormat("yyyy/MM/dd"));
                            beans.setTimes(formatTime);
                            beans.setType(type + "");
                            // Both the id and the type of the entry are filled from the type
                            // argument.
                            beans.setId(type);
                            getView().saveSucess(beans);
                        }
                    }
                });
    }
}
