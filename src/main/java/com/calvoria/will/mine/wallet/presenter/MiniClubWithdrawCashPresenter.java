/*
 * Submits a withdrawal for the logged-in user and reports one of three outcomes to the view.
 * cashWithdrawal sends the inherited login key with the amount, the fund password and the
 * withdrawal type, runs on the IO scheduler and handles the reply on the main thread. init is
 * declared after it but must run first, because it creates the service the request uses.
 */
package com.calvoria.will.mine.wallet.presenter;

import com.calvoria.will.mine.wallet.model.IMiniClubWithdrawCashModel;
import com.calvoria.will.mine.wallet.view.IMiniClubWithdrawCashView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc   ：小俱乐部提现
 * </pre>
 */
public class MiniClubWithdrawCashPresenter extends BasePresenter<IMiniClubWithdrawCashView> {

    private IMiniClubWithdrawCashModel mModel;
    public MiniClubWithdrawCashPresenter(IMiniClubWithdrawCashView baseView) {
        super(baseView);
    }


    /**
     * 申请提现
     * @param price   提现金额
     * @param pwd     资金密码
     * @param type    提现种类
     */
    public void cashWithdrawal(String price,String pwd,int type) {
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        // The amount goes out as the caller's string; nothing here parses it or checks its range.
        map.put("price",price);
        map.put("pwd",pwd);
        map.put("type",type);
        mModel.cashWithdrawal(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The shared loading dialog is dismissed before the view check, so it
                        // closes even when the view has already detached.
                        LoadingDialogUtil.getInstance().dismiss();
                        if(getView()==null){
                            return;
                        }

                        // A failed call maps to cashWithdrawalFailed. This is kept apart from
                        // cashWithdrawalError below, which covers a reply that isSuccess does not
                        // accept.
                        getView().cashWithdrawalFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> info) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if(getView()==null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(info,false)){
                            getView().cashWithdrawalSuccess();
                        }else {
                            getView().cashWithdrawalError();
                        }

                    }

                });
    }



    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubWithdrawCashModel.class);
    }
}
