/*
 * Shows one activity collection of a mini club: a header with the collection's name, description
 * and activity count, a club card with a follow button, a blurred background image, and a paged
 * list of the collection's activities. initData reads the club and collection ids and requests the
 * collection detail. When getHeJiDetailSuccess arrives it fills the header, then clears the list
 * and requests group activities. setMiniCLubGroupActive appends those and chains into the regular
 * paged request, which load-more also uses, guarded by the shared isRequest flag. EventBus
 * messages handled in onEvent refresh the detail, drop removed activities or close the screen.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.presenter.GetHeJiDetailPresenter;
import com.calvoria.rungroup.miniclub.presenter.JoinMiniClubPresenter;
import com.calvoria.rungroup.miniclub.view.IGetHeJiDetailView;
import com.calvoria.rungroup.miniclub.view.IJoinMiniClubView;
import com.calvoria.zbase.active.MiniClubActiveListAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.CLubHeJiInfoBean;
import com.calvoria.zbase.bean.ClubHeJiEventBus;
import com.calvoria.zbase.bean.ClubHeJiListBean;
import com.calvoria.zbase.bean.FollowStateChangeEventBus;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.bean.MiniClubInfoBean;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.miniclub.GetMiniclubActivePresenter;
import com.calvoria.zbase.miniclub.IGetMiniclubActiveView;
import com.calvoria.zbase.share.ShareMiniProgramUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BitmapUtils;
import com.calvoria.zbase.utils.BlurUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The three implemented view interfaces are the callbacks its presenters use to deliver results:
 * activity list pages, collection detail and follow changes.
 */
public class SeeHeJiActivity extends BaseActivity implements IGetMiniclubActiveView, IGetHeJiDetailView, IJoinMiniClubView {

    private CommonTitleView titleView;
    private TextView tvName;
    private TextView tvDesc;
    private TextView tvClubName;
    private TextView tvClubDesc;
    private TextView tvJoinStatus;
    private TextView tvCount;
    private LinearLayout llMange;
    private ImageView ivClubLogo;
    private EasyRecyclerView rvList;
    private ImageView ivBg;
    private RelativeLayout rlClubBg;
    private TextView tvEmptyTitle;
    private TextView tvEmptyDesc;
    private TextView tvEmptyManage;
    private View emptyView;
    /**
     * Follow state of the club: 1 shows the followed style, any other value shows the follow
     * button; set from the detail response and from joinMiniClubSuccess.
     */
    private int joinStatus;

    private GetMiniclubActivePresenter mGetMiniclubActivePresenter;  //获取活动列表
    private MiniClubActiveListAdapter mMiniClubActiveListAdapter;
    private JoinMiniClubPresenter mJoinMiniClubPresenter;

    /**
     * True while a regular activity-page request is in flight, so a second load-more cannot start
     * a parallel request.
     */
    private boolean isRequest;
    private int club_id;
    private int gather_id;
    /**
     * 1 marks the viewer as a club admin, which shows the manage entry and blocks unfollowing.
     */
    private int is_admin;

    private GetHeJiDetailPresenter mGetHeJiDetailPresenter;
    private String mDesc;
    /**
     * Count shown in tvCount; set from the detail and decremented locally when activities are
     * removed through an event.
     */
    private int activity_count;
    private String mName;

    /**
     * Both ids travel as int extras under the keys read back in initData.
     */
    public static void startAct(Context context, int club_id, int gather_id) {
        Intent intent = new Intent(context, SeeHeJiActivity.class);
        intent.putExtra("club_id", club_id);
        intent.putExtra("gather_id", gather_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_see_heji;
    }

    @Override
    public void initData() {
        // A missing extra becomes 0 and the detail request is still sent with it.
        club_id = getIntent().getIntExtra("club_id", 0);
        gather_id = getIntent().getIntExtra("gather_id", 0);

        mGetHeJiDetailPresenter = new GetHeJiDetailPresenter(this);
        // The activity list is not requested here; loading starts from getHeJiDetailSuccess once
        // the detail has arrived.
        mGetHeJiDetailPresenter.gather_info(club_id, gather_id);
        mMiniClubActiveListAdapter = new MiniClubActiveListAdapter(this, 10);
        // rvList is used here, so the views must already be bound by initView.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mMiniClubActiveListAdapter);
        // Default end-of-list footer; changeStatus swaps it when the list turns out empty.
        mMiniClubActiveListAdapter.setNoMore(R.layout.view_common_nomore);
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.color_E1E1E6), 1, 0, 0);
        itemDecoration.setDrawLastItem(false);
        rvList.addItemDecoration(itemDecoration);

