/*
 * Shows a data center screen with two seven-column grids of training and step records, a retry bar
 * for network failures, and height, weight and BMI read from shared preferences. initData builds
 * both adapters, starts the presenter's request and fills in the archive fields; the presenter
 * then calls setDataCenter with the records, or onFailed. Taps on either section or its items open
 * the sport statistics or health screens, the archive header opens the archives screen, and the
 * retry bar repeats the request. The presenter is released in onDestroy.
 */
package com.calvoria.mine.datacenter.center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.mine.datacenter.center.adapter.StepRecordAdapter;
import com.calvoria.mine.datacenter.center.adapter.TrainRecordAdapter;
import com.calvoria.mine.datacenter.center.bean.DataCenterBean;
import com.calvoria.mine.datacenter.center.bean.HealthBean;
import com.calvoria.mine.datacenter.center.bean.PltBean;
import com.calvoria.mine.datacenter.center.presenter.DataCenterPresenter;
import com.calvoria.mine.datacenter.center.view.IDataCenterView;
import com.calvoria.mine.datacenter.steprecord.presenter.HealthPresenter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.data.StartArchivesActivity;
import com.calvoria.zbase.data.StartRunSportDataActivity;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastForResUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

/**
 * Function: 数据中心
 */
public class DataCenterActivity extends BaseActivity implements IDataCenterView, View.OnClickListener {

    private CommonTitleView mTitleView;

    private LinearLayout mLlTrainRecords;
    private EasyRecyclerView mRvTrainRecord;
    private LinearLayout mLlStepRecords;
    private EasyRecyclerView mRvStepRecord;
    private LinearLayout mLlNetFail;
    private LinearLayout mLlArchive;

    private DataCenterPresenter mPresenter;
    private TrainRecordAdapter mTrainAdapter;

