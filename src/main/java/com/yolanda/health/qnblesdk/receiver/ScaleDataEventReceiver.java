/*
 * Converts scale measurement broadcasts into QN model objects for a QNDataListener: final
 * readings, in-progress weight, stored readings and battery level. A bound device and user are
 * both required, otherwise the broadcast is logged and dropped. Only the final-reading path checks
 * the broadcast's address against the bound device. The other paths report against the bound
 * device as they stand.
 */
package com.yolanda.health.qnblesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.yolanda.health.qnblesdk.listener.QNDataListener;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNScaleData;
import com.yolanda.health.qnblesdk.out.QNScaleStoreData;
import com.yolanda.health.qnblesdk.out.QNUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 测量数据智能广播接收
 * 传递给外层的回调QN???Listener 或者 QN???Callback
 */
public class ScaleDataEventReceiver extends BroadcastReceiver {

    private QNDataListener listener;
    /**
     * Used only when converting a final reading, so a setUser call affects the next reading and
     * not earlier ones.
     */
    private QNUser user;
    private QNBleDevice device;

    public void setDevice(QNBleDevice device) {
        this.device = device;
    }

    public void setUser(QNUser user) {
        this.user = user;
    }

    /**
     * The annotation does not stop setUser from later storing null, which is why onReceive checks
     * the user again.
     */
    public ScaleDataEventReceiver(@NonNull QNUser user, QNDataListener listener) {
        this.user = user;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        if(device == null) {
            QNLogUtils.logAndWrite("ScaleDataEventReceiver", "当前绑定的秤为null");
            return;
        }
        if(user == null) {
            QNLogUtils.logAndWrite("ScaleDataEventReceiver", "当前绑定的用户为null");
            return;
        }
        String topic = intent.getAction();
        switch (topic) {
            case "com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA":
                ScaleMeasuredBean scaleMeasuredBean = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA");
                // A missing bean, missing data or missing address all end handling silently,
                // without logging.
                BleScaleData scaleData = scaleMeasuredBean == null ? null : scaleMeasuredBean.getData();
                String address = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                if (scaleData == null || address == null) {
                    return;
                }
                // The address match is an exact, case-sensitive string comparison, so a reading
                // from any other scale is logged and discarded.
                if(!device.getMac().equals(address)) {
                    QNLogUtils.logAndWrite("ScaleDataEventReceiver", "获取数据的当前设备和传递绑定的设备不同:" + address + ";mScaleDevice:" + device.getMac() );
                    return;
                }
                // The reading is built from the current device and user at the moment the
                // broadcast arrives.
                QNScaleData qnScaleData = new QNScaleData().convertData(device, scaleData, user);
                if (listener != null) {
                    listener.onGetScaleData(device, qnScaleData);
                }
                break;
            case "com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT":
                // A missing extra gives 0, which is still forwarded as an unsteady weight.
                double weight = intent.getDoubleExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", 0);
                if(listener != null) {
                    listener.onGetUnsteadyWeight(device, weight);
                }
                break;
            case "com.dravanex.scale.constant.BROADCAST_GET_STORE_DATA":
                List<ScaleMeasuredBean> datas = intent.getParcelableArrayListExtra("com.dravanex.scale.constant.EXTRA_STORE_DATAS");
                // A null or empty list produces no callback at all. A non-empty list whose entries
                // are all invalid still produces a callback with an empty list.
                if (datas != null && !datas.isEmpty()) {
                    List<QNScaleStoreData> storeDatas = new ArrayList<>();
                    for (ScaleMeasuredBean bean : datas) {
                        // Null beans and beans without data are skipped. For example, three beans
                        // with one null give a list of two.
                        if (bean != null && bean.getData() != null) {
                            storeDatas.add(new QNScaleStoreData().getStoreData(bean.getData(), device));
                        }
                    }
                    if (listener != null) {
                        listener.onGetStoredScale(device, storeDatas);
                    }
                }
                break;
            case "com.dravanex.scale.constant.BROADCAST_GET_BATTERY_DATA":
                int electric = intent.getIntExtra("com.dravanex.scale.constant.EXTRA_BATTERY_DATA", 0);
                // A level of 0, which is also the default for a missing extra, is treated as no
                // reading and is not reported.
                if(electric != 0 && listener != null) {
                    listener.onGetElectric(device, electric);
                }
                break;
        }
    }
}
