// Stand-in for Tencent IM SDK (imsdk v2): groups; without a server no members are known.
package com.tencent.imsdk.v2;

public class V2TIMGroupManager {
    public void getGroupMemberList(String groupID, int filter, long nextSeq,
                                   V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        V2TIMManager.post(() -> callback.onSuccess(new V2TIMGroupMemberInfoResult()));
    }
}
