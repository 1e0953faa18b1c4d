/*
 * Runs a one-to-one or group chat screen built on the chat UI kit, opened through startAct with a
 * chat type and a target ID. initData asks the server to join both the target and the current
 * user, and the chat fragment is only added by toChat once addIMSuccess has counted both joins.
 * Every "+" menu action first passes canUseMore, which reads limitState and black_type as set by
 * checkIMLimitSuccess. Picked media, shared activities, locations and album photos then come back
 * through setSelectPicture or onActivityResult and are sent to chatID. Event-bus handlers react to
 * title taps, taps on custom messages and chat-state changes, and onDestroy releases the
 * presenters, the bus subscription and the SDK listener.
 */
package com.calvoria.zbase.im;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.CheckIMLimitBean;
import com.calvoria.zbase.bean.ClubAddressBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.PersonDataBean;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.data.StartMiniClubPhotoDetailActivity;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.data.StartSeeVenueLocationActivity;
import com.calvoria.zbase.im.config.ChatConfig;
import com.calvoria.zbase.im.presenter.AddIMPresenter;
import com.calvoria.zbase.im.presenter.CheckIMLimitPresenter;
import com.calvoria.zbase.im.presenter.IMSetReportPresenter;
import com.calvoria.zbase.im.utils.SendCustomMessageUtils;
import com.calvoria.zbase.im.view.IAddIMView;
import com.calvoria.zbase.im.view.ICheckIMLimitView;
import com.calvoria.zbase.im.view.IMSetReportView;
import com.calvoria.zbase.location.SelectAddressActivity;
import com.calvoria.zbase.mine.IPersonInfoView;
import com.calvoria.zbase.mine.PersonInfoPresenter;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.IMSharePeopleDialog;
import com.calvoria.zbase.widget.dialog.IMShareQDHDialog;
import com.calvoria.zbase.widget.dialog.IMTitleRightClickDialog;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.adapter.IMSharePeopleListAdapter;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUIValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.AddIMEvent;
import com.tencent.qcloud.tuikit.tuichat.bean.C2CChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.IMCallBackEvent;
import com.tencent.qcloud.tuikit.tuichat.bean.IMChatStateEvent;
import com.tencent.qcloud.tuikit.tuichat.bean.IMCustomMessageClickEvent;
import com.tencent.qcloud.tuikit.tuichat.bean.IMTitleRightClickEvent;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreItem;
import com.tencent.qcloud.tuikit.tuichat.bean.message.IMActivityPhotoBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.IMClubActiveBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.IMLocationBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.IMPeopleBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.IMQDHBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatFragment;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatFragment;
import com.tencent.qcloud.tuikit.tuichat.component.album.VideoRecorder;
import com.tencent.qcloud.tuikit.tuichat.config.classicui.TUIChatConfigClassic;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for four presenters and as the picture-selection listener, so their results
 * arrive back as the callbacks implemented below.
 */
public class IMChatActivity extends BaseActivity implements IAddIMView, ICheckIMLimitView, IMSetReportView, IPersonInfoView, PictureSelectHelper.ISetSelectPicturesListener {


    /**
     * Current user's ID, read from preferences under "UID" and empty when absent. It is joined
     * alongside chatID and passed to im_callback.
     */
    private String uid;

    /**
     * Counts successful join_chat callbacks. initData issues exactly two joins, so the chat view
     * is built when this reaches 2, whatever order they finish in.
     */
    private int count;

    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutId() {
        // The layout must contain chat_fragment_container, which both initView and toChat rely on.
        return R.layout.activity_c2_cchat;
    }

