/*
 * Shows a two-column staggered grid of user cards: the people the user wants to play with when the
 * launch type is 1, or the people who want to play with the user when it is 2. WantPlayPresenter
 * fetches pages into setUserList, which appends them to the adapter and recomputes the scroll
 * gate. For type 2, unless vip_type is 2 and vip_status is 1, getVipStatus shows the bottom bar
 * and blocks load-more, the scroll listener locks upward scrolling past targetY, and card actions
 * open the VIP dialog instead. A greeting passes through joinChat, then two addIMSuccess
 * callbacks, then checkIMLimitSuccess, and finally sendMessage. EventBus events reload the list
 * from page 1 or mark a single card as picked.
 */
package com.calvoria.home.message.findfriend;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.CardPersonBean;
import com.calvoria.zbase.bean.ChangeFriendCardEventBus;
import com.calvoria.zbase.bean.CheckIMLimitBean;
import com.calvoria.zbase.bean.IMRefreshVipStateBean;
import com.calvoria.zbase.bean.MessageTopBanner;
import com.calvoria.zbase.data.StartWantPlayActivity;
import com.calvoria.zbase.im.IMChatActivity;
import com.calvoria.zbase.im.MatchFriendSuccessActivity;
import com.calvoria.zbase.im.adapter.CardNearPersonAdapter;
import com.calvoria.zbase.im.presenter.AddIMPresenter;
import com.calvoria.zbase.im.presenter.CardPersonPickPresenter;
import com.calvoria.zbase.im.presenter.CheckIMLimitPresenter;
import com.calvoria.zbase.im.presenter.IMChatCountPresenter;
import com.calvoria.zbase.im.presenter.WantPlayPresenter;
import com.calvoria.zbase.im.utils.IMLimitUtils;
import com.calvoria.zbase.im.utils.SendCommonMessageUtils;
import com.calvoria.zbase.im.view.IAddIMView;
import com.calvoria.zbase.im.view.ICardPersonPickView;
import com.calvoria.zbase.im.view.ICheckIMLimitView;
import com.calvoria.zbase.im.view.IIMChatCountView;
import com.calvoria.zbase.im.view.IWantPlayView;
import com.calvoria.zbase.itemdecoration.StaggeredGridSpacingItemDecoration;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.IMOpenVipDialog;
import com.calvoria.zbase.widget.listview.LockableStaggeredGridLayoutManager;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.AddIMEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WantPlayActivity extends BaseActivity implements IWantPlayView,
        ICardPersonPickView,
        CardNearPersonAdapter.CardPersonPlayClickListener,
        IAddIMView, ICheckIMLimitView, IIMChatCountView {
    private CommonTitleView titleView;
    private RecyclerView rvPersonList;
    private TextView tvEmptyTitle;
    private TextView tvEmptyContent;
    private LinearLayout llEmptyAll;
    private TextView tvOpenVip;
    private WantPlayPresenter mWantPlayPresenter;
    private CardNearPersonAdapter mAdapter;
    private RecyclerArrayAdapter.ItemView header;
    private TextView tvCount1, tvCount2, tvCount3;
    private TextView tvMsg1, tvMsg2, tvMsg3;
    private LockableStaggeredGridLayoutManager lockManager;
    private CardPersonPickPresenter mCardPersonPickPresenter;
    /**
     * Position of the most recently clicked card; pickUser updates the adapter item at this index.
     */
    private int mpos;
    /**
     * Most recently clicked card; the pick, join and limit-check callbacks read its user_id, logo
     * and nickname, so a later click changes which card they act on.
     */
    private CardPersonBean mData;
    private AddIMPresenter mAddIMPresenter;
    /**
     * Counts addIMSuccess callbacks from the two join_chat calls in joinChat; the limit check runs
     * only once it reaches 2.
     */
    private int count;
    private int vip_status, vip_type;
    private int today_chat_total, today_chat_use, chat_update;
    private String uid;
    private CheckIMLimitPresenter mCheckIMLimitPresenter;
    private IMChatCountPresenter mIMChatCountPresenter;
    private ConstraintLayout clBottom;
    private int totalDY;//记录屏幕滚动的累计距离
    private int targetY;//当滚动到达targetY时拦截
    private int from;

    //from:1.想一起玩的人   2：谁想和我一起玩
    private boolean canRequestMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_want_to_play;
    }

    @Override
    public void initData() {
        EventBusUtil.registerEventBus(this);
        // The launch extra is read without a null check, so the activity needs the "data"
        // parcelable to start.
        StartWantPlayActivity intentData = getIntent().getParcelableExtra("data");
        from = intentData.type;
        String title, emptyContent;
        if (from == 1) {
            title = "想一起玩的人 ";
            emptyContent = "暂时还没有想一起玩的人 ";
        } else {
            title = "谁想和我一起玩 ";
            emptyContent = "完善资料让更多人发现你 ";
        }
        titleView.setTitleText(title);
        tvEmptyContent.setText(emptyContent);
        // Passes this activity as the click listener, so card taps arrive in onPlayClick.
        mAdapter = new CardNearPersonAdapter(this, from == 1 ? 3 : 2, this);
        rvPersonList.setAdapter(mAdapter);
        // Two spans in a vertical layout; the lockable manager lets the scroll listener stop
        // upward scrolling for gated users.
        lockManager = new LockableStaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        rvPersonList.setLayoutManager(lockManager);
        // GAP_HANDLING_NONE keeps cards from being moved between columns when the list is scrolled
        // or changed.
        lockManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        int space = getResources().getDimensionPixelSize(R.dimen.margin_5);
        StaggeredGridSpacingItemDecoration staggeredGridSpacingItemDecoration = new StaggeredGridSpacingItemDecoration(space);
        rvPersonList.addItemDecoration(staggeredGridSpacingItemDecoration);
        // With no item animator, notifyItemChanged in pickUser and the card event handler redraws
        // the card without a change animation.
        rvPersonList.setItemAnimator(null);
        rvPersonList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (intentData.type == 2) {
            header = new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.header_want_to_play, null);
                    tvCount1 = inflate.findViewById(R.id.tvCount1);
                    tvCount2 = inflate.findViewById(R.id.tvCount2);
                    tvCount3 = inflate.findViewById(R.id.tvCount3);
                    tvMsg1 = inflate.findViewById(R.id.tvMsg1);
                    tvMsg2 = inflate.findViewById(R.id.tvMsg2);
                    tvMsg3 = inflate.findViewById(R.id.tvMsg3);
                    return inflate;
                }

                @Override
                public void onBindView(View headerView) {

                }
            };
        }

        mWantPlayPresenter = new WantPlayPresenter(this);
        mCardPersonPickPresenter = new CardPersonPickPresenter(this);
        mAddIMPresenter = new AddIMPresenter(this);

        uid = SharedPreferencesUtil.getInstance().getString("UID", "");
        mCheckIMLimitPresenter = new CheckIMLimitPresenter(this);
        mIMChatCountPresenter = new IMChatCountPresenter(this);
        // The threshold is half of the screen width minus margin_15, with integer division; with a
        // 1080 px screen and a 45 px margin, targetY is (1080 - 45) / 2 = 517.
        targetY = (ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.margin_15)) / 2;
        // getVipStatus sets clBottom visibility, so initView must already have bound the views
        // before this runs.
        getVipStatus();
        requestData();

        // A gated type-2 user sees the VIP dialog as soon as the screen opens, before any
        // scrolling.
        if (from == 2) {
            if (vip_type != 2 || vip_status != 1) {
                showBuyVipDlg();
            }
        }
    }

    /**
     * Loads the cached greeting quota. Each missing key defaults to 0, which leaves zero greetings
     * remaining.
     */
    private void getLimit() {
        today_chat_total = SharedPreferencesUtil.getInstance().getInt("KEY_IM_TODAY_CHAT_TOTAL", 0);
        today_chat_use = SharedPreferencesUtil.getInstance().getInt("KEY_IM_TODAY_CHAT_USE", 0);
        chat_update = SharedPreferencesUtil.getInstance().getInt("KEY_IM_CHAT_UPDATE", 0);
    }

    /**
     * Rereads the cached quota and VIP fields, then sets canRequestMore and the bottom bar to
     * match. It is called on touch, scroll, click and data arrival so the gate follows values
     * cached elsewhere.
     */
    private void getVipStatus() {
        getLimit();
        vip_status = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_STATUS", 0);
        vip_type = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_TYPE", 0);
        if (from == 2) {
            if (vip_type != 2 || vip_status != 1) {
                canRequestMore = false;
                clBottom.setVisibility(View.VISIBLE);
            } else {
                canRequestMore = true;
                clBottom.setVisibility(View.GONE);
            }
        } else {
            canRequestMore = true;
            clBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the join event, then calls join_chat once for the target and once for the current uid;
     * each success reaches addIMSuccess, which waits for both.
     */
    private void joinChat(int target) {
        EventBus.getDefault().post(new AddIMEvent("" + target));
        mAddIMPresenter.join_chat(target + "");
        mAddIMPresenter.join_chat(uid);
    }

    private void requestData() {
        // The presenter tracks the page number itself; onEvent resets it to 1 before reloading.
        mWantPlayPresenter.get_pick(from);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        rvPersonList = findViewById(R.id.rvPersonList);
        tvOpenVip = findViewById(R.id.tvOpenVip);
        llEmptyAll = findViewById(R.id.llEmptyAll);
        tvEmptyTitle = findViewById(R.id.tvEmptyTitle);
        tvEmptyContent = findViewById(R.id.tvEmptyContent);
        clBottom = findViewById(R.id.clBottom);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBuyVipDlg();
            }
        });

        mAdapter.setMore(R.layout.view_common_loadmore, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Gated type-2 users never request another page, so they see only the first page
                // of results.
                if (!canRequestMore && from == 2) {
                    //新增一个loading item不让转圈圈
                    mAdapter.addAll(new ArrayList<>());
                } else {
                    requestData();
                }
            }
        });

        rvPersonList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Each new touch rereads the VIP state first, so a purchase made elsewhere
                    // unlocks the list without reopening the screen.
                    getVipStatus();
                }

                if (!canRequestMore && from == 2) {
                    //手指抬起时候再判断是否需要弹窗
                    if (!lockManager.isCanScrollUp() && event.getAction() == MotionEvent.ACTION_UP) {
                        showBuyVipDlg();
                    }
                }
                // Returning false leaves the touch to the RecyclerView, so scrolling and taps
                // still work.
                return false;
            }
        });

        rvPersonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // totalDY grows as the content scrolls toward the end and shrinks when scrolling
                // back. With targetY at 517, a gated type-2 user who scrolls 520 px triggers the
                // dialog and the lock.
                totalDY += dy;
                getVipStatus();
                //防止未刷新导致弹窗
                if ((vip_type == 2 && vip_status == 1)
                        || canRequestMore
                        || from != 2
                        || totalDY < targetY) {
                    lockManager.setCanScrollUp(true);
                } else {
                    showBuyVipDlg();
                    lockManager.setCanScrollUp(false);
                }
            }

        });
    }

    /**
     * The application object holds at most one VIP dialog, so repeated calls from scroll and touch
     * events do not stack dialogs. For type 2 the dialog mode is always 1; otherwise it is
     * vip_type. vipIntroJumpCode is 0 until a card click sets it.
     */
    private void showBuyVipDlg() {
        if (BaseApplication.instance().getVipDialog() == null) {
            IMOpenVipDialog linkVipDialog = new IMOpenVipDialog(this, from == 2 ? 1 : vip_type, vipIntroJumpCode);
            linkVipDialog.show();
            BaseApplication.instance().setVipDialog(linkVipDialog);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the subscribers below stop receiving events
        // after the activity is destroyed.
        EventBusUtil.unRegisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IMRefreshVipStateBean bean) {
        mAdapter.clear();
        // Resetting totalDY measures the lock threshold from the top of the reloaded list again.
        totalDY = 0;
        //联系人数据的刷新都是强制重新分页加载
        mWantPlayPresenter.setPage(1);
        requestData();
    }

    /**
     * Passed to the VIP dialog: onPlayClick sets it to 2 when the greeting quota is used up and
     * upgrades are allowed, and to 1 in every other gated case.
     */
    private int vipIntroJumpCode;

    /**
     * Dispatches a card action by clickType: 0 opens the VIP dialog, 1 picks the user, 2 sends a
     * greeting and 3 opens the chat. For type 2, actions 1 to 3 return early with the dialog
     * unless vip_type is 2 and vip_status is 1.
     */
    @Override
    public void onPlayClick(int clickType, int pos, CardPersonBean data) {
        getVipStatus();
        mpos = pos;
        mData = data;
        if (clickType == 0) {
            vipIntroJumpCode = 1;
            showBuyVipDlg();
        }
        if (clickType == 1) {
            if (from == 2 && (vip_type != 2 || vip_status != 1)) {
                vipIntroJumpCode = 1;
                showBuyVipDlg();
                return;
            }
            mIMChatCountPresenter.set_chat_info(1);
            mCardPersonPickPresenter.pick_user(mData.user_id, 1, mData.is_pick);
        }
        if (clickType == 2) {
            if (from == 2 && (vip_type != 2 || vip_status != 1)) {
                vipIntroJumpCode = 1;
                showBuyVipDlg();
                return;
            }
            // Remaining greetings are total minus used; with total 5 and used 5 the result is 0,
            // so chat_update decides between the dialog with code 2 and the limit toast.
            if (today_chat_total - today_chat_use <= 0) {
                if (chat_update == 1) {
                    vipIntroJumpCode = 2;
                    showBuyVipDlg();
                } else {
                    ToastUtil.showShort("打招呼次数已达上限");
                }
            } else {
                joinChat(mData.user_id);
                ToastUtil.showShort("打招呼已发出");
            }
        }
        if (clickType == 3) {
            if (from == 2 && (vip_type != 2 || vip_status != 1)) {
                vipIntroJumpCode = 1;
                showBuyVipDlg();
                return;
            }
            IMChatActivity.startAct(this, 1, mData.user_id + "");
        }
    }

    /**
     * Marks the clicked card with is_pick_you = 1 and redraws it; when isMatch is 1 it also opens
     * the match screen with the clicked user's logo and nickname.
     */
    @Override
    public void pickUser(int pickId, int pickType, int isMatch) {
        mAdapter.getItem(mpos).is_pick_you = 1;
        mAdapter.notifyItemChanged(mpos);
        if (isMatch == 1) {
            MatchFriendSuccessActivity.startAct(this, pickId, mData.logo, mData.nickname);
        }
    }

    /**
     * The counter resets to 0 before the check, so the next greeting needs two fresh successes.
     */
    @Override
    public void addIMSuccess() {
        count++;
        if (count == 2) {
            count = 0;
            mCheckIMLimitPresenter.get_chat_status(mData.user_id + "");
        }
    }

    @Override
    public void checkIMLimitSuccess(CheckIMLimitBean checkIMLimitBean) {
        // A result of 2 means no message is sent; any other value updates the chat count and is
        // passed on as the message type.
        if (checkIMLimitBean.data != 2) {
            mIMChatCountPresenter.set_chat_info(2);
            sendMessage(checkIMLimitBean.data, mData.user_id, "哈喽哈喽~");
        }
    }

    @Override
    public void setUserList(List<CardPersonBean> data) {
        // Pages are appended, so the empty view appears only when the adapter holds no data at
        // all, not when a single page comes back empty.
        mAdapter.addAll(data);
        if (mAdapter.getAllData().size() == 0) {
            rvPersonList.setVisibility(View.GONE);
            llEmptyAll.setVisibility(View.VISIBLE);
        } else {
            rvPersonList.setVisibility(View.VISIBLE);
            llEmptyAll.setVisibility(View.GONE);
        }

        getVipStatus();

        if (from == 2) {
            if (vip_type != 2 || vip_status != 1) {
                canRequestMore = false;
                // For gated users, a page of fewer than 8 cards sets targetY to 0, so any downward
                // scroll reaches the lock; with 8 or more cards the half-width threshold applies.
                if (data.size() < 8) {
                    targetY = 0;
                } else {
                    targetY = (ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.margin_15)) / 2;
                }
            } else {
                canRequestMore = true;
                targetY = (ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.margin_15)) / 2;
            }
        } else {
            canRequestMore = true;
            targetY = (ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.margin_15)) / 2;
        }
    }

    @Override
    public void setChatInfo(MessageTopBanner.ChatInfo chatInfo) {
        // Saves the returned limits, then rereads them through getVipStatus so the next greeting
        // check uses the updated quota.
        IMLimitUtils.saveLimit(chatInfo);
        getVipStatus();
    }

    private void sendMessage(int type, int to_uid, String text) {
        // The success callback reports the delivered message to the server through im_callback,
        // with the sender uid and the recipient id.
        SendCommonMessageUtils.sendTextMessage(type, to_uid, text, new SendCommonMessageUtils.OnMessageSendListener() {
            @Override
            public void messageSendSuccess() {
                mCheckIMLimitPresenter.im_callback(uid, to_uid + "");
            }
        });
        V2TIMMessage message;
        if (TUILogin.isUserLogined()) {
            message = V2TIMManager.getMessageManager().createTextMessage(text);
            if (type == 1) {
                message.setCloudCustomData("{\"tip_from\":\"对方pick/关注或回复你之前，最多只能发送1条信息\",\"tip_to\":\"由于你和对方未互相pick或关注，你回复之前Ta只能回复1条信息\"}");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeFriendCardEventBus event) {
        //标记列表中对应用户的卡片为已pick
        if (event.from == 3) {
            // Scans the list in order and updates only the first card whose user_id matches; if
            // none matches, nothing changes.
            if (event.type == 1) {
                for (int i = 0; i < mAdapter.getAllData().size(); i++) {
                    if (mAdapter.getAllData().get(i).user_id == event.userId) {
                        mAdapter.getItem(i).is_pick_you = 1;
                        mAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }
}
