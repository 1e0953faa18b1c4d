/*
 * Lets the user search for a bank by keyword and returns the chosen bank's name and code to the
 * calling activity. startActionForResult opens the screen for a result. A search action on the
 * keyboard sends the trimmed text to the presenter and clears the list. The presenter delivers
 * matches through setBankList, and tapping a row sets RESULT_OK with "bank_name" and "bank_code"
 * extras before finishing.
 */
package com.calvoria.will.mine.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.will.R;
import com.calvoria.will.mine.wallet.presenter.MiniClubGetBankListPresenter;
import com.calvoria.will.mine.wallet.view.IMiniCLubGetBankListView;
import com.calvoria.zbase.adapter.MiniClubBankListAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.BankListBean;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

public class MiniClubBankListActivity extends BaseActivity implements IMiniCLubGetBankListView {
    private CommonTitleView titleView;
    private EditText etInput;
    private String keys;
    private EasyRecyclerView rvList;

    private MiniClubBankListAdapter mMiniClubBankListAdapter;
    private MiniClubGetBankListPresenter mMiniClubGetBankListPresenter;

    /**
     * The caller gets the selection in onActivityResult under the given requestCode, or no result
     * if the user presses back.
     */
    public static void startActionForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MiniClubBankListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mini_club_bank_list;
    }


    @Override
    public void initData() {
        titleView.setTitleText("搜索");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mMiniClubBankListAdapter = new MiniClubBankListAdapter(this);
        rvList.setAdapter(mMiniClubBankListAdapter);

        int padding = getResources().getDimensionPixelSize(R.dimen.margin_14);

        // The divider uses the given color at 1 pixel tall, inset by the margin_14 padding on both
        // sides; setDrawLastItem(false) leaves no line under the final row.
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#40292931"), 1, padding, padding);
        dividerDecoration.setDrawLastItem(false);
        rvList.addItemDecoration(dividerDecoration);

        mMiniClubGetBankListPresenter = new MiniClubGetBankListPresenter(this);

        // Focuses the search box on open so the user can type at once.
        etInput.requestFocus();
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; an empty box sends an empty
                // string.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keys = etInput.getText().toString().trim();
                    KeyboardUtils.hideSoftInput(etInput);
                    mMiniClubGetBankListPresenter.bank_list(keys);
                    // Clearing after the request is sent still leaves the list empty for new
                    // results, since setBankList appends to whatever the adapter holds.
                    mMiniClubBankListAdapter.clear();
                }
                // Returning false lets the default editor action handling continue.
                return false;
            }
        });

        mMiniClubBankListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent mIntent = new Intent();
                // The position indexes the adapter's current items, which come from the latest
                // search.
                mIntent.putExtra("bank_name", mMiniClubBankListAdapter.getItem(position).bank_name);
                mIntent.putExtra("bank_code", mMiniClubBankListAdapter.getItem(position).bank_code);
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        titleView = findView(R.id.titleView);
        etInput = findView(R.id.etInput);
        rvList = findView(R.id.rvList);
    }

    @Override
    public void setBankList(List<BankListBean> bankListBeans) {
        // addAll appends, so results build on the cleared list; an empty result leaves it empty.
        mMiniClubBankListAdapter.addAll(bankListBeans);
    }
}
