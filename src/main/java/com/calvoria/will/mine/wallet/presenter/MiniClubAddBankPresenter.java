/*
 * Registers a payout bank account, as either a company account or a personal account, through a
 * Retrofit service created in init(). Both entry points build a form map of the login token, a
 * type value and their own set of fields, then post it through the same set_bank call. Results
 * come back on the Android main thread and reach the view in one of three ways: addBankSuccess
 * with the returned bean, addBankError with the server's message, or addBankFailed when the
 * request itself fails.
 */
package com.calvoria.will.mine.wallet.presenter;

import com.calvoria.will.mine.wallet.model.IMiniClubAddBankModel;
import com.calvoria.will.mine.wallet.view.IMiniCLubAddBankView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubSetBankSuccessBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MiniClubAddBankPresenter extends BasePresenter<IMiniCLubAddBankView> {
    /**
     * Null until init() runs, and both submit methods dereference it.
     */
    private IMiniClubAddBankModel mModel;

    public MiniClubAddBankPresenter(IMiniCLubAddBankView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubAddBankModel.class);
    }

    /**
     * Company variant that sends twenty string fields plus token and type, each under a fixed
     * server key. The parameter order does not follow the key prefixes throughout, because faName,
     * qiAddress and gongBankCard come last. Callers must therefore match arguments by position
     * with care, since swapping two strings compiles without error.
     */
    public void set_bank_company(int type, String qiName, String qiPics, String qiCode, String qiEndtime, String qiOperate,
                                 String faPics, String faPicsBack, String faIdcard, String faIdcardEnd, String faPhone,
                                 String gongName, String gongBank, String gongBankCode, String gongCity, String gongArea,
                                 String qiKaihuPic, String faName, String qiAddress, String gongBankCard) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("type", type);
        map.put("qi_name", qiName);
        map.put("qi_pics", qiPics);
        map.put("qi_code", qiCode);
        map.put("qi_endtime", qiEndtime);
        map.put("qi_operate", qiOperate);
        map.put("fa_pics", faPics);
        map.put("fa_pics_back", faPicsBack);
        map.put("fa_idcard", faIdcard);
        map.put("fa_idcard_end", faIdcardEnd);
        map.put("fa_phone", faPhone);
        map.put("gong_name", gongName);
        map.put("gong_bank", gongBank);
        map.put("gong_bank_code", gongBankCode);
        map.put("gong_city", gongCity);
        map.put("gong_area", gongArea);
        map.put("qi_kaihu_pic", qiKaihuPic);
        map.put("fa_name", faName);
        map.put("qi_address", qiAddress);
        map.put("gong_bank_card", gongBankCard);
        mModel.set_bank(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MiniClubSetBankSuccessBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Skips the view callback when the view is detached.
                        if (getView() == null) {
                            return;
                        }
                        getView().addBankFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<MiniClubSetBankSuccessBean> miniClubSetBankSuccessBeanBaseResult) {
                        if (getView() == null) {
                            return;
                        }
                        // Success is decided by a raw code of 200 rather than through
                        // ServerErrorUtil. Any other code passes the response's msg to
                        // addBankError, so a server rejection is kept apart from a network
                        // failure.
                        if (miniClubSetBankSuccessBeanBaseResult.code == 200) {
                            getView().addBankSuccess(miniClubSetBankSuccessBeanBaseResult.data);
                        } else {
                            getView().addBankError(miniClubSetBankSuccessBeanBaseResult.msg);
                        }
                    }
                });
    }

    /**
     * Personal variant that sends the username, phone, idcard, bankcard, bank, bankcity and
     * bankarea values, plus token and type. It posts through the same set_bank call and handles
     * the reply exactly as set_bank_company does.
     */
    public void set_bank_person(int type, String username, String phone, String idcard, String bankcard,
                                String bank, String bankcity, String bankarea) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("type", type);
        map.put("username", username);
        map.put("phone", phone);
        map.put("idcard", idcard);
        map.put("bankcard", bankcard);
        map.put("bank", bank);
        map.put("bankcity", bankcity);
        map.put("bankarea", bankarea);
        mModel.set_bank(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MiniClubSetBankSuccessBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().addBankFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<MiniClubSetBankSuccessBean> miniClubSetBankSuccessBeanBaseResult) {
                        if (getView() == null) {
                            return;
                        }
                        // Same three-way outcome as the company variant: code 200 delivers the
                        // bean, and anything else passes msg to addBankError.
                        if (miniClubSetBankSuccessBeanBaseResult.code == 200) {
                            getView().addBankSuccess(miniClubSetBankSuccessBeanBaseResult.data);
                        } else {
                            getView().addBankError(miniClubSetBankSuccessBeanBaseResult.msg);
                        }
                    }
                });
    }


}
