/*
 * Receives WeChat payment results. The activity creates its own API instance and routes the
 * launching or any new intent through it; the SDK then calls onResp. A pay response becomes a
 * WXPayResultBean posted on the EventBus, code 1 for success and 2 otherwise, with the response's
 * extData attached, and the activity always closes afterwards.
 */
package com.calvoria.will.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calvoria.zbase.bean.WXPayResultBean;
import com.calvoria.zbase.utils.WillLogger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }
    @Override   public void onNewIntent(Intent intent) {       super.onNewIntent(intent);
        setIntent(intent);
        // Handling the new intent, not only storing it, lets a later pay result reach onResp while
        // this activity is still alive.
        api.handleIntent(intent, this);
    }
    @Override    public void onReq(BaseReq req) {
    }
    @Override     public void onResp(BaseResp resp) {
        WillLogger.d("支付回调-WXPayEntryActivity", "微信返回");
        int errCode = resp.errCode;
        final PayResp payResp = (PayResp) resp;
        String extData = payResp.extData;
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Zero is the SDK's success code; any other code, user cancellation included, is
            // posted as failure with the same extData.
            if (errCode ==0) {
                WillLogger.d("支付回调-EventBus", "微信-成功");
                EventBus.getDefault().post(new WXPayResultBean(1,extData));
            }
            else{
                WillLogger.d("支付回调-EventBus", "微信-失败");
                EventBus.getDefault().post(new WXPayResultBean(2,extData));
            }
        }
        // Finishes whether or not the response was a pay result.
        finish();
    }
}
