/*
 * Searches a company's clubs by name and shows the matches in a paged list. search reads and trims
 * the typed text. toSearch clears the adapter, resets the presenter to page 1 and requests
 * results. Further pages come from the adapter's load-more footer using the same stored name, and
 * each page is appended in getClubList. Rows under review can be withdrawn or deleted through a
 * second presenter. mPosition holds the tapped row until the matching success callback removes it
 * and posts a RefreshClubListEventBus event.
 */
package com.calvoria.rungroup.club;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.adapter.ClubListAdapter;
import com.calvoria.rungroup.club.presenter.ClubListPresenter;
import com.calvoria.rungroup.club.presenter.ClubReviewPresenter;
import com.calvoria.rungroup.club.view.IClubListView;
import com.calvoria.rungroup.club.view.IClubReviewView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ClubListBean;
import com.calvoria.zbase.bean.ClubListResultBean;
import com.calvoria.zbase.bean.RefreshClubListEventBus;
import com.calvoria.zbase.data.StartClubDetailActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;

import org.greenrobot.eventbus.EventBus;

public class ClubSearchActivity extends BaseActivity implements View.OnClickListener, ClubListAdapter.OnCloseStateListener, IClubListView, IClubReviewView {
    private ConstraintLayout titleView;
    private ImageView ivClose;
    private EditText etSearch;
    private TextView tvSearch;
    private RecyclerView rvList;
    private LinearLayout llEmpty;
    private ClubListAdapter mClubListAdapter;
    private ClubListPresenter mClubListPresenter;
    private ClubReviewPresenter mClubReviewPresenter;
    /**
     * mPosition is the row index of the pending withdraw or delete request; a newer request
     * overwrites it.
     */
    private int company_id, mPosition;
    /**
     * name is the last submitted search text, which load-more reuses.
     */
    private String name, club_type_name;

    public static void startAct(Context activity, int company_id, String club_type_name) {
        Intent intent = new Intent(activity, ClubSearchActivity.class);
        intent.putExtra("company_id", company_id);
        intent.putExtra("club_type_name", club_type_name);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_search;
    }

    @Override
    public void initData() {
        club_type_name = getIntent().getStringExtra("club_type_name");
        company_id = getIntent().getIntExtra("company_id", 0);
        etSearch.setHint("搜索" + club_type_name);
        mClubListAdapter = new ClubListAdapter(this, 2, this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mClubListAdapter);
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(10));   //越大分割的越开
        itemDecoration.setPaddingEdgeSide(false);   //去除List左右两边的空隙
        itemDecoration.setPaddingStart(false);      //去除顶部空隙
        rvList.addItemDecoration(itemDecoration);
        mClubListPresenter = new ClubListPresenter(this);
        mClubReviewPresenter = new ClubReviewPresenter(this);

