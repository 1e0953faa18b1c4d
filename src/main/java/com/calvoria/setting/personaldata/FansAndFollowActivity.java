/*
 * Lists either the people a user follows or the user's fans, chosen by the from extra, and lets
 * the viewer follow or unfollow rows. Follows are loaded by FollowListPresenter with a filter
 * type, and fans are loaded by FansAndFollowPresenter; both feed pages into one adapter. A follow
 * tap stores the clicked item in mPendingFollow, so the presenter's later success callback can
 * update that item's status and fans count. Nickname-note changes arrive through EventBus, and
 * returning from a profile screen can also update a row's status.
 */
package com.calvoria.setting.personaldata;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.setting.R;
import com.calvoria.setting.personaldata.adapter.FansAndFollowAdapter;
import com.calvoria.setting.personaldata.presenter.FansAndFollowPresenter;
import com.calvoria.setting.personaldata.view.IFansAndFollowView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.FansAndFollowBean;
import com.calvoria.zbase.bean.eventbus.EventChangeUserNotice;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.mine.FollowListPresenter;
import com.calvoria.zbase.mine.IFollowListView;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansAndFollowActivity extends BaseActivity implements View.OnClickListener, IFansAndFollowView, FansAndFollowAdapter.OnStateClickListener, IFollowListView{

    private PopupWindow mPopWindow;
    private ImageView iv1,iv2;
    private View vClose;
    private RelativeLayout rlMsg1,rlMsg2;
    private LinearLayout llShowPop;
    /**
     * Filter for the follow list: 1 goes with the 全部关注 title and 2 with the 互相关注 title. It is set
     * from the popup rows.
     */
    private int type=1;


    private EasyRecyclerView rvList;
    private FansAndFollowAdapter mFansAndFollowAdapter;
    /**
     * Items waiting for a follow reply, keyed by the position they had when tapped. A second tap
     * at the same position before the reply replaces the stored item.
     */
    private final SparseArray<FansAndFollowBean> mPendingFollow = new SparseArray<>();
    private FansAndFollowPresenter mFansAndFollowPresenter;
    private ImageView ivBack;

    private int from,userId;
    private boolean isMine;


    private TextView tvTitle;
    private ImageView ivArrow;


    private FollowListPresenter mFollowListPresenter;
    private int clickPosition;

    /**
     * from selects the list (0 for follows, any other value for fans), userId is the user whose
     * list is shown, and isMine selects the wording and whether the filter popup is available.
     */
    public static void startAction(Context context, int from , int userId ,boolean isMine) {
        Intent intent = new Intent(context, FansAndFollowActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("userId", userId);
        intent.putExtra("isMine",isMine);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fans_and_follow;
    }

    @Override
    public void initData() {
        // This needs the views from initView already bound, since it uses rvList, tvTitle and
        // ivArrow. Registering here pairs with the unregister in onDestroy.
        EventBusUtil.registerEventBus(this);
        from=getIntent().getIntExtra("from",0);
        userId=getIntent().getIntExtra("userId",0);
        isMine=getIntent().getBooleanExtra("isMine",false);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mFansAndFollowAdapter=new FansAndFollowAdapter(this,this);
        rvList.setAdapter(mFansAndFollowAdapter);
        mFansAndFollowPresenter = new FansAndFollowPresenter(FansAndFollowActivity.this);
        mFollowListPresenter = new FollowListPresenter(this);

        // Only the viewer's own follow list shows the arrow, matching the only case in which
        // onClick opens the filter popup.
        if (from == 0) {   //从关注进来的
            if (isMine) {
                tvTitle.setText("关注的人");
                ivArrow.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setText("TA的关注");
                ivArrow.setVisibility(View.GONE);
            }
        } else {  // 从粉丝进来的
            if (isMine) {
                tvTitle.setText("我的粉丝");
            } else {
                tvTitle.setText("TA的粉丝");
            }
            ivArrow.setVisibility(View.GONE);
        }
        requestData();

        // The popup must exist before initEvent runs, because initEvent attaches a dismiss
        // listener to mPopWindow.
        initPopup();
    }

    /**
     * 弹窗初始化
     */
    private void initPopup() {

        View view = getLayoutInflater().inflate(R.layout.popup_select_follow_type,null);
        mPopWindow = new PopupWindow(this);
        mPopWindow.setContentView(view);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        // A transparent background drawable is set so the focusable, outside-touchable popup can
        // be dismissed by a touch outside it without drawing a visible frame.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPopWindow.setBackgroundDrawable(dw);
        rlMsg1= (RelativeLayout) view.findViewById(R.id.rlMsg1);
        rlMsg2 = (RelativeLayout) view.findViewById(R.id.rlMsg2);
        iv1= (ImageView) view.findViewById(R.id.iv1);
        iv2 = (ImageView) view.findViewById(R.id.iv2);
        rlMsg1.setOnClickListener(this);
        rlMsg2.setOnClickListener(this);

    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(this);
        llShowPop.setOnClickListener(this);
        vClose.setOnClickListener(this);
        // However the popup closes (a row choice, the vClose overlay or an outside touch), the
        // arrow turns back down and the overlay is hidden.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow.setImageResource(R.drawable.icon_black_arrow_down);
                vClose.setVisibility(View.GONE);
            }
        });

        mFansAndFollowAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (FastClickUtils.isFastClick()) return;
                // clickPosition is remembered for onActivityResult, and the profile screen is
                // opened with request code 1.
                clickPosition = position;
                WillUriRouter.startActForResult(getActivity(), "com.calvoria.setting.personaldata.PersonInfoActivity",new StartPersonalInfoActivity(mFansAndFollowAdapter.getItem(position).user_id),1);
            }
        });


        // Reaching the end of the list requests more data through whichever presenter matches
        // from.
        mFansAndFollowAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });

    }

    /**
     * The adapter is cleared first because loaded pages are added to it. Resetting both presenters
     * to page 1 lets the new filter start from the top.
     */
    private void clearAndRequest(){
        mFansAndFollowAdapter.clear();
        mFansAndFollowPresenter.setPage(1);
        mFollowListPresenter.setPage(1);
        requestData();
    }

    private void requestData() {
        if (from==0){
            mFollowListPresenter.getFollowList(type,userId);
        }else {
            mFansAndFollowPresenter.getFansList(userId);
        }
    }

    @Override
    public void initView() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        rvList= (EasyRecyclerView) findViewById(R.id.rvList);
        llShowPop= (LinearLayout) findViewById(R.id.llShowPop);
        tvTitle= (TextView) findViewById(R.id.tvTopMsg);
        ivArrow = (ImageView) findViewById(R.id.ivArrow);
        vClose = findViewById(R.id.vClose);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeUserNotice s){
        // Every row whose user_id matches takes the new note, so repeated entries for one user all
        // change. The whole list is then redrawn.
        List<FansAndFollowBean> list = mFansAndFollowAdapter.getAllData();
        for (FansAndFollowBean fansAndFollowBean:list) {
            if (fansAndFollowBean.user_id==s.userId){
                fansAndFollowBean.username_mynotes=s.nameNotice;
            }
        }
        mFansAndFollowAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used, and only while clickPosition is still inside the list.
        if (resultCode != RESULT_OK )return;
        if (mFansAndFollowAdapter.getCount()>clickPosition){
            // A missing followStatus reads as 0. When it differs from the row's status,
            // followUserSuccess receives the row's old status; for example, a row with status 2
            // and a returned 1 passes 2.
            int followStatus = data.getIntExtra("followStatus", 0);
            int status = mFansAndFollowAdapter.getItem(clickPosition).status;
            if (status != followStatus) {
                followUserSuccess(clickPosition,status);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs. The popup opens only for the viewer's own follow list, and
        // each popup row both dismisses the popup and reloads with its filter.
        if (v==ivBack){
            finish();
        }
        if (v==llShowPop&&from==0&&isMine){
            ivArrow.setImageResource(R.drawable.icon_black_arrow_up);
            mPopWindow.showAsDropDown(llShowPop,0,0);
            vClose.setVisibility(View.VISIBLE);
        }
        if (v==vClose){
            mPopWindow.dismiss();
        }

        if (v==rlMsg1) {
            mPopWindow.dismiss();
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.GONE);
            type=1;
            clearAndRequest();
            tvTitle.setText("全部关注");
        }
        if (v==rlMsg2) {
            mPopWindow.dismiss();
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.VISIBLE);
            type=2;
            clearAndRequest();
            tvTitle.setText("互相关注");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFansAndFollowPresenter!=null) mFansAndFollowPresenter.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
    }

    @Override
    public void setFansAndFollow(List<FansAndFollowBean> list) {
        // Pages are appended. The empty view shows only when the adapter is still empty after
        // adding, so an empty later page keeps the earlier rows.
        mFansAndFollowAdapter.addAll(list);
        if (mFansAndFollowAdapter.getCount() == 0) {
            rvList.showEmpty();
        }

    }

    @Override
    public void onStateClick(int position, int userId, int status) {
        // The item is stored at tap time, keyed by its current position, for followUserSuccess to
        // look up later.
        mPendingFollow.put(position, mFansAndFollowAdapter.getItem(position));
        // Statuses 2 and 3 count as following, so they ask for confirmation and send action 2 to
        // unfollow. Any other status follows at once with action 1.
        if (status==2||status==3){
            CommonConfirmDialog dialog = new CommonConfirmDialog();
            dialog.initData(new CommonConfirmDialog.InitBean("", "确定要取消关注TA吗？", "取消关注", "取消"));
            dialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFansAndFollowPresenter.followUser(userId,2,position,status);
                    dialog.dismiss();
                    ToastUtil.showShort("已取消关注");

                }
            });
            dialog.show();
        }else {
            mFansAndFollowPresenter.followUser(userId,1,position,status);
            ToastUtil.showShort("已关注");
        }


    }

    @Override
    public void followUserSuccess(int position, int status) {
        // The row is found by the item that was clicked, even if the list has changed since.
        FansAndFollowBean clicked = mPendingFollow.get(position);
        mPendingFollow.remove(position);
        position = mFansAndFollowAdapter.getPosition(clicked);
        // An item that is no longer in the adapter gives -1, and the update is skipped.
        if (position < 0) {
            return;
        }
        // Status flips in pairs along with the fans count: 1 becomes 2 and 4 becomes 3 with one
        // more fan, while 2 becomes 1 and 3 becomes 4 with one fewer. For example, status 3 with
        // 10 fans ends as status 4 with 9 fans.
        if (status == 1) {
            mFansAndFollowAdapter.getItem(position).status = 2;
            mFansAndFollowAdapter.getItem(position).fans_count = mFansAndFollowAdapter.getItem(position).fans_count + 1;
        }
        if (status == 2) {
            mFansAndFollowAdapter.getItem(position).status = 1;
            mFansAndFollowAdapter.getItem(position).fans_count = mFansAndFollowAdapter.getItem(position).fans_count - 1;
        }
        if (status == 3) {
            mFansAndFollowAdapter.getItem(position).status = 4;
            mFansAndFollowAdapter.getItem(position).fans_count = mFansAndFollowAdapter.getItem(position).fans_count - 1;
        }
        if (status == 4) {
            mFansAndFollowAdapter.getItem(position).status = 3;
            mFansAndFollowAdapter.getItem(position).fans_count = mFansAndFollowAdapter.getItem(position).fans_count + 1;
        }
        mFansAndFollowAdapter.notifyDataSetChanged();
    }
}
