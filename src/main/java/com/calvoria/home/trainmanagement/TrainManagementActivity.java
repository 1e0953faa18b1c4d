/*
 * Screen for editing the user's added trainings. One drag-and-swipe list row holds the added ones,
 * and a footer lists those removed during this session so they can be put back. addList and
 * noAddList are the shared state: the list callbacks move entries between them and rebuild both
 * adapters. The presenter is called only on load, on return from the course list, and on save.
 * Saving sends the removals first and, once deleteTrainsSuccess reports code 1, sends the
 * remaining order. initView must run before initData, because initData adds the footer to the
 * adapter that initRecycler creates.
 */
package com.calvoria.home.trainmanagement;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.home.train.courselist.CourseListActivity;
import com.calvoria.home.train.main.today.bean.NoAddBean;
import com.calvoria.home.trainmanagement.adapter.TrainFooterAdapter;
import com.calvoria.home.trainmanagement.adapter.TrainManagementAdapter;
import com.calvoria.home.trainmanagement.bean.TrainManagementBean;
import com.calvoria.home.trainmanagement.listener.OnFooterItemClickListener;
import com.calvoria.home.trainmanagement.listener.OnTrainClickListener;
import com.calvoria.home.trainmanagement.presenter.TrainManagementPresenter;
import com.calvoria.home.trainmanagement.view.IHAbitManagementView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.eventbus.EventAddTrainHabit;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class TrainManagementActivity extends BaseActivity implements View.OnClickListener, IHAbitManagementView {

    private Context mContext;
    private ImageView mBack;
    private TextView mTvSave;
    private TextView mTitle;
    private TrainManagementAdapter mAdapter;
    private EasyRecyclerView mList;
    private LinearLayout mLlNoCourse;
    private FooterView footerView;
    /**
     * Trainings shown in the main list, in display order; mergeData sends their cids as the new
     * order.
     */
    private List<TrainManagementBean.TrainHabitInfoBean> addList;
    /**
     * Trainings removed in this session but not yet saved. They are shown in the footer and sent
     * for deletion on save, and new removals go to the front.
     */
    private List<NoAddBean> noAddList;
    private TrainManagementPresenter mPresenter;
    /**
     * Request code for the course list; onActivityResult reloads only when the result carries it
     * together with RESULT_OK.
     */
    private static final int REQUEST_CODE = 0x01;
    private TextView mTvAddCourse;
    /**
     * JSON array of the kept cids built by mergeData. It is kept as a field because
     * deleteTrainsSuccess sends it after the delete call comes back.
     */
    private String sort;
    /**
     * Entry that addHabitSuccess drops from addList on code 2.
     */
    private TrainManagementBean.TrainHabitInfoBean temp;


    /**
     * Sets up the main list and its adapter. The whole of addList is one adapter item, so every
     * change rebuilds it with removeAll followed by add(addList).
     */
    private void initRecycler() {
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.setVerticalScrollBarEnabled(false);
        mAdapter = new TrainManagementAdapter(mContext, new OnTrainClickListener() {
            @Override
            public void onDelClick(int position, TrainManagementBean.TrainHabitInfoBean bean) {
                // Swipe-delete on a row: the training moves to the front of the footer list as a
                // NoAddBean with the same id and name, the footer adapter is refilled, and the
                // main row is rebuilt without it. mLlFooter is set by FooterView.onCreateView, so
                // the footer must have been created before this runs.
                NoAddBean noAddBean = new NoAddBean();
                noAddBean.id = bean.cid;
                noAddBean.name = bean.course_name;
                noAddList.add(0, noAddBean);
                footerView.notifyData();
                mAdapter.removeAll();
                addList.remove(bean);
                mAdapter.add(addList);
                if (noAddList.isEmpty()) {
                    mLlFooter.setVisibility(View.INVISIBLE);
                } else {
                    mLlFooter.setVisibility(View.VISIBLE);
                }
            }

            // Tapping a row does nothing on this screen.
            @Override
            public void onItemClick() {

            }
        });
        mList.setAdapter(mAdapter);
    }

    /**
     * Footer container and list, assigned only when FooterView inflates its layout.
     */
    private LinearLayout mLlFooter;
    private EasyRecyclerView mFooterList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_habit_management;
    }

    /**
     * Creates the presenter and asks it to load the added trainings, then attaches the footer;
     * mAdapter must already exist from initView.
     */
    @Override
    public void initData() {
        mPresenter = new TrainManagementPresenter(this);
        mPresenter.getAllAddTrain();
        footerView = new FooterView();
        mAdapter.addFooter(footerView);
    }

    @Override
    public void initEvent() {
        mBack.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mTvAddCourse.setOnClickListener(this);
    }

    /**
     * Finds the views and builds the adapter; both lists start empty so later callbacks can fill
     * them.
     */
    @Override
    public void initView() {
        mContext = this;
        mList = findView(R.id.list);
        mBack = findView(R.id.iv_back);
        mTvSave = findView(R.id.tv_save);
        mTitle = findView(R.id.title);
        mLlNoCourse = findView(R.id.no_course);
        mTvAddCourse = findView(R.id.tv_add_train);
        mTitle.setText(R.string.train_management);
        initRecycler();
        addList = new ArrayList<>();
        noAddList = new ArrayList<>();
    }

    /**
     * After a successful return from the course list, reloads the added trainings; setAllAddTrain
     * keeps pending removals filtered out.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            mPresenter.getAllAddTrain();
        }
    }

    /**
     * Save runs mergeData, back closes without saving, and add training opens the course list for
     * a result.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_save) {
            mergeData();
        } else if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_add_train) {
            startActivityForResult(new Intent(TrainManagementActivity.this, CourseListActivity.class), REQUEST_CODE);
        }
    }

    /**
     * Turns both lists into JSON for the presenter. For example, addList cids 5 and 7 with one
     * removed id 3 give sort = ["5","7"] and delArr = [3]. With removals, only the delete call is
     * made here and the order follows in deleteTrainsSuccess. With no removals, the order is sent
     * directly. With both lists empty, the screen just closes.
     */
    private void mergeData() {
        List<String> addId = new ArrayList<>();
        List<Integer> noAddId = new ArrayList<>();
        for (int i = 0; i < addList.size(); i++) {
            addId.add(addList.get(i).cid + "");
        }
        for (int i = 0; i < noAddList.size(); i++) {
            noAddId.add(noAddList.get(i).id);
        }
        sort = new Gson().toJson(addId);
        String delArr = new Gson().toJson(noAddId);
        if (!noAddList.isEmpty()) {
            mPresenter.batchDeleteHabit(delArr);
        } else if (!addList.isEmpty()) {
            mPresenter.setHabitIndex(sort);
        } else {
            finish();
        }
    }

    /**
     * Passes onDestroy on to the presenter when one was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /**
     * Replaces addList with the loaded trainings, minus any whose cid matches a pending removal.
     * The index loop runs backward so that remove(i) does not skip the next entry. The empty view
     * is chosen from the loaded list before filtering, so if every loaded training is pending
     * removal, the list and save button stay visible.
     */
    @Override
    public void setAllAddTrain(TrainManagementBean trainManagementBean) {
        addList.clear();
        mAdapter.removeAll();
        addList.addAll(trainManagementBean.train_habit_info);
        // Trainings removed but not yet saved stay in the footer list only.
        for (NoAddBean noAdd : noAddList) {
            for (int i = addList.size() - 1; i >= 0; i--) {
                if (Objects.equals(addList.get(i).cid, noAdd.id)) {
                    addList.remove(i);
                }
            }
        }
        mAdapter.add(addList);
        if (trainManagementBean.train_habit_info.isEmpty()) {
            mLlNoCourse.setVisibility(View.VISIBLE);
            mList.setVisibility(View.GONE);
            mTvSave.setVisibility(View.GONE);
        } else {
            mTvSave.setVisibility(View.VISIBLE);
            mList.setVisibility(View.VISIBLE);
            mLlNoCourse.setVisibility(View.GONE);
        }
    }

    /**
     * A load failure leaves the screen as it is.
     */
    @Override
    public void setAllAddTrainFailed() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * End of a save: posts EventAddTrainHabit and closes the screen.
     */
    @Override
    public void dragAllAddTrainSuccess() {
        EventBus.getDefault().post(new EventAddTrainHabit());
        finish();
    }

    @Override
    public void dragAllAddTrainFailed() {

    }

    /**
     * Code 2 counts as success: it posts EventAddTrainHabit and rebuilds the main row without
     * temp. Any other code shows the delete-failure toast. The loading dialog is dismissed in both
     * cases.
     */
    @Override
    public void addHabitSuccess(int code) {
        LoadingDialogUtil.getInstance().dismiss();
        if (code == 2) {
            EventBus.getDefault().post(new EventAddTrainHabit());
            mAdapter.removeAll();
            addList.remove(temp);
            mAdapter.add(addList);
        } else {
            ToastUtil.showLong(AppUtils.getApp(), "删除训练失败");
        }


    }

    @Override
    public void addHabitFail() {
        LoadingDialogUtil.getInstance().dismiss();
        ToastUtil.showLong(AppUtils.getApp(), "删除训练失败");
    }

    /**
     * A failed delete closes the screen with a toast, so the order is never sent.
     */
    @Override
    public void deleteTrainsFailed() {
        finish();
        ToastUtil.showLong(AppUtils.getApp(), "删除训练失败");
    }

    /**
     * Code 1 continues the save: the stored sort is sent if any training is kept, otherwise the
     * event is posted and the screen closes. Any other code closes the screen with the failure
     * toast.
     */
    @Override
    public void deleteTrainsSuccess(int code) {
        if (code == 1) {
            if (!addList.isEmpty()) {
                mPresenter.setHabitIndex(sort);
            } else {
                EventBus.getDefault().post(new EventAddTrainHabit());
                finish();
            }
        } else {
            finish();
            ToastUtil.showLong(AppUtils.getApp(), "删除训练失败");
        }

    }


    /**
     * Footer item holding the list of removed trainings, each with a tap to restore it. It writes
     * mFooterList and mLlFooter into the activity, and its trainFooterAdapter exists only after
     * onCreateView.
     */
    public class FooterView implements RecyclerArrayAdapter.ItemView {

        public TrainFooterAdapter trainFooterAdapter;

        @Override
        public View onCreateView(ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.footer_train_management, null);
            mFooterList = view.findViewById(R.id.list);
            mLlFooter = view.findViewById(R.id.ll_footer);
            mFooterList.setVerticalScrollBarEnabled(false);
            mFooterList.setLayoutManager(new LinearLayoutManager(mContext));
            trainFooterAdapter = new TrainFooterAdapter(mContext, new OnFooterItemClickListener() {
                @Override
                public void footerClick(int position, NoAddBean data) {
                    // Restore: the footer adapter drops the tapped row, or is cleared when it is
                    // the last one, and the training returns to the front of addList with its id
                    // and name. The main row is then rebuilt and the entry removed from noAddList,
                    // which hides the footer once it is empty.
                    List<NoAddBean> noAddBeans = trainFooterAdapter.getAllData();
                    if (noAddBeans != null && noAddBeans.size() > 1) {
                        trainFooterAdapter.remove(position);
                    } else {
                        trainFooterAdapter.clear();
                    }
                    TrainManagementBean.TrainHabitInfoBean trainHabitInfoBean = new TrainManagementBean.TrainHabitInfoBean();
                    trainHabitInfoBean.cid = data.id;
                    trainHabitInfoBean.course_name = data.name;
                    addList.add(0, trainHabitInfoBean);
                    mAdapter.removeAll();
                    mAdapter.add(addList);
                    noAddList.remove(data);
                    if (noAddList.isEmpty()) {
                        mLlFooter.setVisibility(View.INVISIBLE);
                    } else {
                        mLlFooter.setVisibility(View.VISIBLE);
                    }
                }
            });
            mFooterList.setAdapter(trainFooterAdapter);
            // Fills the footer from noAddList so that removals made before the view existed are
            // shown.
            if (noAddList.size() == 0) {
                trainFooterAdapter.clear();
            } else
                trainFooterAdapter.addAll(noAddList);

            return view;
        }

        /**
         * Refills the footer adapter from noAddList; it needs onCreateView to have run, since the
         * adapter is built there.
         */
        public void notifyData() {
            trainFooterAdapter.clear();
            trainFooterAdapter.addAll(noAddList);
        }

        @Override
        public void onBindView(View headerView) {

        }
    }
}
