/*
 * Shows a club's photo posts in a spaced vertical list with an empty-state view and, for managers,
 * a button to add photos. initData reads the ids and the manage flag from the intent, caches the
 * club type name and VIP status from the app's current run group info, sets up the adapter and
 * item spacing, then asks the presenter for the first page. Results come back through
 * getClubPhoto, which appends them and chooses between the list and the empty view. Load-more and
 * RefreshClubPhotoEvent send the same request again, the latter after clearing the adapter and
 * resetting the presenter's page to 1.
 */
package com.calvoria.rungroup.club;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.adapter.ClubPhotoAdapter;
import com.calvoria.rungroup.club.presenter.ClubPhotoPresenter;
import com.calvoria.rungroup.club.view.IClubPhotoView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.bean.ClubPhotoResultBean;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.bean.eventbus.RefreshClubPhotoEvent;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import org.greenrobot.eventbus.Subscribe;

public class ClubPhotoActivity extends BaseActivity implements IClubPhotoView {

    private CommonTitleView titleView;
    private RecyclerView rvList;

    private ClubPhotoAdapter mClubPhotoAdapter;
    private ClubPhotoPresenter mClubPhotoPresenter;
    /**
     * Read from the intent with a default of false, so callers that omit it get a screen without
     * the add button.
     */
    private boolean canManage;
    /**
     * Both ids default to 0 when the extra is missing and are passed unchanged to every request
     * and every screen opened from here.
     */
    private int club_id;
    private int company_id;
    private LinearLayout llBottom;
    private TextView tvCreate;
    private LinearLayout llEmpty;
    /**
     * Filled once in initData and not refreshed afterwards, so the add-button check uses the
     * values from when the screen opened.
     */
    private String club_type_name;
    private int club_vip_status;

    /**
     * The keys written here must match the ones initData reads.
     */
    public static void startAct(Context context, int company_id, int club_id, boolean canManage) {
        Intent intent = new Intent(context, ClubPhotoActivity.class);
        intent.putExtra("company_id", company_id);
        intent.putExtra("club_id", club_id);
        intent.putExtra("canManage", canManage);
        context.startActivity(intent);
    }

    @Override
    public void getClubPhoto(ClubPhotoResultBean ResultBean) {
        // Appends rather than replaces, so the empty check counts every page loaded: with 8 photos
        // shown, a later empty page leaves size 8 and the list stays visible.
        mClubPhotoAdapter.addAll(ResultBean.list);
        if (mClubPhotoAdapter.getAllData().size() == 0) {
            rvList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_photo;
    }

    @Override
    public void initData() {
        canManage = getIntent().getBooleanExtra("canManage", false);
        club_id = getIntent().getIntExtra("club_id", 0);
        company_id = getIntent().getIntExtra("company_id", 0);

        RunGroupDetailBean currentRunGroupInfo = BaseApplication.instance().getCurrentRunGroupInfo();
        // Without current run group info the type name falls back to a fixed label and the VIP
        // status to 0, which later blocks adding photos.
        club_type_name = currentRunGroupInfo != null ? currentRunGroupInfo.club_type_name : "俱乐部";
        club_vip_status = currentRunGroupInfo != null ? currentRunGroupInfo.club_vip_status : 0;

        titleView.setTitleText("精彩瞬间");
        // The bottom bar is only ever made visible; when canManage is false it keeps the layout's
        // visibility.
        if (canManage) {
            llBottom.setVisibility(View.VISIBLE);
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));

        mClubPhotoAdapter = new ClubPhotoAdapter(this, 0);
        rvList.setAdapter(mClubPhotoAdapter);

        // 10dp is converted to pixels so the gap scales with screen density, and edge-side padding
        // is turned off so the spacing is not added along the list's outer sides.
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(10));
        itemDecoration.setPaddingEdgeSide(false);
        rvList.addItemDecoration(itemDecoration);

        // The presenter is created only after the adapter exists, so results reported through
        // getClubPhoto have somewhere to go.
        mClubPhotoPresenter = new ClubPhotoPresenter(this);
        mClubPhotoPresenter.getClubPhoto(company_id, club_id);

        // Lets onEvent receive refresh events; unregistered in onDestroy.
        EventBusUtil.registerEventBus(this);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 1 allows adding photos; any other value, including the 0 fallback,
                // shows a toast built from the club type name and stops.
                if (club_vip_status != 1) {
                    ToastUtil.showShort(club_type_name + "已停用，不可操作");
                    return;
                }
                ClubCreatePhotoActivity.startAct(getActivity(), company_id, club_id);
            }
        });
        mClubPhotoAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Both the post id and its logo are read from the clicked item and handed to the
                // detail screen.
                ClubPhotoDetailActivity.startAct(getActivity(), company_id, club_id,
                        mClubPhotoAdapter.getItem(position).id, mClubPhotoAdapter.getItem(position).logo);
            }
        });
        mClubPhotoAdapter.setMore(R.layout.view_more_empty, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more sends the same ids, so advancing to the next page can only happen
                // inside the presenter.
                mClubPhotoPresenter.getClubPhoto(company_id, club_id);
            }

        });
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        rvList = findViewById(R.id.rvList);
        llBottom = findViewById(R.id.llBottom);
        tvCreate = findViewById(R.id.tvCreate);
        llEmpty = findViewById(R.id.llEmpty);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
        // The null check covers a presenter that was never created because initData did not run.
        BasePresenter[] presenters = {mClubPhotoPresenter};
        for (BasePresenter presenter : presenters) {
            if (presenter != null) {
                presenter.onDestroy();
            }
        }
    }

    @Subscribe
    public void onEvent(RefreshClubPhotoEvent event) {
        // Clearing before the reset keeps old rows from mixing with the reloaded first page that
        // getClubPhoto appends.
        mClubPhotoAdapter.clear();
        mClubPhotoPresenter.setPages(1);
        mClubPhotoPresenter.getClubPhoto(company_id, club_id);
    }
}