    private StepRecordAdapter mStepAdapter;
    private List<PltBean> mTrainList;
    private List<HealthBean> mStepList;
    /**
     * Largest training duration in the current data, passed to the training adapter. It is forced
     * to 100 when every duration is 0 or the list is empty.
     */
    private int maxTrain;
    private TextView mDataCenterHeight;
    private TextView mDataCenterWeight;
    private TextView mDataCenterBMI;

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_center;
    }

    @Override
    public void initView() {
        mTitleView = (CommonTitleView) findViewById(R.id.title_view);

        mLlTrainRecords = (LinearLayout) findViewById(R.id.ll_train_records);
        mRvTrainRecord = (EasyRecyclerView) findViewById(R.id.rv_train_record);

        mLlStepRecords = (LinearLayout) findViewById(R.id.ll_step_records);
        mRvStepRecord = (EasyRecyclerView) findViewById(R.id.rv_step_record);

        mLlArchive = (LinearLayout) findViewById(R.id.ll_archive_title);

        mLlNetFail = (LinearLayout) findView(R.id.ll_net_fail);

        mDataCenterHeight = (TextView) findViewById(R.id.tv_height_archive);
        mDataCenterWeight = (TextView) findViewById(R.id.tv_weight_archive);
        mDataCenterBMI = (TextView) findViewById(R.id.tv_bmi_archive);

    }

    /**
     * Item listeners are attached to adapters that initData builds, so this needs initData to have
     * run first, or setOnItemClickListener hits a null adapter.
     */
    @Override
    public void initEvent() {
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLlTrainRecords.setOnClickListener(this);
        mLlStepRecords.setOnClickListener(this);
        mLlNetFail.setOnClickListener(this);
        mLlArchive.setOnClickListener(this);

        mTrainAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                startSportsStatistics();

            }
        });

        mStepAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                HealthPresenter.startSelf(getActivity());

            }
        });

    }

    @Override
    public void initData() {
        mTitleView.setTitleText(R.string.data_center_text);

        mTrainAdapter = new TrainRecordAdapter(getBaseContext());
        // With seven columns, seven records fill one row. Over-scroll glow and the horizontal
        // scroll bar are turned off.
        mRvTrainRecord.setLayoutManager(new GridLayoutManager(getBaseContext(), 7));
        mRvTrainRecord.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRvTrainRecord.getRecyclerView().setHorizontalScrollBarEnabled(false);
        mRvTrainRecord.setAdapter(mTrainAdapter);

        mStepAdapter = new StepRecordAdapter(getBaseContext());
        mRvStepRecord.setLayoutManager(new GridLayoutManager(getBaseContext(), 7));
        mRvStepRecord.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRvStepRecord.getRecyclerView().setHorizontalScrollBarEnabled(false);
        mRvStepRecord.setAdapter(mStepAdapter);

        mPresenter = new DataCenterPresenter(this);
        mPresenter.geDataCenter();

        // Archive values come from local preferences, so they fill in even when the network
        // request fails.
        setArchiveData();

    }

    /**
     * Scans both lists for their largest values, but only the duration maximum is kept in
     * maxTrain. Because the comparisons start from 0 with >=, an empty list or all-zero durations
     * leave maxTrain at 0.
     */
    private void getMaxValue() {
        int maxTraintime = 0;
        int maxTrainStep = 0;
        for (PltBean pltBean : mTrainList) {
            int duration = pltBean.duration;
            if (duration >= maxTraintime) {
                maxTraintime = duration;
            }
        }
        for (HealthBean healthBean : mStepList) {
            int step = healthBean.step;
            if (step >= maxTrainStep) {
                maxTrainStep = step;
            }
        }
        maxTrain = maxTraintime;
    }

    /**
     * BMI is weight divided by the square of height over 100, shown with one decimal: height 175
     * and weight 70 give 70 / 1.75² = 22.857, shown as 22.9. A height of "0" or "0.0" skips the
     * division and shows 0. A stored string that is not a number makes Float.parseFloat throw
     * NumberFormatException.
     */
    private void setArchiveData() {
        String heightStr = SharedPreferencesUtil.getInstance().getString("KEY_HEIGHT", "0");
        String weightStr = SharedPreferencesUtil.getInstance().getString("KEY_WEIGHT", "0");
        mDataCenterHeight.setText(heightStr + "");
        mDataCenterWeight.setText(weightStr + "");
        String bmi = "0";
        if (heightStr.equals("0") || heightStr.equals("0.0")) {
            bmi = "0";
        } else {
            // String.format uses the default locale, so the decimal separator follows the device
            // settings.
            bmi = String.format("%.1f", Float.parseFloat(weightStr) / Math.pow(Float.parseFloat(heightStr) / 100.0, 2));
        }

        mDataCenterBMI.setText(bmi);

    }


    /**
     * Dispatches by comparing the clicked view with each stored view by identity; any other view
     * does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == mLlTrainRecords) {
            startSportsStatistics();
        } else if (view == mLlStepRecords) {
            HealthPresenter.startSelf(getActivity());
        } else if (view == mLlNetFail) {
            // The retry bar repeats the same request, and setDataCenter hides the bar again on
            // success.
            mPresenter.geDataCenter();
        } else if (view == mLlArchive) {
            WillUriRouter.startAct(getActivity(), "com.calvoria.mine.archives.main.view.ArchivesActivity",
                    new StartArchivesActivity());
        }

    }

    private void startSportsStatistics() {

        WillUriRouter.startAct(getActivity(), "com.calvoria.home.sportstatistics.RunSportDataActivity",
                new StartRunSportDataActivity("step"));

    }

    /**
     * The toast and retry bar appear only when the device reports no connection; a failure while
     * connected changes nothing on screen.
     */
    @Override
    public void onFailed() {
        if (!NetworkUtils.isConnected()) {
            new ToastForResUtil(getActivity(), R.layout.common_taost_layout,
                    getString(R.string.net_fail_taost_text)).show(500);
            mLlNetFail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHttpError() {

    }

    @Override
    public void setDataCenter(DataCenterBean dataCenterBean) {
        // Hides the retry bar left over from an earlier failure once data arrives.
        if (mLlNetFail.getVisibility() == View.VISIBLE) {
            mLlNetFail.setVisibility(View.GONE);
        }

        mTrainList = dataCenterBean.plt;
        mStepList = dataCenterBean.health;
        getMaxValue();
        // A zero maximum becomes 100, so the training adapter never receives 0.
        if (maxTrain == 0) {
            maxTrain = 100;
        }
        mTrainAdapter.update(maxTrain);
        // The last record of each list is marked selected before the items are added, so that row
        // renders selected. An empty list marks nothing.
        if (mTrainList.size() > 0) {
            mTrainList.get(mTrainList.size() - 1).isSelected = true;
        }
        mTrainAdapter.addAll(mTrainList);

        if (mStepList.size() > 0) {
            mStepList.get(mStepList.size() - 1).isSelected = true;
        }
        mStepAdapter.addAll(mStepList);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter only if initData created it; a destroy before initData skips
        // this.
        BasePresenter presenter = mPresenter;
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
