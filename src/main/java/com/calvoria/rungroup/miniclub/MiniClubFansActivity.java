/*
 * Shows a club's fans as a paged list that can be filtered by user type, sorted, and searched by
 * keyword, and keeps the rows in step with detail screens. Pages are requested through
 * MiniClubFans2Presenter, which hands each result to setMiniCLuFans. search() is the reset path:
 * it clears the adapter, rewinds to page 1 and requests again. The filter popup, the sort popup,
 * the cancel button and the keyboard search action all go through it. When no member, pending or
 * blacklist filter is set and no keyword is active, the caller's own row is pinned to the top once
 * per search. EventBus events and the detail screen's result patch single rows in place instead of
 * reloading.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.adapter.MiniClubFansAdapter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubFans2Presenter;
import com.calvoria.rungroup.miniclub.view.IMiniClubFansView;
import com.calvoria.rungroup.miniclub.widget.ClubFansSortPopupWindow;
import com.calvoria.rungroup.miniclub.widget.PopMiniclubFansSort;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MiniClubFansBean;
import com.calvoria.zbase.bean.MiniClubFansDiscountBean;
import com.calvoria.zbase.bean.MiniClubFansResultBean;
import com.calvoria.zbase.bean.eventbus.CardChangeBalanceEvent;
import com.calvoria.zbase.bean.eventbus.CardChangeClubDiscountEvent;
import com.calvoria.zbase.bean.eventbus.EventChangeUserNotice;
import com.calvoria.zbase.data.StartFansCardDetailActivity;
import com.calvoria.zbase.data.StartMiniclubFansDetailActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, as the listener for row buttons in the adapter and as the
 * listener for the filter popup, so all three call straight back into this activity.
 */
