package com.dravanex.scale.protocol;

import android.os.Handler;
import android.os.Looper;

import com.dravanex.scale.decoder.ScaleDataListener;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

/**
 * Common part of the scale decoders: the scale and user measured, the measure state, and the
 * building of results. Measure states: 1 connected, 5 ready, 6 real-time weight, 7 weight
 * steady, 8 measuring body data, 9 done.
 */
public abstract class BaseScaleDecoder {

    protected BleScale scale;
    protected BleUser user;
    protected ScaleDataListener listener;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected int measureState;
    protected int scaleVersion;
    protected int bleVersion;

    public BaseScaleDecoder(BleScale scale, BleUser user, ScaleDataListener listener) {
        this.scale = scale;
        this.user = user;
        this.listener = listener;
    }

    public void setScale(BleScale scale) {
        this.scale = scale;
    }

    public void setUser(BleUser user) {
        this.user = user;
    }

    /** Decodes one frame or advertisement. */
    public void decode(byte[] data) {
        parseData(data);
    }

    public abstract void parseData(byte[] data);

    /** Changes the scale's unit; false when this scale cannot. */
    public boolean setupUnit(int unit) {
        return false;
    }

    /** Changes the backlight time; false when this scale cannot. */
    public boolean setupLightTime(int time) {
        return false;
    }

    public void setMeasureState(int state) {
        measureState = state;
        if (listener != null) {
            listener.onMeasureStateChange(state);
        }
    }

    /** Raw weight over the divisor, rounded to 0.01 kg. */
    protected double convertWeight(int raw, double divisor) {
        return Math.round(raw / divisor * 100) / 100.0;
    }

    protected BleScaleData createScaleData(double weight, long time, int resistance, int resistance500, boolean hasImpedance) {
        BleScaleData data = new BleScaleData();
        data.setWeight(weight);
        data.setMeasureTime(time);
        data.setResistance(resistance);
        data.setResistance500(resistance500);
        data.setHasImpedance(hasImpedance);
        return data;
    }

    protected ScaleMeasuredBean buildMeasuredBean(BleScaleData data, BleUser measuredUser) {
        ScaleMeasuredBean bean = new ScaleMeasuredBean();
        bean.setData(data);
        bean.setUser(measuredUser);
        return bean;
    }
}
