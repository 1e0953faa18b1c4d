/*
 * Shows the screen that opens after two users match and can send the matched user a first
 * greeting. initData loads the avatars from the intent and shared preferences, slides the views
 * in, and calls join_chat twice; each success raises count. A tap on send rereads the daily limits
 * from preferences. If a greeting is left and count is 2, it calls get_chat_status.
 * checkIMLimitSuccess then requests updated chat info and sends the text, and a successful send
 * reports im_callback and closes the screen.
 */
package com.calvoria.zbase.im;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.CheckIMLimitBean;
import com.calvoria.zbase.bean.MessageTopBanner;
import com.calvoria.zbase.im.presenter.AddIMPresenter;
import com.calvoria.zbase.im.presenter.CheckIMLimitPresenter;
import com.calvoria.zbase.im.presenter.IMChatCountPresenter;
import com.calvoria.zbase.im.utils.IMLimitUtils;
import com.calvoria.zbase.im.utils.SendCommonMessageUtils;
import com.calvoria.zbase.im.view.IAddIMView;
import com.calvoria.zbase.im.view.ICheckIMLimitView;
import com.calvoria.zbase.im.view.IIMChatCountView;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.IMOpenVipDialog;
import com.tencent.qcloud.tuikit.tuichat.bean.AddIMEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives presenter results through the three view interfaces. initData uses the views found in
 * initView, so those fields must be set before initData runs.
 */
public class MatchFriendSuccessActivity extends BaseActivity implements IAddIMView, ICheckIMLimitView, IIMChatCountView
{

