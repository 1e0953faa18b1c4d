/*
 * Lists the user's member cards and opens a card's detail screen on tap. initData sets up the list
 * and asks AllCardPresenter for the cards once. The presenter answers through setCardList, which
 * adds the rows and shows the empty view when there are none. Tapping a row hands its club_id and
 * user_id to WillUriRouter, which starts FansCardDetailActivity by class name.
 */
package com.calvoria.rungroup.miniclub;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.adapter.AllCardAdapter;
import com.calvoria.rungroup.miniclub.presenter.AllCardPresenter;
import com.calvoria.rungroup.miniclub.view.IAllCardView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.AllCardBean;
import com.calvoria.zbase.data.StartFansCardDetailActivity;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

public class AllCardActivity extends BaseActivity implements IAllCardView{

    private CommonTitleView titleView;
    private EasyRecyclerView rvList;
    private AllCardAdapter mAllCardAdapter;
    private AllCardPresenter mAllCardPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_all_card;
    }

    @Override
    public void initData() {
        titleView.setTitleText("我的会员卡");
        // Leaves a 12 dp gap between cards and before the first card, with no gap at the side
        // edges.
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(12));
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingEdgeSide(false);
        rvList.addItemDecoration(itemDecoration);
        rvList.setLayoutManager(new LinearLayoutManager(AllCardActivity.this));
        mAllCardAdapter = new AllCardAdapter(AllCardActivity.this);
        rvList.setAdapter(mAllCardAdapter);
        mAllCardPresenter = new AllCardPresenter(AllCardActivity.this);
        mAllCardPresenter.getMyMemberCard();
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAllCardAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The row is read from the adapter by position at tap time, and only its club_id
                // and user_id go to the detail screen.
                AllCardBean itemO = mAllCardAdapter.getItem(position);
                WillUriRouter.startAct(getActivity(),
                        "com.calvoria.rungroup.miniclub.FansCardDetailActivity", new StartFansCardDetailActivity(itemO.club_id, itemO.user_id),1);

            }
        });
    }

    @Override
    public void initView() {
        titleView =(CommonTitleView) findViewById(R.id.titleView);
        rvList =(EasyRecyclerView) findViewById(R.id.rvList);
    }

    @Override
    public void setCardList(List<AllCardBean> list) {
        mAllCardAdapter.addAll(list);
        // Checks the total row count after adding, so an empty reply shows the empty view only
        // when no cards are listed.
        if (mAllCardAdapter.getAllData().size() == 0) {
            rvList.showEmpty();
        }
    }
}