public class MiniClubFansActivity extends BaseActivity implements IMiniClubFansView, MiniClubFansAdapter.OnEditClickListener, ClubFansSortPopupWindow.OnSortSelectListener {
    private CommonTitleView titleView;
    private TextView tvCount;
    private EasyRecyclerView rvList;
    private TextView tvSort;
    private EditText etInput;
    private TextView tvCancel;
    private ImageView ivClear;
    private TextView tvFilter;
    private LinearLayout llTop;
    private LinearLayout llFilter;
    private ConstraintLayout clSearch;
    private ImageView ivArrow;
    /**
     * Club whose fans are listed. It is read from the "club_id" extra, is 0 when the extra is
     * absent, and is passed to every page request and to both detail screens.
     */
    private int club_id;
    /**
     * 0 全部 1最新关注 2最早关注 3里程最多 4成员 11最新成员 12最早成员 4 成员 5待审核成员 6黑名单
     */
    private int user_type;
    /**
     * 排序默认以里程多少
     */
    private int order_type;
    /**
     * 默认降序
     */
    private int order_sort;
    /**
     * Mirrors the trimmed box text and is refreshed on each text change, editor action and
     * request. Only the focus listener reads it, to decide whether the cancel button stays
     * visible.
     */
    private String keys;
    /**
     * Keyword of the current list, taken from the box when search() runs
     */
    private String searchKeys = "";
    /**
     * Read from the intent. It picks the title, shows or hides the filter bar and search box, and
     * is handed to the adapter.
     */
    private boolean canManager;
    private String clubTypeStr;
    private ClubFansSortPopupWindow sortPop;
    private MiniClubFansAdapter mMiniClubFansAdapter;
    private MiniClubFans2Presenter mMiniClubFans2Presenter;
    /**
     * 是否已把自己插入到列表顶部
     */
    private boolean hasPinnedSelf;
    /**
     * Totals from the latest page response. An unfollow event lowers them locally so the header
     * stays correct without a reload.
     */
    private int fins_count;
    private int user_count;
    /**
     * 顶部显示的文字
     */
    private String sortTxt;
    /**
     * 0不收取1开启2关闭
     */
    private int create_group_pay;
    private int show_manage_manage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mini_club_fans;
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findView(R.id.titleView);
        tvCount = (TextView) findView(R.id.tvCount);
        rvList = (EasyRecyclerView) findView(R.id.rvList);
        tvSort = (TextView) findView(R.id.tvSort);
        etInput = (EditText) findView(R.id.etInput);
        tvCancel = (TextView) findView(R.id.tvCancel);
        ivClear = (ImageView) findView(R.id.ivClear);
        tvFilter = (TextView) findView(R.id.tvFilter);
        llTop = (LinearLayout) findView(R.id.llTop);
        llFilter = (LinearLayout) findView(R.id.llFilter);
        ivArrow = (ImageView) findView(R.id.ivArrow);
        clSearch = (ConstraintLayout) findView(R.id.clSearch);
    }

    @Override
    public void initData() {
        // Registers this activity for the @Subscribe handlers below; the matching unregister is in
        // onDestroy.
        EventBusUtil.registerEventBus(this);
        club_id = getIntent().getIntExtra("club_id", 0);
        create_group_pay = getIntent().getIntExtra("create_group_pay", 0);
        show_manage_manage = getIntent().getIntExtra("show_manage_manage", 0);
        canManager = getIntent().getBooleanExtra("canManager", false);
        clubTypeStr = getIntent().getStringExtra("clubTypeStr");
        if (canManager) {
            titleView.setTitleText("粉丝管理");
            llTop.setVisibility(View.VISIBLE);
            clSearch.setVisibility(View.VISIBLE);
        } else {
            titleView.setTitleText("粉丝列表");
            llTop.setVisibility(View.GONE);
            clSearch.setVisibility(View.GONE);
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mMiniClubFansAdapter = new MiniClubFansAdapter(this, canManager, this);
        rvList.setAdapter(mMiniClubFansAdapter);
        // Draws a 1px divider between rows, inset on the left by margin_14. setDrawLastItem(false)
        // leaves no line under the final row.
        DividerDecoration mItemDecoration = new DividerDecoration(Color.parseColor("#33292931"), 1, getResources().getDimensionPixelSize(R.dimen.margin_14), 0);
        mItemDecoration.setDrawLastItem(false);
        rvList.addItemDecoration(mItemDecoration);
        // Footer layout shown once the adapter is told there are no more pages.
        mMiniClubFansAdapter.setNoMore(R.layout.view_common_nomore);
        mMiniClubFans2Presenter = new MiniClubFans2Presenter(this);
        sortPop = new ClubFansSortPopupWindow(this, this);
        // Starting state is all users (type 0) with order type 1 and order 1. The first page is
        // requested directly, since the adapter is still empty and hasPinnedSelf is still false.
        user_type = 0;
        order_type = 1;
        order_sort = 1;
        requestData();
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each scroll to the end requests the next page with the same filter, order and keyword.
        // The page counter lives in the presenter and is reset only by search().
        mMiniClubFansAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sort popup is built on each tap, seeded with the current order_type and
                // order_sort. Picking an option stores both values and restarts the list through
                // search().
                new PopMiniclubFansSort(getActivity(), order_type, order_sort, new PopMiniclubFansSort.OnTypeSelectListener() {
                    @Override
                    public void oTypeSelect(int mOrderType, int mOrderSort) {
                        order_type = mOrderType;
                        order_sort = mOrderSort;
                        search();
                    }
                }).showAsDropDown(titleView);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the box and hides both buttons, then runs search(), so searchKeys
                // becomes empty and the unfiltered list reloads from page 1.
                KeyboardUtils.hideSoftInput(etInput);
                etInput.setText("");
                etInput.clearFocus();
                ivClear.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                search();
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clears the text and keeps focus. No request is made, so the list stays
                // filtered by the old searchKeys until the next search action or cancel.
                etInput.setText("");
                KeyboardUtils.showSoftInput(etInput);
                etInput.requestFocus();
            }
        });
        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvCancel.setVisibility(View.VISIBLE);
                } else {
                    // On losing focus, the cancel button stays visible while a keyword is still in
                    // the box.
                    if (keys.length() > 0) {
                        tvCancel.setVisibility(View.VISIBLE);
                    } else {
                        tvCancel.setVisibility(View.GONE);
                    }
                }
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke only to toggle the clear icon; typing alone never
                // triggers a request.
                keys = s.toString().trim();
                if (keys.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Editor actions in quick succession are dropped by FastClickUtils. Only the
                // keyboard's search action reloads the list, and returning false in every case
                // leaves the IME's default handling in place.
                if (FastClickUtils.isFastClick()) {
                    return false;
                }
                keys = etInput.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(etInput);
                    search();
                }
                return false;
            }
        });
        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the user-type filter below tvFilter, shifted sideways by the _margin_20
                // dimension. The arrow flips up here and back down in the dismiss listener, so it
                // follows the popup however it closes.
                sortPop.showAsDropDown(tvFilter, getResources().getDimensionPixelSize(R.dimen._margin_20), 0);
                ivArrow.setImageResource(R.drawable.icon_new_black_arrow_up);
            }
        });
        sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow.setImageResource(R.drawable.icon_new_black_arrow_down);
            }
        });
    }

    /**
     * Resetting hasPinnedSelf lets the user's own row be pinned again. The adapter is cleared
     * before the request so page 1 does not append to old rows.
     */
    private void search() {
        hasPinnedSelf = false;
        searchKeys = etInput.getText().toString().trim();
        mMiniClubFans2Presenter.setPages(1);
        mMiniClubFansAdapter.clear();
        requestData();
    }

    private void requestData() {
        // Every page uses the keyword taken by the last search(), not the text currently in the box.
        keys = etInput.getText().toString().trim();
        mMiniClubFans2Presenter.getMiniClubFans(club_id, user_type, order_type, order_sort, searchKeys);
    }

    /**
     * 成员点击编辑
     */
    @Override
    public void OnEditClick(int position, int user_id) {
        // The tapped index is kept so onActivityResult knows which row to patch. The detail screen
        // is opened with request code 1.
        clickPosition = position;
        WillUriRouter.startActForResult(getActivity(), "com.calvoria.rungroup.miniclub.MiniclubFansDetailActivity", new StartMiniclubFansDetailActivity(club_id, user_id), 1);
    }

    /**
     * 移除黑名单
     */
    @Override
    public void OnRemoveBlackClick(int position, int user_id) {

    }

    private int clickPosition;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A missing extra gives -1, and 0 also fails the check, so only a positive is_black
            // changes the row. The request code is not checked: any RESULT_OK return updates the
            // row at clickPosition, the last row opened through OnEditClick.
            int is_black = data.getIntExtra("is_black", -1);
            if (is_black > 0) {
                mMiniClubFansAdapter.getItem(clickPosition).is_black = is_black;
                mMiniClubFansAdapter.notifyItemChanged(clickPosition);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMiniClubFans2Presenter != null) {
            mMiniClubFans2Presenter.onDestroy();
        }
        EventBusUtil.unRegisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeUserNotice event) {
        // Matches by user_id and stops at the first hit. Type 1 (unfollow) removes the row and
        // lowers fins_count, and also lowers user_count when the fan's activity_count is above 0.
        // For example, 120 fans and 30 members become 119 and 29 for a fan with activity_count 2.
        // Any other type only replaces the note and redraws the whole list.
        for (int i = 0; i < mMiniClubFansAdapter.getAllData().size(); i++) {
            MiniClubFansBean mMiniClubFansBean = mMiniClubFansAdapter.getItem(i);
            if (mMiniClubFansBean.user_id == event.userId) {
                //type为1是解除关注，需要更新数量
                if (event.type == 1) {
                    mMiniClubFansAdapter.remove(i);
                    fins_count -= 1;
                    if (mMiniClubFansBean.activity_count > 0) {
                        user_count -= 1;
                    }
                    changeTotal();
                } else {
                    //更新备注
                    mMiniClubFansBean.username_mynotes = event.nameNotice;
                    mMiniClubFansAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * 查看余额
     *
     * @param user_id
     */
    @Override
    public void onSeeBalance(int user_id) {
        // Opened without waiting for a result; the club id and user id travel in
        // StartFansCardDetailActivity.
        WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.FansCardDetailActivity", new StartFansCardDetailActivity(club_id, user_id), 1);
    }

    /**
     * 下拉选择类型
     *
     * @param type
     * @param name
     */
    @Override
    public void onSortSelect(int type, String name) {
        // Applies a filter chosen in ClubFansSortPopupWindow. The type drives the request and the
        // header, and the name becomes both the filter label and the header label that
        // changeTotal() uses.
        user_type = type;
        tvFilter.setText(name);
        sortTxt = name;
        search();
    }

    private void changeTotal() {
        // Type 0 shows both totals: fins_count 120 and user_count 30 give "粉丝: 120人｜成员: 30人". Any
        // other type shows only user_count behind sortTxt, which type 4 overwrites with "成员", so a
        // filter named X with 8 users reads "X: 8人".
        if (user_type == 0) {
            tvCount.setText("粉丝: " + fins_count + "人｜成员: " + user_count + "人");
        } else {
            if (user_type == 4) {
                sortTxt = "成员";
            }
            tvCount.setText(sortTxt + ": " + user_count + "人");
        }
    }

    @Override
    public void setMiniCLuFans(final MiniClubFansResultBean result) {
        LoadingDialogUtil.getInstance().dismiss();
        // Rows are drawn in mode 1 only for user_type 6; every other filter uses mode 0.
        mMiniClubFansAdapter.setFrom(user_type == 6 ? 1 : 0);
        //把自己放在前面
        if (result.my != null && result.my.group_name != null) {
            if (!hasPinnedSelf) {
                if (user_type != 4 && user_type != 5 && user_type != 6 && TextUtils.isEmpty(searchKeys)) {
                    hasPinnedSelf = true;
                    // Discount fields arrive flat on result.my, so they are packed into
                    // discount_info, the object that the discount event handler writes to.
                    result.my.discount_info = new MiniClubFansDiscountBean(result.my.is_discount, result.my.discount, result.my.discount_remain);
                    mMiniClubFansAdapter.insert(result.my, 0);
                    // Drops the first matching row of this page so the pinned user is not listed
                    // twice in it.
                    for (int i = 0; i < result.list.size(); i++) {
                        if (result.list.get(i).user_id == result.my.user_id) {
                            result.list.remove(i);
                            break;
                        }
                    }
                }
            }
        }
        mMiniClubFansAdapter.addAll(result.list);
        // Totals are replaced by each response, and then the header is redrawn for the current
        // filter.
        fins_count = result.fins_count;
        user_count = result.user_count;
        changeTotal();
    }

    /**
     * Extra keys here must match those read in initData. If the activity is started any other way,
     * club_id falls back to 0 and canManager to false.
     */
    public static void startAction(Context context, int club_id, boolean canManager, String clubTypeStr, int show_manage_manage, int create_group_pay) {
        Intent intent = new Intent(context, MiniClubFansActivity.class);
        intent.putExtra("club_id", club_id);
        intent.putExtra("canManager", canManager);
        intent.putExtra("clubTypeStr", clubTypeStr);
        intent.putExtra("show_manage_manage", show_manage_manage);
        intent.putExtra("create_group_pay", create_group_pay);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CardChangeBalanceEvent event) {
        for (int i = 0; i < mMiniClubFansAdapter.getAllData().size(); i++) {
            MiniClubFansBean mMiniClubFansBean = mMiniClubFansAdapter.getItem(i);
            if (mMiniClubFansBean.user_id == event.user_id) {
                // A balance change marks the fan as a member and stores the new balance; only the
                // first row with that user_id is updated.
                mMiniClubFansBean.is_member = 1;
                mMiniClubFansBean.member_money = event.balance;
                mMiniClubFansAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CardChangeClubDiscountEvent event) {
        for (int i = 0; i < mMiniClubFansAdapter.getAllData().size(); i++) {
            MiniClubFansBean mMiniClubFansBean = mMiniClubFansAdapter.getItem(i);
            if (mMiniClubFansBean.user_id == event.user_id) {
                // Writes into the row's existing discount_info object and redraws just that row;
                // the first matching user_id wins.
                mMiniClubFansBean.discount_info.is_discount = event.is_discount;
                mMiniClubFansBean.discount_info.discount = event.discount;
                mMiniClubFansBean.discount_info.discount_remain = event.discount_remain;
                mMiniClubFansAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
