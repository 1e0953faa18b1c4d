/*
 * Shows a club's member list, lets the user search it, and gives a tapped member the role named in
 * the launch intent. startAct packs the club id, group id and role name into the intent, and
 * initData reads them back, builds the list and asks the fans presenter for members. Results come
 * back through setMiniCLuFans and are appended to the adapter. Tapping a member sends the club,
 * group and user ids to the add-role presenter unless the member already shows that role, and
 * success closes the screen. The search text kept in keys is shared by new searches and load-more
 * requests.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.adapter.MiniClubFansAdapter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubAddRolePresenter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubFansPresenter;
import com.calvoria.rungroup.miniclub.view.IMiniClubAddRoleView;
import com.calvoria.rungroup.miniclub.view.IMiniClubFansView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MiniClubFansBean;
import com.calvoria.zbase.bean.MiniClubFansResultBean;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * 选择成员并为其设置角色
 */
public class MiniClubSelectFansActivity extends BaseActivity implements IMiniClubFansView, IMiniClubAddRoleView {

    private CommonTitleView titleView;
    private RecyclerView rvList;  //成员列表
    private TextView tvSearchTitle;  //搜索框Title
    private EditText etInput;    //搜索框
    private MiniClubFansAdapter mMiniClubFansAdapter;
    private MiniClubFansPresenter mMiniClubFansPresenter;
    private MiniClubAddRolePresenter mMiniClubAddRolePresenter;


    /**
     * Read from the intent in initData, defaulting to 0 when the extra is absent; sent with every
     * member query and role request.
     */
    private int club_id;
    /**
     * Holds the last trimmed search text, so load-more pages use the same filter as the search
     * that started the list.
     */
    private String keys = "";
    private int group_id;
    /**
     * Used both for the title texts and for the already-has-role check on tap.
     */
    private String roleName;

    /**
     * Every extra is put into the intent, but initData reads back only club_id, group_id and
     * roleName.
     */
    public static void startAct(Context context , int club_id,boolean isManage,int type,int group_id,String roleName){
        Intent intent = new Intent(context, MiniClubSelectFansActivity.class);
        intent.putExtra("club_id",club_id);
        intent.putExtra("isManage",isManage);
        intent.putExtra("type",type);
        intent.putExtra("group_id",group_id);
        intent.putExtra("roleName",roleName);
        context.startActivity(intent);
    }

    @Override
    public void addUserRoleSuccess() {
        // Closing the screen after success returns the user to the previous screen.
        ToastUtil.showShort(AppUtils.getApp(),"添加成功");
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_miniclub_select_fans;
    }

    @Override
    public void initData() {
        // initData dereferences the views found in initView, so initView must run first; initEvent
        // uses the adapter and presenters created here, so initData must run before it.
        club_id = getIntent().getIntExtra("club_id",0);
        group_id = getIntent().getIntExtra("group_id",0);
        roleName =  getIntent().getStringExtra("roleName");

        rvList.setLayoutManager(new LinearLayoutManager(this));
        titleView.setTitleText("设置" + roleName);
        tvSearchTitle.setText("选择需设置为" + roleName + "的成员");

        mMiniClubFansAdapter = new MiniClubFansAdapter(this, false, null);
        rvList.setAdapter(mMiniClubFansAdapter);
        int decoration = getResources().getDimensionPixelSize(R.dimen.margin_14);
        // Draws a 1-pixel translucent divider, inset by margin_14 on each side, and skips the line
        // after the last row.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#40292931"), 1, decoration, decoration);
        itemDecoration.setDrawLastItem(false);
        rvList.addItemDecoration(itemDecoration);

        mMiniClubFansPresenter = new MiniClubFansPresenter(this);
        mMiniClubFansPresenter.getMiniClubFans(club_id, keys);

        mMiniClubAddRolePresenter = new MiniClubAddRolePresenter(this);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mMiniClubFansAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MiniClubFansBean fansBean = mMiniClubFansAdapter.getItem(position);
                // This is a substring test on the member's group names. For example, if roleName
                // is "管理员" and group_name is "管理员,教练", it matches, so no request is sent and the
                // toast is shown instead.
                if (!fansBean.group_name.contains(roleName)){
                    mMiniClubAddRolePresenter.addUserRole(club_id,group_id,fansBean.user_id);
                } else {
                    ToastUtil.showShort("该成员已是" + roleName);
                }

            }
        });

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A second action arriving too soon after the last one is ignored, and keys keeps
                // its previous value.
                if (FastClickUtils.isFastClick()) return false;
                keys = etInput.getText().toString().trim();
                // keys is updated on any editor action, but only the search action starts a new
                // query.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(etInput);
                    // A new search resets the presenter's page counter to 1, and the adapter is
                    // cleared because setMiniCLuFans only appends. Otherwise results from the old
                    // search would stay above the new ones.
                    mMiniClubFansPresenter.setPages(1);
                    mMiniClubFansPresenter.getMiniClubFans(club_id, keys);
                    mMiniClubFansAdapter.clear();
                }
                return false;
            }
        });

        mMiniClubFansAdapter.setMore(R.layout.view_nomore_0, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reissues the query with the current keys and leaves the page number to the
                // presenter, which setPages resets only on a new search.
                mMiniClubFansPresenter.getMiniClubFans(club_id, keys);
            }
        });

    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        rvList = findViewById(R.id.rvList);
        tvSearchTitle = findViewById(R.id.tvSearchTitle);
        etInput = findViewById(R.id.etInput);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the fans presenter is released here.
        if (mMiniClubFansPresenter != null) {
            mMiniClubFansPresenter.onDestroy();
        }
    }

    @Override
    public void setMiniCLuFans(MiniClubFansResultBean miniClubFansBean) {
        // Appends rather than replaces, so the list grows page by page until a new search clears
        // it.
        mMiniClubFansAdapter.addAll(miniClubFansBean.list);
    }
}
