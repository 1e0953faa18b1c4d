/*
 * Lets the user pick one activity from a paged list and returns it to the caller as JSON through
 * the activity result. Three tabs and a search box set recommend_type and keys, which every
 * request sends to GetShareActivePresenter. A tab switch, search or cancel first calls resetList,
 * which clears the list and sets the page back to 1, and then calls requestActiveData.
 * isRequesting allows one request at a time, and reloadPending makes setShareActiveList or
 * setShareActiveListFailed drop a stale answer and ask again. A row tap comes back through
 * onSelectedClick, and tvSend returns that row only once one is selected.
 */
package com.calvoria.zbase.im;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.active.AllMiniclubActiveTabAdapter;
import com.calvoria.zbase.active.MiniClubActiveListAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.data.AllMyActiveStateBean;
import com.calvoria.zbase.im.presenter.GetShareActivePresenter;
import com.calvoria.zbase.im.view.IGetShareActiveView;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/*------------------------------------------------------------------------------------------------*/
/**
 * 分享活动选择活动页面
 */
public class IMShareActiveActivity extends BaseActivity implements IGetShareActiveView, MiniClubActiveListAdapter.OnSelectedClickListener{
    private CommonTitleView titleView;
    private TextView tvCancel;
    private TextView tvSend;
    private EditText etInput;
    private ImageView ivClear;
    private RecyclerView rvTopTab;
    private EasyRecyclerView rvList;

    /**
     * Trimmed search text. It is null until the first edit or clear, so the first request from
     * initData sends null. It follows every edit through the text watcher, so any request,
     * load-more included, uses the text as it stands even before a search is submitted.
     */
    private String keys;
    private int recommend_type; //推荐栏目：0-全部，1-我报名的，2-最近浏览

    private AllMiniclubActiveTabAdapter mAllMiniclubActiveTabAdapter;
    private GetShareActivePresenter mGetShareActivePresenter;
    private boolean isRequesting;
    private boolean reloadPending; //重置时有请求在途，回来后丢弃并重新请求
    private MiniClubActiveListAdapter mMiniClubActiveListAdapter;
    /**
     * Index of the selected row in mMiniClubActiveListAdapter, or -1 when none is selected.
     * resetList sets it back to -1 because the cleared list no longer holds that row, and tvSend
     * ignores clicks while it is below 0.
     */
    private int position = -1;

    /**
     * 请求活动数据
     */
    private void requestActiveData() {
        //没有请求中才能请求
        if (!isRequesting) {
            // isRequesting is cleared only by setShareActiveList or setShareActiveListFailed.
            // Until one of them runs, every call is dropped; a tab switch or search in that time
            // is marked by resetList and run again once the answer arrives.
            isRequesting = true;
            // The presenter gets the current tab and query. The page number is kept in the
            // presenter and is set back to 1 by resetList.
            mGetShareActivePresenter.getShareActivityList(recommend_type,keys);
        }
    }

    /**
     * 重置列表
     */
    private void resetList() {
        position = -1;
        // Gives the send button its unselected look, matching position -1; onSelectedClick sets
        // the selected look.
        tvSend.setBackgroundResource(R.drawable.bg_f4f4f4_99);
        tvSend.setTextColor(Color.parseColor("#656573"));
        mMiniClubActiveListAdapter.clear();
        // A request still in flight belongs to the old tab or query, so its result is discarded.
        if (isRequesting) {
            reloadPending = true;
        }
        // The list is cleared before the page goes back to 1, so the next answer fills an empty
        // list from the first page.
        mGetShareActivePresenter.setPage(1);
    }

    /*------------------------------------------------------------------------------------------------*/
    /**
     * startActForResult
     * @param activity 当前activity
     * @param requestCode 请求码
     */
    public static void startActForResult(Activity activity, int requestCode){
        // The caller reads the chosen activity in its own result callback, under the extras
        // activityJson and title that tvSend sets.
        Intent intent = new Intent(activity,IMShareActiveActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    /*------------------------------------------------------------------------------------------------*/
    @Override
    public int getLayoutId() {
        return R.layout.im_share_active_activity;
    }

    @Override
    public void initData() {
        titleView.setTitleText("选择想分享的活动");

        mAllMiniclubActiveTabAdapter = new AllMiniclubActiveTabAdapter(this);
        rvTopTab.setAdapter(mAllMiniclubActiveTabAdapter);
        // Each tab's status is the recommend_type sent with requests: 0, 1 or 2. The first tab
        // starts checked and its status becomes recommend_type, so the first request asks for tab
        // 0.
        List<AllMyActiveStateBean> list = new ArrayList<>();
        list.add(new AllMyActiveStateBean(0,"全部"));
        list.add(new AllMyActiveStateBean(1,"我报名的"));
        list.add(new AllMyActiveStateBean(2,"最近浏览"));
        list.get(0).checked = true;
        recommend_type = list.get(0).status;
        mAllMiniclubActiveTabAdapter.addAll(list);

        //活动列表
        mGetShareActivePresenter = new GetShareActivePresenter(this);
        // The adapter reports row taps back to onSelectedClick through the listener passed here.
        mMiniClubActiveListAdapter = new MiniClubActiveListAdapter(this,10,this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mMiniClubActiveListAdapter);
        mMiniClubActiveListAdapter.setNoMore(R.layout.view_common_nomore);

        // First load: isRequesting is still false here, so this request goes out, with keys still
        // null.
        requestActiveData();
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //列表加载监听
        mMiniClubActiveListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more goes through the same gate, so reaching the list end while a request
                // is in flight sends nothing.
                requestActiveData();
            }
        });

