/*
 * Shows a module of club venues on the home page, fetched page by page through a presenter using
 * channel, area code, coordinates and a limit. initView binds the views, reads the current and any
 * selected location, and hides the widget. setVenueData then applies the module settings, shows a
 * skeleton placeholder and sends the first request. Results arrive in setHotMiniCLub, which
 * appends rows and decides visibility. When the normal query comes back empty, it switches once to
 * a recommendation query (type 2) headed by a tip row, and loadMore then continues whichever query
 * is current.
 */
package com.calvoria.zbase.widget.homeviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.bean.ActiveADBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.HomeModuleObjBean;
import com.calvoria.zbase.bean.HomeModuleResultBean;
import com.calvoria.zbase.bean.HotMiniClubListBean;
import com.calvoria.zbase.bean.HotMiniClubResultBean;
import com.calvoria.zbase.data.StartClubVenueActivity;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.homeviews.adapter.ClubVenueListAdapter;
import com.calvoria.zbase.widget.homeviews.presenter.HotMiniClubPresenter;
import com.calvoria.zbase.widget.homeviews.view.IHotMiniClubView;

import java.util.ArrayList;
import java.util.List;

public class HomeVenueView extends BaseWidget implements IHotMiniClubView {
    private RecyclerView rvActiveHomeList;
    private ClubVenueListAdapter mClubVenueListAdapter;
    /**
     * Stays 0 while the normal query runs and becomes 2 after the switch. It only controls the tip
     * row and hiding; which request loadMore sends is decided by alreadyRequestAll.
     */
    private int recommend_type;
    private String currentAreaCode;
    private double lat;
    private double lon;
    private HotMiniClubPresenter mHotMiniClubPresenter;
    private TextView tvTitle;
    private TextView tvMore;
    private int channel_id;
    private int is_limit;
    private int limit;
    private LinearLayout llActiveModelTitle;
    private SkeletonScreen skeletonView;
    /**
     * Set to true when the normal query first returns an empty page; from then on loadMore asks
     * for recommendations and no second switch can happen.
     */
    private boolean alreadyRequestAll;
    /**
     * Makes sure only one recommendation tip row is inserted, however many recommendation pages
     * arrive.
     */
    private boolean hasAddTip;
    private boolean isAddRecommendTip;


    public HomeVenueView(Context context) {
        super(context);
    }

    private void requestData(){
        // The second argument 0 is the query type for the normal list; requestRecommendActive
        // passes 2 with otherwise identical arguments.
        mHotMiniClubPresenter.getClubVenueList2(channel_id,0,currentAreaCode,lat,lon,limit);
    }

    @Override
    public void initInnerEvent() {
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full venue list for the same channel that setVenueData configured.
                WillUriRouter.startAct(getContext(),"com.calvoria.active.ClubVenueActivity",new StartClubVenueActivity(channel_id));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_model_active;
    }

    @Override
    public void initView() {
        tvTitle=findViewById(R.id.title);
        tvMore=findViewById(R.id.seeMore);
        rvActiveHomeList = findViewById(R.id.rvHomeActive);
        llActiveModelTitle = findViewById(R.id.llActiveModelTitle);
        rvActiveHomeList.setNestedScrollingEnabled(false);
        // With no item animator, rows added by each page appear without animation.
        rvActiveHomeList.setItemAnimator(null);
        mClubVenueListAdapter = new ClubVenueListAdapter(getContext(),1);
        rvActiveHomeList.setAdapter(mClubVenueListAdapter);
        rvActiveHomeList.setLayoutManager(new LinearLayoutManager(getContext()));
        mHotMiniClubPresenter = new HotMiniClubPresenter(this);
        HomeLocationBean homeLocationBean = BaseApplication.instance().getCurrentLocation();
        HomeLocationBean homeSelectedLocation = BaseApplication.instance().getSelectedLocation();
        // Without a current location, lat and lon stay 0.0 and the area code stays null.
        if(null!=homeLocationBean){
            lat = homeLocationBean.lat;
            lon = homeLocationBean.lon;
            currentAreaCode = homeLocationBean.id;
        }
        // In selected-city mode only the area code is replaced; lat and lon remain those of the
        // current location.
        if (BaseApplication.instance().isUseSelectedCity()&&homeSelectedLocation!=null){
            currentAreaCode=homeSelectedLocation.id;
        }
        alreadyRequestAll = false;
        // The widget stays hidden until the first result decides whether there is anything to
        // show.
        setVisibility(View.GONE);
    }

