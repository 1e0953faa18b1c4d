/*
 * Callbacks that PhoneVoiceCodePresenter calls on the main thread after a voice code request.
 */
package com.calvoria.zbase.phoneandcode;

import com.calvoria.zbase.base.BaseActivityView;

public interface IPhoneVoiceCodeView  extends BaseActivityView {
    void getPhoneVoiceCodeSuccess();

    void getPhoneVoiceCodeFailed();
}