    private ImageView ivHead;
    private ImageView ivBg;
    private TextView tvName;
    private TextView tvSend;
    private TextView tvClose;
    /**
     * Matched user's id from the intent; it is 0 when the extra is absent, and that 0 is still
     * used in the event and the join_chat call.
     */
    private int     userId;
    private String   face;
    private String   name;
    private EditText etInput;
    private ImageView ivMyHead;
    /**
     * Current user's id from preferences ("" if unset). It is the second join_chat target and the
     * first im_callback argument.
     */
    private String   uid;
    private AddIMPresenter      mAddIMPresenter;
    private CheckIMLimitPresenter mCheckIMLimitPresenter;
    /**
     * Daily greeting quota and usage, filled only by getVipStatus; the send handler compares them
     * before anything is sent.
     */
    private int today_chat_total;
    private int today_chat_use;
    /**
     * Read from preferences; when it equals 1, an exhausted quota opens the VIP dialog instead of
     * showing a toast.
     */
    private int chat_update;
    /**
     * Passed to IMOpenVipDialog; it is set to 2 just before the dialog is shown.
     */
    private int vipIntroJumpCode;
    private int vip_status;
    private int vip_type;
    private ImageView ivPick;
    private ImageView ivPickSuccess;
    /**
     * Counts addIMSuccess callbacks. Send only goes ahead when it is exactly 2, that is, after
     * both join_chat calls made in initData have succeeded.
     */
    private int count = 0;
    private IMChatCountPresenter mIMChatCountPresenter;
    private LinearLayout       llBottom;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_match_friend_success;
    }

    @Override
    public void initData()
    {
        userId = getIntent().getIntExtra("userId", 0);
        face = getIntent().getStringExtra("face");
        name = getIntent().getStringExtra("name");
        // The same face URL fills the blurred full-screen background and, below, the bordered
        // circular head, both with a 3 dp white border.
        GlideUtils.loadBlurImage(this, ivBg, face, 25);
        GlideUtils
            .loadCircleWithBorder(this, ivHead, face, SizeUtils.dp2px(3), Color.parseColor("#FFFFFF"));
        // The user's own avatar comes from preferences; an empty default is passed straight to the
        // loader.
        String user_face = SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE",
                                                                         "");
        GlideUtils
            .loadCircleWithBorder(this, ivMyHead, user_face, SizeUtils.dp2px(3), Color.parseColor("#FFFFFF"));
        // String concatenation turns a missing name extra into the text "null" before the suffix.
        tvName.setText(name + " 也想和你一起玩");
        mAddIMPresenter = new AddIMPresenter(this);
        uid = SharedPreferencesUtil.getInstance().getString("UID", "");
        // Each join_chat success comes back through addIMSuccess and raises count, which unlocks
        // sending.
        EventBus.getDefault().post(new AddIMEvent("" + userId));
        mAddIMPresenter.join_chat("" + userId);
        mAddIMPresenter.join_chat(uid);
        mCheckIMLimitPresenter = new CheckIMLimitPresenter(this);
        //IM聊天数统计
        mIMChatCountPresenter = new IMChatCountPresenter(this);
        // Posting to the view queue defers this until after layout, so getLeft and getWidth hold
        // measured sizes and not 0. Each start offset places a view just off-screen. For example,
        // with left 40 and width 200, fromX is -240, so the head starts with its right edge at x =
        // 0. With a screen width of 1080 and left 600, fromMyX is 480, so its left edge starts at
        // the right screen edge.
        ivHead.post(() -> {
            ivHead.setVisibility(View.VISIBLE);
            ivMyHead.setVisibility(View.VISIBLE);
            ivPickSuccess.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            float fromX = -(ivHead.getLeft() + ivHead.getWidth());
            float fromMyX = ScreenUtils.getScreenWidth() - ivMyHead.getLeft();
            float fromStarX = -(ivPickSuccess.getLeft() + ivPickSuccess.getWidth());
            float fromNameX = ScreenUtils.getScreenWidth() - tvName.getLeft();
            // The bottom bar starts twice its own height below its resting place; a 300 px bar
            // starts 600 px down.
            float fromY = llBottom.getHeight() * 2;
            showXAnima(ivHead, fromX, 0);
            showXAnima(ivMyHead, fromMyX, 0);
            showXAnima(ivPickSuccess, fromStarX, 0);
            showXAnima(tvName, fromNameX, 0);
            showYAnima(llBottom, fromY, 0);
        });
        // Runs 500 ms after scheduling, about when the 500 ms slides finish, so the pick icon
        // grows from scale 0 to 1 over 300 ms once the heads are in place.
        ivHead.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                ivPick.setVisibility(View.VISIBLE);
                PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat("scaleX", 0, 1);
                PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat("scaleY", 0, 1);
                ValueAnimator       scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(ivPick,
                                                                                          holderX,
                                                                                          holderY)
                    .setDuration(300);
                scaleAnimator.setInterpolator(new LinearInterpolator());
                scaleAnimator.start();
            }
        }, 500);
    }

    /**
     * Animates translationX from fromX to toX over 500 ms with acceleration. The callers always
     * end at 0, the view's laid-out position.
     */
    private void showXAnima(View view, float fromX, float toX)
    {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", fromX, toX);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Same as showXAnima but on translationY; the parameters named fromX and toX are Y offsets
     * here.
     */
    private void showYAnima(View view, float fromX, float toX)
    {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", fromX, toX);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(500);
        animator.start();
    }

    @Override
    public void initEvent()
    {
        tvSend.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Rereads the limits on every tap, so values saved by setChatInfo are seen. With
                // no saved values, total and use both default to 0, remain is 0, and the tap is
                // blocked.
                getVipStatus();
                // For example, total 5 and use 5 give remain 0 and block sending; total 5 and use
                // 3 give 2 and let it through.
                int remain = today_chat_total - today_chat_use;
                if (remain <= 0)
                {
                    // With an exhausted quota, chat_update 1 offers the VIP dialog; any other
                    // value only shows a limit-reached toast.
                    if (chat_update == 1)
                    {
                        vipIntroJumpCode = 2;
                        showBuyVipDlg();
                    } else
                    {
                        ToastUtil.showShort("打招呼次数已达上限");
                    }
                    return;
                }

                // The status check and its toast run only after both join_chat calls have
                // succeeded. Before that a tap sends nothing and claims nothing.
                if (count == 2)
                {
                    ToastUtil.showShort("打招呼已发出");
                    // The result arrives in checkIMLimitSuccess, which does the actual send.
                    mCheckIMLimitPresenter.get_chat_status("" + userId);
                }
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    public void initView()
    {
        StatusBarUtils.hideStatusBarBackground(this);
        ivHead = findView(R.id.ivHead);
        ivBg = findView(R.id.ivBg);
        tvName = findView(R.id.tvName);
        tvSend = findView(R.id.tvSend);
        tvClose = findView(R.id.tvClose);
        etInput = findView(R.id.etInput);
        ivMyHead = findView(R.id.ivMyHead);
        ivPick = findView(R.id.ivPick);
        ivPickSuccess = findView(R.id.ivPickSuccess);
        llBottom = findView(R.id.llBottom);
    }

    @Override
    public void addIMSuccess()
    {
        // Called once for each successful join_chat; the send handler waits for two.
        count++;
    }

    @Override
    public void checkIMLimitSuccess(CheckIMLimitBean checkIMLimitBean)
    {
        // A status of 2 ends here, so no chat info is requested and no message is sent.
        if (checkIMLimitBean.data == 2)
        {
            return;
        }
        //检查次数限制返回
        mIMChatCountPresenter.set_chat_info(2);
        //发送打招呼消息
        sendMessage(checkIMLimitBean.data, userId, etInput.getText().toString().toString());
    }

    @Override
    public void setChatInfo(MessageTopBanner.ChatInfo chatInfo)
    {
        // Saves the new limits and then reloads the fields from preferences, so the next tap
        // checks current counts.
        IMLimitUtils.saveLimit(chatInfo);
        getVipStatus();
    }

    /**
     * 从sp中读取打招呼限制信息
     */
    private void getVipStatus()
    {
        // Every value defaults to 0 when absent.
        today_chat_total = SharedPreferencesUtil.getInstance()
            .getInt("KEY_IM_TODAY_CHAT_TOTAL", 0);
        today_chat_use = SharedPreferencesUtil.getInstance()
            .getInt("KEY_IM_TODAY_CHAT_USE", 0);
        chat_update = SharedPreferencesUtil.getInstance().getInt("KEY_IM_CHAT_UPDATE", 0);

        vip_status = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_STATUS", 0);
        vip_type = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_TYPE", 0);
    }

    /**
     * 发送消息
     *
     * @param state  状态
     * @param userId 用户id
     * @param msg    消息
     */
    private void sendMessage(int state, int userId, String msg)
    {
        // Sends after a 500 ms delay. On success it reports the pair (own uid, matched user)
        // through im_callback and only then closes the screen.
        ivHead.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                SendCommonMessageUtils.sendTextMessage(state, userId, msg,
                                                       new SendCommonMessageUtils.OnMessageSendListener()
                                                       {
                                                           @Override
                                                           public void messageSendSuccess()
                                                           {
                                                               mCheckIMLimitPresenter
                                                                   .im_callback(
                                                                       uid, "" + userId);
                                                               finish();
                                                           }
                                                       });
            }
        }, 500);

    }

    /**
     * 弹出会员开通dialog
     */
    private void showBuyVipDlg()
    {
        // The application holds at most one VIP dialog; if one is already stored, nothing new is
        // shown.
        BaseApplication app = BaseApplication.instance();
        if (app.getVipDialog() == null)
        {
            IMOpenVipDialog dlg = new IMOpenVipDialog(this, vip_type, vipIntroJumpCode);
            dlg.show();
            app.setVipDialog(dlg);
        }
    }

    /**
     * Puts the three extras that initData reads under the same keys; userId is an int, so it is
     * read with getIntExtra.
     */
    public static void startAct(Context context, int userId, String face, String name)
    {
        Intent intent = new Intent(context, MatchFriendSuccessActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("face", face);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }
}
