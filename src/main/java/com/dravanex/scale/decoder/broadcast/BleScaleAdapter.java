package com.dravanex.scale.decoder.broadcast;

import android.content.Context;

import com.dravanex.scale.decoder.ScaleDataListener;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.protocol.BaseScaleDecoder;

/**
 * Broadcast scale (categories 120 and 121): every advertisement carries the reading in its
 * manufacturer data (AD type 0xFF): company id (2), mac (6), flags (bit0 steady, bit1 impedance
 * measured, bit2 weight in 0.01 kg else 0.1 kg), weight (2), impedance 50 kHz (2), impedance
 * 500 kHz (2); values high byte first. A steady reading is reported once per weighing.
 */
public class BleScaleAdapter extends BaseScaleDecoder {

    protected final Context context;
    /** Set once the current weighing was reported; cleared when the scale reads 0 again. */
    protected boolean reported;

    public BleScaleAdapter(Context context, BleScale scale, BleUser user, ScaleDataListener listener) {
        super(scale, user, listener);
        this.context = context;
    }

    /** Manufacturer data of an advertisement, or null. */
    static byte[] manufacturerData(byte[] record) {
        int i = 0;
        while (record != null && i < record.length) {
            int len = record[i] & 0xFF;
            if (len == 0 || i + len >= record.length) {
                break;
            }
            if ((record[i + 1] & 0xFF) == 0xFF) {
                byte[] out = new byte[len - 1];
                System.arraycopy(record, i + 2, out, 0, len - 1);
                return out;
            }
            i += len + 1;
        }
        return null;
    }

    static int u16(byte[] d, int i) {
        return ((d[i] & 0xFF) << 8) | (d[i + 1] & 0xFF);
    }

    @Override
    public void parseData(byte[] record) {
        byte[] d = manufacturerData(record);
        if (d == null || d.length < 15) {
            return;
        }
        int flags = d[8] & 0xFF;
        double weight = convertWeight(u16(d, 9), (flags & 4) != 0 ? 100.0 : 10.0);
        report(weight, (flags & 1) != 0, (flags & 2) != 0, u16(d, 11), u16(d, 13));
    }

    protected void report(double weight, boolean steady, boolean hasImpedance, int resistance, int resistance500) {
        if (weight <= 0) {
            reported = false;
            return;
        }
        if (!steady) {
            setMeasureState(6);
            if (listener != null) {
                listener.onGetRealTimeWeight(weight, 0);
            }
            return;
        }
        if (reported) {
            return;
        }
        reported = true;
        setMeasureState(7);
        BleScaleData data = createScaleData(weight, System.currentTimeMillis(),
                hasImpedance ? resistance : 0, hasImpedance ? resistance500 : 0, hasImpedance);
        setMeasureState(9);
        if (listener != null) {
            listener.onGetData(buildMeasuredBean(data, user));
        }
    }

    /** Drops pending work when the service ends. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
