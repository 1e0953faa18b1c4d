/*
 * Lets the user pick one of their joined groups and share it as a chat message. The search box
 * feeds `keys`, and `requestData` sends it to `MyTeamPresenter`, whose list comes back through
 * `setMyJoinList` into a two-level adapter. Tapping a child item stores the club id and both
 * positions, shows a loading dialog and asks for that club's group activities. Fewer than three
 * results trigger a second, global activity fetch. Each path ends in `setMiniCLubActive` or
 * `setMiniCLubActiveFailed`, which serialize the chosen item and pass its name and JSON to
 * `OnShareClick`.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.bean.MyJoinDetailBean;
import com.calvoria.zbase.bean.MyJoinListBean;
import com.calvoria.zbase.miniclub.GetMiniclubActivePresenter;
import com.calvoria.zbase.miniclub.IGetMiniclubActiveView;
import com.calvoria.zbase.myteam.IMyTeamView;
import com.calvoria.zbase.myteam.MyTeamPresenter;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.widget.dialog.adapter.IMShareClubAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 分享至签到帮
 */
public class IMShareQDHDialog extends WillBaseDialog implements IMyTeamView, IGetMiniclubActiveView {

    private ImageView ivClose;
    private RecyclerView rvList;
    private ImageView ivClear;
    private TextView tvCancel;
    private EditText etInput;
    private IMShareClubAdapter mIMShareClubAdapter;
    private MyTeamPresenter mMyTeamPresenter;

    /**
     * Search keyword sent with every list request; it stays null until the user types, cancels or
     * clears, so the first request passes null.
     */
    private String keys;

    private OnShareClick onShareClick;
    private GetMiniclubActivePresenter mGetMiniclubActivePresenter;
    private List<MiniClubActiveListBean> activeListBeans;
    private int clubId;
    /**
     * Locate the tapped child inside the adapter; every activity callback below reads the item at
     * these positions, so they must be set before the activity request goes out.
     */
    private int mParentPosition, mChildPosition;

    public IMShareQDHDialog(Context context, OnShareClick onShareClick) {
        super(context);
        this.onShareClick = onShareClick;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_im_share_qdh;
    }

    @Override
    public void initData() {

        activeListBeans = new ArrayList<>();
        mMyTeamPresenter = new MyTeamPresenter(this);
        mGetMiniclubActivePresenter = new GetMiniclubActivePresenter(this);

        mIMShareClubAdapter = new IMShareClubAdapter(getContext(), new IMShareClubAdapter.OnParentShareClickListener() {
            @Override
            public void onParentShareClick(int clubId, int parentPosition, int childPosition) {
                IMShareQDHDialog.this.clubId = clubId;
                mParentPosition = parentPosition;
                mChildPosition = childPosition;
                // The club id is stored on the dialog because the follow-up global fetch in the
                // group callbacks needs it again; both coordinates are passed as 0.0.
                mGetMiniclubActivePresenter.getMiniClubGroupActive(IMShareQDHDialog.this.clubId, 0.0, 0.0);
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(getContext(), "");
            }
        });
        rvList.setAdapter(mIMShareClubAdapter);

        // The first load runs with whatever `keys` holds, which is null on a fresh dialog.
        requestData();

    }

    private void requestData() {
        mMyTeamPresenter.myQdHub(keys);
    }

