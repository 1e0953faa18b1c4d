/*
 * Shows one training course's detail screen and starts the course from it. The course id comes
 * from the "data" extra, and the detail presenter answers through getCourseDetail, which fills the
 * views and builds de-duplicated lists of music, action videos and guide audio. The start button
 * records the course as learned, then goes one of two ways. For type 2 courses it asks for the
 * camera and opens AI training; otherwise it drops resources the download table already holds,
 * sums the rest and opens the download screen, asking first when not on Wi-Fi. EventBus events
 * from training show a feedback dialog or bump the training count, and scroll and pull gestures
 * move and scale the background images.
 */
package com.calvoria.course;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.ai.AITrainingActivity;
import com.calvoria.course.adapter.HorizontalActionAdapter;
import com.calvoria.course.adapter.VerticalCourseAdapter;
import com.calvoria.course.bean.ActionGroupListBean;
import com.calvoria.course.bean.CollectionCourseBean;
import com.calvoria.course.bean.MusicListBean;
import com.calvoria.course.bean.NewCourseDetailBean;
import com.calvoria.course.bean.PlayCourseData;
import com.calvoria.course.dialog.TrainFadeDialog;
import com.calvoria.course.presenter.AddLearnedCoursePresenter;
import com.calvoria.course.presenter.AddTrainFadePresenter;
import com.calvoria.course.presenter.CollectionCoursePresenter;
import com.calvoria.course.presenter.NewCourseDetailPresenter;
import com.calvoria.course.view.IAddLearnedCourseView;
import com.calvoria.course.view.IAddTrainFadeView;
import com.calvoria.course.view.ICollectionCourseView;
import com.calvoria.course.view.INewCourseDetailView;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ActionGuideListBean;
import com.calvoria.zbase.bean.ActionListBean;
import com.calvoria.zbase.bean.DownLoadResourcesBean;
import com.calvoria.zbase.bean.eventbus.AddTrainEvent;
import com.calvoria.zbase.bean.eventbus.TrainExitEvent;
import com.calvoria.zbase.data.StartNewCourseDetailActivity;
import com.calvoria.zbase.db.DatabaseManager;
import com.calvoria.zbase.db.dao.DownLoadResourcesDao;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ConvertSizeUtil;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.InertiaNestedScrollView;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.share.NewShareDialog;
import com.calvoria.zbase.widget.dialog.share.bean.NewShareBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the callback target of four presenters (course detail, collection, learned-course and
 * training feedback), each created in initData with this activity as its view.
 */
public class NewCourseDetailActivity extends BaseActivity implements View.OnClickListener, INewCourseDetailView, ICollectionCourseView, IAddLearnedCourseView, IAddTrainFadeView {

    private InertiaNestedScrollView mScrollView;

    private TextView mTitle;
    private RelativeLayout rl_top;
    private ImageView mBack;
    private ImageView mShare;
    private View mHead;
    private ImageView mGaosi;
    private TextView mJoinCount;
    private TextView mTvStrength;
    private TextView mTvIntroduction;
    private TextView mCourseName;
    private TextView mTimeLong;
    private TextView mKal;
    private RelativeLayout mRlCourseInduce;
    private LinearLayout ll_collection;
    private RelativeLayout rl_course_actions;
    private ConstraintLayout title_view;
    private LinearLayout ll_bottom;
    private TextView actions_detail;
    private RelativeLayout rl_recommend;
    private TextView tv_collection;
    private TextView tv_start;
    private RecyclerView rv_course_actions;
    private RecyclerView rv_recommend;
    private ImageView iv_collection;

