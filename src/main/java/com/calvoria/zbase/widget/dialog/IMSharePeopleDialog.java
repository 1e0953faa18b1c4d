/*
 * Shows a bottom sheet of people to share with, loaded page by page from FollowListPresenter,
 * which delivers each page back through setFansAndFollow. The search keyword in keys goes with
 * every request. Load-more appends the next page, while search and cancel first empty the adapter
 * and reset the presenter to page 1 through restoreRequest. Row share taps go to the caller's
 * OnShareClickListener, which is handed to the adapter.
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

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.FansAndFollowBean;
import com.calvoria.zbase.mine.FollowListPresenter;
import com.calvoria.zbase.mine.IFollowListView;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.widget.dialog.adapter.IMSharePeopleListAdapter;

import java.util.List;

/**
 * IM-选择要分享给人员的弹窗
 */
public class IMSharePeopleDialog extends WillBaseDialog implements IFollowListView {
    private ImageView ivClose;
    private EditText etInput;
    private RecyclerView rvList;
    private ImageView ivClear;
    private TextView tvCancel;

    private IMSharePeopleListAdapter mIMSharePeopleListAdapter;
    private IMSharePeopleListAdapter.OnShareClickListener onShareClickListener;
    private FollowListPresenter mFollowListPresenter;  //关注和粉丝列表
    /**
     * Holds the trimmed search text. It is updated on every edit but only sent on a search action,
     * a cancel or a load-more, and it is null until the first edit.
     */
    private String keys;

    public IMSharePeopleDialog(Context context, IMSharePeopleListAdapter.OnShareClickListener onShareClickListener) {
        super(context);
        this.onShareClickListener = onShareClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_im_share_people;
    }

    @Override
    public void initData() {
        //关注和粉丝列表
        mFollowListPresenter = new FollowListPresenter(this);
        // The first page is requested with keys still null, so it is unfiltered.
        requestData();

        mIMSharePeopleListAdapter = new IMSharePeopleListAdapter(getContext(), onShareClickListener);
        rvList.setAdapter(mIMSharePeopleListAdapter);
    }

    @Override
    public void initEvent() {
        //关注和粉丝列表
        mIMSharePeopleListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") fires the text watcher, which sets keys to "". After restoreRequest,
                // the reload is therefore unfiltered and starts from page 1.
                KeyboardUtils.hideSoftInput(etInput);
                etInput.setText("");
                etInput.clearFocus();
                ivClear.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);

                restoreRequest();
                //关注和粉丝列表
                requestData();
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing empties the box and refocuses it but sends no request, so the shown
                // results stay until the next search or cancel.
                keys = "";
                etInput.setText("");
                KeyboardUtils.showSoftInput(etInput);
                etInput.requestFocus();
            }
        });
        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Cancel stays visible after focus is lost as long as a keyword remains, so the
                // filter can still be dropped.
                if (hasFocus) {
                    tvCancel.setVisibility(View.VISIBLE);
                } else {
                    if (keys != null && keys.length() > 0) {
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
                //do nothing.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so input of only spaces counts as empty and hides the clear
                // icon.
                keys = s.toString().trim();
                if (keys.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //do nothing.
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A repeat action that comes too fast is rejected and returns false, leaving the
                // event unconsumed. Every other action is consumed by returning true.
                if (FastClickUtils.isFastClick()) {
                    return false;
                } else {
                    keys = etInput.getText().toString().trim();
                    // Other actions than search only update keys.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        KeyboardUtils.hideSoftInput(etInput);
                        restoreRequest();
                        //关注和粉丝列表
                        requestData();
                    }
                    return true;
                }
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
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * 恢复默认请求参数
     */
    private void restoreRequest() {
        // Emptying the adapter and resetting to page 1 makes the next requestData replace the list
        // instead of appending to it.
        mIMSharePeopleListAdapter.clear();
        mFollowListPresenter.setPage(1);
    }

    /**
     * 请求数据
     */
    private void requestData() {
        mFollowListPresenter.getFollowList(1, 0, keys);
    }

    @Override
    public void setFansAndFollow(List<FansAndFollowBean> list) {
        // Each delivered page is appended as is, so any duplicates across pages also show up as
        // duplicate rows.
        mIMSharePeopleListAdapter.addAll(list);
    }

    @Override
    public void followUserSuccess(int position, int attention_status) {

    }
}
