/*
 * Lets the user pick which members receive a message. The caller passes a list of members with
 * selection flags already set. initData fills the adapter with that list and builds the selected
 * id list. Each item tap flips a member's flag and adds or removes the id. Confirm hands back the
 * ids, their count and the updated members with RESULT_OK.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.adapter.SelectUnActivePeopleAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.RunGroupUserBean;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择发送成员
 */
public class SelectUnActivePeopleActivity extends BaseActivity {

    private CommonTitleView mTitleView;
    private EasyRecyclerView rvList;
    private SelectUnActivePeopleAdapter mSelectUnActivePeopleAdapter;
    private TextView tvConfirm;
    private TextView tvTotalPeople;
    private TextView tvTotal;

    private int company_id;
    /**
     * The same member objects the adapter shows, so flipping `selected` here is what the adapter
     * redraws.
     */
    private List<RunGroupUserBean> users;
    private String idsJson;
    /**
     * Ids of the currently selected members; its size is the count shown and returned.
     */
    private ArrayList<Integer> ids;

    /**
     * The cast needs `users` to actually be an ArrayList; another List type fails at this cast.
     * The result comes back with request code 0.
     */
    public static void startActForAct(Activity context, List<RunGroupUserBean> users) {
        Intent intent = new Intent(context, SelectUnActivePeopleActivity.class);
        intent.putParcelableArrayListExtra("users", (ArrayList<? extends Parcelable>) users);
        context.startActivityForResult(intent, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_unactive_people;
    }

    @Override
    public void initData() {
        company_id = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);

        mTitleView.setTitleText("选择发送成员");
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setEmptyView(R.layout.empty_view);
        mSelectUnActivePeopleAdapter = new SelectUnActivePeopleAdapter(getActivity());
        rvList.setAdapter(mSelectUnActivePeopleAdapter);

        users = getIntent().getParcelableArrayListExtra("users");
        mSelectUnActivePeopleAdapter.addAll(users);

        ids = new ArrayList<>();
        // Starts the id list from the flags the caller passed in, so earlier choices are kept when
        // the screen is reopened.
        for (RunGroupUserBean bean : users) {
            if (bean.selected) {
                ids.add(Integer.valueOf(bean.userid));
            }
        }

        // Shows the count as two parts; for example, 3 of 10 members selected shows "3" and "/10".
        tvTotalPeople.setText(ids.size() + "");
        tvTotal.setText("/" + users.size());

    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mSelectUnActivePeopleAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions match indexes in users because the adapter was filled from this list
                // in the same order.
                users.get(position).selected = !users.get(position).selected;
                if (users.get(position).selected) {
                    ids.add(Integer.valueOf(users.get(position).userid));
                } else {
                    // Passing an Integer object makes remove drop the first matching id rather
                    // than treating the value as an index.
                    ids.remove(Integer.valueOf(users.get(position).userid));
                }
                tvTotalPeople.setText(ids.size() + "");
                mSelectUnActivePeopleAdapter.notifyItemChanged(position);
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns the selected ids, their count and the full member list with its updated
                // flags, so the caller can reopen this screen with the same selection.
                intent.putIntegerArrayListExtra("ids", ids);
                intent.putExtra("count", ids.size());
                intent.putParcelableArrayListExtra("users", (ArrayList<? extends Parcelable>) users);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        mTitleView = findViewById(R.id.title);
        rvList = findViewById(R.id.rvlist);
        tvTotalPeople = findViewById(R.id.tvTotalPeople);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvTotal = findViewById(R.id.tvTotal);
    }

}
