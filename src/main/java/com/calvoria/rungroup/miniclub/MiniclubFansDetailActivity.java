/*
 * Shows one club member's details to a club manager and lets them edit that member. The club and
 * user ids come from the launch intent. Club permissions are loaded once, and the member detail is
 * reloaded in every onResume. Each edit (blacklist, delete, remark name, balance, discount) goes
 * through a confirm or bottom dialog to a presenter. The success callbacks update local state,
 * post EventBus events so other screens refresh, and for balance and discount call onResume again
 * to refetch. The first blacklist state seen is remembered so that going back can report a change
 * to the caller through setResult.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.presenter.FansDetailPresenter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubFansDeletePresenter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubInfoPresenter;
import com.calvoria.rungroup.miniclub.view.IFansDetailView;
import com.calvoria.rungroup.miniclub.view.IMiniClubFansDeleteView;
import com.calvoria.rungroup.miniclub.view.IMiniClubInfoView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MiniClubFansDetailsBean;
import com.calvoria.zbase.bean.MiniClubGroupInfoBean;
import com.calvoria.zbase.bean.MiniClubInfoBean;
import com.calvoria.zbase.bean.eventbus.CardChangeBalanceEvent;
import com.calvoria.zbase.bean.eventbus.CardChangeClubDiscountEvent;
import com.calvoria.zbase.bean.eventbus.EventChangeUserNotice;
import com.calvoria.zbase.bean.eventbus.RefreshClubActiveEvent;
import com.calvoria.zbase.data.StartEditActiveLevelActivity;
import com.calvoria.zbase.data.StartFansCardDetailActivity;
import com.calvoria.zbase.data.StartMiniclubFansDetailActivity;
import com.calvoria.zbase.mine.IPersonAccessView;
import com.calvoria.zbase.mine.PersonAccessPresenter;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.StringUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.BottomCardBalanceDialog;
import com.calvoria.zbase.widget.dialog.BottomCardDiscountDialog;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.EditLevelTipDialog;
import com.calvoria.zbase.widget.dialog.SetNameNoticeDialog;

import org.greenrobot.eventbus.EventBus;


/**
 * 迷你俱乐部 - 成员详情
 */
