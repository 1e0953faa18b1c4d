/*
 * Screen for managing the clubs of the run group that BaseApplication holds as current. It lists
 * that group's clubs, lets the admin close or re-enable each one, and switches whether new clubs
 * may be created. initData relies on the widgets bound in initView, and the listeners set in
 * initEvent call the presenters and adapter that initData creates. A row tap stores the position
 * and club id in fields, and a dialog confirm writes the target status and sends it through
 * ClubReviewPresenter. reviewSuccess reads those same fields to patch the row. The create switch
 * goes through CanCreateClubPresenter, whose success callback flips the local flag and posts
 * ChangeClubMainStateEventBus.
 */
package com.calvoria.rungroup.club;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.adapter.ClubListAdapter;
import com.calvoria.rungroup.club.presenter.CanCreateClubPresenter;
import com.calvoria.rungroup.club.presenter.ClubReviewListPresenter;
import com.calvoria.rungroup.club.presenter.ClubReviewPresenter;
import com.calvoria.rungroup.club.view.ICanCreateClubView;
import com.calvoria.rungroup.club.view.IClubReviewListView;
import com.calvoria.rungroup.club.view.IClubReviewView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ChangeClubMainStateEventBus;
import com.calvoria.zbase.bean.ClubListBean;
import com.calvoria.zbase.bean.ClubListResultBean;
import com.calvoria.zbase.bean.RefreshClubListEventBus;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CloseClubTipDialog;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import org.greenrobot.eventbus.EventBus;

public class ManageClubActivity extends BaseActivity implements ClubListAdapter.OnCloseStateListener, IClubReviewListView, IClubReviewView, ICanCreateClubView {
    private RecyclerView rvList;
    private CommonTitleView titleView;
    private SwitchButton swb;
    private TextView tvBottomTip;
    private LinearLayout llEmpty;


    /**
     * Target status of the pending request: 4 from the close dialog, 2 from the re-enable dialog;
     * reviewSuccess reads it to choose the toast and to update the row.
     */
    private int status;
    /**
     * Position and club id of the last row whose close-state control was tapped; reviewSuccess
     * patches the item at clickPosition, so it relies on the list not shifting between the tap and
     * the response.
     */
    private int clickPosition;
    private int clubId;
    private String club_type_name;
    private RunGroupDetailBean mRunGroupDetailBean;
    private ClubListAdapter mClubListAdapter;
    private ClubReviewListPresenter mClubReviewListPresenter;
    private ClubReviewPresenter mClubReviewPresenter;
    private CanCreateClubPresenter mCanCreateClubPresenter;
    /**
     * Local copy of the group's club_can_create flag, where 1 means creation is allowed;
     * changeCanCreateClubState flips it after the server accepts a change.
     */
    private int club_can_create;
    /**
     * Built once in initData and reused for every re-enable, unlike the close dialog, which
     * showCloseDlg builds anew on each call.
     */
    private CommonConfirmDialog mOpenClubDlg;

    /**
     * Passes no extras; the group to manage is read from BaseApplication when initData runs.
     */
    public static void startAct(Context context) {
        Intent intent = new Intent(context, ManageClubActivity.class);
        context.startActivity(intent);
    }

