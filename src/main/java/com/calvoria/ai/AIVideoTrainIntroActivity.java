/*
 * Shows the detail page of one AI video training program and starts a training run from it.
 * initData reads the id from the intent and asks a presenter for the program detail and an app
 * version check; the answers arrive in setAiVideoDetail and setGymState, which fill the views,
 * load a cached preview into the player and keep the bean that later clicks depend on. Starting a
 * run, for the whole program or for one tapped section, sets video_src, totalSize and
 * isSingleSection first. The run then asks for camera permission, then checkAndStart looks for a
 * downloaded copy of the video, and if none exists it downloads one through showDownload and
 * download before launching AITrainingActivity. initData uses views that initView looks up, so
 * initView has to run first.
 */
package com.calvoria.ai;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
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
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.ai.adapter.AIVideoActionVAdapter;
import com.calvoria.ai.presenter.CollectAIPresenter;
import com.calvoria.ai.presenter.GetAIVideoDetailPresenter;
import com.calvoria.ai.view.ICollectAIView;
import com.calvoria.ai.view.IGetAIVideoDetailView;
import com.calvoria.ai.widget.AIVideoActionDlg;
import com.calvoria.ai.widget.DownLoadActionDlg;
import com.calvoria.course.palyer.CoursePlayer;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.GymStateResultBean;
import com.calvoria.zbase.bean.AiVideoDetailBean;
import com.calvoria.zbase.bean.DownLoadResourcesBean;
import com.calvoria.zbase.bean.eventbus.AddAISportFinishEvent;
import com.calvoria.zbase.data.StartAIVideoTrainIntroActivity;
import com.calvoria.zbase.db.DatabaseManager;
import com.calvoria.zbase.db.dao.DownLoadResourcesDao;
import com.calvoria.zbase.dowload.DownloadFileUtils;
import com.calvoria.zbase.dowload.HttpManager;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.FileUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.videocache.ProxyVideoCacheManager;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import xyz.doikki.videoplayer.player.VideoView;

/*AI训练介绍*/
public class AIVideoTrainIntroActivity extends BaseActivity implements View.OnClickListener, IGetAIVideoDetailView, ICollectAIView {

    private SimpleDraweeView mPic;
    private TextView mName;
    private ImageView mClose;
    private ImageView cover;
    private ImageView playToTV, changeVoice, startPlay, ivAIRank;
    private CoursePlayer videoPlayer;
    private TextView todayType;
    private TextView todayNumbers;
    private TextView totalType;
    private TextView totalNumbers;
    private TextView actionTitle;
    private TextView rule;
    private TextView target;
    private TextView score;
    private RelativeLayout rl_course_actions;
    private TextView actions_detail;
    private RecyclerView rv_course_actions;
    private AIVideoActionVAdapter mAIVideoActionVAdapter;
    private TextView tv_start;

    private ImageView iv_collection;
    private TextView tv_collection;
    private LinearLayout ll_collection;
    /**
     * 1 means collected and any other value means not collected; a click flips it at once, and
     * every detail load overwrites it with the server value.
     */
    private int is_collect;

    private GetAIVideoDetailPresenter mGetAIVideoDetailPresenter;
    private CollectAIPresenter mCollectAIPresenter;

    /**
     * Null until the first detail callback arrives, so each click handler that reads it checks for
     * null first.
     */
    private AiVideoDetailBean mAiVideoDetailBean;
    /**
     * Kept after initData so an AddAISportFinishEvent can ask for the same detail again.
     */
    private int videoId;

    private int mScrollHeight;

    private TextView title;
    private ConstraintLayout title_view;
    private SmartRefreshLayout mSwipeRefreshLayout;//刷新
    private NestedScrollView mScrollView;

    private ImageView ivMengBan;

    /**
     * Non-null only while a download dialog is live; closing it, a failed download and a finished
     * download all set it back to null.
     */
    private DownLoadActionDlg mDownLoadActionDlg;
    private DownLoadResourcesDao mDownLoadResourcesDao;
    private StartAIVideoTrainIntroActivity start;

    /**
     * The download in flight, cancelled when its dialog is closed and in onDestroy.
     */
    private RequestCall mRequestCall;
    /**
     * URL of the video the next run uses, either the whole program or a chosen section;
     * checkAndStart uses it as the key into the download table, and download builds the file name
     * from it.
     */
    private String video_src;

