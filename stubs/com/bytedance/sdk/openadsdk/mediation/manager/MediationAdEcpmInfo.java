// Stand-in for Pangle ads (openadsdk): price info of a shown ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationAdEcpmInfo {
    String getEcpm();

    String getSdkName();

    String getCustomSdkName();

    String getSlotId();

    String getRequestId();
}
