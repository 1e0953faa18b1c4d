// Stand-in for Tencent IM SDK (imsdk v2): a group member's profile.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMUserFullInfo {
}
