/*
 * Callbacks a view implements to learn whether a WeChat bind succeeded.
 */
package com.calvoria.zbase.bindwechat;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.BindWeChatBean;

public interface IBindWeChat extends BaseActivityView {
    void bindWXSuccess(BindWeChatBean bean);

    void bindWXFailed();
}
