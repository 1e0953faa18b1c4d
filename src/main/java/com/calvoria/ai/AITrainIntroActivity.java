/*
 * Shows the introduction screen for an AI exercise, or for the YuanDiPao variant, and lets the
 * user choose a free, count or timed target and optional border and element skins before training
 * starts. initData reads the launch extra and asks a presenter for details. The reply arrives in
 * setAiDetail, or in setYuanDiPaoDetail, which wraps its bean as module_type 22 and passes it on.
 * That method fills the views, builds the value lists and tabs, and applies the launch target
 * through changeTopData. Tapping start runs reqPermission, which copies the chosen target into
 * mAITrainBean. For module types 19 and 29 it first downloads pose images one at a time through
 * download, which calls reqPermission again, and then opens AITrainingActivity. mType, the list
 * indexes and imgCount are shared by these steps, and EventBus events reload the details or change
 * the target.
 */
package com.calvoria.ai;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.ai.adapter.AiSkinAdapter;
import com.calvoria.ai.adapter.YuanDiPaoPathHAdapter;
import com.calvoria.ai.adapter.YuanDiPaoPathHViewHolder;
import com.calvoria.ai.presenter.AISelectYuanDiPaoPathPresenter;
import com.calvoria.ai.presenter.CollectAIPresenter;
import com.calvoria.ai.presenter.GetAIDetailPresenter;
import com.calvoria.ai.presenter.GetAIPoseImgPresenter;
import com.calvoria.ai.utils.AiUtils;
import com.calvoria.ai.view.IAISelectYuanDiPaoPathView;
import com.calvoria.ai.view.ICollectAIView;
import com.calvoria.ai.view.IGetAIDetailView;
import com.calvoria.ai.view.IGetAIPoseImgView;
import com.calvoria.course.palyer.CoursePlayer;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.AIChangeTypeBean;
import com.calvoria.zbase.bean.AISkinBean;
import com.calvoria.zbase.bean.AITypeListBean;
import com.calvoria.zbase.bean.DownLoadResourcesBean;
import com.calvoria.zbase.bean.WillImgPoseResultBean;
import com.calvoria.zbase.bean.YuanDiPaoBean;
import com.calvoria.zbase.bean.YuanDiPaoPathInfoBean;
import com.calvoria.zbase.bean.eventbus.AddAISportFinishEvent;
import com.calvoria.zbase.bean.eventbus.RefreshYuanDiPaoPathEvent;
import com.calvoria.zbase.bean.eventbus.SelectYuanDiPaoTypeEvent;
import com.calvoria.zbase.buriedpoint.BuriedPointUtils;
import com.calvoria.zbase.data.StartAITrainIntroActivity;
import com.calvoria.zbase.data.StartAiPkModelActivity;
import com.calvoria.zbase.db.DatabaseManager;
import com.calvoria.zbase.db.dao.DownLoadResourcesDao;
import com.calvoria.zbase.dowload.DownloadFileUtils;
import com.calvoria.zbase.dowload.HttpManager;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.FileUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.videocache.ProxyVideoCacheManager;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.UnLockAIRunPathDialog;
import com.calvoria.zbase.widget.indicators.CustomerPagerTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * AI介绍&开始训练界面
 */