    private TextView apparatus;
    private TextView frequency;
    private HorizontalActionAdapter mHorizontalActionAdapter;
    private VerticalCourseAdapter mVerticalCourseAdapter;
    private NewCourseDetailPresenter mNewCourseDetailPresenter;
    private NewCourseDetailBean mNewCourseDetailBean;
    private CollectionCoursePresenter mCollectionCoursePresenter;
    private int mScrollHeight;
    private AddLearnedCoursePresenter mAddLearnedCoursePresenter;
    /**
     * These three lists start as every resource the course needs; startCourse removes the ones
     * found in the download table, so on launch they hold only what is still missing.
     */
    private List<MusicListBean> needDownloadMusicList = new ArrayList<>();
    private List<ActionListBean> needDownloadActionList = new ArrayList<>();
    private List<ActionGuideListBean> needDownloadGuideList = new ArrayList<>();
    /**
     * Download-table records matched in startCourse, one list per resource kind; they are passed
     * on unchanged in PlayCourseData.
     */
    private List<DownLoadResourcesBean> alreadyDownloadMusicList = new ArrayList<>();
    private List<DownLoadResourcesBean> alreadyDownloadActionList = new ArrayList<>();
    private List<DownLoadResourcesBean> alreadyDownloadGuideList = new ArrayList<>();
    /**
     * Every motion of every group in group order, repeats kept; this is the sequence handed to AI
     * training and to PlayCourseData.
     */
    public List<ActionListBean> allActionList = new ArrayList<>();
    /**
     * Motion ids and guide music ids already queued, so each video or guide audio is queued only
     * once per course.
     */
    private List<Integer> actionIds = new ArrayList<>();
    private List<Integer> guideIds = new ArrayList<>();
    private DownLoadResourcesDao mDownLoadResourcesDao;
    private CommonConfirmDialog mExitDialog;
    private PlayCourseData mPlayCourseData;
    /**
     * Sum of the size fields of resources still to download; reset to 0 at each start press and
     * shown in the mobile-data prompt.
     */
    private int totalSize;
    private int state; //是否下载（0：无 1：下载）

    private String detailPicturePath;
    private NewShareDialog mNewShareDialog;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private ImageView ivMengBan,iv_bg;
    private View mLine;
    private TrainFadeDialog mTrainFadeDialog;
    private AddTrainFadePresenter mAddTrainFadePresenter;

    @Override
    public int getLayoutId() {
        // The status bar background is hidden before the layout is used, which is why initView
        // pads title_view by the status bar height.
        StatusBarUtils.hideStatusBarBackground(NewCourseDetailActivity.this);
        return R.layout.activity_new_course_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without this parcelable the screen shows a retry toast and closes, and no presenter,
        // adapter or EventBus registration is set up.
        StartNewCourseDetailActivity data = intent.getParcelableExtra("data");
        if (data != null) {
            int id = data.id;
            mNewCourseDetailPresenter = new NewCourseDetailPresenter(this);
            // The answer comes back through getCourseDetail, which fills the two adapters created
            // below.
            mNewCourseDetailPresenter.getCourseDetail(id);
            mHorizontalActionAdapter = new HorizontalActionAdapter(this);
            rv_course_actions.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rv_course_actions.setAdapter(mHorizontalActionAdapter);
            mVerticalCourseAdapter = new VerticalCourseAdapter(this);
            rv_recommend.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rv_recommend.setAdapter(mVerticalCourseAdapter);

            mCollectionCoursePresenter = new CollectionCoursePresenter(this);
            mAddLearnedCoursePresenter = new AddLearnedCoursePresenter(this);
            mScrollHeight = getResources().getDimensionPixelSize(R.dimen.margin_20);
            // Download table used by startCourse to look up which resources are already stored,
            // keyed by kind and URL.
            mDownLoadResourcesDao = DatabaseManager.getInstance().getDownLoadCourseDao();
            mAddTrainFadePresenter = new AddTrainFadePresenter(this);
            // Needed for the two @Subscribe handlers below; onDestroy removes the registration.
            EventBusUtil.registerEventBus(this);

        } else {
            ToastUtil.showShort(AppUtils.getApp(), "请重试");
            finish();
        }

    }

    @Override
    public void initEvent() {
        // Every clickable view shares onClick, which tells them apart by identity.
        mBack.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mRlCourseInduce.setOnClickListener(this);
        ll_collection.setOnClickListener(this);
        actions_detail.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        //滚动监听
        setScrollListener();
    }

