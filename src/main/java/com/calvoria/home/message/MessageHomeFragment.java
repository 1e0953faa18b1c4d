/*
 * Builds the message home list from three sources: banner-driven pick and new-friend rows, server
 * system message groups, and IM conversations from the IM SDK. Each resume requests the banner.
 * setBanner either requests new people, whose result or failure attaches the header and requests
 * system messages, or removes the header and requests system messages directly. setMessageHomeList
 * rebuilds allMessages in display order and refills the adapter from it. A conversation listener
 * and a RefreshIMConversation event trigger reloads, and item clicks route to chat, pick,
 * new-friend or per-type message screens.
 */
package com.calvoria.home.message;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.home.R;
import com.calvoria.home.message.adapter.MessageHomeListAdapter;
import com.calvoria.home.message.findfriend.MoreNewFriendActivity;
import com.calvoria.home.message.presenter.GetNewPeoplePresenter;
import com.calvoria.home.message.presenter.MessageHomePresenter;
import com.calvoria.home.message.presenter.ReadAllMessagePresenter;
import com.calvoria.home.message.view.IGetNewPeopleView;
import com.calvoria.home.message.view.IMessageHomeView;
import com.calvoria.home.message.view.IReadAllMessageView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.CardPersonBean;
import com.calvoria.zbase.bean.HomeUnReadEventBus;
import com.calvoria.zbase.bean.MessageHomeListBean;
import com.calvoria.zbase.bean.MessageHomeListMsgBean;
import com.calvoria.zbase.bean.MessageHomeListTitleBean;
import com.calvoria.zbase.bean.MessageTopBanner;
import com.calvoria.zbase.bean.eventbus.RefreshIMConversation;
import com.calvoria.zbase.data.StartFindNewFriendActivity;
import com.calvoria.zbase.data.StartWantPlayActivity;
import com.calvoria.zbase.im.IMChatActivity;
import com.calvoria.zbase.im.presenter.MessageHomeBannerPresenter;
import com.calvoria.zbase.im.view.IMessageHomeBannerView;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.LocationUtils;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.RegexUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.empty.EmptyActiveView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.commonutil.ConversationUtils;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageHomeFragment extends BaseLazyFragment implements IMessageHomeView, IReadAllMessageView, MessageHomeListAdapter.OnItemClickListener, IGetNewPeopleView, IMessageHomeBannerView {
    /**
     * Sum of num over the system message groups from the last setMessageHomeList; when it is zero
     * the read-all button shows a toast instead of the confirm dialog.
     */
    public int count = 0;
    private RecyclerView rvHomeMessageList;
    private TextView tvTitle;
    private LinearLayout llReadAl;
    private MessageHomePresenter mMessageHomePresenter;
    /**
     * IM conversation rows (msgType 1). They are also held in allMessages, and each conversation
     * reload calls allMessages.removeAll(imMessages) so that only the IM part is replaced.
     */
    private List<MessageHomeListBean> imMessages;
    private List<MessageHomeListBean> systemMessages;
    /**
     * Combined rows in display order; the adapter is always cleared and refilled from this list,
     * never edited row by row except on delete.
     */
    private List<MessageHomeListBean> allMessages;
    private MessageHomeListAdapter mMessageHomeListAdapter;
    private ReadAllMessagePresenter mReadAllMessagePresenter;
    /**
     * Turns true after the first successful conversation fetch; from then on setMessageHomeList
     * appends the cached imMessages instead of fetching again.
     */
    private boolean hasRequestIM;
    private EmptyActiveView emptyActiveView;
    private SkeletonScreen skeletonView;
    /**
     * Running sum of vertical scroll deltas from the scroll listener.
     */
    private int rvScrollY;
    private GetNewPeoplePresenter mGetNewPeoplePresenter;
    private MessageHomeBannerPresenter mMessageHomeBannerPresenter;
    /**
     * Header item built once by createHeader; addTopHeader attaches it at most once.
     */
    private RecyclerArrayAdapter.ItemView mHeader;
    private ImageView ivFind;
    private TextView tvPlayCount;
    private ImageView ivPlayAnima;
    /**
     * Pick row (msgType 2) built in setBanner; setMessageHomeList places it first only while the
     * banner's is_show is 1.
     */
    private MessageHomeListBean mPickBean;
    private List<CardPersonBean> mCardPersonBeans;
    /**
     * New-friend row (msgType 3) built from the first CardPersonBean; placed after the pick row
     * only while mCardPersonBeans is non-empty.
     */
    private MessageHomeListBean mMatchBean;
    private MessageTopBanner mMessageTopBanner;
    /**
     * Set by inVisiableLoad; until then onHiddenChanged does nothing extra.
     */
    private boolean Visiable;
    /**
     * Kept so that onDestroy can remove the same instance from the conversation manager.
     */
    private V2TIMConversationListener mConversationListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_home;
    }

    @Override
    public void inVisiableLoad() {
        Visiable = true;
    }

    @Override
    public void init() {
        // Registration lets onEvent(RefreshIMConversation) receive posts; onDestroy unregisters.
        EventBusUtil.registerEventBus(this);

        LinearLayout Root = getView().findViewById(R.id.ll_root);
        // Top padding equal to the status bar height keeps the content below the status bar.
        Root.setPadding(0, StatusBarUtils.getStatusBarHeight(requireContext()), 0, 0);
        llReadAl = getView().findViewById(R.id.llReadAl);
        rvHomeMessageList = getView().findViewById(R.id.rvHomeMessageList);
        tvTitle = getView().findViewById(R.id.tvTitle);
        emptyActiveView = getView().findViewById(R.id.emptyActiveView);
        // Retry re-checks the network, which shows either the empty view or a fresh skeleton, then
        // calls onResume to request the banner and restart the whole load chain.
        emptyActiveView.setOnReTryClickListener(new EmptyActiveView.OnReTryClickListener() {
            @Override
            public void onReTryClick() {
                checkNetState();
                onResume();
            }
        });
    }


    @Override
    public void initData() {
        // The lists must exist before any presenter or conversation callback can write into them.
        systemMessages = new ArrayList<>();
        imMessages = new ArrayList<>();
        allMessages = new ArrayList<>();

        mMessageHomeListAdapter = new MessageHomeListAdapter(requireContext() ,this);
        rvHomeMessageList.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvHomeMessageList.setAdapter(mMessageHomeListAdapter);
        // With no item animator, the full clear-and-addAll refills and the notifyDataSetChanged
        // calls from avatar callbacks redraw without change animations.
        rvHomeMessageList.setItemAnimator(null);

        mMessageHomePresenter = new MessageHomePresenter(this);
        mReadAllMessagePresenter = new ReadAllMessagePresenter(this);
        mGetNewPeoplePresenter = new GetNewPeoplePresenter(this);
        mMessageHomeBannerPresenter = new MessageHomeBannerPresenter(this);

        // Runs after the adapter is set, because the skeleton binds to both the RecyclerView and
        // this adapter.
        checkNetState();

        addConversationListener();

        // Only creates the header; it is attached later by addTopHeader once banner data exists.
        createHeader();
    }

    private void addConversationListener() {
        mConversationListener = new V2TIMConversationListener() {

            // Any change to any conversation triggers a full reload of the conversation list.
            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                super.onConversationChanged(conversationList);
                getConversationList();
            }

        };
        V2TIMManager.getConversationManager().addConversationListener(mConversationListener);
    }

    private void addTopHeader() {
        // The header count check prevents a duplicate header, since addTopHeader runs on every
        // new-people success or failure.
        if (mMessageHomeListAdapter.getHeaderCount() == 0) {
            mMessageHomeListAdapter.addHeader(mHeader);
        }
        // Reached only after setBanner has requested new people, so mMessageTopBanner is already
        // set when the header views are filled.
        initHeaderData();
        getMessage();
    }

    private void checkNetState() {
        // When offline, only the empty view shows and no skeleton is bound. When online, the
        // skeleton stays until setMessageHomeList (after a 300 ms delay) or setMessageHomeFailed
        // hides it.
        if (!NetworkUtils.isConnected()) {
            emptyActiveView.setVisibility(View.VISIBLE);
        } else {
            emptyActiveView.setVisibility(View.GONE);

            // Skeleton placeholder uses the skeleton item layout with a 1000 ms shimmer at a 30
            // degree angle.
            skeletonView = Skeleton.bind(rvHomeMessageList)
                    .adapter(mMessageHomeListAdapter)
                    .load(R.layout.layout_skeleton_active_message)
                    .duration(1000)
                    .color(R.color.color_ffffff)
                    .angle(30)
                    .show();
        }
    }

    @Override
    public void initEvent() {
        llReadAl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count covers only system message groups, so unread IM messages alone do not
                // enable the read-all dialog.
                if (count == 0) {
                    ToastUtil.showShort("暂无未读消息");
                    return;
                }
                CommonConfirmDialog mConfirmDlg = new CommonConfirmDialog();
                CommonConfirmDialog.InitBean bean = new CommonConfirmDialog.InitBean("温馨提示", "确认将全部未读消息设为已读？", "确认", "取消");
                mConfirmDlg.initData(bean);
                mConfirmDlg.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mConfirmDlg.dismiss();
                        // The server read-all request and the IM unread clear run independently;
                        // readAllMessageSuccess later refreshes the list through onResume.
                        mReadAllMessagePresenter.readAllMessage(1, 0);
                        clearIMUnRead("");
                    }
                });
                mConfirmDlg.show();
            }
        });

        rvHomeMessageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down, so rvScrollY grows with downward scrolling.
                rvScrollY += dy;
            }
        });

    }

    private void getConversationList() {
        // Old IM rows are removed first, so system, pick and match rows stay in place while the
        // conversation list is refetched.
        allMessages.removeAll(imMessages);
        imMessages.clear();

        // Offset 0 with Integer.MAX_VALUE as the count asks for every conversation in a single
        // page.
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {

            @Override
            public void onError(int code, String msg) {
                // On error the adapter shows allMessages, which no longer holds any IM rows at
                // this point.
                mMessageHomeListAdapter.clear();
                mMessageHomeListAdapter.addAll(allMessages);
            }

            @Override
            public void onSuccess(V2TIMConversationResult result) {
                // The removal is repeated because an overlapping reload may have added rows since
                // the request started; without it, those conversations would appear twice.
                allMessages.removeAll(imMessages);
                imMessages.clear();
                List<ConversationInfo> lastList = ConversationUtils.convertV2TIMConversationList(result.getConversationList());

                ConversationPresenter presenter = new ConversationPresenter();
                // getLastMessageBean runs over the converted list before the rows are built from
                // it.
                presenter.getLastMessageBean(lastList);

                for (ConversationInfo conversationInfo : lastList) {
                    V2TIMConversation v2TIMConversation = conversationInfo.getConversation();
                    MessageHomeListBean bean = new MessageHomeListBean();
                    // msgType 1 is what onItemClick checks to open the chat screen.
                    bean.msgType = 1;
                    bean.conversationInfo = conversationInfo;

                    // Load up to four member avatars for the conversation item
                    V2TIMManager.getGroupManager().getGroupMemberList(v2TIMConversation.getGroupID(), 0, 4L,
                            new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                                // The callback captures bean, so the avatars arrive after the row
                                // is already in the list; notifyDataSetChanged then redraws the
                                // whole list to show them.
                                @Override
                                public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                                    List<String> list = new ArrayList<>();
                                    for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                                        String faceUrl = v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getFaceUrl();
                                        String userName = v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getNickName();
                                        if (!TextUtils.isEmpty(faceUrl)){
                                            list.add(faceUrl);
                                        }
                                    }
                                    // Only non-empty face URLs are kept, in member order. For
                                    // example, members with URLs a, empty and b give {a, b}.
                                    String[] v2GroupUsersFace = list.toArray(new String[0]);
                                    bean.v2GroupUsersFace = v2GroupUsersFace;
                                    mMessageHomeListAdapter.notifyDataSetChanged();
                                }
                                @Override
                                public void onError(int code, String msg) {
                                }
                            });

                    imMessages.add(bean);
                    allMessages.add(bean);
                }
                if (!hasRequestIM) {
                    hasRequestIM = true;
                }

                // After this refill, IM rows follow whatever pick, match and system rows
                // allMessages already held, in the order the SDK returned them.
                mMessageHomeListAdapter.clear();
                mMessageHomeListAdapter.addAll(allMessages);

            }
        });
    }

    private void clearIMUnRead(String conversationID) {
        // Unread clearing errors are ignored. On success the same HomeUnReadEventBus(1, 0) event
        // is posted as in setMessageHomeList and readAllMessageSuccess.
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(conversationID, 0, 0, new V2TIMCallback() {

            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new HomeUnReadEventBus(1, 0));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void getMessage() {
        // The presenter answers through setMessageHomeList or setMessageHomeFailed.
        mMessageHomePresenter.getMessageHome();
    }


    @Subscribe
    public void onEvent(RefreshIMConversation eventBus){
        // Reloads the server messages only; once hasRequestIM is true, IM rows are appended from
        // the cache rather than refetched.
        getMessage();
    }


    @Override
    public void setMessageHomeList(List<MessageHomeListBean> data) {
        // Rebuild order is pick row, match row, system rows, then IM rows. For example, a shown
        // banner, 2 new people, 3 system groups and 4 conversations give 1 + 1 + 3 + 4 = 10 rows.
        allMessages.clear();
        systemMessages.clear();

        if (mPickBean != null && mMessageTopBanner != null && mMessageTopBanner.is_show == 1) {
            allMessages.add(mPickBean);
        }

        if (mMatchBean != null && mCardPersonBeans != null && mCardPersonBeans.size() > 0) {
            allMessages.add(mMatchBean);
        }

        systemMessages.addAll(data);

        allMessages.addAll(data);

        // count is reset and then summed from this response only. For example, nums 2, 0 and 5
        // give 7; the pick row's num is not included.
        count = 0;
        for (MessageHomeListBean li : data) {
            count = count + li.num;
        }

        EventBus.getDefault().post(new HomeUnReadEventBus(1, 0));

        // The skeleton is hidden 300 ms after the first data arrives; setting the field to null
        // makes later calls skip hiding it again.
        rvHomeMessageList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (skeletonView != null) {
                    skeletonView.hide();
                    skeletonView = null;
                }
            }
        }, 300);

        // The first load fetches conversations, and that callback refills the adapter; later loads
        // reuse imMessages at once.
        if (!hasRequestIM) {
            getConversationList();
        } else {
            allMessages.addAll(imMessages);
            mMessageHomeListAdapter.clear();
            mMessageHomeListAdapter.addAll(allMessages);
        }
    }


    @Override
    public void setMessageHomeFailed() {
        // The skeleton is hidden and the empty view is shown; its retry restarts the load chain.
        if (skeletonView != null) {
            skeletonView.hide();
            skeletonView = null;
        }
        emptyActiveView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts the chain: banner, then new people, then system messages, then IM
        // rows.
        getTopBanner();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMessageHomePresenter != null) {
            mMessageHomePresenter.onDestroy();
        }
        if (mReadAllMessagePresenter != null) {
            mReadAllMessagePresenter.onDestroy();
        }
        EventBusUtil.unRegisterEventBus(this);
        if (mConversationListener != null) {
            // Removing the listener stops conversation changes from calling into the destroyed
            // fragment; nulling the field prevents a second removal.
            V2TIMManager.getConversationManager().removeConversationListener(mConversationListener);
            mConversationListener = null;
        }
    }


    @Override
    public void setNewPeople(List<CardPersonBean> list) {
        // The whole list is kept, but only its first entry feeds the row. When the list is empty,
        // mMatchBean is left as it was, but setMessageHomeList then skips it because of its size
        // check.
        mCardPersonBeans = list;
        if (mCardPersonBeans != null && mCardPersonBeans.size() > 0) {
            CardPersonBean b = mCardPersonBeans.get(0);
            mMatchBean = new MessageHomeListBean();
            MessageHomeListTitleBean mMessageHomeListTitleBean = new MessageHomeListTitleBean();
            mMessageHomeListTitleBean.type = 1;

            MessageHomeListMsgBean mMessageHomeListMsgBean = new MessageHomeListMsgBean();

            mMessageHomeListTitleBean.name = "新朋友";
            mMessageHomeListTitleBean.icon = b.logo;

            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
            // pick_time is multiplied by 1000 to get milliseconds and formatted as month and day
            // with the default locale.
            String timeStr = TimeUtils.millisToString(b.pick_time * 1000L, mSimpleDateFormat);

            String distanceStr = "";
            // Distance is shown only when jl is strictly between 0 and 5000; otherwise the suffix
            // stays empty.
            if (b.jl > 0 && b.jl < 5000) {
                distanceStr = "，" + NumberUtils.stripZero(b.jl) + "km";
            }

            String postStr = "";
            // The action text is chosen in priority order: mutual pick, then one-way pick, then
            // follow, otherwise empty.
            if (b.is_pick == 1 && b.is_pick_you == 1) {
                postStr = "匹配于";
            } else if (b.is_pick == 1) {
                postStr = "想和你一起玩";
            } else if (b.is_follow == 1) {
                postStr = "关注了你";
            }

            String nickname = b.nickname;
            // Names longer than 8 characters keep their first 8 characters plus "...". For
            // example, a 10-character name shows 8 characters and then the dots.
            if (nickname.length() > 8){
                nickname = b.nickname.substring(0,8) + "...";
            }

            // Composed as nickname, a space, the action text, the date and the optional distance
            // suffix.
            mMessageHomeListMsgBean.show_msg = nickname + " " + postStr + timeStr + distanceStr;

            mMatchBean.msgType = 3;
            mMatchBean.type_info = mMessageHomeListTitleBean;
            mMatchBean.msg_info = mMessageHomeListMsgBean;
        }
        // Runs whether or not people were returned, so the header and system messages always
        // follow.
        addTopHeader();
    }

    @Override
    public void setNewPeopleFailed() {
        // A failure still continues the chain, so the header and system messages still load.
        addTopHeader();
    }

    @Override
    public void onItemClick(int position) {
        try {
            // Rapid repeat taps are dropped before any row is read.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            // A position past the last data item is ignored.
            if (position > mMessageHomeListAdapter.getAllData().size() - 1) {
                return;
            }
            // Routing by msgType: 1 opens the IM chat, 2 opens the pick screen through the router,
            // 3 opens more new friends, and anything else opens the system screen for
            // type_info.type 1 to 6. Other types do nothing.
            int msgType = mMessageHomeListAdapter.getItem(position).msgType;
            if (msgType == 1) {
                ConversationInfo conversationInfo = mMessageHomeListAdapter.getItem(position).conversationInfo;
                // The conversation's unread count is cleared before the chat opens.
                clearIMUnRead(conversationInfo.getConversationId());
                V2TIMConversation info = conversationInfo.getConversation();
                String userId = "";
                // A C2C conversation targets its user ID; every other conversation type targets
                // its group ID.
                if (info.getType() == V2TIMConversation.V2TIM_C2C) {
                    userId = info.getUserID();
                } else {
                    userId = info.getGroupID();
                }
                IMChatActivity.startAct(requireContext(), info.getType(), userId);
            } else if (msgType == 2) {
                WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.home.message.findfriend.WantPlayActivity", new StartWantPlayActivity(2));
            } else if (msgType == 3) {
                MoreNewFriendActivity.startAct(getContext());
            } else {
                int type = mMessageHomeListAdapter.getItem(position).type_info.type;
                int small_type = mMessageHomeListAdapter.getItem(position).small_type;
                String name = mMessageHomeListAdapter.getItem(position).type_info.name;
                if (type == 1) {
                    MessageType1Activity.startAct(requireContext(),type);
                }
                if (type == 2) {
                    MessageType2Activity.startAct(requireContext(),type);
                }
                if (type == 3) {
                    MessageType3Activity.startAct(requireContext(),type ,name);
                }
                if (type == 4) {
                    MessageType4Activity.startAct(requireContext(),type);
                }
                if (type == 5) {
                    MessageType5Activity.startAct(requireContext(),type);
                }
                if (type == 6) {
                    MessageType6Activity.startAct(requireContext(),type ,name);
                }
            }

        } catch (Exception e) {
            // Any exception during routing is logged, and the tap is dropped.
            e.printStackTrace();
            WillLogger.e("MessageHomeFragment", e.getMessage());
        }
    }

    @Override
    public void onItemDeleteClick(MessageHomeListBean messageHomeListBean) {
        // Deletion waits for the user to confirm in the dialog.
        CommonConfirmDialog dlg = new CommonConfirmDialog();
        CommonConfirmDialog.InitBean bean = new CommonConfirmDialog.InitBean("确定删除该聊天吗？", "删除后表将不再展示。", "确定", "取消");
        dlg.initData(bean);
        dlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                V2TIMManager.getConversationManager().deleteConversation(messageHomeListBean.conversationInfo.getConversationId(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        // On success the row is removed from the adapter and from both lists, so
                        // refills from allMessages do not bring it back. Errors leave everything
                        // unchanged.
                        mMessageHomeListAdapter.remove(messageHomeListBean);
                        imMessages.remove(messageHomeListBean);
                        allMessages.remove(messageHomeListBean);
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
            }
        });
        dlg.show();
    }

    @Override
    public void readAllMessageSuccess() {
        // Refreshing through onResume reloads the banner, header and lists, and the event then
        // notifies unread subscribers.
        onResume();
        EventBus.getDefault().post(new HomeUnReadEventBus(1, 0));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // After the first visible load, a show or hide toggle refetches the banner and closes any
        // open swipe row.
        if (Visiable) {
            getTopBanner();
            if (mMessageHomeListAdapter != null && mMessageHomeListAdapter.getHolder() != null) {
                mMessageHomeListAdapter.getHolder().closeSwipe();
            }
        }
    }

    private void createHeader() {
        // The adapter calls onCreateView, which stores the header views in fields for
        // initHeaderData; every bind refreshes them.
        mHeader = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.header_homemesssage_find, null);
                ivFind = view.findViewById(R.id.ivFind);
                tvPlayCount = view.findViewById(R.id.tvPlayCount);
                ivPlayAnima = view.findViewById(R.id.ivPlayAnima);
                ivFind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The permission flow starts only when system location is enabled;
                        // otherwise a toast is shown.
                        if (LocationUtils.isLocationEnabled()) {
                            reqLocationPermission();
                        } else {
                            ToastUtil.showShort("请打开系统GPS开关");
                        }
                    }
                });

                return view;
            }

            @Override
            public void onBindView(View view) {
                initHeaderData();
            }
        };
    }


    private void reqLocationPermission() {
        // Below Android M, permissions are granted at install time, so the runtime request is
        // skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            permissionSuccess();
            return;
        }
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        // A reason dialog appears before the request, and denial to settings only shows a toast.
        // Only the all-granted result continues to the location step.
        PermissionX.init(this)
                .permissions(permissions)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getLifecycleActivity(), 6, deniedList));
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
                            permissionSuccess();
                        }
                    }
                });
    }

    private void permissionSuccess() {
        // A cached location opens the find-friend screen directly. Otherwise one location fix is
        // requested, the listener and client are released after the first update, the fix is
        // stored, and then the screen opens.
        if (BaseApplication.instance().getCurrentLocation() != null) {
            WillUriRouter.startAct(getContext(), "message.findfriend.FindNewFriendActivity", new StartFindNewFriendActivity(2));
        } else {
            LocationUtils.instance().requestLocation(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    LocationUtils.instance().unRegistListener(this);
                    LocationUtils.instance().destroyLocation();
                    double lat = amapLocation.getLatitude();
                    double lon = amapLocation.getLongitude();
                    LocationUtils.setCurrentLocation(amapLocation.getCityCode(), lat, lon);
                    WillUriRouter.startAct(getContext(), "message.findfriend.FindNewFriendActivity", new StartFindNewFriendActivity(2));
                }
            });
        }
    }


    private void initHeaderData() {
        // ivFind stays null until the adapter creates the header view, so earlier calls change
        // nothing.
        if (ivFind != null) {
            GlideUtils.loadRoundImageView(requireContext() ,ivFind, mMessageTopBanner.banner, 8);
            tvPlayCount.setText(mMessageTopBanner.member_count + "人在玩");
            // The color is applied only when RegexUtils accepts it, since Color.parseColor throws
            // IllegalArgumentException on strings it cannot parse.
            if (RegexUtils.isColor(mMessageTopBanner.member_color)) {
                tvPlayCount.setTextColor(Color.parseColor(mMessageTopBanner.member_color));
            }
            GlideUtils.loadOriginGifImageView(requireContext(), ivPlayAnima, "https://cdn.example/20250930/858a5897acbe60603e8e228e2f587460.gif");
        }
    }

    private void getTopBanner() {
        mMessageHomeBannerPresenter.get_banner();
    }

    @Override
    public void setBanner(MessageTopBanner messageTopBanner) {
        mMessageTopBanner = messageTopBanner;
        // When is_show is 1, new people are requested and the pick row is built, and the header
        // attaches when that request returns. Otherwise the header is removed and system messages
        // are requested directly.
        if (mMessageTopBanner.is_show == 1) {
            // Paging is reset to page 1 so the request starts from the first page.
            mGetNewPeoplePresenter.setPage(1);
            mGetNewPeoplePresenter.get_new_people(1);

            mPickBean = new MessageHomeListBean();
            MessageHomeListTitleBean bean1 = new MessageHomeListTitleBean();
            bean1.type = 1;
            bean1.count = messageTopBanner.pick_count;
            MessageHomeListMsgBean bean2 = new MessageHomeListMsgBean();

            if (messageTopBanner.notice_count > 0 && messageTopBanner.notice_list != null) {
                bean1.name = "有 " + messageTopBanner.notice_count + " 人Pick了你";
                bean1.icon = messageTopBanner.notice_list.logo;
                // jl is divided by 1000.0 before formatting, so 1234 becomes 1.234 ahead of
                // formatTwoDecimalDown and stripZero.
                bean2.show_msg = "Ta距离仅"+NumberUtils.stripZero(NumberUtils.formatTwoDecimalDown(messageTopBanner.notice_list.jl/1000.0))+"km，想和你一起玩";
            } else {
                bean1.name = "Pick我的";
                bean1.icon = "https://cdn.example/20250822/%E9%BB%98%E8%AE%A4%E5%A4%B4%E5%83%8F@2x.png";
                bean2.show_msg = "去运动搭子Pick新朋友";
            }

            mPickBean.msgType = 2;
            // num here is notice_count, but count in setMessageHomeList sums only the system rows,
            // so this value never affects read-all.
            mPickBean.num = messageTopBanner.notice_count;
            mPickBean.type_info = bean1;
            mPickBean.msg_info = bean2;
        } else {
            if (mMessageHomeListAdapter.getHeaderCount() > 0) {
                mMessageHomeListAdapter.removeAllHeader();
            }
            getMessage();
        }

    }

    @Override
    public void setBannerFailed() {
        // Even when the banner fails, system and IM rows still load; the pick row and header keep
        // whatever state they had before.
        getMessage();
    }
}