public class MiniclubFansDetailActivity extends BaseActivity
        implements View.OnClickListener, IFansDetailView, IPersonAccessView, IMiniClubFansDeleteView, IMiniClubInfoView {

    /**
     * Ids of the club and member being shown, both copied from the launch intent in initData.
     */
    private int club_id;
    private int user_id;
    /**
     * Logged-in user's id, parsed from the "UID" preference; it falls back to 0 when the
     * preference is missing.
     */
    private int mineId;
    /**
     * Stays -1 until the first detail arrives, then holds that first is_black value so
     * onBackPressed can tell whether it changed.
     */
    private int firstBlackState = -1;

    private FansDetailPresenter mFansDetailPresenter;
    private MiniClubFansDeletePresenter mMiniClubFansDeletePresenter;
    private PersonAccessPresenter mPersonAccessPresenter;
    private MiniClubInfoPresenter mMiniClubInfoPresenter;

    private String userName;
    private String username_mynotes;
    /**
     * 1 means blacklisted; edit_blackSuccess flips it between 1 and 2, and any value other than 1
     * is treated as not blacklisted.
     */
    private int is_black;
    private int is_admin;
    private int is_copy_phone;
    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque.
     */
    private int mScrollHeight;
    private float balance;
    /**
     * Filled from club info and used only by the admin-role row; show_manage_manage must be 1 to
     * open it.
     */
    private int is_shop, create_group_pay, show_manage_manage;
    /**
     * Gates level editing; stays false until setMiniCLubInfo runs, so early taps show the
     * no-permission toast.
     */
    private boolean canManager;
    /**
     * One-shot flags. The next setFansDetail posts the discount or balance event from freshly
     * loaded data, then clears the flag.
     */
    private boolean needSendEvent;
    private boolean balanceChanged;

    private MiniClubFansDetailsBean mMiniClubFansDetailsBean;
    private SetNameNoticeDialog mSetNameNoticeDialog;
    private NestedScrollView mScrollView;
    private RelativeLayout llTitle;
    private ImageView ivBack, ivCopy;
    private TextView tvPhone, tvName, tvTotalCount, tvLastMonth, tvCurrentMonth, tvNickName, tvBalance,tvEditBalance;
    private ImageView ivFace, ivSex,ivVipIcon,ivVipBorder,ivVipIcon2;
    private SwitchButton swIsAdmin;
    private LinearLayout llIsAdmin, llEditNotice;
    private ConstraintLayout clEditLv,clEditDiscount,clDiscountView;
    private TextView tvBlackList, tvDelete, tvSeeDetail,tvSeeActivity;
    private ImageView ivLvTip;
    private TextView tvDisCount,tvDisValue,tvDiscountTime;


    /**
     * Sets the flag and calls onResume directly, which only re-requests the detail; the balance
     * event is posted once the new detail arrives.
     */
    @Override
    public void changeBalanceSuccess() {
        balanceChanged = true;
        onResume();
    }

    @Override
    public void deleteSuccess() {
        ToastUtil.showShort("已删除成员");
        // Tells listeners that this user id was removed before the screen closes.
        EventBus.getDefault().post(new EventChangeUserNotice(2, user_id));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mini_club_edit_fans;
    }


    @Override
    public void initData() {

        // The "data" extra must be present; if it is missing, bean is null and the next line
        // throws.
        StartMiniclubFansDetailActivity bean = getIntent().getParcelableExtra("data");
        club_id = bean.club_id;
        user_id = bean.user_id;
        // A stored uid that is not numeric would make parseInt throw here.
        mineId = Integer.parseInt(SharedPreferencesUtil.getInstance().getString("UID", "0"));

        mScrollHeight = getResources().getDimensionPixelSize(R.dimen.margin_40);



        mFansDetailPresenter = new FansDetailPresenter(this);

        mMiniClubFansDeletePresenter = new MiniClubFansDeletePresenter(this);
        mPersonAccessPresenter = new PersonAccessPresenter(this);

        mMiniClubInfoPresenter = new MiniClubInfoPresenter(this);
        // Club permissions are fetched once per screen, while the member detail is fetched in
        // onResume so returning from child screens shows fresh data.
        mMiniClubInfoPresenter.getMiniClubInfo(club_id);


        // When viewing one's own entry, every self-directed action is hidden; the views must
        // already be bound by initView at this point.
        if (mineId == user_id) {
            llIsAdmin.setVisibility(View.GONE);
            llEditNotice.setVisibility(View.GONE);
            tvBlackList.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);

        }

    }


    @Override
    public void initEvent() {
        ivBack.setOnClickListener(this);
        llIsAdmin.setOnClickListener(this);
        llEditNotice.setOnClickListener(this);
        tvBlackList.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        ivCopy.setOnClickListener(this);
        clEditLv.setOnClickListener(this);
        ivLvTip.setOnClickListener(this);
        tvSeeDetail.setOnClickListener(this);
        tvEditBalance.setOnClickListener(this);
        clEditDiscount.setOnClickListener(this);
        tvSeeActivity.setOnClickListener(this);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows linearly with scroll. For example, with mScrollHeight 120 and
                // scrollY 60, y1 is 0.5 and alpha is 127. Up to 10 px the bar stays fully
                // transparent, and from mScrollHeight on it is fully opaque.
                float y1 = (float) scrollY / (float) mScrollHeight * 1.0f;
                int color = ContextCompat.getColor(MiniclubFansDetailActivity.this.getApplicationContext(), R.color.color_FFFFFF);
                if (scrollY <= 10) {
                    llTitle.setBackgroundColor(Color.argb(0, Color.red(color), Color.green(color), Color.blue(color)));
                } else if (scrollY < mScrollHeight) {
                    llTitle.setBackgroundColor(Color.argb((int) (y1 * 255), Color.red(color), Color.green(color), Color.blue(color)));
                } else {
                    llTitle.setBackgroundColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
                }
            }
        });
    }

    @Override
    public void initView() {

        StatusBarUtils.hideStatusBarBackground(this);
        llTitle = (RelativeLayout) findView(R.id.llTitle);
        // The status bar background is hidden above, so the title is padded down by its height to
        // stay clear of it.
        llTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        mScrollView = (NestedScrollView) findView(R.id.scroll);
        tvName = (TextView) findView(R.id.tvName);
        tvPhone = (TextView) findView(R.id.tvPhone);
        ivCopy = (ImageView) findView(R.id.ivCopy);
        tvLastMonth = (TextView) findView(R.id.tvLastMonth);
        tvCurrentMonth = (TextView) findView(R.id.tvCurrentMonth);
        tvTotalCount = (TextView) findView(R.id.tvTotalCount);

        ivBack = (ImageView) findView(R.id.ivBack);
        ivFace = (ImageView) findView(R.id.ivFace);
        ivSex = (ImageView) findView(R.id.ivSex);
        tvNickName = (TextView) findView(R.id.tvNickName);
        swIsAdmin = (SwitchButton) findView(R.id.swIsAdmin);
        tvBlackList = (TextView) findView(R.id.tvBlackList);
        tvDelete = (TextView) findView(R.id.tvDelete);
        llEditNotice = (LinearLayout) findView(R.id.llEditNotice);
        llIsAdmin = (LinearLayout) findView(R.id.llIsAdmin);
        clEditLv = (ConstraintLayout) findView(R.id.clEditLv);
        ivLvTip = (ImageView) findView(R.id.ivLvTip);
        tvBalance = (TextView) findView(R.id.tvBalance);
        tvSeeDetail = (TextView) findView(R.id.tvSeeDetail);
        tvEditBalance = (TextView) findView(R.id.tvEditBalance);
        ivVipIcon = (ImageView) findView(R.id.ivVipIcon);
        ivVipBorder = (ImageView) findView(R.id.ivVipBorder);
        ivVipIcon2 = (ImageView) findView(R.id.ivVipIcon2);
        clDiscountView = (ConstraintLayout) findView(R.id.clDiscountView);
        tvDiscountTime = (TextView) findView(R.id.tvDiscountTime);
        tvDisCount = (TextView) findView(R.id.tvDisCount);
        tvDisValue = (TextView) findView(R.id.tvDisValue);
        clEditDiscount = (ConstraintLayout) findView(R.id.clEditDiscount);
        tvSeeActivity = (TextView) findView(R.id.tvSeeActivity);

    }

    @Override
    public void onBackPressed() {
        // A result is set only after at least one load and only if the state differs from the
        // first one. For example, first state 2 toggled to 1 returns is_black=1; toggling twice
        // back to 2 returns nothing.
        if (firstBlackState >= 0 && is_black != firstBlackState) {
            Intent intent = new Intent();
            intent.putExtra("is_black", is_black);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs when called manually after a balance or discount change, and that is how
        // the detail gets refreshed.
        mFansDetailPresenter.getFansDetail(club_id, user_id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMiniClubFansDeletePresenter != null) {
            mMiniClubFansDeletePresenter.onDestroy();
        }
        if (mPersonAccessPresenter != null) {
            mPersonAccessPresenter.onDestroy();
        }
        if (mFansDetailPresenter != null) {
            mFansDetailPresenter.onDestroy();
        }
        if (mMiniClubInfoPresenter != null) {
            mMiniClubInfoPresenter.onDestroy();
        }
    }


    @Override
    public void onClick(View v) {
        // These are independent ifs rather than else-if, but each compares against a different
        // view, so at most one branch runs per click.
        if (v == ivBack) {//返回
            onBackPressed();
        }
        if (v == llIsAdmin) {//设置管理员
            if (show_manage_manage == 1) {
                MiniClubRoleActivity.startAct(this, club_id, create_group_pay, is_shop);
            } else {
                ToastUtil.showShort("暂无此权限");
            }
        }
        if (v == llEditNotice) {//修改会友备注名
            setNoticeName(username_mynotes, userName, user_id);
        }
        if (v == tvBlackList) {//移出/移入黑名单
            // Admins must have their role removed first; the same check also guards delete below.
            if (is_admin == 1) {
                ToastUtil.showShort("该成员已为管理员，请解除角色权限后操作");
                return;
            }
            blackList();

        }
        if (v == tvDelete) {//删除该用户
            if (is_admin == 1) {
                ToastUtil.showShort("该成员已为管理员，请解除角色权限后操作");
                return;
            }
            delete(user_id);
        }
        if (v == ivCopy) {//复制电话号码
            // Copying is allowed under the same is_copy_phone flag that decides whether tvPhone
            // shows the full or masked number.
            if (is_copy_phone == 1) {
                CopyUtils.copyTextToClipBoard(this, tvPhone.getText().toString().trim(), "手机号已复制");
            } else {
                ToastUtil.showShort("该成员未报名过活动，不可查看手机号");
            }
        }

        if (v == clEditLv) {//会友级别
            if (canManager) {
                WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.EditActiveLevelActivity", new StartEditActiveLevelActivity(club_id, user_id));
            } else {
                ToastUtil.showShort("暂无此权限");
            }
        }

        if (v == ivLvTip) {//查看提示弹框
            new EditLevelTipDialog(this).show();
        }
        if (v == tvSeeDetail) {//查看详情
            // Started for a result with request code 1.
            WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.FansCardDetailActivity", new StartFansCardDetailActivity(club_id, user_id), 1);
        }

        if (v == tvEditBalance) {//设置加减余额
            // The dialog is seeded with the balance from the last loaded detail; the presenter
            // reports back through changeBalanceSuccess.
            BottomCardBalanceDialog dialog = new BottomCardBalanceDialog(this, balance);
            dialog.setOnConfirmListener(new BottomCardBalanceDialog.OnConfirmListener() {
                @Override
                public void onConfirm(int type, float value, String remark) {

                    mFansDetailPresenter.changeBalance(club_id, user_id, type, value, remark);
                }
            });
            dialog.show();
        }

        if (v == clEditDiscount) {//设置活动折扣
            BottomCardDiscountDialog dialog = new BottomCardDiscountDialog(this, mMiniClubFansDetailsBean);
            dialog.setOnConfirmListener(new BottomCardDiscountDialog.OnConfirmListener() {
                @Override
                public void onConfirm(int type, String remark, int discount_start_time, int discount_end_time, int detain_count_before_changing_value, int detain_count_after_changing_value) {
                    // The before value is sent as its plain decimal string, but an after value of
                    // 0 is sent as "00". For example, 5 becomes "5" and 0 becomes "00".
                    String afterValue = "" + detain_count_after_changing_value;
                    if (detain_count_after_changing_value == 0) {
                        afterValue = "00";
                    }
                    mMiniClubFansDeletePresenter.setVipDiscount(club_id, user_id, type, remark, discount_start_time, discount_end_time, "" + detain_count_before_changing_value, afterValue);
                }
            });
            dialog.show();
        }

        if (v == tvSeeActivity){
            MiniclubFansActiveActivity.startAct(this,club_id,user_id);
        }

    }

    @Override
    public void setFansDetail(MiniClubFansDetailsBean bean) {

        // The bean is kept for the discount dialog and the discount section below.
        mMiniClubFansDetailsBean = bean;
        if (needSendEvent) {
            needSendEvent = false;
            EventBus.getDefault().post(new CardChangeClubDiscountEvent(user_id, mMiniClubFansDetailsBean.is_discount, mMiniClubFansDetailsBean.discount, mMiniClubFansDetailsBean.impose_count));
        }
        userName = bean.user_name;
        username_mynotes = bean.username_mynotes;
        is_black = bean.is_black;
        // Only the first load sets this, so later refreshes do not reset the baseline used in
        // onBackPressed.
        if (firstBlackState < 0) firstBlackState = is_black;
        is_admin = bean.is_admin;
        // The NoEvent variant sets the switch without firing its change listener.
        swIsAdmin.setCheckedImmediatelyNoEvent(is_admin == 1 ? true : false);
        if (bean.sex == 1) {
            ivSex.setImageResource(R.drawable.select_sex_man);
        } else {
            ivSex.setImageResource(R.drawable.select_sex_woman);
        }
        GlideUtils.loadCircleImage(this, ivFace, bean.face);
        // With a remark, the remark becomes the main name and the real nickname is shown
        // underneath; without one, only the user name is shown.
        if (TextUtils.isEmpty(username_mynotes)) {
            tvNickName.setVisibility(View.GONE);
            tvName.setText(userName);
        } else {
            tvNickName.setVisibility(View.VISIBLE);
            tvName.setText(username_mynotes);
        }
        is_copy_phone = bean.is_copy_phone;
        if (is_copy_phone == 1) {
            tvPhone.setText("手机号: " + bean.phone);
        } else {
            // The number is masked by StringUtils.hidePhone when copying is not allowed.
            tvPhone.setText("手机号: " + StringUtils.hidePhone(bean.phone));
        }
        tvLastMonth.setText(bean.pre_count + "");
        tvCurrentMonth.setText(bean.curr_count + "");

        tvTotalCount.setText(bean.count + "");
        tvNickName.setText("昵称: " + userName);
        if (is_black == 1) {
            tvBlackList.setText("移出黑名单");
        } else {
            tvBlackList.setText("移入黑名单");
        }
        balance = bean.member_money;
        tvBalance.setText(NumberUtils.formatTwoDecimalDown(balance));

        //vip标识
        if (bean.is_member == 1) {
            // These icons are only ever made visible here, never hidden, so once shown they stay
            // for the life of the activity.
            ivVipIcon.setVisibility(View.VISIBLE);
            ivVipIcon2.setVisibility(View.VISIBLE);
            ivVipBorder.setVisibility(View.VISIBLE);
        }
        // The event is posted only after a balance edit, and the flag is cleared right after, so
        // refreshes from other causes do not repost it.
        if (balanceChanged) {
            //会员余额发生改变，发送通知
            EventBus.getDefault().post(new CardChangeBalanceEvent(user_id, balance));
        }
        balanceChanged = false;

        //折扣信息展示

        if (mMiniClubFansDetailsBean.is_discount == 1) {
             // For example, is_impose_count 1 with impose_count 0 hides the discount card, while
             // is_impose_count 0 always shows it.
             int is_impose_count = mMiniClubFansDetailsBean.is_impose_count;
            //不限次数，或限次数且还有剩余次数
            if (is_impose_count == 0 || (is_impose_count == 1&&mMiniClubFansDetailsBean.impose_count>0)) {
                clDiscountView.setVisibility(View.VISIBLE);
            }else {
                clDiscountView.setVisibility(View.GONE);
            }
            //有效期
            if (mMiniClubFansDetailsBean.discount_start_time == 0) {
                // A start time of 0 gives no validity text. A start time with an end time of 0
                // reads as permanent. Otherwise the end date is shown.
                tvDiscountTime.setText("");
            } else if (mMiniClubFansDetailsBean.discount_start_time > 0 && mMiniClubFansDetailsBean.discount_end_time == 0) {
                tvDiscountTime.setText("有效期永久");
            } else {
                // The end time is in seconds; multiplying by 1000L does the arithmetic in long, so
                // millisecond values do not overflow int.
                tvDiscountTime.setText("有效期至：" + TimeUtils.mil2YMD(mMiniClubFansDetailsBean.discount_end_time * 1000L));
            }

            String discount = NumberUtils.discountToTenths(mMiniClubFansDetailsBean.discount);
            // A trailing ".0" is dropped: "8.0" becomes "8" and then "8折", while "8.5" stays
            // "8.5折". A result of "0" (including "0.0") shows 畅玩 instead of a discount.
            if (discount.endsWith(".0")) {
                discount = "" + (int) Math.round(Double.parseDouble(discount));
            }
            if (discount.equals("0")) {
                discount = "畅玩";
            } else {
                discount += "折";
            }
            tvDisValue.setText(discount);
            // The remaining-count tag appears only for count-limited discounts.
            if (mMiniClubFansDetailsBean.is_impose_count == 1) {
                tvDisCount.setText(mMiniClubFansDetailsBean.impose_count + "次");
                tvDisCount.setVisibility(View.VISIBLE);
            } else {
                tvDisCount.setVisibility(View.GONE);
            }
        } else {
            clDiscountView.setVisibility(View.GONE);
        }

    }


    @Override
    public void setPersonAccessSuccess() {
    }

    @Override
    public void setNameNotesSuccess(String notes) {
        // Updates the name lines the same way setFansDetail does, and an empty remark reverts to
        // the user name. mSetNameNoticeDialog must already exist, which holds because only
        // setNoticeName triggers this call.
        ToastUtil.showShort("修改成功");
        username_mynotes = notes;
        if (TextUtils.isEmpty(username_mynotes)) {
            tvName.setText(userName);
            tvNickName.setVisibility(View.GONE);
        } else {
            tvName.setText(notes);
            tvNickName.setVisibility(View.VISIBLE);
        }
        mSetNameNoticeDialog.dismiss();
        EventBus.getDefault().post(new EventChangeUserNotice(user_id, notes));
    }

    @Override
    public void edit_blackSuccess() {
        // Flips local state without a refetch: 1 becomes 2, and anything else becomes 1, matching
        // the values blackList sends.
        if (is_black == 1) {
            is_black = 2;
            ToastUtil.showShort("已移出黑名单");
            tvBlackList.setText("移入黑名单");
        } else {
            is_black = 1;
            ToastUtil.showShort("已移入黑名单");
            tvBlackList.setText("移出黑名单");
        }

    }

    @Override
    public void setMiniCLubInfo(MiniClubInfoBean bean) {
        MiniClubGroupInfoBean info = bean.group_info;
        // Until this callback arrives, the permission fields keep their defaults (false and 0).
        canManager = info.show_manage == 1;
        show_manage_manage = info.show_manage_manage;
        create_group_pay = bean.create_group_pay;
        is_shop = bean.is_shop;
    }

    @Override
    public void setVipDiscount() {
        // The club-active refresh is posted at once, but the discount event waits for the
        // refetched detail so it carries updated values.
        needSendEvent = true;
        EventBus.getDefault().post(new RefreshClubActiveEvent());
        onResume();
    }

    private void blackList() {
        // Both the prompt and the action depend on is_black. The listener reads is_black again
        // when confirm is pressed: 1 sends 2 (remove), otherwise it sends 1 (add).
        String text = "是否确定将该成员移入黑名单";
        if (is_black == 1) text = "是否确定将该成员移出黑名单";
        CommonConfirmDialog dlg = new CommonConfirmDialog();
        dlg.initData(new CommonConfirmDialog.InitBean("提示？", text, "确定", "取消"));
        dlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (is_black == 1) {
                    mFansDetailPresenter.edit_black(club_id, user_id, 2);
                } else {
                    mFansDetailPresenter.edit_black(club_id, user_id, 1);
                }
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * The parameter shadows the field but is always passed the same user_id.
     */
    private void delete(int user_id) {
        CommonConfirmDialog dialog = new CommonConfirmDialog();
        dialog.initData(new CommonConfirmDialog.InitBean("删除成员", "确定要删除该成员吗？", "确定", "取消"));
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mMiniClubFansDeletePresenter.deleteUser(club_id, user_id);
            }
        });
        dialog.show();
    }

    private void setNoticeName(String name_nickname, String userName, int user_id) {
        String title = "修改备注";
        String hint = "";
        // With no remark, the title reads 设置备注 and the user name is the hint; otherwise it reads
        // 修改备注 and the current remark is the hint.
        if (TextUtils.isEmpty(name_nickname)) {
            title = "设置备注";
            hint = userName;
        } else {
            hint = name_nickname;
        }

        mSetNameNoticeDialog = new SetNameNoticeDialog(getActivity(), hint, title, "请输入备注名", new SetNameNoticeDialog.OnNameNoticeConfirmListener() {
            @Override
            public void onNameNoticeConfirm(String noticeName) {
                // The dialog stays open until setNameNotesSuccess dismisses it after the presenter
                // succeeds.
                mPersonAccessPresenter.setNameNotes(user_id, noticeName);
            }
        });
        mSetNameNoticeDialog.show();
    }

}
