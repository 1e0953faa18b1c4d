/*
 * Shows the entry screen for an AI PK mode, with buttons for fast match, joining a room by number,
 * creating a room and opening the user's record. On launch it reads the parcelable extra "data"
 * and fetches the AI detail. The detail callback then fetches the room options, which fill the
 * people-count and target lists used by the create-room dialog. Each PK button first checks that
 * its data has arrived, stores the chosen action in type and asks for the camera permission; the
 * permission result opens the matching screen or dialog. Create and join results come back through
 * presenter callbacks, which reorder the members when the user is not the owner and start the room
 * screen.
 */
package com.calvoria.ai;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.ai.presenter.GetAIDetailPresenter;
import com.calvoria.ai.presenter.GetAiPkSelectRoomInfoPresenter;
import com.calvoria.ai.view.IAiPkSelectRoomInfoView;
import com.calvoria.ai.view.IGetAIDetailView;
import com.calvoria.ai.widget.AiPkCreateRoomDlg;
import com.calvoria.ai.widget.AiPkInputRoomNumberDlg;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.AITypeListBean;
import com.calvoria.zbase.bean.AiPkCreateRoomBean;
import com.calvoria.zbase.bean.AiPkPeopleCountBean;
import com.calvoria.zbase.bean.AiPkRoomDatas;
import com.calvoria.zbase.bean.AiPkRoomPersonBean;
import com.calvoria.zbase.bean.AiPkSelectRoomInfo;
import com.calvoria.zbase.bean.AiPkTargetBean;
import com.calvoria.zbase.bean.YuanDiPaoBean;
import com.calvoria.zbase.data.StartAiPkFastMatchActivity;
import com.calvoria.zbase.data.StartAiPkModelActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

