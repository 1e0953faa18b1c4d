/*
 * Shows one user's activity records within one small group as a paged list that can be filtered by
 * a search keyword. initData reads the group and user ids from the launch intent, creates the
 * presenter and asks for the first page. Later pages and keyword searches both go through
 * requestData with the current keys. A search first clears the adapter and sets the presenter back
 * to page 1. Results arrive in setMiniCLubActive, which formats each sign time as a date and flags
 * the rows that begin a new date.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.active.MiniClubFansActiveListAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.miniclub.GetMiniclubFansActivePresenter;
import com.calvoria.zbase.miniclub.IGetMiniclubFansActiveView;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 小团体粉丝活动记录页面
 */
public class MiniclubFansActiveActivity extends BaseActivity implements View.OnClickListener, IGetMiniclubFansActiveView {

    private CommonTitleView titleView;
    private ImageView ivClear;
    private EditText etInput;
    private RecyclerView rvList;
    private int user_id;//用户id
    private int club_id;//小团体id
    private MiniClubFansActiveListAdapter mMiniClubFansActiveListAdapter;
    private GetMiniclubFansActivePresenter mGetMiniclubFansActivePresenter;
    /**
     * Search keyword sent with every request; it starts empty, takes the trimmed input on a search
     * action and is set back to empty by the clear button.
     */
    private String keys="";
    /**
     * Last bean handled by setMiniCLubActive, kept across calls so the date-header check continues
     * from the end of one page into the next.
     */
    private MiniClubActiveListBean lastListData;


    /**
     * The extra keys here must match those read in initData, where a missing extra becomes 0.
     */
    public static void startAct(Context context, int club_id, int user_id) {
        Intent intent = new Intent(context, MiniclubFansActiveActivity.class);
        intent.putExtra("club_id", club_id);
        intent.putExtra("user_id", user_id);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_mini_fans_active;
    }

    @Override
    public void initData() {
        titleView.setTitleText("活动记录");
        user_id = getIntent().getIntExtra("user_id", 0);
        club_id = getIntent().getIntExtra("club_id", 0);
        mGetMiniclubFansActivePresenter = new GetMiniclubFansActivePresenter(this);
        requestData();
        mMiniClubFansActiveListAdapter=new MiniClubFansActiveListAdapter(this);
        rvList.setAdapter(mMiniClubFansActiveListAdapter);
        mMiniClubFansActiveListAdapter.setNoMore(R.layout.view_common_nomore);
        // No page number is passed on load-more; paging is held by the presenter, which search
        // resets through setActivePages.
        mMiniClubFansActiveListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });
    }

    private void requestData() {
        mGetMiniclubFansActivePresenter.getMiniClubFansActive(club_id, user_id,keys);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(this);
        ivClear.setOnClickListener(this);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning true consumes it,
                // and other actions get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keys=etInput.getText().toString().trim();
                    KeyboardUtils.hideSoftInput(etInput);
                    search();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Clearing the rows and resetting to page 1 makes the next result replace the list instead of
     * appending to it.
     */
    private void search(){
        mMiniClubFansActiveListAdapter.clear();
        mGetMiniclubFansActivePresenter.setActivePages(1);
        requestData();
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findView(R.id.titleView);
        ivClear = (ImageView) findView(R.id.ivClear);
        etInput = (EditText) findView(R.id.etInput);
        rvList = (RecyclerView) findView(R.id.rvList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.ivClear) {
            etInput.setText("");
            keys = "";
            search();
        }
    }

    @Override
    public void setMiniCLubActive(List<MiniClubActiveListBean> listBeans) {

        for (MiniClubActiveListBean listBean:listBeans){
            // sign_time is multiplied by 1000L so the product is a long; 1,700,000,000 × 1000
            // would overflow an int. The pattern gives the date followed by the weekday name.
            String timeStr= TimeUtils.millisToString(listBean.sign_time*1000L, new SimpleDateFormat("yyyy年M月d日 EEEE"));
            listBean.signTimeStr=timeStr;
            // A row shows its date header only when its date differs from the row before it,
            // including the last row of the previous page; three rows on the same day give a
            // header on the first only.
            listBean.showTime=lastListData==null||!timeStr.equals(lastListData.signTimeStr);
            lastListData=listBean;
        }

        // With the adapter empty, the first incoming row always shows its header, even if
        // lastListData still holds a row from before a search cleared the list.
        if (mMiniClubFansActiveListAdapter.getAllData().size()==0&&listBeans.size()>0){
            listBeans.get(0).showTime=true;
        }

        // An empty page after rows are already shown is taken as the end of the list, so the last
        // shown row is flagged lastData and rebound.
        if (listBeans.size()==0&&mMiniClubFansActiveListAdapter.getAllData().size()>0){
            MiniClubActiveListBean lastData=mMiniClubFansActiveListAdapter.getItem((mMiniClubFansActiveListAdapter.getAllData().size()-1));
            lastData.lastData=true;
            mMiniClubFansActiveListAdapter.notifyItemChanged(mMiniClubFansActiveListAdapter.getAllData().size()-1);
        }

        mMiniClubFansActiveListAdapter.addAll(listBeans);

    }

    @Override
    public void setMiniCLubActiveFailed() {

    }
}
