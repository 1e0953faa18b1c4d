/*
 * Lists gold-coin income and expense history, one page at a time, with a popup that filters the
 * type. The launch extra "data" supplies a status code. Code 3 switches to withdrawal-record mode:
 * a different title, the summary header hidden, and rows that open GoldsDetailsActivity.
 * GoldsHistoryPresenter.getGoldInfo(code) fetches pages and answers through setGoldsHistory or
 * setGoldsHistoryFailed. status stays fixed while filterStatus tracks the current filter, so
 * load-more keeps asking for the same kind of data. Picking a filter clears the list and resets
 * the presenter page to 1 before the new request.
 */
package com.calvoria.will.mine.wallet;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.will.R;
import com.calvoria.will.mine.wallet.adapter.GoldsHistoryAdapter;
import com.calvoria.will.mine.wallet.bean.GoldsDataBean;
import com.calvoria.will.mine.wallet.bean.GoldsHistoryBean;
import com.calvoria.will.mine.wallet.bean.IntegralHistoryBean;
import com.calvoria.will.mine.wallet.presenter.GoldsHistoryPresenter;
import com.calvoria.will.mine.wallet.view.IGoldsHistoryView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartGoldsHistoryActivity;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

/**
 * 收支明细
 */
public class GoldsHistoryActivity extends BaseActivity implements IGoldsHistoryView {
    private CommonTitleView titleView;
    private EasyRecyclerView mListView;
    private GoldsHistoryPresenter presenter;
    /**
     * The launch code, never changed after initData. The value 3 selects withdrawal-record mode in
     * the title, the header and the row clicks.
     */
    private int status;
    /**
     * The code sent on each load-more. It starts equal to status, and the popup rows set it to 0,
     * 1 or 2.
     */
    private int filterStatus;

    private GoldsHistoryAdapter adapter;


    private RelativeLayout llTop;
    private LinearLayout llArrow;
    private ImageView arrow;
    private TextView currentGolds;
    private TextView totalGolds;
    private TextView usedGolds;


    private PopupWindow popupWindow;
    private View view;
    private TextView all, in, out;
    private TextView statusText;

    @Override
    public void initData() {
        StartGoldsHistoryActivity startGoldsHistoryActivity = getIntent().getParcelableExtra("data");
        // When the extra is missing the screen closes early. presenter and adapter then stay null,
        // which is why initEvent and onDestroy check them.
        if (startGoldsHistoryActivity == null) {
            finish();
            return;
        }
        presenter = new GoldsHistoryPresenter(this);
        status = startGoldsHistoryActivity.status;
        filterStatus = status;
        // The adapter also receives the launch status, not the filter.
        adapter = new GoldsHistoryAdapter(this, status);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(adapter);


        if (status == 3) {
            titleView.setTitleText("金币提现记录");
        } else {
            titleView.setTitleText("收支明细");
        }

        // Requests the first page with the launch code. Rows arrive later through setGoldsHistory.
        presenter.getGoldInfo(status);
        // Must run after initView, because initPopup writes to statusText.
        initPopup();
    }

    private void initPopup() {


        view = getLayoutInflater().inflate(R.layout.popup_goldshistory_type, null);

        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(view);
        // Being focusable and touchable outside, with a non-null background, lets a tap outside
        // the popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        all = view.findViewById(R.id.all);
        in = view.findViewById(R.id.in);
        out = view.findViewById(R.id.out);


        // The popup opens with "全部" (all) preselected, matching the header label.
        all.setSelected(true);
        statusText.setText("全部");
    }


