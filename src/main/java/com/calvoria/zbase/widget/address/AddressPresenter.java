/*
 * Fetches the region list for an address picker and hands it to an IAddressView. init must run
 * before getAddress, because init creates the Retrofit-backed model that getAddress calls. The
 * request is subscribed on an io thread and observed on the main thread. There, both outcomes
 * dismiss the loading dialog, and a success passes the list to the view when getView() is not null
 * and ServerErrorUtil.isSuccess accepts the result.
 */
package com.calvoria.zbase.widget.address;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.picker.ThreeViewPickerBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class AddressPresenter extends BasePresenter<IAddressView> {

    /**
     * Null until init runs, so getAddress must not be called before init.
     */
    private IAddressModel mModel;

    public AddressPresenter(IAddressView view) {
        super(view);
    }

    public void getAddress() {
        HashMap<String, Object> map = new HashMap<>();
        // mLoginKey comes from BasePresenter. The map is passed through
        // WillRequestUtil.getAppCommParams, and the map that returns becomes the form fields of
        // the POST.
        map.put("token", mLoginKey);
        mModel.getAddress(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<ThreeViewPickerBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        WillLogger.e("getAddress", e.toString());
                        // A failure only logs and dismisses the dialog; the view receives no
                        // callback.
                        LoadingDialogUtil.getInstance().dismiss();
                        getView();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<ThreeViewPickerBean>> result) {
                        LoadingDialogUtil.getInstance().dismiss();
                        // Returns early when getView() gives null, so no view method runs for a
                        // response that arrives without a view.
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getAddress(result.data);
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IAddressModel.class);
    }
}
