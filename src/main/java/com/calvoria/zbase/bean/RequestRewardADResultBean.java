/*
 * Wraps one int loading state, which the constructor sets; the codes are listed above the field.
 */
package com.calvoria.zbase.bean;

public class RequestRewardADResultBean {

    public RequestRewardADResultBean(int adPrepareLoadState) {
        this.adPrepareLoadState = adPrepareLoadState;
    }

    //0 激励广告获取中 1广告获取成功 4广告获取失败
    public int adPrepareLoadState;

}