    @Override
    public void initEvent() {
        titleView.setBackListener(v -> finish());
        // adapter is null only when initData finished early. Returning here also avoids touching
        // popupWindow, all, in and out, which were never created then.
        if (adapter == null) {
            return;
        }
        // Load more re-requests with the launch status until a popup filter below selects its
        // own code.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.getGoldInfo(filterStatus);
            }
        });
        adapter.setNoMore(R.layout.view_nomore);

        // The filter popup drops down directly below the arrow row.
        llArrow.setOnClickListener(v -> popupWindow.showAsDropDown(llArrow, 0, 0));

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rows open details only in withdrawal mode. The adapter's items are the
                // GoldsDataBean that startAct expects.
                if (status == 3) {
                    GoldsDetailsActivity.startAct(getActivity(), adapter.getItem(position));
                }
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        // Every filter row follows the same order: update the selection and label, dismiss the
        // popup, clear the list, and reset the page to 1. Only then does it store the code and
        // request, so the new first page does not append to old rows. Codes: 0 is all, 1 is gains
        // (获取), 2 is uses (使用).
        all.setOnClickListener(v -> {
            all.setSelected(true);
            in.setSelected(false);
            out.setSelected(false);
            statusText.setText("全部");
            popupWindow.dismiss();
            adapter.clear();
            presenter.setGoldPage(1);
            filterStatus = 0;
            presenter.getGoldInfo(0);
        });

        in.setOnClickListener(v -> {
            all.setSelected(false);
            in.setSelected(true);
            out.setSelected(false);
            statusText.setText("获取");
            popupWindow.dismiss();
            adapter.clear();
            presenter.setGoldPage(1);

            filterStatus = 1;
            presenter.getGoldInfo(1);
        });

        out.setOnClickListener(v -> {
            all.setSelected(false);
            in.setSelected(false);
            out.setSelected(true);
            statusText.setText("使用");
            popupWindow.dismiss();
            adapter.clear();
            presenter.setGoldPage(1);

            filterStatus = 2;
            presenter.getGoldInfo(2);
        });


    }

    @Override
    public void initView() {
        titleView = findView(R.id.title_view);
        mListView = findView(R.id.list);

        llTop = findView(R.id.llTop);
        llArrow = findView(R.id.llArrow);
        arrow = findView(R.id.arrow);
        currentGolds = findView(R.id.currentGolds);
        totalGolds = findView(R.id.totalGolds);
        usedGolds = findView(R.id.usedGolds);
        statusText = findView(R.id.statusText);

        // Dividers are 1 pixel high and inset 14dp on the left. With setDrawLastItem(false), no
        // divider is drawn under the final row.
        DividerDecoration mDividerDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.color_E1E1E6), 1, SizeUtils.dp2px(14), 0);
        mDividerDecoration.setDrawLastItem(false);
        mListView.addItemDecoration(mDividerDecoration);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null when initData closed the screen early.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void setGoldsHistory(GoldsHistoryBean goldsHistoryBean) {
        // The header is shown only outside withdrawal mode: balance, then "+" total and "-" used.
        // E.g. num 120, total_num 200, sub_num 80 gives "120", "+200", "-80".
        if (status != 3) {
            llTop.setVisibility(View.VISIBLE);
            currentGolds.setText(goldsHistoryBean.gold.num + "");
            totalGolds.setText("+" + goldsHistoryBean.gold.total_num);
            usedGolds.setText("-" + goldsHistoryBean.gold.sub_num);
        } else {
            llTop.setVisibility(View.GONE);
        }
        // Each page is appended. An empty page ends load-more, and that is the only stop signal on
        // success.
        adapter.addAll(goldsHistoryBean.list.data);
        if (goldsHistoryBean.list.data.size() == 0) {
            adapter.stopMore();
        }

        // The empty view appears only when the whole list is empty, not just the latest page. The
        // cast requires the list's empty view to be a TextView.
        if (adapter.getAllData().size() == 0) {
            ((TextView) mListView.getEmptyView()).setText("暂无数据");
            mListView.showEmpty();
        }
    }

    @Override
    public void setGoldsHistoryFailed() {
        // A failed page stops load-more, so scrolling does not keep retrying.
        adapter.stopMore();
        if (adapter.getAllData().size() == 0) {
            ((TextView) mListView.getEmptyView()).setText("暂无数据");
            mListView.showEmpty();
        }
    }

    /**
     * The integral-history callbacks have no effect on this screen.
     */
    @Override
    public void setIntegralInfo(List<IntegralHistoryBean> data) {

    }

    @Override
    public void setIntegralInfoFailed() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_golds_history;
    }
}