        //来源列表点击
        mAllMiniclubActiveTabAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Example: the user taps tab 1 while page 1 of tab 0 is still loading.
                // recommend_type becomes 1, resetList clears the list and sets reloadPending, and
                // requestActiveData is dropped. When tab 0's answer arrives, setShareActiveList
                // discards it and asks for tab 1 from page 1.
                recommend_type = mAllMiniclubActiveTabAdapter.getItem(position).status;
                for (int i = 0; i < mAllMiniclubActiveTabAdapter.getCount(); i++){
                    mAllMiniclubActiveTabAdapter.getItem(i).checked = i == position;
                }
                mAllMiniclubActiveTabAdapter.notifyDataSetChanged();

                //重置内容
                resetList();
                //请求数据
                requestActiveData();
            }
        });
        
        //取消搜索
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText below fires onTextChanged, which sets keys to an empty string, so the
                // reload asks for the tab without a query.
                KeyboardUtils.hideSoftInput(etInput);
                etInput.setText("");
                etInput.clearFocus();
                ivClear.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);

                //重置内容
                resetList();
                //请求数据
                requestActiveData();
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing only empties the box and reopens the keyboard. No request is sent, so
                // the earlier results stay until a search is submitted.
                keys = "";
                etInput.setText("");
                KeyboardUtils.showSoftInput(etInput);
                etInput.requestFocus();
            }
        });

        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The cancel button shows while the box has focus. After focus leaves, it stays
                // only if a query remains.
                if (b){
                    tvCancel.setVisibility(View.VISIBLE);
                }else {
                    if (keys != null && keys.length() > 0){
                        tvCancel.setVisibility(View.VISIBLE);
                    }else {
                        tvCancel.setVisibility(View.GONE);
                    }
                }
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is trimmed, so a query of only spaces counts as empty and hides the
                // clear icon.
                keys = charSequence.toString().trim();
                if (keys.length() > 0){
                    ivClear.setVisibility(View.VISIBLE);
                }else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // A rapid repeat returns false, which leaves the action unhandled and sends no
                // request.
                if (FastClickUtils.isFastClick()){
                    return false;
                }
                keys = etInput.getText().toString().trim();
                // Only the search action reloads the list. Any other editor action is still
                // consumed by returning true.
                if (i == EditorInfo.IME_ACTION_SEARCH){
                    KeyboardUtils.hideSoftInput(etInput);
                    //重置内容
                    resetList();
                    //请求数据
                    requestActiveData();
                }
                return true;
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position < 0){
                    return;
                }
                //获取数据
                MiniClubActiveListBean bean = mMiniClubActiveListAdapter.getItem(position);
                //置空部分数据
                bean.user_list = null;
                // The two user lists are nulled on the adapter's own item before it is turned into
                // JSON. The returned payload leaves them out, and the row in this list loses them
                // too.
                bean.join_user = null;
                //设置返回activity数据
                Intent intent = new Intent();
                // The caller gets the whole item as JSON, plus its title as a separate extra.
                intent.putExtra("activityJson", WillJsonParseUtils.obj2Json(bean));
                intent.putExtra("title",bean.title);
                setResult(RESULT_OK,intent);
                //关闭
                finish();
            }
        });
    }

    @Override
    public void initView() {
        titleView = findView(R.id.titleView);
        tvCancel = findView(R.id.tvCancel);
        tvSend = findView(R.id.tvSend);
        etInput = findView(R.id.etInput);
        ivClear = findView(R.id.ivClear);
        rvTopTab = findView(R.id.rvTopTab);
        rvList = findViewById(R.id.rvList);
    }

    /*------------------------------------------------------------------------------------------------*/
    @Override
    public void onSelectedClick(int position) {
        // Marks only the tapped row as selected by rewriting heJiSelected on every item, then
        // redraws the whole list.
        this.position = position;
        List<MiniClubActiveListBean> list = mMiniClubActiveListAdapter.getAllData();
        for (int i = 0; i < list.size(); i++) {
            MiniClubActiveListBean bean = mMiniClubActiveListAdapter.getItem(i);
            bean.heJiSelected = i == position;
        }
        mMiniClubActiveListAdapter.notifyDataSetChanged();
        // Switches tvSend to its active look; resetList sets the inactive one again.
        tvSend.setBackgroundResource(R.drawable.bg_292931_round99);
        tvSend.setTextColor(Color.parseColor("#77F99B"));
    }

    @Override
    public void setShareActiveList(List<MiniClubActiveListBean> list) {
        // The flag is cleared first so the reload below can pass the gate in requestActiveData.
        isRequesting = false;
        if (reloadPending) {
            reloadPending = false;
            // This answer belongs to an earlier tab or query and is dropped. resetList runs with
            // isRequesting already false, so it does not set reloadPending again, and the new
            // request uses the current recommend_type and keys.
            resetList();
            requestActiveData();
            return;
        }
        // Each page is appended to the rows that earlier pages loaded.
        mMiniClubActiveListAdapter.addAll(list);
    }

    @Override
    public void setShareActiveListFailed() {
        // The flag is cleared and any reload marked meanwhile is run. The rows already loaded
        // stay, and a later load-more or search can try again.
        isRequesting = false;
        if (reloadPending) {
            reloadPending = false;
            resetList();
            requestActiveData();
        }
    }
}
/*------------------------------------------------------------------------------------------------*/
