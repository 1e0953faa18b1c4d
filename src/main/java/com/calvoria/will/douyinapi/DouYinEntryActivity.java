/*
 * Receives the Douyin SDK's callback intent, reports authorization success or failure with a toast
 * and a log line, then closes itself. onCreate hands the launching intent to the SDK with this
 * activity as handler, and the result arrives in onResp or onErrorIntent, each of which finishes
 * the activity.
 */
package com.calvoria.will.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {

    public DouYinOpenApi douYinOpenApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        douYinOpenApi = DouYinOpenApiFactory.create(this);
        // Must run after the API is created on the previous line; the SDK dispatches the parsed
        // intent back to the handler methods below.
        douYinOpenApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 4: 分享结果，2: 授权结果
        if (baseResp.getType() == 4) {
            Share.Response response = (Share.Response) baseResp;
        } else if (baseResp.getType() == 2) {
            Authorization.Response response = (Authorization.Response) baseResp;
            // On success both the granted permissions and the authorization code are logged; on
            // failure only the permissions.
            if (baseResp.isSuccess()) {
                ToastUtil.showShort("授权成功");
                WillLogger.d("抖音授权成功",
                        "权限：" + response.grantedPermissions + "，authCode：" + response.authCode);
            } else {
                ToastUtil.showShort("授权失败");
                WillLogger.d("抖音授权失败", response.grantedPermissions);
            }
        }
        // Reached for every response type, so the activity closes after any result.
        finish();
    }

    @Override
    public void onErrorIntent(Intent intent) {
        ToastUtil.showShort("授权出错");
        finish();
    }
}
