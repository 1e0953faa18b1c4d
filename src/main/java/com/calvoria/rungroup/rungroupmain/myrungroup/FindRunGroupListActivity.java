/*
 * Searches run groups by the text the user types and shows the matches in a list. Pressing the
 * keyboard's search action runs search(), which swaps in a fresh adapter and asks the presenter
 * for results. The presenter answers through setRunGroupList, which fills the adapter and then
 * either adds a closing footer or shows the empty view. initData uses mGroupList, so initView must
 * run before it. The cancel button hides the keyboard and closes the screen.
 */
package com.calvoria.rungroup.rungroupmain.myrungroup;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.fragment.adapter.FindRunGroupAdapter;
import com.calvoria.rungroup.fragment.bean.FindRunGroupBean;
import com.calvoria.rungroup.fragment.presenter.FindRunGroupPresenter;
import com.calvoria.rungroup.fragment.view.IFindRunGroupView;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.data.StartRunGroupDetailActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;

import java.util.List;

/**
 * 查询内容
 *
 */
public class FindRunGroupListActivity extends BaseUnCancelOkhttpActivity implements IFindRunGroupView {

    private EditText mSearch;
    private TextView mCancel;
    /**
     * Trimmed query of the latest search; each new adapter is built with it.
     */
    private String searchText;
    private FindRunGroupPresenter mPresenter;
    private FindRunGroupAdapter mAdapter;
    /**
     * Replaced each time createFooter runs; a new search drops it from the list through
     * removeAllFooter.
     */
    private RecyclerArrayAdapter.ItemView mFooter;
    private EasyRecyclerView mGroupList;
    private TextView mNoData;
    private TextView mTvNoMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_run_group_list;
    }

    @Override
    public void initData() {
        // The presenter gets this activity as its view, so results come back through
        // setRunGroupList and searchCompanyFail.
        mPresenter = new FindRunGroupPresenter(this);
        mGroupList.setLayoutManager(new LinearLayoutManager(this));
        // The empty view is used as a TextView and starts blank, so nothing is shown before the
        // first search; setRunGroupList fills in its text.
        mNoData = (TextView) mGroupList.getEmptyView();
        mNoData.setText("");
    }

    @Override
    public void initEvent() {
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(getActivity());
                finish();
            }
        });

        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query; returning false leaves the editor's own
                // handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });
    }

    @Override
    public void initView() {
        mSearch = findViewById(R.id.search);
        mCancel = findViewById(R.id.cancel);
        mGroupList = findViewById(R.id.rv_run_group);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    private void search() {
        searchText = mSearch.getText().toString().trim();
        // Whitespace-only input such as "   " trims to an empty string, so the user gets a toast
        // and no request is sent.
        if (TextUtils.isEmpty(searchText)) {
            ToastUtil.showLong(AppUtils.getApp(), "请输入搜索内容");
            return;
        }
        // The old adapter's rows and footer are removed so results from the previous query never
        // carry over into the new one.
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter.removeAllFooter();
            mAdapter = null;
        }
        mAdapter = new FindRunGroupAdapter(getActivity(), searchText);
        mGroupList.setAdapter(mAdapter);
        // The request goes out only after the new adapter is attached, because setRunGroupList
        // adds straight into mAdapter.
        mPresenter.searchCompany(searchText);
        KeyboardUtils.hideSoftInput(getActivity());

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail screen by class name through the router, passing the tapped
                // item's id.
                WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.rungroupmain.main.RunGroupDetailActivity", new StartRunGroupDetailActivity(mAdapter.getItem(position).id));
            }
        });

    }

    /**
     * total is the size of the result list; for example, 12 shows a hint to add more detail and
     * search again, and 5 shows that there are no more matches.
     */
    private void createFooter(final int total) {
        mFooter = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.run_goup_no_more, null);
                mTvNoMore = view.findViewById(R.id.no_more);
                if (total > 10) {
                    mTvNoMore.setText("如未匹配到想要的结果，请补全信息再次搜索");
                } else if (total > 0) {
                    mTvNoMore.setText("没有更多匹配结果了~");
                }
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        };

        mAdapter.addFooter(mFooter);
    }

    /**
     * A failed search changes nothing, so the list stays empty under a blank empty view.
     */
    @Override
    public void searchCompanyFail() {
    }

    @Override
    public void setRunGroupList(List<FindRunGroupBean> list) {
        // A null list is ignored; an empty list shows a grey "no matching run group" message in
        // the empty view instead of a footer.
        if (list != null) {
            mAdapter.addAll(list);

            if (list.size() > 0) {
                createFooter(list.size());
            } else {
                mNoData.setText("没有相匹配的运动团");
                mNoData.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
                mGroupList.showEmpty();
            }
        }

    }
}
