/*
 * Runs a swipeable stack of person cards for finding new friends. Pages of people are fetched
 * through the card presenter and appended to allPersonList, whose head is always the top card. At
 * most three list entries sit in the stack view at once. A swipe records a pick, drops the head,
 * tops the stack back up and fetches more when the list runs low. Daily pick and greeting limits
 * and VIP state are reread from SharedPreferences before each action, and they gate the buttons
 * and right swipes. A blurred guide overlay appears only after both the tip event and a bound
 * invite code have been seen.
 */
package com.calvoria.home.message.findfriend;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoria.home.R;
import com.calvoria.home.message.findfriend.swipcard.StackCardsView;
import com.calvoria.home.message.findfriend.view.PersonCardView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.bean.CardPersonBean;
import com.calvoria.zbase.bean.ChangeFriendCardEventBus;
import com.calvoria.zbase.bean.CheckIMLimitBean;
import com.calvoria.zbase.bean.IMRefreshVipStateBean;
import com.calvoria.zbase.bean.MessageTopBanner;
import com.calvoria.zbase.bean.NewFriendFilterBean;
import com.calvoria.zbase.bean.ShowCardPersonTipEventBus;
import com.calvoria.zbase.im.MatchFriendSuccessActivity;
import com.calvoria.zbase.im.presenter.AddIMPresenter;
import com.calvoria.zbase.im.presenter.CardPersonPickPresenter;
import com.calvoria.zbase.im.presenter.CardPersonPresenter;
import com.calvoria.zbase.im.presenter.CheckIMLimitPresenter;
import com.calvoria.zbase.im.presenter.IMChatCountPresenter;
import com.calvoria.zbase.im.presenter.MessageHomeBannerPresenter;
import com.calvoria.zbase.im.presenter.MessageHomeBindCodePresenter;
import com.calvoria.zbase.im.utils.IMLimitUtils;
import com.calvoria.zbase.im.utils.SendCommonMessageUtils;
import com.calvoria.zbase.im.view.IAddIMView;
import com.calvoria.zbase.im.view.ICardPersonPickView;
import com.calvoria.zbase.im.view.ICardPersonView;
import com.calvoria.zbase.im.view.ICheckIMLimitView;
import com.calvoria.zbase.im.view.IIMChatCountView;
import com.calvoria.zbase.im.view.IMessageHomeBannerView;
import com.calvoria.zbase.im.view.IMessageHomeBindCodeView;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.BlurBitmapUtil;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.ScreenShortUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.calvoria.zbase.widget.dialog.IMOpenVipDialog;
import com.calvoria.zbase.widget.dialog.InputInviteFindDialog;
import com.tencent.qcloud.tuikit.tuichat.bean.AddIMEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the card stack callbacks, the view interfaces receive the presenters' results: people,
 * pick results, chat counts, chat joins, the banner, invite code binding and the IM block status.
 */
