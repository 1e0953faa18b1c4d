/*
 * Shows a paged list of messages for the type passed in the intent, with a dropdown popup that
 * narrows the list to a sub-type. initView binds the views, and initData then reads the type,
 * creates the presenters, asks for the first page, builds the adapter and popup and registers for
 * EventBus. initEvent wires listeners onto the adapter and popup made in initData, so the code
 * needs the order initView, initData, initEvent. Presenter callbacks (setMessageType, delete,
 * neverTip) update the adapter. Every filter change or EventChangeUserNotice clears the list,
 * resets the presenter page to 1 and fetches again using the same type and small_type.
 */
package com.calvoria.home.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.home.message.adapter.AllMessageAdapter;
import com.calvoria.home.message.presenter.MessageTypePresenter;
import com.calvoria.home.message.presenter.OperateMessagePresenter;
import com.calvoria.home.message.presenter.ReadAllMessagePresenter;
import com.calvoria.home.message.view.IMessageTypeView;
import com.calvoria.home.message.view.IOperateMessageView;
import com.calvoria.home.message.view.IReadAllMessageView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MessageTypeBean;
import com.calvoria.zbase.bean.eventbus.EventChangeUserNotice;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CloseDynamicDialog;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.slidedelete.SwipeLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the view for three presenters and also handles clicks, load-more and per-row
 * actions from the adapter.
 */
