/*
 * Lists locally stored sport records still waiting to be uploaded, with their count in a header.
 * `initView` looks up the views that `initData` then uses, so it must run first. `initData` sets
 * up the list and adapter, opens the DAO and loads the records. After that first load, the
 * activity registers on the event bus, and each `RefreshLocalRecordsEvent` reloads the list and
 * count. It unregisters in `onDestroy`.
 */
package com.calvoria.home.sportstatistics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.calvoria.home.R;
import com.calvoria.home.sportstatistics.adapter.LocalRecordsListAdapter;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.SportRecordDataBean;
import com.calvoria.zbase.bean.eventbus.RefreshLocalRecordsEvent;
import com.calvoria.zbase.db.DatabaseManager;
import com.calvoria.zbase.db.dao.SportRecordDataDao;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class LocalRecordsActivity extends BaseUnCancelOkhttpActivity {


    private CommonTitleView mTitle;
    private EasyRecyclerView mRvList;
    private LocalRecordsListAdapter mAdapter;
    private TextView count;
    /**
     * Holds the combined result of the two DAO queries. It is refilled on every reload.
     */
    private List<SportRecordDataBean> dataBeans;
    private SportRecordDataDao mSportRecordDataDao;


    @Override
    public int getLayoutId() {
        return R.layout.activity_local_records;
    }

    @Override
    public void initData() {
        mTitle.setTitleText("待上传记录");
        dataBeans = new ArrayList<>();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LocalRecordsListAdapter(this);
        mRvList.setAdapter(mAdapter);
        mAdapter.setNoMore(R.layout.view_nomore);
        // The DAO must be set before `getLocalRecordsCount`, which reads from it immediately.
        mSportRecordDataDao = DatabaseManager.getInstance().getSportRecordDataDao();
        getLocalRecordsCount();
        // Registration comes after the first load, so the adapter and DAO already exist when a
        // refresh event arrives.
        EventBusUtil.registerEventBus(this);
    }

    @Override
    public void initEvent() {
        mTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        mTitle = findView(R.id.title);
        count = findView(R.id.count);
        mRvList = findView(R.id.rv_list);
    }

    /**
     * Rebuilds the list from scratch. Both the field list and the adapter are cleared first, so
     * repeated refreshes never duplicate rows. Running records are added first, followed by the
     * `getHuaWeiDataFromLocal(12)` results, and the header shows the adapter's count after adding.
     */
    private void getLocalRecordsCount() {
        dataBeans.clear();
        mAdapter.clear();
        dataBeans.addAll(mSportRecordDataDao.getRunningDataFromLocal());
        dataBeans.addAll(mSportRecordDataDao.getHuaWeiDataFromLocal(12));
        mAdapter.addAll(dataBeans);
        count.setText("待上传记录(" + mAdapter.getCount() + ")");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops refresh events from reaching a destroyed activity.
        EventBusUtil.unRegisterEventBus(this);
    }

    /**
     * Each refresh event repeats the full reload rather than patching single rows.
     */
    @Subscribe()
    public void onEvent(RefreshLocalRecordsEvent event) {
        getLocalRecordsCount();
    }
}
