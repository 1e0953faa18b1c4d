/*
 * Callback that receives a ScaleInfo; RealScaleInfoManager holds one of them.
 */
package com.dravanex.scale.config;

import com.dravanex.scale.model.ScaleInfo;

public interface RealScaleInfoListener {
    void onScaleInfo(ScaleInfo scaleInfo);
}