        mJoinMiniClubPresenter = new JoinMiniClubPresenter(this);
        mGetMiniclubActivePresenter = new GetMiniclubActivePresenter(this);

        // Registration lets onEvent receive collection events; it is undone in onDestroy.
        EventBusUtil.registerEventBus(this);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView.setRightIconClickListener(R.drawable.icon_common_share, v -> {
            // The shared card uses the first loaded activity's logo, falling back to a fixed image
            // URL when the list is empty.
            String logo = mMiniClubActiveListAdapter.getAllData().size() > 0 ? mMiniClubActiveListAdapter.getAllData().get(0).logo : "https://images.example//20250116/20d0bf76e7e08891dc3e41c63be1fd10.png";
            ShareMiniProgramUtils.shareMiniProgram(getActivity(), "合集｜" + mName, "",
                    logo , "gh_placeholder", "/packageMiniClub2/pages/collection/gatherDetail/gatherDetail?club_id=" + club_id + "&id=" + gather_id);
        });

        // Load-more goes through requestActiveData so the isRequest guard also covers
        // scroll-triggered pages.
        mMiniClubActiveListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestActiveData();
            }
        });

        llMange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateHeJiActivity.startAct(getActivity(), club_id, gather_id);
            }
        });

        tvJoinStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument to joinMiniClub is 1 to follow and 0 to unfollow; the result
                // comes back through joinMiniClubSuccess.
                if (joinStatus == 0) {  //表示关注
                    mJoinMiniClubPresenter.joinMiniClub(club_id, 1, 0);
                } else {//表示取消关注
                    // Admins only see a notice and no unfollow request is sent.
                    if (is_admin == 1) {
                        CommonPromptDialog dialog = new CommonPromptDialog();
                        CommonPromptDialog.InitBean bean = new CommonPromptDialog.InitBean("温馨提示", "您当前为俱乐部管理员，不可取消关注", "我知道了");
                        dialog.initData(bean);
                        dialog.show();
                        return;
                    }
                    CommonConfirmDialog dialog = new CommonConfirmDialog();
                    CommonConfirmDialog.InitBean bean = new CommonConfirmDialog.InitBean("取消关注", "确定要取消关注该俱乐部吗？", "确定", "再想想");
                    dialog.initData(bean);
                    // Only the confirm button sends the unfollow request; the other button sends
                    // nothing.
                    dialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mJoinMiniClubPresenter.joinMiniClub(club_id, 0, 0);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });

        tvEmptyManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the name and description cached from the latest detail response.
                AddHeJiActivity.startAct(getActivity(), club_id, gather_id, mName, mDesc, 1);
            }
        });

        rlClubBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the club page by its class name through the router, passing only the club
                // id.
                WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity", new StartMiniClubInfoActivity(club_id));
            }
        });
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        tvName = findViewById(R.id.tvName);
        tvDesc = findViewById(R.id.tvDesc);
        tvClubName = findViewById(R.id.tvClubName);
        tvClubDesc = findViewById(R.id.tvClubDesc);
        tvJoinStatus = findViewById(R.id.tvJoinStatus);
        tvCount = findViewById(R.id.tvCount);
        llMange = findViewById(R.id.llMange);
        ivClubLogo = findViewById(R.id.ivClubLogo);
        rvList = findViewById(R.id.rvList);
        ivBg = findViewById(R.id.ivBg);
        rlClubBg = findViewById(R.id.rlClubBg);
        // Clips the club card to an outline built with an 8dp size.
        rlClubBg.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(8)));
        rlClubBg.setClipToOutline(true);
        // The empty view belongs to rvList and is shown by rvList.showEmpty in changeStatus.
        emptyView = rvList.getEmptyView();
        tvEmptyTitle = findViewById(R.id.tvEmptyTitle);
        tvEmptyDesc = findViewById(R.id.tvEmptyDesc);
        tvEmptyManage = findViewById(R.id.tvEmptyManage);
    }

    private void requestActiveData() {
        // This guards against overlapping load-more calls. setMiniCLubActive and setMiniCLubActiveFailed clear the flag.
        if (isRequest) return;
        isRequest = true;
        // The presenter keeps its own page counter, which requestGroupPayData resets to the first
        // page.
        mGetMiniclubActivePresenter.getMiniClubActive(club_id, 0, gather_id, 0, "");
    }

    /**
     * Rebuilds the list from scratch: clears loaded items, resets paging to page 1, then requests
     * group activities; only the success callback continues to the regular pages.
     */
    private void requestGroupPayData() {
        mMiniClubActiveListAdapter.clear();
        mGetMiniclubActivePresenter.setActivePages(1);  //让下一次请求数据是第一页数据
        mGetMiniclubActivePresenter.getMiniClubGroupActive(club_id, gather_id, 0, "");
    }

    @Override
    public void setMiniCLubActive(List<MiniClubActiveListBean> list) {
        // Clearing the flag first lets the next load-more proceed even if this page was the last.
        isRequest = false;
        mMiniClubActiveListAdapter.addAll(list);
        changeStatus();
    }

    @Override
    public void setMiniCLubGroupActive(List<MiniClubActiveListBean> list) {
        // Group activities are appended before the regular page is requested, so they appear at
        // the top of the list.
        mMiniClubActiveListAdapter.addAll(list);
        requestActiveData();
    }

    @Override
    public void setMiniCLubActiveFailed() {
        isRequest = false;
    }

    @Override
    public void setMiniCLubGroupActiveFailed() {
    }

    /**
     * Picks the empty state from the adapter's current contents, so it also applies after items
     * are removed in onEvent.
     */
    private void changeStatus() {
        if (mMiniClubActiveListAdapter.getAllData().size() == 0) {
            rvList.showEmpty();
            // An empty collection shows the empty view and a different footer than a non-empty
            // one.
            mMiniClubActiveListAdapter.setNoMore(R.layout.view_nomore_0);
        } else {
            mMiniClubActiveListAdapter.setNoMore(R.layout.view_common_nomore);
        }
    }

    @Override
    public void getHeJiDetailSuccess(CLubHeJiInfoBean bean) {
        ClubHeJiListBean info = bean.gaher_info;
        mName = info.name;
        mDesc = info.desc;
        activity_count = info.activity_count;
        tvName.setText(mName);
        tvDesc.setText(mDesc);
        // For example, an activity_count of 5 shows "共收录5个活动".
        tvCount.setText("共收录" + activity_count + "个活动");

        GlideUtils.loadCircleImage(this, ivClubLogo, bean.club_info.logo);
        tvClubName.setText(bean.club_info.name);
        tvClubDesc.setText(bean.club_info.desc);

        joinStatus = bean.club_info.is_join;
        is_admin = bean.club_info.is_admin;
        // Admins get the manage entry and a manage button in the empty view instead of its title;
        // others get the title and a different empty description.
        if (is_admin == 1) {
            llMange.setVisibility(View.VISIBLE);
            tvEmptyTitle.setVisibility(View.GONE);
            tvEmptyManage.setVisibility(View.VISIBLE);
            tvEmptyDesc.setText("暂时还没有收录过活动");
        } else {
            tvEmptyTitle.setVisibility(View.VISIBLE);
            tvEmptyManage.setVisibility(View.GONE);
            tvEmptyDesc.setText("该合集下暂无收录的活动");
        }

        changFollowStatus();

        MiniClubInfoBean clubDetail = bean.club_info;
        String defaultPic = clubDetail.default_pic;
        List<String> piclist = clubDetail.piclist;
        // The background uses the club's first picture when piclist has any entry, otherwise
        // default_pic.
        setBlurImg(piclist != null && piclist.size() > 0 ? bean.club_info.piclist.get(0) : defaultPic);

        // Every successful detail load, including refreshes from onEvent, reloads the list; the
        // clear in requestGroupPayData keeps items from being added twice.
        requestGroupPayData();
    }

    private void changFollowStatus() {
        // Only 1 counts as followed; every other value falls to the follow style.
        if (joinStatus == 1) {
            tvJoinStatus.setText("已关注");
            tvJoinStatus.setBackgroundResource(R.drawable.stoke_fff_99);
            tvJoinStatus.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tvJoinStatus.setText("关注");
            tvJoinStatus.setBackgroundResource(R.drawable.bg_77f89b_round99);
            tvJoinStatus.setTextColor(Color.parseColor("#292931"));
        }
    }

    @Override
    public void getHeJiDetailFailed() {

    }

    private void setBlurImg(String url) {
        // Loads through the application context, so the request is tied to the application's
        // lifecycle rather than this activity's; the callback still sets ivBg.
        Glide.with(AppUtils.getApp()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The downloaded bitmap passes through three helper steps in order, and only the
                // final blurred result is shown as the background.
                Bitmap bm = BitmapUtils.compressMatrix(resource, 0.3f);
                Bitmap bitmap = BitmapUtils.addAlpha(bm, 10);
                Bitmap blur = BlurUtils.blur(getActivity(), bitmap, 25);
                ivBg.setImageBitmap(blur);
            }
        });
    }

    @Override
    public void joinMiniClubSuccess(int status, int audit_mode) {
        // The server-confirmed status replaces the local one before the button is restyled.
        joinStatus = status;
        changFollowStatus();
        // Other screens learn about the follow change from this event, which carries the club id
        // and the new status.
        EventBus.getDefault().post(new FollowStateChangeEventBus(club_id, status));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData so no events reach a destroyed screen.
        EventBusUtil.unRegisterEventBus(this);
    }

    @Subscribe
    public void onEvent(ClubHeJiEventBus bean) {
        // EventBus delivers on the posting thread by default; posting to rvList moves the handling
        // onto the UI thread.
        rvList.post(new Runnable() {
            @Override
            public void run() {
                // Operations 1 and 2 refetch the detail, which in turn reloads the whole list.
                if (bean.operate == 1 || bean.operate == 2) {
                    mGetHeJiDetailPresenter.gather_info(club_id, gather_id);
                }

                if (bean.operate == 3) {
                    // compare whole ids, not substrings of the joined list
                    List<String> ids = Arrays.asList(TextUtils.join(",", bean.ids).split(","));
                    // Walks backwards so removing index i does not shift the items still to be
                    // checked; for ids "3,7" and loaded ids [7,3,9], i=2 keeps 9, i=1 removes 3,
                    // i=0 removes 7, leaving [9].
                    for (int i = mMiniClubActiveListAdapter.getAllData().size() - 1; i >= 0; i--) {
                        if (ids.contains(mMiniClubActiveListAdapter.getAllData().get(i).activity_id + "")) {
                            mMiniClubActiveListAdapter.remove(i);
                        }
                    }

                    changeStatus();
                    // The count drops by the number of ids in the event, not by the number of rows
                    // removed from the loaded list; for example 5 minus 2 ids shows 3.
                    activity_count = activity_count - bean.ids.size();
                    tvCount.setText("共收录" + activity_count + "个活动");
                }

                // Operation 4 closes this screen.
                if (bean.operate == 4) {
                    finish();
                }
            }
        });
    }

}