public class CardFindFragment extends BaseFragment implements
        ICardPersonView,
        ICardPersonPickView,
        IIMChatCountView,
        StackCardsView.OnCardSwipeListener,
        IAddIMView,
        IMessageHomeBannerView,
        IMessageHomeBindCodeView,
        ICheckIMLimitView {

    /**
     * flg1 is set by a ShowCardPersonTipEventBus and flg2 by a bound invite code; show() needs
     * both before it displays the guide overlay.
     */
    private boolean flg1, flg2;


    /**
     * These are daily counters loaded by getLimit(); remaining allowance is total minus use.
     * chat_update == 1 makes an exhausted greeting limit open the VIP dialog instead of a toast.
     */
    private int chat_update, pick_update;
    private int today_chat_total, today_chat_use, today_pick_total, today_pick_use;
    private int vip_status, vip_type;


    private CardPersonPresenter mCardPersonPresenter;
    private MessageHomeBannerPresenter mMessageHomeBannerPresenter;
    private MessageHomeBindCodePresenter mMessageHomeBindCodePresenter;
    private CardPersonPickPresenter mCardPersonPickPresenter;
    public InputInviteFindDialog filterDialog;
    private AddIMPresenter mAddIMPresenter;
    private CheckIMLimitPresenter mCheckIMLimitPresenter;
    private IMChatCountPresenter mIMChatCountPresenter;


    /**
     * count tallies addIMSuccess callbacks, one per join_chat call. isDestroy makes posted
     * runnables and late results bail out once the fragment is gone.
     */
    private boolean isFirst, isDestroy;
    private int count;
    private int userId;   //目标用户ID
    private int is_pick;  //目标用户是否已经PICK了我
    private String uid; //我的用户ID
    /**
     * Queue of fetched people in display order. Index 0 is the top card, and the first
     * alreadyAddCardCount entries are the ones currently in the stack view.
     */
    private List<CardPersonBean> allPersonList;
    private StackCardsView stackView;
    /**
     * Gate for addCard(). It is cleared after each add and set again by a swipe, a removal or a
     * filter reset, so each gap in the stack gets at most one new card.
     */
    private boolean canAdd = false;
    private int alreadyAddCardCount = 0;
    private LinearLayout llEmpty, llTipBg;
    private int source_from, club_id, vipIntroJumpCode;
    private NewFriendFilterBean filterBean;
    private boolean noMore;
    /**
     * Guards against overlapping fetches; it is set in requestPerson() and cleared when
     * setUserList() receives a result.
     */
    private boolean requesting;
    private boolean filterPending;
    /**
     * Holds the delayed second half of the first fill while it is queued. addCard() does nothing
     * while it is non-null, so cards are not added twice.
     */
    private Runnable firstFillRunnable;
    /**
     * When true, the next page result replaces the stack and list entirely instead of being
     * appended.
     */
    private boolean firstFilterData = true;
    private RelativeLayout rlTip;
    private ImageView tipBg;
    /**
     * Guide step: 1 is swipe right, 2 is swipe left and 3 is swipe up. Reaching 4 hides the
     * overlay.
     */
    private int guideType = 1;
    private float downX, downY;
    private long downTime;
    /**
     * Set when the greeting button triggers the swipe, so onCardSwiped() shows the "greeting sent"
     * toast once for that swipe.
     */
    private boolean sendMsg;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_find;
    }

    @Override
    public void init() {
        stackView = getView().findViewById(R.id.stackView);
        rlTip = getView().findViewById(R.id.rlTip);
        llTipBg = getView().findViewById(R.id.llTipBg);
        llTipBg.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(12)));
        llTipBg.setClipToOutline(true);
        tipBg = getView().findViewById(R.id.tipBg);
        llEmpty = getView().findViewById(R.id.llEmpty);
    }

    @Override
    public void initData() {
        stackView.setOnCardSwipeListener(this);
        allPersonList = new ArrayList<>();
        canAdd = true;
        isFirst = true;

        // Registration comes before any request is made. The ChangeFriendCardEventBus, tip and VIP
        // refresh handlers depend on it.
        EventBusUtil.registerEventBus(this);

        source_from = getArguments().getInt("source_from");
        club_id = getArguments().getInt("club_id");
        filterBean = getArguments().getParcelable("NewFriendFilterBean");
        mCardPersonPresenter = new CardPersonPresenter(this);
        // The first page is requested before the other presenters are built. setUserList() only
        // needs mCardPersonPresenter and the views bound in init().
        requestPerson(filterBean);

        mAddIMPresenter = new AddIMPresenter(this);
        uid = SharedPreferencesUtil.getInstance().getString("UID", "");

        mCardPersonPickPresenter = new CardPersonPickPresenter(this);
        mMessageHomeBannerPresenter = new MessageHomeBannerPresenter(this);
        mMessageHomeBannerPresenter.get_banner();
        mMessageHomeBindCodePresenter = new MessageHomeBindCodePresenter(this);

        mCheckIMLimitPresenter = new CheckIMLimitPresenter(this);
        mIMChatCountPresenter = new IMChatCountPresenter(this);

        getLimit();
    }

    @Override
    public void initEvent() {
        // The blurred overlay takes its own touches. A press counts as a tap or a directional
        // fling, and the right gesture for the current guideType advances the guide.
        tipBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 处理手势识别
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 手指按下的操作
                        downX = motionEvent.getRawX();
                        downY = motionEvent.getRawY();
                        downTime = System.currentTimeMillis();
                        return true;
                    case MotionEvent.ACTION_UP:
                        System.out.println("=========：蒙版-滑动");
                        float upX = motionEvent.getRawX();
                        float upY = motionEvent.getRawY();
                        long currentTime = System.currentTimeMillis();
                        long duration = currentTime - downTime;
                        // A release within 100 ms of the press is treated as a tap and advances
                        // the guide whatever the direction.
                        if (duration < 100) {
                            nextTip();
                        } else {
                            float distanceX = upX - downX;
                            float distanceY = upY - downY;
                            // Example: a 200 px drag to the right over 400 ms gives 200 * 1000 /
                            // 400 = 500 px/s. That beats MIN_VELOCITY of 100, and 200 beats
                            // MIN_DISTANCE of 80, so on step 1 nextTip() runs.
                            float speedX = Math.abs(distanceX) * 1000 / duration; // 水平速度，单位：像素/秒
                            float speedY = Math.abs(distanceY) * 1000 / duration; // 垂直速度，单位：像素/秒
                            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                                // 水平方向的滑动
                                if (Math.abs(distanceX) > MIN_DISTANCE && speedX > MIN_VELOCITY) {
                                    if (distanceX > 0) {
                                        // 右滑
                                        if (guideType == 1) nextTip();
                                    } else {
                                        // 左滑
                                        if (guideType == 2) nextTip();
                                    }
                                }
                            } else {
                                // 垂直方向的滑动
                                if (Math.abs(distanceY) > MIN_DISTANCE && speedY > MIN_VELOCITY) {
                                    if (distanceY < 0) {
                                        //上滑
                                        if (guideType == 3) nextTip();
                                    }
                                }
                            }
                        }
                        return true;
                }
                return false;
            }
        });
    }

    private static final int MIN_DISTANCE = 80;
    private static final int MIN_VELOCITY = 100;

    /**
     * Moves through guide steps 1 to 3, redrawing the tip each time; the step after 3 hides the
     * overlay.
     */
    public void nextTip() {
        guideType++;
        if (guideType < 4) {
            showTip();
        } else {
            rlTip.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the stack view after a card leaves. A right swipe sends pick type 1 and a left
     * swipe sends type 2 for the head entry, then the stack is refilled and more people are
     * fetched if needed.
     */
    @Override
    public void onCardSwiped(boolean isRight) {
        canAdd = true;
        alreadyAddCardCount--;
        int type = 0;
        if (allPersonList.size() > 0) {
            userId = allPersonList.get(0).user_id;
            is_pick = allPersonList.get(0).is_pick;
            //右滑彩蛋：如果已被Pick，跳出匹配成功页面
            if (isRight) {
                type = 1;

                String logo = allPersonList.get(0).logo;
                String nickName = allPersonList.get(0).nickname;
                // A right swipe on someone who has already picked this user (is_pick == 1) opens
                // the match success screen instead of the greeting toast.
                if (is_pick == 1) {
                    MatchFriendSuccessActivity.startAct(requireContext(), userId, logo, nickName);
                } else {
                    if (sendMsg) {
                        sendMsg = false;
                        ToastUtil.showShort("打招呼已发出");
                    }
                }
            } else {
                type = 2;
            }
            mCardPersonPickPresenter.pick_user(userId, type, is_pick);

            // Tells other screens the card is gone. The handler below only reacts to from values 1
            // and 3, so this post with 2 does not remove anything here.
            EventBus.getDefault().post(new ChangeFriendCardEventBus(2, userId));

            // The head is dropped only after its data has been used; the next entry becomes the
            // top card.
            allPersonList.remove(0);
        }
        // With the list empty and the last page having been empty, the empty view is shown and no
        // refill is attempted.
        if (allPersonList.size() == 0 && noMore) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            addCard();
            requestMoreCard();
        }

        // Every third swipe asks the host activity for its center dialog. A host of another type
        // makes the cast fail, which is logged and ignored.
        if (++swipeCount % 3 == 0) {
            try {
                FindNewFriendActivity activity = (FindNewFriendActivity) requireActivity();
                activity.showCenterDlg();
            } catch (Exception e) {
                WillLogger.e("报错了", e.getMessage());
                e.printStackTrace();
            }
        }
        if (isRight) {
            // 1.Pick-判断是否达到限制
            if (vip_type <= 0 || vip_status != 1) {//非vip
                // today_pick_use here is the stored value and does not yet count this swipe. With,
                // for example, total 10 and use 9, one is left, that swipe takes it, and further
                // right swipes are blocked.
                if (today_pick_total - today_pick_use <= 1) {
                    stackView.setLimit(true);
                }
            }
            mIMChatCountPresenter.set_chat_info(1);
        }
    }

    /**
     * Number of swipes so far, used only for the every-third-swipe dialog above.
     */
    private int swipeCount;

    /**
     * The stack view calls this when a right swipe is blocked by setLimit(true); only a non-VIP
     * status gets the purchase dialog.
     */
    @Override
    public void onCardSwipedRightLimit() {
        if (vip_status != 1) {
            WillLogger.d("社交", "今日Pick已达上限");
            showBuyVipDlg();
        }
    }

    @Override
    public void onDestroy() {
        // The flag is raised before teardown so delayed runnables and late results that check
        // isDestroy stop.
        isDestroy = true;
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
        if (mCardPersonPresenter != null) {
            mCardPersonPresenter.onDestroy();
        }
        if (mCardPersonPickPresenter != null) {
            mCardPersonPickPresenter.onDestroy();
        }
        if (mCheckIMLimitPresenter != null) {
            mCheckIMLimitPresenter.onDestroy();
        }
    }


    /**
     * Another screen removed a person. The first matching entry is deleted from the list and, if
     * shown, from the stack, and then the stack is refilled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeFriendCardEventBus bus) {
        if (bus.from == 1 || bus.from == 3) {
            for (int i = 0; i < allPersonList.size(); i++) {
                if (allPersonList.get(i).user_id == bus.userId) {

                    // Only list entries already shown in the stack view are taken out of it, with
                    // a 1-based position (index 0 becomes 1). Later entries are dropped from the
                    // list only.
                    if (i < alreadyAddCardCount) {
                        // Example: with three cards shown and the match at index 1,
                        // removeTopCard(2) is called and the shown count drops to 2.
                        if (stackView != null) {
                            stackView.removeTopCard(i + 1);
                            canAdd = true;
                            alreadyAddCardCount--;
                        }
                    }
                    allPersonList.remove(i);
                    if (allPersonList.size() == 0 && noMore) {
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        addCard();
                        requestMoreCard();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("=========支付测试============2");
        getVipStatus();
    }

    /**
     * Returns the top card's person, or null when no person is queued.
     */
    public CardPersonBean getCurrentPerson() {
        if (allPersonList.size() > 0) return allPersonList.get(0);
        return null;
    }

    /**
     * joinChat() issues two join_chat calls. Only after the second success (count reaching 2) is
     * the target's block status checked, and then the tally restarts at 0.
     */
    @Override
    public void addIMSuccess() {
        if (++count == 2) {
            count = 0;
            mCheckIMLimitPresenter.get_chat_status(userId + "");
        }
    }

    @Override
    public void checkIMLimitSuccess(CheckIMLimitBean bean) {
        // A status of 2 means the target has blocked this user, so nothing is sent. Any other
        // status is passed on as the message type for the greeting.
        if (bean.data != 2) {
            //对方未屏蔽，发送消息，发送打招呼消息成功之后，请求im/callback接口
            mIMChatCountPresenter.set_chat_info(2);
            sendMessage(bean.data, userId, "哈喽哈喽~");
        }
    }

    /**
     * 更新过滤数据
     *
     * @param filterBean
     */
    public void filterData(NewFriendFilterBean filterBean) {
        // Resets paging and marks the next result as a full replacement, so cards from the old
        // filter are cleared when it arrives.
        firstFilterData = true;
        this.filterBean = filterBean;
        mCardPersonPresenter.setPage(1);
        if (requesting) {
            // The result in flight belongs to the old filter, so the new request waits for it.
            filterPending = true;
            return;
        }
        requestPerson(filterBean);
    }

    /**
     * Refills the stack after a card leaves. An empty stack gets up to three cards at once;
     * otherwise the entry at index 2 becomes the third card.
     */
    private void addCard() {
        //只有在堆叠区没有满的时候才可以加入，
        if (!canAdd) {
            return;
        }
        canAdd = false;
        // The delayed first fill is still pending and adds the missing cards itself.
        if (firstFillRunnable != null) return;

        if (alreadyAddCardCount == 0) {
            //第一次加入时，加入三个卡片
            for (int i = 0; i < 3; i++) {
                if (allPersonList.size() > i) {
                    alreadyAddCardCount++;
                    PersonCardView layout = new PersonCardView(requireContext(), stackView);
                    layout.initCardData(allPersonList.get(i));
                    addPersonCard(layout);
                }
            }
        } else {
            //当前的堆叠区卡片数量为2时，加入下一个卡片
            if (isDestroy) return;
            // After the head was removed, indexes 0 and 1 are the two cards still shown, so index
            // 2 is the next one to display.
            if (allPersonList.size() > 2) {
                alreadyAddCardCount++;
                PersonCardView personCardView = new PersonCardView(requireContext(), stackView);
                personCardView.initCardData(allPersonList.get(2));

                System.out.println("-----card----:" + allPersonList.get(2).nickname);

                // The add is posted to the stack view's queue, so it runs after the current swipe
                // callback returns instead of inside it.
                stackView.post(new Runnable() {
                    @Override
                    public void run() {
                        addPersonCard(personCardView);
                    }
                });
            }
        }
    }

    /**
     * Adds a card and wires its three buttons. Each handler first reloads limits and VIP state,
     * and vipIntroJumpCode records which feature opened the purchase dialog.
     */
    private void addPersonCard(PersonCardView layout) {
        stackView.addCards(layout);
        layout.setOnPersonCardClickListener(new PersonCardView.OnPersonCardClickListener() {
            @Override
            public void onMessageClick(int user_id, int is_Pick) {
                getVipStatus();
                // 1.判断是否达到限制
                if (today_chat_total - today_chat_use <= 0) {
                    WillLogger.d("社交", "今日打招呼已达上限");

                    // When no greetings are left, chat_update == 1 leads to the VIP dialog with
                    // code 2; any other value just shows a toast.
                    if (chat_update == 1) {
                        vipIntroJumpCode = 2;
                        showBuyVipDlg();
                    } else {
                        ToastUtil.showShort("打招呼次数已达上限");
                    }
                } else {
                    //打招呼在飞入效果结束后做，提前设置flg
                    if (stackView != null) stackView.swipeRight();
                    // The swipe is started first, and sendMsg is read by onCardSwiped() when the
                    // fly-out ends. userId and is_pick are set here for the chat join and the
                    // block check that follow.
                    sendMsg = true;
                    userId = user_id;
                    is_pick = is_Pick;
                    joinChat(userId);
                }
            }

            @Override
            public void onPickClick() {
                getVipStatus();
                // A VIP with an active status always swipes. Others can swipe only while total
                // minus use is above zero, and otherwise get the dialog with code 1.
                if (vip_type > 0 && vip_status == 1) {
                    if (stackView != null) stackView.swipeRight();
                } else {
                    // 非vip，今日Pick可用数量
                    if (today_pick_total - today_pick_use > 0) {
                        if (stackView != null) stackView.swipeRight();
                    } else {
                        WillLogger.d("社交", "今日Pick已达上限");
                        vipIntroJumpCode = 1;
                        showBuyVipDlg();
                    }
                }
            }

            @Override
            public void onReturnClick() {
                getVipStatus();
                // Opening the return screen needs only vip_status == 1, unlike the pick check,
                // which also needs vip_type > 0; otherwise the dialog gets code 3.
                if (vip_status == 1) {
                    ReturnFriendActivity.startAct(requireContext());
                } else {
                    vipIntroJumpCode = 3;
                    showBuyVipDlg();
                }
            }
        });
    }

    /**
     * Prefetches once fewer than five people are queued, unless the last page came back empty.
     */
    private void requestMoreCard() {
        if (allPersonList.size() < 5 && !noMore) {
            requestPerson(filterBean);
        }
    }

    /**
     * At most one fetch is in flight; a call made while requesting is true is dropped, not queued.
     */
    private void requestPerson(NewFriendFilterBean filterBean) {
        if (!requesting) {
            requesting = true;
            //请求用户数据
            mCardPersonPresenter.get_user(1, source_from, club_id, 0, filterBean, 10);
        }
    }

    @Override
    public void setUserList(List<CardPersonBean> list) {
        // Cleared first so the follow-up requests below and later refills are not blocked.
        requesting = false;
        if (isDestroy) return;
        // A filter changed while this page was loading, so the page is discarded and the first
        // page is fetched again with the new filter.
        if (filterPending) {
            filterPending = false;
            mCardPersonPresenter.setPage(1);
            requestPerson(filterBean);
            return;
        }
        // The first result after start or a filter change clears the stack, the list and any
        // pending delayed fill before the new people are added.
        if (firstFilterData) {
            if (firstFillRunnable != null) {
                stackView.removeCallbacks(firstFillRunnable);
                firstFillRunnable = null;
            }
            isFirst = true;
            canAdd = true;
            firstFilterData = false;
            stackView.removeAllViews();
            allPersonList.clear();
            alreadyAddCardCount = 0;
        }
        // Only a fully empty page marks the end, and any non-empty page clears the mark, so
        // fetching resumes on later swipes.
        if (list.size() == 0) {
            noMore = true;
        } else {
            noMore = false;
        }
        allPersonList.addAll(list);
        if (allPersonList.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
        // The first fill shows the top card at once and the others 500 ms later. With two or fewer
        // people, addCard() adds them directly instead.
        if (isFirst && allPersonList.size() > 2) {
            isFirst = false;
            PersonCardView layout = new PersonCardView(requireContext(), stackView);
            layout.initCardData(allPersonList.get(0));
            addPersonCard(layout);
            alreadyAddCardCount = 1;
            firstFillRunnable = new Runnable() {
                @Override
                public void run() {
                    firstFillRunnable = null;
                    if (isDestroy) return;
                    // Fills up to three cards from entries not yet shown, since swipes or
                    // removals may have changed the stack during the delay.
                    for (int i = alreadyAddCardCount; i < 3 && i < allPersonList.size(); i++) {
                        PersonCardView personCardView = new PersonCardView(requireContext(), stackView);
                        personCardView.initCardData(allPersonList.get(i));
                        addPersonCard(personCardView);
                        alreadyAddCardCount++;
                    }
                }
            };
            // Example: if the top card is swiped during the delay, the shown count falls to 0 and
            // addCard() is skipped, so the runnable then adds entries 0 to 2 itself.
            stackView.postDelayed(firstFillRunnable, 500);
        } else {
            addCard();
        }
    }

    /**
     * Sends the greeting text through the IM helper. After a successful send the server callback
     * is reported with this user's UID and the target ID.
     */
    private void sendMessage(int msgType, int userId, String msg) {
        if (isDestroy) return;
        SendCommonMessageUtils.sendTextMessage(msgType, userId, msg, new SendCommonMessageUtils.OnMessageSendListener() {
            @Override
            public void messageSendSuccess() {
                //对方未屏蔽，发送消息，发送打招呼消息成功之后，请求im/callback接口
                mCheckIMLimitPresenter.im_callback(uid, userId + "");
            }
        });
    }

    /**
     * Posts AddIMEvent for the target, then joins chat for both the target and this user;
     * addIMSuccess() waits for both replies.
     */
    private void joinChat(int userId) {
        EventBus.getDefault().post(new AddIMEvent(userId + ""));
        mAddIMPresenter.join_chat(userId + "");
        mAddIMPresenter.join_chat(uid);
    }

    /**
     * An unbound invite code leaves flg2 false and opens the code dialog. Cancelling it closes the
     * whole find-friend activity.
     */
    @Override
    public void setBanner(MessageTopBanner banner) {
        flg2 = banner.is_bind == 1;
        show();
        if (banner.is_bind != 1) {
            filterDialog = new InputInviteFindDialog(new InputInviteFindDialog.OnInviteCodeClickListener() {
                @Override
                public void onCancelClick() {
                    filterDialog.dismiss();
                    ActivityUtils.finishAppointActivity(FindNewFriendActivity.class, false);
                }

                @Override
                public void onConfirmClick(String content) {
                    mMessageHomeBindCodePresenter.bind_pick_num(content);
                }
            });
            filterDialog.show(getChildFragmentManager(), "InputInviteFindDialog");
        }
    }

    @Override
    public void setBannerFailed() {

    }

    /**
     * A bound code completes the second condition for the guide overlay, so show() is tried again.
     */
    @Override
    public void setPickNumberSuccess() {
        KeyboardUtils.hideSoftInput(requireActivity());
        filterDialog.dismiss();
        flg2 = true;
        show();
    }

    @Override
    public void setPickNumberFailed() {

    }

    /**
     * Stores the updated counters from the server, then reloads them so the limit checks use the
     * new values.
     */
    @Override
    public void setChatInfo(MessageTopBanner.ChatInfo info) {
        IMLimitUtils.saveLimit(info);
        getVipStatus();
    }

    @Override
    public void pickUser(int userId, int action, int isPick) {

    }

    /**
     * Loads the daily counters, which default to 0 when not stored, and blocks right swipes on the
     * stack once no picks remain.
     */
    private void getLimit() {
        today_pick_total = SharedPreferencesUtil.getInstance().getInt("KEY_IM_TODAY_PICK_TOTAL", 0);
        today_pick_use = SharedPreferencesUtil.getInstance().getInt("KEY_IM_TODAY_PICK_USE", 0);
        today_chat_total = SharedPreferencesUtil.getInstance().getInt("KEY_IM_TODAY_CHAT_TOTAL", 0);
        today_chat_use = SharedPreferencesUtil.getInstance().getInt("KEY_IM_TODAY_CHAT_USE", 0);
        pick_update = SharedPreferencesUtil.getInstance().getInt("KEY_IM_PICK_UPDATE", 0);
        chat_update = SharedPreferencesUtil.getInstance().getInt("KEY_IM_CHAT_UPDATE", 0);

        if (stackView != null && today_pick_total - today_pick_use <= 0) {
            stackView.setLimit(true);
        } else {
            stackView.setLimit(false);
        }
    }

    /**
     * Reloads limits and VIP state from preferences. It runs on resume, before each button action
     * and on VIP refresh events, so checks never use old values.
     */
    private void getVipStatus() {
        getLimit();
        vip_status = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_STATUS", 0);
        vip_type = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_TYPE", 0);
    }


    /**
     * The dialog is built with whatever vipIntroJumpCode was last set, and it is handed to the
     * application object.
     */
    private void showBuyVipDlg() {
        IMOpenVipDialog dialog=new IMOpenVipDialog(requireContext(), 0, vipIntroJumpCode);
        dialog.show();
        BaseApplication.instance().setVipDialog(dialog);
    }


    /**
     * This supplies the first of the two conditions for the guide; show() still waits for a bound
     * invite code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowCardPersonTipEventBus bus) {
        flg1 = true;
        show();
    }

    /**
     * Once both conditions hold, a blurred screenshot of the card stack (radius 25) becomes the
     * overlay background and the current guide step is drawn.
     */
    private void show() {
        if (flg1 && flg2) {
            Bitmap longImage = ScreenShortUtil.viewScreenShot(requireActivity(), stackView, true);
            Bitmap blurredBitmap = BlurBitmapUtil.blur(requireContext(), longImage, 25);
            tipBg.setImageBitmap(blurredBitmap);
            rlTip.setVisibility(View.VISIBLE);
            showTip();
        }

    }

    /**
     * Draws the guide for guideType. Steps 1 and 2 animate ivGif, and any later step animates
     * ivTip itself, resized to 72 by 138 dp, with the description and ivGif hidden. Each frame
     * animation is started from a posted runnable.
     */
    private void showTip() {
        ImageView ivTip = this.getView().findViewById(R.id.ivTip);
        TextView tvTip = this.getView().findViewById(R.id.tvTip);
        TextView tvDesc = this.getView().findViewById(R.id.tvDesc);
        ImageView ivGif = this.getView().findViewById(R.id.ivGif);
        if (guideType == 1) {
            ivTip.setImageResource(R.drawable.img_pick_list_play);
            tvTip.setText("右滑“一起玩”");
            tvDesc.setText("互相想一起玩，即可成为好友聊天啦~");
            ivGif.setImageResource(R.drawable.anima_person_card_right_tip);
            ivGif.post(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable frameAnimation = (AnimationDrawable) ivGif.getDrawable();
                    frameAnimation.start();
                }
            });
        } else if (guideType == 2) {
            ivTip.setImageResource(R.drawable.img_card_slide_unlike);
            tvTip.setText("左滑“不感兴趣”");
            tvDesc.setText("找到兴趣相同的运动搭子继续滑动吧~");
            ivGif.setImageResource(R.drawable.anima_person_card_left_tip);
            ivGif.post(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable frameAnimation = (AnimationDrawable) ivGif.getDrawable();
                    frameAnimation.start();
                }
            });
        } else {
            ivTip.setImageResource(R.drawable.anima_person_card_bottom_tip);
            ivTip.getLayoutParams().width = SizeUtils.dp2px(72);
            ivTip.getLayoutParams().height = SizeUtils.dp2px(138);
            ivTip.post(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable frameAnimation = (AnimationDrawable) ivTip.getDrawable();
                    frameAnimation.start();
                }
            });
            tvTip.setText("上滑“查看更多资料”");
            tvDesc.setVisibility(View.GONE);
            ivGif.setVisibility(View.GONE);
        }
    }

    /**
     * A VIP state change elsewhere refreshes the cached limits and VIP fields, so the next check
     * uses them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IMRefreshVipStateBean bean) {
        getVipStatus();
    }

}