    @Override
    public void initView() {
        mScrollView = (InertiaNestedScrollView) findView(R.id.scroll_view);
        mTitle = (TextView) findView(R.id.title);
        rl_top = (RelativeLayout) findView(R.id.rl_top);
        mBack = (ImageView) findView(R.id.iv_back);
        mShare = (ImageView) findView(R.id.iv_share);
        mHead = findView(R.id.rl_head);
        mGaosi = (ImageView) findView(R.id.rl_gaosi);
        mJoinCount = (TextView) findView(R.id.tv_join_count);
        mTvStrength = (TextView) findView(R.id.tv_strength);
        mTvIntroduction = (TextView) findView(R.id.tv_introduction);
        mCourseName = (TextView) findView(R.id.tv_course_name);
        mTimeLong = (TextView) findView(R.id.tv_time_long);
        mKal = (TextView) findView(R.id.tv_kal);
        mRlCourseInduce = (RelativeLayout) findView(R.id.rl_course_introduction);
        ll_collection = (LinearLayout) findView(R.id.ll_collection);
        rl_course_actions = (RelativeLayout) findView(R.id.rl_course_actions);
        title_view = (ConstraintLayout) findView(R.id.title_view);
        // Top padding equals the status bar height, so the title row sits below the see-through
        // status bar.
        title_view.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        ll_bottom = (LinearLayout) findView(R.id.ll_bottom);
        actions_detail = (TextView) findView(R.id.actions_detail);
        rl_recommend = (RelativeLayout) findView(R.id.rl_recommend);
        tv_collection = (TextView) findView(R.id.tv_collection);
        tv_start = (TextView) findView(R.id.tv_start);
        rv_course_actions = (RecyclerView) findView(R.id.rv_course_actions);
        rv_recommend = (RecyclerView) findView(R.id.rv_recommend);
        iv_collection = (ImageView) findView(R.id.iv_collection);
        apparatus = (TextView)findView(R.id.apparatus);
        frequency = (TextView)findView(R.id.frequency);
        mLine = findView(R.id.line);
        mSwipeRefreshLayout =findViewById(R.id.reshlayout);
        ivMengBan =findViewById(R.id.ivMengBan);
        iv_bg =findViewById(R.id.iv_bg);
    }