    @Override
    public void initData() {
        // Registers the @Subscribe handlers below so they receive bus events; onDestroy
        // unregisters them.
        EventBusUtil.registerEventBus(this);

        // chatType defaults to 0 when the extra is missing. Every branch in this class treats any
        // value other than ChatInfo.TYPE_C2C as a group chat.
        chatType = getIntent().getIntExtra("chatType", 0);
        chatID = getIntent().getStringExtra("chatID");

        //发布事件
        EventBus.getDefault().post(new AddIMEvent(chatID));

        uid = SharedPreferencesUtil.getInstance().getString("UID", "");
        mAddIMPresenter = new AddIMPresenter(this);
        // Two joins are sent, one for the chat target and one for the current user; addIMSuccess
        // waits for both before opening the chat.
        mAddIMPresenter.join_chat(chatID);
        mAddIMPresenter.join_chat(uid);

        mCheckIMLimitPresenter = new CheckIMLimitPresenter(this);

        mIMSetReportPresenter = new IMSetReportPresenter(this);
        mPersonInfoPresenter = new PersonInfoPresenter(this);
        // chatID must be a decimal number here, because Long.parseLong throws
        // NumberFormatException otherwise. The profile arrives in setPersonData and fills mName
        // and mFace.
        mPersonInfoPresenter.getPersonData(Long.parseLong(chatID));

        // The helper reports the chosen media back to setSelectPicture, since this activity is
        // passed as the listener.
        mPictureSelectHelper = new PictureSelectHelper(this, this);

        initInputMoreData();
    }


    /**
     * 初始化"+"更多内容
     */
    private void initInputMoreData() {

        // The data source is installed through a static call on the kit's config class, not on one
        // fragment. Its items capture this activity and read its chatID, its state fields and its
        // presenters.
        TUIChatConfigClassic.setChatInputMoreDataSource(new TUIChatConfigClassic.ChatInputMoreDataSource() {
            @Override
            public List<InputMoreItem> inputBarShouldAddNewItemToMoreMenuOfInfo(ChatInfo info) {
                // Every item below follows the same pattern: call super, then stop when canUseMore
                // refuses, so nothing opens while the chat is restricted or blocked.
                InputMoreItem pictureItem = new InputMoreItem() {
                    @Override
                    public void onAction(String actionID, int chatType) {
                        super.onAction(actionID, chatType);
                        if (!canUseMore()) {
                            return;
                        }
                        reqStoragePermission();
                    }
                };
                pictureItem.setIconResId(R.drawable.ic_more_picture);
                pictureItem.setName("照片");
                // Only the photo and video items get explicit priorities (99999 and 99998); the
                // other five keep the kit's default.
                pictureItem.setPriority(99999);

                InputMoreItem videoItem = new InputMoreItem() {
                    @Override
                    public void onAction(String actionID, int chatType) {
                        super.onAction(actionID, chatType);
                        if (!canUseMore()) {
                            return;
                        }
                        recordVideo();
                    }
                };
                videoItem.setIconResId(R.drawable.ic_more_camera);
                videoItem.setName("拍摄");
                videoItem.setPriority(99998);

                InputMoreItem peopleItem = new InputMoreItem() {
                    @Override
                    public void onAction(String actionID, int chatType) {
                        super.onAction(actionID, chatType);
                        if (!canUseMore()) {
                            return;
                        }
                        // Inside this listener, chatType is the onAction parameter supplied by the
                        // kit, which shadows the activity field of the same name.
                        new IMSharePeopleDialog(getActivity(), new IMSharePeopleListAdapter.OnShareClickListener() {
                            @Override
                            public void onShareClick(String title, String str) {
                                SendCustomMessageUtils.sendPeopleMessage(title, str, chatID, chatType);
                            }
                        }).show();
                    }
                };
                peopleItem.setIconResId(R.drawable.ic_more_share_people);
                peopleItem.setName("个人名片");

                InputMoreItem locationItem = new InputMoreItem() {
                    @Override
                    public void onAction(String actionID, int chatType) {
                        super.onAction(actionID, chatType);
                        if (!canUseMore()) {
                            return;
                        }
                        reqLocationPermission();
                    }
                };
                locationItem.setIconResId(R.drawable.ic_more_share_location);
                locationItem.setName("位置");

                InputMoreItem qdhItem = new InputMoreItem() {
                    @Override
                    public void onAction(String actionID, int chatType) {
                        super.onAction(actionID, chatType);
                        if (!canUseMore()) {
                            return;
                        }
                        new IMShareQDHDialog(getActivity(), new IMShareQDHDialog.OnShareClick() {
                            @Override
                            public void onShareClick(String title, String json) {
                                SendCustomMessageUtils.sendQDHMessage(title, json, chatID, chatType);
                            }
                        }).show();
                    }
                };
                qdhItem.setIconResId(R.drawable.icon_im_more_qdh);
                qdhItem.setName("分享趣动号");

                InputMoreItem activityItem = new InputMoreItem() {
                    @Override
                    public void onAction(String actionID, int chatType) {
                        super.onAction(actionID, chatType);
                        if (!canUseMore()) {
                            return;
                        }
                        // Request code 1 is matched in onActivityResult and sent as an activity
                        // message.
                        IMShareActiveActivity.startActForResult(getActivity(), 1);
                    }
                };
                activityItem.setIconResId(R.drawable.ic_more_share_activity);
                activityItem.setName("分享活动");

                InputMoreItem activityPhotoItem = new InputMoreItem() {
                    @Override
                    public void onAction(String actionID, int chatType) {
                        super.onAction(actionID, chatType);
                        if (!canUseMore()) {
                            return;
                        }
                        // Request code 3 is matched in onActivityResult and sent as an
                        // activity-album message.
                        IMShareActivePicActivity.startActForResult(getActivity(), 3);
                    }
                };
                activityPhotoItem.setIconResId(R.drawable.icon_im_more_activepic);
                activityPhotoItem.setName("活动相册");

                // Returns seven items in a fixed-size list backed by the array.
                return Arrays.asList(new InputMoreItem[]{pictureItem, videoItem, peopleItem, locationItem,
                        qdhItem, activityItem, activityPhotoItem});
            }
        });
    }


