/*
 * Requests red packet data for a view: openSingleRedPacket asks the server to open one packet by
 * id, and checkLuckyRedPacket queries the lucky red packet. Both methods build a token map and
 * pass it through WillRequestUtil.getAppCommParamsASecurity. The call runs on the IO scheduler,
 * and its result is delivered on the Android main thread. Data from a result that ServerErrorUtil
 * accepts goes to the view's success or setter method. A rejected result or a transport error goes
 * to the matching failed method. The service is created only in init, so both requests depend on
 * init having run first.
 */
package com.calvoria.home.home.presenter;

import com.calvoria.home.home.model.IRedPacketModel;
import com.calvoria.home.home.model.RedLuckyBean;
import com.calvoria.home.home.model.RedPacketBean;
import com.calvoria.home.home.view.IRedPacketView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CheckRedPacketPresenter extends BasePresenter<IRedPacketView> {
    /**
     * Retrofit service for the red packet endpoints; it stays null until init assigns it.
     */
    private IRedPacketModel mIRedPacketModel;

    public CheckRedPacketPresenter(IRedPacketView controllerView) {
        super(controllerView);
    }

    @Override
    public void init() {
        mIRedPacketModel = BaseApplication.instance().getApiRetrofit().create(IRedPacketModel.class);
    }

    public void openSingleRedPacket(int id){
        HashMap<String,String> hashMap =new HashMap<>();
        hashMap.put("token",mLoginKey);
        // The id is sent as text, so 42 becomes "42".
        hashMap.put("packet_id",id+"");
        mIRedPacketModel.openSingleRedPacket(WillRequestUtil.getAppCommParamsASecurity(hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<RedPacketBean>>() {
                    @Override
                    public void onSuccess(BaseResult<RedPacketBean> stringBaseResult) {
                        // A response the server marks as unsuccessful and a transport error
                        // both reach openSingleRedPacketFailed().
                        if(ServerErrorUtil.isSuccess(stringBaseResult,false)){
                            getView().openSingleRedPacketSuccess(stringBaseResult.data);
                        }else{
                            getView().openSingleRedPacketFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        getView().openSingleRedPacketFailed();
                    }
                });
    }

    public void checkLuckyRedPacket(){
        Map<String,String> hashMap =new HashMap<>();
        hashMap.put("token",mLoginKey);
        mIRedPacketModel.checkLuckyRedPacket(WillRequestUtil.getAppCommParamsASecurity(hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<RedLuckyBean>>() {
                    @Override
                    public void onSuccess(BaseResult<RedLuckyBean> stringBaseResult) {
                        // Same split as in openSingleRedPacket: data reaches the view only when
                        // ServerErrorUtil accepts the result, and every other outcome ends in
                        // checkLuckRedPacketFailed.
                        if (ServerErrorUtil.isSuccess(stringBaseResult,false)){
                            getView().setLuckRedPacket(stringBaseResult.data);
                        }else{
                            getView().checkLuckRedPacketFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        getView().checkLuckRedPacketFailed();
                    }
                });
    }
}