    @Override
    public void initEvent() {

        ivClose.setOnClickListener(view -> dismiss());

        // Cancel resets the search: clearing the text fires the watcher, which sets `keys` to ""
        // before `requestData` reloads the unfiltered list.
        tvCancel.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(etInput);
            etInput.setText("");
            etInput.clearFocus();
            ivClear.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            requestData();
        });

        // Clear empties the box but keeps the search open, refocusing the field and raising the
        // keyboard; it does not reload the list.
        ivClear.setOnClickListener(view -> {
            keys = "";
            etInput.setText("");
            KeyboardUtils.showSoftInput(etInput);
            etInput.requestFocus();
        });

        // Cancel stays visible while the field has focus, or after focus leaves if a keyword is
        // still typed; it hides only when the field is unfocused and empty.
        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    tvCancel.setVisibility(View.VISIBLE);
                } else if (keys != null && keys.length() > 0) {
                    tvCancel.setVisibility(View.VISIBLE);
                } else {
                    tvCancel.setVisibility(View.GONE);
                }
            }
        });


        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence seq, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence seq, int i, int i1, int i2) {
                // Trimmed text, so a box holding only spaces counts as empty and hides the clear
                // icon.
                keys = seq.toString().trim();
                if (keys.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Returning false on a fast repeat leaves the event unconsumed. Otherwise the keyword is
        // refreshed and the event is consumed for any action, but only the search action hides the
        // keyboard and reloads.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (FastClickUtils.isFastClick()) {
                    return false;
                }
                keys = etInput.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(etInput);
                    requestData();
                }
                return true;
            }

        });
    }

    @Override
    public void initView() {

        ivClose = getmView().findViewById(R.id.ivClose);
        rvList = getmView().findViewById(R.id.rvList);
        ivClear = getmView().findViewById(R.id.ivClear);
        tvCancel = getmView().findViewById(R.id.tvCancel);
        etInput = getmView().findViewById(R.id.etInput);

    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Replaces the whole list rather than appending, so each search result set stands alone.
     */
    @Override
    public void setMyJoinList(List<MyJoinListBean> data) {
        mIMShareClubAdapter.clear();
        mIMShareClubAdapter.addAll(data);
    }

    @Override
    public void setMyJoinListFailed() {

    }

    @Override
    public void setMiniCLubGroupActive(List<MiniClubActiveListBean> data) {
        activeListBeans.clear();
        activeListBeans.addAll(data);
        // Example: the group returns 1 activity, so page 1 of the global list is requested and
        // appended later in `setMiniCLubActive`. With 3 or more, that method runs with an empty
        // list and only trims.
        if (data.size() < 3) { // 不足 3 条从全局获取前几条
            mGetMiniclubActivePresenter.setActivePages(1);
            mGetMiniclubActivePresenter.getMiniClubActive(clubId, 0, 0.0, 0.0);
        } else {
            setMiniCLubActive(new ArrayList<>());
        }
    }

    /**
     * A failed group request falls back to the global list with nothing kept, so the share still
     * goes through.
     */
    @Override
    public void setMiniCLubGroupActiveFailed() {
        activeListBeans.clear();
        mGetMiniclubActivePresenter.setActivePages(1);
        mGetMiniclubActivePresenter.getMiniClubActive(clubId, 0, 0.0, 0.0);
    }

    /**
     * Final step of a share. Global activities have their user lists nulled before being appended
     * after the group ones, and the combined list is capped at three.
     */
    @Override
    public void setMiniCLubActive(List<MiniClubActiveListBean> obj) {
        for (MiniClubActiveListBean bean : obj) {
            bean.user_list = null;
            bean.join_user = null;
        }

        activeListBeans.addAll(obj);

        // The same child is looked up again at 232, so the `activity_list` written there is
        // included in the JSON built from this reference.
        MyJoinDetailBean joinDetailBeans = mIMShareClubAdapter.getItem(mParentPosition).items.get(mChildPosition);
        if (activeListBeans.size() > 0) {
            List<MiniClubActiveListBean> dealData = new ArrayList<>();
            // Example: 2 group plus 5 global gives 7 entries, so `subList(0, 3)` keeps the 2 group
            // ones and the first global one.
            dealData = activeListBeans.size() <= 3 ? activeListBeans : activeListBeans.subList(0, 3);

            mIMShareClubAdapter.getItem(mParentPosition).items.get(mChildPosition).activity_list = WillJsonParseUtils.obj2Json(dealData);
            if (onShareClick != null) {
                onShareClick.onShareClick(joinDetailBeans.name, WillJsonParseUtils.obj2Json(joinDetailBeans));
            }
        } else {
            // With no activities at all, the item is shared without setting `activity_list`.
            onShareClick.onShareClick(joinDetailBeans.name, WillJsonParseUtils.obj2Json(joinDetailBeans));
        }
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void setMiniCLubActiveFailed() {
        // With the global request failed, the item is shared as it stands; any group activities
        // already collected are not attached.
        LoadingDialogUtil.getInstance().dismiss();
        MyJoinDetailBean joinDetailBeans = mIMShareClubAdapter.getItem(mParentPosition).items.get(mChildPosition);
        onShareClick.onShareClick(joinDetailBeans.name, WillJsonParseUtils.obj2Json(joinDetailBeans));
    }

    /**
     * Receives the group's name as the title and the serialized group item as the content.
     */
    public interface OnShareClick {
        void onShareClick(String title, String content);
    }
}
