/*
 * Shows a two-column staggered grid of nearby user cards, loaded page by page from
 * CardPersonPresenter, with pull-to-refresh, filtering and load-more. Card buttons go through
 * onPlayClick to pick, greet or open a chat, checking daily quotas and membership fields that
 * getVipStatus and getLimit read from SharedPreferences. A greeting runs joinChat, then two
 * join_chat callbacks counted in addIMSuccess, then get_chat_status, checkIMLimitSuccess,
 * sendMessage and finally im_callback. When buying is offered and the user scrolls past a height
 * derived from the daily nearby total, the grid is locked and the membership dialog is shown.
 * EventBus events keep cards and membership state in step with other screens.
 */
package com.calvoria.zbase.im.fragment;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.bean.CardPersonBean;
import com.calvoria.zbase.bean.ChangeFriendCardEventBus;
import com.calvoria.zbase.bean.CheckIMLimitBean;
import com.calvoria.zbase.bean.IMRefreshVipStateBean;
import com.calvoria.zbase.bean.MessageTopBanner;
import com.calvoria.zbase.bean.NewFriendFilterBean;
import com.calvoria.zbase.im.IMChatActivity;
import com.calvoria.zbase.im.MatchFriendSuccessActivity;
import com.calvoria.zbase.im.adapter.CardNearPersonAdapter;
import com.calvoria.zbase.im.presenter.AddIMPresenter;
import com.calvoria.zbase.im.presenter.CardPersonPickPresenter;
import com.calvoria.zbase.im.presenter.CardPersonPresenter;
import com.calvoria.zbase.im.presenter.CheckIMLimitPresenter;
import com.calvoria.zbase.im.presenter.IMChatCountPresenter;
import com.calvoria.zbase.im.utils.IMLimitUtils;
import com.calvoria.zbase.im.utils.SendCommonMessageUtils;
import com.calvoria.zbase.im.view.IAddIMView;
import com.calvoria.zbase.im.view.ICardPersonPickView;
import com.calvoria.zbase.im.view.ICardPersonView;
import com.calvoria.zbase.im.view.ICheckIMLimitView;
import com.calvoria.zbase.im.view.IIMChatCountView;
import com.calvoria.zbase.itemdecoration.StaggeredGridSpacingItemDecoration;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.dialog.IMOpenVipDialog;
import com.calvoria.zbase.widget.listview.LockableStaggeredGridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tuikit.tuichat.bean.AddIMEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardNearFragment extends BaseFragment implements ICardPersonView, ICardPersonPickView, CardNearPersonAdapter.CardPersonPlayClickListener, IAddIMView, ICheckIMLimitView, IIMChatCountView {
    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView rvPersonList;
    private LinearLayout llEmpty;
    /**
     * Page size passed to get_user; getVipStatus sets it to 20 when buying is hidden and 40
     * otherwise.
     */
    private int limit = 20;
    private CardNearPersonAdapter mCardNearPersonAdapter;
    private TextView tvOpenVip;
    private CardPersonPresenter mCardPersonPresenter;
    private ConstraintLayout clBottom;
    private LockableStaggeredGridLayoutManager mStaggeredManager;
    /**
     * Read from the fragment arguments in initData and possibly set to true by setClubFans; when
     * true, getVipStatus always clears needShowBuy and the scroll lock never engages.
     */
    private boolean forceHideBuy;
    private boolean needShowBuy;

    /**
     * Daily quota counters copied from SharedPreferences by getLimit; onPlayClick compares total
     * minus use against zero to decide whether a pick or greeting is allowed.
     */
    private int today_pick_total, today_pick_use, today_chat_total, today_chat_use, today_near_total;
    private int near_update, chat_update;
    private int vip_status;
    private int vip_type;
    /**
     * Adapter data position of the last card clicked in onPlayClick; pickUser later uses it to
     * mark that card.
     */
    private int mpos;

    private RecyclerArrayAdapter.ItemView header;
    private StaggeredGridSpacingItemDecoration itemDecoration;
    private CardPersonPickPresenter mCardPersonPickPresenter;
    private NewFriendFilterBean filterBean;
    private int club_id;
    private int source_from;
    private AddIMPresenter mAddIMPresenter;
    private String uid;
    /**
     * Counts join_chat successes; joinChat issues two calls, so the status check runs only after
     * the second reply.
     */
    private int count;
    private int vipIntroJumpCode;
    /**
     * Card from the last onPlayClick; the greeting and pick callbacks read its user_id, logo and
     * nickname.
     */
    private CardPersonBean mData;
    private CheckIMLimitPresenter mCheckIMLimitPresenter;
    private IMChatCountPresenter mIMChatCountPresenter;

    /**
     * Reloads quota and membership values from preferences each time it runs, so decisions use the
     * latest saved state. Buying is hidden when vip_type is 2 with vip_status 1, or when
     * forceHideBuy is set. Example: vip_type 1, vip_status 1 and no force flag gives needShowBuy
     * true and limit 40. Only the hide branch touches clBottom; the scroll listener is what makes
     * it visible.
     */
    private void getVipStatus() {
        getLimit();
        vip_status = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_STATUS", 0);
        vip_type = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_TYPE", 0);
        if ((vip_type == 2 && vip_status == 1) || forceHideBuy) {
            needShowBuy = false;
            limit = 20;
            clBottom.setVisibility(View.GONE);
        } else {
            needShowBuy = true;
            limit = 40;
        }
    }

    /**
     * Posts AddIMEvent for the target, then joins the chat for both the target and the current
     * uid; addIMSuccess waits for both replies.
     */
    private void joinChat(int toId) {
        EventBus.getDefault().post(new AddIMEvent(toId + ""));
        mAddIMPresenter.join_chat(toId + "");
        mAddIMPresenter.join_chat(uid);
    }

    @Override
    public void addIMSuccess() {
        // After the second success the counter goes back to zero, so the next greeting again needs
        // two replies.
        count++;
        if (count == 2) {
            count = 0;
            mCheckIMLimitPresenter.get_chat_status(mData.user_id + "");
        }
    }

    @Override
    public void checkIMLimitSuccess(CheckIMLimitBean bean) {
        // The message goes out only when the returned status is not 2; the same status is passed
        // on as the chat type for sending.
        if (bean.data != 2) {
            mIMChatCountPresenter.set_chat_info(2);
            sendMessage(bean.data, mData.user_id, "哈喽哈喽~");
        }
    }

    /**
     * Sends the text through SendCommonMessageUtils; only on a successful send does it report the
     * current uid and the target to im_callback.
     */
    private void sendMessage(int chat_type, int toid, String msg) {
        SendCommonMessageUtils.sendTextMessage(chat_type, toid, msg, new SendCommonMessageUtils.OnMessageSendListener() {
            @Override
            public void messageSendSuccess() {
                // toid is the user this greeting was sent to, captured when the send started.
                mCheckIMLimitPresenter.im_callback(uid, toid + "");
            }
        });
    }

    private void requestData(NewFriendFilterBean bean) {
        // Sends the current filter and page size; the page number itself is kept by the presenter
        // and reset with setPage(1) before a fresh list.
        mCardPersonPresenter.get_user(2, source_from, club_id, 1, bean, limit);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_person_near;
    }

    public void getLimit() {
        today_pick_total = SharedPreferencesUtil.getInstance().getInt("KEY_IM_TODAY_PICK_TOTAL", 0);
        today_pick_use = SharedPreferencesUtil.getInstance().getInt("KEY_IM_TODAY_PICK_USE", 0);
        today_chat_total = SharedPreferencesUtil.getInstance().getInt("KEY_IM_TODAY_CHAT_TOTAL", 0);
        today_chat_use = SharedPreferencesUtil.getInstance().getInt("KEY_IM_TODAY_CHAT_USE", 0);
        today_near_total = SharedPreferencesUtil.getInstance().getInt("KEY_IM_TODAY_NEAR_TOTAL", 0);

        near_update = SharedPreferencesUtil.getInstance().getInt("KEY_IM_NEAR_UPDATE", 0);
        chat_update = SharedPreferencesUtil.getInstance().getInt("KEY_IM_CHAT_UPDATE", 0);
    }

    @Override
    public void init() {
        EventBusUtil.registerEventBus(this);
        // Views are looked up here, so init must run before initData, because getVipStatus may
        // hide clBottom.
        rvPersonList = getView().findViewById(R.id.rvPersonList);
        tvOpenVip = getView().findViewById(R.id.tvOpenVip);
        mSwipeRefreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.reshlayout);
        llEmpty = getView().findViewById(R.id.llEmpty);
        clBottom = getView().findViewById(R.id.clBottom);
        header = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.header_fragment_card_find, null);
            }

            @Override
            public void onBindView(View headerView) {
            }
        };
        rvPersonList.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void initData() {
        filterBean = getArguments().getParcelable("NewFriendFilterBean");
        club_id = getArguments().getInt("club_id");
        source_from = getArguments().getInt("source_from");
        forceHideBuy = getArguments().getBoolean("forceHideBuy");
        int animationType = 1;
        // Source 12 selects animation type 7, source 11 selects 6, and any other source keeps 1.
        if (source_from == 12) {
            animationType = 7;
        } else if (source_from == 11) {
            animationType = 6;
        }
        mCardNearPersonAdapter = new CardNearPersonAdapter(requireContext(), animationType, club_id, this);
        rvPersonList.setAdapter(mCardNearPersonAdapter);
        mStaggeredManager = new LockableStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvPersonList.setLayoutManager(mStaggeredManager);
        // Cards keep their columns after scrolling.
        mStaggeredManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        itemDecoration = new StaggeredGridSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.margin_5));
        rvPersonList.addItemDecoration(itemDecoration);
        // With no item animator, notifyItemChanged redraws a card in place without a change
        // animation.
        rvPersonList.setItemAnimator(null);
        mCardPersonPresenter = new CardPersonPresenter(this);
        mCardPersonPickPresenter = new CardPersonPickPresenter(this);
        mAddIMPresenter = new AddIMPresenter(this);
        // An empty string is used when no UID is stored; it is later sent as the second join_chat
        // target and to im_callback.
        uid = SharedPreferencesUtil.getInstance().getString("UID", "");
        mCheckIMLimitPresenter = new CheckIMLimitPresenter(this);
        mIMChatCountPresenter = new IMChatCountPresenter(this);
        // Must run before requestData so that the first page uses the page size matching the
        // membership state.
        getVipStatus();
        requestData(filterBean);

        // targetW is half the screen width minus a margin, so roughly one column. The integer part
        // today_near_total * 20 / 2 equals today_near_total * 10. Example: targetW 500 and
        // today_near_total 2 give 500 * 1.33 * 20 = 13300 pixels of scrolling before the lock
        // applies.
        int targetW = (ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.margin_15 )) / 2;
        targetY = (int) (targetW * 1.33f * (today_near_total * 20 / 2));
    }

    /**
     * Running sum of vertical scroll deltas; it is reset on refresh and on filter, where the list
     * restarts at the top.
     */
    private int totalDY;
    private int targetY;

    @Override
    public void initEvent() {
        mCardNearPersonAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Re-reads membership first so that later pages use the current page size.
                getVipStatus();
                requestData(filterBean);
            }

        });
        tvOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipIntroJumpCode = 3;
                showBuyVipDlg(1);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Schedules the refresh indicator to close after one second whatever happens next.
                // When offline, the list is left untouched.
                refreshLayout.finishRefresh(1000);
                if (!NetworkUtils.isConnected()) {
                    ToastUtil.showShort("网络未连接");
                    return;
                }
                mCardNearPersonAdapter.clear();
                totalDY = 0;
                mCardPersonPresenter.setPage(1);
                getVipStatus();
                requestData(filterBean);
            }

        });
        rvPersonList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the RecyclerView still handles the touch; the dialog appears
                // only on finger release while the grid is locked.
                if (needShowBuy && !mStaggeredManager.isCanScrollUp() && event.getAction() == MotionEvent.ACTION_UP) {
                    vipIntroJumpCode = 3;
                    showBuyVipDlg(1);
                }
                return false;
            }
        });
        rvPersonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDY += dy;
                // Runs on every scroll callback past the threshold, so the dialog may be requested
                // many times; showBuyVipDlg ignores a request while an app-wide dialog is stored.
                // Scrolling back below targetY unlocks the grid.
                if ((!forceHideBuy) && needShowBuy && totalDY >= targetY) {
                    mStaggeredManager.setCanScrollUp(false);
                    clBottom.setVisibility(View.VISIBLE);
                    if (!forceHideBuy) {
                        // Refreshes near_update and the membership fields before deciding whether
                        // to show the dialog.
                        getVipStatus();
                        if (near_update == 1 || vip_type != 2 || vip_status != 1) {
                            vipIntroJumpCode = 3;
                            showBuyVipDlg(1);
                        }
                    }
                } else {
                    mStaggeredManager.setCanScrollUp(true);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeFriendCardEventBus event) {
        // A source value of 2 removes the matching card. Because of the return, only the first
        // card with that user_id is removed.
        if (event.from == 2) {
            for (int i = 0; i < mCardNearPersonAdapter.getAllData().size(); i++) {
                if (mCardNearPersonAdapter.getAllData().get(i).user_id == event.userId) {
                    mCardNearPersonAdapter.remove(i);
                    return;
                }
            }
        }
        if (event.from == 3 && event.type == 1) {
            for (int i = 0; i < mCardNearPersonAdapter.getAllData().size(); i++) {
                if (mCardNearPersonAdapter.getAllData().get(i).user_id == event.userId) {
                    mCardNearPersonAdapter.getItem(i).is_pick_you = 1;
                    // Adds getHeaderCount because adapter positions include header views while
                    // data indexes do not.
                    mCardNearPersonAdapter.notifyItemChanged(i + mCardNearPersonAdapter.getHeaderCount());
                    return;
                }
            }
        }
    }

    @Override
    public void onPlayClick(int type, int pos, CardPersonBean cardPersonBean) {
        getVipStatus();
        mpos = pos;

        mData = cardPersonBean;
        if (type == 1) {//Pick
            // A pick is allowed for any positive vip_type with vip_status 1, or while picks
            // remain. Example: total 5 and used 5 leave 0, so the dialog opens with jump code 1.
            if ((vip_type > 0 && vip_status == 1) || today_pick_total - today_pick_use > 0) {
                mIMChatCountPresenter.set_chat_info(1);
                mCardPersonPickPresenter.pick_user(mData.user_id, 1, mData.is_pick);
            } else {
                WillLogger.d("社交", "今日Pick已达上限");
                vipIntroJumpCode = 1;
                showBuyVipDlg(vip_type);
            }
        }
        if (type == 2) {//打招呼
        // With no greetings left, the dialog opens only when chat_update is 1; otherwise a toast
        // is shown. The early return also skips the event posted at the end of the method.
        if (today_chat_total - today_chat_use <= 0) {
            WillLogger.d("社交", "今日打招呼已达上限");
                if (chat_update == 1) {
                    vipIntroJumpCode = 3;
                    showBuyVipDlg(vip_type);
                } else {
                    ToastUtil.showShort("打招呼次数已达上限");
            }
            return;
        }
            joinChat(mData.user_id);
            ToastUtil.showShort("打招呼已发出");
        }
        if (type == 3) {//聊天
            IMChatActivity.startAct(requireContext(),1,mData.user_id+"");
        }
        // Posted after picks, after greetings that were sent, and after opening a chat.
        EventBus.getDefault().post(new ChangeFriendCardEventBus(1, cardPersonBean.user_id));

    }

    private void showBuyVipDlg(int show_vip) {
        // Only one membership dialog exists across the app: a new one is created and stored only
        // when none is currently held by BaseApplication.
        if (BaseApplication.instance().getVipDialog() == null) {
            IMOpenVipDialog imOpenVipDialog = new IMOpenVipDialog(requireContext(), show_vip, vipIntroJumpCode);
            imOpenVipDialog.show();
            BaseApplication.instance().setVipDialog(imOpenVipDialog);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("=========支付测试============2");
    }

    @Override
    public void pickUser(int user_id, int id, int is_match) {
        ToastUtil.showShort("已Pick!快去打个招呼吧👋");
        // Marks the card at mpos, so this relies on the list not changing between the click and
        // the reply.
        mCardNearPersonAdapter.getItem(mpos).is_pick_you = 1;
        mCardNearPersonAdapter.notifyItemChanged(mpos + mCardNearPersonAdapter.getHeaderCount());
        if (is_match == 1) {
            MatchFriendSuccessActivity.startAct(requireContext(), user_id, mData.logo, mData.nickname);
        }
    }

    public void setClubFans(int count) {
        // Example: today_near_total 3 gives a threshold of 30, so a count of 25 forces buying
        // hidden. The flag is never cleared here, and initData overwrites it from the arguments.
        if (count <= today_near_total * 10) {
            forceHideBuy = true;
        }
    }

    @Override
    public void setUserList(List<CardPersonBean> list) {
        mCardNearPersonAdapter.addAll(list);
        // Empty state is based on all loaded data, so an empty later page does not show it while
        // earlier cards remain.
        if (mCardNearPersonAdapter.getAllData().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
        getVipStatus();
    }

    @Override
    public void setChatInfo(MessageTopBanner.ChatInfo beanInfo) {
        // Saves the returned quotas, then re-reads them so the cached counters reflect the server
        // reply.
        IMLimitUtils.saveLimit(beanInfo);
        getVipStatus();
    }

    /**
     * Resets the scroll sum, page and list before requesting, so results for the new filter start
     * fresh at page one.
     */
    public void filterData(NewFriendFilterBean mNewFriendFilterBean) {
        filterBean = mNewFriendFilterBean;
        totalDY = 0;
        mCardPersonPresenter.setPage(1);
        mCardNearPersonAdapter.clear();
        requestData(mNewFriendFilterBean);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IMRefreshVipStateBean event) {
        getVipStatus();
        // Requests data with the current filter only when the refreshed state no longer needs the
        // buy prompt.
        if (!needShowBuy) {
            requestData(filterBean);
        }
    }
}
