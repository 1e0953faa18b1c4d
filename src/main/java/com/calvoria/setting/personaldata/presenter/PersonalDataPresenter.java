/*
 * Drives the personal data screen. It builds the region picker data from cached JSON, opens region
 * and date pickers whose picks go back to the view, and sends profile, album-list and album-order
 * requests through Retrofit services. init creates those services, so it has to run before any
 * request method. Each request runs on the io scheduler and reports on the main thread, and every
 * callback checks that the view is still attached before touching it.
 */
package com.calvoria.setting.personaldata.presenter;

import android.app.Activity;
import android.text.TextUtils;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.LinkagePicker;

import com.google.gson.reflect.TypeToken;
import com.calvoria.setting.R;
import com.calvoria.setting.personaldata.model.IPersonalDataModel;
import com.calvoria.setting.personaldata.model.IUploadAvartApi;
import com.calvoria.setting.personaldata.view.IUserInfoView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.PersonAlbumBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StringUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.CustomerDatePicker;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.picker.ThreeViewPicker;
import com.calvoria.zbase.widget.picker.ThreeViewPickerBean;
import com.calvoria.zbase.widget.picker.ThreeViewPickerProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalDataPresenter extends BasePresenter<IUserInfoView> {
    /**
     * Region data shared by every picker that setAddress opens; it is built once in the
     * constructor, so later changes to the cached JSON are not seen by this presenter.
     */
    private ThreeViewPickerProvider mAddressProvider;
    /**
     * Null until init runs; the request methods call it without a check.
     */
    private IPersonalDataModel mIPersonalDataModel;
    private IUploadAvartApi iUploadAvartApi;

    public PersonalDataPresenter(IUserInfoView view) {
        super(view);
        // A missing ADDRESS_JSON entry falls back to "[]", so with nothing cached the provider
        // starts from an empty list.
        List<ThreeViewPickerBean> list = WillJsonParseUtils.fromJson(SharedPreferencesUtil.getInstance().getString
                ("ADDRESS_JSON", "[]"), new TypeToken<List<ThreeViewPickerBean>>() {
        }.getType());
        mAddressProvider = new ThreeViewPickerProvider(list);
    }

    /**
     * Posts the whole profile in one request; every argument is put into the map as given, nulls
     * included.
     */
    public void saveUserInfo(String username, String avatar, String birthday, String province, String city,
            String area, String localProvince, String localCity, String localArea, String introduction, String height,
            int sex, String interest, String university, String wechat) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        // Server key names differ from the parameter names: avatar goes out as face, area as
        // district and localArea as local_district.
        params.put("face", avatar);
        params.put("username", username);
        params.put("birthday", birthday);
        params.put("province", province);
        params.put("city", city);
        params.put("district", area);
        params.put("local_province", localProvince);
        params.put("local_city", localCity);
        params.put("local_district", localArea);
        params.put("height", height);
        params.put("introduction", introduction);
        params.put("sex", sex);
        params.put("interest", interest);
        params.put("university", university);
        params.put("wechat", wechat);
        // These two keys are always sent empty, whatever the arguments.
        params.put("county", "");
        params.put("local_country", "");
        // The map passes through getAppCommParams before sending; the call runs on the io
        // scheduler and the callbacks on the main thread.
        mIPersonalDataModel.setUserInfo(WillRequestUtil.getAppCommParams(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> baseResult) {
                // The loading dialog is dismissed before the view check, so it is closed even when
                // the screen has gone.
                LoadingDialogUtil.getInstance().dismiss();
                if (getView() == null) return;
                if (ServerErrorUtil.isSuccess(baseResult, true)) {
                    ToastUtil.showLong(AppUtils.getApp(), R.string.update_success);
                    getView().updateUserInfoSuccess();
                } else {
                    // Only server-reported failures reach the view, with the server's code;
                    // transport errors in onFail just show a toast.
                    getView().updateUserInfoFailed(baseResult.code);
                }
            }

            @Override
            public void onFail(Throwable e) {
                LoadingDialogUtil.getInstance().dismiss();
                if (getView() == null) return;
                ToastUtil.showLong(AppUtils.getApp(), R.string.update_fail);
            }
        });

    }


    @Override
    public void init() {
        // Both services come from the application's shared Retrofit instance; until this runs
        // mIPersonalDataModel is null and the request methods would throw.
        mIPersonalDataModel = BaseApplication.instance().getApiRetrofit().create(IPersonalDataModel.class);
        iUploadAvartApi = BaseApplication.instance().getApiRetrofit().create(IUploadAvartApi.class);
    }

    /**
     * type is not used here but handed back with the picked values, so one method can serve
     * several address fields; the view must be an Activity for the picker to open.
     */
    public void setAddress(final int type, String province, String city, String district) {
        try {
            ThreeViewPicker picker = new ThreeViewPicker((Activity) getView(), mAddressProvider, "请选择地区");
            picker.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
                @Override
                public void onPicked(String s, String s1, String s2) {
                    getView().setAddress(type, s, s1, s2);
                }
            });
            // Null or empty current values become "" before preselecting.
            picker.setSelectItem(TextUtils.isEmpty(province) ? "" : province,
                    TextUtils.isEmpty(city) ? "" : city,
                    TextUtils.isEmpty(district) ? "" : district);
        } catch (Exception e) {
            // Any failure in this block, including a view that is not an Activity or bad region
            // data, is logged and shown as a short toast instead of propagating.
            e.printStackTrace();
            WillLogger.e("省市区", e.getMessage() + "");
            ToastUtil.showShort(AppUtils.getApp(), "省市区数据错误");
        }
    }

    /**
     * Expects dash-separated year, month and day: the text is split on "-" and the first three
     * parts preselect the picker, so "1990-05-07" gives 1990, 05, 07, while fewer than three parts
     * would throw. An empty value defaults to 1990-01-01.
     */
    public void setBirthday(String birthday) {
        if (TextUtils.isEmpty(birthday)) birthday = "1990-01-01";
        CustomerDatePicker picker = new CustomerDatePicker((Activity) getView());
        picker.setTitle("选择出生日期");
        if (!StringUtils.isEmpty(birthday)) {
            String[] dates = birthday.split("-");
            picker.setSelectedTime(dates[0], dates[1], dates[2]);
        } else {
            picker.show();
        }

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Rebuilds the same dash-separated form, so a picked date can be fed back into
                // setBirthday.
                String date = year + "-" + month + "-" + day;
                PersonalDataPresenter.this.getView().setBirthday(date);
            }
        });
    }

    /**
     * Fetches the album list for the logged-in token; failures and unsuccessful results leave the
     * view untouched.
     */
    public void getAlbum() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        mIPersonalDataModel.getAlbum(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<PersonAlbumBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<PersonAlbumBean>> baseResult) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            getView().setPersonAlbum(baseResult.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                    }
                });
    }

    /**
     * photoIds is sent unchanged as album_ids; the view hears only of success, and failures pass
     * silently.
     */
    public void albumSort(String photoIds) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("album_ids", photoIds);
        mIPersonalDataModel.albumSort(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> baseResult) {
                if (getView() == null) return;
                if (ServerErrorUtil.isSuccess(baseResult, true)) {
                    getView().albumSortSuccess();
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (getView() == null) return;

            }
        });
    }

}
