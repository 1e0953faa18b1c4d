/*
 * Single callback that tells the screen a follow request succeeded.
 */
package com.calvoria.setting.personaldata.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IFollowUserView extends BaseActivityView {

    void followUserSuccess();
}