    /**
     * The confirm handler sets status to 4 before sending, so reviewSuccess later knows this was a
     * close; clubId was stored by onCloseStateClick.
     */
    private void showCloseDlg() {
        CloseClubTipDialog mCloseClubTipDlg = new CloseClubTipDialog(this);
        mCloseClubTipDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = 4;
                mClubReviewPresenter.reviewClub(mRunGroupDetailBean.id,clubId,status);
                mCloseClubTipDlg.dismiss();
            }
        });
        mCloseClubTipDlg.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_manage;
    }


    @Override
    public void initData() {

        // With no current group there is no id for any request, so the screen finishes before any
        // presenter is created; onDestroy null-checks the presenters for this path.
        mRunGroupDetailBean = BaseApplication.instance().getCurrentRunGroupInfo();

        //兼容 没有选择群跑队 的情况
        if (mRunGroupDetailBean == null) {
            finish();
            return;
        }
        club_type_name = mRunGroupDetailBean.club_type_name;

        // Title and bottom tip both use the group's club type name, e.g. a type name X gives the
        // title "X管理".
        titleView.setTitleText(club_type_name + "管理");

        tvBottomTip.setText("允许创建新" + club_type_name);


        club_can_create = mRunGroupDetailBean.club_can_create;
        // The no-event setter shows the stored state without firing the change listener, so
        // opening the screen sends no change request; any value other than 1 shows unchecked.
        swb.setCheckedImmediatelyNoEvent(club_can_create == 1 ? true : false);

        rvList.setLayoutManager(new LinearLayoutManager(this));

        // The activity itself receives the rows' close-state callbacks through
        // OnCloseStateListener.
        mClubListAdapter = new ClubListAdapter(this, 4, this);
        rvList.setAdapter(mClubListAdapter);

        // 10dp of spacing between rows, with edge-side padding turned off.
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(10f));
        itemDecoration.setPaddingEdgeSide(false);
        rvList.addItemDecoration(itemDecoration);

        mClubReviewListPresenter = new ClubReviewListPresenter(this);
        // First load of the group's clubs; the result arrives in getClubReviewList.
        mClubReviewListPresenter.getClubList(mRunGroupDetailBean.id,2,1);

        mOpenClubDlg = new CommonConfirmDialog(this);
        mOpenClubDlg.initData(new CommonConfirmDialog.InitBean("重新启用"+club_type_name,"确定要重新启用该"+club_type_name+"吗？","重新启用","取消"));
        // Sets status 2 and reuses the clubId stored by the last row tap; mClubReviewPresenter is
        // created further down, but this handler runs only on a click, after initData has
        // returned.
        mOpenClubDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = 2;
                mClubReviewPresenter.reviewClub(mRunGroupDetailBean.id,clubId,status);
                mOpenClubDlg.dismiss();
            }
        });

        mClubReviewPresenter = new ClubReviewPresenter(this);
        mCanCreateClubPresenter = new CanCreateClubPresenter(this);
    }

    @Override
    public void initEvent() {

        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Sends the new switch state as 1 or 0; the result comes back through
        // changeCanCreateClubState.
        swb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                mCanCreateClubPresenter.changeCanCreateClubState(mRunGroupDetailBean.id,isChecked?1:0);
            }
        });

        // The adapter is null when initData returned early for a missing group.
        if (mClubListAdapter != null) {
            mClubListAdapter.setMore(R.layout.view_more_empty, new RecyclerArrayAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Uses the same arguments as the first load; each result is appended to the
                    // list by getClubReviewList.
                    mClubReviewListPresenter.getClubList(mRunGroupDetailBean.id,2,1);
                }
            });
        }
    }

    @Override
    public void initView() {

        titleView = findViewById(R.id.titleView);
        rvList = findViewById(R.id.rvList);
        swb = findViewById(R.id.swb);
        tvBottomTip = findViewById(R.id.tvBottomTip);
        llEmpty = findViewById(R.id.llEmpty);

    }


    @Override
    public void onCancelReview(int position, ClubListBean bean) {

    }

    @Override
    public void onDeleteReview(int position, ClubListBean bean) {

    }

    /**
     * Stores the tapped row for the dialog handlers and for reviewSuccess before opening a dialog.
     */
    @Override
    public void onCloseStateClick(int position, ClubListBean bean) {
        clickPosition = position;
        clubId = bean.id;

        // A club with status 4 gets the re-enable dialog, and any other status gets the close
        // dialog.
        if (bean.status == 4){
            //重新启用操作
            mOpenClubDlg.show();
        }else {
            //关闭操作
            showCloseDlg();
        }

    }


    /**
     * Each presenter is null-checked because initData may finish the screen before creating them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mClubReviewListPresenter != null) {
            mClubReviewListPresenter.onDestroy();
        }
        if (mClubReviewPresenter != null) {
            mClubReviewPresenter.onDestroy();
        }
        if (mCanCreateClubPresenter != null) {
            mCanCreateClubPresenter.onDestroy();
        }
    }


    /**
     * Appends rather than replaces, so the empty check counts every row loaded so far; the empty
     * layout appears only when the adapter holds no rows at all.
     */
    @Override
    public void getClubReviewList(ClubListResultBean resultBean) {
        mClubListAdapter.addAll(resultBean.list);

        if (mClubListAdapter.getAllData().size()==0){
            rvList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }else {
            rvList.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void reviewSuccess() {
        // Tells other subscribers to refresh their club lists, then updates this list locally.
        EventBus.getDefault().post(new RefreshClubListEventBus());
        if (status == 4) {
            ToastUtil.showShort(club_type_name + "已关闭");
        }
        if (status == 2) {
            ToastUtil.showShort(club_type_name + "已重新启用");
        }

        // Writes the new status into the stored row and redraws just that row; e.g. closing the
        // club at position 3 sets its status to 4, so the next tap on it offers re-enable.
        mClubListAdapter.getItem(clickPosition).status = status;
        mClubListAdapter.notifyItemChanged(clickPosition);
    }

    @Override
    public void deleteReviewSuccess() {

    }

    @Override
    public void deleteReviewFailed() {

    }

    @Override
    public void cancelReviewSuccess() {

    }

    @Override
    public void cancelReviewFailed() {

    }

    @Override
    public void reviewFailed() {

    }

    /**
     * Flips the previous local value rather than reading the switch: 1 becomes 0 and 0 becomes 1.
     * The same value goes into the group bean from BaseApplication and into the posted event.
     */
    @Override
    public void changeCanCreateClubState() {
        if (club_can_create == 1) {
            ToastUtil.showShort("修改成功");
            club_can_create = 0;
            mRunGroupDetailBean.club_can_create = 0;
            EventBus.getDefault().post(new ChangeClubMainStateEventBus(0));
        } else {
            ToastUtil.showShort("修改成功");
            club_can_create = 1;
            mRunGroupDetailBean.club_can_create = 1;
            EventBus.getDefault().post(new ChangeClubMainStateEventBus(1));
        }
    }
}
