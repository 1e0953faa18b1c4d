/*
 * Scans for BLE body fat scales, lists each address once, and lets the user choose one to save.
 * initData initializes the AILink SDK and manager. Only when manager init succeeds does
 * initSuccess start scanning and register this activity for callbacks, so results arrive in
 * onScanning. The alive flag gates onScanning and tells onDestroy whether the scan still needs
 * stopping. Pressing connect with a chosen address stops the scan and waits two seconds behind a
 * loading dialog. It then saves the address, opens the device info screen, closes
 * DataSourceActivity and finishes.
 */
package com.calvoria.mine.archives.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.pingwang.bluetoothlib.AILinkBleManager;
import com.pingwang.bluetoothlib.AILinkSDK;
import com.pingwang.bluetoothlib.bean.BleValueBean;
import com.pingwang.bluetoothlib.listener.OnCallbackBle;
import com.calvoria.mine.R;
import com.calvoria.mine.archives.main.adapter.DeceiveMacAddressAdapter;
import com.calvoria.mine.archives.main.model.DeceiveMacAddressListBean;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartTZCDeviceInfoActivity;
import com.calvoria.zbase.deveice.CircleDiffusionView;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

public class ScanDeviceActivity extends BaseActivity implements View.OnClickListener, OnCallbackBle {

    private CommonTitleView titleView;
    private RecyclerView rvList;
    private TextView tvConnect;
    private LinearLayout llTip;
    private DeceiveMacAddressAdapter mDeceiveMacAddressAdapter;
    private CircleDiffusionView crAnim;
    /**
     * True from initData until removeCallBack runs. While false, onScanning drops results and
     * onDestroy skips stopping the scan.
     */
    private boolean alive;
    /**
     * Address of the tapped row. It stays null until a row is tapped, which the connect button
     * checks.
     */
    private String mac;
    /**
     * One-shot flag, so checkAnim schedules the hide only for the first matching scale.
     */
    private boolean animFlg;
    /**
     * Addresses already listed. Repeated advertisements from one scale therefore add a single row.
     */
    private List<String> macList;

    public static void startAct(Context context) {
        Intent it = new Intent(context, ScanDeviceActivity.class);
        context.startActivity(it);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_device;
    }

    @Override
    public void initData() {
        titleView.setTitleText("连接设备");
        macList = new ArrayList<>();
        animFlg = true;
        alive = true;
        mDeceiveMacAddressAdapter = new DeceiveMacAddressAdapter(this);
        rvList.setAdapter(mDeceiveMacAddressAdapter);

        int paddingSpace = getResources().getDimensionPixelSize(R.dimen.margin_14);
        DividerDecoration decoration = new DividerDecoration(Color.parseColor("#40292931"), 1, paddingSpace, paddingSpace);
        decoration.setDrawLastItem(false);
        rvList.addItemDecoration(decoration);

        // Scanning starts only from onInitSuccess. On init failure the list stays empty and the
        // animation keeps running.
        AILinkSDK.getInstance().init(ScanDeviceActivity.this);
        //初始化SDK
        AILinkBleManager.getInstance().init(ScanDeviceActivity.this, new AILinkBleManager.onInitListener() {

            @Override
            public void onInitSuccess() {
                initSuccess();
            }

            @Override
            public void onInitFailure() {

            }
        });
        crAnim.startAnimation();
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvConnect.setOnClickListener(this);

        mDeceiveMacAddressAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Selection is single. Every row's flag is rewritten, true only at the tapped
                // index, then the whole list redraws. Tapping row 1 of 3 leaves false, true,
                // false.
                mac = mDeceiveMacAddressAdapter.getItem(position).mac;
                for (int i = 0; i < mDeceiveMacAddressAdapter.getAllData().size(); i++) {
                    mDeceiveMacAddressAdapter.getItem(i).selected = position == i;
                }
                mDeceiveMacAddressAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findView(R.id.titleView);
        rvList = (RecyclerView) findView(R.id.rvList);
        tvConnect = (TextView) findView(R.id.tvConnect);
        llTip = (LinearLayout) findView(R.id.llTip);
        crAnim = (CircleDiffusionView) findView(R.id.crAnim);
    }