public class AITrainIntroActivity extends BaseActivity implements View.OnClickListener, IGetAIDetailView ,YuanDiPaoPathHViewHolder.onBtnClick,
        IAISelectYuanDiPaoPathView, IGetAIPoseImgView, ICollectAIView {
    private NestedScrollView mScrollView;
    private MagicIndicator mTabType;
    private TextView tv_value_unit;
    private List<AIChangeTypeBean> mTypeList;
    private CommonNavigator commonNavigator;
    /**
     * Filled only by setYuanDiPaoDetail and used for the ranking, path list and path selection
     * calls, and as stand_id + 100 when collecting; it stays 0 until the first YuanDiPao detail
     * arrives.
     */
    private int stand_id;
    /**
     * Copied into mAITrainBean by reqPermission, together with path_json, only when isYuanDiPao is
     * true.
     */
    private int path_id;
    private String path_json;
    private int mType;// 0自由 1数量 2时间
    private ImageView playToTV, startPlay, changeVoice, ivAIRank, cover;
    private TextView todayType, todayNumbers, totalType, totalNumbers, tvExpandText, actionTitle, rule, target, score, tvScoreHit;
    private SimpleDraweeView mPic;
    private ImageView mClose;
    private TextView mName, tv_start;
    private ImageView ivReduce, ivAdd;
    private TextView tvValue, tvTip;
    private LinearLayout ll_target;
    private CoursePlayer videoPlayer;
    private boolean voiceState;
    private List<Integer> timeList;
    private List<Integer> numList;
    /**
     * Seconds taken from timeList, or the raw value when the target type is 4; reqPermission
     * copies it into the bean only when mType is 2.
     */
    private int timeValue;
    /**
     * Copied into the bean only when mType is 1.
     */
    private int numValue;
    /**
     * Index into timeList; 0 selects the first entry, 60 seconds.
     */
    private int timeIndex = 0;
    /**
     * Index into numList; 3 selects the fourth entry, which is 50 in the general count list and
     * 400 in the YuanDiPao list.
     */
    private int numIndex = 3;
    private List<String> localImgPaths = new ArrayList<>();
    /**
     * Device rotation rounded to 0, 90, 180 or 270 by the orientation listener and passed to
     * AITrainingActivity when training starts.
     */
    private int newOrientation;
    private OrientationEventListener mOrientationListener;
    private AITypeListBean mAITrainBean;
    private boolean isYuanDiPao;
    private RelativeLayout rl_yuandipao;
    private TextView changePath;
    private RecyclerView rvPathList;
    private YuanDiPaoPathHAdapter mYuanDiPaoPathHAdapter;
    private List<CustomerPagerTitleView> customerPagerTitleViews = new ArrayList<>();
    private StartAITrainIntroActivity start;
    private AISelectYuanDiPaoPathPresenter mAISelectYuanDiPaoPathPresenter;
    private int detailId;
    private YuanDiPaoBean mYuanDiPaoBean;
    private LinearLayout llPK;
    private int mScrollHeight;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private GetAIPoseImgPresenter mGetAIPoseImgPresenter;
    private GetAIDetailPresenter mGetAIDetailPresenter;
    private DownLoadResourcesDao mDownLoadResourcesDao;
    /**
     * Remote pose image URLs that have no DAO record yet; setAiPoseImg fills it and download works
     * through it in order.
     */
    private List<String> needDownloadPoseImgList = new ArrayList<>();
    /**
     * Local file paths of pose images, either found in the DAO or just downloaded; reqPermission
     * hands this list to the bean.
     */
    private List<String> alreadyDownloadPoseImgList = new ArrayList<>();
    private ImageView ivMengBan;
    private RecyclerView rvAiBorderSkinList;
    private RecyclerView rvAiElementSkinList;
    private AiSkinAdapter mAiBorderSkinAdapter;
    private AiSkinAdapter mAiElementSkinAdapter;
    private TextView tvBorderSkinTxt;
    private TextView tvElementSkinTxt;
    private int borderId;
    private int elementId;
    /**
     * Set when the player pauses and cleared when playback completes; it decides whether the play
     * button resumes or reloads the video.
     */
    private boolean playPaused;
    /**
     * Read from preferences in setAiDetail; getSkinUrl compares it, so skin URLs can only be
     * resolved after a detail has arrived.
     */
    private String screenRatio;
    private ImageView ivArrow;
    private LinearLayout llAiSkin;
    private LinearLayout llAiSkinSpan;
    private RelativeLayout rlAiSkin;
    /**
     * Set by SelectYuanDiPaoTypeEvent, cleared by AddAISportFinishEvent, and copied into the bean
     * for YuanDiPao runs.
     */
    private int challenge_log_id;
    /**
     * Only changeTopData assigns it, and only to true.
     */
    private boolean isFromH5ByTarget; // true: 打榜任务，H5跳转过来
    private TextView title;
    private String typeTip;
    private LinearLayout ll_collection;
    private ImageView iv_collection;
    private TextView tv_collection;
    /**
     * 1 means collected; onClick flips it locally before it asks the presenter.
     */
    private int is_collect;
    private CollectAIPresenter mCollectAIPresenter;
    private RequestCall mRequestCall;
    private ConstraintLayout title_view;
    /**
     * An empty or null skin URL means no skin; if either URL is non-empty when training starts,
     * buried point 88 is logged.
     */
    private String borderUrl;
    private String elementUrl;
    /**
     * Positions that setAiDetail scrolls the skin lists to; each keeps its last value when no item
     * matches.
     */
    private int borderPosition;
    private int elementPosition;

    /**
     * A value of 1 shows the collected icon, and any other value shows the plain one.
     */
    private void changeCollectState() {
        if (is_collect == 1) {
            iv_collection.setImageResource(R.drawable.icon_collecitoned);
        } else {
            iv_collection.setImageResource(R.drawable.icon_collection);
        }
    }

    /**
     * Snaps the indicator to the tab, using a zero scroll offset so the line does not animate,
     * then sets up the value row. That setup follows mType and not the position, so callers set
     * mType first, as the tab click handler does.
     */
    private void changeTab(int position) {
        mTabType.onPageSelected(position);
        mTabType.onPageScrolled(position, 0, 0);
        if (mType == 0) {
            tvValue.setText("自由运动");
            tvTip.setText("无限制，适度运动");
            ivReduce.setVisibility(View.GONE);
            ivAdd.setVisibility(View.GONE);
            tv_value_unit.setVisibility(View.GONE);
        } else if (mType == 1) {
            // Re-reads numList at numIndex, which also shows any fallback index that changeTopData
            // chose without displaying it.
            setNumValue();
            if (mAITrainBean.module_type == 22) {
                tvTip.setText("请选择距离，适度运动");
                tv_value_unit.setVisibility(View.VISIBLE);
            } else {
                tvTip.setText("请选择个数，适度运动");
                tv_value_unit.setVisibility(View.GONE);
            }
            // An activity-task count stays locked: the buttons that changeTopData disabled are
            // not enabled again.
            if (!isFromH5ByTarget) {
                checkReduce();
                checkAdd();
            }
        } else if (mType == 2) {
            tv_value_unit.setVisibility(View.GONE);
            if (!isFromH5ByTarget) {
                setTimeValue();
                tvTip.setText("请选择时间，适度运动");
                checkReduce();
                checkAdd();
            }
        }
        // Runs after every branch: a locked task always shows its fixed tip and both greyed icons,
        // whatever mType is.
        if (isFromH5ByTarget) {
            tvTip.setText(typeTip);
            ivReduce.setImageResource(R.drawable.icon_common_unreduce);
            ivAdd.setImageResource(R.drawable.icon_common_unadd);
        }
    }

    /**
     * Turns a target type from the launch extra or an event into mType and a value: 0 or 3 mean
     * free, 1 means a count, 2 means a time from timeList, and 4 means a raw number of seconds.
     * Types 1, 2 and 4 also lock the controls. Example: type 2 with value 300 finds 300 at index 3
     * of timeList, so timeIndex becomes 3, the value shows as a time and the timed tab is
     * selected.
     */
    private void changeTopData(int targetType, int value) {
        if (targetType == 0 || targetType == 3) {
            mType = 0;
        }
        if (targetType == 1 || targetType == 2 || targetType == 4) {
            isFromH5ByTarget = true;
            ivReduce.setEnabled(false);
            ivAdd.setEnabled(false);
            // Shows the vTab view over the controls; its empty listener below consumes taps so the
            // target cannot be changed.
            View vTip = findView(R.id.vTab);
            vTip.setVisibility(View.VISIBLE);
            if (targetType == 1) {
                typeTip = "活动任务不可修改个数";
            } else {
                typeTip = "活动任务不可修改时间";
            }
            ToastUtil.showShort(AppUtils.getApp(), typeTip);
            vTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 拦截点击，活动任务不可修改目标
                }
            });
        }
        // Two-person modes replace whatever was requested. Module 29 becomes a count of 10, the
        // first of its three entries. Others become time value 1, which is not in timeList, so
        // timeIndex falls back to 0 and 60 seconds is used.
        if (AiUtils.isDoublePeople(mAITrainBean.module_type)) {
            if (mAITrainBean.module_type == 29) {
                targetType = 1;
                value = 10;
            } else {
                targetType = 2;
                value = 1;
            }
        }
        if (targetType == 1) {
            mType = 1;
            // value is boxed, so indexOf compares by equals against the list entries; -1 means the
            // value is not offered.
            int i = numList.indexOf(value);
            if (i >= 0) {
                numIndex = i;
                setNumValue();
            } else {
                // The fallback index is not displayed here; changeTab, called next, shows it
                // through setNumValue.
                if (isYuanDiPao) {
                    numIndex = 0;
                } else {
                    numIndex = 3;
                }
            }
            changeTab(tabIndexOfType(targetType));
        }
        if (targetType == 2 || targetType == 4) {
            mType = 2;
            if (targetType == 2) {
                int i = timeList.indexOf(value);
                timeIndex = i >= 0 ? i : 0;
                setTimeValue();
            }
            // Type 4 uses the raw value in seconds as given, not an entry from timeList, so
            // timeIndex is not updated.
            if (targetType == 4) {
                timeValue = value;
                tvValue.setText(TimeUtils.formatTimeToMinutes(value));
            }
            // Type 4 also selects the timed tab, because no tab has type 4.
            changeTab(tabIndexOfType(2));
        }
        // Free mode has no value to step; changeTab hides both buttons for it.
        if (mType == 0) {
            changeTab(0);
        }
    }

    /**
     * Finds the first tab whose type matches. If none matches, the first tab (index 0) is used.
     */
    private int tabIndexOfType(int type) {
        for (int i = 0; i < mTypeList.size(); i++) {
            if (mTypeList.get(i).type == type) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Disables add at the last index. Example: the general count list has 15 entries, so add is
     * disabled when numIndex is 14. Nothing changes when mType is 0.
     */
    private void checkAdd() {
        if (mType == 1) {
            setAddViewState(numIndex != numList.size() - 1);
        }
        if (mType == 2) {
            setAddViewState(timeIndex != timeList.size() - 1);
        }
    }

    /**
     * Disables reduce at index 0 of whichever list mType selects; free mode is left untouched.
     */
    private void checkReduce() {
        if (mType == 1) {
            setReduceViewState(numIndex != 0);
        }
        if (mType == 2) {
            setReduceViewState(timeIndex != 0);
        }
    }

    /**
     * Rebuilds both lists from scratch, so repeated calls leave no duplicates. timeList always
     * holds nine values in seconds, from 60 to 3600.
     */
    private void createMapData() {
        timeList.clear();
        timeList.add(60);
        timeList.add(2 * 60);
        timeList.add(3 * 60);
        timeList.add(5 * 60);
        timeList.add(10 * 60);
        timeList.add(15 * 60);
        timeList.add(20 * 60);
        timeList.add(30 * 60);
        timeList.add(60 * 60);
        numList.clear();
        // isYuanDiPao is checked first, so the three-entry list for module 29 applies only outside
        // YuanDiPao. The lists have 6, 3 or 15 entries.
        if (isYuanDiPao) {
            numList.add(50);
            numList.add(100);
            numList.add(200);
            numList.add(400);
            numList.add(800);
            numList.add(1000);
        } else if (mAITrainBean.module_type==29){
            numList.add(10);
            numList.add(20);
            numList.add(30);
        }else {
            numList.add(10);
            numList.add(20);
            numList.add(30);
            numList.add(50);
            numList.add(80);
            numList.add(100);
            numList.add(200);
            numList.add(300);
            numList.add(500);
            numList.add(800);
            numList.add(1000);
            numList.add(1500);
            numList.add(2000);
            numList.add(2500);
            numList.add(3000);
        }
    }

    @Override
    public int getLayoutId() {
        // The status bar background is hidden before the layout is used; initView makes up for
        // this by padding title_view with the status bar height.
        StatusBarUtils.hideStatusBarBackground(this);
        return R.layout.activity_ai_trainintro;
    }

    @Override
    public void initData() {
        // The extra is required: a missing extra or an id of 0 closes the screen before anything
        // is requested.
        start = getIntent().getParcelableExtra("data");
        if (start == null || start.id == 0) {
            finish();
            return;
        }
        // The detail request is made before the lists at 426 to 428 are created, and setAiDetail
        // uses those lists, so a reply delivered before those lines run would find them null.
        detailId = start.id;
        isYuanDiPao = start.isYuanDiPao;
        borderId = start.borderId;
        elementId = start.elementId;

        mGetAIDetailPresenter = new GetAIDetailPresenter(this);
        mGetAIPoseImgPresenter = new GetAIPoseImgPresenter(this);
        // Dismissed later by hideLoading, after either setAiDetail or setAiDetailFailed.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
        if (isYuanDiPao) {
            // The YuanDiPao variant hides the PK entry and sets up a horizontal path list; tapping
            // an item opens that path's detail for the current stand_id.
            llPK.setVisibility(View.GONE);
            mGetAIDetailPresenter.getYuanDiPaoDetail(detailId);
            mAISelectYuanDiPaoPathPresenter = new AISelectYuanDiPaoPathPresenter(this);
            mYuanDiPaoPathHAdapter = new YuanDiPaoPathHAdapter(this, this);
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
            layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvPathList.setLayoutManager(layoutManager1);
            rvPathList.setAdapter(mYuanDiPaoPathHAdapter);
            mYuanDiPaoPathHAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    YuanDiPaoPathInfoBean item = mYuanDiPaoPathHAdapter.getItem(position);
                    AIYuanDiPaoPathDetailActivity.startAct(getActivity(), stand_id, item.path_id);
                }
            });

        } else {
            mGetAIDetailPresenter.getAIDetail(detailId);
        }
        mScrollHeight = getResources().getDimensionPixelSize(R.dimen.margin_20);

        EventBusUtil.registerEventBus(this);

        mTypeList = new ArrayList<AIChangeTypeBean>();
        timeList = new ArrayList<Integer>();
        numList = new ArrayList<Integer>();

        // Rounds to the nearest quarter turn. For example, 100 gives 145 / 90 = 1, so 90; 330
        // gives 375 / 90 = 4, so 360, and % 360 makes it 0. An unknown orientation of -1 gives 44
        // / 90 = 0.
        mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                int floatOrientation = (orientation + 45) / 90 * 90;
                newOrientation = floatOrientation % 360;
            }
        };
        mOrientationListener.enable();

        // Only the icon is set here; the stored volume is applied when playback starts from the
        // play button.
        voiceState = SharedPreferencesUtil.getInstance().getBoolean("KEY_AI_VIDEO_VOICE", true);
        if (voiceState) {
            changeVoice.setImageResource(R.drawable.icon_open_voice);
        } else {
            changeVoice.setImageResource(R.drawable.icon_close_voice);
        }
        videoPlayer.setOnStateChangeListener(new VideoView.OnStateChangeListener() {

            // {3 -> 正在播放, 5 -> 播放完成, -1 -> 播放错误,4 -> 暂停播放,6 -> 正在缓冲(播放器正在播放时,缓冲区数据不足,进行缓冲,缓冲区数据足够后恢复播放), 7 -> 缓冲完成, 0->默认状态, 1->正在准备播放, 2->准备完成开始播放}
            @Override
            public void onPlayStateChanged(int playState) {
                // Playing hides the cover. Completion shows the cover and play button and clears
                // playPaused, so the next tap reloads. Pausing sets playPaused, so the next tap
                // resumes.
                System.out.println(":::playState" + playState);
                if (playState == VideoView.STATE_PLAYING) {
                    cover.setVisibility(View.GONE);
                }
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    cover.setVisibility(View.VISIBLE);
                    startPlay.setVisibility(View.VISIBLE);
                    playPaused = false;
                }
                if (playState == VideoView.STATE_PAUSED) {
                    playPaused = true;
                    startPlay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
                //屏幕状态 {10 -> 普通模式, 11 -> 全屏模式, 12 -> 小屏幕模式}
                System.out.println(":::playerState" + playerState);
                // Returning to normal mode, for example when leaving full screen, pauses playback.
                if (playerState == VideoView.PLAYER_NORMAL) {
                    videoPlayer.pause();
                }

            }
        });
        // A tap on the player only pauses it; playback resumes through the startPlay button.
        videoPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoPlayer.isPlaying()) {
                    videoPlayer.pause();
                }
            }
        });
        // Used to find cached pose images by resource type 4 and URL, and to record new downloads.
        mDownLoadResourcesDao = DatabaseManager.getInstance().getDownLoadCourseDao();
        mCollectAIPresenter = new CollectAIPresenter(this);
    }

    @Override
    public void initEvent() {
        // Every listener is this activity; onClick tells the views apart by reference.
        mClose.setOnClickListener(this);
        startPlay.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        ivReduce.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        playToTV.setOnClickListener(this);
        changeVoice.setOnClickListener(this);
        ivAIRank.setOnClickListener(this);
        changePath.setOnClickListener(this);
        llPK.setOnClickListener(this);
        llAiSkinSpan.setOnClickListener(this);
        setScrollListener();
        ll_collection.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mScrollView = findViewById(R.id.scroll_view);
        title_view = findViewById(R.id.title_view);
        title_view.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        startPlay = findViewById(R.id.startPlay);
        playToTV = findViewById(R.id.playToTV);
        changeVoice = findViewById(R.id.changeVoice);
        ivAIRank = findViewById(R.id.ivAIRank);
        cover = findViewById(R.id.cover);
        videoPlayer = findViewById(R.id.player);
        todayType = findViewById(R.id.todayType);
        todayNumbers = findViewById(R.id.todayNumbers);
        totalType = findViewById(R.id.totalType);
        totalNumbers = findViewById(R.id.totalNumbers);
        tvExpandText = findViewById(R.id.tvExpandText);
        actionTitle = findViewById(R.id.actionTitle);
        rule = findViewById(R.id.rule);
        target = findViewById(R.id.target);
        score = findViewById(R.id.score);
        tvScoreHit = findViewById(R.id.tvScoreHit);
        mPic = findViewById(R.id.pic);
        mClose = (ImageView) findView(R.id.close);
        mName = (TextView) findView(R.id.name);
        tv_start = (TextView) findView(R.id.tv_start);
        mTabType = findViewById(R.id.tab_type);
        ivReduce = findViewById(R.id.iv_reduce);
        ivAdd = findViewById(R.id.iv_add);
        tvValue = findViewById(R.id.tv_value);
        tv_value_unit = findViewById(R.id.tv_value_unit);
        tvTip = findViewById(R.id.tv_tip);
        ll_target = findViewById(R.id.ll_target);
        // The player fills the screen width minus both side margins, at a 1.78 ratio. Example: a
        // 1080 px screen with 45 px margins gives a width of 990 and a height of (int)(990 / 1.78)
        // = 556.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth() - layoutParams.leftMargin * 2;
        layoutParams.height = (int) (layoutParams.width / 1.78f);
        videoPlayer.setLayoutParams(layoutParams);
        // Both the player and the cover clip to a 12 dp rounded outline.
        videoPlayer.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(12)));
        videoPlayer.setClipToOutline(true);
        cover.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(12)));
        cover.setClipToOutline(true);


        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) cover.getLayoutParams();
        // Uses the player's leftMargin, not the cover's own, so the cover gets exactly the
        // player's size.
        layoutParams1.width = ScreenUtils.getScreenWidth() - layoutParams.leftMargin * 2;
        layoutParams1.height = (int) (layoutParams1.width / 1.78f);
        cover.setLayoutParams(layoutParams1);

        rl_yuandipao = findViewById(R.id.rl_yuandipao);
        changePath = findViewById(R.id.alPath);
        rvPathList = findViewById(R.id.rvPathList);
        // Spaces the path cards 15 dp apart, with padding at the start but not at the edges.
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(15));
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingEdgeSide(false);
        rvPathList.addItemDecoration(itemDecoration);
        llPK = findViewById(R.id.llPK);

        mSwipeRefreshLayout = findViewById(R.id.reshlayout);
        ivMengBan = findViewById(R.id.ivMengBan);

        rlAiSkin = findViewById(R.id.rlAiSkin);
        llAiSkin = findViewById(R.id.llAiSkin);
        llAiSkinSpan = findViewById(R.id.llAiSkinSpan);
        ivArrow = findViewById(R.id.ivArrow);
        rvAiBorderSkinList = findViewById(R.id.rvAiBorderSkinList);
        rvAiElementSkinList = findViewById(R.id.rvAiElementSkinList);
        tvBorderSkinTxt = findViewById(R.id.tvBorderSkinTxt);
        tvElementSkinTxt = findViewById(R.id.tvElementSkinTxt);
        title = findViewById(R.id.title);
        ll_collection = findViewById(R.id.ll_collection);
        iv_collection = findViewById(R.id.iv_collection);
        tv_collection = findViewById(R.id.tv_collection);
    }

    @Override
    public void onBtnClick(YuanDiPaoPathInfoBean bean) {
        // has_path 1 means the path can be chosen. The current path is ignored; any other path is
        // sent to the presenter, whose success callback setAiYuanDiPaoPath reloads the detail.
        // Paths without has_path open the unlock dialog.
        if (bean.has_path == 1) {
            if (bean.is_current == 1) {
                return;
            }
            mAISelectYuanDiPaoPathPresenter.setYuanDiPaoPath(stand_id, bean.path_id);
            return;
        }
        new UnLockAIRunPathDialog(getActivity(), bean.title, bean.unlock).show();
    }


    @Override
    public void onClick(View view) {
        if (view == mClose) {
            finish();
        } else if (view == tv_start) {
            if (mAITrainBean == null) {
                return;
            }
            // The fast-click guard stops repeated taps from stacking permission requests.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            reqPermission();

        } else if (view == playToTV) {
            AIPlayToTVPortraitActivity.startAct(getActivity(), "PORTRAIT");
        } else if (view == ivAIRank) {
            if (mAITrainBean == null) {
                return;
            }
            if (isYuanDiPao) {
                AIYuanDiPaoRankActivity.startAct(getActivity(), stand_id);
            } else {
                AIRankActivity.startAct(getActivity(), mAITrainBean.module_type);
            }
        } else if (view == changeVoice) {
            voiceState = !voiceState;
            SharedPreferencesUtil.getInstance().putBoolean("KEY_AI_VIDEO_VOICE", voiceState);
            if (voiceState) {
                changeVoice.setImageResource(R.drawable.icon_open_voice);
                videoPlayer.setVolume(1, 1);
            } else {
                changeVoice.setImageResource(R.drawable.icon_close_voice);
                videoPlayer.setVolume(0, 0);
            }
        } else if (view == ivReduce) {
            // Going down always leaves room above, so add is re-enabled first. The index is then
            // stepped and the lower bound checked again; keeping the index in range relies on the
            // button being disabled at 0. Any mType other than 2 steps the count list.
            setAddViewState(true);
            if (mType == 2) {
                timeIndex--;
                setTimeValue();
            } else {
                numIndex--;
                setNumValue();
            }
            checkReduce();
        } else if (view == ivAdd) {
            // Mirrors the reduce branch: the upper bound is re-checked after stepping, and
            // reaching the list's end disables the button.
            setReduceViewState(true);
            if (mType == 2) {
                timeIndex++;
                setTimeValue();
            } else {
                numIndex++;
                setNumValue();
            }
            checkAdd();
        } else if (view == startPlay) {
            if (mAITrainBean == null || videoPlayer == null) {
                return;
            }
            // A paused video resumes. Otherwise the player is released and reloaded through the
            // proxy cache URL and started, and the stored volume is applied again because this is
            // a new playback.
            if (playPaused) {
                videoPlayer.resume();
            } else {
                videoPlayer.release();
                String proxyUrl = ProxyVideoCacheManager.getProxy(getActivity()).getProxyUrl(mAITrainBean.video_url);
                videoPlayer.setUrl(proxyUrl);
                videoPlayer.start();
                if (voiceState) {
                    videoPlayer.setVolume(1, 1);
                } else {
                    videoPlayer.setVolume(0, 0);
                }
            }
            startPlay.setVisibility(View.GONE);

        } else if (view == changePath) {
            AIYanDiPaoPathListActivity.startAct(this, stand_id);
        } else if (view == llPK) {
            if (mAITrainBean == null) {
                return;
            }
            if (isYuanDiPao) {
                WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AiPkModelActivity", new StartAiPkModelActivity(mAITrainBean.id, true, false));

            } else {
                WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AiPkModelActivity", new StartAiPkModelActivity(mAITrainBean.id));
            }
        } else if (view == llAiSkinSpan) {
            // Expands or collapses the skin panel and swaps the arrow icon and label to match.
            if (llAiSkin.getVisibility() == View.GONE) {
                llAiSkin.setVisibility(View.VISIBLE);
                ivArrow.setImageResource(R.drawable.icon_arrow_up);
                tvExpandText.setText("收起");
            } else {
                llAiSkin.setVisibility(View.GONE);
                ivArrow.setImageResource(R.drawable.icon_arrow_down);
                tvExpandText.setText("展开");
            }
        } else if (view == ll_collection) {
            if (mAITrainBean == null) {
                return;
            }
            // YuanDiPao items use stand_id + 100 as their id; for example, stand 3 gives 103. The
            // state and icon change at once and do not wait for the presenter's result.
            int module_type = isYuanDiPao ? stand_id + 100 : mAITrainBean.module_type;
            is_collect = is_collect == 1 ? 0 : 1;
            if (is_collect == 1) {
                ToastUtil.showShort("已添加到我想练的运动");
            } else {
                ToastUtil.showShort("已取消");
            }
            mCollectAIPresenter.collectSuccess(module_type);
            changeCollectState();
        }
    }


    private void reqPermission() {
        // Asks for the camera through PermissionX. The reason dialog appears only before the first
        // request, and a permanent denial only shows a toast. Training starts from the grant
        // callback.
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 1, deniedList));
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限");
                    }
                }).request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            // Only the field matching mType is kept; the other is zeroed. Example:
                            // mType 2 with timeValue 300 gives numValue 0 and timeValue 300.
                            mAITrainBean.mType = mType;
                            if (mType == 1) {
                                mAITrainBean.numValue = numValue;
                                mAITrainBean.timeValue = 0;
                            } else if (mType == 2) {
                                mAITrainBean.numValue = 0;
                                mAITrainBean.timeValue = timeValue;
                            } else {
                                mAITrainBean.numValue = 0;
                                mAITrainBean.timeValue = 0;
                            }
                            if (isYuanDiPao) {
                                mAITrainBean.stand_id = stand_id;
                                mAITrainBean.path_id = path_id;
                                mAITrainBean.path_json = path_json;
                                mAITrainBean.challenge_log_id = challenge_log_id;
                            }
                            // Pose modes 19 and 29 need local images. If any remain, the one at
                            // imgCount is downloaded and this callback returns; download's success
                            // chain calls reqPermission again once all are done. If nothing is
                            // pending and no local path is known, the list is requested again, and
                            // the start waits for a later tap because setAiPoseImg does not
                            // relaunch it.
                            if (mAITrainBean.module_type == 29 || mAITrainBean.module_type == 19) {
                                if (needDownloadPoseImgList.size() > imgCount) {
                                    LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                                    String s = needDownloadPoseImgList.get(imgCount);
                                    download(4, s, FileUtils.getFileNameByPath(s) + ".png");
                                    return;
                                } else {
                                    if (alreadyDownloadPoseImgList.size() == 0) {
                                        mGetAIPoseImgPresenter.getAiPoseImg(mAITrainBean.id);
                                        return;
                                    }
                                    mAITrainBean.alreadyDownloadPoseImgList = alreadyDownloadPoseImgList;
                                }
                            }
                            // Logs buried point 88 when either skin URL is set.
                            if (!TextUtils.isEmpty(borderUrl) || !TextUtils.isEmpty(elementUrl)) {
                                BuriedPointUtils.buriedPoint(88);
                            }
                            // The chosen target, the rounded orientation and the skin URLs are all
                            // passed to AITrainingActivity.
                            AITrainingActivity.startAct(getActivity(), mAITrainBean, newOrientation, borderUrl, elementUrl);
                        }
                    }
                });
    }

    /**
     * Always makes the button visible, undoing the GONE that free mode sets, and pairs the enabled
     * state with its matching icon.
     */
    private void setReduceViewState(boolean editEnable) {
        ivReduce.setEnabled(editEnable);
        ivReduce.setVisibility(View.VISIBLE);
        if (editEnable) {
            ivReduce.setImageResource(R.drawable.icon_common_reduce);
        } else {
            ivReduce.setImageResource(R.drawable.icon_common_unreduce);
        }
    }

    private void setAddViewState(boolean editEnable) {
        ivAdd.setEnabled(editEnable);
        ivAdd.setVisibility(View.VISIBLE);
        if (editEnable) {
            ivAdd.setImageResource(R.drawable.icon_common_add);
        } else {
            ivAdd.setImageResource(R.drawable.icon_common_unadd);
        }
    }

    private void setNumValue() {
        // numIndex has to be within numList, or get throws.
        numValue = numList.get(numIndex);
        tvValue.setText(numValue + "");
    }

    /**
     * Formats seconds from timeList and drops one leading 0 if the text starts with it, so text
     * shaped like 05:00 is shown as 5:00.
     */
    private void setTimeValue() {
        timeValue = timeList.get(timeIndex);
        String s = TimeUtils.formatTimeToMinutes(timeValue);

        if (s.startsWith("0")) {
            s = s.replaceFirst("0", "");
        }
        tvValue.setText(s);
    }


    @Override
    public void onDestroy() {
        // Stops and releases the player, then releases the presenter, the orientation listener and
        // the EventBus registration.
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.release();
        }
        if (mGetAIDetailPresenter != null) {
            mGetAIDetailPresenter.onDestroy();
        }
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        EventBusUtil.unRegisterEventBus(this);
    }

    @Subscribe
    public void onEvent(AddAISportFinishEvent event) {
        // A finished session clears the challenge id and reloads whichever detail this screen
        // shows, which refreshes the counts and the start button text.
        challenge_log_id = 0;
        if (isYuanDiPao) {
            mGetAIDetailPresenter.getYuanDiPaoDetail(detailId);
        } else {
            mGetAIDetailPresenter.getAIDetail(detailId);
        }
    }

    private void setScrollListener() {
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Moves the header image and its mask up by the scroll offset so they scroll with
                // the content.
                mPic.setTranslationY(-scrollY);
                ivMengBan.setTranslationY(-scrollY);
            }
        });
        mSwipeRefreshLayout.setOnMultiListener(new SimpleMultiListener() {

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                System.out.println(isDragging + "," + percent + "," + offset + "," + headerHeight + "," + extendHeight);
                if (!isDragging && offset == 0) {
                    System.out.println("下拉刷新");
                }
                // Pull-to-refresh enlarges the header by a third of the pull fraction; for
                // example, percent 0.6 gives a scale of 1.2.
                mPic.setScaleX(1 + percent / 3);
                mPic.setScaleY(1 + percent / 3);
                ivMengBan.setScaleX(1 + percent / 3);
                ivMengBan.setScaleY(1 + percent / 3);
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
    }

    @Override
    public void setAiDetail(AITypeListBean aiTrainBean) {
        try {
            // The whole body runs inside try. Any exception is logged, the loading dialog is still
            // dismissed in finally, and the collect icon is updated after it.
            mAITrainBean = aiTrainBean;
            if (!isYuanDiPao) {
                // For YuanDiPao, is_collect was already set by setYuanDiPaoDetail.
                is_collect = aiTrainBean.is_collect;
            }

            // 判断是否要下载图片
            if (aiTrainBean.module_type == 29 || aiTrainBean.module_type == 19) {
                // The pose list is requested as soon as the detail arrives, so reqPermission
                // usually finds the lists filled.
                mGetAIPoseImgPresenter.getAiPoseImg(aiTrainBean.id);
            }
            createMapData();
            ll_target.setVisibility(View.VISIBLE);
            // One-person modes get a free tab, then a count tab unless the module is 5, 38, 6, 14,
            // 16, 20 or 23, then a timed tab. Module 22 labels the count tab as distance.
            // Two-person modes get only a timed tab for 28 or only a count tab for 29. Example:
            // module 22 gives free, distance and timed.
            if (!AiUtils.isDoublePeople(mAITrainBean.module_type)) {
                mTypeList.add(new AIChangeTypeBean("自由", 0));
            } else {
                llPK.setVisibility(View.GONE);
                ivAIRank.setVisibility(View.GONE);
            }
            if (!AiUtils.isDoublePeople(mAITrainBean.module_type)) {
                if (mAITrainBean.module_type != 5
                        && mAITrainBean.module_type != 38
                        && mAITrainBean.module_type != 6
                        && mAITrainBean.module_type != 14
                        && mAITrainBean.module_type != 16
                        && mAITrainBean.module_type != 20
                        && mAITrainBean.module_type != 23) {

                    if (mAITrainBean.module_type == 22) {
                        mTypeList.add(new AIChangeTypeBean("距离", 1));
                    } else {
                        mTypeList.add(new AIChangeTypeBean("定数", 1));
                    }
                }
            }
            if (AiUtils.isDoublePeople(mAITrainBean.module_type)) {
                if (mAITrainBean.module_type == 28) {
                    mTypeList.add(new AIChangeTypeBean("定时", 2));
                }
                if (mAITrainBean.module_type == 29) {
                    mTypeList.add(new AIChangeTypeBean("定数", 1));
                }
            } else {
                mTypeList.add(new AIChangeTypeBean("定时", 2));
            }
            // Builds the navigator only on the first call, so the launch target is applied only
            // then.
            initMagicIndicator();
            videoPlayer.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
            // A URL without http only shows a toast; setup goes on.
            if (!mAITrainBean.video_url.startsWith("http")) {
                ToastUtil.showShort(AppUtils.getApp(), "播放地址错误");
            }
            // The URL is set without starting; the play button reloads it anyway.
            videoPlayer.stop();
            videoPlayer.release();
            String proxyUrl = ProxyVideoCacheManager.getProxy(getActivity()).getProxyUrl(mAITrainBean.video_url);
            videoPlayer.setUrl(proxyUrl);
            // The cover shows frame 0 of the video, loaded through Glide 10 ms later; a failure is
            // only logged.
            mScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (aiTrainBean != null && !TextUtils.isEmpty(aiTrainBean.video_url)) {
                            Glide.with(getActivity()).setDefaultRequestOptions(
                                    new RequestOptions()
                                            .frame(0)).load(aiTrainBean.video_url).into(cover);

                        }
                    } catch (Exception e) {
                        WillLogger.e("AI设置缩略图", e.getMessage());
                    }
                }
            }, 10);
            Uri uri = Uri.parse(mAITrainBean.detail_logo);
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build();
            mPic.setController(controller);
            mName.setText(mAITrainBean.title);
            actionTitle.setText(mAITrainBean.title + "动作讲解");
            // Timed modules show minutes by integer division, so 150 s shows 2. Module 22 shows
            // metres. Modules 28, 29 and 30 show counts, with total_count - 1 as the total; the
            // start button below uses total_count itself. All others show counts.
            if (mAITrainBean.module_type == 5 || mAITrainBean.module_type == 38 || mAITrainBean.module_type == 6 || mAITrainBean.module_type == 14 || mAITrainBean.module_type == 16 || mAITrainBean.module_type == 20 || mAITrainBean.module_type == 23) {
                todayNumbers.setText(mAITrainBean.today_work_time / 60 + "分钟");
                totalNumbers.setText(mAITrainBean.total_work_time / 60 + "分钟");
            } else if (mAITrainBean.module_type == 22) {
                todayNumbers.setText(mAITrainBean.today_distance + "米");
                totalNumbers.setText(mAITrainBean.total_distance + "米");
            } else if (mAITrainBean.module_type == 28 || mAITrainBean.module_type == 29 || mAITrainBean.module_type == 30) {
                todayNumbers.setText(mAITrainBean.today_count + "次");
                totalNumbers.setText(mAITrainBean.total_count - 1 + "次");
            } else {
                todayNumbers.setText(mAITrainBean.today_number + "个");
                totalNumbers.setText(mAITrainBean.total_number + "个");
            }
            tv_start.setText("开始第" + mAITrainBean.total_count + "次训练");
            rule.setText(mAITrainBean.movement_rule);
            target.setText(mAITrainBean.target);
            // YuanDiPao hides the score rule and its heading.
            if (isYuanDiPao) {
                tvScoreHit.setVisibility(View.GONE);
                score.setVisibility(View.GONE);
            } else {
                score.setText(mAITrainBean.score_rule);
            }

            // The default of 1.78 matches neither ratio that getSkinUrl checks, so it selects
            // path_img.
            screenRatio = SharedPreferencesUtil.getInstance().getString("KEY_SCREEN_RATIO", "1.78");
            String landOrportType = "port";
            // AiUtils.needLand selects the land variant for both skin adapters.
            if (AiUtils.needLand(mAITrainBean.module_type)) {
                landOrportType = "land";
            }
            // The adapters and their listeners are created once; later details only refill them.
            if (mAiBorderSkinAdapter == null && mAiElementSkinAdapter == null) {
                mAiBorderSkinAdapter = new AiSkinAdapter(this, landOrportType);
                mAiElementSkinAdapter = new AiSkinAdapter(this, landOrportType);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvAiBorderSkinList.setLayoutManager(linearLayoutManager);
                rvAiBorderSkinList.setAdapter(mAiBorderSkinAdapter);
                mAiBorderSkinAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Single selection: only the tapped item is marked. The item's id and its
                        // URL for this screen ratio then become the current choice.
                        for (int i = 0; i < mAiBorderSkinAdapter.getCount(); i++) {
                            mAiBorderSkinAdapter.getItem(i).selected = position == i;
                        }
                        mAiBorderSkinAdapter.notifyDataSetChanged();
                        AISkinBean aiSkinBean = mAiBorderSkinAdapter.getItem(position);
                        borderId = aiSkinBean.id;
                        borderUrl = getSkinUrl(aiSkinBean);
                    }
                });

                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
                linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvAiElementSkinList.setLayoutManager(linearLayoutManager1);
                rvAiElementSkinList.setAdapter(mAiElementSkinAdapter);
                mAiElementSkinAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        for (int i = 0; i < mAiElementSkinAdapter.getCount(); i++) {
                            mAiElementSkinAdapter.getItem(i).selected = position == i;
                        }
                        mAiElementSkinAdapter.notifyDataSetChanged();
                        AISkinBean aiSkinBean = mAiElementSkinAdapter.getItem(position);
                        elementId = aiSkinBean.id;
                        elementUrl = getSkinUrl(aiSkinBean);
                    }
                });
            }

            List<AISkinBean> borderList = mAITrainBean.border;
            if (borderList != null && borderList.size() > 0) {
                rlAiSkin.setVisibility(View.VISIBLE);
                tvBorderSkinTxt.setVisibility(View.VISIBLE);
                rvAiBorderSkinList.setVisibility(View.VISIBLE);
                mAiBorderSkinAdapter.clear();
                // With a requested borderId, a default AISkinBean(1, false) is inserted at 0 and
                // the matching id is selected and scrolled to. Example: ids [7, 9] with borderId 9
                // become [default, 7, 9], with borderPosition 2. Otherwise the default is inserted
                // already selected, and borderUrl stays unset.
                if (borderId > 0) {
                    // This inserts into mAITrainBean.border itself, so the list given to the
                    // adapter includes the default.
                    mAITrainBean.border.add(0, new AISkinBean(1, false));
                    for (int i = 0; i < mAITrainBean.border.size(); i++) {
                        AISkinBean bean = mAITrainBean.border.get(i);
                        if (bean.id == borderId) {
                            borderPosition = i;
                            bean.selected = true;
                            borderUrl = getSkinUrl(bean);
                            break;
                        }
                    }
                    llAiSkin.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.drawable.icon_arrow_up);
                    tvExpandText.setText("收起");
                } else {
                    mAITrainBean.border.add(0, new AISkinBean(1, true));
                }
                mAiBorderSkinAdapter.addAll(mAITrainBean.border);
                rvAiBorderSkinList.scrollToPosition(borderPosition);
            } else {
                tvBorderSkinTxt.setVisibility(View.GONE);
                rvAiBorderSkinList.setVisibility(View.GONE);
            }

            List<AISkinBean> elementList = mAITrainBean.element;
            if (elementList != null && elementList.size() > 0) {
                rlAiSkin.setVisibility(View.VISIBLE);
                tvElementSkinTxt.setVisibility(View.VISIBLE);
                rvAiElementSkinList.setVisibility(View.VISIBLE);
                mAiElementSkinAdapter.clear();
                // Element skins get no default entry. With no elementId, the first item is only
                // marked as selected, and elementUrl stays unset until an item is tapped.
                if (elementId > 0) {
                    for (int i = 0; i < mAITrainBean.element.size(); i++) {
                        AISkinBean bean = mAITrainBean.element.get(i);
                        if (bean.id == elementId) {
                            elementPosition = i;
                            bean.selected = true;
                            elementUrl = getSkinUrl(bean);
                            break;
                        }
                    }
                    llAiSkin.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.drawable.icon_arrow_up);
                    tvExpandText.setText("收起");
                } else {
                    mAITrainBean.element.get(0).selected = true;
                }
                mAiElementSkinAdapter.addAll(mAITrainBean.element);
                rvAiElementSkinList.scrollToPosition(elementPosition);
            } else {
                tvElementSkinTxt.setVisibility(View.GONE);
                rvAiElementSkinList.setVisibility(View.GONE);
            }

            // The skin section is hidden when neither list has an entry.
            if ((mAITrainBean.border == null || mAITrainBean.border.size() == 0) && (mAITrainBean.element == null || mAITrainBean.element.size() == 0)) {
                rlAiSkin.setVisibility(View.GONE);
            } else {
                rlAiSkin.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            WillLogger.e("播放器", "" + e.getMessage());
        } finally {
            // Runs even when the body threw, so the waiting dialog never stays open.
            hideLoading();
        }
        changeCollectState();
    }

    private void hideLoading() {
        // Dismisses the dialog after 100 ms, posted through the player view.
        videoPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialogUtil.getInstance().dismiss();
            }
        }, 100);
    }

    /**
     * Index of the next entry to download in needDownloadPoseImgList; setAiPoseImg resets it and
     * each successful download moves it on.
     */
    private int imgCount;

    private void download(int type, String url, String name) {
        // A URL without http logs an error and closes the screen.
        if (!url.startsWith("http")) {
            WillLogger.e("资源下载", "下载地址错误" + type + "," + name + "," + url);
            finish();
            return;
        }
        // Files are saved under the app's external files directory, in pose/zishi.
        DownloadFileUtils.downloadFile(url
                , getExternalFilesDir("") + "/pose/zishi/"
                , name, new HttpManager.DownloadFileCallback() {
                    @Override
                    public void onError(String error) {
                        // A failure leaves imgCount unchanged, so the next start tap downloads the
                        // same image again.
                        WillLogger.e("资源下载", "失败" + type + "," + name + "，" + error);
                        LoadingDialogUtil.getInstance().dismiss();
                        ToastUtil.showShort("下载失败，请重试");
                    }

                    @Override
                    public void onResponse(File file) {
                        WillLogger.d("资源下载", "完成" + type+ "," + name);
                        // Each success is recorded under the given type, so setAiPoseImg finds it
                        // next time. The chain then moves on: with three pending images, downloads
                        // 0, 1 and 2 run and reqPermission is called again, which now finds
                        // nothing pending.
                        mDownLoadResourcesDao.add(type, url, file.getAbsolutePath());
                        alreadyDownloadPoseImgList.add(file.getAbsolutePath());
                        imgCount++;
                        if (mAITrainBean.module_type == 29 || mAITrainBean.module_type == 19) {
                            if (needDownloadPoseImgList.size() > imgCount) {
                                String s1 = needDownloadPoseImgList.get(imgCount);
                                download(4, s1, FileUtils.getFileNameByPath(s1) + ".png");
                            } else {
                                LoadingDialogUtil.getInstance().dismiss();
                                reqPermission();
                            }
                        }
                    }

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onProgress(float progress, long total) {
                    }
                });
    }


    private void initMagicIndicator() {
        if (commonNavigator != null) {
            return;
        }
        commonNavigator = new CommonNavigator(getActivity());
        // The adapter reads mTypeList live. A tab click sets mType from the tab's type before
        // changeTab, which depends on it.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTypeList == null ? 0 : mTypeList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(SizeUtils.dp2px(3));
                indicator.setRoundRadius(5);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(25));
                indicator.setColors(Color.parseColor("#292931"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomerPagerTitleView title = new CustomerPagerTitleView(context);
                // Each view the navigator creates is appended here.
                customerPagerTitleViews.add(title);
                title.setText(mTypeList.get(index).title);
                // Converts the dimension's pixels back to sp, because setTextSize here takes sp.
                title.setTextSize(SizeUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.sp_15)));
                title.setNormalColor(R.color.color_9696A6);
                title.setSelectedColor(R.color.color_292931);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mType = mTypeList.get(index).type;
                        changeTab(index);
                    }
                });
                return title;
            }
        });
        mTabType.setNavigator(commonNavigator);
        // For YuanDiPao launch types 2 and 3, the count index starts at 0, the first entry, 50.
        if (isYuanDiPao) {
            if (start.type == 3 || start.type == 2) {
                numIndex = 0;
            }
        }
        // Applies the launch target once the tabs exist, because changeTab moves the indicator.
        changeTopData(start.type, start.value);
    }

    @Override
    public void setAiDetailFailed() {
        // A failed detail load hides the dialog, shows a toast and closes the screen.
        hideLoading();
        ToastUtil.showShort(AppUtils.getApp(), "请退出重试");
        finish();
    }

    @Override
    public void setAiPoseImg(List<WillImgPoseResultBean> mMoFangXiuPoseList) {
        // Starts the partition over; mAITrainBean has to be set already, because the pose list is
        // stored on it.
        needDownloadPoseImgList.clear();
        alreadyDownloadPoseImgList.clear();
        imgCount = 0;
        mAITrainBean.mMoFangXiuPoseList=mMoFangXiuPoseList;
        for (WillImgPoseResultBean willImgPoseResultBean : mMoFangXiuPoseList) {
            // Each image is looked up in the DAO under type 4 by URL. A hit adds the stored local
            // path; a miss queues the URL for download.
            DownLoadResourcesBean couresePathSy = mDownLoadResourcesDao.getCoursesData(4, willImgPoseResultBean.img);
            if (couresePathSy != null) {
                alreadyDownloadPoseImgList.add(couresePathSy.path);
            } else {
                needDownloadPoseImgList.add(willImgPoseResultBean.img);
            }
        }
    }

    @Override
    public void setAiYuanDiPaoPath() {
        mGetAIDetailPresenter.getYuanDiPaoDetail(detailId);
    }


    @Override
    public void setYuanDiPaoDetail(YuanDiPaoBean yuanDiPaoBean) {
        // Wraps the YuanDiPao reply in a new AITypeListBean with module_type 22, so setAiDetail
        // shows distance statistics and a distance tab. path_info has to be present, because its
        // fields are read without a check.
        mYuanDiPaoBean = yuanDiPaoBean;
        is_collect = yuanDiPaoBean.is_collect;
        AITypeListBean aiTypeListBean = new AITypeListBean();
        mAITrainBean = aiTypeListBean;
        aiTypeListBean.module_type = 22;
        aiTypeListBean.video_url = yuanDiPaoBean.explain_video;
        aiTypeListBean.detail_logo = yuanDiPaoBean.detail_logo;
        aiTypeListBean.title = yuanDiPaoBean.title;
        aiTypeListBean.today_distance = yuanDiPaoBean.today_distance;
        aiTypeListBean.total_distance = yuanDiPaoBean.total_distance;
        aiTypeListBean.movement_rule = yuanDiPaoBean.move_rule;
        aiTypeListBean.target = yuanDiPaoBean.target;
        aiTypeListBean.score_rule = yuanDiPaoBean.keep_rule;
        // times becomes total_count, which sets the start button's session number.
        aiTypeListBean.total_count = yuanDiPaoBean.times;
        stand_id = yuanDiPaoBean.stand_id;
        YuanDiPaoPathInfoBean path_info = yuanDiPaoBean.path_info;
        path_id = path_info.path_id;
        path_json = path_info.path_json;
        setAiDetail(aiTypeListBean);
        rl_yuandipao.setVisibility(View.VISIBLE);
        mYuanDiPaoPathHAdapter.clear();
        mYuanDiPaoPathHAdapter.addAll(mYuanDiPaoBean.path_list);
        rvPathList.smoothScrollToPosition(0);
        createMapData();

    }

    @Subscribe
    public void onEvent(RefreshYuanDiPaoPathEvent event) {
        // Any path refresh elsewhere reloads the detail so the selection matches.
        mGetAIDetailPresenter.getYuanDiPaoDetail(detailId);
    }

    @Subscribe
    public void onEvent(SelectYuanDiPaoTypeEvent event) {
        // Stores the challenge id, which reqPermission copies into the bean, then applies the
        // event's target as changeTopData does for the launch extra.
        challenge_log_id = event.challengeId;
        changeTopData(event.targetType, event.value);
    }

    /**
     * Reads a frame from a remote video with an empty header map. It returns null when
     * setDataSource rejects the URL, and the retriever is released in finally.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            // 根据url获取缩略图
            retriever.setDataSource(videoUrl, new HashMap());
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    private String getSkinUrl(AISkinBean aiSkinBean) {
        // Exact string comparison: 2.17 selects path_img_three, 2.0 selects path_img_two, and
        // anything else selects path_img. The chosen image is preloaded through GlideUtils before
        // the URL is returned.
        String url = "";
        if (screenRatio.equals("2.17")) {
            url = aiSkinBean.path_img_three;
        } else if (screenRatio.equals("2.0")) {
            url = aiSkinBean.path_img_two;
        } else {
            url = aiSkinBean.path_img;
        }
        GlideUtils.preloadImage(getActivity(), url);
        return url;
    }
}
