/*
 * Callbacks a decoder fires: each steady reading, live weight while unsteady, stored readings in
 * bulk, and measure-state changes.
 */
package com.dravanex.scale.decoder;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;

/**
 * What a scale decoder reports while measuring.
 */
public interface ScaleDataListener {
    void onGetData(ScaleMeasuredBean measuredBean);

    void onGetRealTimeWeight(double unSteadyWeight, double weight);

    void onGetStoreData(List<ScaleMeasuredBean> measuredBeans);

    void onMeasureStateChange(int measureState);
}
