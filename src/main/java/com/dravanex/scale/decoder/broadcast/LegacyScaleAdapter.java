package com.dravanex.scale.decoder.broadcast;

import android.content.Context;

import com.dravanex.scale.decoder.ScaleDataListener;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

/**
 * Older broadcast scale (category 122): manufacturer data is company id (2), flags (bit0
 * steady), weight in 0.1 kg (2), impedance (2); values high byte first.
 */
public class LegacyScaleAdapter extends BleScaleAdapter {

    public LegacyScaleAdapter(Context context, BleScale scale, BleUser user, ScaleDataListener listener) {
        super(context, scale, user, listener);
    }

    @Override
    public void parseData(byte[] record) {
        byte[] d = manufacturerData(record);
        if (d == null || d.length < 7) {
            return;
        }
        int resistance = u16(d, 5);
        report(convertWeight(u16(d, 3), 10.0), (d[2] & 1) != 0, resistance > 0, resistance, 0);
    }
}
