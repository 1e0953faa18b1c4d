package com.yolanda.health.qnblesdk.constant;

/**
 * Weight units the app passes to QNConfig and convertWeightWithTargetUnit.
 */
public interface QNUnit {
    int WEIGHT_UNIT_KG = 0;
    int WEIGHT_UNIT_LB = 1;
    int WEIGHT_UNIT_JIN = 2;
    int WEIGHT_UNIT_ST = 3;
}
