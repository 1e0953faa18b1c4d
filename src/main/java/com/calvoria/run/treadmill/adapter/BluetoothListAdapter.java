/*
 * Feeds a list of found devices to a recycler view. Each row is built by TreadmillViewHolder,
 * which shows the device name.
 */
package com.calvoria.run.treadmill.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cynora.pbj.bean.DeviceInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 蓝牙搜索适配器
 */
public class BluetoothListAdapter extends RecyclerArrayAdapter<DeviceInfo> {

    public BluetoothListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, so viewType is ignored.
        return new TreadmillViewHolder(parent);
    }
}