    /**
     * One bean reused for every section start; its fields are overwritten each time a section's
     * start button is tapped.
     */
    private AiVideoDetailBean mAiVideoSectionBean;

    private boolean playPaused;
    /**
     * Stays false until setGymState answers, and while true the main start button only shows a
     * toast.
     */
    private boolean need_update;
    /**
     * Mirrors the stored voice preference; changeVoice reloads it from the preference on each
     * call.
     */
    private boolean voiceState;

    private AiVideoDetailBean.SectionList mSection;
    /**
     * Decides which bean checkAndStart hands to AITrainingActivity: true for the section bean,
     * false for the whole-program detail.
     */
    private boolean isSingleSection;
    private long totalSize;

    @Override
    public int getLayoutId() {
        // The status bar background is hidden before the layout is inflated; initView pads
        // title_view by the status bar height to make up for it.
        StatusBarUtils.hideStatusBarBackground(this);
        return R.layout.activity_aivideo_trainintro;
    }

    @Override
    public void initData() {
        // The "data" extra must carry a non-zero id. Otherwise the screen closes, and the return
        // skips every request and listener set up below.
        start = getIntent().getParcelableExtra("data");
        if (start == null || start.id == 0) {
            finish();
            return;
        }
        videoId = start.id;

        mGetAIVideoDetailPresenter = new GetAIVideoDetailPresenter(this);
        // The detail and version requests run side by side and answer in setAiVideoDetail and
        // setGymState, in whatever order they arrive.
        mGetAIVideoDetailPresenter.getAIVideoDetail(videoId);
        mGetAIVideoDetailPresenter.gym_version_check();
        mDownLoadResourcesDao = DatabaseManager.getInstance().getDownLoadCourseDao();
        // Dismissed by hideLoading, which both the success and the failure callback call.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(AIVideoTrainIntroActivity.this, "");

        mScrollHeight = getResources().getDimensionPixelSize(R.dimen.margin_20);

        // Needed for onEvent; onDestroy unregisters it.
        EventBusUtil.registerEventBus(this);
        mAiVideoSectionBean = new AiVideoDetailBean();

        // The sections of the program scroll sideways in one row.
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_course_actions.setLayoutManager(lm);
        mAIVideoActionVAdapter = new AIVideoActionVAdapter(this);
        rv_course_actions.setAdapter(mAIVideoActionVAdapter);


        videoPlayer.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // 3: playing
                if (playState == 3) {
                    cover.setVisibility(View.GONE);
                }
                // 5: playback completed
                if (playState == 5) {
                    cover.setVisibility(View.VISIBLE);
                    startPlay.setVisibility(View.VISIBLE);
                    playPaused = false;
                }
                // 4: paused
                if (playState == 4) {
                    playPaused = true;
                    startPlay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
                System.out.println(":::playerState" + playerState);
                // 10: normal (non-fullscreen) player
                if (playerState == 10) {
                    videoPlayer.pause();
                }
            }
        });

        // A tap on the player only pauses it; playback is resumed through startPlay, which opens a
        // separate player screen.
        videoPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoPlayer.isPlaying()) {
                    videoPlayer.pause();
                }
            }
        });

        mCollectAIPresenter = new CollectAIPresenter(this);
    }

    @Override
    public void initEvent() {
        mClose.setOnClickListener(this);
        startPlay.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        playToTV.setOnClickListener(this);
        changeVoice.setOnClickListener(this);
        ivAIRank.setOnClickListener(this);
        actions_detail.setOnClickListener(this);
        ll_collection.setOnClickListener(this);

        setScrollListener();

        // Tapping a section opens a dialog for it; the dialog's start button switches this screen
        // to single-section mode for the next run.
        mAIVideoActionVAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mSection = mAIVideoActionVAdapter.getItem(position);
                AIVideoActionDlg aiVideoActionDlg = new AIVideoActionDlg(getActivity(), mSection.title, mSection.message, mSection.logo, mSection.video);
                aiVideoActionDlg.setOnStartClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isSingleSection = true;
                        // Set before reqPermission because showDownload reads totalSize and
                        // checkAndStart reads isSingleSection, maybe only after the permission
                        // prompt.
                        totalSize = mSection.download_size;

                        aiVideoActionDlg.dismiss();
                        // The section bean takes gid, video, title and scores from the section,
                        // but detail_logo and times come from the whole-program detail.
                        mAiVideoSectionBean.gid = mSection.id;
                        mAiVideoSectionBean.video = mSection.video;
                        mAiVideoSectionBean.title = mSection.title;
                        mAiVideoSectionBean.detail_logo = mAiVideoDetailBean.detail_logo;
                        mAiVideoSectionBean.top_score_list = mSection.score_list;
                        mAiVideoSectionBean.times = mAiVideoDetailBean.times;
                        video_src = mSection.video;
                        reqPermission();
                    }
                });
                aiVideoActionDlg.show();
            }
        });
    }

    @Override
    public void initView() {

        mScrollView = findViewById(R.id.scroll_view);
        title_view = findViewById(R.id.title_view);
        // Top padding equal to the status bar height keeps the title below the status bar, whose
        // background was hidden in getLayoutId.
        title_view.setPadding(0, StatusBarUtils.getStatusBarHeight(AIVideoTrainIntroActivity.this), 0, 0);
        title = findViewById(R.id.title);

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
        actionTitle = findViewById(R.id.actionTitle);
        rule = findViewById(R.id.rule);
        target = findViewById(R.id.target);
        score = findViewById(R.id.score);
        rl_course_actions = findViewById(R.id.rl_course_actions);
        actions_detail = findViewById(R.id.actions_detail);
        rv_course_actions = findViewById(R.id.rv_course_actions);
        mPic = findViewById(R.id.pic);
        mClose = findView(R.id.close);
        mName = findView(R.id.name);
        tv_start = findView(R.id.tv_start);


        // Both the player and the cover are clipped to an outline with 12 dp corners, so they
        // match when the cover lies over the player.
        videoPlayer.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(12)));
        videoPlayer.setClipToOutline(true);
        cover.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(12)));
        cover.setClipToOutline(true);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        // Width is the screen width minus the left margin on both sides, and height keeps a 1.78
        // ratio: a 1080 px screen with a 40 px margin gives 1000 px by (int)(1000 / 1.78) = 561
        // px.
        layoutParams.width = ScreenUtils.getScreenWidth() - layoutParams.leftMargin * 2;
        layoutParams.height = (int) (layoutParams.width / 1.78f);
        videoPlayer.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParamsCover = (RelativeLayout.LayoutParams) cover.getLayoutParams();
        // The cover uses the player's margin, not its own, so it gets exactly the player's size.
        layoutParamsCover.width = ScreenUtils.getScreenWidth() - layoutParams.leftMargin * 2;
        layoutParamsCover.height = (int) (layoutParamsCover.width / 1.78f);
        cover.setLayoutParams(layoutParamsCover);

        mSwipeRefreshLayout = findViewById(R.id.reshlayout);

        ivMengBan = findViewById(R.id.ivMengBan);
        ll_collection = findViewById(R.id.ll_collection);
        iv_collection = findViewById(R.id.iv_collection);
        tv_collection = findViewById(R.id.tv_collection);
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the last one are dropped for every button handled here.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (v == mClose) {
            finish();
        } else if (v == tv_start) {
            if(mAiVideoDetailBean !=null){
                if (need_update) {
                    ToastUtil.showShort("请先更新APP版本");
                } else {
                    // Switches back to whole-program mode and restores the program's URL and size,
                    // which a section start may have replaced.
                    isSingleSection = false;
                    video_src = mAiVideoDetailBean.video;
                    totalSize = mAiVideoDetailBean.download_size;
                    reqPermission();
                }
            }

        } else if (v == playToTV) {
            AIPlayToTVPortraitActivity.startAct(getActivity(), "PORTRAIT");
        } else if (v == ivAIRank) {
            if (mAiVideoDetailBean != null)
                AIVideoRankActivity.startAct(getActivity(), mAiVideoDetailBean);
        } else if (v == actions_detail) {
            if (mAiVideoDetailBean != null)
                AIVideoSectionActivity.startAct(getActivity(), mAiVideoDetailBean);
        } else if (v == changeVoice) {
            // The flipped value is stored first; changeVoice then reads it back from the
            // preference and applies it.
            voiceState = !voiceState;
            SharedPreferencesUtil.getInstance().putBoolean("KEY_AI_VIDEO_VOICE", voiceState);
            changeVoice();
        } else if (v == startPlay) {
            // Opens the portrait player at position 0 with the current video_src, which is the
            // section's video if a section was started last.
            if (mAiVideoDetailBean != null && videoPlayer != null)
                AITrainVideoPortraitActivity.startAct(this, 0, video_src);
        } else if (v == ll_collection && mAiVideoDetailBean != null) {
            // The icon follows the local flip at once, without waiting for the presenter's reply.
            is_collect = (is_collect == 1) ? 0 : 1;
            mCollectAIPresenter.collectSuccess(mAiVideoDetailBean.gid + 200);
            changeCollectState();
        }
    }

    private void changeVoice() {
        // With no stored value, sound defaults to on.
        voiceState = SharedPreferencesUtil.getInstance().getBoolean("KEY_AI_VIDEO_VOICE", true);
        if (voiceState) {
            changeVoice.setImageResource(R.drawable.icon_open_voice);
            // Full volume on both channels when on, and zero on both when off.
            videoPlayer.setVolume(1, 1);
        } else {
            changeVoice.setImageResource(R.drawable.icon_close_voice);
            videoPlayer.setVolume(0, 0);
        }
    }

    private void changeCollectState() {
        if (is_collect == 1) {
            iv_collection.setImageResource(R.drawable.icon_collecitoned);
        } else {
            iv_collection.setImageResource(R.drawable.icon_collection);
        }
    }

    private void changeCollectionState(@DrawableRes int imgRes, String text) {
        iv_collection.setImageResource(imgRes);
        tv_collection.setText(text);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            // The player is released here in addition to the pause in onPause; after that the
            // presenter is shut down and any download is cancelled, and that cancel reaches the
            // download's onError, which checks isDestroyed.
            videoPlayer.onBackPressed();
            videoPlayer.stop();
            videoPlayer.release();
        }
        if (mGetAIVideoDetailPresenter != null) {
            mGetAIVideoDetailPresenter.onDestroy();
        }
        if (mRequestCall != null) {
            mRequestCall.cancel();
        }
        EventBusUtil.unRegisterEventBus(this);
    }

    @Subscribe
    public void onEvent(AddAISportFinishEvent event) {
        // Fetching the detail again after a training run refreshes the counters and the run number
        // shown on the start button; setAiVideoDetail rebuilds the player with it.
        mGetAIVideoDetailPresenter.getAIVideoDetail(videoId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a player that is actually playing is paused, so leaving the screen stops the sound.
        if (videoPlayer != null && videoPlayer.isPlaying())
            videoPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The voice setting is applied again on every resume from the stored preference.
        changeVoice();
    }

    /**
     * Reads a frame of a remote video on the calling thread and returns it, or null when
     * setDataSource rejects the URL with IllegalArgumentException.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // An empty header map, so the request carries no extra headers.
            retriever.setDataSource(videoUrl, new HashMap());
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                // The retriever is released in finally whether or not a frame was read; release is
                // declared to throw IOException, hence the inner catch.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void setAiVideoDetail(AiVideoDetailBean AiVideoDetailBean) {

        try {
            mAiVideoDetailBean = AiVideoDetailBean;
            // A null or empty section list hides the whole sections row; otherwise the adapter is
            // cleared before refilling, so a repeat load does not duplicate items.
            if (mAiVideoDetailBean.section_list != null && mAiVideoDetailBean.section_list.size() > 0) {
                mAIVideoActionVAdapter.clear();
                mAIVideoActionVAdapter.addAll(AiVideoDetailBean.section_list);
                rl_course_actions.setVisibility(View.VISIBLE);
                // The label uses the server's section_count, not the size of the list.
                actions_detail.setText(mAiVideoDetailBean.section_count + "个动作");
            } else {
                rl_course_actions.setVisibility(View.GONE);
            }

            video_src = mAiVideoDetailBean.video;
            totalSize = mAiVideoDetailBean.download_size;

            videoPlayer.setScreenScaleType(0);
            // A URL that does not start with "http" only shows a toast; setup carries on with it.
            if (!video_src.startsWith("http"))
                ToastUtil.showShort(AppUtils.getApp(), "播放地址错误");

            // The player is stopped and released before the new URL is set, since this method runs
            // again on each refresh event.
            videoPlayer.stop();
            videoPlayer.release();

            // Playback goes through the local caching proxy, so the video is streamed through the
            // cache instead of straight from its URL.
            String proxyUrl = ProxyVideoCacheManager.getProxy(getActivity()).getProxyUrl(video_src);
            videoPlayer.setUrl(proxyUrl);

            // The cover thumbnail is loaded 10 ms later with Glide's frame(0) option, taking the
            // frame at time 0 of the video; any error is only logged.
            mScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (AiVideoDetailBean != null && !TextUtils.isEmpty(video_src))
                            Glide.with(getActivity())
                                    .setDefaultRequestOptions(new RequestOptions().frame(0))
                                    .load(video_src)
                                    .into(cover);
                    } catch (Exception e) {
                        WillLogger.e("AI设置缩略图", e.getMessage());
                    }
                }
            }, 10);

            // The logo is loaded by Fresco with animation autoplay, so an animated image starts
            // playing.
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(mAiVideoDetailBean.detail_logo))
                    .setAutoPlayAnimations(true)
                    .build();
            mPic.setController(draweeController);
            mName.setText(mAiVideoDetailBean.title);
            actionTitle.setText(mAiVideoDetailBean.title + "动作讲解");
            // Seconds shown as whole minutes by integer division: 150 becomes "2" and 59 becomes
            // "0".
            todayNumbers.setText(mAiVideoDetailBean.today_time / 60 + "");
            totalNumbers.setText(mAiVideoDetailBean.total_time / 60 + "");
            tv_start.setText("开始第" + mAiVideoDetailBean.times + "次训练");
            rule.setText(mAiVideoDetailBean.move_rule);
            target.setText(mAiVideoDetailBean.target);
            score.setText(mAiVideoDetailBean.keep_rule);

        } catch (Exception e) {
            WillLogger.e("播放器", e.getMessage() + "");
        } finally {
            hideLoading();
        }
        // Runs after the try block, so the collect icon is updated even when filling the views
        // failed.
        is_collect = AiVideoDetailBean.is_collect;
        changeCollectState();
    }

    private void hideLoading() {
        // The loading dialog is closed 100 ms later rather than at once.
        videoPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialogUtil.getInstance().dismiss();
            }
        }, 100);
    }

    @Override
    public void setAiVideoDetailFailed() {
        hideLoading();
        ToastUtil.showShort(AppUtils.getApp(), "请退出重试");
    }

    @Override
    public void setGymState(GymStateResultBean gymStateResultBean) {
        need_update = gymStateResultBean.need_update;
    }

    private void setScrollListener() {

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Header image and overlay are moved up by the scroll distance, so they track the
                // scrolled content.
                mPic.setTranslationY(-scrollY);
                ivMengBan.setTranslationY(-scrollY);
            }
        });
        mSwipeRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                System.out.println(isDragging + "," + percent + "," + offset + "," + headerHeight + "," + extendHeight);
                if (!isDragging) {
                    if (offset == 0) {
                        System.out.println("下拉刷新");
                    }

                }
                // Both are scaled by 1 + percent / 3 while the refresh header is pulled: percent
                // 0.6 gives 1.2, and a full pull of 1.0 gives about 1.33.
                mPic.setScaleX(percent / 3 + 1);
                mPic.setScaleY(percent / 3 + 1);
                ivMengBan.setScaleX(percent / 3 + 1);
                ivMengBan.setScaleY(percent / 3 + 1);
            }
        });
    }


    private void reqPermission() {
        // Asks for the camera with an explanation dialog before the system prompt. Refusal with
        // forward-to-settings only shows a toast, and only a full grant goes on to checkAndStart,
        // so a denial ends the start.
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            PermissionReasonDialog permissionDialog = new PermissionReasonDialog(getActivity(), 1, deniedList);
                            scope.showRequestReasonDialog(permissionDialog);
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            checkAndStart();
                        }
                    }
                });
    }


    private void checkAndStart() {
        // Type 2 is the type download passes for videos. A stored record counts only if its url
        // equals video_src and its file still exists; every other case goes to the download
        // dialog.
        DownLoadResourcesBean data = mDownLoadResourcesDao.getCoursesData(2, video_src);
        if (data != null && !TextUtils.isEmpty(data.url) && data.url.equals(video_src)) {
            File file = new File(data.path);
            if (!file.exists()) {
                showDownload();
                return;
            }

            // The local file path is set on whichever bean this run uses before training starts.
            if (isSingleSection) {
                mAiVideoSectionBean.videoPath = data.path;
                AITrainingActivity.startAct(getActivity(), true, mAiVideoSectionBean);
            } else {
                mAiVideoDetailBean.videoPath = data.path;
                AITrainingActivity.startAct(getActivity(), true, mAiVideoDetailBean);
            }
        } else {
            showDownload();
        }
    }

    private void showDownload() {
        // The dialog shows totalSize, which was set for the program or for the section just before
        // this.
        mDownLoadActionDlg = new DownLoadActionDlg(getActivity(), totalSize);
        mDownLoadActionDlg.setOnDownloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDownLoadActionDlg.changeView();
                // Type 2 saves into the "video" folder under a name made of "course_video_", the
                // name taken from the URL path, and ".mp4".
                download(2, video_src, "course_video_" + FileUtils.getFileNameByPath(video_src) + ".mp4");
            }
        });
        mDownLoadActionDlg.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog cancels the download in flight, which then reports through
                // onError.
                if (mRequestCall != null) {
                    mRequestCall.cancel();
                }
                mDownLoadActionDlg.dismiss();
                mDownLoadActionDlg = null;
            }
        });
        mDownLoadActionDlg.show();
    }


    private void download(int type, String download, String fileName) {
        // A URL that does not start with "http" stops here with a toast and a log entry, and no
        // request is made.
        if (!download.startsWith("http")) {
            ToastUtil.showShort(AppUtils.getApp(), "课程地址错误,请联系客服");
            WillLogger.e("资源下载", "下载地址错误" + type + "," + fileName + "," + download);
            return;
        }
        // Maps 3, 2 and 1 to folder names; any other type leaves typeText null, which string
        // concatenation turns into a folder named "null".
        String typeText = type == 3 ? "audio" : type == 2 ? "video" : type == 1 ? "music" : null;

        // Files go under the app's external files directory, in a subfolder named for the type.
        mRequestCall = DownloadFileUtils.downloadFile2(download, getExternalFilesDir("") + "/" + typeText + "/", fileName, new HttpManager.DownloadFileCallback() {
            @Override
            public void onError(String msg) {
                // A failure closes the dialog with a toast, unless the screen is gone: the cancel
                // in onDestroy also ends here.
                WillLogger.e("资源下载", "失败" + type + "," + fileName + "，" + msg);
                if (mDownLoadActionDlg != null && mDownLoadActionDlg.isShowing() && !isDestroyed()) {
                    mDownLoadActionDlg.dismiss();
                    mDownLoadActionDlg = null;
                    ToastUtil.showShort(AppUtils.getApp(), "下载失败,请检查网络后重试");
                }
            }

            @Override
            public void onProgress(float progress, long total) {
                // Progress from 0 to 1 is turned into a whole percent: 0.427 becomes 42.
                int i = (int) (progress * 100);
                if (mDownLoadActionDlg != null && mDownLoadActionDlg.isShowing()) {
                    mDownLoadActionDlg.setDownloadProgress(i);
                }
            }

            @Override
            public void onResponse(File file) {
                WillLogger.d("资源下载", "完成" + type + "," + fileName);

                if (mDownLoadActionDlg != null && mDownLoadActionDlg.isShowing()) {
                    mDownLoadActionDlg.dismiss();
                    mDownLoadActionDlg = null;
                }
                // The finished file is recorded in the download table, so the second checkAndStart
                // finds both the record and the file and launches training.
                mDownLoadResourcesDao.add(type, download, file.getAbsolutePath());
                checkAndStart();
            }

            @Override
            public void onBefore() {

            }
        });
    }
}
