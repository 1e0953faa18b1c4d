/*
 * Lets the user pick club activities to add to a gather or, when the is_gather extra is 0, to
 * remove from it, and then saves the gather's new activity id list. initData reads the launch
 * extras, fetches the gather's current ids through GetHeJiDetailPresenter and starts the list load
 * in requestGroupPayData. For status 0, the group rows are loaded first and the paged rows from
 * GetMiniclubActivePresenter follow. Row taps collect ids in newIds, and tapping tvAdd merges them
 * with the stored ids and sends the result through CreateHeJiPresenter. A successful save posts a
 * ClubHeJiEventBus event and closes the screen.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.presenter.CreateHeJiPresenter;
import com.calvoria.rungroup.miniclub.presenter.GetHeJiDetailPresenter;
import com.calvoria.rungroup.miniclub.view.ICreateHeJiView;
import com.calvoria.rungroup.miniclub.view.IGetHeJiDetailView;
import com.calvoria.zbase.active.AllMiniclubActiveTabAdapter;
import com.calvoria.zbase.active.MiniClubActiveListAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.CLubHeJiInfoBean;
import com.calvoria.zbase.bean.ClubHeJiEventBus;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.data.AllMyActiveStateBean;
import com.calvoria.zbase.miniclub.GetMiniclubActivePresenter;
import com.calvoria.zbase.miniclub.IGetMiniclubActiveView;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddHeJiActivity extends BaseActivity implements ICreateHeJiView, IGetMiniclubActiveView, IGetHeJiDetailView, MiniClubActiveListAdapter.OnSelectedClickListener {
    private ConstraintLayout clSearch;
    private CommonTitleView titleView;
    private EditText etInput;
    private TextView tvCount;
    private TextView tvAdd;
    private TextView tvCancel;
    /**
     * Filter value of the checked tab, taken from the tab list built in initData. At 0 each reload
     * starts with the group rows; above 0 the group load is skipped.
     */
    private int status;
    /**
     * Trimmed search text, kept current by the TextWatcher on every keystroke. Every reload sends
     * it, even when the search key was never pressed, so a tab change uses whatever is typed.
     */
    private String keys;
    private int club_id;
    private List<Integer> activityIds;//已有id
    private List<Integer> newIds;//待处理id
    private RecyclerView rvTopTab;
    private EasyRecyclerView rvList;
    private View emptyView;
    private ImageView ivClear;
    private AllMiniclubActiveTabAdapter mAllMiniclubActiveTabAdapter;
    private MiniClubActiveListAdapter mMiniClubActiveListAdapter;
    private GetMiniclubActivePresenter mGetMiniclubActivePresenter;
    /**
     * Always equal to newIds.size() after a row tap, and reset to 0 together with newIds on each
     * reload. tvAdd sends nothing while it is 0.
     */
    private int count;
    /**
     * Stops requestActiveData from starting overlapping page loads. It is set before a paged
     * request and cleared when setMiniCLubActive delivers a page, setMiniCLubActiveFailed
     * reports a failure or requestGroupPayData drops the request in flight.
     */
    private boolean isRequesting;
    private TextView tvEmptyTitle;
    private TextView tvEmptyDesc;
    private CreateHeJiPresenter mCreateHeJiPresenter;
    private int gather_id;
    private String name;
    private String desc;
    /**
     * Mode flag from the launch extras. initData switches the screen to remove mode only for 0,
     * while the tvAdd handler and creteHeJiSuccess treat 1 as add mode.
     */
    private int is_gather;
    private String activity_id;
    private GetHeJiDetailPresenter mGetHeJiDetailPresenter;
    /**
     * Set once getHeJiDetailSuccess has stored the gather's ids; until then an add or remove
     * would send the selection alone and drop the gather's other activities.
     */
    private boolean isDetailLoaded;
    private TextView tvDeleteTip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_heji;
    }

    @Override
    public void initData() {
        titleView.setTitleText("添加活动");
        tvAdd.setText("添加活动");
        club_id = getIntent().getIntExtra("club_id", 0);
        gather_id = getIntent().getIntExtra("gather_id", 0);
        is_gather = getIntent().getIntExtra("is_gather", 0);
        name = getIntent().getStringExtra("name");
        desc = getIntent().getStringExtra("desc");
        activityIds = new ArrayList<>();
        newIds = new ArrayList<>();
        // Remove mode hides the search bar and the tabs, so status stays 0, no search text can be
        // entered, and every load starts with the group rows.
        if (is_gather == 0) {
            clSearch.setVisibility(View.GONE);
            rvTopTab.setVisibility(View.GONE);
            tvDeleteTip.setVisibility(View.VISIBLE);
            titleView.setTitleText("移除活动");
            tvAdd.setText("移除活动");
        }
        mCreateHeJiPresenter = new CreateHeJiPresenter(this);
        mGetMiniclubActivePresenter = new GetMiniclubActivePresenter(this);
        status = 0;
        //标签
        mAllMiniclubActiveTabAdapter = new AllMiniclubActiveTabAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AddHeJiActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTopTab.setLayoutManager(layoutManager);
        rvTopTab.setAdapter(mAllMiniclubActiveTabAdapter);
        List<AllMyActiveStateBean> topList = new ArrayList<>();
        topList.add(new AllMyActiveStateBean(0, "全部"));
        topList.add(new AllMyActiveStateBean(1, "报名进行中"));
        topList.add(new AllMyActiveStateBean(2, "报名已结束"));
        // The first tab starts checked, so status begins at 0 and the first load includes the
        // group rows.
        topList.get(0).checked = true;
        status = topList.get(0).status;
        mAllMiniclubActiveTabAdapter.addAll(topList);
        //列表
        mMiniClubActiveListAdapter = new MiniClubActiveListAdapter(this, 10, this);
        rvList.setLayoutManager(new LinearLayoutManager(AddHeJiActivity.this));
        rvList.setAdapter(mMiniClubActiveListAdapter);
        mMiniClubActiveListAdapter.setNoMore(R.layout.view_common_nomore);
        DividerDecoration dividerDecoration = new DividerDecoration(ContextCompat.getColor(AddHeJiActivity.this, R.color.color_E1E1E6), 1, 0, 0);
        dividerDecoration.setDrawLastItem(false);
        rvList.addItemDecoration(dividerDecoration);
        mGetHeJiDetailPresenter = new GetHeJiDetailPresenter(this);
        // The detail call and the list load run side by side, and their replies may arrive in
        // either order. tvAdd checks isDetailLoaded before it builds the id list.
        mGetHeJiDetailPresenter.gather_info(club_id, gather_id);
        requestGroupPayData();
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMiniClubActiveListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestActiveData();
            }
        });
        mAllMiniclubActiveTabAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the tapped tab stays checked. Switching tabs reloads from page 1 and clears
                // any selection.
                status = mAllMiniclubActiveTabAdapter.getItem(position).status;
                for (int i = 0; i < mAllMiniclubActiveTabAdapter.getCount(); i++) {
                    mAllMiniclubActiveTabAdapter.getItem(i).checked = i == position;
                }
                mAllMiniclubActiveTabAdapter.notifyDataSetChanged();
                requestGroupPayData();
            }

        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the TextWatcher, which sets keys to empty before the
                // reload, so the unfiltered list comes back.
                KeyboardUtils.hideSoftInput(etInput);
                etInput.setText("");
                etInput.clearFocus();
                ivClear.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                requestGroupPayData();
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the query but does not reload, so the list keeps its old results until a
                // search, tab change or cancel.
                keys = "";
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
                    // After focus leaves, cancel stays visible while a query is typed, so the
                    // search can still be cleared.
                    if (!TextUtils.isEmpty(keys)) {
                        tvCancel.setVisibility(View.VISIBLE);
                    } else {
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
                // Only keys and the clear icon change here. The new text reaches the list only
                // through the search action, a tab change or cancel.
                keys = charSequence.toString().trim();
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
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Rapid repeats return false, which leaves the action unhandled and keys
                // unchanged.
                if (FastClickUtils.isFastClick()) {
                    return false;
                }
                keys = etInput.getText().toString().trim();
                // Other editor actions are still consumed but start no reload.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(etInput);
                    requestGroupPayData();
                }
                return true;
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent while no activity is selected. Before the gather's ids have
                // arrived, the tap asks for them again instead.
                if (count > 0 && !isDetailLoaded) {
                    mGetHeJiDetailPresenter.gather_info(club_id, gather_id);
                } else if (count > 0) {
                    List<Integer> ids = new ArrayList<>(activityIds);
                    if (is_gather == 1) {
                        // Example: baseline [3, 7] plus selection [9] sends "3,7,9" in add mode,
                        // and selection [7] in remove mode sends "3". removeAll drops every copy
                        // of a selected id. activityIds stays the baseline, so a tap after a
                        // failed save starts again from the gather's own ids.
                        ids.addAll(newIds);
                    } else {
                        ids.removeAll(newIds);
                    }
                    // Ids are joined with commas. If remove mode takes out every id of the gather,
                    // the list is empty and an empty id string is sent.
                    activity_id = TextUtils.join(",", ids);
                    mCreateHeJiPresenter.create_gather(club_id, name, desc, activity_id, gather_id);
                }
            }
        });
    }

    /**
     * Restarts from page 1 and drops the current selection, because the selected ids belong to
     * rows that are about to be cleared. Requests still in flight are dropped, so their answers
     * for the old tab or query do not fill the list. Status 0 first loads the group activities.
     * Both the success and failure callbacks of that call start the paged load, so group rows
     * come first.
     */
    private void requestGroupPayData() {
        newIds.clear();
        count = 0;
        tvCount.setText(count + "");
        mGetMiniclubActivePresenter.cancelRequest();
        isRequesting = false;
        mMiniClubActiveListAdapter.clear();
        mGetMiniclubActivePresenter.setActivePages(1);
        // Tabs above 0 skip the group load and ask for page 1 straight away.
        if (status > 0) {
            requestActiveData();
        } else {
            mGetMiniclubActivePresenter.getMiniClubGroupActive(club_id, gather_id, is_gather, keys);
        }

    }

    /**
     * No-op while a page request is in flight; the tab, search or cancel reload drops that
     * request first.
     */
    private void requestActiveData() {
        if (!isRequesting) {
            isRequesting = true;
            mGetMiniclubActivePresenter.getMiniClubActive(club_id, status, gather_id, is_gather, keys);
        }
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        clSearch = (ConstraintLayout) findViewById(R.id.clSearch);
        etInput = (EditText) findViewById(R.id.etInput);
        tvCount = (TextView) findViewById(R.id.tvCount);
        tvAdd = (TextView) findViewById(R.id.tvAdd);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        rvTopTab = (RecyclerView) findViewById(R.id.rvTopTab);
        rvList = (EasyRecyclerView) findViewById(R.id.rvList);
        ivClear = (ImageView) findViewById(R.id.ivClear);
        tvDeleteTip = (TextView) findViewById(R.id.tvDeleteTip);

        //空视图
        emptyView = rvList.getEmptyView();
        tvEmptyTitle = (TextView) findViewById(R.id.tvEmptyTitle);
        tvEmptyDesc = (TextView) findViewById(R.id.tvEmptyDesc);
    }

    /**
     * Each extra uses the key that initData reads, and name_desc travels under "desc". If club_id,
     * gather_id or is_gather is missing, initData falls back to 0, which also means remove mode.
     */
    public static void startAct(Context context, int club_id, int gather_id, String name, String name_desc, int is_gather) {
        Intent intent = new Intent(context, AddHeJiActivity.class);
        intent.putExtra("club_id", club_id);
        intent.putExtra("gather_id", gather_id);
        intent.putExtra("name", name);
        intent.putExtra("desc", name_desc);
        intent.putExtra("is_gather", is_gather);
        context.startActivity(intent);
    }

    @Override
    public void onSelectedClick(int position) {
        // The row flag and newIds change together. Integer.valueOf yields an Integer, so remove
        // matches by value instead of treating the id as a list index.
        boolean select = !mMiniClubActiveListAdapter.getItem(position).heJiSelected;
        mMiniClubActiveListAdapter.getItem(position).heJiSelected = select;
        mMiniClubActiveListAdapter.notifyItemChanged(position);
        if (select) {
            newIds.add(Integer.valueOf(mMiniClubActiveListAdapter.getItem(position).activity_id));
        } else {
            newIds.remove(Integer.valueOf(mMiniClubActiveListAdapter.getItem(position).activity_id));
        }
        // Example: selecting ids 12 and 15 and then deselecting 12 leaves newIds as [15] and count
        // as 1, so tvAdd keeps its active style.
        count = newIds.size();
        tvCount.setText(count + "");
        if (count > 0) {
            tvAdd.setBackgroundResource(R.drawable.bg_292931_round99);
            tvAdd.setTextColor(Color.parseColor("#77F99B"));
        } else {
            tvAdd.setBackgroundResource(R.drawable.bg_f4f4f4_99);
            tvAdd.setTextColor(Color.parseColor("#656573"));
        }
    }

    @Override
    public void creteHeJiSuccess(int data) {
        if (is_gather == 1) {
            ToastUtil.showShort("已在合集中添加");
            // Add mode posts only a type code. Remove mode also passes newIds, which here holds
            // exactly the ids just taken out of the gather.
            EventBus.getDefault().post(new ClubHeJiEventBus(2));
        } else {
            ToastUtil.showShort("已在合集中移除");
            EventBus.getDefault().post(new ClubHeJiEventBus(3, newIds));
        }

        finish();
    }

    @Override
    public void creteHeJiFailed() {

    }

    @Override
    public void setMiniCLubActive(List<MiniClubActiveListBean> list) {
        // The flag is cleared first so that the adapter's load-more callback can ask for the next
        // page.
        isRequesting = false;
        mMiniClubActiveListAdapter.addAll(list);
        // This counts every row, group rows included. If the group load gave 2 rows and this page
        // gave none, the size is 2 and no empty view shows. The empty text depends on whether a
        // query is set.
        if (mMiniClubActiveListAdapter.getAllData().size() == 0) {
            if (TextUtils.isEmpty(keys)) {
                tvEmptyTitle.setText("暂无可收录的活动");
                tvEmptyDesc.setText("快去发起活动吧");
            } else {
                tvEmptyTitle.setText("暂无活动");
                tvEmptyDesc.setText("暂无符合条件的活动");
            }
            rvList.showEmpty();
        }
    }

    @Override
    public void setMiniCLubActiveFailed() {
        // Only the flag is reset, so a later load-more or reload can try again.
        isRequesting = false;
    }

    @Override
    public void setMiniCLubGroupActive(List<MiniClubActiveListBean> list) {
        // Group rows are added without touching isRequesting, and then the first paged request
        // starts, so they sit above the paged rows.
        mMiniClubActiveListAdapter.addAll(list);
        requestActiveData();
    }

    @Override
    public void setMiniCLubGroupActiveFailed() {
        // A failed group load still starts the paged load.
        requestActiveData();
    }

    @Override
    public void getHeJiDetailSuccess(CLubHeJiInfoBean bean) {
        // The list is cleared before adding, so a second reply, such as one requested by a tvAdd
        // tap, replaces the stored ids instead of doubling them.
        activityIds.clear();
        activityIds.addAll(bean.gaher_info.activity_ids);
        isDetailLoaded = true;
    }

    /**
     * isDetailLoaded stays false here, so the next tvAdd tap with a selection asks for the detail
     * again.
     */
    @Override
    public void getHeJiDetailFailed() {

    }
}