        // Focus, the soft keyboard and the cursor are applied 300 ms after initData, from a
        // runnable posted on titleView.
        titleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                etSearch.requestFocus();
                KeyboardUtils.showSoftInput(etSearch);
                etSearch.setCursorVisible(true);
            }
        }, 300);
    }

    @Override
    public void initEvent() {
        tvSearch.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        mClubListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Status 1 and status 3 only show a toast; any other status opens the detail
                // screen with the company id and that row's club id.
                if (mClubListAdapter.getItem(position).status == 1) {
                    ToastUtil.showShort(AppUtils.getApp(), club_type_name + "审核中，请耐心等待");
                } else if (mClubListAdapter.getItem(position).status == 3) {
                    ToastUtil.showShort(AppUtils.getApp(), club_type_name + "审核已驳回");
                } else {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.club.ClubDetailActivity", new StartClubDetailActivity(company_id, mClubListAdapter.getItem(position).id));
                }
            }
        });
        mClubListAdapter.setMore(R.layout.view_common_loadmore, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the stored name, not the field's current text, so text typed but not
                // submitted does not change later pages; the presenter tracks the page number.
                mClubListPresenter.getClubList(company_id, name);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fast repeat editor actions are dropped; returning false in both cases leaves the
                // action unconsumed for the editor's default handling.
                if (FastClickUtils.isFastClick()) return false;
                search();
                return false;
            }
        });
    }

    private void search() {
        // Trimming means whitespace-only input counts as empty and shows a toast instead of
        // sending a request.
        name = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort("请输入需要搜索的内容");
        } else {
            toSearch();
        }
    }

    private void toSearch() {
        KeyboardUtils.hideSoftInput(etSearch);
        // Clearing the rows and resetting to page 1 keeps a new query's results from mixing with
        // the previous query's pages.
        mClubListAdapter.clear();
        mClubListPresenter.setPages(1);
        mClubListPresenter.getClubList(company_id, name);
    }

    @Override
    public void initView() {
        assignViews();
    }

    @Override
    public void onClick(View v) {
        // These two checks are independent, but a view can match only one of them.
        if (v == ivClose) {
            KeyboardUtils.hideSoftInput(this);
            finish();
        }
        if (v == tvSearch) {
            search();
        }
    }

    private void assignViews() {
        StatusBarUtils.hideStatusBarBackground(this);
        titleView = (ConstraintLayout) findViewById(R.id.titleView);
        // The status bar background is hidden, so the title bar is padded by the status bar height
        // to keep its content below it.
        titleView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        etSearch = (EditText) findViewById(R.id.etSearch);
        tvSearch = (TextView) findViewById(R.id.tvSearch);
        rvList = (RecyclerView) findViewById(R.id.rvList);
        llEmpty = (LinearLayout) findViewById(R.id.llEmpty);
    }

    @Override
    public void getClubList(ClubListResultBean bean) {
        // Pages are appended. The empty view appears only when the adapter holds no rows at all,
        // for example a first page with zero results; a later empty page leaves earlier rows
        // visible.
        mClubListAdapter.addAll(bean.list);
        if (mClubListAdapter.getCount() > 0) {
            rvList.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        } else {
            rvList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancelReview(int position, ClubListBean clickData) {
        // The index is stored before confirmation, so cancelReviewSuccess removes whichever row
        // was tapped most recently.
        mPosition = position;
        CommonConfirmDialog cancelConfirmDlg = new CommonConfirmDialog();
        cancelConfirmDlg.initData(new CommonConfirmDialog.InitBean("撤回申请", "确定要撤回" + clickData.name + club_type_name + "的创建申请吗？", "撤回", "取消"));
        cancelConfirmDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the withdraw request is sent with the tapped
                // club's id.
                cancelConfirmDlg.dismiss();
                mClubReviewPresenter.cancelReview(company_id, clickData.id);
            }
        });
        cancelConfirmDlg.show();
    }

    @Override
    public void onDeleteReview(int position, ClubListBean bean) {
        // Deleting a review has no confirmation step; the request goes out immediately.
        mPosition = position;
        mClubReviewPresenter.deleteReview(company_id, bean.id);
    }

    @Override
    public void getClubListFailed() {

    }

    @Override
    public void cancelReviewSuccess() {
        ToastUtil.showShort("撤销成功");
        // The refresh event is posted before the local row is removed at mPosition.
        EventBus.getDefault().post(new RefreshClubListEventBus());
        mClubListAdapter.remove(mPosition);
    }

    @Override
    public void cancelReviewFailed() {

    }

    @Override
    public void reviewSuccess() {
    }

    @Override
    public void reviewFailed() {

    }

    @Override
    public void deleteReviewSuccess() {
        ToastUtil.showShort("删除成功");
        EventBus.getDefault().post(new RefreshClubListEventBus());
        mClubListAdapter.remove(mPosition);
    }

    @Override
    public void deleteReviewFailed() {

    }

    @Override
    public void onCloseStateClick(int position, ClubListBean bean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are created in initData, hence the null checks.
        if (null != mClubListPresenter) {
            mClubListPresenter.onDestroy();
        }
        if (mClubReviewPresenter != null) {
            mClubReviewPresenter.onDestroy();
        }
    }
}