    public void loadMore(){
        // When is_limit is 1 this does nothing, so the module keeps only the page requested by
        // setVenueData.
        if(is_limit!=1){
            if(alreadyRequestAll){
                requestRecommendActive();
            }else{
                requestData();
            }
        }
    }

    private void requestRecommendActive(){
        mHotMiniClubPresenter.getClubVenueList2(channel_id,2,currentAreaCode,lat,lon,limit);
    }

    private List<ActiveADBean> otherADBeans;
    private int alreadyInsertAdCount;

    public void onDestroy(){
        otherADBeans.clear();
        mHotMiniClubPresenter.onDestroy();
    }

    @Override
    public void setHotMiniCLub(HotMiniClubResultBean hotMiniClubResultBean) {
        for(HotMiniClubListBean mHotMiniClubListBean:hotMiniClubResultBean.list){
            // Distances are hidden in selected-city mode because the coordinates sent are still
            // the current location's, not the selected city's.
            if(BaseApplication.instance().isUseSelectedCity()){
                mHotMiniClubListBean.hideDistance=true;
            }
        }
        if(recommend_type==2){
            if(hotMiniClubResultBean.list.size()>0){
                // The tip is a synthetic item with isRecommendTip and hideLine set, added once
                // just before the rows of the first non-empty recommendation page.
                if(!hasAddTip){
                    hasAddTip=true;
                    HotMiniClubListBean mHotMiniClubListBean=new HotMiniClubListBean();
                    mHotMiniClubListBean.isRecommendTip=true;
                    mHotMiniClubListBean.hideLine=true;
                    mClubVenueListAdapter.add(mHotMiniClubListBean);
                }

            }
        }
        mClubVenueListAdapter.addAll(hotMiniClubResultBean.list);
        // The widget is hidden only in recommendation mode with an empty adapter. Example: the
        // normal query returns 0 rows, so the widget is shown (type is still 0) and switches. If
        // the recommendation page then has 0 rows, type is 2 and nothing is listed, so it is
        // hidden; if it has 3 rows, a tip plus 3 rows are shown.
        if(recommend_type == 2&&mClubVenueListAdapter.getAllData().size() == 0){
            setVisibility(View.GONE);
        }else{
            setVisibility(View.VISIBLE);
        }
        // This switch runs at most once because alreadyRequestAll blocks it afterwards, so an
        // empty recommendation page ends the requests instead of looping.
        if (hotMiniClubResultBean.list.size() == 0 && !alreadyRequestAll) {
            alreadyRequestAll = true;
            recommend_type = 2;
            // The presenter's page is reset to 1 before loadMore, so the recommendation query
            // starts at page 1 rather than continuing the normal query's page count.
            mHotMiniClubPresenter.setPages(1);
            loadMore();
        }
        // skeletonView is created in setVenueData, so results must only arrive after that call.
        skeletonView.hide();
    }

    @Override
    public void setHotMiniCLubFailed() {

    }

    public void setVenueData(HomeModuleResultBean mHomeModuleResultBean){
        tvTitle.setText(mHomeModuleResultBean.title);
        HomeModuleObjBean mark_obj=mHomeModuleResultBean.mark_obj;
        channel_id=mark_obj.channel_id;
        is_limit=mark_obj.is_limit;
        limit=mark_obj.limit;
        // A fresh list is created each time module data is set; onDestroy clears it.
        otherADBeans=new ArrayList<>();
        if(mHomeModuleResultBean.mark_obj.is_hide_title==1){
            llActiveModelTitle.setVisibility(View.GONE);
        }else{
            llActiveModelTitle.setVisibility(View.VISIBLE);
        }
        // The skeleton draws the placeholder item layout in place of the rows until setHotMiniCLub
        // hides it.
        skeletonView =Skeleton.bind(rvActiveHomeList)
                .adapter(mClubVenueListAdapter)
                .load(R.layout.layout_skeleton_active_item)
                .duration(1000)
                .color(R.color.color_ffffff)
                .angle(30)
                .show();
        requestData();
    }

    public HomeVenueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