    @Override
    public void onClick(View v) {
        // Any click that FastClickUtils reports as too soon after the last one is dropped, for
        // every button.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (v == mBack) {
            finish();
        } else if (v == mShare) {
            toShare();
        } else if (v == mRlCourseInduce) {
            // Introduction and action-list screens open only once the course detail has loaded.
            if (mNewCourseDetailBean != null) {
                NewCourseIntroductionActivity.startAct(this, mNewCourseDetailBean.brief, mNewCourseDetailBean.intro_list);
            }
        } else if (v == ll_collection) {
            // The new state is not set here; collectionCourse sets the icon and label from the
            // collect_type the server returns.
            mCollectionCoursePresenter.collectionCourse(0, mNewCourseDetailBean.id);
        } else if (v == actions_detail) {
            if (mNewCourseDetailBean != null) {
                ActionsListActivity.startAct(this, mNewCourseDetailBean.group_list);
            }
        } else if (v == tv_start) {
            startCourse();
        }
    }

    @Override
    public void collectionCourse(int type, CollectionCourseBean bean) {
        // collect_type 2 means the course is now not collected, the same code getCourseDetail
        // reads from is_collect.
        if (bean.collect_type == 2) {
            changeCollectionState(R.drawable.icon_collection, "收藏");
            ToastUtil.showShort(AppUtils.getApp(), "已取消");
        } else {
            changeCollectionState(R.drawable.icon_collecitoned, "已收藏");
            ToastUtil.showLong(AppUtils.getApp(), "已添加到我想练的课程");
        }
    }

    @Override
    public void CollectionCourseFailed() {

    }

    /**
     * Keeps the collection icon and its label in step; both callers pass a matching pair.
     */
    private void changeCollectionState(@DrawableRes int res, String text) {
        iv_collection.setImageResource(res);
        tv_collection.setText(text);
    }

    @Override
    public void addLearnedCourse() {

    }

    @Override
    public void addLearnedCourseFailed() {

    }

    /**
     * Fills every section from the bean, then builds the download lists that startCourse filters
     * later.
     */
    @Override
    public void getCourseDetail(NewCourseDetailBean bean) {
        mNewCourseDetailBean = bean;
        // glide载入图片
        GlideUtils.loadImageView(this, iv_bg, bean.detail_logo_url);
        // 高斯模糊
        setBlur();
        mJoinCount.setText(mNewCourseDetailBean.participate_num + "人已参与");
        mCourseName.setText(mNewCourseDetailBean.title);
        mKal.setText(NumberUtils.formatFloatToInteger((float) mNewCourseDetailBean.consume_calori));
        int time = mNewCourseDetailBean.duration;
        // Integer division drops the remainder, so a duration of 1530 shows as 25.
        mTimeLong.setText(time / 60 + "");
        // 难度
        mTvStrength.setText(mNewCourseDetailBean.difficulty);
        mTvIntroduction.setText(mNewCourseDetailBean.brief);
        frequency.setText(mNewCourseDetailBean.frequency);
        apparatus.setText(mNewCourseDetailBean.instrument);
        actions_detail.setText(mNewCourseDetailBean.motion_count + "个动作");
        // The horizontal list is cleared, then given each group's motions in turn, so it shows one
        // flat row in group order.
        mHorizontalActionAdapter.clear();
        for (ActionGroupListBean action : mNewCourseDetailBean.group_list) {
            mHorizontalActionAdapter.addAll(action.motion_list);
            allActionList.addAll(action.motion_list);
        }
        // With an empty recommended list the section keeps the visibility its layout gives it.
        if (mNewCourseDetailBean.recommended_list.size() > 0) {
            rl_recommend.setVisibility(View.VISIBLE);
            mVerticalCourseAdapter.clear();
            mVerticalCourseAdapter.addAll(mNewCourseDetailBean.recommended_list);
        }
        // The label uses learning_count; the AddTrainEvent handler raises it by one after each
        // training.
        tv_start.setText("开始第" + mNewCourseDetailBean.learning_count + "次训练");
// 收藏状态    2、未收藏，其余、已收藏
        if (mNewCourseDetailBean.is_collect == 2) {
            changeCollectionState(R.drawable.icon_collection, "收藏");
        } else {
            changeCollectionState(R.drawable.icon_collecitoned, "已收藏");
        }
        // These sections are shown only here, after the data is in place.
        mHead.setVisibility(View.VISIBLE);
        rl_top.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.VISIBLE);
        mLine.setVisibility(View.VISIBLE);
        rl_course_actions.setVisibility(View.VISIBLE);
        mRlCourseInduce.setVisibility(View.VISIBLE);
        // All course music is queued; startCourse removes the tracks already stored.
        needDownloadMusicList.addAll(mNewCourseDetailBean.music_list);
        for (ActionGroupListBean groupListBean : mNewCourseDetailBean.group_list) {
            for (ActionListBean actionListBean : groupListBean.motion_list) {
                // Type 1 motions add their video once per motion_id plus their guide audio, while
                // type 2 motions add only guide audio. Guides are de-duplicated by music_id across
                // the whole course. Example: motion 5 (type 1, guides 7 and 8) appears in two
                // groups and a type 2 motion has guide 8, giving one queued video and guides 7 and
                // 8.
                if (actionListBean.type == 1) {
                    // A motion seen before is skipped, guides included, since its guides were
                    // queued the first time.
                    if (!actionIds.contains(actionListBean.motion_id)) {
                        actionIds.add(actionListBean.motion_id);
                        needDownloadActionList.add(actionListBean);
                        for (ActionGuideListBean actionGuideListBean : actionListBean.guide_list) {
                            if (!guideIds.contains(actionGuideListBean.music_id)) {
                                guideIds.add(actionGuideListBean.music_id);
                                needDownloadGuideList.add(actionGuideListBean);
                            }
                        }
                    }
                }
                if (actionListBean.type == 2) {
                    for (ActionGuideListBean actionGuideListBean : actionListBean.guide_list) {
                        if (!guideIds.contains(actionGuideListBean.music_id)) {
                            guideIds.add(actionGuideListBean.music_id);
                            needDownloadGuideList.add(actionGuideListBean);
                        }
                    }
                }
            }
        }
    }


    @Override
    public void getCourseDetailFailed() {

    }


    //权限请求
    private void reqPermission() {
        // Asks for the camera with PermissionX and shows the reason dialog before the system
        // prompt. If the request is sent to settings, only a toast is shown. Only full approval
        // opens AI training.
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope explainScope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        // The reason dialog appears only before the first request, not after a
                        // denial.
                        if (beforeRequest) {
                            explainScope.showRequestReasonDialog(
                                    new PermissionReasonDialog(NewCourseDetailActivity.this.getActivity(), 1, deniedList));
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope forwardScope, @NonNull List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限");

                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // If the camera is refused nothing else happens and the user stays on this
                        // screen.
                        if (allGranted) {
                            //摄像头权限已同意
                            AITrainingActivity.startAct(NewCourseDetailActivity.this.getActivity(), true, allActionList, mNewCourseDetailBean.id,
                                    mNewCourseDetailBean.title,mNewCourseDetailBean.logo_url,mNewCourseDetailBean.duration,mNewCourseDetailBean.difficulty,
                                    mNewCourseDetailBean.learning_count,mNewCourseDetailBean.screen == 1);
                        }

                    }
                });
    }

    //下载音频和视频，进入下载页面
    private void startCourse() {
        // 添加开始课程信息
        mAddLearnedCoursePresenter.addLearnedCourse(mNewCourseDetailBean.id);
        // Reset so repeated presses don't add to an earlier total.
        totalSize = 0;
        // Type 2 courses download nothing here and go straight to the camera permission flow.
        if (mNewCourseDetailBean.type == 2) {
            reqPermission();
        } else {
            for (MusicListBean musicListBean : needDownloadMusicList) {
                // Lookups use kind 1 for music, 2 for action video and 3 for guide audio, each by
                // URL; a non-null record means that file is already stored.
                DownLoadResourcesBean data = mDownLoadResourcesDao.getCoursesData(1, musicListBean.music_url);
                if (data != null) {
                    alreadyDownloadMusicList.add(data);
                }
            }
            for (ActionListBean actionListBean : needDownloadActionList) {
                DownLoadResourcesBean data = mDownLoadResourcesDao.getCoursesData(2, actionListBean.video_src);
                if (data != null) {
                    alreadyDownloadActionList.add(data);
                }
            }
            for (ActionGuideListBean actionGuideListBean : needDownloadGuideList) {
                DownLoadResourcesBean data = mDownLoadResourcesDao.getCoursesData(3, actionGuideListBean.music_url);
                if (data != null) {
                    alreadyDownloadGuideList.add(data);
                }
            }
            // Walking backwards lets remove(i) run without shifting entries not yet visited; a
            // match is by URL against the stored record.
            for (int i = needDownloadMusicList.size() - 1; i >= 0; i--) {
                for (DownLoadResourcesBean downLoadResourcesBean : alreadyDownloadMusicList) {
                    if (needDownloadMusicList.get(i).music_url.equals(downLoadResourcesBean.url)) {
                        needDownloadMusicList.remove(i);
                        break;
                    }
                }
            }

            // Sizes of what is still missing are summed, e.g. missing music of 300 and 500 plus a
            // 2000 video gives 2800.
            for (MusicListBean musicListBean : needDownloadMusicList) {
                totalSize += musicListBean.size;
            }

            for (int i = needDownloadActionList.size() - 1; i >= 0; i--) {
                for (DownLoadResourcesBean downLoadResourcesBean : alreadyDownloadActionList) {
                    if (needDownloadActionList.get(i).video_src.equals(downLoadResourcesBean.url)) {
                        needDownloadActionList.remove(i);
                        break;
                    }
                }
            }

            for (ActionListBean actionListBean : needDownloadActionList) {
                totalSize += actionListBean.size;
            }

            for (int i = needDownloadGuideList.size() - 1; i >= 0; i--) {
                for (DownLoadResourcesBean downLoadResourcesBean : alreadyDownloadGuideList) {
                    if (needDownloadGuideList.get(i).music_url.equals(downLoadResourcesBean.url)) {
                        needDownloadGuideList.remove(i);
                        break;
                    }
                }
            }

            for (ActionGuideListBean guideListBean : needDownloadGuideList) {
                totalSize += guideListBean.size;
            }
            // When nothing is left to download, state becomes 1 and the download screen is opened
            // without any network check.
            if (totalSize == 0) {
                state = 1;
            }
            // Checked after the lists are filtered; a course with no motions opens nothing, only a
            // toast.
            if (allActionList.size() == 0) {
                ToastUtil.showShort(AppUtils.getApp(), "该课程没有动作，无法开始");
                return;
            }

            // Bundles the course info with both the still-missing and the already-stored lists for
            // the download screen.
            PlayCourseData playCourseData = new PlayCourseData(mNewCourseDetailBean.id, state, detailPicturePath, mNewCourseDetailBean.title, mNewCourseDetailBean.learning_count, totalSize, mNewCourseDetailBean.motion_count, mNewCourseDetailBean.detail_logo_url, mNewCourseDetailBean.duration, mNewCourseDetailBean.difficulty, allActionList, mNewCourseDetailBean.music_list, needDownloadMusicList, needDownloadActionList, needDownloadGuideList, alreadyDownloadMusicList, alreadyDownloadActionList, alreadyDownloadGuideList);
            //0 没下载
            if (state == 0) {
                // Downloads need a connection; Wi-Fi opens the download screen at once, and any
                // other network first asks for confirmation showing the size.
                if (!NetworkUtils.isConnected()) {
                    ToastUtil.showShort(AppUtils.getApp(), "无网络，请检查网络连接");
                    return;
                }
                if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI) {
                    DownLoadCoursesActivity.startAct(NewCourseDetailActivity.this, playCourseData);
                } else {
                    // The dialog binds its listener once, so it reads the latest press's data here.
                    mPlayCourseData = playCourseData;
                    // The dialog is built once and reused; initData below refreshes its message on
                    // each press.
                    if (mExitDialog == null) {
                        mExitDialog = new CommonConfirmDialog();
                        mExitDialog.setOnConfirmClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DownLoadCoursesActivity.startAct(NewCourseDetailActivity.this.getActivity(), mPlayCourseData);
                                mExitDialog.dismiss();
                            }
                        });
                    }
                    // ConvertSizeUtil formats totalSize into a readable size for the prompt.
                    mExitDialog.initData(new CommonConfirmDialog.InitBean("下载将会消耗" + ConvertSizeUtil.getFormatSize(totalSize) + "流量，确定继续下载吗？", "", "确定", "取消"));
                    mExitDialog.showDilaog(getSupportFragmentManager(), "confirm");
                }

            } else {
                // Everything is already stored, so the download screen opens without any network
                // check.
                DownLoadCoursesActivity.startAct(NewCourseDetailActivity.this.getActivity(), playCourseData);
            }

        }
    }

    //分享
    private void toShare() {
        // Sharing needs the loaded share fields, so it does nothing until the detail arrives.
        if (mNewCourseDetailBean == null) {
            return;
        }
        // Built once from the bean present at the first share press, then shown again as is.
        if (mNewShareDialog == null) {
            mNewShareDialog = new NewShareDialog(this, new NewShareBean(1, mNewCourseDetailBean.share_title, mNewCourseDetailBean.share_content, mNewCourseDetailBean.share_img_url, mNewCourseDetailBean.share_url));
        }
        mNewShareDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in initData.
        EventBusUtil.unRegisterEventBus(this);
    }

    @Subscribe
    public void onEvent(TrainExitEvent event) {
        if (mTrainFadeDialog == null) {
            mTrainFadeDialog = new TrainFadeDialog(this, new TrainFadeDialog.OnCaseClickListener() {
                @Override
                public void onCaseClick(int caseId) {
                    // Sends the chosen case id for this course; a success toast follows through
                    // addFade.
                    mAddTrainFadePresenter.addTrainFade(1, mNewCourseDetailBean.id, caseId, 0);
                }
            });
        }
        // The view is used only to post the delayed call on the UI thread.
        mRlCourseInduce.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTrainFadeDialog.show();
            }
        }, 500);


    }

    @Override
    public void addFade() {
        ToastUtil.showShort(AppUtils.getApp(), "反馈成功");
    }

    /**
     * Blurs a bundled background drawable with radius 15 into mGaosi, not the course image; a
     * failure is printed and the view is left as it was.
     */
    public void setBlur() {
        try {
            //高斯模糊处理
            Glide.with(this)
                    .load(R.drawable.bg_course_gaosimohu)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(15)))
                    .into(mGaosi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setScrollListener() {

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Both background layers move up by the scroll amount, so scrolling 120 px shifts
                // them 120 px up with the content.
                iv_bg.setTranslationY(-scrollY);
                ivMengBan.setTranslationY(-scrollY);
            }
        });
        mSwipeRefreshLayout.setOnMultiListener(new SimpleMultiListener(){
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                System.out.println(isDragging +","+percent+","+offset+","+headerHeight+","+extendHeight);
                if (!isDragging &&offset == 0){
                    System.out.println("下拉刷新");
                }
                // Scale grows by a third of the pull percent, so percent 0.6 gives 1.2 and 0
                // brings both back to normal size.
                iv_bg.setScaleX(1+percent/3);
                iv_bg.setScaleY(1+percent/3);
                ivMengBan.setScaleX(1+percent/3);
                ivMengBan.setScaleY(1+percent/3);
            }
        });

    }

    @Subscribe
    public void onEvent(AddTrainEvent event) {
        mRlCourseInduce.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The count is changed only if the course detail has loaded.
                if (mNewCourseDetailBean != null) {
                    mNewCourseDetailBean.learning_count++;
                    tv_start.setText("开始第" + mNewCourseDetailBean.learning_count + "次训练");
                }
            }
        }, 500);


    }
}