public class MessageType2Activity extends BaseActivity implements View.OnClickListener, IMessageTypeView,
        RecyclerArrayAdapter.OnMoreListener, IReadAllMessageView, AllMessageAdapter.OnMoreClick, IOperateMessageView {

    private ReadAllMessagePresenter mReadAllMessagePresenter;
    private MessageTypePresenter mMessageTypePresenter;
    private AllMessageAdapter mAllMessageAdapter;
    private PopupWindow mPopWindow;

    private LinearLayout llSetting, llShowPop;
    private ImageView ivBack, ivArrow;
    private EasyRecyclerView rvList;
    private TextView tvTitle;
    private View vClose;

    private RelativeLayout rlMsg1, rlMsg2, rlMsg3;
    private ImageView iv1, iv2, iv3;
    /**
     * Sub-type filter sent with type on each request; it starts at 0 and is set to 0, 3 or 2 by
     * the three popup rows.
     */
    private int small_type;

    private OperateMessagePresenter mOperateMessagePresenter;

    /**
     * The "type" extra set here is read back in initData, with 0 used when the extra is absent.
     */
    public static void startAct(Context context, int type) {
        Intent intent = new Intent(context, MessageType2Activity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_typ2;
    }

    /**
     * Fixed for the life of the activity; only small_type changes between requests.
     */
    private int type;

    @Override
    public void initData() {
        // Reads the extra written by startAct.
        type = getIntent().getIntExtra("type", 0);
        mMessageTypePresenter = new MessageTypePresenter(this);
        requestData();
        mAllMessageAdapter = new AllMessageAdapter(this, this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAllMessageAdapter);
        // Layout shown once the adapter is told there are no more pages.
        mAllMessageAdapter.setNoMore(R.layout.view_nomore_tran);
        initPopup();
        mOperateMessagePresenter = new OperateMessagePresenter(this);
        mReadAllMessagePresenter = new ReadAllMessagePresenter(this);
        // Both readAllMessage calls use first argument 2, with second arguments 2 and 3; the
        // success callback does nothing.
        mReadAllMessagePresenter.readAllMessage(2, 2);
        mReadAllMessagePresenter.readAllMessage(2, 3);
        // Needed for onEvent to receive EventChangeUserNotice; undone in onDestroy.
        EventBusUtil.registerEventBus(this);
    }

    /**
     * Builds the filter popup once; its three rows send clicks to onClick, and the iv1..iv3 icons
     * mark which filter is selected.
     */
    private void initPopup() {
        View popView = getLayoutInflater().inflate(R.layout.popup_all_message, null);
        mPopWindow = new PopupWindow(this);
        mPopWindow.setContentView(popView);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow可获取焦点
        mPopWindow.setFocusable(true);
        //设置非PopupWindow区域可触摸
        mPopWindow.setOutsideTouchable(true);
        // Fully transparent background, so only the popup layout itself is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPopWindow.setBackgroundDrawable(dw);
        rlMsg1 = popView.findViewById(R.id.rlMsg1);
        rlMsg2 = popView.findViewById(R.id.rlMsg2);
        rlMsg3 = popView.findViewById(R.id.rlMsg3);
        iv1 = popView.findViewById(R.id.iv1);
        iv2 = popView.findViewById(R.id.iv2);
        iv3 = popView.findViewById(R.id.iv3);
        rlMsg1.setOnClickListener(this);
        rlMsg2.setOnClickListener(this);
        rlMsg3.setOnClickListener(this);
    }

    @Override
    public void initEvent() {
        llSetting.setOnClickListener(this);
        llShowPop.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        mAllMessageAdapter.setMore(R.layout.view_more, this);
        // Runs on every dismissal, whether by a row click, outside touch or back, so the arrow and
        // overlay always return to their closed state.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                ivArrow.setImageResource(R.drawable.icon_black_arrow_down);
                vClose.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initView() {
        llSetting = findViewById(R.id.llSetting);
        llShowPop = findViewById(R.id.llShowPop);
        ivBack = findViewById(R.id.ivBack);
        rvList = findViewById(R.id.rvList);
        tvTitle = findViewById(R.id.tvTopMsg);
        ivArrow = findViewById(R.id.ivArrow);
        vClose = findViewById(R.id.vClose);
    }

    @Override
    public void onClick(View v) {
        // Each branch compares view identity, so a click runs at most one branch.
        if (v == llShowPop) {
            ivArrow.setImageResource(R.drawable.icon_black_arrow_up);
            // Anchored directly under the header row with no offset; the arrow flips up and the
            // overlay shows until onDismiss resets them.
            mPopWindow.showAsDropDown(llShowPop, 0, 0);
            vClose.setVisibility(View.VISIBLE);
        }
        if (v == llSetting) {
            MessageTyp2SwitchActivity.startAct(this);
        }
        if (v == ivBack) {
            finish();
        }
        if (v == vClose) {
            mPopWindow.dismiss();
        }
        // Selecting a filter clears the adapter and resets the page to 1 before requestData, so
        // results for the new small_type replace the old list rather than being appended to it.
        if (v == rlMsg1) {
            tvTitle.setText("全部消息");
            small_type = 0;
            mAllMessageAdapter.clear();
            mMessageTypePresenter.setPage(1);
            requestData();
            mPopWindow.dismiss();
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            clearSwipe();
        }
        if (v == rlMsg2) {
            tvTitle.setText("赞");
            small_type = 3;
            mAllMessageAdapter.clear();
            mMessageTypePresenter.setPage(1);
            requestData();
            mPopWindow.dismiss();
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.GONE);
            clearSwipe();
        }
        if (v == rlMsg3) {
            tvTitle.setText("主页访客");
            small_type = 2;
            mAllMessageAdapter.clear();
            mMessageTypePresenter.setPage(1);
            requestData();
            mPopWindow.dismiss();
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.VISIBLE);
            clearSwipe();
        }
    }


    /**
     * The page number is held by the presenter; a fresh load resets it with setPage(1) first,
     * while load-more calls this unchanged.
     */
    private void requestData() {
        mMessageTypePresenter.getMessageType(type, small_type);
    }

    @Override
    public void setMessageType(MessageTypeBean messageTypeBean) {
        mAllMessageAdapter.addAll(messageTypeBean.msg_list);
        if (mAllMessageAdapter.getCount() == 0) {
            rvList.showEmpty();
        }
    }

    /**
     * Closes any open swiped row and clears the rows tracked by the shared SwipeLayoutManager
     * singleton, so no reference to a row outlives a list change.
     */
    private void clearSwipe() {
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearSwipeLayout();
    }

    /**
     * Called when the load-more footer appears; fetches the next page with the current filter.
     */
    @Override
    public void onMoreShow() {
        requestData();
    }

    /**
     * Adapter callback that also fetches the next page.
     */
    @Override
    public void onMoreClick() {
        requestData();
    }

    @Override
    public void readAllMessageSuccess() {

    }

    @Override
    public void onItemClick(int position, int itemType, int messageId) {
        int read = mAllMessageAdapter.getItem(position).is_read;
    }

    /**
     * Asks for confirmation first; the row is removed only later, in delete, once the presenter
     * reports back.
     */
    @Override
    public void onDeleteClick(int position, int id, int itemType) {
        CommonConfirmDialog dialog = new CommonConfirmDialog();
        dialog.initData(new CommonConfirmDialog.InitBean("提示", "确定要删除该消息吗？", "确定", "取消"));
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The position and id captured when the dialog was opened are passed to the
                // presenter.
                mOperateMessagePresenter.delete(position, id);
                clearSwipe();
            }
        });
        dialog.show();
    }

    @Override
    public void onNoTipClick(int position, int id, int itemType) {
        CloseDynamicDialog dialog = new CloseDynamicDialog(getActivity());
        dialog.setOnDynamicListener(new CloseDynamicDialog.OnDynamicClickListener() {
            @Override
            public void OnCloseDynamicTipClick() {
                mOperateMessagePresenter.neverTip(position, id, itemType);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Presenter success callback; removes the row at the position given in the original request.
     */
    @Override
    public void delete(int position) {
        mAllMessageAdapter.remove(position);
        clearSwipe();
    }

    /**
     * Marks the row's notice flag as 0 and redraws only that row instead of the whole list.
     */
    @Override
    public void neverTip(int position) {
        mAllMessageAdapter.getItem(position).msg_info.is_notice = 0;
        mAllMessageAdapter.notifyItemChanged(position);
        clearSwipe();
    }

    /**
     * Unregisters from EventBus and releases the presenters. The null checks cover the case where
     * initData never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
        if (mMessageTypePresenter != null) {
            mMessageTypePresenter.onDestroy();
        }
        if (mReadAllMessagePresenter != null) {
            mReadAllMessagePresenter.onDestroy();
        }
        if (mOperateMessagePresenter != null) {
            mOperateMessagePresenter.onDestroy();
        }
        clearSwipe();
    }

    /**
     * Opens the profile screen through the router by class name, taking the user id from the row's
     * msg_info rather than the userId parameter, then runs the same handling as a row click.
     */
    @Override
    public void onFaceClick(int position, int itemType, int userId) {
        WillUriRouter.startAct(getActivity(), "com.calvoria.setting.personaldata.PersonInfoActivity",
                new StartPersonalInfoActivity(mAllMessageAdapter.getItem(position).msg_info.user_id));
        onItemClick(position, itemType, userId);
    }


    /**
     * Delivered on the main thread, so the adapter can be changed directly; reloads from page 1
     * and keeps the current type and small_type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeUserNotice event) {
        mAllMessageAdapter.clear();
        mMessageTypePresenter.setPage(1);
        requestData();
    }
}
