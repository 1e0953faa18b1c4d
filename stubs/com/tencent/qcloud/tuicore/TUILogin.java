// Stand-in for TUIKit tuicore: login state; without an IM server nobody is logged in.
package com.tencent.qcloud.tuicore;

import com.tencent.imsdk.v2.V2TIMManager;

public class TUILogin {
    public static boolean isUserLogined() {
        return V2TIMManager.getInstance().getLoginUser() != null;
    }
}