    //申请定位权限后选择位置
    private void reqLocationPermission() {
        // Asks for coarse and fine location together. The reason dialog is shown before the system
        // prompt, and the address picker opens only when both permissions are granted.
        PermissionX.init(this)
                .permissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        // beforeRequest is true only for the explanation before the first prompt,
                        // so nothing is explained again after a denial.
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 2, deniedList));
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        // When permissions are permanently denied, the user only gets a toast; the
                        // code does not open system settings.
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            // Request code 2 is matched in onActivityResult, where the chosen
                            // address becomes a location message.
                            SelectAddressActivity.startActForResult(getActivity(), null, null, 2);
                        }
                    }
                });
    }


    //申请存储权限后选择图片
    private void reqStoragePermission() {
        // Same flow as the location request, for the external-storage write permission with
        // reason-dialog type 4.
        PermissionX.init(this)
                .permissions("android.permission.WRITE_EXTERNAL_STORAGE")
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 4, deniedList));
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
                            // Allows up to 9 items; the selection comes back through
                            // setSelectPicture.
                            mPictureSelectHelper.selectAll(9);
                        }
                    }
                });
    }


    /**
     * Created in initData; reqStoragePermission uses it once access is granted.
     */
    private PictureSelectHelper mPictureSelectHelper;

    @Override
    public void initView() {
        // The container hosts the chat fragment and also serves as the handler for the delayed
        // toChat call in addIMSuccess.
        frameLayout = (FrameLayout) findView(R.id.chat_fragment_container);
    }


    /**
     * Sends the captured media through whichever fragment matches chatType. If toChat has not run
     * yet, that fragment is null and the capture is not sent.
     */
    public void recordVideo() {
        VideoRecorder.openVideoRecorder(this, new TUIValueCallback<Uri>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                // Recorder errors are only logged, and the user sees nothing.
                TUIChatLog.e(IMChatActivity.class.getSimpleName(), "takePhoto errorCode: " + errorCode + " errorMessage: " + errorMessage);
            }

            @Override
            public void onSuccess(Uri data) {
                if (chatType == ChatInfo.TYPE_C2C) {
                    if (tuic2CChatFragment != null) {
                        tuic2CChatFragment.getPresenter().sendPhotoVideoMessages(data, null);
                    }
                } else {
                    if (tuiGroupChatFragment != null) {
                        tuiGroupChatFragment.getPresenter().sendPhotoVideoMessages(data, null);
                    }
                }
            }
        });
    }


    private PersonInfoPresenter mPersonInfoPresenter;

    /**
     * Both stay null until setPersonData runs. They feed the block dialog title and the report
     * screen.
     */
    private String mName;
    private String mFace;

    @Override
    public void setPersonData(PersonDataBean bean) {
        mName = bean.username;
        mFace = bean.face;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for all three request codes.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }

        // The codes match the startActForResult calls: 1 for a shared activity, 2 for a location,
        // 3 for an activity album.
        if (requestCode == 1) {
            //分享活动
            String activityJson = data.getStringExtra("activityJson");
            String title = data.getStringExtra("title");
            SendCustomMessageUtils.sendActivityMessage(title, activityJson, chatID, chatType);
        }

        if (requestCode == 2) {
            //share location
            ClubAddressBean clubAddressBean = data.getParcelableExtra("ClubAddressBean");
            IMLocationBean bean = new IMLocationBean();
            bean.name = clubAddressBean.name;
            // The parts are joined with no separator. For example, city "Hangzhou", area "Xihu"
            // and address "No.1 Road" give "HangzhouXihuNo.1 Road".
            bean.address = clubAddressBean.city + clubAddressBean.area + clubAddressBean.address;
            bean.lat = clubAddressBean.mSearchLatLng.latitude;
            bean.lon = clubAddressBean.mSearchLatLng.longitude;
            // Builds a static map image URL with longitude before latitude, zoom 13, scale 2 and
            // size 237*84. It is stored in img so the message can show a preview.
            bean.img = "https://restapi.amap.com/v3/staticmap?location="
                    + bean.lon + "," + bean.lat + "&zoom=13&scale=2&size=237*84&key=YOUR_AMAP_KEY";
            Gson gson = new Gson();
            // Gson turns the bean's fields into the JSON payload; the place name is sent
            // separately as the title.
            String json = gson.toJson(bean);
            SendCustomMessageUtils.sendLocationMessage(bean.name, json, chatID, chatType);
        }

        if (requestCode == 3) {
            //分享活动相册
            String json = data.getStringExtra("json");
            String title = data.getStringExtra("title");
            SendCustomMessageUtils.sendActivityPhotoMessage(title, json, chatID, chatType);
        }
    }


    @Override
    public void setSelectPicture(ArrayList<LocalMedia> selectList) {
        // Each picked item goes out as its own message, in selection order, with its path parsed
        // into a Uri.
        for (LocalMedia localMedia : selectList) {
            if (chatType == ChatInfo.TYPE_C2C) {
                if (tuic2CChatFragment != null) {
                    tuic2CChatFragment.getPresenter().sendPhotoVideoMessages(Uri.parse(localMedia.getPath()), null);
                }
            } else {
                if (tuiGroupChatFragment != null) {
                    tuiGroupChatFragment.getPresenter().sendPhotoVideoMessages(Uri.parse(localMedia.getPath()), null);
                }
            }
        }
    }


    private AddIMPresenter mAddIMPresenter;
    private CheckIMLimitPresenter mCheckIMLimitPresenter;
    private IMSetReportPresenter mIMSetReportPresenter;

    @Override
    public void addIMSuccess() {
        // Runs once for each successful join_chat from initData.
        ++count;
        //两次加入都成功后才初始化
        if (count == 2) {
            // If the UI-kit login has not finished, the code waits 500 ms once and then builds the
            // chat regardless, without checking again.
            if (TUILogin.isUserLogined()) {
                toChat();
            } else {
                frameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toChat();
                    }
                }, 500);
            }
        }
    }


    /**
     * The answer arrives in checkIMLimitSuccess, which updates limitState, black_type and the
     * cached preferences.
     */
    private void checkChatState() {
        mCheckIMLimitPresenter.get_chat_status(chatID);
    }


    //0：可以使用更多功能
    private int limitState;
    //拉黑状态，0：正常 1：你已经将对方拉黑
    private int black_type;


    //重新检查聊天状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IMChatStateEvent event) {
        // Ignores events for other conversations. equals is called on the event's field, so
        // to_user_id must be non-null.
        if (event.to_user_id.equals(chatID)) {
            // Reads the value cached by checkIMLimitSuccess, with 2 when nothing is cached, and
            // re-queries the server only while that value is not 0.
            int limit = SharedPreferencesUtil.getInstance().getInt("IM_LIMIT_STATE", 2);
            if (limit != 0) {
                checkChatState();
            }
        }
    }


    //私聊点击右上角弹出举报和拉黑一栏，群聊没有
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IMTitleRightClickEvent event) {
        // Group chats ignore the title tap, so block and report exist only for one-to-one chats.
        if (chatType == ChatInfo.TYPE_C2C) {
            new IMTitleRightClickDialog(this, black_type, new IMTitleRightClickDialog.TitleClickListener() {
                @Override
                public void toBlackList() {
                    // The block entry toggles the state through sendReport rather than always
                    // blocking.
                    sendReport();
                }

                @Override
                public void toReport() {
                    // Passes the name and face loaded by setPersonData, plus the current block
                    // state.
                    IMReportStep1Activity.startAct(getActivity(), chatID, mName, mFace, black_type);
                }
            }).show();
        }
    }

    /**
     * Toggles the block. With black_type 1 it sends type 2 at once to unblock; otherwise it asks
     * for confirmation and then sends type 1.
     */
    private void sendReport() {
        if (black_type == 1) {
            mIMSetReportPresenter.user_black(chatID, 2, "", "");
        } else {
            CommonConfirmDialog dialog = new CommonConfirmDialog();
            // The dialog title quotes the other user's name from the profile load.
            dialog.initData(new CommonConfirmDialog.InitBean("将“" + mName + "”拉黑",
                    "对方将无法与你互动。对方不会收到被拉黑的通知", "拉黑", "取消"));
            dialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIMSetReportPresenter.user_black(chatID, 1, "", "");
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void addReportSuccess(int type) {
        // Re-queries the chat status so black_type and limitState reflect the change; type 1 shows
        // the blocked toast, any other type the unblocked one.
        checkChatState();
        if (type == 1) {
            ToastUtil.showShort("已拉黑");
        } else {
            ToastUtil.showShort("已解除拉黑");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IMCustomMessageClickEvent event) {
        // event.type picks the bean class that event.obj is cast to: 1 activity, 2 location, 3
        // person, 4 club, 5 activity photo. A mismatched obj throws ClassCastException.
        if (event.type == 1) {//分享活动
            IMClubActiveBean bean = (IMClubActiveBean) event.obj;
            // Status 5 only shows a "deleted" toast and opens nothing.
            if (bean.status == 5) {
                ToastUtil.showShort("活动已删除");
                return;
            }

            if (bean.activity_type == 2) {
                //打开小程序
                String initialPath = "/packageMatch/pages/match/matchInfo/matchInfo?id=" + bean.activity_id + "&club_id=" + bean.club_id;
                OpenAppUtils.openMiniProgramWithPrompt(this, "YOUR_MINI_PROGRAM_ID", initialPath);
            } else {
                HomeLocationBean currentLocation = BaseApplication.instance().getCurrentLocation();
                // Without a known location, both coordinates go into the URL as 0.
                double lon = currentLocation != null ? currentLocation.lon : 0;
                double lat = currentLocation != null ? currentLocation.lat : 0;
                // group_pay_type 1 and 3 choose special detail pages, and every other value uses
                // the general one. For example, activity_id 7, pid 0, type 1, lon 120.1 and lat
                // 30.2 append "7/0/1/18/120.1/30.2".
                if (bean.group_pay_type == 1) {
                    WebViewActivity.startFromInside(this, WebViewUrls.URL_CLUB_ACTIVE_GROUP_DETAIL + bean.activity_id + "/" + bean.stimulate_pid + "/" + bean.stimulate_type + "/18/" + lon + "/" + lat, "", "");
                } else if (bean.group_pay_type == 3) {
                    WebViewActivity.startFromInside(this, WebViewUrls.URL_CREATE_CLUB_LOTTER_DETAIL + bean.activity_id + "/" + bean.style_theme, "", "");
                } else {
                    WebViewActivity.startFromInside(this, WebViewUrls.URL_CLUB_ACTIVE_DETAIL + bean.activity_id + "/" + bean.stimulate_pid + "/" + bean.stimulate_type + "/18/" + lon + "/" + lat, "", "");
                }
            }
        }
        if (event.type == 2) {//分享位置 打开地图
            IMLocationBean bean = (IMLocationBean) event.obj;
            // Coordinates are turned into strings by concatenating them with "".
            WillUriRouter.startAct(getActivity(), "com.calvoria.run.SeeVenueLocationActivity", new StartSeeVenueLocationActivity(bean.name, bean.address, bean.lat + "", bean.lon + ""));
        }
        if (event.type == 3) {//分享个人
            IMPeopleBean bean = (IMPeopleBean) event.obj;
            WillUriRouter.startAct(getActivity(), "com.calvoria.setting.personaldata.PersonInfoActivity", new StartPersonalInfoActivity(bean.user_id));
        }
        if (event.type == 4) {//分享小圈
            IMQDHBean bean = (IMQDHBean) event.obj;
            WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity", new StartMiniClubInfoActivity(bean.id));
        }
        if (event.type == 5) {//分享活动照片
            IMActivityPhotoBean bean = (IMActivityPhotoBean) event.obj;
            WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubPhotoDetailActivity", new StartMiniClubPhotoDetailActivity(bean.club_id, bean.id));
        }

    }


    //CheckIMLimitView接口返回状态
    @Override
    public void checkIMLimitSuccess(CheckIMLimitBean bean) {
        // Keeps the status in fields for canUseMore and the title dialog. It also caches the
        // status in preferences, where the IMChatStateEvent handler reads IM_LIMIT_STATE.
        black_type = bean.black_type;
        limitState = bean.data;

        //缓存状态
        SharedPreferencesUtil.getInstance().putInt("IM_LIMIT_STATE", bean.data);
        SharedPreferencesUtil.getInstance().putString("IM_LIMIT_MSG", bean.msg);
        SharedPreferencesUtil.getInstance().putString("IM_LIMIT_USER", chatID);
        SharedPreferencesUtil.getInstance().putInt("IM_LIMIT_BLACK_TYPE", bean.black_type);

    }


    /**
     * The limit is checked before the block, so when both apply only the Pick toast appears.
     */
    private boolean canUseMore() {
        if (limitState != 0) {
            ToastUtil.showShort("互相Pick后才能使用该功能");
            return false;
        } else if (black_type != 0) {
            ToastUtil.showShort("拉黑状态无法使用该功能");
            return false;
        }
        return true;
    }


    //im callback
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IMCallBackEvent event) {
        // Forwards the current user and the event's target to the presenter; unlike the chat-state
        // handler, it does not filter by chatID.
        mCheckIMLimitPresenter.im_callback(uid, event.to_user_id);
    }


    private int chatType;
    private String chatID;
    private TUIC2CChatFragment tuic2CChatFragment;
    private TUIGroupChatFragment tuiGroupChatFragment;
    /**
     * Public, and assigned in initView.
     */
    public FrameLayout frameLayout;

    //初始化
    private void toChat() {
        //初始化聊天界面
        ChatConfig.initTXIMConfig(this);
        Fragment fragment;
        if (chatType == ChatInfo.TYPE_C2C) {
            C2CChatInfo chatInfo = new C2CChatInfo();
            chatInfo.setId(chatID);
            tuic2CChatFragment = new TUIC2CChatFragment();
            tuic2CChatFragment.setChatInfo(chatInfo);
            fragment = tuic2CChatFragment;
        } else {
            GroupChatInfo chatInfo = new GroupChatInfo();
            chatInfo.setId(chatID);
            tuiGroupChatFragment = new TUIGroupChatFragment();
            tuiGroupChatFragment.setChatInfo(chatInfo);
            fragment = tuiGroupChatFragment;
        }
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, such as when the delayed call fires late.
        getSupportFragmentManager().beginTransaction().add(R.id.chat_fragment_container, fragment).commitAllowingStateLoss();

        //用户状态监听，用于被踢下线后重新登陆
        V2TIMManager.getInstance().addIMSDKListener(mV2TIMSDKListener = new V2TIMSDKListener() {
            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
                WillLogger.d("IM", "当前用户被踢下线");
                // imOffline remembers the kick while the app is in the background. Once in the
                // foreground, the dialog shows at once and the flag is cleared; otherwise onResume
                // shows it later.
                imOffline = true;
                if (!AppUtils.isBackground(IMChatActivity.this.getActivity())) {
                    showImOffDlg();
                    imOffline = false;
                }
            }

            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                //先移除
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                //再添加
                if (chatType == ChatInfo.TYPE_C2C) {
                    C2CChatInfo chatInfo = new C2CChatInfo();
                    chatInfo.setId(chatID);
                    tuic2CChatFragment = new TUIC2CChatFragment();
                    tuic2CChatFragment.setChatInfo(chatInfo);
                    getSupportFragmentManager().beginTransaction().replace(R.id.chat_fragment_container, tuic2CChatFragment).commitAllowingStateLoss();
                } else {
                    GroupChatInfo chatInfo = new GroupChatInfo();
                    chatInfo.setId(chatID);
                    tuiGroupChatFragment = new TUIGroupChatFragment();
                    tuiGroupChatFragment.setChatInfo(chatInfo);
                    getSupportFragmentManager().beginTransaction().replace(R.id.chat_fragment_container, tuiGroupChatFragment).commitAllowingStateLoss();
                }
            }
        });
    }

    private boolean imOffline;
    private V2TIMSDKListener mV2TIMSDKListener;

    private boolean hasShowIMOffDlg;


    private void showImOffDlg() {

        // Stops a second dialog from stacking when both the SDK listener and onResume try to show
        // it.
        if (hasShowIMOffDlg) {
            return;
        }
        hasShowIMOffDlg = true;


        CommonPromptDialog mConfirmDlg = new CommonPromptDialog();
        mConfirmDlg.initData(new CommonPromptDialog.InitBean("提示", "您已经在其他端登录了当前账号，是否重新登录？", "重新登录"));
        mConfirmDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the guard so a later kick can prompt again, and posts AddIMEvent again to
                // start the re-login.
                hasShowIMOffDlg = false;
                EventBus.getDefault().post(new AddIMEvent(chatID));
                mConfirmDlg.dismiss();
            }
        });
        mConfirmDlg.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        NotificationManager localNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears all of the app's notifications whenever the chat becomes visible.
        localNotificationManager.cancelAll();
        // Re-queries the chat status on every resume, so limits changed elsewhere take effect.
        checkChatState();
        if (imOffline) {
            showImOffDlg();
        }
    }


    /**
     * chatType should be ChatInfo.TYPE_C2C for a one-to-one chat; any other value opens a group
     * chat for chatID.
     */
    public static void startAct(Context context, int chatType, String chatID) {
        Intent intent = new Intent(context, IMChatActivity.class);
        intent.putExtra("chatType", chatType);
        intent.putExtra("chatID", chatID);
        context.startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenters are null-checked because onDestroy can run when initData never completed.
        if (mAddIMPresenter != null) mAddIMPresenter.onDestroy();
        if (mCheckIMLimitPresenter != null) mCheckIMLimitPresenter.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
        if (mV2TIMSDKListener != null) {
            V2TIMManager.getInstance().removeIMSDKListener(mV2TIMSDKListener);
        }
    }


    @Override
    public void onBackPressed() {
        // Only the one-to-one fragment is asked first, and the activity closes only when it
        // returns true. A group fragment or an empty container goes straight back.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.chat_fragment_container);
        if (currentFragment instanceof TUIC2CChatFragment) {
            if (((TUIC2CChatFragment) currentFragment).onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


}
