/*
 * Row holder for a device list entry: it inflates item_ble, looks up its two text views once in
 * the constructor, and on each bind writes only the device name.
 */
package com.calvoria.run.treadmill.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cynora.pbj.bean.DeviceInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.run.R;

public class TreadmillViewHolder extends BaseViewHolder<DeviceInfo> {

    private TextView tv_name;
    private TextView tv_connect;

    public TreadmillViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_ble);
        tv_name = $(R.id.tv_name);
        tv_connect = $(R.id.tv_connect);
    }

    @Override
    public void setData(DeviceInfo data) {
        tv_name.setText(data.getDeviceName());
    }
}