public class AiPkModelActivity extends BaseActivity implements View.OnClickListener
        , IAiPkSelectRoomInfoView, IGetAIDetailView {

    private CommonTitleView titleView;
    private LinearLayout llFastMatch, llJoinRoom, llCreateRoom, llMyRecord;
    /**
     * type holds the action picked before the permission request (1 fast match, 2 join, 3 create),
     * so the asynchronous permission result knows what to open. shareGroupNum is a room number to
     * join automatically; 0 or less means there is none.
     */
    private int aiId, type, shareGroupNum;
    /**
     * isManager is set true only by createRoomSuccess, and false by the join results and by a
     * failed create; goToRoom reads it to decide whether to reorder members and passes it on to
     * the room screen.
     */
    private boolean isYuanDiPao, isManager, isAiVideo;
    private GetAiPkSelectRoomInfoPresenter mGetAiPkSelectRoomInfoPresenter;
    private GetAIDetailPresenter mGetAIDetailPresenter;
    /**
     * Both lists are rebuilt by getSelectRoomInfo and handed by reference to the create-room
     * dialog and to the room data, so their select flags are shared state.
     */
    private List<AiPkPeopleCountBean> countBeanList;
    private List<AiPkTargetBean> targetBeanList;
    private AiPkInputRoomNumberDlg mAiPkInputRoomNumberDlg;
    private String aiTitle, aiLogo;
    /**
     * Set only by setAiDetail; fast match and join wait for it to be non-null.
     */
    private AITypeListBean mAITrainBean;
    private YuanDiPaoBean mYuanDiPaoBean;
    /**
     * Set from the room-info callback, which this class only requests after mAITrainBean is set;
     * join and create wait for it.
     */
    private AiPkSelectRoomInfo mAiPkSelectRoomInfo;
    private AiPkCreateRoomDlg mAiPkCreateRoomDlg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_pk_model;
    }

    @Override
    public void initData() {
        // Without the launch payload there is no AI id to load, so the screen closes before any
        // presenter exists; onDestroy checks for that case.
        StartAiPkModelActivity mData = getIntent().getParcelableExtra("data");
        if (mData == null) {
            finish();
            return;
        }
        countBeanList = new ArrayList<>();
        targetBeanList = new ArrayList<>();
        GlideUtils.preloadImage(this, SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", ""));
        // This loading dialog is dismissed by whichever presenter callback answers first, or at
        // once when no request is sent.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
        aiId = mData.ai_id;
        isYuanDiPao = mData.isYuanDiPao;
        isAiVideo = mData.isAiVideo;
        shareGroupNum = mData.group_num;
        mGetAiPkSelectRoomInfoPresenter = new GetAiPkSelectRoomInfoPresenter(this);
        mGetAIDetailPresenter = new GetAIDetailPresenter(this);

        if (isYuanDiPao) {
            mGetAIDetailPresenter.getYuanDiPaoDetail(aiId);
        } else if(!isAiVideo) {
            // setAiDetail chains the room-info request, so the loading dialog stays up across both
            // requests.
            mGetAIDetailPresenter.getAIDetail(aiId);
        } else {
            // No request is sent here, so mAITrainBean stays null and the first click on a PK
            // button fetches the detail instead of acting.
            LoadingDialogUtil.getInstance().dismiss();
        }
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(this);
        llFastMatch.setOnClickListener(this);
        llJoinRoom.setOnClickListener(this);
        llCreateRoom.setOnClickListener(this);
        llMyRecord.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findView(R.id.titleView);
        llFastMatch = (LinearLayout) findView(R.id.llFastMatch);
        llJoinRoom = (LinearLayout) findView(R.id.llJoinRoom);
        llCreateRoom = (LinearLayout) findView(R.id.llCreateRoom);
        llMyRecord = (LinearLayout) findView(R.id.llMyRecord);
    }

    @Override
    public void onClick(View v) {
        // The title bar's back view shares this listener; the checks below are separate ifs, but a
        // back click matches none of them.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        // Each PK button acts only when its data is loaded; otherwise it re-requests the missing
        // piece and stops, so the user must click again after the response.
        if (v == llFastMatch) {
            if (mAITrainBean != null) {
                //快速匹配
                this.type = 1;
                reqPermission();
            } else {
                mGetAIDetailPresenter.getAIDetail(aiId);
            }
        }
        if (v == llJoinRoom) {
            // When both are missing, the detail is fetched first because setAiDetail chains the
            // room-info request itself.
            if (mAiPkSelectRoomInfo != null && mAITrainBean != null) {
                //加入房间
                this.type = 2;
                reqPermission();
            } else {
                if (mAITrainBean == null) {
                    mGetAIDetailPresenter.getAIDetail(aiId);
                } else {
                    mGetAiPkSelectRoomInfoPresenter.getSelectRoomInfo(aiId);
                }
            }
        }
        if (v == llCreateRoom) {
            if (mAiPkSelectRoomInfo != null) {
                //创建房间
                this.type = 3;
                reqPermission();
            } else if (mAITrainBean == null) {
                mGetAIDetailPresenter.getAIDetail(aiId);
            } else {
                mGetAiPkSelectRoomInfoPresenter.getSelectRoomInfo(aiId);
            }
        }
        if (v == llMyRecord) {
            // aiTitle is only set by setAiDetail, so the record page opens only after the detail
            // has loaded.
            if (aiId>0&&!TextUtils.isEmpty(aiTitle)){
                AiPkMyRecordActivity.startAct(this, aiId, aiTitle);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        StartAiPkModelActivity mData = intent.getParcelableExtra("data");
        // A relaunch with a new payload only updates the shared room number and joins it; aiId and
        // the loaded data are kept.
        if (mData != null) {
            shareGroupNum = mData.group_num;
            checkIsWeChatOpen();
        }
    }

    private void checkIsWeChatOpen() {
        // The join runs 200 ms later on the title view's handler. The field is read when the task
        // runs and then reset to 0, so a later call from getSelectRoomInfo does not join the same
        // room again.
        if (shareGroupNum > 0) {
            titleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mGetAiPkSelectRoomInfoPresenter.joinRoom(shareGroupNum);
                    shareGroupNum = 0;
                }
            }, 200);
        }
    }

    private void reqPermission() {
        // Only the camera permission is requested. The reason dialog appears before the system
        // prompt, a permanent denial only shows a toast, and nothing opens unless every permission
        // is granted.
        PermissionX.init(this).permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {//请求权限前
                            PermissionReasonDialog dialog = new PermissionReasonDialog(getActivity(), 1, deniedList);
                            scope.showRequestReasonDialog(dialog);
                        }
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                ToastUtil.showShort("您拒绝了权限");
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                if (allGranted) {
                    if (type == 1) {//快速匹配
                        WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AiPkFastMatchActivity", new StartAiPkFastMatchActivity(aiId, 1));
                    }
                    if (type == 2) {//加入房间
                        // The join dialog is created once and reused; clearCode empties the
                        // previous entry each time it reopens.
                        if (mAiPkInputRoomNumberDlg == null) {
                            mAiPkInputRoomNumberDlg = new AiPkInputRoomNumberDlg(getActivity(), new AiPkInputRoomNumberDlg.OnInputCompleteListener() {
                                @Override
                                public void onInputComplete(String code) {
                                    //加入房间
                                    mGetAiPkSelectRoomInfoPresenter.joinRoom(Integer.parseInt(code));
                                    // The entered code is parsed as the room number; the join
                                    // callbacks close this loading dialog and, on success, the
                                    // input dialog.
                                    LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                                }
                            });
                        }
                        mAiPkInputRoomNumberDlg.clearCode();
                        mAiPkInputRoomNumberDlg.show();

                    }
                    if (type == 3) {//创建房间
                        // Selections left over from a previous create dialog are reset to the
                        // first entries before a new dialog is built on the same lists.
                        resetData();
                        mAiPkCreateRoomDlg = new AiPkCreateRoomDlg(getActivity(), countBeanList, targetBeanList, new AiPkCreateRoomDlg.OnCreateRoomListener() {
                            @Override
                            public void onCreateRoom(int selectPeopleCount, int targetTime) {
                                // The dialog reports the chosen people count and target minutes;
                                // createRoomSuccess or createRoomFailed later closes the loading
                                // dialog.
                                mGetAiPkSelectRoomInfoPresenter.createRoom(aiId, selectPeopleCount, targetTime);
                                mAiPkCreateRoomDlg.dismiss();
                                LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                            }
                        });
                        mAiPkCreateRoomDlg.show();
                    }
                }
            }
        });
    }

    private void resetData() {
        // Marks only index 0 as selected in each list; for three people counts the flags become
        // true, false, false. Empty lists are left as they are.
        for (int i = 0; i < countBeanList.size(); i++) {
            AiPkPeopleCountBean mBean = countBeanList.get(i);
            mBean.select = i == 0;
        }
        for (int i = 0; i < targetBeanList.size(); i++) {
            AiPkTargetBean mBean = targetBeanList.get(i);
            mBean.select = i == 0;
        }
    }

    @Override
    public void getSelectRoomInfo(AiPkSelectRoomInfo mAiPkSelectRoomInfo) {
        LoadingDialogUtil.getInstance().dismiss();
        this.mAiPkSelectRoomInfo = mAiPkSelectRoomInfo;
        // The lists are cleared even when the info is null, so a null response leaves the create
        // dialog with no options.
        countBeanList.clear();
        targetBeanList.clear();
        LoadingDialogUtil.getInstance().dismiss();
        if (mAiPkSelectRoomInfo != null) {
            if (!TextUtils.isEmpty(mAiPkSelectRoomInfo.ai_img)) {
                aiLogo = mAiPkSelectRoomInfo.ai_img;
                GlideUtils.preloadImage(this, aiLogo);
            }
            if (mAiPkSelectRoomInfo.user_count != null && mAiPkSelectRoomInfo.user_count.size() > 0) {
                //人数选择
                for (int mCount : mAiPkSelectRoomInfo.user_count) {
                    AiPkPeopleCountBean mBean = new AiPkPeopleCountBean(mCount);
                    countBeanList.add(mBean);
                }
                // The first option starts selected, matching what resetData restores.
                countBeanList.get(0).select = true;
            }
            if (mAiPkSelectRoomInfo.minute_list != null && mAiPkSelectRoomInfo.minute_list.size() > 0) {
                //可以PK目标
                for (int minute : mAiPkSelectRoomInfo.minute_list) {
                    // The label joins the minute count, the literal unit text and the AI title, so
                    // minute 5 with title T gives "5分钟T". In the launch flow aiTitle is already
                    // set, because setAiDetail issues this request.
                    AiPkTargetBean mBean = new AiPkTargetBean(minute + "分钟" + aiTitle, mAiPkSelectRoomInfo.ai_img, minute);
                    targetBeanList.add(mBean);
                }
                targetBeanList.get(0).select = true;
            }
        }
        // A room number from the launch payload is joined here, only once room info has arrived.
        checkIsWeChatOpen();
    }

    @Override
    public void getSelectRoomInfoFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void createRoomSuccess(AiPkCreateRoomBean mData) {
        LoadingDialogUtil.getInstance().dismiss();
        isManager = true;
        goToRoom(mData);
    }

    @Override
    public void createRoomFailed() {
        LoadingDialogUtil.getInstance().dismiss();
        isManager = false;
        // clearRoom is the same presenter call that onResume makes.
        mGetAiPkSelectRoomInfoPresenter.clearRoom();
    }

    @Override
    public void joinRoomSuccess(AiPkCreateRoomBean mData) {
        LoadingDialogUtil.getInstance().dismiss();
        isManager = false;
        // The number dialog is closed only when it is open; a join from a shared room number never
        // opened it.
        if (mAiPkInputRoomNumberDlg != null && mAiPkInputRoomNumberDlg.isShowing()) {
            mAiPkInputRoomNumberDlg.dismiss();
        }
        goToRoom(mData);
    }

    @Override
    public void joinRoomFailed() {
        LoadingDialogUtil.getInstance().dismiss();
        isManager = false;
    }

    private void goToRoom(AiPkCreateRoomBean mData) {
        if (!isManager) {//非房主
            //获取自己，置顶
            int mUID = Integer.parseInt(SharedPreferencesUtil.getInstance().getString("UID", "0"));
            int mIndex = 0;
            for (int i = 0; i < mData.user_list.size(); i++) {
                if (mUID == mData.user_list.get(i).user_id) {
                    mIndex = i;
                    break;
                }
            }
            if (mIndex > 0) {
                AiPkRoomPersonBean mManager = mData.user_list.get(mIndex);
                mData.user_list.remove(mIndex);
                mData.user_list.add(0, mManager);
            }
        }
        //预加载成员头像
        for (AiPkRoomPersonBean mItem : mData.user_list) {
            // Avatars are preloaded before the room screen starts.
            GlideUtils.preloadImage(this, mItem.face);
        }
        //进入房间
        AiPkRoomActivity.startAct(this, new AiPkRoomDatas(mData, isManager, mData.minute, targetBeanList, mData.share_url));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, including coming back from a room.
        mGetAiPkSelectRoomInfoPresenter.clearRoom();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenters are null when initData finished early on a missing payload.
        if (mGetAiPkSelectRoomInfoPresenter != null) {
            mGetAiPkSelectRoomInfoPresenter.onDestroy();
        }
        if (mGetAIDetailPresenter != null) {
            mGetAIDetailPresenter.onDestroy();
        }
    }

    @Override
    public void setAiDetail(AITypeListBean aiDetail) {
        // Expects a non-null detail. The loading dialog is not closed here; it stays up until the
        // chained room-info request answers.
        mAITrainBean = aiDetail;
        aiTitle = mAITrainBean.title;
        titleView.setTitleText(aiTitle + "PK");
        mAITrainBean.isPk = true;
        mAITrainBean.isFastPk = true;
        mGetAiPkSelectRoomInfoPresenter.getSelectRoomInfo(aiId);
    }

    @Override
    public void setAiDetailFailed() {
        // Without the detail none of the actions can proceed, so the screen closes.
        LoadingDialogUtil.getInstance().dismiss();
        ToastUtil.showShort(AppUtils.getApp(), "AI详情获取失败，请重试");
        finish();
    }

    @Override
    public void setYuanDiPaoDetail(YuanDiPaoBean aiDetail) {

    }
}
