package com.calvoria.find.train;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.find.R;
import com.calvoria.find.adapter.FindBannerViewHolder;
import com.calvoria.find.bean.FindBannerBean;
import com.calvoria.find.train.adapter.FindTrainSectionAdapter;
import com.calvoria.find.train.bean.FindTrainBean;
import com.calvoria.find.train.bean.FindTrainSection;
import com.calvoria.find.train.presenter.FindTrainPresenter;
import com.calvoria.find.train.view.IFindTrainView;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.eventbus.EventSelectCourseFragment;
import com.calvoria.zbase.data.StartCourseDetailActivity;
import com.calvoria.zbase.data.StartCourseListActivity;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.swiprefreshlayout.KvSwipeRefreshLayout;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FindTrainFragment extends BaseLazyFragment implements View.OnClickListener,
        IFindTrainView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Banner category passed to getBanner on both the first load and each refresh.
     */
    private static final int TYPE_TRAIN = 3;//训练
    private KvSwipeRefreshLayout mSwipeRefreshLayout;
    private MZBannerView bannerLayout;//轮播图
    /**
     * Last banner result, used by page clicks to look up a link by index and by startLoop to check
     * that pages exist; null until the first success.
     */
    private List<FindBannerBean> findBannerBeanList;
    private FindTrainPresenter mPresenter;
    private RecyclerView rvTrain;
    private FindTrainSectionAdapter trainAdapter;
    /**
     * Flat list given to trainAdapter: each header section followed by its items, rebuilt in place
     * by setTrainList.
     */
    private List<FindTrainSection> datas;

    /**
     * Replaces the pages with a new holder for each page, restarts auto-play and ends the
     * pull-to-refresh spinner.
     */
    @Override
    public void getBannerSuccess(List<FindBannerBean> list) {
        findBannerBeanList = list;
        bannerLayout.setPages(list, new MZHolderCreator<FindBannerViewHolder>() {
            @Override
            public FindBannerViewHolder createViewHolder() {
                return new FindBannerViewHolder();
            }
        });
        bannerLayout.start();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getBannerFail() {

    }

    @Override
    public void getTrainFail() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_train;
    }

    /**
     * Lazy first load issuing both requests; mPresenter must already exist from initData.
     */
    @Override
    public void inVisiableLoad() {
        mPresenter.getBanner(TYPE_TRAIN);
        mPresenter.getFindTrainList();
    }

    @Override
    public void init() {
        assignViews();
    }

    @Override
    public void initData() {
        datas = new ArrayList<>();
        mPresenter = new FindTrainPresenter(this);
        rvTrain.setLayoutManager(new GridLayoutManager(getContext(),2));
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(14));
        // Spacing is applied between items only, not at the start or along the outer edges.
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingEdgeSide(false);
        rvTrain.addItemDecoration(itemDecoration);
        // The adapter is given datas; setTrainList rebuilds that same list and then notifies the
        // adapter.
        trainAdapter = new FindTrainSectionAdapter(R.layout.item_find_train_content,R.layout.item_find_train_header,datas);
        rvTrain.setAdapter(trainAdapter);

    }

    @Override
    public void initEvent() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Index i selects from findBannerBeanList; an empty link does nothing, otherwise the link
        // opens in the in-app web view with empty extra strings.
        bannerLayout.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                String link = findBannerBeanList.get(i).getLink();
                if (!TextUtils.isEmpty(link))
                {
                    WebViewActivity.startFromInside(getContext(),link,"","");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Undoes the event bus registration made in assignViews and releases the presenter; the null
     * check covers the case where initData never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
    /**
     * The event flag drives the carousel: true resumes looping, false pauses it.
     */
    @Subscribe
    public void onEvent(EventSelectCourseFragment event) {
        if (event.flg) {
            startLoop();
        } else {
            pauseLoop();
        }
    }

    /**
     * Auto-play stops while paused and is resumed in onResume only once pages exist.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseLoop();
    }

    /**
     * A pull-to-refresh repeats both first-load requests; the spinner ends when either result
     * arrives.
     */
    @Override
    public void onRefresh() {
        mPresenter.getBanner(TYPE_TRAIN);
        mPresenter.getFindTrainList();
    }

    @Override
    public void onResume() {
        super.onResume();
        startLoop();
    }

    /**
     * Flattens each category into one header section (title_name, title_id) followed by at most
     * four items. Example: categories with 6 and 2 items give header, 4 items, header, 2 items,
     * which is 8 entries.
     */
    @Override
    public void setTrainList(List<FindTrainBean> list) {
        datas.clear();
        for (FindTrainBean bean :
                list) {
            datas.add(new FindTrainSection(true,bean.title_name,bean.title_id));
            // 每个分类最多显示前4项
            if (bean.list.size() > 4){
                // Takes indexes 0 to 3 explicitly, so with 5 or more items the rest are dropped.
                List<FindTrainBean.ListBean> firstFour = new ArrayList<>();
                firstFour.add(bean.list.get(0));
                firstFour.add(bean.list.get(1));
                firstFour.add(bean.list.get(2));
                firstFour.add(bean.list.get(3));
                for (FindTrainBean.ListBean item :
                        firstFour) {
                    datas.add(new FindTrainSection(item));
                }
            }
            else
            {
                for (FindTrainBean.ListBean item : bean.list) {
                    datas.add(new FindTrainSection(item));
                }
            }
        }
        // The adapter is notified after the list is fully rebuilt; the click listener is set again
        // on every result.
        trainAdapter.notifyDataSetChanged();
        trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index datas directly: a header opens the course list with 0 and its
                // category id, and an item opens course detail with its id turned into a string.
                if (datas.get(position).isHeader){
                    StartCourseListActivity startCourseListActivity = new StartCourseListActivity(0,datas.get(position).id);
                    WillUriRouter.startAct(getLifecycleActivity(),"com.calvoria.home.train.courselist.CourseListActivity",startCourseListActivity);
                }
                else
                {
                    StartCourseDetailActivity courseDetailActivity = new StartCourseDetailActivity(datas.get(position).t.id+"");
                    WillUriRouter.startAct(getLifecycleActivity(),"com.calvoria.home.train.detital.CourseDetailActivity",courseDetailActivity);
                }
            }
        });
        // Ends the spinner started by a pull-to-refresh.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Looks views up from getView(), so it needs the inflated root; the cast assumes the banner's
     * pager sits in a RelativeLayout, and the 8dp side margins inset the pages horizontally.
     */
    private void assignViews() {
        mSwipeRefreshLayout = (KvSwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh);
        bannerLayout = (MZBannerView) getView().findViewById(R.id.banner_layout);
        rvTrain = (RecyclerView) getView().findViewById(R.id.rv_train);
        ViewGroup viewPage = bannerLayout.getViewPager();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPage.getLayoutParams();
        layoutParams.setMargins(SizeUtils.dp2px(8),0,SizeUtils.dp2px(8),0);
        viewPage.setLayoutParams(layoutParams);
        EventBusUtil.registerEventBus(this);
    }

    /**
     * Does nothing when views are not yet bound.
     */
    private void pauseLoop() {
        if (bannerLayout != null) {
            bannerLayout.pause();
        }
    }
    /**
     * Starts only after getBannerSuccess has set findBannerBeanList, so an empty carousel is never
     * started.
     */
    private void startLoop() {
        if ( bannerLayout != null && findBannerBeanList != null) {
            bannerLayout.start();
        }
    }
}
