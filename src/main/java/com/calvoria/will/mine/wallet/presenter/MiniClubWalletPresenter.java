/*
 * Fetches one club's wallet for the logged-in user and hands it to the view. init creates the
 * service, and miniClubMyWallet then sends the inherited login key and the club id, runs the call
 * on the IO scheduler and delivers the result on the main thread. Only a successful reply reaches
 * the view; a failed call or an unsuccessful reply leaves it unchanged.
 */
package com.calvoria.will.mine.wallet.presenter;

import com.calvoria.will.mine.wallet.model.IMiniClubWalletModel;
import com.calvoria.will.mine.wallet.view.IMiniCLubWalletView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubWalletBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc   ：小俱乐部钱包Presenter
 * </pre>
 */
public class MiniClubWalletPresenter extends BasePresenter<IMiniCLubWalletView> {

    /**
     * Created by init; calling miniClubMyWallet before init fails on a null reference.
     */
    private IMiniClubWalletModel mModel;
    public MiniClubWalletPresenter(IMiniCLubWalletView baseView) {
        super(baseView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubWalletModel.class);
    }


    /**
     * 小俱乐部我的钱包
     */
    public void miniClubMyWallet(int clubId){
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("club_id",clubId);
       mModel.miniClubMyWallet(WillRequestUtil.getAppCommParams(map))
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new CallBack<BaseResult<MiniClubWalletBean>>() {
                   @Override
                   public void onFail(Throwable e) {
                       // The reply can arrive after the view has detached, so each callback checks
                       // for a view before touching it.
                       if(getView()==null){
                           return;
                       }

                   }

                   @Override
                   public void onSuccess(BaseResult<MiniClubWalletBean> info) {
                       if(getView()==null){
                           return;
                       }
                       if(ServerErrorUtil.isSuccess(info,true)){
                           getView().setMiniClubMyWallet(info.data);
                       }
                   }
               });
    }
}
