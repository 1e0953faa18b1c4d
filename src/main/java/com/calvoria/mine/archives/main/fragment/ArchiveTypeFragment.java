/*
 * Shows one body-data archive, chosen by the ArchiveTitleBean in the fragment arguments, as a list
 * of up to seven records with a header and a footer. From there the user can record a value, set a
 * target, or start the device flow behind the llTzc row. init creates ArchiveTypePresenter, loads
 * the data and binds the views, and each load result rebuilds the list through getDataSucess. New
 * values go through SaveBodyRecordPresenter. EventBus events link instances of this fragment: a
 * height or weight entry makes the other side compute and save BMI, and device readings are saved
 * to the matching archive. The shared field operate tells showRecordDialog whether it saves a
 * record (1) or a target (2).
 */
package com.calvoria.mine.archives.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.permissionx.guolindev.PermissionX;
import com.calvoria.mine.R;
import com.calvoria.mine.archives.main.BodyDataDetailActivity;
import com.calvoria.mine.archives.main.MoreBodyDataActivity;
import com.calvoria.mine.archives.main.adapter.ArchiverTypeHeader;
import com.calvoria.mine.archives.main.adapter.ArchivesTypeAdapter;
import com.calvoria.mine.archives.main.dialog.RecordDataDialog;
import com.calvoria.mine.archives.main.listener.OnSettingAimsListener;
import com.calvoria.mine.archives.main.model.ArchiveTitleBean;
import com.calvoria.mine.archives.main.model.ArchiveTypeBean;
import com.calvoria.mine.archives.main.presenter.ArchiveTypePresenter;
import com.calvoria.mine.archives.main.presenter.SaveBodyRecordPresenter;
import com.calvoria.mine.archives.main.view.IArchiveViewType;
import com.calvoria.mine.archives.main.view.ISaveBodyRecordView;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.bean.BodyDataBMIEvent;
import com.calvoria.zbase.bean.QDTzcDataEvent;
import com.calvoria.zbase.bean.eventbus.EventUpdateBodyDataBean;
import com.calvoria.zbase.data.StartCompleteBodyDataActivity;
import com.calvoria.zbase.data.StartDataSourceActivity;
import com.calvoria.zbase.data.StartTZCDeviceInfoActivity;
import com.calvoria.zbase.utils.BluetoothUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.LocationUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.SelectBodyDataDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ArchiveTypeFragment extends BaseFragment implements RecordDataDialog.SaveListener, IArchiveViewType, ISaveBodyRecordView {

    /**
     * Arguments key under which the parcelable ArchiveTitleBean is read in getBudleData.
     */
    private static final String TITLE_POSITION = "title_position";
    private ArchiveTitleBean archiveTitleBean;
    private ArchiveTypePresenter archivePresenter;
    private ArchiverTypeHeader header;
    private EasyRecyclerView mList;
    private ArchivesTypeAdapter archivesTypeAdapter;
    private Button mBtnRecord;
    private SaveBodyRecordPresenter mSaveBodyRecordPresenter;
    /**
     * Set to 1 by the record button and to 2 by the header's target callback, just before
     * showRecordDialog reads it.
     */
    private int operate;
    private LinearLayout llBottom, llTzc;
    /**
     * Copy of the title id, used by the event handlers and by init to show or hide the bottom
     * rows.
     */
    private int archiveId;
    /**
     * Stays null until the first successful load, so showRecordDialog and the BMI branches do
     * nothing before then.
     */
    private ArchiveTypeBean archiveTypeBean;
    /**
     * Built once in init and re-attached after every load, because getDataSucess removes all
     * footers first.
     */
    private RecyclerArrayAdapter.ItemView footer;
    private BluetoothUtils bluetoothUtils;

    private void addFooter() {
        archivesTypeAdapter.addFooter(footer);
    }

    private void addHeader() {
        // The header is built anew on each load so that it shows the latest archiveTypeBean; its
        // target callback switches the dialog into target mode.
        header = new ArchiverTypeHeader(getLifecycleActivity(), archiveTitleBean, archiveTypeBean, new OnSettingAimsListener() {
            @Override
            public void settingAims() {
                operate = 2;
                showRecordDialog();
            }
        });
        archivesTypeAdapter.addHeader(header);
    }

    private void createFooter() {
        footer = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.footer_body_data_list, null);
                TextView tvMore = inflate.findViewById(R.id.tvMore);
                // The "more" link appears only when exactly seven items are shown, which is the
                // cap getDataSucess applies. With 12 stored records, 7 are shown and the link is
                // visible; with 5, it is hidden. This check runs when the footer view is created.
                if (archivesTypeAdapter.getAllData().size() == 7) {
                    tvMore.setVisibility(View.VISIBLE);
                } else {
                    tvMore.setVisibility(View.GONE);
                }
                LinearLayout llSource = inflate.findViewById(R.id.llSource);
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MoreBodyDataActivity.startAct(requireContext(), archiveTitleBean);
                    }
                });
                llSource.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WillUriRouter.startAct(requireContext(), "com.calvoria.mine.archives.main.DataSourceActivity", new StartDataSourceActivity());
                    }
                });
                return inflate;
            }

            @Override
            public void onBindView(View headerView) {

            }
        };
    }

    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getLifecycleActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mList.setLayoutManager(linearLayoutManager);
        mList.setVerticalScrollBarEnabled(false);
        archivesTypeAdapter = new ArchivesTypeAdapter(getLifecycleActivity());
        mList.setAdapter(archivesTypeAdapter);

        // One-pixel divider in the given colour, with margin_14 insets on both sides;
        // setDrawLastItem(false) leaves the last row without a divider.
        DividerDecoration divider = new DividerDecoration(ContextCompat.getColor(getContext(), R.color.color_E1E1E6), 1, getContext().getResources().getDimensionPixelSize(R.dimen.margin_14), getContext().getResources().getDimensionPixelSize(R.dimen.margin_14));
        divider.setDrawLastItem(false);
        mList.addItemDecoration(divider);
    }

    private void permissionSuccess() {
        // Nothing happens when Bluetooth is off. When location services are off, the user is told
        // to enable them and sent to the settings screen.
        if (bluetoothUtils.openedBluetooth()) {
            if (LocationUtils.isLocationEnabled()) {
                int sex = SharedPreferencesUtil.getInstance().getInt("KEY_SEX", 1);
                // Height is kept as a whole-number string; saveSucess writes it that way, and "0"
                // means it has not been set.
                int height = Integer.parseInt(SharedPreferencesUtil.getInstance().getString("KEY_HEIGHT", "0"));
                int age = SharedPreferencesUtil.getInstance().getInt("KEY_AGE", 0);

                // A profile with any of these three values still at zero goes to the completion
                // screen first; otherwise the device info screen opens.
                if (sex == 0 || height == 0 || age == 0) {
                    WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.mine.archives.main.CompleteBodyDataActivity", new StartCompleteBodyDataActivity());
                } else {
                    WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.mine.archives.main.TZCDeviceInfoActivity", new StartTZCDeviceInfoActivity());
                }
            } else {
                ToastUtil.showShort("请打开系统定位服务");
                LocationUtils.openGpsSettings();
            }
        }
    }

    private void reqBleLocationPermission() {
        // Runtime permissions are not requested below Android 6.0, so the success path runs at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//6.0
            permissionSuccess();
            return;
        }
        // Build.VERSION_CODES.S 是12.0
        String[] mPermissionList;
        // Before Android 12 only the location permissions are requested; from Android 12 on, the
        // Bluetooth scan, advertise and connect permissions are added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            mPermissionList = new String[]{//需要申请的权限列表
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
        } else {
            mPermissionList = new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
        }

        // A reason dialog is shown before the first request. A permanent denial only shows a
        // toast, and permissionSuccess runs only when every listed permission is granted.
        PermissionX.init(this)
                .permissions(mPermissionList)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> {
                    if (beforeRequest) {
                        scope.showRequestReasonDialog(new PermissionReasonDialog(getLifecycleActivity(), 3, deniedList));
                    }
                })
                .onForwardToSettings((scope, deniedList) -> {
                    ToastUtil.showShort("您拒绝了权限");
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        permissionSuccess();
                    }
                });
    }

    @Override
    public void onSaveListener(String aims, long pickerCurrentValue2) {
        archivePresenter.saveAims(aims, archiveTitleBean.getId());
    }

    @Override
    public void getDataSucess(ArchiveTypeBean archiveTypeBean) {
        // Headers, footers and items are all removed before anything is added back, so repeated
        // reloads never stack duplicates.
        archivesTypeAdapter.removeAllHeader();
        archivesTypeAdapter.removeAllFooter();
        archivesTypeAdapter.clear();
        this.archiveTypeBean = archiveTypeBean;
        archivesTypeAdapter.setUnit(archiveTitleBean.getUnit());
        List<ArchiveTypeBean.ListBean> list = archiveTypeBean.getList();
        // At most the first seven records are shown; a list of 10 shows items 0 to 6, and the rest
        // is reached through the footer's "more" link.
        if (list.size() >= 7) {
            archivesTypeAdapter.addAll(list.subList(0, 7));
        } else {
            archivesTypeAdapter.addAll(list);
        }
        addHeader();
        addFooter();
    }

    @Override
    public void getDataFail() {
        archivesTypeAdapter.removeAllHeader();
        addHeader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_archive_type;
    }

    public void getBudleData() {
        Bundle bundle = getArguments();
        archiveTitleBean = bundle.getParcelable(TITLE_POSITION);
        // Requires archivePresenter, which init creates just before calling this method. The
        // EventBus registration below is undone in onDestroy.
        archivePresenter.getData(archiveTitleBean.getId());
        archiveId = archiveTitleBean.getId();

        EventBusUtil.registerEventBus(this);
    }

    @Override
    public void saveSucess(ArchiveTypeBean.ListBean listBean) {
        // Resets to page 1 before reloading, so the list starts from the newest records.
        archivePresenter.setCurrentPage(1);
        archivePresenter.getData(archiveTitleBean.getId());
        if (listBean.getId() == 1) {
            // A saved record with id 1 is mirrored into preferences as a truncated integer (for
            // example 172.6 becomes "172"); non-positive values are stored as "0".
            // permissionSuccess reads this key.
            SharedPreferencesUtil.getInstance().putString("KEY_HEIGHT", listBean.getValue() > 0 ? (int) listBean.getValue() + "" : "0");
        }
    }

    @Override
    public void saveAimsSucess(String aims) {
        header.setAimsText(aims);
    }

    @Subscribe
    public void onEvent(BodyDataBMIEvent bean) {
        // The weight archive (1) gets the height (2) from the event, and the height archive (2)
        // gets the weight (1); heights are in centimetres and are divided by 100. For example, a
        // height of 175 and a weight of 70 give 70 / (1.75 × 1.75) ≈ 22.86 before rounding.
        if (archiveId == 1 && bean.id == 2 && archiveTypeBean != null) {
            saveBMI(archiveTypeBean.getCurrent() / 100.0F, bean.data);
        }
        if (archiveId == 2 && bean.id == 1 && archiveTypeBean != null) {
            saveBMI(bean.data / 100.0F, archiveTypeBean.getCurrent());
        }
        // The BMI archive reloads 2 seconds later, after the BMI save posted by saveBMI (1 second
        // delay) should have finished; archiveId is checked again when the reload runs.
        if (archiveId == 3) {
            mList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (archiveId == 3) {
                        archivePresenter.setCurrentPage(1);
                        archivePresenter.getData(archiveId);
                    }
                }
            }, 2000);
        }
    }

    @Subscribe
    public void onEvent(QDTzcDataEvent data) {
        if (archiveId == 2) {
            mSaveBodyRecordPresenter.saveRecord(data.weight, archiveTitleBean.getId(), 8);
        }
        if (archiveId == 3) {
            mSaveBodyRecordPresenter.saveRecord(data.bmi, archiveTitleBean.getId(), 8);
        }
        if (archiveId == 10) {
            mSaveBodyRecordPresenter.saveRecord(data.bfr, archiveTitleBean.getId(), 8);
        }
    }

    private void saveBMI(float height, float weight) {
        // Skips the calculation when either value is not positive, which also avoids dividing by
        // zero. The result is saved to archive 3 after a 1-second delay, with source argument 1,
        // the same as manual entries.
        if (height > 0 && weight > 0)
            mList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    float bmi = NumberUtils.formatOneNumberDown(weight / (height * height));
                    mSaveBodyRecordPresenter.saveRecord(bmi + "", 3, 1);
                }
            }, 1000);
    }

    @Subscribe
    public void onEvent(EventUpdateBodyDataBean bean) {
        // Reloads from page 1 when the event names this archive, matched by title name rather than
        // id.
        if (bean.name.equals(archiveTitleBean.getName())) {
            archivePresenter.setCurrentPage(1);
            archivePresenter.getData(archiveTitleBean.getId());
        }
    }

    @Override
    public void init() {
        // The order matters: the presenter must exist before getBudleData calls getData, and
        // archiveId must be set before the visibility checks below.
        bluetoothUtils = new BluetoothUtils(requireContext());
        archivePresenter = new ArchiveTypePresenter(this);
        getBudleData();
        mList = getView().findViewById(R.id.record_list);
        mBtnRecord = getView().findViewById(R.id.btn_record);
        llBottom = getView().findViewById(R.id.llBottom);
        llTzc = getView().findViewById(R.id.llTzc);
        // The device row is shown only for archive 2, and the whole bottom bar is hidden for
        // archive 3.
        if (archiveId == 2) {
            llTzc.setVisibility(View.VISIBLE);
        } else {
            llTzc.setVisibility(View.GONE);
        }
        if (archiveId == 3) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }
        initRecycler();
        createFooter();
    }

    @Override
    public void initData() {
        mBtnRecord.setText("记录" + archiveTitleBean.getName());
        // SaveBodyRecordPresenter is created only here, so the save paths depend on initData
        // having run.
        mSaveBodyRecordPresenter = new SaveBodyRecordPresenter(this);
    }

    @Override
    public void initEvent() {
        archivesTypeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail screen for the tapped item, together with this archive's name
                // and unit.
                BodyDataDetailActivity.startAct(getContext(), archiveTitleBean.getName(), archiveTitleBean.getUnit(), archivesTypeAdapter.getItem(position));
            }
        });
        mBtnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operate = 1;
                showRecordDialog();
            }
        });
        llTzc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reqBleLocationPermission();
            }
        });
    }

    @Override
    public void saveFail() {

    }

    @Override
    public void saveAimsFail() {

    }

    private void showRecordDialog() {
        // Does nothing until data has loaded, because the dialog starts from the current value or
        // the target.
        if (archiveTypeBean == null) {
            return;
        }
        // 1身高、2体重、3bmi
        float current;
        if (operate == 1) {
            current = archiveTypeBean.getCurrent();
        } else {
            current = archiveTypeBean.getTarget();
        }
        // The picker range is always 10 at the low end. The upper limit is 240 for height, 200 for
        // weight, 50 for ids 3 and 10, and 100 otherwise; ids 2, 3 and 10 use a step of 0.1, all
        // others a step of 1.
        float min = 10, max;
        float step = 1;
        int id = archiveTitleBean.getId();
        if (id == 2 || id == 3 || id == 10) {
            step = (float) 0.1;
        }
        if (id == 1) {
            max = 240;
        } else if (id == 2) {
            max = 200;
        } else if (id == 3 || id == 10) {
            max = 50;
        } else {
            max = 100;
        }
        SelectBodyDataDialog dialog = new SelectBodyDataDialog(requireContext(), operate, id, archiveTitleBean.getName(), archiveTitleBean.getUnit(), current, min, max, step, new SelectBodyDataDialog.OnSaveListener() {
            @Override
            public void onSave(int aimsId, float pickerCurrentValue2) {
                // In record mode the value is saved, and for height or weight a BMI event is
                // posted so that the opposite fragment can compute BMI. In target mode the target
                // is saved under the id the dialog reports.
                if (operate == 1) {
                    mSaveBodyRecordPresenter.saveRecord(pickerCurrentValue2 + "", archiveTitleBean.getId(), 1);
                    if (archiveTitleBean.getId() == 1 || archiveTitleBean.getId() == 2) {
                        EventBus.getDefault().post(new BodyDataBMIEvent(archiveTitleBean.getId(), pickerCurrentValue2));
                    }
                } else {
                    archivePresenter.saveAims(pickerCurrentValue2 + "", aimsId);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Releases the presenter and removes the EventBus registration made in getBudleData, so no
        // handler runs after destruction.
        super.onDestroy();
        if (archivePresenter != null) {
            archivePresenter.onDestroy();
        }
        EventBusUtil.unRegisterEventBus(this);
    }
}
