// Stand-in for Tencent TIMPush (OPPO channel): OPPO registration result; never called here.
package com.tencent.timpush.oppo;

public class TIMPushOPPOImpl {
    public void onRegister(int responseCode, String registerID) {
    }
}
