/*
 * Lets a user create a HeJi when gather_id is 0, or edit an existing one when it is positive, from
 * a name, a description and a list of activity ids. initData builds the presenters and the list,
 * then changeTitle starts the detail fetch in edit mode. getHeJiDetailSuccess fills the inputs and
 * loads rows in two steps into one adapter: first the HeJi's own activities, then the club
 * activity list. Save and delete post ClubHeJiEventBus codes, and onEvent reacts to codes 2 and 3.
 * changeState and changeAddBtnStatus keep the save button and header layout in step with the
 * inputs and the list size.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.presenter.CreateHeJiPresenter;
import com.calvoria.rungroup.miniclub.presenter.DeleteHeJiPresenter;
import com.calvoria.rungroup.miniclub.presenter.GetHeJiDetailPresenter;
import com.calvoria.rungroup.miniclub.view.ICreateHeJiView;
import com.calvoria.rungroup.miniclub.view.IDeleteHeJiView;
import com.calvoria.rungroup.miniclub.view.IGetHeJiDetailView;
import com.calvoria.zbase.active.MiniClubActiveListAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.CLubHeJiInfoBean;
import com.calvoria.zbase.bean.ClubHeJiEventBus;
import com.calvoria.zbase.bean.ClubHeJiListBean;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.miniclub.GetMiniclubActivePresenter;
import com.calvoria.zbase.miniclub.IGetMiniclubActiveView;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 创建合集
 */