    @Override
    public void onClick(View view) {
        if (view == tvConnect) {
            // An empty mac covers both no scale found and scales found but none tapped.
            if (!TextUtils.isEmpty(mac)) {
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
                // The scan stops before the delay, so no rows are added while the dialog shows.
                removeCallBack();
                // No BLE connection is made in this runnable. It persists the address under
                // KEY_QD_MAC_TZC and routes to the device info screen by its class-name string.
                tvConnect.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared again so that onDestroy, which follows finish, does not call
                        // removeCallBack a second time.
                        alive = false;
                        LoadingDialogUtil.getInstance().dismiss();
                        SharedPreferencesUtil.getInstance().putString("KEY_QD_MAC_TZC", mac);
                        WillUriRouter.startAct(getActivity(), "com.calvoria.mine.archives.main.TZCDeviceInfoActivity", new StartTZCDeviceInfoActivity());
                        // Closes the DataSourceActivity screen as well, so back navigation does
                        // not return to it.
                        ActivityUtils.finishActivityByName(DataSourceActivity.class.getName(), false);
                        ToastUtil.showShort("连接成功");
                        finish();
                    }
                }, 2000);
            } else {
                ToastUtil.showShort("暂无设备");
            }

        }
    }

    private void initSuccess() {
        WillLogger.d("体脂秤-1", "onInitSuccess");
        AILinkBleManager.getInstance().startScan(0);
        // The callback is removed in onDestroy whether or not alive is still true.
        AILinkBleManager.getInstance().setOnCallbackBle(ScanDeviceActivity.this);
    }

    /**
     * Shared by the connect button and onDestroy. Clearing alive also stops onScanning from adding
     * rows.
     */
    private void removeCallBack() {
        AILinkBleManager.getInstance().stopScan();
        alive = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Connect already stopped the scan, and the device info screen now runs its own.
        if (alive) {
            removeCallBack();
        }
        // Removed unconditionally, because the connect path stops the scan but leaves this
        // callback registered.
        AILinkBleManager.getInstance().removeOnCallbackBle(this);
        WillLogger.d("体脂秤-1", "onDestroy");
    }


    @Override
    public void onScanning(BleValueBean mBle) {
        // Runs the interface's default handling first, then applies this screen's filter.
        OnCallbackBle.super.onScanning(mBle);
        if (!alive) {
            return;
        }
        byte[] manufacturerData = mBle.getManufacturerData();
        // Advertisements with no manufacturer data or fewer than 15 bytes are skipped before any
        // index is read.
        if (manufacturerData != null && manufacturerData.length >= 15) {
            byte infoA = manufacturerData[6];
            byte infoB = manufacturerData[7];
            // The byte is masked to 0–255 and then hex-formatted. A byte of -64 gives "c0",
            // upper-cased to "C0", so type is "0xC0".
            String type = "0x" + Integer.toHexString(manufacturerData[0] & 0xFF).toUpperCase();
            // only body fat scales advertise 0xC0 as the first manufacturer byte
            if (type.equals("0xC0")) {
                WillLogger.d("体脂秤-1", "onScanning");
                String mac = mBle.getMac();
                // Called for every matching advertisement, but checkAnim returns at once after the
                // first call.
                checkAnim();
                if (!macList.contains(mac)) {
                    macList.add(mac);
                    mDeceiveMacAddressAdapter.add(new DeceiveMacAddressListBean(mac, false));
                }
            }
        }
    }

    private void checkAnim() {
        if (!animFlg) {
            return;
        }
        animFlg = false;
        // Waits one second after the first scale is found, then hides the tip and stops the
        // diffusion animation.
        titleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                WillLogger.d("体脂秤-1", "hide");
                llTip.setVisibility(View.GONE);
                crAnim.stopAnimation();
            }
        }, 1000);
    }
}
