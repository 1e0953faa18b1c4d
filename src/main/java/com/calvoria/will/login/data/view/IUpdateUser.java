package com.calvoria.will.login.data.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.BindUser;

/**
 *  更新/完善用户相关信息
 */
public interface IUpdateUser extends BaseActivityView {
    /**
     *  更新用户数据成功
     */
    void updateUserSuccess(BindUser data);


    /**
     *  更新用户数据失败
     */
    void updateUserFailed();

}