public class CreateHeJiActivity extends BaseActivity implements ICreateHeJiView,
        IGetHeJiDetailView, IGetMiniclubActiveView,
        IDeleteHeJiView, View.OnClickListener {

    /**
     * Both ids come from the intent extras and default to 0. A gather_id of 0 selects create mode,
     * and any positive value selects edit mode throughout the class.
     */
    private int club_id;
    private int gather_id;
    private CommonTitleView titleView;
    private EditText etName;
    private EditText etDesc;
    private ImageView ivRemove;
    private ImageView ivAdd;
    private LinearLayout llAdd;
    private TextView tvSave;
    private TextView tvDelete;
    private LinearLayout llHeJi;
    private EasyRecyclerView rvList;
    /**
     * These hold the name and description last loaded from the server or read at save time. They
     * are passed to AddHeJiActivity, so they can differ from the live text in the inputs.
     */
    private String name;
    private String desc;
    private String activity_id;
    /**
     * Activity ids sent on save. The server list replaces them on each detail load, and rows
     * removed through the event bus are dropped from them by position.
     */
    private List<Integer> activityIds;
    private AppBarLayout appBar;
    private CollapsingToolbarLayout toolBar;
    /**
     * Layout params of the collapsing toolbar, kept so changeAddBtnStatus can switch its scroll
     * flags and reapply them.
     */
    private AppBarLayout.LayoutParams param;
    private CreateHeJiPresenter mCreateHeJiPresenter;
    private GetHeJiDetailPresenter mGetHeJiDetailPresenter;
    private GetMiniclubActivePresenter mGetMiniclubActivePresenter;
    private DeleteHeJiPresenter mDeleteHeJiPresenter;
    private MiniClubActiveListAdapter mMiniClubActiveListAdapter;
    /**
     * Guards the club activity request so a second one never starts before setMiniCLubActive or
     * setMiniCLubActiveFailed clears the flag.
     */
    private boolean isRequesting;

    /**
     * Passing a gather_id of 0 opens the screen in create mode, and a positive id opens it on that
     * existing HeJi.
     */
    public static void startAct(Context context, int club_id, int gather_id) {
        Intent intent = new Intent(context, CreateHeJiActivity.class);
        intent.putExtra("club_id", club_id);
        intent.putExtra("gather_id", gather_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_heji;
    }

    @Override
    public void initData() {
        club_id = getIntent().getIntExtra("club_id", 0);
        gather_id = getIntent().getIntExtra("gather_id", 0);
        activityIds = new ArrayList<>();
        mCreateHeJiPresenter = new CreateHeJiPresenter(this);
        mGetHeJiDetailPresenter = new GetHeJiDetailPresenter(this);
        mGetMiniclubActivePresenter = new GetMiniclubActivePresenter(this);
        mDeleteHeJiPresenter = new DeleteHeJiPresenter(this);

        mMiniClubActiveListAdapter = new MiniClubActiveListAdapter(this, 10);
        // rvList is bound in initView, so initView must have run before this line.
        rvList.setLayoutManager(new LinearLayoutManager(this));

        rvList.setAdapter(mMiniClubActiveListAdapter);
        mMiniClubActiveListAdapter.setNoMore(R.layout.view_common_nomore);
        DividerDecoration divider = new DividerDecoration(
                ContextCompat.getColor(this, R.color.color_E1E1E6), 1, 0, 0);
        divider.setDrawLastItem(false);
        rvList.addItemDecoration(divider);
        // This runs after the adapter is set because changeAddBtnStatus reads the adapter's size.
        changeState();
        changeTitle();

        // Registered here and removed in onDestroy; events arrive through onEvent.
        EventBusUtil.registerEventBus(CreateHeJiActivity.this);
    }

    @Override
    public void initEvent() {
        llAdd.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        ivRemove.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit in either field re-evaluates the save button style.
                changeState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                changeState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Reaching the end of the list asks for more club activities, and requestActiveData drops
        // the call if one is already running.
        mMiniClubActiveListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestActiveData();
            }
        });
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        etName = findViewById(R.id.etName);
        etDesc = findViewById(R.id.etDesc);
        ivRemove = findViewById(R.id.ivRemove);
        ivAdd = findViewById(R.id.ivAdd);
        llAdd = findViewById(R.id.llAdd);
        tvSave = findViewById(R.id.tvSave);
        tvDelete = findViewById(R.id.tvDelete);
        llHeJi = findViewById(R.id.llHeJi);
        rvList = findViewById(R.id.rvList);
        toolBar = findViewById(R.id.toolBar);
        appBar = findViewById(R.id.appBar);
        // This cast holds only while toolBar sits directly inside an AppBarLayout in the layout.
        param = (AppBarLayout.LayoutParams) toolBar.getLayoutParams();
    }

    /**
     * 修改状态
     */
    private void changeState() {
        // The save button looks active only when both trimmed inputs are non-empty. For example, a
        // name of three spaces trims to empty and keeps the grey style, and the same test gates
        // the request in onClick.
        if (TextUtils.isEmpty(etName.getText().toString().trim()) || TextUtils.isEmpty(etDesc.getText().toString().trim())) {
            tvSave.setBackgroundResource(R.drawable.bg_f4f4f4_99);
            tvSave.setTextColor(Color.parseColor("#656573"));
        } else {
            tvSave.setBackgroundResource(R.drawable.bg_292931_round99);
            tvSave.setTextColor(Color.parseColor("#77F99B"));
        }
        changeAddBtnStatus();
    }

    /**
     * 修改add状态
     */
    private void changeAddBtnStatus() {
        // Only edit mode shows the add controls. With no rows, the add prompt replaces the list,
        // the header expands and its scroll flags are cleared so it stays put. With rows, the
        // icons and list show and the header collapses as the list scrolls.
        if (gather_id > 0) {
            if (mMiniClubActiveListAdapter.getAllData().size() == 0) {
                llAdd.setVisibility(View.VISIBLE);
                ivRemove.setVisibility(View.GONE);
                ivAdd.setVisibility(View.GONE);
                rvList.setVisibility(View.GONE);
                appBar.setExpanded(true);
                param.setScrollFlags(0);
            } else {
                llAdd.setVisibility(View.GONE);
                ivRemove.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.VISIBLE);
                param.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            }
        } else {
            param.setScrollFlags(0);
        }
        // Reassigning the params is what makes the changed scroll flags take effect.
        toolBar.setLayoutParams(param);
    }

    /**
     * 修改title
     */
    private void changeTitle() {
        if (gather_id > 0) {
            llHeJi.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
            // The reply lands in getHeJiDetailSuccess, which also starts loading the activities.
            mGetHeJiDetailPresenter.gather_info(club_id, gather_id);
            titleView.setTitleText("管理合集");
        } else {
            titleView.setTitleText("创建合集");
        }
    }

    @Override
    public void onClick(View view) {
        // Mode 1 opens AddHeJiActivity for adding and mode 0 opens it for managing. Both pass the
        // name and desc fields, not the text currently in the inputs.
        if (view == llAdd || view == ivAdd) {//去添加
            AddHeJiActivity.startAct(CreateHeJiActivity.this, club_id, gather_id, name, desc, 1);
        }
        if (view == ivRemove) {//去管理
            AddHeJiActivity.startAct(CreateHeJiActivity.this, club_id, gather_id, name, desc, 0);
        }
        if (view == tvDelete) {//删除
            CommonConfirmDialog dialog = new CommonConfirmDialog();
            dialog.initData(new CommonConfirmDialog.InitBean("确定要删除合集吗？", "合集删除后，主页将不在展示该合集", "确定", "取消"));
            dialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is sent to the presenter as a string, and the result comes back in
                    // deleteHeJiSuccess or deleteHeJiFailed.
                    mDeleteHeJiPresenter.del_gather(club_id, gather_id + "");
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        if (view == tvSave) {
            name = etName.getText().toString().trim();
            desc = etDesc.getText().toString().trim();
            // If either trimmed field is empty, the tap does nothing.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(desc)) {
                // Ids are joined with commas, so [3, 7] becomes "3,7" and an empty list becomes an
                // empty string. A gather_id of 0 asks for a new HeJi, and a positive one updates
                // that HeJi.
                activity_id = TextUtils.join(",", activityIds);
                mCreateHeJiPresenter.create_gather(club_id, name, desc, activity_id, gather_id);
            }
        }
    }

    @Override
    public void creteHeJiSuccess(int newGatherId) {
        // Edit mode just closes, while create mode opens the new HeJi by its server id before
        // closing.
        if (gather_id > 0) {//编辑
            finish();
        } else {//创建
            SeeHeJiActivity.startAct(CreateHeJiActivity.this, club_id, newGatherId);
            finish();
        }
        // Code 1 is posted in both modes. onEvent here acts only on codes 2 and 3, so this screen
        // ignores its own post.
        EventBus.getDefault().post(new ClubHeJiEventBus(1));
    }

    @Override
    public void creteHeJiFailed() {

    }

    @Override
    public void getHeJiDetailSuccess(CLubHeJiInfoBean clubHeJiBean) {
        ClubHeJiListBean bean = clubHeJiBean.gaher_info;
        name = bean.name;
        desc = bean.desc;
        // Setting the text fires the watchers, so the save button style updates here as well.
        etName.setText(name);
        etDesc.setText(desc);
        activityIds = clubHeJiBean.gaher_info.activity_ids;

        // Clearing the list and resetting to page 1 stops a reload, such as one from event code 2,
        // from appending duplicate rows.
        mMiniClubActiveListAdapter.clear();
        mGetMiniclubActivePresenter.setActivePages(1);
        // The HeJi's own activities are requested first, and their callback then starts the club
        // activity request, so club rows end up after them.
        requestGroupPayData();
    }

    @Override
    public void getHeJiDetailFailed() {

    }

    @Override
    public void deleteHeJiSuccess() {
        // Code 4 tells other listeners the HeJi was deleted before this screen closes.
        EventBus.getDefault().post(new ClubHeJiEventBus(4));
        finish();
    }

    @Override
    public void deleteHeJiFailed() {

    }

    @Override
    public void setMiniCLubActive(List<MiniClubActiveListBean> list) {
        mMiniClubActiveListAdapter.addAll(list);
        if (mMiniClubActiveListAdapter.getCount() > 0) {
            rvList.setVisibility(View.VISIBLE);
        } else {
            rvList.setVisibility(View.GONE);
        }
        // In edit mode this can override the visibility set just above, and it hides the list
        // again when the adapter is empty.
        changeAddBtnStatus();
        isRequesting = false;
    }

    @Override
    public void setMiniCLubActiveFailed() {
        isRequesting = false;
    }

    @Override
    public void setMiniCLubGroupActive(List<MiniClubActiveListBean> list) {
        mMiniClubActiveListAdapter.addAll(list);
        // Whether the group request succeeds or fails, the club activity request follows and the
        // save and add controls are refreshed.
        requestActiveData();
        changeState();
    }

    @Override
    public void setMiniCLubGroupActiveFailed() {
        requestActiveData();
        changeState();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCreateHeJiPresenter != null) {
            mCreateHeJiPresenter.onDestroy();
        }
        if (mGetHeJiDetailPresenter != null) mGetHeJiDetailPresenter.onDestroy();
        EventBusUtil.unRegisterEventBus(CreateHeJiActivity.this);
    }

    @Subscribe
    public void onEvent(final ClubHeJiEventBus bean) {
        // Posting to rvList runs the update on the main thread, because a plain @Subscribe method
        // is called on whichever thread posted the event.
        rvList.post(new Runnable() {
            @Override
            public void run() {
                if (bean.operate == 2) {
                    // Code 2 reloads the details, which clears and refills the list.
                    mGetHeJiDetailPresenter.gather_info(club_id, gather_id);
                }
                if (bean.operate == 3) { //移除活动
                    List<Integer> deletes = bean.ids;
                    // The ids are joined and then split into strings so they can be compared with
                    // activity_id + "". For example, ids [5, 12] give ["5", "12"], and a row whose
                    // activity_id is 12 matches.
                    String deleteIds = TextUtils.join(",", deletes);
                    List<String> deleteIdList = Arrays.asList(deleteIds.split(","));
                    // Walking from the end keeps the indices of unvisited rows stable while rows
                    // are removed.
                    for (int i = mMiniClubActiveListAdapter.getAllData().size() - 1; i >= 0; i--) {
                        MiniClubActiveListBean data = mMiniClubActiveListAdapter.getAllData().get(i);
                        if (deleteIdList.contains(data.activity_id + "")) {//直接删了
                            // An int argument picks remove(int), which drops by position, so this
                            // relies on activityIds being in the same order as the adapter rows.
                            activityIds.remove(i);
                            mMiniClubActiveListAdapter.remove(i);
                        }
                    }
                    changeAddBtnStatus();
                }
            }
        });
    }

    /**
     * 请求活动数据
     */
    private void requestActiveData() {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        mGetMiniclubActivePresenter.getMiniClubActive(club_id, 0, gather_id, 0, "");
    }

    /**
     * 请求合集内活动数据
     */
    private void requestGroupPayData() {
        // Fetches only the activities already in this HeJi. The reply goes to
        // setMiniCLubGroupActive or setMiniCLubGroupActiveFailed.
        mGetMiniclubActivePresenter.getMiniClubGroupActive(club_id, gather_id, 0, "");
    }
}
