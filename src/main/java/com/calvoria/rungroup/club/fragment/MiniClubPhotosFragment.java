/*
 * Lists a club's photos or, when the type argument is not 1, its activities without photos, with
 * paging and empty-state views. The arguments read in initData fix the mode for the fragment's
 * lifetime, and only the adapter for that mode is created. Each branch afterwards tests type the
 * same way, so it never touches the null one. Each time the fragment becomes visible, and on a
 * RefreshClubPhotoEvent while visible, the list is cleared, the presenter's page is reset to 1 and
 * the first page is requested. Load-more requests the next page without a reset. When from is
 * positive, a skeleton placeholder covers the loading and llEmpty2 replaces llEmpty1 as the empty
 * view.
 */
package com.calvoria.rungroup.club.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.adapter.MiniClubActiveNotPhotoAdapter;
import com.calvoria.rungroup.miniclub.adapter.MiniClubPhotoAdapter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubPhotosPresenter;
import com.calvoria.rungroup.miniclub.view.IMiniClubPhotosView;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.bean.MiniClubPhotoListBean;
import com.calvoria.zbase.bean.eventbus.RefreshClubPhotoEvent;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MiniClubPhotosFragment extends BaseLazyFragment implements IMiniClubPhotosView {

    private RecyclerView rvList;
    private LinearLayout llEmpty1;
    private LinearLayout llEmpty2;
    private TextView tvCreateAct;

    private MiniClubPhotoAdapter mMiniClubPhotoAdapter;
    private MiniClubActiveNotPhotoAdapter mMiniClubActiveNotPhotoAdapter;
    private MiniClubPhotosPresenter mMiniClubPhotosPresenter;
    private int club_id;
    private int type;
    /**
     * A positive value turns on the skeleton placeholder and selects llEmpty2 for empty results.
     * 0, the default when the argument is missing, uses llEmpty1 and no skeleton.
     */
    private int from;

    private SkeletonScreen skeletonView;
    private View skeletonParentView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_miniclub_photos;
    }

    @Override
    public void inVisiableLoad() {

        if(from > 0){
            //准备显示闪动效果
            showSke();
        }

        visiable = true;
        restoreAndRequest();
    }

    private boolean visiable;

    @Override
    public void init() {
        rvList = getView().findViewById(R.id.rvList);
        llEmpty1 = getView().findViewById(R.id.llEmpty);
        llEmpty2 = getView().findViewById(R.id.llEmpty2);
        tvCreateAct = getView().findViewById(R.id.tvCreateAct);

        skeletonParentView = getView().findViewById(R.id.skeletonParentView);
    }

    /**
     * The skeleton is bound once and then only shown again, so repeated visits reuse the same
     * SkeletonScreen.
     */
    private void showSke(){
        skeletonParentView.setVisibility(View.VISIBLE);

        if(skeletonView == null){
            skeletonView = Skeleton.bind(skeletonParentView)
                    .load(R.layout.layout_skeleton_club_photo_item)
                    .duration(1000)
                    .color(R.color.color_ffffff)
                    .angle(30)
                    .show();
        }else {
            skeletonView.show();
        }
    }

    private void hideSke(){

        // Does nothing when the skeleton was never created (from <= 0), so the result callbacks
        // can call it whatever the mode.
        if(skeletonParentView != null && skeletonView != null){
            skeletonParentView.setVisibility(View.GONE);
            skeletonView.hide();
        }
    }

    @Override
    public void initData() {
        club_id = getArguments().getInt("club_id");
        type = getArguments().getInt("type");
        from = getArguments().getInt("from");


        mMiniClubPhotosPresenter = new MiniClubPhotosPresenter(this);

        // Type 1 is photo mode; any other value falls through to activity mode.
        if(type == 1){
            mMiniClubPhotoAdapter = new MiniClubPhotoAdapter(getContext(),club_id);
            mMiniClubPhotoAdapter.setNoMore(R.layout.view_common_nomore);
            rvList.setAdapter(mMiniClubPhotoAdapter);
        }else {
            mMiniClubActiveNotPhotoAdapter = new MiniClubActiveNotPhotoAdapter(getContext());
            mMiniClubActiveNotPhotoAdapter.setNoMore(R.layout.view_common_nomore);
            rvList.setAdapter(mMiniClubActiveNotPhotoAdapter);
        }

        // Registered here and unregistered in onDestroy, so events can arrive even while the
        // fragment is hidden; onEvent checks visibility itself.
        EventBusUtil.registerEventBus(this);
    }

    @Override
    public void initEvent() {

        if(type == 1){
            mMiniClubPhotoAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    requestData();
                }
            });
        }else {
            mMiniClubActiveNotPhotoAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    requestData();
                }
            });
        }

        tvCreateAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发布微球会的活动
                WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CREATE_CLUB_ACTIVE+"1" + "/0/" + club_id + "/0","","");
            }
        });
    }

    /**
     * Resets before loading, so a revisit shows fresh first-page results instead of appending to
     * old ones. The empty views are not reset here; the next result sets them.
     */
    private void restoreAndRequest(){

        if(type == 1){
            mMiniClubPhotoAdapter.clear();
            mMiniClubPhotosPresenter.setPhotoPages(1);
        }else {
            mMiniClubActiveNotPhotoAdapter.clear();
            mMiniClubPhotosPresenter.setActivePages(1);
        }

        requestData();
    }

    private void requestData(){

        if(type == 1){
            // 0 is passed as the second argument on every request, including load-more.
            mMiniClubPhotosPresenter.getMiniClubPhotos(club_id,0);
        }else {
            //get from 动态列表中的活动（没有图片的活动）
            mMiniClubPhotosPresenter.getMiniClubActive(club_id);
        }
    }

    @Override
    public void setMiniCLubPhotos(List<MiniClubPhotoListBean> data) {

        mMiniClubPhotoAdapter.addAll(data);

        // getCount covers all pages loaded so far, so the empty view appears only when no page has
        // returned any item.
        if(mMiniClubPhotoAdapter.getCount() == 0){
            if(from > 0){
                llEmpty2.setVisibility(View.VISIBLE);
            }else {
                llEmpty1.setVisibility(View.VISIBLE);
            }
        }else {
            llEmpty2.setVisibility(View.GONE);
            llEmpty1.setVisibility(View.GONE);
        }

        hideSke();
    }

    @Override
    public void setMiniCLubPhotosFailed() {
        hideSke();
    }

    @Override
    public void setMiniCLubActive(List<MiniClubActiveListBean> data) {

        mMiniClubActiveNotPhotoAdapter.addAll(data);

        if(mMiniClubActiveNotPhotoAdapter.getCount() == 0){
            if(from > 0){
                llEmpty2.setVisibility(View.VISIBLE);
            }else {
                llEmpty1.setVisibility(View.VISIBLE);
            }

        }else {
            llEmpty2.setVisibility(View.GONE);
            llEmpty1.setVisibility(View.GONE);
        }

        hideSke();
    }

    @Override
    public void setMiniCLubActiveFailed() {
        hideSke();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops refresh events from reaching a destroyed fragment, and the presenter
        // is released if initData created it.
        EventBusUtil.unRegisterEventBus(this);

        if(mMiniClubPhotosPresenter != null){
            mMiniClubPhotosPresenter.onDestroy();
        }
    }

    @Subscribe
    public void onEvent(RefreshClubPhotoEvent event){
        // Refresh events that arrive while the fragment is hidden are dropped; the next
        // inVisiableLoad reloads anyway.
        if(isVisible()){
            restoreAndRequest();
        }
    }

}
